/*
 * Checks that a video quality chosen on VideoQualitySetActivity appears on the settings screen
 * after it resumes, and that the choice screen marks the saved option when it opens again. The
 * settings labels end with two spaces and are compared exactly.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Video quality: the choice is saved on confirm and shown by settings and by the screen when opened again. */
@RunWith(RobolectricTestRunner.class)
public class VideoQualitySetActivityTest {

    @Test
    public void highQualityIsKept() throws Exception {
        loginAs("10001");
        // The controller is kept so the same settings screen can be paused and resumed after the
        // choice.
        ActivityController<SetupActivity> setup = Robolectric.buildActivity(SetupActivity.class).setup();
        assertEquals("标清  ", ((TextView) setup.get().findViewById(R.id.tvSetupVideoQuality)).getText().toString());

        VideoQualitySetActivity quality = Robolectric.buildActivity(VideoQualitySetActivity.class).setup().get();
        // The option tap only selects it; confirm saves it and closes the screen, which is already
        // finishing with no wait.
        quality.findViewById(R.id.tvVideoQualityXHigh).performClick();
        quality.findViewById(R.id.tvVideoQualityConfirm).performClick();
        assertTrue(quality.isFinishing());

        // The label is expected to change only on resume, when the saved choice is read again.
        setup.pause().resume();
        assertEquals("高清  ", ((TextView) setup.get().findViewById(R.id.tvSetupVideoQuality)).getText().toString());
        VideoQualitySetActivity again = Robolectric.buildActivity(VideoQualitySetActivity.class).setup().get();
        // Only the saved option's tick image is visible, and the high-quality tick is GONE.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivVideoQualityXHigh).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ivVideoQualityHigh).getVisibility());
    }
}
