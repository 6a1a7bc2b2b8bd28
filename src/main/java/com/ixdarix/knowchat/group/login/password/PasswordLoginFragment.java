/*
 * Password login form: it collects a phone number and password, validates them, and hands them to
 * its presenter through onPasswordChanged. Results come back through the view methods, which
 * either save the login and open the main screen or wrap the outcome in a LoginStateAction for the
 * hosting PasswordLoginActivity. On start it prefills the fields from stored preferences and the
 * launching intent, shows the agreement prompt if it is not yet accepted, and handles broadcasts
 * that redraw the agreement icon or refill the fields after a password reset.
 */
package com.ixdarix.knowchat.group.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.DeviceManager;
import com.ixdarix.knowchat.common.manager.LoginExtraKeys;
import com.ixdarix.knowchat.common.manager.LoginInfoManager;
import com.ixdarix.knowchat.common.manager.UserDealHelper;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.utils.InputValidator;
import com.ixdarix.knowchat.utils.KeyboardUtil;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 密码登录窗体
 */
public class PasswordLoginFragment extends KcBasicMvpFragment<PasswordLoginPresenter>
        implements PasswordLoginContract.PasswordLoginView {

    /**
     * These fields have package access because the listener classes in this package, such as the
     * focus listener toggling the clear icons, read them directly.
     */
    Context mContext;
    EditText mEtPhone;
    EditText mEtPassword;
    ImageView mIvPhoneClose;
    ImageView mIvPasswordClose;

    private TextView mTvForgotPassword;
    private TextView mTvSureLogin;
    private TextView mTvUserDealHint;
    /**
     * Phone number from the launching intent; it takes priority over the stored one when
     * prefilling.
     */
    private String mPhoneNum;
    private ImageView mIvUserDealAgree;
    private TextView mTvPrivacy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Both actions are handled in onReceiverAction below.
        registerAction(BroadcastActions.ACTION_USER_DEAL_CHANGED);
        registerAction(BroadcastActions.ACTION_FORGOT_PASSWORD_SUCCESS);
    }

    /**
     * Created with an empty argument bundle; the phone number arrives through initIntent instead.
     */
    public static PasswordLoginFragment newInstance() {
        Bundle args = new Bundle();
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PasswordLoginPresenter setPresenter() {
        return new PasswordLoginPresenter(this);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        mPhoneNum = intent.getStringExtra(LoginExtraKeys.PHONE_NUM);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mIvUserDealAgree = (ImageView) contentView.findViewById(R.id.iv_user_deal_agree);
        mEtPhone = (EditText) contentView.findViewById(R.id.et_input_phone);
        mIvPhoneClose = (ImageView) contentView.findViewById(R.id.iv_input_phone_close);
        mEtPassword = (EditText) contentView.findViewById(R.id.et_input_password);
        mIvPasswordClose = (ImageView) contentView.findViewById(R.id.iv_input_password_close);
        mTvForgotPassword = (TextView) contentView.findViewById(R.id.tv_forgot_password);
        mTvSureLogin = (TextView) contentView.findViewById(R.id.tv_sure_login);
        mTvUserDealHint = (TextView) contentView.findViewById(R.id.tv_user_deal_hint);
        mTvPrivacy = (TextView) contentView.findViewById(R.id.tv_privacy_hint);
    }

    @Override
    protected void initData() {
        super.initData();
        // Agreement state is set up before the fields are filled.
        initUserDeal();
        initPhoneAndPassword();
    }

    // 初始化手机号和密码
    private void initPhoneAndPassword() {

        String phoneNum = PreferenceStore.getString(PrefKeys.PHONE_NUM);
        String password = PreferenceStore.getString(PrefKeys.PASSWORD);
        boolean isRemember = PreferenceStore.getBoolean(PrefKeys.REMEMBER_PASSWORD);

        // With an intent phone, the password is filled only if that phone equals the stored one
        // and remember is on; without one, the stored phone and password are used only when
        // remember is on, else nothing is filled. Example: intent phone A, stored phone B,
        // remember on: A is shown and the password stays empty.
        String finalPhone = this.mPhoneNum;
        String finalPassword = null;

        if (StringUtils.isNotEmpty(finalPhone)) {
            // 只有传入的手机号与记住的手机号一致时才填入密码
            if (finalPhone.equals(phoneNum) && isRemember) {
                finalPassword = password;
            }
        } else {
            if (StringUtils.isNotEmpty(phoneNum) && isRemember) {
                finalPhone = phoneNum;
                finalPassword = password;
            } else {
                finalPhone = null;
            }
        }

        if (StringUtils.isNotEmpty(finalPhone)) {
            mEtPhone.setText(finalPhone);
            // The cursor moves to the end so typing continues after the prefilled text.
            mEtPhone.setSelection(finalPhone.length());
        }

        if (StringUtils.isNotEmpty(finalPassword)) {
            mEtPassword.setText(finalPassword);
            mEtPassword.setSelection(finalPassword.length());
        }
    }

    /**
     * Mirrors the global agreement flag in the icon; called at start, from the icon's click
     * listener and on the agreement-changed broadcast.
     */
    private void onUpdateUserDeal() {
        if (UserManager.isUserDealChecked()) {
            mIvUserDealAgree.setImageResource(R.drawable.ic_deal_select);
        } else {
            mIvUserDealAgree.setImageResource(R.drawable.ic_deal_default);
        }
    }

    /**
     * Also shows the agreement prompt again whenever the flag is off, so unticking the icon brings
     * the prompt back.
     */
    final void initUserDeal() {
        onUpdateUserDeal();
        if (!UserManager.isUserDealChecked()) {
            UserDealHelper.create(getActivity()).show();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mIvUserDealAgree.setOnClickListener(new UserDealClickListener(this));

        // The keyboard opens on the phone field while the listeners are installed.
        KeyboardUtil.showKeyboard(mEtPhone);
        // One shared focus listener serves both fields and tells them apart by view identity.
        mEtPhone.setOnFocusChangeListener(onFocusChangeListener);
        mEtPhone.addTextChangedListener(new PhoneInputWatcher(this));

        mEtPassword.setOnFocusChangeListener(onFocusChangeListener);
        mEtPassword.addTextChangedListener(new PasswordInputWatcher(this));

        // 删除电话号码
        mIvPhoneClose.setOnClickListener(new ClearPhoneClickListener(this));

        // 删除密码
        mIvPasswordClose.setOnClickListener(new ClearPasswordClickListener(this));

        // 跳转到重置密码页面
        mTvForgotPassword.setOnClickListener(new BackClickListener(this));

        // 确认登录
        mTvSureLogin.setOnClickListener(new PasswordLoginClickListener(this));

        // 用户协议
        mTvUserDealHint.setOnClickListener(new AgreementClickListener(this));

        // 隐私政策
        mTvPrivacy.setOnClickListener(new PrivacyClickListener(this));
    }

    // 最终的登录操作
    final void passwordLogin() {
        // Checks run in order and stop at the first failure: phone format, empty password,
        // password rules, then network. Values are trimmed first, so surrounding spaces never
        // reach the presenter.
        KeyboardUtil.hideKeyboard(mEtPhone);
        String phoneNum = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        if (!InputValidator.checkPhone(mContext, phoneNum)) {
            return;
        }

        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(mContext, R.string.kc_alert_password_empty);
            return;
        }

        if (!InputValidator.checkPassword(mContext, password)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.show(mContext, R.string.kc_net_error);
            return;
        }

        // Reached only when every check above passed.
        mPresenter.onPasswordChanged(phoneNum, password);
    }

    @Override
    public void phonePasswordLoginSuccess(String phoneNum, PhoneLoginToPack bean) {
        // Login info is saved before the main screen starts and before the attention relations are
        // initialised.
        LoginInfoManager.saveLoginInfo(phoneNum, bean);

        /* 跳转到主页面 */
        Intent intent = new Intent(getActivity(), MainFrameActivity.class);
        getActivity().startActivity(intent);
        AttentionRelationManager.init();
    }

    @Override
    public void perfectInformation(Bundle bundle) {
        // State 3 makes the activity open the information-completion screen with this bundle.
        LoginStateAction loginState = new LoginStateAction();
        loginState.setState(3);
        loginState.setBundle(bundle);

        // The action is dropped when the fragment is detached or hosted by another activity.
        if (getActivity() != null && getActivity() instanceof PasswordLoginActivity) {
            ((PasswordLoginActivity) getActivity()).handleLoginState(loginState);
        }
    }

    @Override
    public void convertErrorToLoginAction(NetworkError error) {

        // Error categories are tested in a fixed order and the first match wins; an unmatched
        // error falls back to a toast (state 1) with the server message. Only the password-error
        // case swaps the server message for a fixed prompt.
        LoginStateAction loginState = new LoginStateAction();

        if (DeviceManager.isErrorToast(error)) {
            loginState.setState(1);
            loginState.setMessage(error.getMessage());
        } else if (DeviceManager.isErrorAlert(error)) {
            loginState.setState(2);
            loginState.setMessage(error.getMessage());
        } else if (DeviceManager.isPasswordError(error)) {
            loginState.setState(8);
            loginState.setMessage("密码错误，是否忘记密码？");
        } else if (DeviceManager.isPasswordErrorRetry(error)) {
            loginState.setState(9);
            loginState.setMessage(error.getMessage());
        } else if (DeviceManager.isWebPageError(error)) {
            loginState.setState(4);
            // State 4 also carries the URL the activity opens.
            loginState.setUrl(error.getUrl());
            loginState.setMessage(error.getMessage());
        } else if (DeviceManager.isGuardError(error)) {
            loginState.setState(5);
            loginState.setMessage(error.getMessage());
        } else {
            loginState.setState(1);
            loginState.setMessage(error.getMessage());
        }

        if (getActivity() != null && getActivity() instanceof PasswordLoginActivity) {
            ((PasswordLoginActivity) getActivity()).handleLoginState(loginState);
        }
    }

    @Override
    public void deviceChangeAction(String phoneNum, String password, NetworkError error) {

        // Phone and password travel in this bundle to the replace-device screen through state 6.
        Bundle bundle = new Bundle();
        bundle.putString("key_phone_num", phoneNum);
        bundle.putString("key_password", password);

        LoginStateAction loginState = new LoginStateAction();
        loginState.setBundle(bundle);
        loginState.setState(6);
        loginState.setMessage(error.getMessage());

        if (getActivity() != null && getActivity() instanceof PasswordLoginActivity) {
            ((PasswordLoginActivity) getActivity()).handleLoginState(loginState);
        }
    }

    /**
     * Created with the fragment, before initListener installs it on both inputs.
     */
    View.OnFocusChangeListener onFocusChangeListener = new ClearIconFocusListener(this);

    /**
     * Returns the raw, untrimmed text, or null before initView has bound the field.
     */
    public String getPhoneNum() {
        if (mEtPhone != null) {
            return mEtPhone.getText().toString();
        }
        return null;
    }

    /**
     * 忘记密码修改成功，更新输入框
     *
     * @param phone
     * @param password
     */
    private void onForgetPasswordSuccess(String phone, String password) {
        // Empty values leave the current field text unchanged.
        if (StringUtils.isNotEmpty(phone)) {
            mEtPhone.setText(phone);
            mEtPhone.setSelection(phone.length());
        }

        if (StringUtils.isNotEmpty(password)) {
            mEtPassword.setText(password);
            mEtPassword.setSelection(password.length());
        }
    }

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);

        String action = intent.getAction();
        if (BroadcastActions.ACTION_FORGOT_PASSWORD_SUCCESS.equals(action)) {
            // The extras use the same keys as the stored preferences.
            String phone = intent.getStringExtra(PrefKeys.PHONE_NUM);
            String password = intent.getStringExtra(PrefKeys.PASSWORD);
            onForgetPasswordSuccess(phone, password);
        } else if (BroadcastActions.ACTION_USER_DEAL_CHANGED.equals(action)) {
            onUpdateUserDeal();
        }
    }

    @Override
    protected boolean isNeedBroadcast() {
        return true;
    }
}
