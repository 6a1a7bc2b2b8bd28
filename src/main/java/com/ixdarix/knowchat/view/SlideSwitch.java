/*
 * A two-state switch drawn as a rounded track with a circular knob, using integer states 100 and
 * 0. User clicks flip the state and notify the listener. turnOn, turnOff and resetState change the
 * state silently, and mLastState lets the caller undo a click.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：状态 100 为开，0 为关。只有用户点击才回调监听器，resetState 退回点击前的状态
 */
public class SlideSwitch extends View implements View.OnClickListener {

    public static final int STATE_ON = 100;
    public static final int STATE_OFF = 0;

    public interface OnSwitchChangedListener {
        void onSwitchChanged(int state);
    }

    private int mState = STATE_OFF;
    /**
     * The state before the latest click. setState also writes it, so after a programmatic change
     * resetState has nothing to undo.
     */
    private int mLastState = STATE_OFF;
    private OnSwitchChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(this);
    }

    public void setSwitchChangeListener(OnSwitchChangedListener listener) {
        mListener = listener;
    }

    public void turnOn() {
        setState(STATE_ON);
    }

    public void turnOff() {
        setState(STATE_OFF);
    }

    public boolean isOn() {
        return mState == STATE_ON;
    }

    /**
     * 退回到上一次点击之前的状态
     */
    public void resetState() {
        setState(mLastState);
    }

    private void setState(int state) {
        mState = state;
        mLastState = state;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // Saves the old state first. For example, a click on an off switch stores 0 here, sets 100
        // and reports 100; resetState then returns the switch to 0.
        mLastState = mState;
        mState = mState == STATE_ON ? STATE_OFF : STATE_ON;
        invalidate();
        if (mListener != null) {
            mListener.onSwitchChanged(mState);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(isOn() ? Color.parseColor("#FF5A8C") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob's center sits half the height in from the right end when on, or from the left
        // end when off. Its radius is two pixels less than half the height.
        float cx = isOn() ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, mPaint);
    }
}
