/*
 * Shows an image through a matrix built from two parts: a base matrix that fits the drawable,
 * centred, into the padded view, and a supplementary matrix that collects every user scale, pan
 * and rotation. applyMatrix combines them, base first, into the matrix the ImageView draws with.
 * Touches go to the scale, rotation and gesture detectors in that order, but only while enabled
 * and while a drawable is set. A new drawable or disenable clears the user part; a size change
 * only refits the base.
 */
package com.peldavio.app.basics.ui.photoview.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放、拖动、旋转的图片控件：enable() 后支持双指缩放、双击放大/还原、拖动和双指旋转；
 * 单击、长按交给 setOnClickListener / setOnLongClickListener。
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Scales are relative to the fitted size: 1 fits the view, a double tap toggles between 1 and
     * 2.5, and pinching stops growing at 5.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2.5f;
    private static final float MAX_SCALE = 5f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch array reused by getScale, so reading the matrix allocates nothing.
     */
    private final float[] mValues = new float[9];

    private boolean mEnabled;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final RotateGestureDetector mRotateDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at scale 1 the target is 2.5 and the factor is 2.5; at scale 3 the
                // target is 1 and the factor is 1/3, in both cases around the tap point.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                zoom(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch is in progress, so a two-finger scale does not
                // also pan the image; this works because the scale detector sees each event first.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Growing is allowed only below 5 and shrinking only above 0.5. The check uses the
                // scale before the step, so one step can end slightly past a bound: 4.9 times 1.1
                // gives 5.39.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
                    zoom(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        mRotateDetector = new RotateGestureDetector((angle, focusX, focusY) -> {
            mSuppMatrix.postRotate(angle, focusX, focusY);
            applyMatrix();
        });
    }

    /**
     * 打开手势
     */
    public void enable() {
        mEnabled = true;
    }

    /**
     * 关闭手势并还原
     */
    public void disenable() {
        mEnabled = false;
        reset();
    }

    public boolean isEnable() {
        return mEnabled;
    }

    /**
     * 当前缩放倍数（相对适应屏幕的大小）
     */
    public float getScale() {
        // The matrix may be rotated, so the scale is taken as the length of the first column: for
        // scale s and angle a, scaleX is s·cos a and skewY is s·sin a, which gives back s.
        mSuppMatrix.getValues(mValues);
        float scaleX = mValues[Matrix.MSCALE_X];
        float skewY = mValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Field initializers run only after the superclass constructor, and that constructor can
        // call this method, so mSuppMatrix may still be null here.
        if (mSuppMatrix != null) {
            reset();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A size change redoes only the fit; the user's zoom, pan and rotation in mSuppMatrix are
        // kept.
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            // While the image is zoomed in, or while several fingers are down, the parent is asked
            // not to intercept, so the gesture stays with the image. At scale 1 with one finger, a
            // scrolling parent can take the swipe.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            // Shrinking below the fitted size is allowed during a pinch and undone when the
            // fingers lift: at scale 0.6 the factor is about 1.67, around the view centre.
            zoom(MIN_SCALE / getScale(), getWidth() / 2f, getHeight() / 2f);
        }
        return true;
    }

    private void zoom(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void reset() {
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        mBaseMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, an unmeasured view, or a drawable without an intrinsic size, the base
        // matrix stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // Example: a 1000×500 image in a 500×800 content box is scaled by 0.5 to 500×250 and
            // moved down 275 to centre it.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the user matrix after the fit, so its pivots are in view coordinates
        // and touch positions can be used directly as focus points.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
