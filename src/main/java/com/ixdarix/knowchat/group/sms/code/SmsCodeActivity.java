/*
 * Runs the SMS code step for code login, registration and password reset. On creation it asks
 * SmsCodePresenter whether the phone is registered. onPhoneExistResult then decides whether this
 * is a registration, shows the password field when one is needed and sends the first code;
 * SmsCountDownTimer then blocks resends for a minute. confirm submits the typed code, and
 * verifySmsCodeSuccess continues with register or login. The presenter's answers come back through
 * the SmsCodeView callbacks, which end in the main screen, profile completion, a broadcast back to
 * password login or an error toast.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.LoginExtraKeys;
import com.ixdarix.knowchat.common.manager.LoginInfoManager;
import com.ixdarix.knowchat.common.manager.SmsExtraKeys;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.password.PasswordLoginActivity;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.utils.InputValidator;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 验证码页面：发送、校验短信验证码，然后按来源验证码登录（未注册时注册）或找回密码（设置新密码）
 */
public class SmsCodeActivity extends KcBasicMvpActivity implements SmsCodeContract.SmsCodeView {

    /** 重发验证码的倒计时（毫秒） */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    /**
     * The same object createPresenter returns to the base class, kept with its own type so the
     * activity can call its methods directly.
     */
    SmsCodePresenter mPresenter;

    private TextView mTvHint;
    private EditText mEtCode;
    private EditText mEtPassword;
    TextView mTvSendCode;
    private CountDownTimer mCountDownTimer;

    private String mPhoneNum;
    private String mSmsCodeType;
    /** 验证码登录时手机号未注册，走注册 */
    private boolean mIsRegister;
    /**
     * True while the resend countdown runs; SmsCountDownTimer clears it on finish, and
     * sendSmsCodeFail clears it too.
     */
    boolean mIsCounting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        // Needs createPresenter and initViews to have run already, since they are the only places
        // that set mPresenter and mPhoneNum; the loading state stays until a later callback hides
        // it.
        mPresenter.checkPhoneExist(mPhoneNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected MvpPresenter createPresenter() {
        mPresenter = new SmsCodePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {
        mPhoneNum = getIntent().getStringExtra(SmsExtraKeys.PHONE_NUM);
        mSmsCodeType = getIntent().getStringExtra(SmsExtraKeys.SMS_CODE_TYPE);
        if (StringUtils.isEmpty(mSmsCodeType)) {
            // Without a type, this page assumes code login.
            mSmsCodeType = SmsExtraKeys.SOURCE_CODE_LOGIN;
        }
        mTvHint = (TextView) findViewById(R.id.tv_sms_code_hint);
        mEtCode = (EditText) findViewById(R.id.et_sms_code);
        mEtPassword = (EditText) findViewById(R.id.et_sms_password);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_sms_code);
        mTvHint.setText(mPhoneNum);
    }

    @Override
    protected void bindListeners() {
        SmsCodeClickListener listener = new SmsCodeClickListener(this);
        mTvSendCode.setOnClickListener(listener);
        findViewById(R.id.tv_sms_code_confirm).setOnClickListener(listener);
    }

    private boolean isResetPassword() {
        return SmsExtraKeys.SOURCE_RESET_PASSWORD.equals(mSmsCodeType);
    }

    /** 验证码类型：找回密码、注册、登录 */
    private String getAuthType() {
        if (isResetPassword()) {
            return "ResetPassword";
        }
        // mIsRegister is set only in onPhoneExistResult, so this gives "Login" until the
        // registration check has answered; for an unregistered number in code login it gives
        // "Register".
        return mIsRegister ? "Register" : "Login";
    }

    /** 发送（重发）验证码 */
    void sendSmsCode() {
        // Taps during the countdown are ignored.
        if (mIsCounting) {
            return;
        }
        showLoading();
        mPresenter.sendSmsCode(mPhoneNum, getAuthType());
    }

    /** 校验验证码 */
    void confirm() {
        String code = mEtCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            toast(R.string.kc_alert_sms_code_empty);
            return;
        }
        // The password is checked only when its field is shown, that is for registration or reset;
        // InputValidator decides whether it passes.
        if (mEtPassword.getVisibility() == View.VISIBLE
                && !InputValidator.checkPassword(this, mEtPassword.getText().toString().trim())) {
            return;
        }
        showLoading();
        mPresenter.verifySmsCode(mPhoneNum, code);
    }

    @Override
    public void onPhoneExistResult(boolean exist) {
        // A reset for an unregistered number cannot go on, so the page closes.
        if (isResetPassword() && !exist) {
            hideLoading();
            toast(R.string.kc_phone_not_register);
            finish();
            return;
        }
        // Cases: reset with a registered number gives false and shows the password; code login
        // with an unregistered number gives true and shows it; code login with a registered number
        // gives false and hides it.
        mIsRegister = !exist && !isResetPassword();
        // 注册和找回密码需要设置密码
        mEtPassword.setVisibility(mIsRegister || isResetPassword() ? View.VISIBLE : View.GONE);
        // The first code is sent automatically once the auth type is known, reusing the loading
        // shown in onCreate.
        mPresenter.sendSmsCode(mPhoneNum, getAuthType());
    }

    @Override
    public void sendSmsCodeSuccess() {
        hideLoading();
        mTvHint.setText(getString(R.string.kc_sms_code_sent, mPhoneNum));
        mIsCounting = true;
        // The timer is kept so onDestroy can cancel it.
        mCountDownTimer = new SmsCountDownTimer(this, COUNT_DOWN_MILLIS).start();
    }

    @Override
    public void sendSmsCodeFail() {
        hideLoading();
        mIsCounting = false;
        mTvSendCode.setText(R.string.kc_send_sms_code);
    }

    @Override
    public void verifySmsCodeSuccess(String phoneNumber, String authCode) {
        // The password is empty for plain code login; reset also goes through login, carrying the
        // new password, because mIsRegister is false for reset.
        String password = mEtPassword.getVisibility() == View.VISIBLE ? mEtPassword.getText().toString().trim() : "";
        if (mIsRegister) {
            mPresenter.register(phoneNumber, password);
        } else {
            mPresenter.login(phoneNumber, password);
        }
    }

    @Override
    public void smsCodeError(NetworkError error) {
        hideLoading();
        toast(error.getMessage());
        // The wrong code is cleared so the user can type it again.
        mEtCode.setText("");
    }

    @Override
    public void onNetworkError(NetworkError error) {
        hideLoading();
        toast(R.string.kc_net_error);
    }

    @Override
    public void onOtherError(NetworkError error) {
        hideLoading();
        toast(error.getMessage());
    }

    @Override
    public void smsCodeLoginSuccess(PhoneLoginVestToPack pack) {
        hideLoading();
        if (isResetPassword()) {
            // 新密码已设置，回到密码登录页并填入
            Intent intent = new Intent(BroadcastActions.ACTION_FORGOT_PASSWORD_SUCCESS);
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra(PrefKeys.PHONE_NUM, mPhoneNum);
            // The password comes from the response pack, not from the input field.
            intent.putExtra(PrefKeys.PASSWORD, pack.getPassword());
            sendBroadcast(intent);
            toast(R.string.kc_reset_password_success);
            finish();
            return;
        }
        // Normal login: login info is saved before the main screen starts, then attention
        // relations are initialised.
        LoginInfoManager.saveLoginInfo(mPhoneNum, pack);
        startActivity(new Intent(this, MainFrameActivity.class));
        AttentionRelationManager.init();
        finish();
    }

    @Override
    public void perfectInformation(Bundle bundle) {
        hideLoading();
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra(PerfectInfoActivity.KEY_PERFECT_INFO_EXTRA, bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean convertErrorToLoginAction(NetworkError error) {
        LoginStateAction loginState = LoginStateAction.fromError(error);
        // State 1 is left to the caller; any other state opens PasswordLoginActivity with the
        // LoginStateAction and reports the error as handled, without finishing this page.
        if (loginState.getState() == 1) {
            return false;
        }
        hideLoading();
        Intent intent = new Intent(this, PasswordLoginActivity.class);
        intent.putExtra(LoginExtraKeys.LOGIN_STATE_ACTION, loginState);
        startActivity(intent);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
