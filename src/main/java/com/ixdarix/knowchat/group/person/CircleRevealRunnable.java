/*
 * Starts a circular reveal of the person home root, centred on the screen, stores it in the
 * fragment's mCircleAnim, and attaches CircleRevealListener for the start and end steps.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.utils.CircleAnimUtils;
import com.ixdarix.knowchat.utils.DensityUtils;

class CircleRevealRunnable implements Runnable{

    final PersonHomeFragment fragment;

    CircleRevealRunnable(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns without animating if the root has left the window, so a late run after the view
        // is gone starts nothing.
        if (!fragment.mFlPersonHomeRoot.isAttachedToWindow()){
            return;
        }

        // The centre is half the screen size; for example, a 1080 by 1920 screen gives (540, 960).
        int cx = DensityUtils.getScreenWidth(MyApplication.getInstance()) / 2;
        int cy = DensityUtils.getScreenHeight(MyApplication.getInstance()) / 2;

        fragment.mCircleAnim = CircleAnimUtils.createCircularReveal(fragment.mFlPersonHomeRoot,
                false , cx, cy);
        fragment.mCircleAnim.addListener(new CircleRevealListener(this));
        fragment.mCircleAnim.start();
    }
}
