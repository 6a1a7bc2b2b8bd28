/*
 * Tracks elapsed recording time against a 30000 ms limit, updating the arc and the shown time, and
 * stops recording once the limit is passed.
 */
package com.ixdarix.knowchat.group.sound.record;

class RecordTimeListener implements com.recorder.AudioRecorder.OnTimeListener {
    final SoundRecordFragment fragment;

    RecordTimeListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordTime(long time) {
        fragment.mRecordTime = time;
        // 计算录制比例
        float ratio = time / 30000F;
        if (ratio < 1) {
            fragment.mRecordView.setRecordRatio(ratio);
            fragment.onShowRecordTime(fragment.mRecordTime);
        } else if (ratio > 1) {
            fragment.mRecordView.stopRecording();
        }

    }
}
