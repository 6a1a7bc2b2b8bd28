// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): makes messages to send.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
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

    /** 语音消息：录音文件和时长（毫秒）在 AudioAttachment 里 */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, java.io.File file, long duration) {
        return new MessageImpl(sessionId, sessionType, MsgTypeEnum.audio, null, new AudioAttachment(file.getAbsolutePath(), duration));
    }

    /** 位置消息：经纬度和地址在 LocationAttachment 里 */
    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double lat, double lng, String addr) {
        return new MessageImpl(sessionId, sessionType, MsgTypeEnum.location, null, new LocationAttachment(lat, lng, addr));
    }
}
