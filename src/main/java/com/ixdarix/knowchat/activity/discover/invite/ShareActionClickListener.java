/*
 * Forwards clicks on the panel's action rows and its cancel button to ShareDialog.onActionClick,
 * which tells them apart by the clicked view.
 */
package com.ixdarix.knowchat.activity.discover.invite;

import android.view.View;

/**
 * 分享面板下排（举报、拉黑、删除）与取消
 */
class ShareActionClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareActionClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onActionClick(v);
    }
}
