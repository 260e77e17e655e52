package com.peldavio.app.wheel.widget.inner.listener;

import com.peldavio.app.wheel.widget.inner.view.WheelView;

/**
 * Called when a drag or fling of the wheel has come to rest on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingFinished(WheelView wheel);
}
