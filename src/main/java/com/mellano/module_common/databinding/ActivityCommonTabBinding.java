/*
 * Binds activity_common_tab, a LinearLayout root holding a CommonNavigationTab and a ViewPager2,
 * with no included layouts. inflate creates the tree and delegates to bind. bind requires both
 * children and throws a NullPointerException naming the first absent one.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.CommonNavigationTab;

public final class ActivityCommonTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavigationTab navBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCommonTabBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavigationTab navBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout params for the root even when it is not attached;
    // attaching happens afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run nav_bar then view_pager. If both are missing, id still holds R.id.nav_bar at
      // the break, so only that first name is reported.
      id = R.id.nav_bar;
      CommonNavigationTab navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new ActivityCommonTabBinding((LinearLayout) rootView, navBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
