/*
 * Binds the layout_custom_tab_layout layout, exposing its RelativeLayout root, also as layout, and
 * the TabLayout found by ID. inflate builds the tree and passes the root to bind. bind requires
 * the TabLayout and throws a NullPointerException with its resource name if it is missing.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.view.widget.R;

public final class LayoutCustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  private LayoutCustomTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root itself; addView below attaches it only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout is the root itself, so it and rootView end up as the same object; the cast fails
      // with ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      // Only the TabLayout is looked up, so tab_layout is the only ID the exception below can
      // report.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LayoutCustomTabLayoutBinding((RelativeLayout) rootView, layout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
