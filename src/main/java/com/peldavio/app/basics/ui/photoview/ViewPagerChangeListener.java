/*
 * Turns ViewPager scroll events into a single callback that fires each time the pager comes to
 * rest after scrolling.
 */
package com.peldavio.app.basics.ui.photoview;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager滑动停止回调
 */
class ViewPagerChangeListener implements ViewPager.OnPageChangeListener{

    private final IViewPagerChangeCallback mCallback;

    public ViewPagerChangeListener (IViewPagerChangeCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Fires on every SCROLL_STATE_IDLE, including after a drag that ends on the same page.
        // Dragging and settling are ignored, as are onPageScrolled and onPageSelected.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (mCallback != null) {
                    mCallback.onViewPagerChange();
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) { }

    interface IViewPagerChangeCallback {
        void onViewPagerChange();
    }

}
