// Stand-in for the support dynamic-animation library (android.support.animation.SpringAnimation):
// a DynamicAnimation driven by a SpringForce toward its final position.
package android.support.animation;

import android.os.Looper;
import android.util.AndroidRuntimeException;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {

    private static final float UNSET = Float.MAX_VALUE;

    private SpringForce mSpring = null;
    private float mPendingPosition = UNSET;

    public <K> SpringAnimation(K object, FloatPropertyCompat<K> property) {
        super(object, property);
    }

    public <K> SpringAnimation(K object, FloatPropertyCompat<K> property, float finalPosition) {
        super(object, property);
        mSpring = new SpringForce(finalPosition);
    }

    public SpringForce getSpring() {
        return mSpring;
    }

    public SpringAnimation setSpring(SpringForce force) {
        mSpring = force;
        return this;
    }

    @Override
    public void start() {
        sanityCheck();
        mSpring.setValueThreshold(getMinimumVisibleChange() * 0.75f);
        super.start();
    }

    /** 更新终点；未运行时从当前值开始 */
    public void animateToFinalPosition(float finalPosition) {
        if (isRunning()) {
            mPendingPosition = finalPosition;
        } else {
            if (mSpring == null) {
                mSpring = new SpringForce(finalPosition);
            }
            mSpring.setFinalPosition(finalPosition);
            start();
        }
    }

    public boolean canSkipToEnd() {
        return mSpring.mDampingRatio > 0;
    }

    /** 直接跳到终点，结束监听在下一帧收到 canceled = false */
    public void skipToEnd() {
        if (!canSkipToEnd()) {
            throw new UnsupportedOperationException("Spring animations can only come to an end when there is damping");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException("Animations may only be started on the main thread");
        }
        if (mRunning) {
            mEndRequested = true;
        }
    }

    private boolean mEndRequested = false;

    private void sanityCheck() {
        if (mSpring == null || !mSpring.hasFinalPosition()) {
            throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.");
        }
        double finalPosition = mSpring.getFinalPosition();
        if (finalPosition > mMaxValue) {
            throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
        } else if (finalPosition < mMinValue) {
            throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
        }
    }

    @Override
    boolean updateValueAndVelocity(long deltaT) {
        if (mEndRequested) {
            if (mPendingPosition != UNSET) {
                mSpring.setFinalPosition(mPendingPosition);
                mPendingPosition = UNSET;
            }
            mValue = mSpring.getFinalPosition();
            mVelocity = 0;
            mEndRequested = false;
            return true;
        }
        // A pending final position takes effect here before the whole frame is advanced; the
        // library's SpringAnimation instead advances half the frame toward the old position, sets
        // the new one, then advances the other half.
        if (mPendingPosition != UNSET) {
            mSpring.setFinalPosition(mPendingPosition);
            mPendingPosition = UNSET;
        }
        float[] massState = mSpring.updateValues(mValue, mVelocity, deltaT);
        mValue = massState[0];
        mVelocity = massState[1];
        mValue = Math.max(mValue, mMinValue);
        mValue = Math.min(mValue, mMaxValue);
        if (mSpring.isAtEquilibrium(mValue, mVelocity)) {
            mValue = mSpring.getFinalPosition();
            mVelocity = 0f;
            return true;
        }
        return false;
    }

    @Override
    void setValueThreshold(float threshold) {
    }
}
