/*
 * Wraps the bottom-select layout resource so callers get typed references to its root and six
 * child views without repeated lookups. Instances come only from inflate or bind, and both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order and passes the results to
 * the private constructor. Every reference is final and set once, so a binding stays tied to the
 * view tree it was built from.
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

public final class LayoutCustomBottomSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout bottomSelectLayout;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSubSubmit;

  @NonNull
  public final TextView tvSubmit;

  private LayoutCustomBottomSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSelectLayout, @NonNull View bottomView,
      @NonNull ImageView imageView, @NonNull TextView tvNum, @NonNull TextView tvSelect,
      @NonNull TextView tvSubSubmit, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.bottomSelectLayout = bottomSelectLayout;
    this.bottomView = bottomView;
    this.imageView = imageView;
    this.tvNum = tvNum;
    this.tvSelect = tvSelect;
    this.tvSubSubmit = tvSubSubmit;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so parent only supplies layout parameters, then
   * adds the view by hand when asked. attachToParent true with a null parent therefore fails at
   * addView.
   */
  @NonNull
  public static LayoutCustomBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBottomSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting the root throws ClassCastException before any child lookup if the tree's root is
      // not a RelativeLayout.
      RelativeLayout bottomSelectLayout = (RelativeLayout) rootView;

      // Lookups run in this order, so with both tv_num and tv_submit absent the message names
      // tv_num. findViewById also matches the root itself, not just its descendants.
      id = R.id.bottom_view;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_sub_submit;
      TextView tvSubSubmit = rootView.findViewById(id);
      if (tvSubSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new LayoutCustomBottomSelectBinding((RelativeLayout) rootView, bottomSelectLayout,
          bottomView, imageView, tvNum, tvSelect, tvSubSubmit, tvSubmit);
    }
    // Turns the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
