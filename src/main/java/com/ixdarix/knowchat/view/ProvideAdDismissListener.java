/*
 * Whenever an ad dialog closes, this asks the home dialog manager to show its next queued dialog.
 */
package com.ixdarix.knowchat.view;

import android.content.DialogInterface;

import com.ixdarix.knowchat.common.manager.MainDialogManager;

class ProvideAdDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainDialogManager.showNext();
    }
}
