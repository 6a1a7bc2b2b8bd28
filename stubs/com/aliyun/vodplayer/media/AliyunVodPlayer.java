// Stand-in for Aliyun VOD player SDK (com.aliyun.vodplayer.media.AliyunVodPlayer): a player that
// draws nothing and runs on a clock (Handler on the main looper). prepareAsync reports prepared
// after PREPARE_DELAY_MS (or error 4001 when the source has no vid); the first start after a
// prepare reports the first frame after FIRST_FRAME_DELAY_MS; playing time advances while started,
// and after NOMINAL_DURATION_MS the video completes, or starts over when circle play is on.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    static final long PREPARE_DELAY_MS = 300;
    static final long FIRST_FRAME_DELAY_MS = 100;
    /** 没有真实视频，每个视频按这个时长播放 */
    static final long NOMINAL_DURATION_MS = 15_000;

    /** 参数非法 */
    private static final int ERROR_INVALID_PARAMS = 4001;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PlayerState mState = PlayerState.Idle;
    private AliyunVidSts mSource;
    private boolean mCirclePlay;
    private boolean mFirstFrameShown;
    private long mPosition;
    private long mStartedAt;
    private VideoScalingMode mScalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private Surface mSurface;

    private OnPreparedListener mOnPreparedListener;
    private OnFirstFrameStartListener mOnFirstFrameStartListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    private OnCircleStartListener mOnCircleStartListener;

    private final Runnable mPreparedTask = new Runnable() {
        @Override
        public void run() {
            mState = PlayerState.Prepared;
            mPosition = 0;
            mFirstFrameShown = false;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
        }
    };

    private final Runnable mFirstFrameTask = new Runnable() {
        @Override
        public void run() {
            if (mState != PlayerState.Started) {
                return;
            }
            mFirstFrameShown = true;
            if (mOnFirstFrameStartListener != null) {
                mOnFirstFrameStartListener.onFirstFrameStart();
            }
        }
    };

    private final Runnable mEndTask = new Runnable() {
        @Override
        public void run() {
            if (mState != PlayerState.Started) {
                return;
            }
            if (mCirclePlay) {
                mPosition = 0;
                mStartedAt = SystemClock.uptimeMillis();
                mHandler.postDelayed(this, NOMINAL_DURATION_MS);
                if (mOnCircleStartListener != null) {
                    mOnCircleStartListener.onCircleStart();
                }
            } else {
                mPosition = NOMINAL_DURATION_MS;
                mState = PlayerState.Completed;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunVidSts vidSts) {
        cancelClock();
        mSource = vidSts;
        mState = PlayerState.Idle;
        if (vidSts == null || TextUtils.isEmpty(vidSts.getVid())) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mState = PlayerState.Error;
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(ERROR_INVALID_PARAMS, 0, "参数非法");
                    }
                }
            });
            return;
        }
        mHandler.postDelayed(mPreparedTask, PREPARE_DELAY_MS);
    }

    public void start() {
        switch (mState) {
            case Completed:
                mPosition = 0;
                // fall through
            case Prepared:
            case Paused:
                mState = PlayerState.Started;
                runClock();
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (mState == PlayerState.Started) {
            mPosition = currentPosition();
            mState = PlayerState.Paused;
            cancelClock();
        }
    }

    public void resume() {
        if (mState == PlayerState.Paused) {
            mState = PlayerState.Started;
            runClock();
        }
    }

    public void stop() {
        if (mState == PlayerState.Released) {
            return;
        }
        cancelClock();
        mPosition = 0;
        mState = PlayerState.Stopped;
    }

    /** 从头重新播放 */
    public void replay() {
        if (mSource == null || mState == PlayerState.Released) {
            return;
        }
        cancelClock();
        mPosition = 0;
        mFirstFrameShown = false;
        mState = PlayerState.Started;
        runClock();
    }

    public void release() {
        cancelClock();
        mState = PlayerState.Released;
        mSurface = null;
        mOnPreparedListener = null;
        mOnFirstFrameStartListener = null;
        mOnErrorListener = null;
        mOnCompletionListener = null;
        mOnCircleStartListener = null;
    }

    /** 正在播放或暂停中（已开始、尚未停止） */
    public boolean isPlaying() {
        return mState == PlayerState.Started || mState == PlayerState.Paused;
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public long getDuration() {
        return mState == PlayerState.Idle || mState == PlayerState.Error ? 0 : NOMINAL_DURATION_MS;
    }

    public long getCurrentPosition() {
        return currentPosition();
    }

    public void seekTo(int position) {
        long target = Math.max(0, Math.min(NOMINAL_DURATION_MS, position));
        if (mState == PlayerState.Started) {
            cancelClock();
            mPosition = target;
            runClock();
        } else {
            mPosition = target;
        }
    }

    private long currentPosition() {
        if (mState == PlayerState.Started) {
            return Math.min(NOMINAL_DURATION_MS, mPosition + SystemClock.uptimeMillis() - mStartedAt);
        }
        return mPosition;
    }

    private void runClock() {
        mStartedAt = SystemClock.uptimeMillis();
        if (!mFirstFrameShown) {
            mHandler.postDelayed(mFirstFrameTask, FIRST_FRAME_DELAY_MS);
        }
        mHandler.postDelayed(mEndTask, Math.max(0, NOMINAL_DURATION_MS - mPosition));
    }

    private void cancelClock() {
        mHandler.removeCallbacks(mPreparedTask);
        mHandler.removeCallbacks(mFirstFrameTask);
        mHandler.removeCallbacks(mEndTask);
    }

    public void setSurface(Surface surface) {
        // The surface is only kept here and nothing is drawn on it, while the SDK player renders
        // the video frames onto the surface it is given.
        mSurface = surface;
    }

    public void surfaceChanged() {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        // The mode is only stored and nothing in this stub reads it, whereas the SDK player scales
        // the rendered picture by it.
        mScalingMode = mode;
    }

    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
    }

    /** 边播边缓存；没有真实下载，不缓存 */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnCircleStartListener(OnCircleStartListener listener) {
        mOnCircleStartListener = listener;
    }
}
