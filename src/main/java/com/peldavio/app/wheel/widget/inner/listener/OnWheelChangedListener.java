package com.peldavio.app.wheel.widget.inner.listener;

import com.peldavio.app.wheel.widget.inner.view.WheelView;

/**
 * Called each time the wheel's current item changes, while dragging as well as from
 * setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
