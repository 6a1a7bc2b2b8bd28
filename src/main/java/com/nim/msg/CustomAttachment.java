/*
 * Message attachment that carries a raw string, sent unchanged as its JSON form.
 */
package com.nim.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 云信自定义消息附件：内容为通知的 XML（Notice.toString()）
 */
public class CustomAttachment implements MsgAttachment {

    public final String content;

    public CustomAttachment(String content) {
        this.content = content;
    }

    @Override
    public String toJson(boolean send) {
        // Returns the same text whether the message is being sent or not.
        return content;
    }

    /** iOS 推送的附加内容 */
    public static java.util.Map<String, Object> buildPushPayload4ios(String senderNickName) {
        java.util.Map<String, Object> payload = new java.util.HashMap<>();
        // The receiving observer reads this "sender" key back as the nickname.
        payload.put("sender", senderNickName);
        return payload;
    }
}
