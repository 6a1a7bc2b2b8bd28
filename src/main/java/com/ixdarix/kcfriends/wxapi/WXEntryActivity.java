/*
 * Forwards WeChat login authorization responses to LoginAuthHelper, then lets the Umeng callback
 * base class handle the response as usual.
 */
package com.ixdarix.kcfriends.wxapi;

import com.ixdarix.knowchat.group.login.main.LoginAuthHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调
 */
public class WXEntryActivity extends WXCallbackActivity {

    /**
     * 微信登录的授权结果交给登录入口
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            LoginAuthHelper.sendAuthResult(this, (SendAuth.Resp) resp);
        }
        // Runs for every response, whether or not it was an authorization.
        super.onResp(resp);
    }
}
