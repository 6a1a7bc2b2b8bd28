/*
 * When the beauty dialog shows, sets the video fragment's bottom menu alpha to 0;
 * BeautyDialogCancelListener restores it to 1 on cancel.
 */
package com.zalravan.common;

import android.content.DialogInterface;

class BeautyDialogShowListener implements DialogInterface.OnShowListener {
    private final NimVideoCallingFragment fragment;

    BeautyDialogShowListener(NimVideoCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        fragment.alphaBottomMenu(0);
    }
}
