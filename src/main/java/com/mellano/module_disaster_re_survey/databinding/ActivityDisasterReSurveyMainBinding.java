/*
 * View binding for the re-survey main activity layout. It holds a LinearLayout root, a
 * CustomTabLayout, a ViewPager2 and the binding of an included top-bar-with-search layout. The
 * inflate overloads inflate the layout and hand it to bind, which looks up each child by id and
 * builds the holder. A missing child stops binding with a NullPointerException that names the
 * resource.
 */
package com.mellano.module_disaster_re_survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.databinding.LayoutPageTopWithSearchBinding;
import com.mellano.module_disaster_re_survey.R;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class ActivityDisasterReSurveyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tab;

  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDisasterReSurveyMainBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDisasterReSurveyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisasterReSurveyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root. The manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_disaster_re_survey_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisasterReSurveyMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and break out on the first null. id is left holding the id that
    // failed, for the message below.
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
      // top is the root of an included layout, so it is wrapped in its own binding, which runs its
      // own required-view checks.
      LayoutPageTopWithSearchBinding binding_top = LayoutPageTopWithSearchBinding.bind(top);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityDisasterReSurveyMainBinding((LinearLayout) rootView, tab, binding_top,
          viewPager);
    }
    // Resolves the failing id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
