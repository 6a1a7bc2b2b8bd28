/*
 * Closes the more popup before passing the clicked view's id to the item listener, so the listener
 * runs with the menu already dismissed.
 */
package com.zalravan.common;

import android.view.View;

class MoreItemViewClickListener implements View.OnClickListener {
    private final MorePopupWindow window;
    private final MorePopupWindow.OnMoreItemClickListener listener;

    MoreItemViewClickListener(MorePopupWindow window, MorePopupWindow.OnMoreItemClickListener listener) {
        this.window = window;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        listener.onMoreItemClick(v.getId());
    }
}
