/*
 * Binds the layout_custom_item_with_expand layout, rooted in a RelativeLayout. The inflate methods
 * build the views and finish in bind. bind needs four children found in order: the collapse,
 * number and title texts, then the ivDelete image. It stores them with the root, and at the first
 * absent id it throws NullPointerException naming that id's resource.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomItemWithExpandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headTvCollapse;

  @NonNull
  public final TextView headTvNumber;

  @NonNull
  public final TextView headTvTitle;

  @NonNull
  public final ImageView ivDelete;

  private LayoutCustomItemWithExpandBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headTvCollapse, @NonNull TextView headTvNumber,
      @NonNull TextView headTvTitle, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.headTvCollapse = headTvCollapse;
    this.headTvNumber = headTvNumber;
    this.headTvTitle = headTvTitle;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemWithExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemWithExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is done afterwards with addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_item_with_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemWithExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head_tv_collapse;
      // Each of the four lookups reuses id, so the value left in it at a break identifies exactly
      // which child failed.
      TextView headTvCollapse = rootView.findViewById(id);
      if (headTvCollapse == null) {
        break missingId;
      }

      id = R.id.head_tv_number;
      TextView headTvNumber = rootView.findViewById(id);
      if (headTvNumber == null) {
        break missingId;
      }

      id = R.id.head_tv_title;
      TextView headTvTitle = rootView.findViewById(id);
      if (headTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      // findViewById is generic, so a view with this id but not an ImageView throws
      // ClassCastException here instead of being reported missing.
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // All four children exist here; the root cast is last, so a non-RelativeLayout root throws
      // ClassCastException only now.
      return new LayoutCustomItemWithExpandBinding((RelativeLayout) rootView, headTvCollapse,
          headTvNumber, headTvTitle, ivDelete);
    }
    // Example: head_tv_collapse and head_tv_number found but head_tv_title absent leaves id at
    // R.id.head_tv_title, and the message ends with package:id/head_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
