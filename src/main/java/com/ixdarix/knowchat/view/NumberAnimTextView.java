/*
 * Animates a number shown as text from a start value to an end value over a set duration. It
 * interpolates with BigDecimal so the decimal places stay exact. Starting a new animation cancels
 * the running one first, and the end callback displays the exact end string.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字滚动的 TextView：startNumberAnim 在 duration 内把数值从 start 变到 end，
 * 小数位数取两者较多的一个，结束时显示 end 原文并回调 OnAnimEndListener
 */
public class NumberAnimTextView extends AppCompatTextView {

    public interface OnAnimEndListener {
        void onAnimEnd();
    }

    /**
     * Duration in milliseconds. A change applies only to animations started afterwards.
     */
    private long mDuration = 1000;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void startNumberAnim(String start, final String end, final OnAnimEndListener listener) {
        // Listeners are removed before cancel. Otherwise the old animation's end callback would
        // overwrite the text and fire the caller's listener.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        final BigDecimal from = toDecimal(start);
        final BigDecimal to = toDecimal(end);
        // The larger scale keeps intermediate values at the finer precision. For example, from "1"
        // to "2.50" at the halfway point shows "1.75".
        final int scale = Math.max(from.scale(), to.scale());
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal fraction = new BigDecimal(String.valueOf(animation.getAnimatedFraction()));
                BigDecimal value = from.add(to.subtract(from).multiply(fraction)).setScale(scale, RoundingMode.HALF_UP);
                setText(value.toPlainString());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(end);
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Null or unparseable text becomes zero, so a bad start value animates from 0.
     */
    private static BigDecimal toDecimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
