package com.zalravan.xyq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class XyqAnimatorListener extends AnimatorListenerAdapter {
    final SpringEndListener source;

    XyqAnimatorListener(SpringEndListener springEndListener) {
        source=springEndListener;
    }

    // Hides the finished image and moves on to the next queued one
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before showNext so a queued item can start; if the queue is empty, the view
        // stays GONE.
        source.manager.animating =false;
        source.view.setVisibility(View.GONE);
        source.manager.showNext(source.view);
    }
}
