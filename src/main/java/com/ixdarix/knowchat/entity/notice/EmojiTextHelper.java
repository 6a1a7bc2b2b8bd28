/*
 * Wraps the given text unchanged in a SpannableString so emoji show as ordinary characters; null
 * text yields null.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * 含表情的文字：表情为 Unicode 字符，按文字大小原样显示
 */
public class EmojiTextHelper {

    public static CharSequence getEmojiText(Context context, String text, TextView textView) {
        return text == null ? null : new SpannableString(text);
    }
}
