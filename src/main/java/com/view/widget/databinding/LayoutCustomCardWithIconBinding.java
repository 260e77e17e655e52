/*
 * Holds typed references to the card-with-icon layout: two ImageViews and three text views under a
 * LinearLayout root. The two inflate overloads load the layout and delegate to bind, which
 * resolves every child by id and only then builds the binding. The root is kept only in rootView,
 * with no second public name for it.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomAdaptiveTextView;
import com.view.widget.R;

public final class LayoutCustomCardWithIconBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final CustomAdaptiveTextView tvValue;

  private LayoutCustomCardWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logoImageView, @NonNull ImageView rightImageView,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull CustomAdaptiveTextView tvValue) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.rightImageView = rightImageView;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout parameters from a container
   * and is not attached.
   */
  @NonNull
  public static LayoutCustomCardWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCardWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_card_with_icon, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCardWithIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No root cast happens before the lookups here, so a missing child is reported even when the
      // root is not a LinearLayout.
      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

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
      CustomAdaptiveTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all five children are found; a root of
      // another type throws ClassCastException at this point.
      return new LayoutCustomCardWithIconBinding((LinearLayout) rootView, logoImageView,
          rightImageView, tvTitle, tvUnit, tvValue);
    }
    // If rightImageView is the first id not found, for example, the message ends with that id's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
