/*
 * Binds activity_common_index, a LinearLayout root with a BottomNavigationBar, an included top bar
 * and a CustomSlideViewPager. inflate builds the view tree and hands it to bind. bind checks the
 * three children in the order nav_bar, top, view_pager and returns a binding holding them.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.BottomNavigationBar;
import com.peldavio.app.view.widget.view_group.view_pager.CustomSlideViewPager;

public final class ActivityCommonIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationBar navBar;

  @NonNull
  public final LayoutPageTopBinding top;

  @NonNull
  public final CustomSlideViewPager viewPager;

  private ActivityCommonIndexBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar navBar, @NonNull LayoutPageTopBinding top,
      @NonNull CustomSlideViewPager viewPager) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.top = top;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_bar;
      BottomNavigationBar navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The included top layout is found as a plain View, then LayoutPageTopBinding.bind looks up
      // its own children, so a missing view inside the include fails there rather than in this
      // method.
      LayoutPageTopBinding binding_top = LayoutPageTopBinding.bind(top);

      id = R.id.view_pager;
      CustomSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityCommonIndexBinding((LinearLayout) rootView, navBar, binding_top,
          viewPager);
    }
    // Reached only after a break; getResourceName turns the stored id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
