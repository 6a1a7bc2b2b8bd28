/*
 * Runs WeChat sign-in in steps. authorize sends an auth request carrying AUTH_STATE. The WeChat
 * callback activity passes the response to sendAuthResult, which broadcasts its code, open ID and
 * state. onAuthResult validates these, stores the account pack in phone and requests a device ID.
 * checkUserExist then sends the existence query. The phone field is the state shared between the
 * steps, so checkUserExist must come after onAuthResult.
 */
package com.ixdarix.knowchat.group.login.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.ixdarix.knowchat.AppConfig;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserExistNewToPack;
import com.ixdarix.knowchat.utils.BackgroundExecutor;
import com.ixdarix.knowchat.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信请求授权，微信的授权结果由 WXEntryActivity 广播回来，
 * 再查询授权账号是否存在，存在则登录，不存在且允许注册则注册。
 */
public class LoginAuthHelper {

    /** 微信授权结果广播（WXEntryActivity 发出） */
    public static final String ACTION_WX_AUTH_RESULT = "com.ixdarix.knowchat.ACTION_WX_AUTH_RESULT";

    /**
     * Extra keys shared by sendAuthResult and onAuthResult; both sides rely on the same names.
     */
    private static final String EXTRA_ERR_CODE = "err_code";
    private static final String EXTRA_OPEN_ID = "open_id";
    private static final String EXTRA_STATE = "state";

    /** 授权请求的 state，结果须带回同一个值 */
    static final String AUTH_STATE = "knowchat_wx_login";

    /**
     * User type sent with the account query for WeChat accounts.
     */
    static final String USER_TYPE_WEIXIN = "WeiXin";

    final Activity activity;
    final LoginPresenter presenter;

    /** 正在登录的授权账号（回调中沿用 phone 这个名字） */
    AuthorizeUserExistNewOnPack phone;

    LoginAuthHelper(Activity activity, LoginPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /** 向微信请求授权 */
    void authorize() {
        // The third argument turns on signature checking in the WeChat SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.WX_APP_ID, true);
        // Without the app installed the request cannot be delivered, so the user gets a toast and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            presenter.mView.toast(R.string.kc_wechat_not_installed);
            return;
        }
        api.registerApp(AppConfig.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // onAuthResult rejects any response whose state differs from this value.
        req.state = AUTH_STATE;
        api.sendReq(req);
    }

    /**
     * 微信的授权结果交给登录入口（WXEntryActivity 调用）
     */
    public static void sendAuthResult(Context context, SendAuth.Resp resp) {
        // Receivers registered for this action get the response's error code, open ID and state as
        // extras.
        Intent intent = new Intent(ACTION_WX_AUTH_RESULT);
        intent.putExtra(EXTRA_ERR_CODE, resp.errCode);
        intent.putExtra(EXTRA_OPEN_ID, resp.openId);
        intent.putExtra(EXTRA_STATE, resp.state);
        context.sendBroadcast(intent);
    }

    /** 收到微信授权结果：查询授权账号是否存在 */
    void onAuthResult(Intent intent) {
        String openId = intent.getStringExtra(EXTRA_OPEN_ID);
        // Any failed check means a toast and no request: the error code must be 0 (a missing code
        // reads as -1), the state must equal AUTH_STATE, and the open ID must be non-empty.
        if (intent.getIntExtra(EXTRA_ERR_CODE, -1) != 0 || !AUTH_STATE.equals(intent.getStringExtra(EXTRA_STATE))
                || StringUtils.isEmpty(openId)) {
            presenter.mView.toast(R.string.kc_auth_fail);
            return;
        }
        // Loading is shown only after every check has passed.
        presenter.mView.showLoading();
        // 这里拿不到微信的 unionid，用 openid 代替
        phone = new AuthorizeUserExistNewOnPack(openId, openId, USER_TYPE_WEIXIN);
        // The device ID arrives asynchronously, and AuthDeviceIdCallback then calls
        // checkUserExist.
        BackgroundExecutor.requestDeviceId(new AuthDeviceIdCallback(this));
    }

    /** 设备号取到后查询授权账号 */
    void checkUserExist(String deviceId) {
        // Requires onAuthResult to have set phone first. The device ID goes to the callback, not
        // into the query pack.
        Request request = presenter.requestHelper.createRequest(phone, new AuthorizeUserExistCallback(this,
                presenter.mView, AuthorizeUserExistNewToPack.class, phone.getRequestCode(), deviceId));
        presenter.addRequest(request);
    }
}
