package com.ixdarix.knowchat.group.sms.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.login.LoginScreens;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;
import com.ixdarix.knowchat.group.login.password.PasswordLoginActivity;
import com.ixdarix.knowchat.group.phone.input.InputPhoneActivity;
import com.ixdarix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SMS code (send, verify, login, register, forgot password) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    private LoginScreens s;

    @Before
    public void setUp() {
        s = new LoginScreens();
    }

    private void codeScreen(String phone) {
        // Deletes any earlier AuthCode rows for this phone, so the code read back for it comes
        // from this flow alone.
        StandInServer.get().table("AuthCode").removeWhere("PhoneNumber", phone);
        // Goes from the main login screen to the SMS code link, types the phone, presses next, and
        // blocks until the code screen is on top.
        s.open(MainLoginActivity.class, new Intent()).click(R.id.tv_login_sms_code)
                .type(R.id.et_input_phone, phone).click(R.id.tv_next_step).until("SmsCodeActivity");
    }

    @Test
    public void newPhoneRegistersByCodeThenCompletesProfile() {
        // The phone belongs to no member yet, so confirming the code registers it and leads to the
        // profile screen rather than straight to the main frame.
        String phone = "13922220001";
        codeScreen(phone);
        s.type(R.id.et_sms_code, s.smsCode(phone)).type(R.id.et_sms_password, "abc123")
                .click(R.id.tv_sms_code_confirm).until("PerfectInfoActivity");
        assertEquals("PerfectInfoActivity", s.topName());
        s.type(R.id.et_perfect_nickname, "新人").click(R.id.rb_perfect_male).click(R.id.tv_perfect_submit)
                .until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        assertEquals(StandInServer.get().memberByPhone(phone).get("MemberID"), UserManager.getMemberId());
        // The password typed on the code screen is stored on the new member exactly as typed.
        assertEquals("abc123", StandInServer.get().memberByPhone(phone).get("Password"));
    }

    @Test
    public void registeredPhoneLogsInByCode() {
        codeScreen("13800000003");
        s.type(R.id.et_sms_code, s.smsCode("13800000003")).click(R.id.tv_sms_code_confirm)
                .until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        // The seed phone 13800000003 belongs to member 10003, so a code login with it signs in as
        // 10003.
        assertEquals("10003", UserManager.getMemberId());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        codeScreen("13800000003");
        // Picks a code that always differs from the one sent: if the sent code is 111111 it types
        // 222222, otherwise it types 111111.
        String wrong = "111111".equals(s.smsCode("13800000003")) ? "222222" : "111111";
        s.type(R.id.et_sms_code, wrong).click(R.id.tv_sms_code_confirm);
        // There is no until here, because a refusal moves to no other screen and leaves the member
        // id empty.
        assertEquals("验证码错误", LoginScreens.toast());
        assertEquals("SmsCodeActivity", s.topName());
        assertEquals("", UserManager.getMemberId());
    }

    @Test
    public void forgotPasswordSetsANewOneAndRefillsTheLoginScreen() {
        StandInServer.get().table("AuthCode").removeWhere("PhoneNumber", "13800000002");
        // The forgot-password link starts from the password login screen, with the phone typed in
        // first.
        s.open(PasswordLoginActivity.class, new Intent()).type(R.id.et_input_phone, "13800000002")
                .click(R.id.tv_forgot_password).until("SmsCodeActivity");
        s.type(R.id.et_sms_code, s.smsCode("13800000002")).type(R.id.et_sms_password, "654321")
                .click(R.id.tv_sms_code_confirm).until("PasswordLoginActivity");
        // After the reset, the app returns to password login with the new password already filled
        // in.
        assertEquals("密码已重置，请登录", LoginScreens.toast());
        assertEquals("654321", ((EditText) s.view(R.id.et_input_password)).getText().toString());
        s.click(R.id.tv_sure_login).until("MainFrameActivity");
        assertTrue(s.mainFrameStarted());
        assertEquals("10002", UserManager.getMemberId());
        // Sets member 10002's stored password back from 654321 to 123456 on the server.
        StandInServer.get().member("10002").set("Password", "123456");
    }

    @Test
    public void forgotPasswordOfUnknownPhoneIsRefused() {
        s.open(InputPhoneActivity.class, new Intent()).type(R.id.et_input_phone, "13933334444")
                .click(R.id.tv_next_step).settle(1000);
        assertEquals("该手机号未注册", LoginScreens.toast());
        // No code row is created for a phone the server refused.
        assertEquals(null, StandInServer.get().table("AuthCode").find("PhoneNumber", "13933334444"));
    }
}
