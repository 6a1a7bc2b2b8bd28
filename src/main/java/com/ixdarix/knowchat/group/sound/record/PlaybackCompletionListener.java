/*
 * When playback reaches the end, returns the record view to its recorded state, whose onPlayReset
 * callback re-enables the buttons.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final RecordViewCallback listener;

    PlaybackCompletionListener(RecordViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.fragment.mRecordView.showRecorded();
    }
}
