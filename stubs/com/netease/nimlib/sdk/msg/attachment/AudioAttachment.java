// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.AudioAttachment): a voice
// message's recording file and its length in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment implements MsgAttachment {

    private final String path;
    private final long duration;

    public AudioAttachment(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"path\":\"" + path + "\",\"dur\":" + duration + "}";
    }
}
