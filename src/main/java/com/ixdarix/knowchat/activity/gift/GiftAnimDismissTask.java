/*
 * A delayed task that closes a gift animation dialog if it is still showing.
 */
package com.ixdarix.knowchat.activity.gift;

class GiftAnimDismissTask implements Runnable {
    private final GiftAnimDialog dialog;

    GiftAnimDismissTask(GiftAnimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
