/*
 * Runs IdentityAuthenVerifyActivity and HonorQueryWebviewActivity against the server that
 * loginAs("10002") returns. The first test types into the fields and checks that spaces are
 * removed. It then submits a rejected ID number and an accepted one, and reads the member's
 * IdentityVerified field on the server each time. The second test loads the honor page and pulls
 * the bridge method's name out of its HTML with a regex. It calls that method by reflection on the
 * registered JavaScript interface, then follows the dialog to the verify screen.
 */
package com.ixdarix.knowchat.activity.provide;

import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.loginAs;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.waitFor;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // Spaces are removed as the text is set, so both fields read back without them.
        assertEquals("11010519491231002X", a.etIdNumber.getText().toString());
        assertEquals("6222020012345678", a.etCardNumber.getText().toString());

        // This number differs from the accepted one only in its last character.
        a.etIdNumber.setText("110105194912310021");
        a.btnSubmit.performClick();
        // The button becomes clickable again once the request has finished, so the toast is read
        // after that.
        waitFor(() -> a.btnSubmit.isClickable());
        assertEquals("身份证号不正确", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A rejected submit writes nothing to the member.
        assertNull(s.member("10002").get("IdentityVerified"));

        a.etIdNumber.setText("11010519491231002X");
        a.btnSubmit.performClick();
        // A successful submit finishes the activity with RESULT_OK.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        assertEquals("Yes", s.member("10002").get("IdentityVerified"));
        assertTrue(!a.progressView.isShown());
    }

    /** The honor page the server gives calls the screen's HonorBridge (run here as its script would): 去认证 opens this. */
    @Test
    public void opensFromTheHonorPage() throws Exception {
        StandInServer s = loginAs("10002");
        HonorQueryWebviewActivity honor = Robolectric.buildActivity(HonorQueryWebviewActivity.class).setup().get();
        ShadowWebView web = shadowOf(honor.mWebView);
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.endsWith("h5/honor_ms_apply.html"));
        // The same page is fetched from the server so the test can read the name of the bridge
        // method that its script calls.
        Scanner page = new Scanner(new URL(s.baseUrl() + "h5/honor_ms_apply.html").openStream(), "UTF-8");
        // The \A delimiter makes next() return the whole page as one token; group 1 captures the
        // name in HonorBridge.name().
        Matcher script = Pattern.compile("HonorBridge\\.(\\w+)\\(\\)").matcher(page.useDelimiter("\\A").next());
        assertTrue(script.find());
        Object bridge = web.getJavascriptInterface("HonorBridge");
        // The captured method is called with no arguments, as the page's script would call it.
        bridge.getClass().getMethod(script.group(1)).invoke(bridge);
        dialogText(honor.getString(R.string.home_honor_identity_go)).performClick();
        assertEquals(IdentityAuthenVerifyActivity.class.getName(),
                shadowOf(honor).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
