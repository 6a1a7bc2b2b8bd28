package com.ixdarix.knowchat.group.invite;

/**
 * AnimEndCallback:动画结束回调
 */

public interface AnimEndCallback {

    /**
     * 动画结束回调
     */
    void onFinished();
}
