/*
 * Holds typed references to the tab strip, top search section and pager of the
 * activity_case_loss_assess_main layout. inflate builds the view tree and passes it to bind. bind
 * looks up each required id in a fixed order and calls the private constructor only after all of
 * them are found. The first id that is not found stops the lookup and is reported by name in a
 * NullPointerException.
 */
package com.mellano.module_case_loss_assess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_case_loss_assess.R;
import com.mellano.module_common.databinding.LayoutPageTopWithSearchBinding;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class ActivityCaseLossAssessMainBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot returns it, and bind obtains it by casting the View it was given.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomTabLayout tab;
    /**
     * Nested binding built by LayoutPageTopWithSearchBinding.bind from the view found under
     * R.id.top, so its fields are the views inside that sub-tree.
     */
    @NonNull
    public final LayoutPageTopWithSearchBinding top;
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityCaseLossAssessMainBinding(@NonNull LinearLayout rootView, @NonNull CustomTabLayout tab, @NonNull LayoutPageTopWithSearchBinding top, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tab = tab;
        this.top = top;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static ActivityCaseLossAssessMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaseLossAssessMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are resolved against it;
        // attachToRoot stays false and attaching happens below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_case_loss_assess_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCaseLossAssessMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names: if both tab and view_pager are
            // absent, tab is the one reported.
            id = R.id.tab;
            CustomTabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            // An exception thrown by the nested bind propagates from here, before view_pager is
            // checked.
            LayoutPageTopWithSearchBinding binding_top = LayoutPageTopWithSearchBinding.bind(top);

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new ActivityCaseLossAssessMainBinding((LinearLayout) rootView, tab, binding_top,
                    viewPager);
        }
        // Converts the numeric id into its full resource name, in the form package:id/view_pager,
        // so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
