/*
 * Agree-button handler for the user agreement dialog: it saves the acceptance, then broadcasts.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.constant.BroadcastActions;

/**
 * 同意用户协议
 */
class UserDealAgreeClickListener implements View.OnClickListener {

    final Activity activity;

    UserDealAgreeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserManager.setUserDealChecked(true);
        // The flag is saved before the broadcast, so receivers that read isUserDealChecked already
        // see true.
        activity.sendBroadcast(new Intent(BroadcastActions.ACTION_USER_DEAL_CHANGED));
    }
}
