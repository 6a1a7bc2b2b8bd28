// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.MsgAttachment): the body of a
// custom message, serialised with toJson.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}
