// Stand-in for the support dynamic-animation library (android.support.animation.SpringForce):
// a damped spring (stiffness, damping ratio, final position) that computes where the value and
// its velocity are after a time step, and tells when it has come to rest.
package android.support.animation;

public final class SpringForce {

    public static final float STIFFNESS_HIGH = 10_000f;
    public static final float STIFFNESS_MEDIUM = 1500f;
    public static final float STIFFNESS_LOW = 200f;
    public static final float STIFFNESS_VERY_LOW = 50f;

    public static final float DAMPING_RATIO_HIGH_BOUNCY = 0.2f;
    public static final float DAMPING_RATIO_MEDIUM_BOUNCY = 0.5f;
    public static final float DAMPING_RATIO_LOW_BOUNCY = 0.75f;
    public static final float DAMPING_RATIO_NO_BOUNCY = 1f;

    private static final double VELOCITY_THRESHOLD_MULTIPLIER = 1000.0 / 16.0;
    static final double UNSET = Double.MAX_VALUE;

    double mNaturalFreq = Math.sqrt(STIFFNESS_MEDIUM);
    double mDampingRatio = DAMPING_RATIO_MEDIUM_BOUNCY;
    private double mFinalPosition = UNSET;
    private double mValueThreshold;
    private double mVelocityThreshold;

    public SpringForce() {
    }

    public SpringForce(float finalPosition) {
        mFinalPosition = finalPosition;
    }

    public SpringForce setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        mNaturalFreq = Math.sqrt(stiffness);
        return this;
    }

    public float getStiffness() {
        return (float) (mNaturalFreq * mNaturalFreq);
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        mDampingRatio = dampingRatio;
        return this;
    }

    public float getDampingRatio() {
        return (float) mDampingRatio;
    }

    public SpringForce setFinalPosition(float finalPosition) {
        mFinalPosition = finalPosition;
        return this;
    }

    public float getFinalPosition() {
        return (float) mFinalPosition;
    }

    boolean hasFinalPosition() {
        return mFinalPosition != UNSET;
    }

    void setValueThreshold(double threshold) {
        mValueThreshold = Math.abs(threshold);
        mVelocityThreshold = mValueThreshold * VELOCITY_THRESHOLD_MULTIPLIER;
    }

    boolean isAtEquilibrium(float value, float velocity) {
        return Math.abs(velocity) < mVelocityThreshold && Math.abs(value - getFinalPosition()) < mValueThreshold;
    }

    /** 按弹簧方程的解析解推进 deltaT 毫秒，返回 {value, velocity} */
    float[] updateValues(double lastDisplacement, double lastVelocity, long timeElapsed) {
        // This stub does not check that a final position is set before using it; the library's
        // SpringForce throws IllegalStateException from updateValues when the final position is
        // still unset.
        double deltaT = timeElapsed / 1000d;
        lastDisplacement -= mFinalPosition;
        double w0 = mNaturalFreq;
        double zeta = mDampingRatio;
        double displacement;
        double currentVelocity;
        if (zeta > 1) {
            // 过阻尼
            double root = w0 * Math.sqrt(zeta * zeta - 1);
            double gammaPlus = -zeta * w0 + root;
            double gammaMinus = -zeta * w0 - root;
            double coeffA = lastDisplacement - (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            displacement = coeffA * Math.pow(Math.E, gammaMinus * deltaT) + coeffB * Math.pow(Math.E, gammaPlus * deltaT);
            currentVelocity = coeffA * gammaMinus * Math.pow(Math.E, gammaMinus * deltaT)
                    + coeffB * gammaPlus * Math.pow(Math.E, gammaPlus * deltaT);
        } else if (zeta == 1) {
            // 临界阻尼
            double coeffA = lastDisplacement;
            double coeffB = lastVelocity + w0 * lastDisplacement;
            displacement = (coeffA + coeffB * deltaT) * Math.pow(Math.E, -w0 * deltaT);
            currentVelocity = (coeffA + coeffB * deltaT) * Math.pow(Math.E, -w0 * deltaT) * -w0
                    + coeffB * Math.pow(Math.E, -w0 * deltaT);
        } else {
            // 欠阻尼
            double dampedFreq = w0 * Math.sqrt(1 - zeta * zeta);
            double cosCoeff = lastDisplacement;
            double sinCoeff = (1 / dampedFreq) * (zeta * w0 * lastDisplacement + lastVelocity);
            displacement = Math.pow(Math.E, -zeta * w0 * deltaT)
                    * (cosCoeff * Math.cos(dampedFreq * deltaT) + sinCoeff * Math.sin(dampedFreq * deltaT));
            currentVelocity = displacement * -w0 * zeta
                    + Math.pow(Math.E, -zeta * w0 * deltaT)
                    * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * deltaT) + dampedFreq * sinCoeff * Math.cos(dampedFreq * deltaT));
        }
        return new float[]{(float) (displacement + mFinalPosition), (float) currentVelocity};
    }
}
