/*
 * Shows the reminder bar and sets its text when its animation starts, so the text captured at
 * construction appears together with the animation rather than before it.
 */
package com.ixdarix.knowchat.group.person;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RemindAnimationListener extends AnimatorListenerAdapter{

    final PersonHomeFragment fragment;
    final String text;

    RemindAnimationListener(PersonHomeFragment fragment, String text){
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.mRlHomeReminds.setVisibility(View.VISIBLE);
        fragment.mTvHomeReminds.setText(text);
    }
}
