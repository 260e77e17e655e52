/*
 * Gives typed access to the card background layout: the LinearLayout root plus a title, a unit and
 * a value view. inflate builds the tree from the layout resource and passes it to bind. bind
 * checks each child by id before constructing the immutable binding, and it can also wrap a tree
 * inflated elsewhere.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomAdaptiveTextView;
import com.view.widget.R;

public final class LayoutCustomCardBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final CustomAdaptiveTextView tvValue;

  private LayoutCustomCardBgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull CustomAdaptiveTextView tvValue) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCardBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used only for layout parameters during inflation; attaching happens
   * afterwards through addView.
   */
  @NonNull
  public static LayoutCustomCardBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_card_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCardBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root must itself be a LinearLayout, or this cast throws before any child is checked.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      // The generic findViewById casts to the declared type on assignment, so a tv_value view of
      // another class throws ClassCastException rather than reaching the null check.
      CustomAdaptiveTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutCustomCardBgBinding((LinearLayout) rootView, llBg, tvTitle, tvUnit, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
