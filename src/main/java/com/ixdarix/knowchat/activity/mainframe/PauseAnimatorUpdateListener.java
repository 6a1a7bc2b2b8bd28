/*
 * Handles a tap on the global acquire entry by opening an AcquireDialog for the tapped
 * AcquireInfo. It does nothing when the home fragment declines or when a dialog is already
 * showing.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.activity.acquire.AcquireDialog;
import com.ixdarix.knowchat.activity.acquire.GlobalAcquireView;
import com.ixdarix.knowchat.entity.AcquireInfo;

/**
 * 全局抢聊入口点击：女性会员且不在抢聊页时弹出抢聊对话框
 */
class PauseAnimatorUpdateListener implements GlobalAcquireView.OnAcquireListener {
    final MainFrameActivity activity;

    PauseAnimatorUpdateListener(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    public void onAcquire(AcquireInfo acquireInfo) {
        // The home fragment decides whether the dialog may appear at all; false returns here
        // without touching the current dialog.
        if (!activity.homeFragment.showGlobalAcquireDialog()) {
            return;
        }
        // Keeping the dialog in the activity's acquireManager field allows at most one visible
        // dialog. A dismissed dialog is replaced by a new instance.
        if (activity.acquireManager != null && activity.acquireManager.isShowing()) {
            return;
        }
        activity.acquireManager = new AcquireDialog(activity, acquireInfo);
        activity.acquireManager.show();
    }
}
