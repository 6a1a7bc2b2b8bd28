/*
 * Draws a recording wave. updateAmplitude stores a clamped height and, the first time, starts an
 * endless phase animator whose WavePhaseListener feeds setPhase. Each redraw in onDraw builds a
 * path from the current amplitude and phase. stopWave and detaching from the window cancel the
 * animator and flatten the line.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixdarix.knowchat.R;

/**
 * 录音声波：随时间平移的正弦线，振幅跟随音量（updateAmplitude 0..1）；stopWave 后为静止的直线
 */
public class SineWaveView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mAmplitude;
    private float mPhase;
    private ValueAnimator mPhaseAnimator;

    public SineWaveView(Context context) {
        this(context, null);
    }

    public SineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3f);
        mPaint.setColor(ContextCompat.getColor(context, R.color.kc_30C8FA));
    }

    /**
     * 按音量比例（0..1）设置振幅，声波开始移动
     */
    public void updateAmplitude(float factor) {
        // Clamped to 0..1: 1.5 becomes 1 and -0.2 becomes 0.
        mAmplitude = Math.max(0f, Math.min(1f, factor));
        // Only one animator is created, and later calls just change the height; it sweeps 0 to 2π
        // each second, so the wave shifts by one period per second.
        if (mPhaseAnimator == null) {
            mPhaseAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
            mPhaseAnimator.setDuration(1000L);
            mPhaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mPhaseAnimator.setInterpolator(new LinearInterpolator());
            mPhaseAnimator.addUpdateListener(new WavePhaseListener(this));
            mPhaseAnimator.start();
        }
        invalidate();
    }

    /**
     * 停止声波，恢复为直线
     */
    public void stopWave() {
        if (mPhaseAnimator != null) {
            mPhaseAnimator.cancel();
            // Cleared so the next updateAmplitude starts a new animator.
            mPhaseAnimator = null;
        }
        mAmplitude = 0f;
        mPhase = 0f;
        invalidate();
    }

    public float getAmplitude() {
        return mAmplitude;
    }

    void setPhase(float phase) {
        mPhase = phase;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // Leaves room for the stroke: a height of 100 gives a centre of 50 and a peak offset of
        // 47.
        float maxHeight = centerY - mPaint.getStrokeWidth();
        mPath.reset();
        mPath.moveTo(0, centerY);
        // One point every 4 px, so a width of 400 gives 101 points.
        for (int x = 0; x <= width; x += 4) {
            // 两个周期的正弦，两端收窄
            double angle = 4 * Math.PI * x / Math.max(1, width) + mPhase;
            // edge is 0 at both ends and 1 at mid-width, so with width 400 the point at x 100 is
            // scaled by about 0.71; max(1, width) avoids dividing by zero before layout.
            double edge = Math.sin(Math.PI * x / Math.max(1, width));
            mPath.lineTo(x, (float) (centerY + maxHeight * mAmplitude * edge * Math.sin(angle)));
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator when the view leaves the window.
        stopWave();
    }
}
