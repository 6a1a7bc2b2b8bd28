/*
 * Start screen for signing in. If a user is already logged in it forwards straight to the main
 * frame and closes; otherwise it shows the password, SMS-code and WeChat entry points plus the
 * user-agreement checkbox. Clicks go to a separate listener, and broadcasts for agreement changes
 * and WeChat auth results go to a receiver; both call back into package-visible members here. The
 * presenter and auth helper are created together in createPresenter. Third-party results return
 * through the LoginView methods, which route to the main frame, the profile completion page or the
 * password page.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.LoginExtraKeys;
import com.ixdarix.knowchat.common.manager.LoginInfoManager;
import com.ixdarix.knowchat.common.manager.UserDealHelper;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.password.PasswordLoginActivity;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;

/**
 * 登录入口（启动页）：手机号密码登录、验证码登录/注册、微信登录，用户协议和隐私政策。
 * 已登录时直接进入主页面。
 */
public class MainLoginActivity extends KcBasicMvpActivity implements LoginContract.LoginView {

    /**
     * This field and the auth helper below are set together in createPresenter, with the helper
     * built on this presenter. The click listener and receiver reach the helper through its
     * package-visible field.
     */
    LoginPresenter mPresenter;
    LoginAuthHelper mAuthHelper;

    private ImageView mIvUserDealAgree;
    private BroadcastReceiver mReceiver;

    /** 微信账号昵称、头像 */
    String mNickName;
    String mImageIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An already logged-in user skips this screen. Returning here leaves mReceiver null, which
        // is why onDestroy checks it before unregistering.
        if (UserManager.isLoggedIn()) {
            goToMainFrame();
            return;
        }
        mReceiver = new MainLoginReceiver(this);
        IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_USER_DEAL_CHANGED);
        filter.addAction(LoginAuthHelper.ACTION_WX_AUTH_RESULT);
        // On Android 13 and later the not-exported flag is passed so only broadcasts from within
        // the app reach the receiver; older versions have no such parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        // Needs mIvUserDealAgree to be set already by initViews, because onUpdateUserDeal draws
        // into it.
        initUserDeal();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_login;
    }

    @Override
    protected MvpPresenter createPresenter() {
        mPresenter = new LoginPresenter(this);
        mAuthHelper = new LoginAuthHelper(this, mPresenter);
        return mPresenter;
    }

    @Override
    protected void initViews() {
        mIvUserDealAgree = (ImageView) findViewById(R.id.iv_user_deal_agree);
    }

    @Override
    protected void bindListeners() {
        MainLoginClickListener listener = new MainLoginClickListener(this);
        findViewById(R.id.tv_login_password).setOnClickListener(listener);
        findViewById(R.id.tv_login_sms_code).setOnClickListener(listener);
        findViewById(R.id.tv_login_wechat).setOnClickListener(listener);
        ((TextView) findViewById(R.id.tv_user_deal_hint)).setOnClickListener(listener);
        ((TextView) findViewById(R.id.tv_privacy_hint)).setOnClickListener(listener);
        mIvUserDealAgree.setOnClickListener(listener);
    }

    /**
     * Picks the selected or default checkbox image from the stored agreement flag. The receiver
     * also calls it when the flag changes elsewhere.
     */
    void onUpdateUserDeal() {
        mIvUserDealAgree.setImageResource(UserManager.isUserDealChecked() ? R.drawable.ic_deal_select : R.drawable.ic_deal_default);
    }

    /**
     * Runs on start and after each checkbox tap. Whenever the flag ends up unchecked the agreement
     * dialog is shown again, so unticking the box reopens it.
     */
    final void initUserDeal() {
        onUpdateUserDeal();
        if (!UserManager.isUserDealChecked()) {
            UserDealHelper.create(this).show();
        }
    }

    /**
     * finish removes this screen, so going back from the main frame does not land on login.
     */
    private void goToMainFrame() {
        startActivity(new Intent(this, MainFrameActivity.class));
        finish();
    }

    /**
     * The response bundle travels as one nested extra. Unlike the main-frame path, this screen
     * stays open underneath.
     */
    private void goToPerfectInfo(Bundle bundle) {
        hideLoading();
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra(PerfectInfoActivity.KEY_PERFECT_INFO_EXTRA, bundle);
        startActivity(intent);
    }

    @Override
    public void authLoginSuccess(AuthorizeUserLoginNewOnPack loginPack, AuthorizeUserLoginNewToPack toPack) {
        // Order: hide loading, store the login info keyed by the response's phone number,
        // initialize the attention relations, then open the main frame and finish.
        hideLoading();
        LoginInfoManager.saveLoginInfo(toPack.getPhoneNumber(), toPack);
        AttentionRelationManager.init();
        goToMainFrame();
    }

    @Override
    public void authLoginPerfectInfo(Bundle bundle) {
        goToPerfectInfo(bundle);
    }

    @Override
    public void authRegisterSuccess(Bundle bundle) {
        goToPerfectInfo(bundle);
    }

    @Override
    public void convertErrorToLoginAction(NetworkError error) {
        hideLoading();
        // State 1 is handled here with a toast only; any other state is passed whole to the
        // password login page as an extra.
        LoginStateAction loginState = LoginStateAction.fromError(error);
        if (loginState.getState() == 1) {
            toast(loginState.getMessage());
            return;
        }
        // 对话框等交给密码登录页处理
        Intent intent = new Intent(this, PasswordLoginActivity.class);
        intent.putExtra(LoginExtraKeys.LOGIN_STATE_ACTION, loginState);
        startActivity(intent);
    }

    @Override
    public String getNickName() {
        // Null becomes an empty string, so the registration pack built by the presenter never
        // receives a null nickname or avatar.
        return mNickName == null ? "" : mNickName;
    }

    @Override
    public String getImageIcon() {
        return mImageIcon == null ? "" : mImageIcon;
    }

    @Override
    protected void onDestroy() {
        // mReceiver is null when onCreate returned early for a logged-in user. It is set to null
        // after unregistering, so a second pass does not unregister twice.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }
}
