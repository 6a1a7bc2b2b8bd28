/*
 * Closes the emoji panel when a finger lifts in the input box while the panel is showing, by
 * calling the fragment's toggle; returning false passes the touch on, so the input still gets
 * focus and cursor placement.
 */
package com.zalravan.common;

import android.view.MotionEvent;
import android.view.View;

/** 点输入框时收起表情面板 */
class NoticeEditTouchListener implements View.OnTouchListener {
    private final NoticeInVideoCallFragment fragment;

    NoticeEditTouchListener(NoticeInVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.mEmojiLayout.getVisibility() == View.VISIBLE) {
            fragment.showOrHideEmojiLayout();
        }
        return false;
    }
}
