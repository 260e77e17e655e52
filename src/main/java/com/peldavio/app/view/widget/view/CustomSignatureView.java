/*
 * Records finger strokes as a signature. Touch events build the stroke in progress as a path of
 * quadratic segments, and onDraw paints it over a cached bitmap. When the finger lifts, the stroke
 * is drawn into the bitmap through cacheCanvas and the path is cleared, so finished strokes live
 * only in the bitmap. The bitmap only grows when the view size changes, and its old content is
 * copied into the larger one. getCacheBitmap exposes the bitmap, and getIsAction reports whether
 * any touch has been handled.
 */
package com.peldavio.app.view.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class CustomSignatureView extends View {
    private Path path;
    /**
     * Draws into cacheBitmap; it has to be replaced together with the bitmap, as onSizeChanged
     * does.
     */
    private Canvas cacheCanvas;
    private Bitmap cacheBitmap;
    private Paint paint;
    /**
     * Last touch point, used as the control point of the next quadratic segment.
     */
    private float cur_x;
    private float cur_y;

    /**
     * Set by down, move and up events; clear() leaves it unchanged.
     */
    private boolean isAction = false;

    public CustomSignatureView(Context context) {
        super(context);
        init();
    }

    public Bitmap getCacheBitmap() {
        return cacheBitmap;
    }

    public boolean getIsAction() {
        return isAction;
    }

    private void init() {
        //创建画笔
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6f);
        //设置只绘制轮廓
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        //创建路径以保存轨迹
        path = new Path();
        //创建缓存的图像和画布
        cacheBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(Color.WHITE);
    }


    public void clear() {
        if (cacheCanvas != null) {
            cacheBitmap.eraseColor(Color.TRANSPARENT);
            path.reset();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int curW = cacheBitmap != null ? cacheBitmap.getWidth() : 0;
        int curH = cacheBitmap != null ? cacheBitmap.getHeight() : 0;
        // The bitmap never shrinks, so strokes outside a smaller size are kept; e.g. 10x10 then a
        // 1080x600 view gives a new 1080x600 bitmap with the old one copied at the top left.
        if (curW >= w && curH >= h) {
            return;
        }

        if (curW < w) {
            curW = w;
        }
        if (curH < h) {
            curH = h;
        }

        Bitmap newBitmap = Bitmap.createBitmap(curW, curH, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);
        newCanvas.drawColor(Color.WHITE);
        if (cacheBitmap != null) {
            newCanvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        cacheBitmap = newBitmap;
        cacheCanvas = newCanvas;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cur_x = x;
                cur_y = y;
                path.moveTo(cur_x, cur_y);
                isAction = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the new point the end, which smooths
                // the line between touch samples.
                path.quadTo(cur_x, cur_y, x, y);
                cur_x = x;
                cur_y = y;
                isAction = true;
                break;
            case MotionEvent.ACTION_UP:
                // The finished stroke goes into the bitmap, and the path is reset so it is not
                // drawn a second time over it.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                isAction = true;
                break;
        }
        invalidate();
        // Returning true consumes ACTION_DOWN, which is what makes the later move and up events
        // arrive here.
        return true;
    }
}
