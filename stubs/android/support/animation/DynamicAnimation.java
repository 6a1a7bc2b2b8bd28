// Stand-in for the support dynamic-animation library (android.support.animation.DynamicAnimation):
// a physics animation of one float property, stepped every frame (16 ms) by a Handler on the main
// looper; it writes the property each step, calls update listeners, and calls end listeners when
// it comes to rest or is cancelled. Holds the view properties (SCALE_X, TRANSLATION_Y, ...).
package android.support.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AndroidRuntimeException;
import android.view.View;

import java.util.ArrayList;

/**
 * This stub holds only six view properties, while the support library also has others such as X,
 * Y, Z, TRANSLATION_Z, ROTATION_X and SCROLL_X.
 */
public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {

    public abstract static class ViewProperty extends FloatPropertyCompat<View> {
        private ViewProperty(String name) {
            super(name);
        }
    }

    public static final ViewProperty TRANSLATION_X = new ViewProperty("translationX") {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationX(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationX();
        }
    };

    public static final ViewProperty TRANSLATION_Y = new ViewProperty("translationY") {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationY();
        }
    };

    public static final ViewProperty SCALE_X = new ViewProperty("scaleX") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleX();
        }
    };

    public static final ViewProperty SCALE_Y = new ViewProperty("scaleY") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleY();
        }
    };

    public static final ViewProperty ROTATION = new ViewProperty("rotation") {
        @Override
        public void setValue(View view, float value) {
            view.setRotation(value);
        }

        @Override
        public float getValue(View view) {
            return view.getRotation();
        }
    };

    public static final ViewProperty ALPHA = new ViewProperty("alpha") {
        @Override
        public void setValue(View view, float value) {
            view.setAlpha(value);
        }

        @Override
        public float getValue(View view) {
            return view.getAlpha();
        }
    };

    public static final float MIN_VISIBLE_CHANGE_PIXELS = 1f;
    public static final float MIN_VISIBLE_CHANGE_ROTATION_DEGREES = 1f / 10f;
    public static final float MIN_VISIBLE_CHANGE_ALPHA = 1f / 256f;
    public static final float MIN_VISIBLE_CHANGE_SCALE = 1f / 500f;

    private static final long FRAME_DELAY_MS = 16;

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    public interface OnAnimationUpdateListener {
        void onAnimationUpdate(DynamicAnimation animation, float value, float velocity);
    }

    float mVelocity = 0;
    float mValue = Float.MAX_VALUE;
    boolean mStartValueIsSet = false;
    final Object mTarget;
    final FloatPropertyCompat mProperty;
    boolean mRunning = false;
    float mMaxValue = Float.MAX_VALUE;
    float mMinValue = -mMaxValue;
    private long mLastFrameTime = 0;
    private float mMinVisibleChange;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<OnAnimationEndListener> mEndListeners = new ArrayList<>();
    private final ArrayList<OnAnimationUpdateListener> mUpdateListeners = new ArrayList<>();

    private final Runnable mFrameCallback = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // The step time is the uptime between Handler runs, at least 1 ms, so the very first
            // step already advances by the start delay. The library's AnimationHandler instead
            // steps on Choreographer frame times, and it uses the first frame only to record its
            // time and write the start value.
            long deltaT = Math.max(1, now - mLastFrameTime);
            mLastFrameTime = now;
            boolean finished = updateValueAndVelocity(deltaT);
            mValue = Math.min(mValue, mMaxValue);
            mValue = Math.max(mValue, mMinValue);
            setPropertyValue(mValue);
            if (finished) {
                endAnimationInternal(false);
            } else {
                mHandler.postDelayed(this, FRAME_DELAY_MS);
            }
        }
    };

    <K> DynamicAnimation(K object, FloatPropertyCompat<K> property) {
        mTarget = object;
        mProperty = property;
        if (mProperty == ROTATION) {
            mMinVisibleChange = MIN_VISIBLE_CHANGE_ROTATION_DEGREES;
        } else if (mProperty == ALPHA) {
            mMinVisibleChange = MIN_VISIBLE_CHANGE_ALPHA;
        } else if (mProperty == SCALE_X || mProperty == SCALE_Y) {
            mMinVisibleChange = MIN_VISIBLE_CHANGE_SCALE;
        } else {
            mMinVisibleChange = MIN_VISIBLE_CHANGE_PIXELS;
        }
    }

    @SuppressWarnings("unchecked")
    public T setStartValue(float startValue) {
        mValue = startValue;
        mStartValueIsSet = true;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setStartVelocity(float startVelocity) {
        mVelocity = startVelocity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setMaxValue(float max) {
        mMaxValue = max;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setMinValue(float min) {
        mMinValue = min;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addEndListener(OnAnimationEndListener listener) {
        if (!mEndListeners.contains(listener)) {
            mEndListeners.add(listener);
        }
        return (T) this;
    }

    public void removeEndListener(OnAnimationEndListener listener) {
        mEndListeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public T addUpdateListener(OnAnimationUpdateListener listener) {
        if (!mUpdateListeners.contains(listener)) {
            mUpdateListeners.add(listener);
        }
        return (T) this;
    }

    public void removeUpdateListener(OnAnimationUpdateListener listener) {
        mUpdateListeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public T setMinimumVisibleChange(float minimumVisibleChange) {
        if (minimumVisibleChange <= 0) {
            throw new IllegalArgumentException("Minimum visible change must be positive.");
        }
        mMinVisibleChange = minimumVisibleChange;
        setValueThreshold(minimumVisibleChange * 0.75f);
        return (T) this;
    }

    public float getMinimumVisibleChange() {
        return mMinVisibleChange;
    }

    /** 在主线程开始动画 */
    public void start() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException("Animations may only be started on the main thread");
        }
        if (!mRunning) {
            startAnimationInternal();
        }
    }

    /** 取消动画，结束监听收到 canceled = true */
    public void cancel() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
        }
        if (mRunning) {
            endAnimationInternal(true);
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    void startAnimationInternal() {
        mRunning = true;
        if (!mStartValueIsSet) {
            mValue = getPropertyValue();
        }
        if (mValue > mMaxValue || mValue < mMinValue) {
            throw new IllegalArgumentException("Starting value need to be in between min value and max value");
        }
        setValueThreshold(mMinVisibleChange * 0.75f);
        mLastFrameTime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mFrameCallback, FRAME_DELAY_MS);
    }

    void endAnimationInternal(boolean canceled) {
        mRunning = false;
        mHandler.removeCallbacks(mFrameCallback);
        mLastFrameTime = 0;
        mStartValueIsSet = false;
        ArrayList<OnAnimationEndListener> listeners = new ArrayList<>(mEndListeners);
        for (OnAnimationEndListener listener : listeners) {
            listener.onAnimationEnd(this, canceled, mValue, mVelocity);
        }
    }

    @SuppressWarnings("unchecked")
    void setPropertyValue(float value) {
        mProperty.setValue(mTarget, value);
        ArrayList<OnAnimationUpdateListener> listeners = new ArrayList<>(mUpdateListeners);
        for (OnAnimationUpdateListener listener : listeners) {
            listener.onAnimationUpdate(this, mValue, mVelocity);
        }
    }

    @SuppressWarnings("unchecked")
    private float getPropertyValue() {
        return mProperty.getValue(mTarget);
    }

    abstract boolean updateValueAndVelocity(long deltaT);

    abstract void setValueThreshold(float threshold);
}
