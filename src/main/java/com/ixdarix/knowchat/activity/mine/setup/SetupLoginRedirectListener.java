/*
 * When login is required, starts MainLoginActivity in a fresh task and finishes SetupActivity.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.content.Context;
import android.content.Intent;

import com.ixdarix.knowchat.activity.guard.GuardLoginHelper;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;

class SetupLoginRedirectListener implements GuardLoginHelper.LoginStartListener {
    final SetupActivity activity;

    SetupLoginRedirectListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginRequired(Context context) {
        Intent intent = new Intent(context, MainLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the task's existing activities, so the login
        // screen becomes the task's root and Back cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
