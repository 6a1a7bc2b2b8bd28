/*
 * Shows the like effect. playLikeAnim runs an overshooting 0-to-1 animator, and its
 * LikeProgressListener passes each value to setProgress. onDraw then draws a heart at the view
 * centre that grows and fades as progress rises.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.ixdarix.knowchat.R;

/**
 * 喜欢动画：唱片中心弹出一颗心，放大后淡出；结束时回调传入的监听
 */
public class SoundLikeView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private float mProgress;

    public SoundLikeView(Context context) {
        this(context, null);
    }

    public SoundLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.kc_FD5F5F));
    }

    /**
     * 播放喜欢动画（600ms）
     */
    public void playLikeAnim(Animator.AnimatorListener listener) {
        // A new animator is made on each call; the caller's listener gets its end and other
        // lifecycle events.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600L);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new LikeProgressListener(this));
        animator.addListener(listener);
        animator.start();
    }

    void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn at 0 or at 1 and above, so the final frame at 1 clears the heart.
        if (mProgress <= 0f || mProgress >= 1f) {
            return;
        }
        // Example: in a 200×100 view at progress 0.5, size is 100 × 0.3 × 0.5 = 15 and alpha is
        // 255 × (1 − 0.25) ≈ 191.
        float size = Math.min(getWidth(), getHeight()) * 0.3f * Math.min(1.2f, mProgress);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mHeart.reset();
        // Two cubic curves run from the bottom tip at cy + size/2, form the two lobes and meet at
        // cy − size/3.
        mHeart.moveTo(cx, cy + size / 2);
        mHeart.cubicTo(cx - size, cy - size / 4, cx - size / 2, cy - size, cx, cy - size / 3);
        mHeart.cubicTo(cx + size / 2, cy - size, cx + size, cy - size / 4, cx, cy + size / 2);
        mPaint.setAlpha((int) (255 * Math.max(0f, 1f - mProgress * mProgress)));
        canvas.drawPath(mHeart, mPaint);
    }
}
