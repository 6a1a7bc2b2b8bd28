/*
 * Opens the fixed help URL in the in-app browser activity, using the activity captured at
 * construction rather than the clicked view's context.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;
import android.view.View;

import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 通话失败弹框的说明入口：打开帮助页
 */
class CallFailRuleClickListener implements View.OnClickListener {

    final Activity activity;

    CallFailRuleClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseBrowserH5Activity.start(activity, ServerAddress.HELP_URL);
    }
}
