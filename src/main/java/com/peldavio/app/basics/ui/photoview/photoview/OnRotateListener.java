package com.peldavio.app.basics.ui.photoview.photoview;

interface OnRotateListener {

    /**
     * Callback for when the photo is rotated with the angle and position.
     *
     * @param angle Amount rotated
     * @param focusX X of the rotation focus
     * @param focusY Y of the rotation focus
     */
    void onRotate(float angle, float focusX, float focusY);
}
