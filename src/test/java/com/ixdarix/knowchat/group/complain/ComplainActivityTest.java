/*
 * Opens the report screen for a SOUND_MEET report by member 10001 against member 10004's item 24,
 * passing the bean in the intent. The first submit has no reason chosen, so it must show a toast,
 * send nothing and leave the screen open. After the ad reason is chosen and a description typed,
 * the second submit is stored in the Complain table and the screen finishes.
 */
package com.ixdarix.knowchat.group.complain;

import static com.ixdarix.knowchat.group.sound.SoundTestSupport.loginAs;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.settle;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 举报: a reason is required; the report reaches the server with the reported voice and its owner. */
@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {

    @Test
    public void reportNeedsReasonThenIsStored() throws Exception {
        StandInServer server = loginAs("10001");
        NormalComplainBean bean = new NormalComplainBean();
        bean.setMemberId("10001");
        bean.setBeInformer("10004");
        bean.setReportId("24");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class)
                .putExtra(ComplainActivity.EXTRA_TYPE, ComplainType.SOUND_MEET)
                .putExtra(ComplainActivity.EXTRA_BEAN, bean);
        ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_complain_submit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // settle gives a request time to arrive, so the zero row count shows that nothing was
        // sent, not just that it had not arrived yet.
        settle(200);
        assertEquals(0, server.table("Complain").size());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.rb_complain_ad).performClick();
        ((EditText) activity.findViewById(R.id.et_complain_desc)).setText("一直发广告");
        activity.findViewById(R.id.btn_complain_submit).performClick();
        // The screen finishing marks the submit as done, so the stored row is read only after
        // that.
        waitFor(activity::isFinishing);
        Row complain = server.table("Complain").all().get(0);
        assertEquals("10004", complain.get("BeInformer"));
        assertEquals("24", complain.get("ReportID"));
        // SOUND_MEET is stored as SoundMeet and the ad radio button as its reason text; the typed
        // description is not checked.
        assertEquals("SoundMeet", complain.get("ComplainType"));
        assertEquals("广告骚扰", complain.get("Reason"));
    }
}
