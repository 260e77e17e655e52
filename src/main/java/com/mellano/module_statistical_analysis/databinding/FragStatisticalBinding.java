/*
 * Binds the frag_statistical layout, a LinearLayout root holding a CustomTabLayout under R.id.tab
 * and a ViewPager2 under R.id.view_pager, to two typed fields. inflate builds the tree and hands
 * its root to bind. bind looks up tab before view_pager and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_statistical_analysis.R;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragStatisticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tab;

  @NonNull
  public final ViewPager2 viewPager;

  private FragStatisticalBinding(@NonNull LinearLayout rootView, @NonNull CustomTabLayout tab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStatisticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the inflated layout itself. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.frag_statistical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStatisticalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the missing ID used to build
    // the message.
    missingId: {
      id = R.id.tab;
      CustomTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragStatisticalBinding((LinearLayout) rootView, tab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
