/*
 * Draws one dashed line through the center of the view, horizontal or vertical, with a stroke as
 * thick as the view is across the line. Dash length, gap, color and orientation come from XML
 * attributes at construction and can be changed later through the setters. prepare turns these
 * into the paint's stroke width, dash effect and color and the cached path, and onDraw only draws
 * that path. prepare runs from onSizeChanged, and each setter posts it so it runs later on the UI
 * thread using the measured size.
 */
package com.peldavio.app.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.view.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomDashLine extends View {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    /**
     * Used when the android:orientation attribute is absent; only HORIZONTAL is tested for, so any
     * other value draws a vertical line.
     */
    private int orientation = VERTICAL;
    private final Paint dashPaint = new Paint();
    private final Path dashPath;

    private int dashLengthPx;
    private int dashGapPx;
    private int lineColor;

    public CustomDashLine(Context context) {
        this(context, null);
    }

    public CustomDashLine(Context context,
                          AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDashLine(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPath = new Path();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomDashLine);
        // Dash and gap default to 3 px each; the color defaults to 0, which is fully transparent.
        dashLengthPx = array.getDimensionPixelSize(R.styleable.CustomDashLine_dash_length, 3);
        dashGapPx = array.getDimensionPixelSize(R.styleable.CustomDashLine_dash_gap, 3);
        lineColor = array.getColor(R.styleable.CustomDashLine_color, 0);
        orientation = array.getInt(R.styleable.CustomDashLine_android_orientation, orientation);
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepare(w, h);
    }

    private void prepare(int w,
                         int h) {
        // The stroke spans the whole cross-axis size, e.g. a horizontal 200x4 view gets a 4 px
        // stroke along y = 2.
        int strokeWidth = orientation == CustomDashLine.HORIZONTAL ? h : w;
        dashPaint.setStrokeWidth(strokeWidth);

        float[] intervals = new float[]{dashLengthPx, dashGapPx};
        // Intervals alternate on and off lengths; phase 0 makes the line start with a full dash.
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        dashPaint.setPathEffect(dashPathEffect);

        int x0 = w / 2;
        int y0 = h / 2;
        // Reset so a rebuild replaces the previous line instead of adding a second segment.
        dashPath.reset();
        if (orientation == CustomDashLine.HORIZONTAL) {
            dashPath.moveTo(0, y0);
            dashPath.lineTo(w, y0);
        } else {
            dashPath.moveTo(x0, 0);
            dashPath.lineTo(x0, h);
        }
        dashPaint.setColor(lineColor);

        invalidate();
    }

    public void setDashLengthPx(int dashLengthPx) {
        this.dashLengthPx = dashLengthPx;
        // Posted so prepare uses the measured size; before the first measure both sizes are 0 and
        // the path is empty until onSizeChanged calls prepare again.
        post(() -> prepare(getMeasuredWidth(), getMeasuredHeight()));
    }

    public void setDashGapPx(int dashGapPx) {
        this.dashGapPx = dashGapPx;
        post(() -> prepare(getMeasuredWidth(), getMeasuredHeight()));
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        post(() -> prepare(getMeasuredWidth(), getMeasuredHeight()));
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        post(() -> prepare(getMeasuredWidth(), getMeasuredHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(dashPath, dashPaint);
    }
}
