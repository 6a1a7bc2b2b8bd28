/*
 * Builds a popup whose only content is a white TextView showing the level-tips string, sized to
 * wrap that text. show() places it below the given anchor, and setOutsideTouchable lets it receive
 * touches outside its bounds.
 */
package com.zalravan.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 头衔等级说明弹窗（PA 语音 / PV 视频）
 */
public class RechargeLevelPopupWindow extends PopupWindow {

    public RechargeLevelPopupWindow(Context context, String chatType) {
        super(context);
        TextView tv = new TextView(context);
        tv.setText(R.string.calls_title_level_tips);
        tv.setBackgroundColor(0xFFFFFFFF);
        setContentView(tv);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
