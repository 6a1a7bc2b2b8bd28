/*
 * Draws a round record-and-play button and runs its state machine. A click moves ready or idle to
 * recording, recording to recorded, recorded to playing, and playing back to recorded. Each move
 * updates mState, calls the RecordStateListener and redraws. The owner supplies progress as 0–1
 * ratios through setRecordRatio and setListenRatio, can force a state with the public show and
 * stop methods, and a repeating animator feeds mAnimFraction for the pulse drawn while recording.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DensityUtils;

public class SoundRecordView extends View {

    /**
     * STATE_IDLE and STATE_READY draw the same mic icon and both start recording on click; they
     * differ only in the state reported to the listener.
     */
    public static final int STATE_IDLE = -1;
    public static final int STATE_READY = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_RECORDED = 2;    // 录制结束
    public static final int STATE_PLAYING = 3;

    /**
     * mRingPaint fills the main circle with the gradient from initGradient, mFillPaint draws the
     * faint pulse, and mArcPaint strokes the progress arc.
     */
    private Paint mRingPaint;
    private Paint mFillPaint;
    private Paint mArcPaint;
    private Paint mBitmapPaint;

    private int mCenterX;
    private int mCenterY;
    /**
     * mRingRadius is the main circle, mMaxRadius the outer limit of the pulse, and mArcRadius the
     * centre line of the arc just outside the ring; all are set from the view size.
     */
    private float mRingRadius;
    private float mMaxRadius;
    private RectF mArcRect;
    private float mArcRadius;

    private Bitmap mMicBitmap;
    private Bitmap mStopBitmap;
    private Bitmap mPlayBitmap;

    /**
     * Current state, one of the STATE_ constants; only the show, start and stop methods below
     * change it.
     */
    private int mState = STATE_READY;

    /**
     * Progress fractions from 0 to 1, set from outside: mRecordRatio is drawn while recording and
     * mListenRatio while playing.
     */
    private float mRecordRatio = 0;
    private float mListenRatio = 0;

    private RecordStateListener mListener;
    private ValueAnimator mAnimator;

    /**
     * Written by AnimationFractionListener on each animator frame and read by drawRecording.
     */
    float mAnimFraction;

    public SoundRecordView(Context context) {
        this(context, null);
    }

    public SoundRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initBitmap();
        initAnimation();
        // The view handles its own clicks; replacing this listener would stop touches from
        // advancing the state machine.
        setOnClickListener(new RecordToggleClickListener(this));
    }

    public void setOnRecordListener(RecordStateListener listener) {
        this.mListener = listener;
    }

    public void setRecordRatio(float recordRatio) {
        this.mRecordRatio = recordRatio;
        // Uses postInvalidate, so the ratio setters can be called from any thread.
        postInvalidate();
    }

    public void setListenRatio(float listenRatio) {
        this.mListenRatio = listenRatio;
        postInvalidate();
    }

    private void initPaints() {
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setFilterBitmap(true);

        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(10F);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setStrokeWidth(10F);
        mFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.kc_30C8FA));
        // setAlpha after setColor replaces the color's alpha with 33 of 255, which makes the pulse
        // faint.
        mFillPaint.setAlpha(33);

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 4));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(ContextCompat.getColor(getContext(), R.color.kc_30C8FA));
    }

    private void initBitmap() {
        mMicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sound_mic);
        mStopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sound_stop);
        mPlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sound_play);
    }

    /**
     * Runs 0 to 1 over 1500 ms and then back, repeating forever, so the pulse grows and shrinks in
     * a 3-second cycle.
     */
    private void initAnimation() {
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new AnimationFractionListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 300×200 view gives min 100, centre (150, 100), ring radius 65 and max radius 100.
        int min = Math.min(w, h) / 2;
        mCenterX = w / 2;
        mCenterY = h / 2;
        mRingRadius = 0.65f * min;
        mMaxRadius = min;
        initGradient();
        updateArcBounds();
    }

    private void initGradient() {
        // The gradient spans the ring from its top edge to its bottom edge, so it is rebuilt on
        // every size change.
        PointF startPoint = new PointF(mCenterX, mCenterY - mRingRadius);
        PointF endPoint = new PointF(mCenterX, mCenterY + mRingRadius);
        int startColor = Color.parseColor("#37F3F8");
        int endColor = Color.parseColor("#3094FA");
        LinearGradient linearGradient = new LinearGradient(
                startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                startColor, endColor, Shader.TileMode.CLAMP);
        mRingPaint.setShader(linearGradient);
    }

    private void updateArcBounds() {
        final float paddding = DensityUtils.dp2px(getContext(), 2);
        // The arc sits outside the ring: ring radius plus half the 4 dp stroke plus a 2 dp gap,
        // which at density 2 is 65 + 4 + 4 = 73.
        mArcRadius = mRingRadius + mArcPaint.getStrokeWidth() / 2F + paddding;
        mArcRect = new RectF(
                mCenterX - mArcRadius,
                mCenterY - mArcRadius,
                mCenterX + mArcRadius,
                mCenterY + mArcRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // STATE_RECORDED shows the play icon, and any other value draws nothing.
        switch (mState) {
            case STATE_IDLE:
            case STATE_READY:
                // 准备状态
                drawIdle(canvas);
                break;
            case STATE_RECORDING:
                // 已开始录制
                drawRecording(canvas);
                break;
            case STATE_RECORDED:
                // 录制结束
                drawPlayIcon(canvas);
                break;
            case STATE_PLAYING:
                // 正在播放
                drawPlaying(canvas);
                break;
        }
    }

    private void drawIdle(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRingRadius, mRingPaint);
        float left = mCenterX - mMicBitmap.getWidth() / 2F;
        float top = mCenterY - mMicBitmap.getHeight() / 2F;
        canvas.drawBitmap(mMicBitmap, left, top, mBitmapPaint);
    }

    private void drawRecording(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRingRadius, mRingPaint);
        float sweepAngle = 360F * mRecordRatio;
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise, so a ratio of 0.25
        // draws a quarter circle.
        canvas.drawArc(mArcRect, -90, sweepAngle, false, mArcPaint);

        // The pulse radius runs from the arc radius to mMaxRadius; with 73, 100 and a fraction of
        // 0.5 it is 86.5.
        float pointRadius = mArcRadius + (mMaxRadius - mArcRadius) * mAnimFraction;
        canvas.drawCircle(mCenterX, mCenterY, pointRadius, mFillPaint);

        // The icon is drawn last, so the pulse never covers it.
        float left = mCenterX - mStopBitmap.getWidth() / 2F;
        float top = mCenterY - mStopBitmap.getHeight() / 2F;
        canvas.drawBitmap(mStopBitmap, left, top, mBitmapPaint);
    }

    private void drawPlayIcon(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRingRadius, mRingPaint);
        float left = mCenterX - mPlayBitmap.getWidth() / 2F;
        float top = mCenterY - mPlayBitmap.getHeight() / 2F;
        canvas.drawBitmap(mPlayBitmap, left, top, mBitmapPaint);
    }

    private void drawPlaying(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRingRadius, mRingPaint);

        float left = mCenterX - mStopBitmap.getWidth() / 2F;
        float top = mCenterY - mStopBitmap.getHeight() / 2F;
        canvas.drawBitmap(mStopBitmap, left, top, mBitmapPaint);

        // Playback reuses the recording arc geometry, driven by mListenRatio.
        float sweepAngle = 360F * mListenRatio;
        canvas.drawArc(mArcRect, -90, sweepAngle, false, mArcPaint);
    }

    /**
     * Zeroes both progress ratios and the pulse fraction so the next session starts from an empty
     * arc; only showIdle and showReady call it.
     */
    private void clearState() {
        mListenRatio = 0;
        mRecordRatio = 0;
        mAnimFraction = 0F;
    }

    /**
     * Called by RecordToggleClickListener for each click; the current state picks the next step.
     */
    final void onRecordClick() {
        if (mState == STATE_READY || mState == STATE_IDLE) {
            // 准备状态,开始状态
            startRecording();
        } else if (mState == STATE_RECORDING) {
            // 录制状态,结束状态
            stopRecording();
        } else if (mState == STATE_RECORDED) {
            // 已录制
            startPlayback();
        } else if (mState == STATE_PLAYING) {
            // 播放状态
            showRecorded();
        }
    }

    /**
     * The listener sees the new state before the ratios are cleared and the view is redrawn.
     */
    public void showIdle() {
        mState = STATE_IDLE;
        if (mListener != null) {
            mListener.onStateChanged(STATE_IDLE);
        }
        clearState();
        invalidate();
    }

    /**
     * Same order as showIdle: notify first, then clear and redraw.
     */
    public void showReady() {
        mState = STATE_READY;
        if (mListener != null) {
            mListener.onStateChanged(STATE_READY);
        }
        clearState();
        invalidate();
    }

    /**
     * onRecordRun comes before onStateChanged(STATE_RECORDING); the repeat count is set back to
     * infinite because stopRecording lowers it to 1.
     */
    private void startRecording() {
        mState = STATE_RECORDING;
        if (mListener != null) {
            mListener.onRecordRun();
            mListener.onStateChanged(STATE_RECORDING);
        }
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
        invalidate();
    }

    /**
     * Reached by a click while recording and by RecordTimeListener once the time limit is passed.
     * It stops a running pulse animator, then reports onRecordStop before
     * onStateChanged(STATE_RECORDED).
     */
    public void stopRecording() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.setRepeatCount(1);
            mAnimator.cancel();
        }

        mState = STATE_RECORDED;
        if (mListener != null) {
            mListener.onRecordStop();
            mListener.onStateChanged(STATE_RECORDED);
        }
        invalidate();
    }

    private void startPlayback() {
        // The playback arc starts empty; onPlayStart then starts the player and its progress
        // timer.
        mListenRatio = 0;
        mState = STATE_PLAYING;
        if (mListener != null) {
            mListener.onPlayStart();
            mListener.onStateChanged(STATE_PLAYING);
        }
        invalidate();
    }

    /**
     * Reached by a click while playing and from PlaybackCompletionListener and
     * PlaybackErrorListener; onPlayReset is reported before the state change.
     */
    public void showRecorded() {
        mState = STATE_RECORDED;
        if (mListener != null) {
            mListener.onPlayReset();
            mListener.onStateChanged(STATE_RECORDED);
        }
        invalidate();
    }

    /**
     * The animator is dropped on detach, so it is rebuilt when the view is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimator == null) {
            initAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends, cancels and releases the animator so it stops producing frames while detached.
        if (mAnimator != null) {
            mAnimator.setRepeatCount(1);
            mAnimator.end();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Callbacks from the state machine: each of the first four is followed by onStateChanged with
     * the new state, while showIdle and showReady call onStateChanged alone.
     */
    public interface RecordStateListener {

        /**
         * 开始录制
         */
        void onRecordRun();

        /**
         * 结束录制
         */
        void onRecordStop();

        /**
         * 开始播放
         */
        void onPlayStart();

        /**
         * 播放结束
         */
        void onPlayReset();

        /**
         * Receives one of the STATE_ constants.
         */
        void onStateChanged(int state);

    }
}
