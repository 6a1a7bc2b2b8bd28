/*
 * Small-wish notice for video calls: toXml writes the encoded code and text as Code and Text
 * elements under type SmallHope, and getNotifyContentText formats the wish text into the
 * calls_xyq_push string resource.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 视频通话里的小心愿：编号、文字
 */
public class NoticeBodySmallHope extends NoticeBody {

    public static final String NOTICE_TYPE = "SmallHope";

    public String code;
    public String text;

    public NoticeBodySmallHope(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getNotifyContentText(Context context) {
        return context.getString(R.string.calls_xyq_push, text);
    }

    @Override
    public String getNoticeType() {
        return NOTICE_TYPE;
    }

    @Override
    public String toXml() {
        return "<Code>" + TextEncodeUtils.encode(code) + "</Code><Text>" + TextEncodeUtils.encode(text) + "</Text>";
    }
}
