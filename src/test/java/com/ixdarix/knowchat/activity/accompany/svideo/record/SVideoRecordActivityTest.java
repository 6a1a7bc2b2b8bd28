/*
 * Walks SVideoRecordActivity from an empty form to a published guess video. The take button sends
 * a video-capture intent, which the test answers with a 5000-byte file. Publishing is then
 * expected to upload the file and add a Video row waiting for review.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import static com.ixdarix.knowchat.group.video.VideoTestSupport.loginAs;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Recording a short video: the camera hands back a video, which is uploaded and published for review. */
@RunWith(RobolectricTestRunner.class)
public class SVideoRecordActivityTest {

    @Test
    public void recordedVideoIsUploadedAndPublishedAsAGuess() throws Exception {
        StandInServer s = loginAs("10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SVideoRecordActivity activity = Robolectric.buildActivity(SVideoRecordActivity.class).setup().get();
        TextView publish = activity.findViewById(R.id.tvRecordPublish);
        // Publishing stays disabled until a video has been taken.
        assertFalse(publish.isEnabled());

        activity.findViewById(R.id.tvRecordTake).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // Writes 5000 zero bytes to a temp file, then returns its file Uri as an OK capture
        // result.
        File video = File.createTempFile("capture", ".mp4");
        Files.write(video.toPath(), new byte[5000]);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The size is shown in whole kilobytes: 5000 / 1024 is about 4.88, shown as 4 KB, so it is
        // truncated rather than rounded.
        assertEquals("已拍摄：4 KB", ((TextView) activity.findViewById(R.id.tvRecordState)).getText().toString());

        ((EditText) activity.findViewById(R.id.etRecordGuessAnswer)).setText("猫");
        // With a guess answer entered, publishing creates a type-2 Video row that carries the
        // answer.
        publish.performClick();
        waitFor(activity::isFinishing);
        Row v = s.table("Video").find("MemberID", "10001", "AuditState", "Waiting");
        assertEquals("2", v.get("VideoType"));
        assertEquals("猫", v.get("GuessAnswer"));
        // The Video row's CoverURL is looked up as a VideoURL in VideoClip. That clip's Size of
        // 5000 matches the bytes written, tying the uploaded file to the published row.
        assertEquals("5000", s.table("VideoClip").find("VideoURL", v.get("CoverURL")).get("Size"));
    }
}
