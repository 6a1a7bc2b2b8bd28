/*
 * Reacts to player errors only while the play fragment is attached and visible: error 4002 or 4017
 * requests fresh play authorization, and any other code shows a toast containing the code.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.ixdarix.knowchat.entity.PlayAuthManager;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 视频播放报错监听
 * */
class VideoErrorListener implements IAliyunVodPlayer.OnErrorListener {

    final SVideoPlayFragment fragment;

    VideoErrorListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int arg0, int arg1, String msg) {
        // Errors on a detached or hidden page are ignored, so off-screen pages raise no toasts.
        if (!fragment.isDetached()){
            if (fragment.isVisibleUser) {
                if(arg0 == 4002 || arg0 == 4017){//点击视频播放获取小视频播放对象鉴权过期
                    // PlayAuthCallback receives both this listener and the original error code.
                    PlayAuthManager.getInstance().requestPlayAuth(fragment.mContext,fragment.memberID,new PlayAuthCallback(this,arg0));
                }else {
                    ToastUtils.show(fragment.mContext, "视频播放失败_" + arg0);
                }
            }
        }
    }
}
