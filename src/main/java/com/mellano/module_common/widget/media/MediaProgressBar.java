/*
 * Draws a horizontal seek bar: a background track, a filled part proportional to progress in [0,
 * 1], and a bitmap thumb at the end of the fill. A size change sets the track thickness to half
 * the view height, and both ends of the track are inset by that amount so the rounded caps stay
 * inside the view. Touch drags update progress directly and block outside setProgress calls until
 * the finger lifts, and then the Callback receives the final value.
 */
package com.mellano.module_common.widget.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.mellano.module_common.R;

public class MediaProgressBar extends View {

    private final Rect rect;
    private final Rect dst;
    private final Paint backPaint;
    private final Paint frontPaint;
    private final Paint barPaint;

    private Callback callback;

    /**
     * Always clamped to 0..1 by _setProgress.
     */
    private float progress;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, setProgress is
     * ignored so outside updates don't move the bar under the finger.
     */
    private boolean dragging;

    /**
     * Half the view height, set in onSizeChanged; it is also the inset of the track at each end.
     */
    private float strokeWidth;
    private final Drawable barDrawable;

    public MediaProgressBar(Context context) {
        this(context, null);
    }

    public MediaProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progress = 0f;
        this.dragging = false;
        this.rect = new Rect();
        this.dst = new Rect();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediaProgressBar);
        int backColor = typedArray.getColor(R.styleable.MediaProgressBar_back_color, 0xffdcdfe6);
        int frontColor = typedArray.getColor(R.styleable.MediaProgressBar_front_color, 0xff409eff);
        Drawable barDrawable = typedArray.getDrawable(R.styleable.MediaProgressBar_bar_src);
        // Falls back to a bundled drawable when bar_src is not given in XML.
        this.barDrawable = barDrawable != null ? barDrawable : ResourcesCompat.getDrawable(getResources(), R.drawable.icon_media_bar_default, null);
        typedArray.recycle();

        this.backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setColor(backColor);
        // Placeholder width; onSizeChanged replaces it with one based on the real height.
        backPaint.setStrokeWidth(3f);

        this.frontPaint = new Paint();
        frontPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setColor(frontColor);
        frontPaint.setStrokeWidth(3f);

        this.barPaint = new Paint();
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setProgress(float progress) {
        if (dragging) {
            return;
        }
        _setProgress(progress);
    }

    public float getProgress() {
        return progress;
    }

    private void _setProgress(float progress) {
        // Example: -0.2 becomes 0 and 1.3 becomes 1, so dragging past either end pins the bar;
        // invalidate schedules a redraw.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        // Example: a height of 20 gives a strokeWidth of 10 for both track paints.
        strokeWidth = rect.height() / 2f;
        backPaint.setStrokeWidth(strokeWidth);
        frontPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing alone does not move progress; only ACTION_MOVE does.
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Maps x over the inset track, for example x=150 with width 300 and stroke 10
                // gives (150-10)/280 = 0.5.
                _setProgress((event.getX() - rect.left - strokeWidth) / (rect.width() - 2 * strokeWidth));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the release reports progress, once per gesture rather than on each move.
                if (callback != null) {
                    callback.onProgress(progress);
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The order matters: the fill paints over the background, and the thumb over both.
        drawBackProgress(canvas);
        drawFrontProgress(canvas);
        drawBar(canvas);
    }

    private void drawBackProgress(Canvas canvas) {
        canvas.drawLine(rect.left + strokeWidth, rect.centerY(), rect.right - strokeWidth, rect.centerY(), backPaint);
    }

    private void drawFrontProgress(Canvas canvas) {
        canvas.drawLine(rect.left + strokeWidth, rect.centerY(), rect.left + strokeWidth + (rect.width() - 2 * strokeWidth) * progress, rect.centerY(), frontPaint);
    }

    private void drawBar(Canvas canvas) {
        // Drawables that are not BitmapDrawable draw no thumb.
        if (barDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) barDrawable).getBitmap();
            // Example: width 300, height 20 and progress 0.5 give a 20×20 thumb spanning x 140 to
            // 160, centred on the fill end at 150.
            int size = rect.height();
            dst.set(0, 0, size, size);
            // The thumb is a square of view height, shifted left by half the square's width.
            dst.offsetTo((int) (rect.left + strokeWidth + (rect.width() - 2 * strokeWidth) * progress - size / 2f), 0);
            canvas.drawBitmap(bitmap, null, dst, barPaint);
        }
    }

    public interface Callback {
        void onProgress(float progress);
    }
}
