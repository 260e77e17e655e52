/*
 * Wraps the frag_completion_acceptance_list layout, whose root must be a LinearLayout, and exposes
 * its tab strip, the nested top bar binding and the ViewPager2 as typed fields. The inflate
 * overloads build the view tree and pass it to bind. bind finds each of the three required
 * children by id and builds the instance only when all are present; otherwise it throws, naming
 * the first id it could not find.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.databinding.LayoutPageTopWithSearchBinding;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragCompletionAcceptanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tab;

  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  @NonNull
  public final ViewPager2 viewPager;

  private FragCompletionAcceptanceListBinding(@NonNull LinearLayout rootView,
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
  public static FragCompletionAcceptanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompletionAcceptanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; the
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_completion_acceptance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCompletionAcceptanceListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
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
      // The included view is wrapped in its own binding before the next lookup runs.
      LayoutPageTopWithSearchBinding binding_top = LayoutPageTopWithSearchBinding.bind(top);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new FragCompletionAcceptanceListBinding((LinearLayout) rootView, tab, binding_top,
          viewPager);
    }
    // id still holds the lookup that failed, and getResourceName returns it in package:type/entry
    // form, such as ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
