/*
 * Hosts the password login fragment and turns login outcomes into on-screen actions. Outcomes
 * arrive as LoginStateAction objects from three places: the launching intent, the fragment's view
 * callbacks, and the result of the replace-device screen. handleLoginState dispatches on the
 * action's state number to a toast, a dialog, the information-completion or replace-device screen,
 * an update page or a guard warning. goToResetPassword reads the fragment's phone field, so
 * createFragment must have run first.
 */
package com.ixdarix.knowchat.group.login.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.activity.guard.GuardLoginHelper;
import com.ixdarix.knowchat.base.KcLoginActivity;
import com.ixdarix.knowchat.common.manager.LoginExtraKeys;
import com.ixdarix.knowchat.common.manager.SmsExtraKeys;
import com.ixdarix.knowchat.group.device.replace.ReplaceDeviceActivity;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.phone.input.InputPhoneActivity;
import com.ixdarix.knowchat.group.sms.code.SmsCodeActivity;
import com.ixdarix.knowchat.utils.InputValidator;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.UpdateDialogHelper;
import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 密码登录页面
 */
public class PasswordLoginActivity extends KcLoginActivity {

    /**
     * Request code of the replace-device screen; onActivityResult acts only on results that carry
     * it.
     */
    public static final int REQUEST_CODE_REPLACE_DEVICE = 0x0100;

    /**
     * Set by createFragment; goToResetPassword reads the phone number from it.
     */
    private PasswordLoginFragment passwordFragment;
    /**
     * Last action handled; overwritten by the intent, by handleLoginState and by the
     * replace-device result.
     */
    private LoginStateAction loginState;

    @Override
    protected Fragment createFragment() {
        passwordFragment = PasswordLoginFragment.newInstance();
        return passwordFragment;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // A missing extra yields null, which handleLoginState ignores.
        loginState = intent.getParcelableExtra("key_login_state_action");
        handleLoginState(loginState);
    }

    /**
     * 跳转到重置密码页面
     */
    public void goToResetPassword() {
        // 判断用户所输入的手机号码，如果合法，直接跳去验证码页面，否则跳转到手机号输入页面
        String phoneNum = passwordFragment.getPhoneNum();
        // A valid number skips the phone entry step: a valid typed number goes straight to
        // SmsCodeActivity in reset-password mode, while a malformed one opens InputPhoneActivity
        // prefilled with what was typed.
        if (InputValidator.isPhoneNumber(phoneNum)) {
            Intent intent = new Intent(this, SmsCodeActivity.class);
            intent.putExtra("key_sms_code_type", "source_reset_password");
            intent.putExtra(SmsExtraKeys.PHONE_NUM, phoneNum);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InputPhoneActivity.class);
            intent.putExtra(LoginExtraKeys.PHONE_NUM, phoneNum);
            startActivity(intent);
        }
    }

    /**
     * 处理登录信息
     *
     * @param action 登录结果
     */
    public void handleLoginState(LoginStateAction action) {
        if (action == null) {
            return;
        }

        loginState = action;
        // State mapping: 1 toast, 2 dialog, 3 information completion, 8 and 9 forgot-password
        // dialogs, 6 replace device, 4 update page, 5 guard warning; any other value does nothing.
        int state = loginState.getState();
        if (state == 1) {
            showToastAction(loginState);
        } else if (state == 2) {
            showAlertDialog(loginState);
        } else if (state == 3) {
            goToPerfectInfo(loginState);
        } else if (state == 8) {
            showForgotPasswordDialog(loginState);
        } else if (state == 9) {
            showForgotPasswordDialogRetry(loginState);
        } else if (state == 6) {
            goToReplaceDevice(loginState);
        } else if (state == 4) {
            openWebPage(loginState);
        } else if (state == 5) {
            showGuardWarning(loginState);
        }
    }

    // 使用 Toast 提示
    private void showToastAction(LoginStateAction action) {
        String message = action.getMessage();
        // An empty message shows nothing rather than a blank toast.
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.show(this, message);
        }
    }

    // 弹出对话框显示
    private void showAlertDialog(LoginStateAction action) {
        String message = action.getMessage();
        new CommonDialog(this)
                .builder()
                .setMessage((CharSequence) message)
                .setPositiveButton(null, null)
                .setCancelable(false)
                .show();
    }

    // 跳转完善信息页面
    private void goToPerfectInfo(LoginStateAction action) {
        Bundle bundle = action.getBundle();
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra("key_perfect_info_extra", bundle);
        startActivity(intent);
    }

    // 密码错误，显示忘记密码对话框
    private void showForgotPasswordDialog(LoginStateAction action) {
        // For state 8 the fragment supplies a fixed prompt, unlike state 9 which carries the
        // server's text.
        String message = action.getMessage();
        new CommonDialog(this)
                .builder()
                .setMessage((CharSequence) message)
                .setNegativeButton("取消", null)
                .setPositiveButton("找回密码", new ForgotPasswordClickListener(PasswordLoginActivity.this))
                .setCancelable(false)
                .show();
    }

    // 显示服务端返回的找回密码对话框
    private void showForgotPasswordDialogRetry(LoginStateAction action) {
        String message = action.getMessage();
        new CommonDialog(this)
                .builder()
                .setMessage((CharSequence) message)
                .setNegativeButton("取消", null)
                .setPositiveButton("找回密码", new ForgotPasswordRetryClickListener(PasswordLoginActivity.this))
                .setCancelable(false)
                .show();
    }

    // 跳转替换设备页面
    private void goToReplaceDevice(LoginStateAction action) {
        Intent intent = new Intent(this, ReplaceDeviceActivity.class);
        intent.putExtra("key_change_device_extra", action.getBundle());
        // Started for a result so the screen can send back a new LoginStateAction to handle here.
        startActivityForResult(intent, REQUEST_CODE_REPLACE_DEVICE);
    }

    private void openWebPage(LoginStateAction action) {
        // The URL and message both come from the action the fragment builds for state 4.
        String url = action.getUrl();
        UpdateDialogHelper.show(this, action.getMessage(), url);
    }

    private void showGuardWarning(LoginStateAction action) {
        GuardLoginHelper.show(this, action.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data or with other request codes are ignored; the result code itself is
        // not checked.
        if (requestCode == REQUEST_CODE_REPLACE_DEVICE && data != null) {
            loginState = data.getParcelableExtra("key_login_state_action");
            handleLoginState(loginState);
        }
    }

    @Override
    protected boolean isLoginPage() {
        return true;
    }

    @Override
    protected boolean isNeedCheckLogin() {
        return false;
    }

}
