/*
 * Starts each test on the login entry screen and checks its two text links and WeChat sign-in. The
 * links are not followed; the next started intent is read instead to check the browser activity
 * and its URL extra. For sign-in, wechatAnswers builds the reply WeChat delivers and starts
 * WXEntryActivity with it. until then follows the screens that result.
 */
package com.ixdarix.knowchat.group.login.main;

import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.fromWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdarix.kcfriends.wxapi.WXEntryActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.group.login.LoginScreens;
import com.ixdarix.standin.StandInServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement and privacy links and WeChat sign-in (from WeChat's answer on) of the login entry. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginTest {
    private LoginScreens s;

    @Before
    public void setUp() {
        s = new LoginScreens();
        s.open(MainLoginActivity.class, new Intent());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        s.view(R.id.tv_user_deal_hint).performClick();
        // Each intent is taken right after its own click, so the first is the agreement's and the
        // second the privacy page's.
        Intent deal = shadowOf(s.top()).getNextStartedActivity();
        s.view(R.id.tv_privacy_hint).performClick();
        Intent privacy = shadowOf(s.top()).getNextStartedActivity();
        assertEquals(BaseBrowserH5Activity.class.getName(), deal.getComponent().getClassName());
        assertEquals(ServerAddress.USER_AGREEMENT, deal.getStringExtra(BaseBrowserH5Activity.EXTRA_WEB_URL));
        assertEquals(ServerAddress.PRIVACY_POLICY, privacy.getStringExtra(BaseBrowserH5Activity.EXTRA_WEB_URL));
    }

    /** WeChat's answer (SendAuth.Resp) reaching WXEntryActivity in the intent WeChat starts it with. */
    private void wechatAnswers(String openId) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks a successful auth, and state carries LoginAuthHelper.AUTH_STATE, the
        // login helper's own value.
        resp.errCode = 0;
        resp.openId = openId;
        resp.code = "wx-code";
        resp.state = LoginAuthHelper.AUTH_STATE;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("WXEntryActivity", resp)).setup();
    }

    @Test
    public void wechatAccountBoundToAMemberLogsIn() {
        // This open id is bound to member 10003, so the login goes straight to the main frame.
        wechatAnswers("wx-openid-10003");
        s.until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        assertEquals("10003", UserManager.getMemberId());
    }

    @Test
    public void newWechatAccountRegistersThenCompletesProfile() {
        // An open id with no bound member registers a new one and is sent to the profile screen.
        wechatAnswers("wx-openid-new-1");
        s.until("PerfectInfoActivity");
        assertEquals("PerfectInfoActivity", s.topName());
        s.type(R.id.et_perfect_nickname, "微信新人").click(R.id.rb_perfect_male).click(R.id.tv_perfect_submit)
                .until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        // The new member id is not known beforehand, so it is read from the Authorize row the
        // server made for this open id.
        String memberId = StandInServer.get().table("Authorize").find("UserID", "wx-openid-new-1").get("MemberID");
        assertEquals(memberId, UserManager.getMemberId());
    }
}
