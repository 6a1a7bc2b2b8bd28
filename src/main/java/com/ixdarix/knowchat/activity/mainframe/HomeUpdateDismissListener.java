/*
 * When the home update dialog closes, asks MainDialogManager to show the next queued item, unless
 * the dialog reports that an update is in progress.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.DialogInterface;

import com.ixdarix.knowchat.common.manager.MainDialogManager;
import com.ixdarix.knowchat.view.UpdateDialog;

class HomeUpdateDismissListener implements DialogInterface.OnDismissListener {
    HomeUpdateDismissListener(HomeUpdateCallback homeUpdateCallback, UpdateDialog dialog) {
        this.homeUpdateCallback = homeUpdateCallback;
        this.dialog = dialog;
    }

    final HomeUpdateCallback homeUpdateCallback;
    final UpdateDialog dialog;
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Checks the stored UpdateDialog rather than the DialogInterface argument, because
        // isUpdating is only available on UpdateDialog.
        if (!this.dialog.isUpdating()) {
            MainDialogManager.showNext();
        }
    }
}
