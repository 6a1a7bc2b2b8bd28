/*
 * Connects the record view's state machine to the fragment. Recording start and stop go to the
 * fragment's own handlers, playback drives the fragment's shared MediaPlayer and a 20 ms progress
 * timer, and each state change selects the fragment's screen layout. While playing, the restart
 * and complete controls are disabled and dimmed until onPlayReset restores them.
 */
package com.ixdarix.knowchat.group.sound.record;

import java.io.IOException;
import java.util.Timer;

class RecordViewCallback implements SoundRecordView.RecordStateListener {
    final SoundRecordFragment fragment;

    RecordViewCallback(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordRun() {
        fragment.onRunRecord();
    }

    @Override
    public void onRecordStop() {
        fragment.onStopRecord();
        // The view stays disabled until RecordResultListener re-enables it when the recorder
        // reports a result.
        fragment.mRecordView.setEnabled(false);
    }

    @Override
    public void onPlayStart() {
        // Reset so the forward-only check in ListenProgressUpdater starts from zero for this
        // playback.
        fragment.mLastListenRatio = 0;
        fragment.mBtnRecordRestart.setEnabled(false);
        fragment.mBtnRecordComplete.setEnabled(false);
        fragment.mBtnRecordRestart.setAlpha(0.5F);
        fragment.mBtnRecordComplete.setAlpha(0.5F);
        fragment.mTvRecordRestart.setAlpha(0.5F);
        fragment.mTvRecordComplete.setAlpha(0.5F);
        try {
            fragment.mMediaPlayer.setDataSource(fragment.mRecordFile.getAbsolutePath());
            fragment.mMediaPlayer.prepare();
            fragment.mMediaPlayer.start();
            fragment.mMediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            fragment.mMediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
            // Any earlier timer is cancelled so that only one task polls the player.
            if (fragment.mTimer != null) {
                fragment.mTimer.cancel();
            }
            // 计时器
            fragment.mTimer = new Timer();
            fragment.mTimer.schedule(new ListenProgressTask(this), 0L, 20);
        } catch (IOException e) {
            e.printStackTrace();
            // If setting up the player fails, the dimming is undone at once, as if playback had
            // ended.
            onPlayReset();
        }
    }

    @Override
    public void onPlayReset() {
        fragment.mBtnRecordRestart.setEnabled(true);
        fragment.mBtnRecordComplete.setEnabled(true);
        fragment.mBtnRecordRestart.setAlpha(1F);
        fragment.mBtnRecordComplete.setAlpha(1F);
        fragment.mTvRecordRestart.setAlpha(1F);
        fragment.mTvRecordComplete.setAlpha(1F);
        fragment.onResetMedia();
    }

    @Override
    public void onStateChanged(int state) {
        // STATE_RECORDED has no case here, so it changes no layout.
        switch (state) {
            case SoundRecordView.STATE_IDLE:
                fragment.onRecordTimeErrorState();
                break;
            case SoundRecordView.STATE_READY:
                fragment.onWaitRecordState();
                break;
            case SoundRecordView.STATE_RECORDING:
                // Drops every pending message and callback on the fragment's handler before the
                // recording layout is shown.
                fragment.mHandler.removeCallbacksAndMessages(null);
                fragment.onRecordingState();
                break;
            case SoundRecordView.STATE_PLAYING:
                fragment.onRecordPlayState();
                break;
        }
    }
}
