/*
 * Routes the two broadcasts the login start screen registers for. An agreement change redraws the
 * checkbox, and a WeChat auth result is handed with its intent to the activity's auth helper. Any
 * other action is ignored.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdarix.knowchat.constant.BroadcastActions;

/**
 * 登录入口的广播：用户协议勾选变化、微信授权结果
 */
class MainLoginReceiver extends BroadcastReceiver {

    final MainLoginActivity activity;

    MainLoginReceiver(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BroadcastActions.ACTION_USER_DEAL_CHANGED.equals(action)) {
            activity.onUpdateUserDeal();
        } else if (LoginAuthHelper.ACTION_WX_AUTH_RESULT.equals(action)) {
            activity.mAuthHelper.onAuthResult(intent);
        }
    }
}
