/*
 * Calls the fragment's initShowReminds, reached through the spring callback and its runnable;
 * SpringAnimCallback posts this runnable after the bottom area spring ends.
 */
package com.ixdarix.knowchat.group.person;

class DelayedRemindRunnable implements Runnable{

    final SpringAnimCallback callback;

    DelayedRemindRunnable(SpringAnimCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.runnable.fragment.initShowReminds();
    }
}
