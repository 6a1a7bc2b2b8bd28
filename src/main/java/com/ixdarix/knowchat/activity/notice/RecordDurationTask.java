/*
 * Refreshes the fragment's shown duration and then reposts itself on the fragment's Handler every
 * 200 ms, so it keeps running until RecordFragment removes it with removeCallbacks.
 */
package com.ixdarix.knowchat.activity.notice;

/**
 * 录音中每 200 毫秒刷新一次时长
 */
class RecordDurationTask implements Runnable {

    // RecordFragment
    final RecordFragment recordFragment;

    RecordDurationTask(RecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public void run() {
        recordFragment.updateDuration();
        recordFragment.mHandler.postDelayed(this, 200);
    }
}
