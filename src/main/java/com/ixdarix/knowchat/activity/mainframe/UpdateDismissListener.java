/*
 * When ProvideFragment's update dialog closes, calls MainDialogManager.showNext so the next queued
 * item appears, unless the dialog reports an update in progress.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.DialogInterface;

import com.ixdarix.knowchat.common.manager.MainDialogManager;
import com.ixdarix.knowchat.view.UpdateDialog;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
    UpdateDismissListener(ProvideUpdateCallback updateCallback, UpdateDialog dialog) {
        this.updateCallback = updateCallback;
        this.dialog = dialog;
    }

    final ProvideUpdateCallback updateCallback;
    final UpdateDialog dialog;
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Uses the stored UpdateDialog because the DialogInterface parameter does not expose
        // isUpdating.
        if (!this.dialog.isUpdating()) {
            MainDialogManager.showNext();
        }
    }
}
