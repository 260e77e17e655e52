/*
 * Gives a host view rounded-corner clipping and an optional border stroke. Each setter stores the
 * radius, stroke colour or stroke width and posts a prepareShape call with the measured size, so
 * it runs after layout. prepareShape installs an outline provider, turns on outline clipping and
 * sizes strokeRectF, which drawStroke paints into when given a canvas.
 */
package com.peldavio.app.view.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewCropManager {

    private final RectF strokeRectF = new RectF();
    private final Paint strokePaint = new Paint();
    private final View view;
    private int radius = 0;
    private int strokeColor;
    private float strokeWidth;

    public ViewCropManager(View view) {
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke stays transparent until setup or setStrokeColor sets a colour.
        strokePaint.setColor(Color.TRANSPARENT);
        this.view = view;
    }

    public void post(Runnable runnable) {
        view.post(runnable);
    }

    public int getMeasuredWidth() {
        return view.getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        return view.getMeasuredHeight();
    }

    public void invalidate() {
        view.invalidate();
    }

    /**
     * setup only stores the values and updates the paint. Unlike the setters, it posts no
     * prepareShape.
     */
    public void setup(int radius, float strokeWidth, int strokeColor) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }

    public void setRadius(int radiusPx) {
        radius = radiusPx;
        view.post(() -> {
            prepareShape(getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        });
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        post(() -> {
            prepareShape(getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        });

    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        post(() -> {
            prepareShape(getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        });

    }

    private float clampRadius(float radius, int width, int height) {
        if (radius > 0) {
            // The radius is capped at half the shorter side, so 40 on a 60 by 100 view becomes 30.
            // Zero or a negative value gives square corners.
            float maxRadius = Math.min(width, height) * 0.5f;
            return Math.min(radius, maxRadius);
        } else {
            return 0;
        }
    }

    public void prepareShape(int width, int height) {
        view.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                // width and height are fixed when the provider is created, but the radius is read
                // each time the outline is queried.
                float radius = clampRadius(ViewCropManager.this.radius, width, height);
                outline.setRoundRect(0, 0, width, height, radius);
            }
        });

        view.setClipToOutline(true);
        strokeRectF.set(0, 0, width, height);
        // Insetting by half the stroke keeps the whole line inside the view: a width of 4 on a 100
        // by 60 view gives a rect from 2,2 to 98,58.
        if (strokeWidth > 0) {
            float half = strokeWidth / 2;
            strokeRectF.inset(half, half);
        }
    }

    public void drawStroke(Canvas canvas) {
        if (strokeWidth > 0) {
            // strokeRectF stays empty until prepareShape has run.
            float radius = clampRadius(this.radius, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(strokeRectF, radius, radius, strokePaint);
        }
    }
}
