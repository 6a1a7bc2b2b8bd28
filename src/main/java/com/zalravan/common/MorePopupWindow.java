package com.zalravan.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 视频通话“更多”菜单：美颜
 */
public class MorePopupWindow extends PopupWindow {

    public interface OnMoreItemClickListener {
        void onMoreItemClick(int item);
    }

    public MorePopupWindow(Context context, boolean isDialer) {
        super(context);
        TextView beauty = new TextView(context);
        beauty.setId(R.id.tv_more_beauty);
        beauty.setText(R.string.calls_more_beauty);
        beauty.setBackgroundColor(0xFFFFFFFF);
        setContentView(beauty);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setOnMoreItemClickListener(final OnMoreItemClickListener listener) {
        getContentView().setOnClickListener(new MoreItemViewClickListener(this, listener));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
