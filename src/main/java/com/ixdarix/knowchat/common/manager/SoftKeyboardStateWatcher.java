/*
 * Registers itself in the constructor as a global-layout listener on the root view. On every
 * layout pass it compares the window's visible bottom with the full root height to detect the soft
 * keyboard opening or closing. Only one listener is kept, and a later add replaces it.
 */
package com.ixdarix.knowchat.common.manager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出、收起的监听：按根视图可见区域高度的变化判断
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface CallingSoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View mRootView;
    private CallingSoftKeyboardListener mListener;
    private boolean mOpened;

    public SoftKeyboardStateWatcher(View rootView) {
        mRootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(CallingSoftKeyboardListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        // For example, a 1920 px root with a visible bottom of 1100 gives 820, which is reported
        // as the keyboard height. mOpened makes each transition fire once, and a difference of
        // exactly 100 changes nothing.
        int heightDiff = mRootView.getRootView().getHeight() - r.bottom;
        if (!mOpened && heightDiff > 100) {
            mOpened = true;
            if (mListener != null) mListener.onSoftKeyboardOpened(heightDiff);
        } else if (mOpened && heightDiff < 100) {
            mOpened = false;
            if (mListener != null) mListener.onSoftKeyboardClosed();
        }
    }
}
