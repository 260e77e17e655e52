/*
 * Binds the layout_index_top layout, whose RelativeLayout root is also exposed as the public
 * layout field. bind casts the root first, before any lookup, then searches for tv_org and
 * tv_title and throws, naming the first that is missing. inflate reaches bind after inflating
 * detached and optionally attaching.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;

public final class LayoutIndexTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so layout and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvTitle;

  private LayoutIndexTopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView tvOrg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvOrg = tvOrg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Identical to the layout field; either may be used.
    return rootView;
  }

  @NonNull
  public static LayoutIndexTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexTopBinding bind(@NonNull View rootView) {
    // The root view itself is the "layout" view.
    RelativeLayout layout = (RelativeLayout) rootView;

    // Leaves the block with the id of the first view that is not found.
    int id;
    // A root that is not a RelativeLayout has already failed the cast above with
    // ClassCastException, so this block runs only for the right root type.
    missingId: {
      id = R.id.tv_org;
      TextView tvOrg = rootView.findViewById(id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object passed as layout.
      return new LayoutIndexTopBinding((RelativeLayout) rootView, layout, tvOrg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
