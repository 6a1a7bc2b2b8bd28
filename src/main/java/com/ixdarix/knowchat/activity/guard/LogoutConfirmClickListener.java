/*
 * Holds the Activity and listener from GuardLoginHelper.verify and runs them when the user
 * confirms.
 */
package com.ixdarix.knowchat.activity.guard;

import android.app.Activity;
import android.view.View;

import com.ixdarix.knowchat.common.manager.UserManager;

/**
 * 确认退出账号：清除本地登录信息，转到登录页
 */
class LogoutConfirmClickListener implements View.OnClickListener {

    private final Activity activity;
    private final GuardLoginHelper.LoginStartListener listener;

    LogoutConfirmClickListener(Activity activity, GuardLoginHelper.LoginStartListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Logout comes first so the login screen opened next starts without the old session.
        UserManager.logout();
        listener.onLoginRequired(activity);
    }
}
