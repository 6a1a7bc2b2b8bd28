/*
 * Popup whose only content is a white copy label on a dark translucent background. The caller sets
 * the text with setContent and then calls show. A tap on the label dismisses the popup and passes
 * that text to the listener.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DensityUtils;

/**
 * 动态内容的上下文菜单：复制
 */
public class ContextMenuPopup extends PopupWindow {

    private String mContent;

    public interface OnMenuItemClickListener {
        void onCopy(String content);
    }

    public ContextMenuPopup(Context context, final OnMenuItemClickListener listener) {
        // The final true makes the popup focusable, so with the background set below it closes on
        // a touch outside.
        super(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvCopy = (TextView) getContentView();
        // Example: 10dp gives 20dp of padding left and right and 10dp top and bottom.
        int padding = DensityUtils.dp2px(context, 10);
        tvCopy.setPadding(padding * 2, padding, padding * 2, padding);
        tvCopy.setTextColor(Color.WHITE);
        tvCopy.setText(R.string.dynamic_copy);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));
        tvCopy.setOnClickListener(v -> {
            dismiss();
            // Dismiss first, then report the content last given to setContent; that is null if
            // none was set.
            listener.onCopy(mContent);
        });
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * 在 anchor 上方弹出
     *
     * @param menuType 菜单类型：现只有动态文字 "Content"，菜单只有复制
     */
    public void show(View anchor, String menuType) {
        // Example: a 300 by 90 anchor gives offsets 100 and -90, which lifts the popup by the
        // anchor's height from its usual place below the anchor.
        showAsDropDown(anchor, anchor.getWidth() / 3, -anchor.getHeight());
    }
}
