/*
 * Watches the recorder's state codes: -1 is treated as a failure that shows a toast and returns
 * the fragment to its re-record state, and other codes are ignored.
 */
package com.ixdarix.knowchat.group.sound.record;

/**
 * 录制器状态回调
 */
class RecorderStateListener implements com.recorder.AudioRecorder.OnStateListener {
    final SoundRecordFragment fragment;

    RecorderStateListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecorderState(int i) {
        if (i == -1) {
            // 录制失败
            fragment.toast("录制失败,请重新尝试");
            fragment.onReRecordState();
        }
    }
}
