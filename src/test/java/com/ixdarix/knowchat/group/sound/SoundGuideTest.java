package com.ixdarix.knowchat.group.sound;

import static com.ixdarix.knowchat.group.sound.SoundTestSupport.loginAs;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.settle;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.group.sound.record.SoundRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 录音引导: entering the tab asks SoundPopQuery; a member without a voice gets the guide, which opens recording. */
@RunWith(RobolectricTestRunner.class)
public class SoundGuideTest {

    private static TextView text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void guidePopsOnceAndOpensRecording() throws Exception {
        loginAs("10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SoundTestHost host = Robolectric.buildActivity(SoundTestHost.class).setup().get();
        host.soundFragment().onUserRecordGuide();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), "录一段你的声音吧，已有21首歌词可以选择，让更多人听到你") != null);

        text(dialog.getWindow().getDecorView(), "去录制").performClick();
        settle(300);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SoundRecordActivity.class.getName(), next.getComponent().getClassName());

        // shown today: entering the tab again asks nothing
        dialog.dismiss();
        host.soundFragment().onUserRecordGuide();
        settle(500);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
