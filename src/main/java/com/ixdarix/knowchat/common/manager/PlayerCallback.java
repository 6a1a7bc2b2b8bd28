/*
 * Forwards MediaPlayer callbacks to the package-private handlers of its MediaPlayerManager,
 * keeping those handlers off the manager's public API.
 */
package com.ixdarix.knowchat.common.manager;

import android.media.MediaPlayer;

/**
 * MediaPlayer 的准备完成 / 播放结束 / 出错回调，交给 MediaPlayerManager
 */
class PlayerCallback implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    final MediaPlayerManager manager;

    PlayerCallback(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        manager.onPrepared(mp);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        manager.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        manager.onError();
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }
}
