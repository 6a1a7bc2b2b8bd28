/*
 * Holds the drawing state of one floating note: callers set its points, sideways offset and fade
 * values, and draw combines them to paint the bitmap centred on the current point.
 */
package com.ixdarix.knowchat.group.sound.view.floating;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * 一个飘动的音符：图片、起点终点、当前位置、水平偏移和透明度（渐显比例乘以透明度）
 */
public class FloatingNote {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF startPoint;
    private PointF endPoint;
    private PointF currentPoint;
    private float offsetX;
    private int alpha;
    private float fadeInFraction;

    public FloatingNote(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 初始状态：不透明、未渐显
     */
    public void init() {
        alpha = 255;
        fadeInFraction = 0f;
        offsetX = 0f;
    }

    public void setPoints(PointF start, PointF end) {
        startPoint = start;
        endPoint = end;
        // The note starts at the start point and shares that PointF object.
        currentPoint = start;
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    public void setCurrentPoint(PointF point) {
        currentPoint = point;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * 渐隐阶段的透明度 0..255，渐显结束
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // Once an alpha is set, the fade-in no longer lowers it.
        fadeInFraction = 1f;
    }

    /**
     * 渐显比例 0..1
     */
    public void setFadeInFraction(float fraction) {
        fadeInFraction = fraction;
    }

    /**
     * 以当前位置为中心画出音符
     */
    public void draw(Canvas canvas) {
        // Without a bitmap, or before setPoints, nothing is drawn.
        if (bitmap == null || currentPoint == null) {
            return;
        }
        // Alpha is clamped to 0..255 and scaled by the fade-in fraction, capped at 1: alpha 200
        // with fraction 0.5 gives 100.
        paint.setAlpha((int) (Math.max(0, Math.min(255, alpha)) * Math.min(1f, fadeInFraction)));
        // Subtracting half the bitmap size centres it on the point, and offsetX shifts it sideways
        // off the path.
        canvas.drawBitmap(bitmap, currentPoint.x + offsetX - bitmap.getWidth() / 2f,
                currentPoint.y - bitmap.getHeight() / 2f, paint);
    }
}
