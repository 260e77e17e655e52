/*
 * Holds typed references to the views of the frag_case_progress layout, whose root is a
 * LinearLayout. The inflate methods create that layout and hand it to bind. bind looks up each
 * required child by id, wraps the included screen view in its own LayoutScreenBinding, and builds
 * the binding only after every lookup has succeeded. Callers reach the root through getRoot and
 * the children through the public final fields, which are set once in the constructor.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_statistical_analysis.R;
import com.peldavio.app.view.widget.view_group.card.CustomCardBg;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragCaseProgressBinding implements ViewBinding {
    public final CustomCardBg bajsValue;
    public final CustomCardBg jalValue;
    public final CustomCardBg lajsValue;
    public final CustomCardBg pjpaclsxValue;
    private final LinearLayout rootView;
    /**
     * Binding for the included screen layout, built by LayoutScreenBinding.bind on the view found
     * under R.id.screen, not the view itself.
     */
    public final LayoutScreenBinding screen;
    public final CustomSearch search;
    public final CustomTabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final CustomCardBg zcjaslValue;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragCaseProgressBinding(LinearLayout rootView, CustomCardBg bajsValue, CustomCardBg jalValue, CustomCardBg lajsValue, CustomCardBg pjpaclsxValue, LayoutScreenBinding screen, CustomSearch search, CustomTabLayout tabLayout, ViewPager2 viewPager, CustomCardBg zcjaslValue) {
        this.rootView = rootView;
        this.bajsValue = bajsValue;
        this.jalValue = jalValue;
        this.lajsValue = lajsValue;
        this.pjpaclsxValue = pjpaclsxValue;
        this.screen = screen;
        this.search = search;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.zcjaslValue = zcjaslValue;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragCaseProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragCaseProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed to inflate for its layout parameters while attachment stays false,
        // and the view is added by hand below only when asked; with attachToParent true, a null
        // viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.frag_case_progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragCaseProgressBinding bind(View view) {
        View screenView;
        // id is reassigned before every lookup so that, when one fails, it still holds the id of
        // the missing view for the message at the end.
        int id = R.id.bajs_value;
        CustomCardBg bajsValue = (CustomCardBg) view.findViewById(id);
        if (bajsValue != null) {
            id = R.id.jal_value;
            CustomCardBg jalValue = (CustomCardBg) view.findViewById(id);
            if (jalValue != null) {
                id = R.id.lajs_value;
                CustomCardBg lajsValue = (CustomCardBg) view.findViewById(id);
                if (lajsValue != null) {
                    id = R.id.pjpaclsx_value;
                    CustomCardBg pjpaclsxValue = (CustomCardBg) view.findViewById(id);
                    // The assignment to id sits after && and runs only when pjpaclsxValue was
                    // found, so a missing pjpaclsx_value is still the id reported.
                    if (pjpaclsxValue != null && (screenView = view.findViewById((id = R.id.screen))) != null) {
                        LayoutScreenBinding screen = LayoutScreenBinding.bind(screenView);
                        id = R.id.search;
                        CustomSearch search = (CustomSearch) view.findViewById(id);
                        if (search != null) {
                            id = R.id.tab_layout;
                            CustomTabLayout tabLayout = (CustomTabLayout) view.findViewById(id);
                            if (tabLayout != null) {
                                id = R.id.view_pager;
                                ViewPager2 viewPager = (ViewPager2) view.findViewById(id);
                                if (viewPager != null) {
                                    id = R.id.zcjasl_value;
                                    CustomCardBg zcjaslValue = (CustomCardBg) view.findViewById(id);
                                    if (zcjaslValue != null) {
                                        // The root view is cast to LinearLayout, so a layout with
                                        // another root type fails here with ClassCastException.
                                        return new FragCaseProgressBinding((LinearLayout) view, bajsValue, jalValue, lajsValue, pjpaclsxValue, screen, search, tabLayout, viewPager, zcjaslValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
