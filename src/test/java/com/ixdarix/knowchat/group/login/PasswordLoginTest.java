/*
 * Drives password login through LoginScreens, which runs each started activity against
 * StandInServer until the main frame is started. login opens the login entry, switches to password
 * mode, types the phone and password, and submits; each test then waits for the screen it expects.
 * Some tests first change a member row, such as the password, device or profile state, to reach
 * the device-replace or profile screens. The test that changes a password sets it back in finally.
 */
package com.ixdarix.knowchat.group.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;
import com.ixdarix.knowchat.group.login.password.PasswordLoginActivity;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Password login and completing the profile, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private LoginScreens s;

    @Before
    public void setUp() {
        // A new LoginScreens per test, so its started list and activity stack begin empty.
        s = new LoginScreens();
    }

    private void login(String phone, String password) {
        s.open(MainLoginActivity.class, new Intent()).click(R.id.tv_login_password)
                .type(R.id.et_input_phone, phone).type(R.id.et_input_password, password).click(R.id.tv_sure_login);
    }

    @Test
    public void passwordLoginOpensMainFrameWithSession() {
        login("13800000001", "123456");
        s.until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        assertEquals("10001", UserManager.getMemberId());
        // Only the key's length, 16 characters, is checked, not its value.
        assertEquals(16, UserManager.getKey().length());
        // the phone (not the password) is kept as the login phone
        assertEquals("13800000001", PreferenceStore.getString(PrefKeys.PHONE_NUM));
        // the reply's city list and answered-subject count are kept for the home page
        assertEquals(3, CityUtils.parseCityList(PreferenceStore.getString(PrefKeys.CITY_LIST)).size());
        assertEquals("0", PreferenceStore.getString(PrefKeys.SUBJECT_NUM));
    }

    @Test
    public void passwordWithMarkupCharactersLogsIn() {
        // The password holds &, < and >, which must survive the XML body for the server to match
        // it.
        StandInServer.get().member("10004").set("Password", "a&b<c>1");
        try {
            login("13800000004", "a&b<c>1");
            s.until("MainFrameActivity");
            assertEquals("10004", UserManager.getMemberId());
        } finally {
            // Runs even when the test fails, so member 10004's password is back to 123456
            // afterwards.
            StandInServer.get().member("10004").set("Password", "123456");
        }
    }

    @Test
    public void inputChecksShowTheirMessages() {
        // Each click settles for a second, so each toast read is from the latest check; the checks
        // run in the order empty phone, bad phone, empty password, short password.
        s.open(PasswordLoginActivity.class, new Intent()).click(R.id.tv_sure_login);
        assertEquals("请输入手机号", LoginScreens.toast());
        s.type(R.id.et_input_phone, "1380000").click(R.id.tv_sure_login);
        assertEquals("请输入正确的手机号", LoginScreens.toast());
        s.type(R.id.et_input_phone, "13800000001").click(R.id.tv_sure_login);
        assertEquals("请输入密码", LoginScreens.toast());
        s.type(R.id.et_input_password, "123").click(R.id.tv_sure_login);
        // Three characters is below the 6 to 16 range.
        assertEquals("密码长度为6-16位", LoginScreens.toast());
        // No check passed, so no member id was stored.
        assertEquals("", UserManager.getMemberId());
    }

    @Test
    public void wrongPasswordAndUnknownPhoneAreRefused() {
        login("13800000002", "999999");
        assertEquals("密码错误，是否忘记密码？", LoginScreens.dialogText(R.id.tv_common_dialog_msg));
        // the spinner shown for the login is gone
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // The negative button closes the dialog and leaves the password screen, where a phone with
        // no account is tried next.
        s.click(R.id.btn_common_dialog_neg).type(R.id.et_input_phone, "13912340000").type(R.id.et_input_password, "123456")
                .click(R.id.tv_sure_login);
        assertEquals("该手机号未注册", LoginScreens.toast());
        assertEquals("", UserManager.getMemberId());
    }

    @Test
    public void changedDeviceIsConfirmedOnReplaceDeviceScreen() {
        // A device id other than the fixed one LoginScreens sets sends the login through
        // ReplaceDeviceActivity first.
        StandInServer.get().member("10006").set("DeviceID", "another-device");
        login("13800000006", "123456");
        s.until("ReplaceDeviceActivity");
        assertEquals("ReplaceDeviceActivity", s.topName());
        s.click(R.id.tv_replace_device_sure).until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        assertEquals("10006", UserManager.getMemberId());
    }

    @Test
    public void incompleteProfileIsCompletedBeforeMainFrame() {
        // PerfectInfo set to No sends the login to the profile screen before the main frame.
        StandInServer.get().member("10005").set("PerfectInfo", "No");
        login("13800000005", "123456");
        s.until("PerfectInfoActivity");
        assertEquals("PerfectInfoActivity", s.topName());
        s.click(R.id.tv_perfect_submit);
        // Submitting with no nickname is refused before anything is sent.
        assertEquals("请输入昵称", LoginScreens.toast());
        s.type(R.id.et_perfect_nickname, "小五").click(R.id.rb_perfect_female).click(R.id.tv_perfect_submit)
                .until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        assertEquals("10005", UserManager.getMemberId());
        assertEquals("小五", UserManager.getNickName());
        // The server row now reads Yes after the profile submit.
        assertEquals("Yes", StandInServer.get().member("10005").get("PerfectInfo"));
    }
}
