/*
 * Shrinks a text size in half-point steps until the given string fits a target width, then applies
 * that size to this view. A private Paint copied from the view's own paint does the trial
 * measuring, so the displayed text changes only at the final setTextSize call.
 */
package com.peldavio.app.view.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomAdaptiveTextView extends AppCompatTextView {

    /**
     * Paint used only for measuring; it is copied from getPaint() so it starts with this view's
     * typeface and paint flags.
     */
    private Paint paint;

    public CustomAdaptiveTextView(Context context) {
        super(context);
        initView();
    }

    public CustomAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomAdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.set(getPaint());
    }

    public void refitText(float defaultTextSize, String text, int textViewWidth, int workWidth) {
        if (TextUtils.isEmpty(text) || 0 >= textViewWidth) {
            return;
        }

        int textWidth;
        // A positive workWidth overrides the view width; otherwise padding is subtracted, e.g. a
        // 300 px view with 16 px padding on each side leaves 268 px.
        if (0 < workWidth) {
            textWidth = workWidth;
        } else {
            textWidth = textViewWidth - getPaddingLeft() - getPaddingRight();
        }
        float threshold = 0.5f;
        // defaultTextSize is in sp, so it is scaled to pixels for measuring, while
        // setTextSize(float) below takes the sp value itself.
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(defaultTextSize * density);
        while (paint.measureText(text) > textWidth) {
            defaultTextSize -= threshold;
            paint.setTextSize(defaultTextSize * density);
        }
        setTextSize(defaultTextSize);
    }
}
