/*
 * Covers FeedbackActivity in one test: an empty submit, checked through its toast and an empty
 * Feedback table, then a filled one, checked through the screen finishing, the thanks toast, the
 * stored row and the hidden progress ring.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: empty text is refused on the phone; text is sent and the screen closes with thanks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void emptyIsRefusedAndTextIsSent() throws Exception {
        StandInServer s = loginAs("10001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Nothing typed yet: the refusal comes before any request, so the table is checked right
        // after the click with no wait.
        activity.findViewById(R.id.btnFeedbackSubmit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(0, s.table("Feedback").size());

        ((EditText) activity.findViewById(R.id.etFeedbackContent)).setText("通话有回声");
        activity.findViewById(R.id.btnFeedbackSubmit).performClick();
        // The screen finishes only after the answer, so waiting on it first makes the thanks toast
        // the latest one.
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast().toString());
        // The row is looked up by MemberID, which ties the stored text to the logged-in member.
        assertEquals("通话有回声", s.table("Feedback").find("MemberID", "10001").get("Content"));
        assertFalse(activity.progressRing.isShown());
    }
}
