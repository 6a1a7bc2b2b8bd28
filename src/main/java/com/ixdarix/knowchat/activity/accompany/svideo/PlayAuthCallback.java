/*
 * Result of renewing the play authorization after a player error: success prepares the video
 * again, failure shows a toast carrying the original error code.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.PlayAuthManager;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 播放鉴权过期后重新获取鉴权：成功则重新准备播放
 */
class PlayAuthCallback implements PlayAuthManager.PlayAuthListener {

    final VideoErrorListener listener;
    final int errorCode;

    PlayAuthCallback(VideoErrorListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void onPlayAuth(boolean success) {
        if (success) {
            listener.fragment.prepareVideo();
        } else {
            // The code is appended after an underscore: errorCode 7 gives a toast ending in _7.
            ToastUtils.show(listener.fragment.mContext, "视频播放失败_" + errorCode);
        }
    }
}
