/*
 * Plain text notice between members whose emoji flag comes from the caller instead of being
 * computed. toXml writes the encoded text and the flag as ContainsEmoji 1 or 0, which NoticeDetail
 * turns back into a boolean.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 会员之间的文字通知（如音遇里“喜欢”发给语音主人的话）：文字内容，是否含表情
 */
public class NoticeBodyPersonText extends NoticeBody {

    /** 通知类型 */
    public static final String NOTICE_TYPE = "PersonText";

    public String normalText;
    public boolean isNormalTextContainsEmoji;

    public NoticeBodyPersonText(String normalText, boolean isNormalTextContainsEmoji) {
        this.normalText = normalText;
        this.isNormalTextContainsEmoji = isNormalTextContainsEmoji;
    }

    @Override
    public String getNoticeType() {
        return NOTICE_TYPE;
    }

    @Override
    public String toXml() {
        return "<NormalText>" + TextEncodeUtils.encode(normalText) + "</NormalText>"
                + "<ContainsEmoji>" + (isNormalTextContainsEmoji ? 1 : 0) + "</ContainsEmoji>";
    }
}
