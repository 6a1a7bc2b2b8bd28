/*
 * Tests the video-call action on a member's home page. Tapping the main layout either starts the
 * offer-call dialer, checked by class name, or ends in the toast or dialog that the server's
 * answer leads to. Camera and microphone, the permissions a video call uses, are granted before
 * each test.
 */
package com.ixdarix.knowchat.group.person;

import static com.ixdarix.knowchat.group.person.PersonTestSupport.dialogText;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.loginAs;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.open;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.settle;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Calling from a home page: OfferCallVerify, then the call screen, or the refusal the server gives. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeCallTest {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void videoCallOpensTheOfferDialer() throws Exception {
        loginAs("10001");
        PersonHomeActivity home = open("10002", "小红");
        home.findViewById(R.id.ll_home_main_layout).performClick();
        // peek leaves the intent in place so that the next line can take it; the dialer starts
        // only after an answer, hence the wait.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent dialer = shadowOf(home).getNextStartedActivity();
        assertEquals("com.zalravan.offercall.video.NimOfferVideoDialerActivity", dialer.getComponent().getClassName());
    }

    @Test
    public void refusalsAndNoFreeDialTime() throws Exception {
        StandInServer s = loginAs("10001");
        // 余额不足一分钟的价格
        s.member("10001").set("AccountBalanceTotal", "10");
        PersonHomeActivity home = open("10002", "小红");
        home.findViewById(R.id.ll_home_main_layout).performClick();
        // With a balance of 10 the call is refused and no screen opens.
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());

        // 对方正在通话中
        PersonHomeActivity busy = open("10004", "小雪");
        busy.findViewById(R.id.ll_home_main_layout).performClick();
        waitFor(() -> "对方正在通话中，请稍后再拨".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(busy).getNextStartedActivity());

        // 免费通话：没有免费拨打时长时先问，可继续拨打
        s.member("10002").set("VideoPrice", "0");
        // With VideoPrice 0 and no free dial time, the page asks first and starts nothing until
        // 继续拨打 is tapped.
        PersonHomeActivity free = open("10002", "小红");
        free.findViewById(R.id.ll_home_main_layout).performClick();
        waitFor(() -> dialogText("获取免费拨打时间") != null);
        assertNull(shadowOf(free).getNextStartedActivity());
        dialogText("继续拨打").performClick();
        // The short settle lets the dialer start after the dialog tap before its intent is read.
        settle(200);
        assertEquals("com.zalravan.offercall.video.NimOfferVideoDialerActivity",
                shadowOf(free).getNextStartedActivity().getComponent().getClassName());
    }
}
