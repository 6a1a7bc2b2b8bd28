/*
 * Updates the fragment's back-to-top button from rvProvide's scroll position each time a finger
 * lifts from the list.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.MotionEvent;
import android.view.View;

/**
 * 列表触摸抬起时：离开顶部显示“回到顶部”，在顶部则隐藏；不消费事件
 */
class ProvideTouchListener implements View.OnTouchListener {
    final ProvideBaseFragment fragment;

    ProvideTouchListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Checked only at finger lift, so a fling that reaches the top afterwards leaves the
        // button shown until the next lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.ivProvideToTop.setVisibility(fragment.rvProvide.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        }
        // Returning false leaves the event to the list, so scrolling still works.
        return false;
    }
}
