/*
 * Draws a grey full ring with a green arc over it, starting at the top, for a 0–100 percentage.
 */
package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise to the given percentage.
 */
public class CircleProgressWheel extends View {
    private int percent;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 6 dp wide, converted to pixels by the screen density.
        float width = 6 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        ringPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(0xFF4CAF50);
    }

    public void setProgressByPercent(int percent) {
        // Values outside 0–100 are clamped, so -5 draws nothing and 150 draws a full ring.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getProgressPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the thick stroke inside the view edges.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // -90 degrees is twelve o'clock; the sweep uses float division, so 25 percent gives 90
        // degrees.
        canvas.drawArc(bounds, -90, 360 * percent / 100f, false, progressPaint);
    }
}
