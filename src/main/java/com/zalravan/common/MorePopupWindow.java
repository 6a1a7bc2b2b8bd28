/*
 * A popup holding two text items whose view ids also serve as item codes.
 * setOnMoreItemClickListener gives every child a MoreItemViewClickListener, which dismisses the
 * popup and forwards the id, so the items react only after a listener is set. show drops the popup
 * below an anchor view.
 */
package com.zalravan.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 视频通话“更多”菜单：美颜、举报
 */
public class MorePopupWindow extends PopupWindow {

    public interface OnMoreItemClickListener {
        void onMoreItemClick(int item);
    }

    public MorePopupWindow(Context context, boolean isDialer) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.addView(item(context, R.id.tv_more_beauty, R.string.calls_more_beauty));
        layout.addView(item(context, R.id.tv_more_report, R.string.calls_more_report));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    private static TextView item(Context context, int id, int text) {
        TextView item = new TextView(context);
        item.setId(id);
        item.setText(text);
        // The padding values are in pixels, the unit setPadding takes.
        item.setPadding(30, 20, 30, 20);
        return item;
    }

    public void setOnMoreItemClickListener(final OnMoreItemClickListener listener) {
        ViewGroup layout = (ViewGroup) getContentView();
        // Calling this again replaces each child's click handler rather than adding a second one.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setOnClickListener(new MoreItemViewClickListener(this, listener));
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
