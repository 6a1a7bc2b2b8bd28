/*
 * Marks the video as prepared and starts playback only if the page is visible and not paused;
 * otherwise it only records readiness.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 视频播放加载完毕监听
 * */
class VideoPreparedListener implements IAliyunVodPlayer.OnPreparedListener {

    final SVideoPlayFragment fragment;

    VideoPreparedListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared() {
        if (fragment.isDetached()) return;
        // Set before the visibility checks, so readiness is recorded even when playback does not
        // start here.
        fragment.isPrepared = true;
        // With mType set, visibility is checked through the parent fragment's hint and the
        // grandparent's hidden state; otherwise isVisibleUser alone decides.
        if(StringUtils.isNotEmpty(fragment.mType)){
            if (fragment.getUserVisibleHint() && !fragment.isPause && fragment.getParentFragment()!=null && fragment.getParentFragment().getUserVisibleHint()){
                if(!fragment.getParentFragment().getParentFragment().isHidden()){
                    fragment.aliyunVodPlayer.start();
                }
            }
        }else {
            if (fragment.isVisibleUser && !fragment.isPause) {
                fragment.aliyunVodPlayer.start();
            }
        }
    }
}
