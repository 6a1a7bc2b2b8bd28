/*
 * Linear PointF evaluator that returns a new point on each call and leaves both inputs untouched.
 */
package com.ixdarix.knowchat.common.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 点的线性估值：从起点直线移动到终点
 */
public class PointFEvaluator implements TypeEvaluator<PointF> {

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // E.g. from (0,0) to (100,50) at fraction 0.25 gives (25,12.5); fractions outside 0–1 go
        // past the ends.
        return new PointF(startValue.x + (endValue.x - startValue.x) * fraction,
                startValue.y + (endValue.y - startValue.y) * fraction);
    }
}
