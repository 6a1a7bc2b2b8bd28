/*
 * Reject button of the review controls; its click does nothing, as the class comment says no
 * request is sent.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

/**
 * 审核按钮“不通过”（审核接口不明，按钮默认隐藏，点击不发请求）
 */
class NotPassClickListener implements View.OnClickListener {

    final SVideoPlayFragment fragment;

    NotPassClickListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
