/*
 * Slides the bottom area into place with a spring on translation Y, from the area's own height
 * down to zero, and attaches SpringAnimCallback to chain the reminders.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.utils.anim.SpringAnimation2;
import com.ixdarix.knowchat.utils.anim.SpringProperty;

class SpringAnimRunnable implements Runnable{

    final PersonHomeFragment fragment;

    SpringAnimRunnable(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mSpringAnim = new SpringAnimation2(SpringProperty.TRANSLATEY,
                15.0, 3.0, fragment.mRlHomeBottomArea.getHeight(), 0.0F);

        fragment.mSpringAnim.start(fragment.mRlHomeBottomArea);
        fragment.mSpringAnim.setListener(new SpringAnimCallback(this));
    }
}
