/*
 * Pages a fixed list of ready-made Views. Each page's key object is the View itself, added to the
 * pager container when the page is instantiated and removed when it is destroyed.
 */
package com.peldavio.app.basics.ui.photoview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 图片浏览的ViewPager适配器，每页一个已创建好的View
 */
public class PhotoViewAdapter extends PagerAdapter {

    private final List<View> mViewList;

    public PhotoViewAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks instantiateItem for a page.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A View can have only one parent, and addView throws if the view already has one, so a
        // view still attached elsewhere is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
