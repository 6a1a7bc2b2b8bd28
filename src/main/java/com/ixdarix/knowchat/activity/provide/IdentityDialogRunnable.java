/*
 * UI-thread runnable that asks the bridge's activity to show the identity dialog, passing the
 * bridge on to the dialog's buttons.
 */
package com.ixdarix.knowchat.activity.provide;

class IdentityDialogRunnable implements Runnable {
    final HonorQueryWebviewActivity.HonorQueryWebviewBridge host;

    IdentityDialogRunnable(HonorQueryWebviewActivity.HonorQueryWebviewBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showIdentityDialog(host);
    }
}
