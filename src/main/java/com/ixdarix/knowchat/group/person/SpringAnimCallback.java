/*
 * Listens to the bottom area spring; when it ends, posts DelayedRemindRunnable to the fragment
 * handler 1500 ms later, or skips it if the handler is null.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.utils.anim.SpringAnimListener;

class SpringAnimCallback implements SpringAnimListener{

    final SpringAnimRunnable runnable;
    SpringAnimCallback(SpringAnimRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {
        if (runnable.fragment.mHandler != null) {
            runnable.fragment.mHandler.postDelayed(new DelayedRemindRunnable(this), 1500);
        }
    }
}
