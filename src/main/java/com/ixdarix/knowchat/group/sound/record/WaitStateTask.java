/*
 * Runnable that moves the fragment into its waiting-to-record state.
 */
package com.ixdarix.knowchat.group.sound.record;

class WaitStateTask implements Runnable {
    final SoundRecordFragment fragment;

    WaitStateTask(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onWaitRecordState();
    }
}
