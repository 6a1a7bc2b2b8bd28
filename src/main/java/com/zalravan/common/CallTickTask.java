/*
 * Calls tick, then reposts itself 1000 ms later on the activity's handler, so it repeats until
 * that handler's callbacks are removed.
 */
package com.zalravan.common;

class CallTickTask implements Runnable {
    private final NimDialerActivity activity;

    CallTickTask(NimDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tick();
        activity.mHandler.postDelayed(this, 1000);
    }
}
