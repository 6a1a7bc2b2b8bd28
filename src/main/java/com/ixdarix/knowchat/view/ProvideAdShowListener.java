/*
 * Once the ad dialog is actually on screen, this records it as shown through the dialog's
 * markShown.
 */
package com.ixdarix.knowchat.view;

import android.content.DialogInterface;

class ProvideAdShowListener implements DialogInterface.OnShowListener {
    final ProvideAdDialog dialog;

    ProvideAdShowListener(ProvideAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.markShown();
    }
}
