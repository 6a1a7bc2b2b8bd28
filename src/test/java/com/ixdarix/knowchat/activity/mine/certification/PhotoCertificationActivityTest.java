/*
 * Drives the photo certification screens against the StandInServer from MineTestSupport. Each test
 * waits on the class of the fragment in the container, which follows the member's certification
 * state. Robolectric records started activities but does not launch them, so each next screen is
 * built by hand from getNextStartedActivity. The first test follows the whole chain: tap, camera
 * intent, camera result, upload screen, server records, wait page. The other tests cover a rebuilt
 * upload screen and reapplying after a refusal.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;


/** Photo certification: by state the introduce / not-pass page; a selfie is uploaded and submitted for review. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCertificationActivityTest {

    /**
     * findFragmentById gives null until a fragment is added to the container, so the instanceof
     * checks in the waits simply stay false until then.
     */
    private static Fragment shown(PhotoCertificationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flPhotoCertificationContainer);
    }

    @Test
    public void selfieIsUploadedAndWaitsForReview() throws Exception {
        // Member 10001's seeded state is expected to open the introduce page.
        StandInServer s = loginAs("10001");
        // The camera permission is granted before the screen opens, and the tap below is expected
        // to go straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        PhotoCertificationActivity activity = Robolectric.buildActivity(PhotoCertificationActivity.class).setup().get();
        // Both conditions must hold, so the click below happens only once the button on the
        // introduce fragment is enabled, not merely once the fragment is shown.
        waitFor(() -> shown(activity) instanceof PhotoCertificationIntroduceFragment
                && ((PhotoCertificationIntroduceFragment) shown(activity)).tvPhotocertification.isEnabled());
        ((PhotoCertificationIntroduceFragment) shown(activity)).tvPhotocertification.performClick();

        // 相机交回拍得的照片
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // receiveResult hands the result to the activity as the camera would; without an output
        // file the capture intent returns its picture as a Bitmap in the "data" extra, here 20 by
        // 20 pixels.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));

        Intent upload = shadowOf(activity).getNextStartedActivity();
        // After the camera result, the next started activity is expected to be the upload page.
        assertEquals(PhotoCertificationUploadPicActivity.class.getName(), upload.getComponent().getClassName());
        // The upload page is built from the recorded intent, so it gets whatever extras the
        // certification screen put on it.
        PhotoCertificationUploadPicActivity uploadActivity =
                Robolectric.buildActivity(PhotoCertificationUploadPicActivity.class, upload).setup().get();
        uploadActivity.findViewById(R.id.btnPhotoCertificationUploadConfirmUpload).performClick();
        // Finishing marks the end of the upload and submit; the server checks below are made only
        // after it.
        waitFor(uploadActivity::isFinishing);
        // The member's CertState becomes "Waiting" and exactly one application row exists, so the
        // submit ran once.
        assertEquals("Waiting", s.member("10001").get("CertState"));
        assertEquals(1, s.table("CertificationApply").size());
        Intent waiting = shadowOf(uploadActivity).getNextStartedActivity();
        // The wait page is a new PhotoCertificationActivity built from the intent the upload page
        // started, and it is expected to show the wait fragment.
        PhotoCertificationActivity waitPage = Robolectric.buildActivity(PhotoCertificationActivity.class, waiting).setup().get();
        assertTrue(shown(waitPage) instanceof PhotoCertificationWaitFragment);
    }

    /** The page is recreated (a rotation) before 确认提交: the selfie is kept and goes up. */
    @Test
    public void selfieSurvivesARecreatedPage() throws Exception {
        StandInServer s = loginAs("10001");
        // A three-byte file is enough, because the test checks only that an application row is
        // made, not the picture's content.
        File selfie = File.createTempFile("selfie", ".jpg");
        Files.write(selfie.toPath(), new byte[]{1, 2, 3});
        // The upload page reads the picture path from the "tackPicPath" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCertificationUploadPicActivity.class)
                .putExtra("tackPicPath", selfie.getPath());
        ActivityController<PhotoCertificationUploadPicActivity> c =
                Robolectric.buildActivity(PhotoCertificationUploadPicActivity.class, intent).setup().recreate();
        c.get().findViewById(R.id.btnPhotoCertificationUploadConfirmUpload).performClick();
        waitFor(c.get()::isFinishing);
        // One row shows the path outlived the rebuild and the submit still went up.
        assertEquals(1, s.table("CertificationApply").size());
    }

    @Test
    public void notPassedCanReapply() throws Exception {
        // Member 10003's seeded state is expected to open the not-pass page.
        loginAs("10003");
        PhotoCertificationActivity activity = Robolectric.buildActivity(PhotoCertificationActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof PhotoCertificationNotpassFragment);
        // Reapplying swaps the container back to the introduce fragment inside the same activity,
        // with no new screen started.
        activity.findViewById(R.id.btnPhotoCertificationReapply).performClick();
        waitFor(() -> shown(activity) instanceof PhotoCertificationIntroduceFragment);
    }
}
