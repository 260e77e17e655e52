package com.peldavio.app.view.widget.view_group.view_pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that the app's index page declares; it adds nothing to ViewPager.
 */
public class CustomSlideViewPager extends ViewPager {

    public CustomSlideViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomSlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
