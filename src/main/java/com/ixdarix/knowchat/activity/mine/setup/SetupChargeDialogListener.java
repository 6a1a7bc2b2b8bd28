/*
 * Shows a ChargeSettingDialog for one charge type when asked. The dialog is built from the charge
 * grades, reminder text and reminder jump type of the BasicIntervalToPack given at construction.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.network.topack.BasicIntervalToPack;
import com.ixdarix.knowchat.view.ChargeSettingDialog;
import com.ixdarix.knowchat.view.NotPassClickListener;

class SetupChargeDialogListener implements NotPassClickListener.OnChargeClickListener {
    final SetupActivity activity;
    final String typeKey;
    final BasicIntervalToPack interval;

    SetupChargeDialogListener(SetupActivity activity, String typeKey, BasicIntervalToPack interval) {
        this.activity = activity;
        this.typeKey = typeKey;
        this.interval = interval;
    }

    @Override
    public void showChargeDialog() {
        // Each call creates and shows a new dialog instance rather than reusing one.
        ChargeSettingDialog dialog = new ChargeSettingDialog(activity, typeKey, interval.getChargeGrades(), interval.getRemindText(), interval.getRemindJumpType());
        dialog.show();
    }
}
