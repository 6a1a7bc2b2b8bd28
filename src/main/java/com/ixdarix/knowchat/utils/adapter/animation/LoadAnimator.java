/*
 * Item animation for the adapter library that fades each list item from fully transparent to
 * opaque.
 */
package com.ixdarix.knowchat.utils.adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * 列表项出现时淡入
 */
public class LoadAnimator implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        // A single animator on the "alpha" property; duration and interpolator are left to the
        // adapter.
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
