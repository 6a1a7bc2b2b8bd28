/*
 * Receives the recorder's final result: re-enables the record view that was disabled when
 * recording stopped, keeps the file and chooses the next screen state.
 */
package com.ixdarix.knowchat.group.sound.record;

import java.io.File;

class RecordResultListener implements com.recorder.AudioRecorder.OnResultListener {
    final SoundRecordFragment fragment;

    RecordResultListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordSuccess(File file) {
        fragment.mRecordView.setEnabled(true);
        fragment.mRecordFile = file;
        // Under 10000 ms counts as too short: 9500 ms goes to onRecordTimeError, while 12000 ms
        // reaches the complete state.
        if (fragment.mRecordTime < 10000) {
            // 录制时长不对
            fragment.onRecordTimeError();
        } else {
            // 录制完成
            fragment.onRecordCompleteState();
        }
    }

    @Override
    public void onRecordError(Exception e) {
        fragment.mRecordView.setEnabled(true);
        fragment.toast("录制失败,请重新尝试");
        fragment.onReRecordState();
    }
}
