/*
 * Tracks the angle of the line from the first pointer to the second. On each move it reports the
 * change since the previous move, along with the midpoint of those two pointers.
 */
package com.peldavio.app.basics.ui.photoview.photoview;

import android.view.MotionEvent;

/**
 * 两指旋转手势：报告两次事件之间两指连线转过的角度（度）和两指中点
 */
class RotateGestureDetector {

    private final OnRotateListener mListener;
    private float mPrevAngle;
    private boolean mRotating;

    RotateGestureDetector(OnRotateListener listener) {
        this.mListener = listener;
    }

    void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Tracking starts only when a pointer-down leaves exactly two fingers on screen; a
                // third finger does not reset the reference angle.
                if (event.getPointerCount() == 2) {
                    mPrevAngle = angle(event);
                    mRotating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRotating && event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    float delta = angle - mPrevAngle;
                    // Keeps each step within ±180 across the atan2 wrap: going from 170 to -175
                    // gives a raw delta of -345, which is reported as +15.
                    if (delta > 180) {
                        delta -= 360;
                    } else if (delta < -180) {
                        delta += 360;
                    }
                    mPrevAngle = angle;
                    float focusX = (event.getX(0) + event.getX(1)) / 2;
                    float focusY = (event.getY(0) + event.getY(1)) / 2;
                    mListener.onRotate(delta, focusX, focusY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger stops the reports until the next start with exactly two
                // fingers.
                mRotating = false;
                break;
            default:
                break;
        }
    }

    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
