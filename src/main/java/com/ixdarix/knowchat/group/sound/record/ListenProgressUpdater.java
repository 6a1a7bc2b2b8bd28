/*
 * Advances the playback arc by turning the player's current position and total duration into a 0–1
 * ratio for the record view.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.util.Log;

class ListenProgressUpdater implements Runnable {
    final ListenProgressTask task;

    ListenProgressUpdater(ListenProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        //录音音频总时长
        int totalDuration = task.listener.fragment.mMediaPlayer.getDuration();
        int current = task.listener.fragment.mMediaPlayer.getCurrentPosition();
        // Float division: a zero duration yields NaN or infinity instead of throwing, and the
        // check below rejects it; 5000 of 20000 ms gives 0.25.
        float ratio = current * 1F / totalDuration;
        // The ratio can only grow, so the arc never steps backwards.
        if (totalDuration != 0 && ratio >= task.listener.fragment.mLastListenRatio) {
            task.listener.fragment.mRecordView.setListenRatio(ratio);
            task.listener.fragment.mLastListenRatio = ratio;
        }
        Log.d("SoundRecordFragment", "run----" + current);
    }
}
