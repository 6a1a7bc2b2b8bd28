/*
 * Moves an animated point along a quadratic Bezier curve from start to end that bends toward one
 * fixed control point. Every evaluate call returns a new PointF.
 */
package com.ixdarix.knowchat.group.sound.view.floating;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 音符路径：起点到终点、经过一个控制点的二阶贝塞尔曲线
 */
public class NotePathEvaluator implements TypeEvaluator<PointF> {

    private final PointF control;

    public NotePathEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        // The weights are u², 2ut and t². At t=0.5 they are 0.25, 0.5 and 0.25, so the point sits
        // halfway between the chord's midpoint and the control point. At t=0 the result is start,
        // and at t=1 it is end.
        point.x = u * u * start.x + 2 * u * t * control.x + t * t * end.x;
        point.y = u * u * start.y + 2 * u * t * control.y + t * t * end.y;
        return point;
    }
}
