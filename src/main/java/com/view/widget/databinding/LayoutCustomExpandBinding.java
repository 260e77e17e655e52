/*
 * Binds the expand layout: an ImageView, a TextView and a plain View inside a RelativeLayout root
 * that is also exposed as expandLayout. inflate loads the resource and hands the tree to bind,
 * which checks each child by id and throws naming the first one absent. Instances exist only
 * through these factories.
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

public final class LayoutCustomExpandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandIv;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout expandLayout;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final View expandView;

  private LayoutCustomExpandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView expandIv,
      @NonNull RelativeLayout expandLayout, @NonNull TextView expandTv, @NonNull View expandView) {
    this.rootView = rootView;
    this.expandIv = expandIv;
    this.expandLayout = expandLayout;
    this.expandTv = expandTv;
    this.expandView = expandView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching lets parent supply layout parameters; the view is added afterwards
   * only on request.
   */
  @NonNull
  public static LayoutCustomExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // expand_iv is checked before the root is cast, so a missing expand_iv is reported even if
      // the root is not a RelativeLayout.
      id = R.id.expand_iv;
      ImageView expandIv = rootView.findViewById(id);
      if (expandIv == null) {
        break missingId;
      }

      // A root of the wrong type throws ClassCastException here, after expand_iv is found but
      // before the remaining lookups.
      RelativeLayout expandLayout = (RelativeLayout) rootView;

      id = R.id.expand_tv;
      TextView expandTv = rootView.findViewById(id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.expand_view;
      View expandView = rootView.findViewById(id);
      if (expandView == null) {
        break missingId;
      }

      return new LayoutCustomExpandBinding((RelativeLayout) rootView, expandIv, expandLayout,
          expandTv, expandView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
