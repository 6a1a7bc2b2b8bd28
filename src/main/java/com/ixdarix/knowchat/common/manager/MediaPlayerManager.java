/*
 * Wraps one reusable MediaPlayer in a small state machine. prepare starts asynchronous loading,
 * and PlayerCallback forwards the player's prepared, completion and error events back into
 * onPrepared, onCompletion and onError. start, pause and togglePlay act only in states where the
 * player accepts those calls.
 */
package com.ixdarix.knowchat.common.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放管理（Android MediaPlayer）：prepare 异步准备地址，准备好后由监听决定是否立即播放；
 * 播放 / 暂停 / 播放失败通过 onPlayerStateChanged 通知（2 / 3 / 4），准备期间 onPlayerBusy，结束后 onPlayerIdle。
 */
public class MediaPlayerManager {

    /**
     * Only 2, 3 and 4 are passed to onPlayerStateChanged through setState; 0, 1 and 5 are set
     * directly, and the listener hears of them only through onPlayerBusy or onPlayerIdle.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_PREPARED = 5;

    /**
     * 播放器状态监听
     */
    public interface MediaPlayerStateListener {

        /**
         * 开始准备，暂不可操作
         */
        void onPlayerBusy();

        /**
         * 准备结束（成功或失败），可以操作
         */
        void onPlayerIdle();

        /**
         * 状态变为播放中 2、已暂停 3、播放失败 4
         */
        void onPlayerStateChanged(int playerState);

        /**
         * 准备完成；返回 true 表示已开始播放
         */
        boolean onPrepared(MediaPlayer mediaPlayer);
    }

    private final MediaPlayerStateListener mListener;

    private MediaPlayer mMediaPlayer;

    /**
     * Kept so togglePlay can reload the same address after an error or a release.
     */
    private String mUrl;

    private int mState = STATE_IDLE;

    public MediaPlayerManager(MediaPlayerStateListener listener) {
        mListener = listener;
    }

    /**
     * 准备播放地址（停止当前的播放）
     */
    public void prepare(String url) {
        mUrl = url;
        // The player and its callbacks are created once; later calls reset the existing player to
        // its idle state so a new data source can be set.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            PlayerCallback callback = new PlayerCallback(this);
            mMediaPlayer.setOnPreparedListener(callback);
            mMediaPlayer.setOnCompletionListener(callback);
            mMediaPlayer.setOnErrorListener(callback);
        } else {
            mMediaPlayer.reset();
        }
        mState = STATE_PREPARING;
        mListener.onPlayerBusy();
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // prepareAsync returns at once. The result arrives through PlayerCallback, or through
            // onError if setting the source throws.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError();
        }
    }

    /**
     * 已准备好或已暂停时开始播放；准备中时由准备完成的回调决定
     */
    public void start() {
        // The state check also guards mMediaPlayer, which is null only in IDLE, before the first
        // prepare or after release.
        if (mState == STATE_PREPARED || mState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    /**
     * 播放中时暂停
     */
    public void pause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * 播放 / 暂停切换；失败或未准备时重新准备当前地址
     */
    public void togglePlay() {
        if (mState == STATE_PLAYING) {
            pause();
        } else if (mState == STATE_PREPARED || mState == STATE_PAUSED) {
            start();
        } else if ((mState == STATE_ERROR || mState == STATE_IDLE) && mUrl != null) {
            prepare(mUrl);
        }
    }

    /**
     * 当前播放位置（毫秒），未准备好时为 0
     */
    public long getCurrentPosition() {
        if (mMediaPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSED || mState == STATE_PREPARED)) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getState() {
        return mState;
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mState = STATE_IDLE;
    }

    void onPrepared(MediaPlayer mediaPlayer) {
        mState = STATE_PREPARED;
        mListener.onPlayerIdle();
        // When the listener returns true, it has started the MediaPlayer itself and the manager
        // only records PLAYING. Otherwise the state stays PREPARED until start() is called.
        if (mListener.onPrepared(mediaPlayer)) {
            setState(STATE_PLAYING);
        }
    }

    void onCompletion() {
        // The end of playback is reported as PAUSED, so a later start() replays the clip from the
        // beginning, as MediaPlayer does after completion.
        if (mState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    void onError() {
        // onPlayerIdle is sent only when the failure happened during preparation, pairing with the
        // onPlayerBusy that prepare sent. A failure while playing reports only state 4.
        boolean preparing = mState == STATE_PREPARING;
        setState(STATE_ERROR);
        if (preparing) {
            mListener.onPlayerIdle();
        }
    }

    private void setState(int state) {
        mState = state;
        mListener.onPlayerStateChanged(state);
    }
}
