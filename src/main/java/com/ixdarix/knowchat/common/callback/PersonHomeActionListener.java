/*
 * Called by CallPermissionResultConsumer once the needed permissions are granted, with one method
 * for each call type.
 */
package com.ixdarix.knowchat.common.callback;

/**
 * 个人主页通话入口：权限通过后进入视频/语音通话流程
 */
public interface PersonHomeActionListener {

    void onEnterVideo();

    void onEnterAudio();
}
