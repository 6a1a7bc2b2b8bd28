/*
 * Runs the activity's update check first, then sets initialPollDone to true.
 */
package com.ixdarix.knowchat.activity.mainframe;

class MainFrameStartupRunnable implements Runnable {
    MainFrameStartupRunnable(MainFrameActivity activity) {
        this.activity = activity;
    }

    final MainFrameActivity activity;
    @Override
    public void run() {
        activity.checkUpdateStatus();
        activity.initialPollDone = true;
    }
}
