/*
 * Floats note bitmaps from near the bottom-left corner up to a random spot on the top edge, each
 * on its own ValueAnimator. emit builds a FloatingNote and sets its start and end points, then
 * starts an animator. The animator's listeners add the note to activeNotes, move it, drift it
 * sideways and fade it on every frame, and remove it at the end; onDraw paints whatever
 * activeNotes holds. Repeated emits are timed through a main-looper Handler that scheduleNote
 * feeds. pause, reset and detaching drop queued messages. The view size and the attribute values
 * read in the constructor shape every path.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.sound.view.floating.FloatingNote;
import com.ixdarix.knowchat.group.sound.view.floating.NotePathEvaluator;

import java.util.ArrayList;
import java.util.Random;

/**
 * 可以添加一系列“浮在路径上”的音符，沿路径飘动。
 */
public class FloatPathView extends View {

    /**
     * 构造方法
     */
    public FloatPathView(@NonNull Context context) {
        this(context, null);
    }

    public FloatPathView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so attributes and bitmaps are set up for
     * every creation path.
     */
    public FloatPathView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 取属性值，给字段赋值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FloatPathView);
        // Attributes are read by their index in the FloatPathView styleable array. Absent ones
        // fall back to the DEFAULT_ constants, and durationRangeText stays null when unset.
        duration = array.getInt(2, DEFAULT_DURATION);
        durationRange = array.getInt(3, DEFAULT_DURATION_RANGE);
        interval = array.getInt(6, DEFAULT_INTERVAL);
        durationRangeText = array.getString(1);
        maxOffset = array.getInt(4, DEFAULT_DRIFT);
        fadeInEnd = array.getFloat(5, DEFAULT_FADE_IN);
        fadeOutStart = array.getFloat(0, DEFAULT_FADE_OUT);
        // recycle hands the TypedArray back for reuse, so it must come after the last read.
        array.recycle();

        // 加载图片
        loadBitmaps();
    }

    //随机产生器
    private Random random;
    //音符动画的插值器
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    //音符的图片
    Bitmap[] bitmaps;
    //View的宽高
    private int viewWidth, viewHeight;

    private static final int DEFAULT_DURATION = 4000;
    private static final int DEFAULT_DURATION_RANGE = 600;
    private static final int DEFAULT_INTERVAL = 500;
    private static final int DEFAULT_DRIFT = 50;
    private static final float DEFAULT_FADE_IN = 0.25f;
    private static final float DEFAULT_FADE_OUT = 0.8f;
    /**
     * The default end-ratio range 30..60 is a single array shared by every view and returned as is
     * from parseRange.
     */
    private static int[] DEFAULT_RANGE = new int[]{30, 60};

    private int duration;
    private int durationRange;
    private int interval;
    private String durationRangeText;
    private int maxOffset;
    private float fadeInEnd;
    private float fadeOutStart;

    /**
     * noteIndex is sent as the message's what code by scheduleNote, and reset sets it back to 0.
     */
    int noteIndex = 0;
    /**
     * While true, the next scheduleNote posts at once instead of after interval. pause and reset
     * set it again, so a restarted sequence begins without the delay.
     */
    private boolean firstSend = true;

    private ArrayList<FloatingNote> activeNotes = new ArrayList<>();
    /**
     * Like every field initializer, this runs before the constructor body, so the handler and note
     * list exist before the attributes are read. The handler is bound to the main looper whatever
     * thread builds the view.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new FloatPathHandlerCallback(this));

    /**
     * 图片载入
     */
    private void loadBitmaps() {
        // Exactly three bitmaps are decoded, so emit accepts only indexes 0, 1 and 2.
        bitmaps = new Bitmap[3];
        Bitmap one = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note_one);
        Bitmap two = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note_two);
        Bitmap three = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note_three);
        bitmaps[0] = one;
        bitmaps[1] = two;
        bitmaps[2] = three;
        // random is created here, so loadBitmaps must run before any note is set up or timed.
        random = new Random();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both stay 0 until the first layout, and setupNote clamps the points it derives from
        // them.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画出所有的音符
        synchronized (activeNotes) {
            // Notes are drawn in list order, so a note added later paints over earlier ones.
            for (int i = 0; i < activeNotes.size(); i++) {
                FloatingNote note = activeNotes.get(i);
                note.draw(canvas);
            }
        }

    }

    /**
     * 放出一个音符
     */
    public void emit(int index) {
        // An index outside 0..2 throws ArrayIndexOutOfBoundsException here.
        Bitmap bitmap = bitmaps[index];
        FloatingNote note = new FloatingNote(bitmap);
        note.init();
        setupNote(note, bitmap);

        Animator animator = createAnimator(note);
        animator.addListener(new PathAnimatorListener(note));
        // The note joins activeNotes only in onAnimationStart, so it is not drawn before its
        // animator starts.
        animator.start();
    }

    /**
     * 设置音符的起点和终点
     */
    private void setupNote(FloatingNote note, Bitmap bitmap) {
        int[] range = parseRange();
        int min = range[0];
        int max = range[1];
        // With the default 30..60, nextInt(30) yields 0..29, so ratio falls in 0.30..0.59; max
        // itself is never reached.
        float ratio = (random.nextInt(max - min) + min) / 100f;

        float bitmapX = bitmap.getWidth() / 2f;
        float x, y;
        float bitmapY = bitmap.getHeight() / 2f;

        x = bitmapX;
        // The start point sits half the bitmap's width in from the left edge and half its height
        // above the bottom edge.
        y = viewHeight - bitmapY;

        // Before layout viewHeight is 0, so y would be negative and is pinned to 0.
        if (y <= 0) y = 0;
        PointF pointF = new PointF(x, y);

        // Example: a 1080 px wide view and a 60 px bitmap give an end x from 1020 * 0.30 = 306 up
        // to 1020 * 0.59 ≈ 601.8 on the top edge.
        x = (viewWidth - bitmap.getWidth()) * ratio;

        // A bitmap wider than the view makes the product negative, and x is then pinned to 0.
        if (x <= 0) x = 0;
        PointF endPoint = new PointF(x, 0f);

        note.setPoints(pointF, endPoint);
    }

    public void scheduleNote() {
        Message msg = handler.obtainMessage();
        msg.what = noteIndex;
        if (firstSend) {
            handler.sendMessage(msg);
            firstSend = false;
        } else {
            // Later notes wait interval milliseconds (500 by default) after each call.
            handler.sendMessageDelayed(msg, interval);
        }
    }

    public void pause() {
        firstSend = true;
        // The null token removes every queued message for this handler, so no further notes are
        // timed. Notes already in flight keep animating.
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        firstSend = true;
        noteIndex = 0;
        handler.removeCallbacksAndMessages(null);
        // Emptying activeNotes means the next draw paints none of the current notes. Their
        // animators can still finish and try to remove them.
        activeNotes.clear();
    }

    /**
     * 创建一个动画
     */
    private Animator createAnimator(FloatingNote note) {
        ValueAnimator anim = createValueAnimator(note);
        // One AccelerateDecelerateInterpolator is shared by all notes, so each note starts and
        // ends its path slowly.
        anim.setInterpolator(interpolator);
        anim.setTarget(note);
        return anim;
    }

    /**
     * 创建路径动画
     */
    private ValueAnimator createValueAnimator(FloatingNote note) {
        // Each note gets its own random point, passed to the evaluator alongside the start and end
        // points, so notes follow different paths.
        ValueAnimator animator = ValueAnimator.ofObject(new NotePathEvaluator(randomPoint(note.getStartPoint(), note.getEndPoint())), note.getStartPoint(), note.getEndPoint());
        animator.addUpdateListener(new PathUpdateListener(note));
        animator.setTarget(note);
        // The duration is duration plus 0..durationRange-1 ms, for example 4000..4599 with the
        // defaults. durationRange must be positive or nextInt throws.
        animator.setDuration(random.nextInt(durationRange) + duration);
        return animator;
    }

    /**
     * 随机获取一个PointF
     */
    private PointF randomPoint(PointF startP, PointF endP) {
        PointF point = new PointF();
        // nextInt needs a positive bound, so when end x or start y is at most 1 the bound is 1 and
        // the coordinate is 0. Otherwise, for example, an end x of 306 gives a random x in 0..305.
        int left = endP.x <= 1 ? random.nextInt(1) : random.nextInt((int) endP.x);
        int bottom = startP.y <= 1 ? random.nextInt(1) : random.nextInt((int) startP.y);
        point.x = left;
        point.y = bottom;
        return point;
    }

    /**
     * 动画更新监听，更新音符的位置、偏移和透明度
     */
    private class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private FloatingNote note;

        public PathUpdateListener(FloatingNote note) {
            this.note = note;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // update point
            PointF point = (PointF) animation.getAnimatedValue();
            // fraction runs over 0..1 through the animation and drives both the drift and the
            // alpha.
            float fraction = animation.getAnimatedFraction();
            note.setCurrentPoint(point);

            // update dX
            float dX = maxOffset * fraction;
            // Drift grows linearly with fraction and is truncated to whole pixels: the default 50
            // at fraction 0.5 gives 25.
            note.setOffsetX((float) (int) dX);

            // update alpha
            if (fraction > fadeOutStart) {
                // Fade out maps fadeOutStart..1 onto alpha 255..0. With 0.8, fraction 0.9 gives
                // 255 - 0.1 * 5 * 255 = 127.5, cast to 127.
                float alphaFraction = fraction - fadeOutStart;
                float alphaRange = 1 - fadeOutStart;
                int alpha = (int) (255 - alphaFraction * (1 / alphaRange) * 255);
                note.setAlpha(alpha);
            } else if (fraction < fadeInEnd) {
                // Fade in rescales 0..fadeInEnd onto 0..1: with 0.25, fraction 0.1 gives 0.4.
                // Between the two thresholds neither value is updated, so the last ones set stay
                // in force.
                float newFraction = fraction * (1 / fadeInEnd);
                note.setFadeInFraction(newFraction + 0);
            }
            // postInvalidate may be called from any thread. Each frame of each running note asks
            // for a redraw.
            postInvalidate();
        }
    }

    /**
     * 动画监听
     */
    private class PathAnimatorListener extends AnimatorListenerAdapter {

        private FloatingNote note;

        public PathAnimatorListener(FloatingNote note) {
            this.note = note;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // Adding on start and removing on end keeps activeNotes to exactly the notes whose
            // animators are running.
            activeNotes.add(note);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            activeNotes.remove(note);
        }
    }

    /**
     * 解析取值范围
     */
    private int[] parseRange() {
        // Accepts only "min-max" with both in 0..100 and min < max. Anything else, including
        // non-numeric parts left at -1, falls back to 30-60.
        if (durationRangeText == null || durationRangeText.length() == 0) return DEFAULT_RANGE;
        // Splitting on "-" means a negative part, as in "-5-20", yields three pieces and so the
        // default.
        String[] texts = durationRangeText.split("-");
        if (texts.length != 2) return DEFAULT_RANGE;
        int min =-1, max = -1;
        try {
            min = Integer.valueOf(texts[0]);
            max = Integer.valueOf(texts[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (min < 0 || min > 100) return DEFAULT_RANGE;
        if (max < 0 || max > 100) return DEFAULT_RANGE;
        // max must exceed min because setupNote passes max - min to nextInt, which rejects 0. For
        // example, "40-40" falls back to 30..60.
        if (max <= min) return DEFAULT_RANGE;
        return new int[]{min, max};
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window drops queued messages and active notes, so no emit sequence continues
        // while the view is detached.
        reset();
    }
}
