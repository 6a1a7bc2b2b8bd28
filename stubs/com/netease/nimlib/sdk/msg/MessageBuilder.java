// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): makes messages to send.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new MessageImpl(sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new MessageImpl(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    /** 语音消息；这里的内容为录音文件路径（duration 毫秒不保存） */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, java.io.File file, long duration) {
        return new MessageImpl(sessionId, sessionType, MsgTypeEnum.audio, file.getAbsolutePath(), null);
    }

    /** 位置消息；这里的内容为地址（经纬度不保存） */
    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double lat, double lng, String addr) {
        return new MessageImpl(sessionId, sessionType, MsgTypeEnum.location, addr, null);
    }
}
