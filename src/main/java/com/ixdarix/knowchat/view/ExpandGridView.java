/*
 * A GridView that measures tall enough to show every row, for use inside a scrolling parent. A
 * listener decides what happens to touches that land outside any cell.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 展开全部行的GridView（放在列表项中，不自己滚动）；点到格子以外的空白处时交给监听决定是否消费
 */
public class ExpandGridView extends GridView {

    private OnTouchInvalidPositionListener mTouchInvalidPositionListener;

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent 事件动作
         * @return true 消费该事件，false 交给父视图
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPositionListener = listener;
    }

    /**
     * A huge AT_MOST height makes GridView lay out all rows. The value is shifted right by two
     * because the top two bits of a MeasureSpec hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不设上限，所有行都显示
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This path runs only with a listener set and the view enabled. A touch point that maps to
        // no cell goes to the listener, and its return value replaces GridView's own handling.
        if (mTouchInvalidPositionListener != null && isEnabled()
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            return mTouchInvalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }
}
