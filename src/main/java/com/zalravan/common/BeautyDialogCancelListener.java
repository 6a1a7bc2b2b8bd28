/*
 * When the beauty dialog is cancelled, sets the video fragment's bottom menu alpha back to 1,
 * undoing the 0 set by BeautyDialogShowListener.
 */
package com.zalravan.common;

import android.content.DialogInterface;

class BeautyDialogCancelListener implements DialogInterface.OnCancelListener {
    private final NimVideoCallingFragment fragment;

    BeautyDialogCancelListener(NimVideoCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.alphaBottomMenu(1);
    }
}
