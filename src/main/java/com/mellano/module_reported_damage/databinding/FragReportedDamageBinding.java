/*
 * Holds typed references to the RelativeLayout root of the frag_reported_damage layout and to its
 * bottom button, tab strip and ViewPager2, so callers reach them without repeated lookups. Both
 * inflate overloads create the view tree and hand the root to bind. bind looks each child up by id
 * and is the only caller of the private constructor.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_reported_damage.R;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragReportedDamageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBottomButton bottom;

  @NonNull
  public final CustomTabLayout tab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragReportedDamageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBottomButton bottom, @NonNull CustomTabLayout tab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragReportedDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout parameters; the root is
   * then added by hand when attachToParent is true, and a true flag with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragReportedDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_reported_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportedDamageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order, so when several views are absent the exception names the first,
    // for example bottom before tab.
    missingId: {
      id = R.id.bottom;
      CustomBottomButton bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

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

      // Runs only after all three lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragReportedDamageBinding((RelativeLayout) rootView, bottom, tab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
