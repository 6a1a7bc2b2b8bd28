/*
 * Tests SetupActivity against seeded members 10001, 10002, 10003 and 10101. open() builds the
 * screen and waits until the server's settings are on it, then lets late answers land, so every
 * check reads a settled screen. Tests switch member by calling loginAs again, each followed by a
 * fresh open(). Refusals are read through dialogText, then the switch and the server row are
 * checked to be unchanged.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.dialogText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.settle;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.db.dao.UserSettingDao;
import com.ixdarix.knowchat.view.SlideSwitch;
import com.ixdarix.knowchat.view.SwitchButton;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: charging switches and prices against the server's rules, and the local message-sound switch. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /**
     * The audio price label is empty until the server state is applied, so its first text is the
     * sign that loading ended.
     */
    private static SetupActivity open() throws Exception {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        TextView audioPrice = activity.findViewById(R.id.tv_mine_audio_price);
        waitFor(() -> audioPrice.getText().length() > 0);
        // The extra 300 ms lets any answers still pending be handled before a test reads or taps
        // the screen.
        settle(300);
        return activity;
    }

    @Test
    public void showsServerStateWithoutSendingItBack() throws Exception {
        StandInServer s = loginAs("10002");
        SetupActivity activity = open();
        // Member 10002's seed gives 20 and 40 coins a minute, free messages, audio and video on
        // and message charging off.
        assertEquals("20聊币/分钟", ((TextView) activity.findViewById(R.id.tv_mine_audio_price)).getText().toString());
        assertEquals("40聊币/分钟", ((TextView) activity.findViewById(R.id.tv_mine_video_price)).getText().toString());
        assertEquals("免费", ((TextView) activity.findViewById(R.id.tv_mine_message_price)).getText().toString());
        assertTrue(((SwitchButton) activity.findViewById(R.id.ss_mine_audio)).isChecked());
        assertTrue(((SwitchButton) activity.findViewById(R.id.ss_mine_video)).isChecked());
        assertFalse(((SwitchButton) activity.findViewById(R.id.ss_mine_message)).isChecked());
        // loading the state sent no switch change: no tip dialog, no toast
        assertNull(dialogText("我知道了"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // a member with only the list's VoicePrice sees the price her callers pay
        loginAs("10101");
        SetupActivity own = open();
        assertEquals("10聊币/分钟", ((TextView) own.findViewById(R.id.tv_mine_audio_price)).getText().toString());
        assertTrue(((SwitchButton) own.findViewById(R.id.ss_mine_audio)).isChecked());
    }

    @Test
    public void refusalsShowTheDialogAndTurnTheSwitchBack() throws Exception {
        // 接听被限制的会员打开语音接听
        StandInServer s = loginAs("10003");
        SetupActivity activity = open();
        SwitchButton audio = activity.findViewById(R.id.ss_mine_audio);
        // The tap turns the switch on and sends it; the server refuses, so the switch goes back
        // off and AudioEnabled stays "Forbid".
        audio.performClick();
        waitFor(() -> dialogText("你的接听功能已被限制，请联系客服") != null);
        assertFalse(audio.isChecked());
        assertEquals("Forbid", s.member("10003").get("AudioEnabled"));

        // 非VIP男会员开启私信收费
        s = loginAs("10001");
        activity = open();
        SwitchButton message = activity.findViewById(R.id.ss_mine_message);
        message.performClick();
        waitFor(() -> dialogText("开通VIP后才能设置私信收费") != null);
        // Besides the reason, the dialog offers the "开通VIP" action.
        assertNotNull(dialogText("开通VIP"));
        assertFalse(message.isChecked());
        // the ring the screen showed is hidden, so back closes the screen
        assertEquals(View.GONE, activity.findViewById(R.id.vgProgressRing).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // 还不是女神的女会员开启私信收费
        s = loginAs("10002");
        activity = open();
        SwitchButton message2 = activity.findViewById(R.id.ss_mine_message);
        message2.performClick();
        waitFor(() -> dialogText("成为女神后才能设置私信收费") != null);
        assertFalse(message2.isChecked());
        // MessagePrice stays "0", so the refused change never reached the server row.
        assertEquals("0", s.member("10002").get("MessagePrice"));
        // the revert used up its guard, so the next tap is sent again
        assertFalse(activity.messageSwitchPending);
    }

    @Test
    public void pricePickerKeepsToTheRoleMaximumAndTurnsTheChannelOn() throws Exception {
        // 小明 等级1：视频最高 40；视频接听是关着的
        StandInServer s = loginAs("10001");
        SetupActivity activity = open();
        // Tapping the video price opens the picker; "40" being on it shows the list is ready.
        activity.findViewById(R.id.tv_mine_video_price).performClick();
        waitFor(() -> dialogText("40") != null);
        // 高于等级最高价的价格不能选
        assertFalse(dialogText("60").isEnabled());
        dialogText("60").performClick();
        dialogText("确定").performClick();
        waitFor(() -> "40".equals(s.member("10001").get("VideoPrice")));
        TextView videoPrice = activity.findViewById(R.id.tv_mine_video_price);
        waitFor(() -> "40聊币/分钟".contentEquals(videoPrice.getText()));
        // 保存价格后关着的视频接听被打开
        waitFor(() -> "Allow".equals(s.member("10001").get("VideoEnabled")));
        assertTrue(((SwitchButton) activity.findViewById(R.id.ss_mine_video)).isChecked());

        // "免费" 以价格 0 提交
        activity.findViewById(R.id.tv_mine_video_price).performClick();
        waitFor(() -> dialogText("免费") != null);
        // "免费" is sent as price "0", and the label then shows "免费" instead of a per-minute price.
        dialogText("免费").performClick();
        dialogText("确定").performClick();
        waitFor(() -> "0".equals(s.member("10001").get("VideoPrice")));
        waitFor(() -> "免费".contentEquals(videoPrice.getText()));
    }

    @Test
    public void messageSoundSwitchIsKept() throws Exception {
        loginAs("10001");
        SetupActivity activity = open();
        SlideSwitch sound = activity.findViewById(R.id.vgSetupMsgSoundSwitch);
        assertTrue(sound.isOn());
        // The click writes "0" to the local setting at once, so it is read without any wait; a new
        // screen then shows the switch off.
        sound.performClick();
        assertEquals("0", UserSettingDao.getInstance(activity).querySetting(null).messageSound);
        SetupActivity again = open();
        assertFalse(((SlideSwitch) again.findViewById(R.id.vgSetupMsgSoundSwitch)).isOn());
    }
}
