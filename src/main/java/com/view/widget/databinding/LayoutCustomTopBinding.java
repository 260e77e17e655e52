/*
 * Binds the layout_custom_top layout, keeping its RelativeLayout root together with a
 * RelativeLayout and a TextView found by ID. The inflate overloads build the tree and pass the
 * root to bind. bind checks both children in order and throws a NullPointerException if either is
 * absent.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, is returned; the parent, if given, only
    // shapes its layout params until addView attaches it.
    View root = inflater.inflate(R.layout.layout_custom_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // closeLayout is checked before tvTitle, so its ID is the one reported when both are
      // missing.
      id = R.id.closeLayout;
      RelativeLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Construction happens only after both lookups succeed; the root cast can still throw
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutCustomTopBinding((RelativeLayout) rootView, closeLayout, tvTitle);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
