/*
 * Cancel button of the delete confirmation; its click does nothing, and per the class comment the
 * dialog closes itself.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

/**
 * 删除确认框：取消（对话框自行关闭）
 */
class CancelDeleteListener implements View.OnClickListener {

    final SVideoPlayFragment fragment;

    CancelDeleteListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
