package com.ixdarix.knowchat.activity.provide;

import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.loginAs;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 实名认证: both number fields drop spaces into their own field; a bad ID number is refused, a good one closes OK. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthenVerifyActivityTest {

    @Test
    public void spacesAreStrippedAndVerifyResult() throws Exception {
        StandInServer s = loginAs("10002");
        IdentityAuthenVerifyActivity a = Robolectric.buildActivity(IdentityAuthenVerifyActivity.class).setup().get();
        a.etRealName.setText("王小红");
        a.etIdNumber.setText("11010519491231 002X");
        a.etCardNumber.setText("6222 0200 1234 5678");
        assertEquals("11010519491231002X", a.etIdNumber.getText().toString());
        assertEquals("6222020012345678", a.etCardNumber.getText().toString());

        a.etIdNumber.setText("110105194912310021");
        a.btnSubmit.performClick();
        waitFor(() -> a.btnSubmit.isClickable());
        assertEquals("身份证号不正确", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(s.member("10002").get("IdentityVerified"));

        a.etIdNumber.setText("11010519491231002X");
        a.btnSubmit.performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        assertEquals("Yes", s.member("10002").get("IdentityVerified"));
        assertTrue(!a.progressView.isShown());
    }
}
