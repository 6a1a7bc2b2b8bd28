/*
 * Text sent to the other side during a call, under type PersonNoticeCall; toXml writes the encoded
 * text in a single NormalText element.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

import java.lang.ref.WeakReference;

/**
 * 通话中发给对方的文字：文字内容，是否含表情（表情文字缓存在 normalTextSpannableStr）
 */
public class NoticeBodyPersonNoticeCall extends NoticeBody {

    public static final String NOTICE_TYPE = "PersonNoticeCall";

    public String normalText;
    public boolean isNormalTextContainsEmoji;
    public WeakReference<CharSequence> normalTextSpannableStr;

    public NoticeBodyPersonNoticeCall(String normalText) {
        this.normalText = normalText;
        // Example: "hi😀" has length 4 but 3 code points, so the flag is true. Only characters
        // outside the Basic Multilingual Plane count, and a null text throws.
        this.isNormalTextContainsEmoji = normalText.codePointCount(0, normalText.length()) < normalText.length();
    }

    @Override
    public String getNoticeType() {
        return NOTICE_TYPE;
    }

    @Override
    public String toXml() {
        return "<NormalText>" + TextEncodeUtils.encode(normalText) + "</NormalText>";
    }
}
