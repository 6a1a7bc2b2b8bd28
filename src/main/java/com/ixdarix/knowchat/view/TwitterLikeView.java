/*
 * A Checkable like icon that swaps between two drawables. setChecked and toggle pop the icon from
 * 60% scale back to full size over 300 ms, while setCheckedWithoutAnimator only swaps the image.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.ixdarix.knowchat.R;

/**
 * 点赞按钮：选中/未选中两种图标，toggle 时带缩放动画
 */
public class TwitterLikeView extends AppCompatImageView implements Checkable {

    private boolean mChecked;

    public TwitterLikeView(Context context) {
        this(context, null);
    }

    public TwitterLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the unchecked image right away, so the view shows an icon from construction.
        updateImage();
    }

    private void updateImage() {
        setImageResource(mChecked ? R.drawable.svideo_like_checked : R.drawable.svideo_like_normal);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again neither swaps the image nor plays the animation.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        updateImage();
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    /** 直接设置状态，不播放动画 */
    public void setCheckedWithoutAnimator(boolean checked) {
        mChecked = checked;
        updateImage();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
