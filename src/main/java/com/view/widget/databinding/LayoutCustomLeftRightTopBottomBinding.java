/*
 * Binds the layout_custom_left_right_top_bottom layout, exposing two TextViews and one
 * CustomAdaptiveTextView from a LinearLayout root. Both inflate overloads end in bind. bind looks
 * up the three IDs in turn and constructs the instance only when all of them are present. The
 * first absent ID is reported in the thrown NullPointerException.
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

public final class LayoutCustomLeftRightTopBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final CustomAdaptiveTextView tvValue;

  private LayoutCustomLeftRightTopBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTips, @NonNull TextView tvUnit,
      @NonNull CustomAdaptiveTextView tvValue) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLeftRightTopBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLeftRightTopBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; when attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.layout_custom_left_right_top_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLeftRightTopBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each lookup so that the code after the block can name whichever
      // view was missing.
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      // findViewById is generic, so the assignment casts the result to CustomAdaptiveTextView; a
      // view of another type with this ID throws ClassCastException here.
      CustomAdaptiveTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutCustomLeftRightTopBottomBinding((LinearLayout) rootView, tvTips, tvUnit,
          tvValue);
    }
    // Only reached through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
