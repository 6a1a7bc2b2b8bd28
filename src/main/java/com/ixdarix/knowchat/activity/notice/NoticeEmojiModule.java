/*
 * Fills itself with one clickable TextView per entry of a fixed emoji list and passes the tapped
 * emoji to a listener. The views are built only in setEventListener, not in the constructor, so
 * the panel stays empty until a listener is set.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表情面板：一排 Unicode 表情，点击交给监听者插入
 */
public class NoticeEmojiModule extends LinearLayout {

    public interface EventListener {
        void onEmojiClick(String emoji);
    }

    /**
     * Seven strings; their order here is the order in which they are laid out.
     */
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE22", "\uD83D\uDC4D", "\uD83C\uDF39"};

    public NoticeEmojiModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(EventListener listener) {
        // Every call rebuilds all children, so setting a new listener replaces the old views
        // instead of appending duplicates.
        removeAllViews();
        for (String emoji : EMOJIS) {
            TextView tv = new TextView(getContext());
            tv.setText(emoji);
            tv.setPadding(16, 16, 16, 16);
            // Each view gets its own EmojiClickListener holding the listener and that view's
            // emoji.
            tv.setOnClickListener(new EmojiClickListener(listener, emoji));
            addView(tv);
        }
    }
}
