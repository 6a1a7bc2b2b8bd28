// Stand-in for NetEase AVChat SDK (com.netease.nimlib.sdk.avchat.AVChatManager):
// binds the local and remote renderers of a call; no video is produced, so they stay blank. Speaker and
// microphone switches are only remembered.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;

import java.util.HashMap;
import java.util.Map;

public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    private AVChatTextureViewRenderer mLocalRender;
    private final Map<String, AVChatTextureViewRenderer> mRemoteRenders = new HashMap<>();
    private boolean mSpeaker;
    private boolean mLocalAudioMuted;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** 绑定本地画面的渲染 view；scalingType 为缩放方式 */
    public boolean setupLocalVideoRender(AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        mLocalRender = render;
        return true;
    }

    /** 绑定某个帐号的远端画面渲染 view */
    public boolean setupRemoteVideoRender(String account, AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        if (render == null) {
            mRemoteRenders.remove(account);
        } else {
            mRemoteRenders.put(account, render);
        }
        return true;
    }

    /** 扬声器开关 */
    public void setSpeaker(boolean speaker) {
        mSpeaker = speaker;
    }

    public boolean speakerEnabled() {
        return mSpeaker;
    }

    /** 本地麦克风静音 */
    public void muteLocalAudio(boolean mute) {
        mLocalAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return mLocalAudioMuted;
    }
}
