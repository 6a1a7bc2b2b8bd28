/*
 * Continue choice on the mobile-data warning: sets a static flag on ServerAddress that lasts as
 * long as the process, so per the class comment the warning is not shown again in this run.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 非WiFi提示框：继续播放，本次运行不再提示
 */
class ContinuePlayListener implements View.OnClickListener {

    final SVideoPlayFragment fragment;

    ContinuePlayListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ServerAddress.allowMobileData = true;
    }
}
