/*
 * Runnable that asks the held MainFrameActivity to poll for notices each time it runs; when it
 * runs is up to whoever posts it.
 */
package com.ixdarix.knowchat.activity.mainframe;

class MainFrameRefreshTask implements Runnable {
    final MainFrameActivity activity;

    MainFrameRefreshTask(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    public void run() {
        activity.pollNotices();
    }
}
