/*
 * A styled text banner whose visibility follows the AcquireInfo passed to setData. Clicks go
 * through GlobalAcquireClickListener to the registered OnAcquireListener.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ixdarix.knowchat.entity.AcquireInfo;

/**
 * 全局抢聊入口：有人求聊时显示人数与提示，点击回调 OnAcquireListener；没有时隐藏
 */
public class GlobalAcquireView extends TextView {

    public interface OnAcquireListener {
        void onAcquire(AcquireInfo acquireInfo);
    }

    OnAcquireListener mListener;
    /**
     * Kept even when the banner is hidden, so getData returns exactly what was passed, including
     * null or a zero-count info.
     */
    AcquireInfo mAcquireInfo;

    public GlobalAcquireView(Context context) {
        this(context, null);
    }

    public GlobalAcquireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFF4081);
        setTextColor(0xFFFFFFFF);
        // The padding values are raw pixels, not dp.
        setPadding(24, 12, 24, 12);
        // The click listener reads mListener and mAcquireInfo at click time, so both can be set in
        // any order after construction.
        setOnClickListener(new GlobalAcquireClickListener(this));
    }

    public void setOnAcquireListener(OnAcquireListener listener) {
        mListener = listener;
    }

    public void setData(AcquireInfo acquireInfo) {
        mAcquireInfo = acquireInfo;
        // A count of zero or less hides the banner. For example, acquireCount 0 hides it, while 3
        // shows acquireText.
        if (acquireInfo == null || acquireInfo.acquireCount <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(acquireInfo.acquireText);
        setVisibility(VISIBLE);
    }

    public AcquireInfo getData() {
        return mAcquireInfo;
    }
}
