/*
 * ColorDrawable whose only change is an intrinsic width of 20 dp, converted with UIUtil for the
 * fragment's Activity.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.graphics.drawable.ColorDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 消息页标题之间的透明分隔（宽 20dp）
 */
class GuessSubmitListener extends ColorDrawable {
    GuessSubmitListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    final NoticeFragment fragment;

    @Override
    public int getIntrinsicWidth() {
        return UIUtil.dip2px(fragment.getActivity(), 20.0);
    }
}
