/*
 * Binds the frag_wind_patrol_mine layout, a LinearLayout root holding a CustomTabLayout, a
 * ViewPager2 and a top bar with search that is bound through LayoutPageTopWithSearchBinding.
 * inflate builds the view tree and bind resolves the three children in the order tab, top,
 * view_pager. The lookup stops at the first child that is absent and throws with its resource
 * name.
 */
package com.mellano.module_wind_patrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.databinding.LayoutPageTopWithSearchBinding;
import com.mellano.module_wind_patrol.R;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragWindPatrolMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tab;

  /**
   * Nested binding built from the view found under R.id.top. It is created before view_pager is
   * looked up, so this nested bind runs even when the pager later turns out to be missing.
   */
  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  @NonNull
  public final ViewPager2 viewPager;

  private FragWindPatrolMineBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabLayout tab, @NonNull LayoutPageTopWithSearchBinding top,
      @NonNull ViewPager2 viewPager) {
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

  @NonNull
  public static FragWindPatrolMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWindPatrolMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_wind_patrol_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWindPatrolMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      LayoutPageTopWithSearchBinding binding_top = LayoutPageTopWithSearchBinding.bind(top);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Calling bind on any other view
      // type throws ClassCastException here, only after all three child lookups have succeeded.
      return new FragWindPatrolMineBinding((LinearLayout) rootView, tab, binding_top, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
