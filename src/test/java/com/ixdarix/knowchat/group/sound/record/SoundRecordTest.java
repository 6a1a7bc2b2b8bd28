package com.ixdarix.knowchat.group.sound.record;

import static com.ixdarix.knowchat.group.sound.SoundTestSupport.loginAs;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.settle;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;
import com.ixdarix.standin.ports.SoundPorts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 录音: song card from SoundResourceBrowse, record with the app's recorder, listen, upload and submit; too short. */
@RunWith(RobolectricTestRunner.class)
public class SoundRecordTest {

    private SoundRecordActivity open() throws Exception {
        SoundRecordActivity activity = Robolectric.buildActivity(SoundRecordActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_sound_title);
        // The first song card, loaded from the server, must be showing before a test begins.
        waitFor(() -> "月亮代表我的心-邓丽君".contentEquals(title.getText()));
        return activity;
    }

    private void record(SoundRecordFragment fragment, long millis) throws Exception {
        fragment.mRecordView.performClick();
        waitFor(() -> fragment.mRecordTime >= millis);
        fragment.mRecordView.performClick();
        // The same button is later used for playback, so it must be enabled again before the next
        // click.
        waitFor(() -> fragment.mRecordView.isEnabled());
    }

    /** Switch the words, record 12 s, listen back, upload the clip and submit it: the voice joins the feed. */
    @Test
    public void recordListenAndSubmit() throws Exception {
        StandInServer server = loginAs("10001");
        SoundRecordActivity activity = open();
        SoundRecordFragment fragment = activity.recordFragment;
        activity.findViewById(R.id.btn_words_switch).performClick();
        TextView title = activity.findViewById(R.id.tv_sound_title);
        // The words switch loads the next card; its title shows that the card arrived.
        waitFor(() -> "后来-刘若英".contentEquals(title.getText()));

        record(fragment, 12000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_record_complete).getVisibility());
        // At 16 kHz 16-bit mono, one second is 32000 bytes, so 12 s is 384000 bytes, and the file
        // must be larger than that.
        assertTrue(fragment.mRecordFile.length() > 12 * 32000);

        // On a finished take, the first click plays it back and the second stops it, after which
        // the complete button is enabled again.
        fragment.mRecordView.performClick();
        waitFor(() -> fragment.mMediaPlayer.isPlaying());
        fragment.mRecordView.performClick();
        waitFor(() -> fragment.mBtnRecordComplete.isEnabled());

        activity.findViewById(R.id.iv_record_complete).performClick();
        // Submitting uploads the clip and closes the activity once the server has answered.
        waitFor(() -> activity.isFinishing());
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        Row sound = server.table("Sound").find("SoundMemberID", "10001");
        // ResourceID 2 is the card switched to; the stored row is already marked Pass.
        assertEquals("2", sound.get("ResourceID"));
        assertEquals("Pass", sound.get("AuditState"));
        // The clip the server received is over 384000 bytes, so the whole take was uploaded.
        assertTrue(SoundPorts.clipData(sound.get("SoundFile")).length > 12 * 32000);
    }

    /** A take under 10 s is refused: the hint says so, the file is dropped, nothing can be submitted. */
    @Test
    public void tooShortClipIsRefused() throws Exception {
        loginAs("10001");
        SoundRecordActivity activity = open();
        SoundRecordFragment fragment = activity.recordFragment;
        // 3000 ms is under the 10 s minimum, so stopping here is refused.
        record(fragment, 3000);
        TextView hint = activity.findViewById(R.id.tv_record_hint);
        assertEquals("录音不低于10s", hint.getText().toString());
        // The refused take's file is dropped, leaving nothing to submit.
        assertNull(fragment.mRecordFile);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_record_complete).getVisibility());
        // The refusal hint goes back to 点击录制 within 3.1 s.
        settle(3100);
        assertEquals("点击录制", hint.getText().toString());
    }
}
