/*
 * Pause choice on the mobile-data warning: stops the player if there is one and shows the pause
 * icon at full opacity.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

/**
 * 非WiFi提示框：暂停播放（显示暂停图标，点击画面后重新准备播放）
 */
class PauseChoiceListener implements View.OnClickListener {

    final SVideoPlayFragment fragment;

    PauseChoiceListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The player may not exist yet, in which case only the icon changes.
        if (fragment.aliyunVodPlayer != null) {
            fragment.aliyunVodPlayer.stop();
        }
        fragment.ivVideoPause.setAlpha(1.0f);
    }
}
