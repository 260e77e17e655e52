/*
 * Gives typed access to the views of the frag_survey_chain layout: a LinearLayout root holding a
 * TabLayout and a ViewPager2. inflate builds the tree and passes it to bind. bind finds tab_layout
 * and then view_pager, and throws a NullPointerException with the resource name of whichever is
 * missing first.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_survey_task.R;
import com.google.android.material.tabs.TabLayout;

public final class FragSurveyChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragSurveyChainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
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
  public static FragSurveyChainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSurveyChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can create the root's layout params. Attaching is
    // done separately below, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_survey_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSurveyChainBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // Setting id before each search means that, after a break, id names the missing view. A
    // missing tab_layout stops the search before view_pager is checked.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, no included section is wrapped here, so both
      // fields are the found views themselves. The LinearLayout cast fails with a
      // ClassCastException if the root is another type.
      return new FragSurveyChainBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // getResourceName converts the stored numeric id into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
