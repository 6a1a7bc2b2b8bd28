/*
 * Tap handler for RechargeDialog: it dismisses the dialog, then starts RechargeActivity from the
 * activity the dialog was built with.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;

class RechargeGoClickListener implements View.OnClickListener {
    private final RechargeDialog dialog;
    private final Activity activity;

    RechargeGoClickListener(RechargeDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the prompt is gone when the user comes back from recharging.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }
}
