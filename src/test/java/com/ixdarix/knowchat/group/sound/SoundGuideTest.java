package com.ixdarix.knowchat.group.sound;

import static com.ixdarix.knowchat.group.sound.SoundTestSupport.loginAs;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.settle;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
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
    private static final String GUIDE = "录一段你的声音吧，已有21首歌词可以选择，让更多人听到你";

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, whether or
     * not it is shown, or null if none matches.
     */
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

    /** The first shown dialog with this text, or null. */
    private static Dialog dialogWith(String message) {
        // getShownDialogs also lists dialogs that were shown and later dismissed, so isShowing
        // drops those.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView(), message) != null) {
                return d;
            }
        }
        return null;
    }

    /** Clicks the home tab's title (its clickable parent). */
    private static void openTab(MainFrameActivity a, String title) {
        // The title TextView may not itself take clicks, so the loop climbs parents until it
        // reaches one that does; the title must exist under flMainFrameContent or this throws.
        View v = text(a.findViewById(R.id.flMainFrameContent), title);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void guidePopsOnceAndOpensRecording() throws Exception {
        loginAs("10001");
        // The microphone permission is granted before the frame is built, so the app finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainFrameActivity host = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        // Lets the main frame lay out its tabs before one is clicked.
        settle(100);
        openTab(host, "音遇");
        waitFor(() -> dialogWith(GUIDE) != null);
        Dialog dialog = dialogWith(GUIDE);

        text(dialog.getWindow().getDecorView(), "去录制").performClick();
        settle(300);
        Intent next;
        // Drains the started activities in order, skipping other screens, until
        // SoundRecordActivity turns up or the queue runs empty and returns null.
        do {
            next = shadowOf(host).getNextStartedActivity();
        } while (next != null && !SoundRecordActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);

        // shown today: entering the tab again asks nothing
        dialog.dismiss();
        // Switching to another tab and back enters 音遇 again, which is where the guide would be
        // asked for.
        openTab(host, "聊场");
        openTab(host, "音遇");
        // Gives any guide query half a second to answer before checking that no dialog came.
        settle(500);
        assertNull(dialogWith(GUIDE));
    }
}
