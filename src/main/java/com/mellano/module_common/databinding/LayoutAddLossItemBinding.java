/*
 * Binds the layout_add_loss_item layout, whose only referenced view is its CustomLinearLayout
 * root, so bind just checks for null and casts.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

public final class LayoutAddLossItemBinding implements ViewBinding {
  @NonNull
  private final CustomLinearLayout rootView;

  private LayoutAddLossItemBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddLossItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddLossItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so bind receives
    // the inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_loss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddLossItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and its message names the
    // parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new LayoutAddLossItemBinding((CustomLinearLayout) rootView);
  }
}
