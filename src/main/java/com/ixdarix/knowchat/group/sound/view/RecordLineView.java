/*
 * Draws a horizontal wave line across its width from two quadratic curves per wavelength, and
 * makes it flow sideways by animating translateRatio from 0 to 1 forever. controlRatio sets the
 * wave height; flatten and fadeOut lower it. Both ratios are driven through their setters by
 * ObjectAnimator property names, so renaming those setters breaks the animations. onSizeChanged
 * sets the wave count and vertical centre, so a wave drawn before the first layout has none to
 * span.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public class RecordLineView extends View {

    //正弦曲线的长度
    private float wavelength = 600;

    private float width;
    private float height;
    private float centerY;

    //波峰个数
    private int pointCount;
    //正弦曲线的幅度比例
    private float controlRatio;
    //整个波形移动偏移量
    private float translateRatio;


    private Path path = new Path();
    private PointF point = new PointF();
    private Paint paint;
    /**
     * The animator is kept so startFlow can cancel an earlier loop and the window callbacks can
     * stop and restart it.
     */
    private ObjectAnimator flowAnimator;

    public RecordLineView(Context context) {
        this(context, null);
    }

    public RecordLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerY = height / 2f;

        //波峰
        pointCount = (int) Math.ceil(width / wavelength);
        // Starting one wavelength left of the view, plus one extra wave in buildPath, keeps the
        // whole width covered for every shift from 0 to 1. Example: width 1080 gives pointCount 2,
        // so three waves span -600..1200 at ratio 0 and 0..1800 at ratio 1.
        point.set(-wavelength, centerY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildPath();
        canvas.drawPath(path, paint);
    }

    private void buildPath() {
        path.reset();
        float pointWidth = wavelength;
        // The shape repeats every wavelength, so the jump from ratio 1 back to 0 on each repeat
        // draws the same line and the flow looks continuous.
        float startX = point.x + translateRatio * wavelength;
        path.moveTo(startX, point.y);

        for (int i = 0; i < pointCount + 1; i++) {
            addWave(i * pointWidth + startX);
        }
    }

    private void addWave(float startX) {
        float pointWidth = wavelength;
        // The control offset is half a wavelength times controlRatio: 300 * 0.6 = 180 px at the
        // start of fadeOut, 15 px after flatten, and 0, a straight line, by default.
        float converY = pointWidth / 2 * controlRatio;

        // The first half bends toward larger y, downward on screen, and the second toward smaller
        // y. Both meet centerY at the half and full wavelength.
        path.quadTo(startX + pointWidth / 4, centerY + converY, startX + pointWidth / 2, centerY);
        path.quadTo(startX + pointWidth * 3 / 4, centerY - converY, startX + pointWidth, centerY);
    }

    public void setControlRatio(float controlRatio) {
        // This setter does not invalidate, so a new height shows on the next redraw, such as the
        // next flow frame.
        this.controlRatio = controlRatio;
    }

    public float getControlRatio() {
        return controlRatio;
    }

    public void setTranslateRatio(float translateRatio) {
        this.translateRatio = translateRatio;
        // ObjectAnimator calls this through the "translateRatio" property on every frame, and each
        // call makes onDraw rebuild the path at the new shift.
        invalidate();//重绘区域，调用onDraw
    }

    public float getTranslateRatio() {
        return translateRatio;
    }

    /**
     * 循环平移属性动画
     */
    public void startFlow() {
        if (flowAnimator != null) {
            // Cancelling first means two animators never drive translateRatio at once.
            flowAnimator.cancel();
        }
        flowAnimator = ObjectAnimator.ofFloat(this, "translateRatio", 0f, 1f);
        flowAnimator.setDuration(1000);
        flowAnimator.setInterpolator(new LinearInterpolator());
        flowAnimator.setRepeatMode(ValueAnimator.RESTART);
        // -1 is ValueAnimator.INFINITE, so the one-second shift repeats until cancelled.
        flowAnimator.setRepeatCount(-1);
        flowAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled animator reports not started, so reattaching resumes a flow that
        // onDetachedFromWindow stopped.
        if (flowAnimator != null && !flowAnimator.isStarted()) {
            flowAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (flowAnimator != null) {
            flowAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 将正弦曲线压成接近直线
     */
    public void flatten() {
        setControlRatio(0.05f);
    }

    /**
     * 属性动画：正弦曲线的幅度/波形图渐渐没掉
     */
    public void fadeOut() {
        new Random().nextInt(100);
        // The "controlRatio" property calls setControlRatio from 0.6 down to 0 over one second,
        // speeding up toward the end.
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this, "controlRatio", 60 / 100f, 0f);
        fadeOutAnimator.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimator.setDuration(1000);
        fadeOutAnimator.start();
    }
}
