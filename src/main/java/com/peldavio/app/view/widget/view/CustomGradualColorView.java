/*
 * A View that fills its whole area with a left-to-right linear gradient built from four colour
 * fields; each setter stores one colour and calls invalidate, so the next onDraw picks it up.
 */
package com.peldavio.app.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal colour band fading from start to end through two inner stops: colorStart at the
 * left edge, colorAfterStart at one third, colorBeforeEnd at two thirds and colorEnd at the right.
 */
public class CustomGradualColorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * All four colours start at 0, which is fully transparent, until their setters are called.
     */
    private int colorStart;
    private int colorAfterStart;
    private int colorBeforeEnd;
    private int colorEnd;

    public CustomGradualColorView(Context context) {
        this(context, null);
    }

    public CustomGradualColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGradualColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorStart(int color) {
        colorStart = color;
        invalidate();
    }

    public void setColorAfterStart(int color) {
        colorAfterStart = color;
        invalidate();
    }

    public void setColorBeforeEnd(int color) {
        colorBeforeEnd = color;
        invalidate();
    }

    public void setColorEnd(int color) {
        colorEnd = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout, or with a zero size, nothing is drawn and no shader is built.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The shader is rebuilt on every draw from the current width, so resizing needs no extra
        // step; at width 300 the stops fall at x = 0, 100, 200 and 300.
        paint.setShader(new LinearGradient(0, 0, width, 0,
                new int[]{colorStart, colorAfterStart, colorBeforeEnd, colorEnd},
                new float[]{0f, 1f / 3, 2f / 3, 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
    }
}
