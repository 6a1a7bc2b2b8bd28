/*
 * Forwards the share dialog's delete action to SVideoPlayFragment.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.activity.discover.invite.ShareDialog;

/**
 * 分享框中点了删除：弹出删除确认框
 */
class ShareDeleteListener implements ShareDialog.OnDeleteListener {

    final SVideoPlayFragment fragment;

    ShareDeleteListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete() {
        // Deletion is not done here; it waits for the user to answer the confirmation dialog.
        fragment.deleteConfirmDialog();
    }
}
