/*
 * Receives WeChat SDK callbacks and, for responses of type 5, broadcasts the error code under
 * ACTION_WX_PAY_RESULT and closes itself. The API object is created in onCreate and reused for
 * later intents, so onNewIntent depends on onCreate having run first.
 */
package com.ixdarix.kcfriends.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.AppConfig;
import com.ixdarix.knowchat.constant.BroadcastActions;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are neither broadcast nor close the activity.
        if (resp.getType() == 5 ) {
            Intent intent = new Intent(BroadcastActions.ACTION_WX_PAY_RESULT);
            intent.putExtra("errCode", resp.errCode);
            sendBroadcast(intent);
            finish();
        }
    }
}
