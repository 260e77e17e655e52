/*
 * Binds the search tab layout, whose root is a LinearLayout holding a TabLayout and a ViewPager2,
 * and exposes those two views as fields. Callers either inflate the layout through one of the
 * inflate methods, which finish by calling bind, or pass an existing root straight to bind. bind
 * looks up each required view by id and throws if one is absent.
 */
package com.mellano.module_video_query.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_video_query.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewSearchTabViewBinding
 *
 */
public final class ViewSearchTabViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ViewSearchTabViewBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the root afterwards means bind always
        // receives the layout's own root rather than the parent; passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.view_search_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchTabViewBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block sends every failed lookup to one shared error path, with id still
        // holding the id that was not found, for example R.id.view_pager when only the pager is
        // missing.
        missingId:
        {
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ViewSearchTabViewBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
