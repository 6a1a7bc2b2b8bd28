/*
 * On a playback error, shows a toast and returns the view to its recorded state.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final RecordViewCallback listener;

    PlaybackErrorListener(RecordViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.fragment.toast("播放错误,请重新尝试");
        listener.fragment.mRecordView.showRecorded();
        // Returning false makes the player also invoke its completion listener.
        return false;
    }
}
