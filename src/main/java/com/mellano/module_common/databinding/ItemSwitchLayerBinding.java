/*
 * Gives typed access to the item_switch_layer layout: a RelativeLayout root holding an icon image
 * and an icon label. Inflation goes through bind, which looks up the two children in a fixed
 * order, reuses the root as iconLayout, and throws a NullPointerException naming the first child
 * it cannot find.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemSwitchLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView iconTextView;

  private ItemSwitchLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImageView, @NonNull RelativeLayout iconLayout,
      @NonNull TextView iconTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.iconTextView = iconTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; a non-null
    // parent still supplies layout params. Attaching afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchLayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the missing view
    // for the message below.
    missingId: {
      id = R.id.iconImageView;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      // The root doubles as iconLayout; if the root is not a RelativeLayout this cast throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout iconLayout = (RelativeLayout) rootView;

      id = R.id.iconTextView;
      TextView iconTextView = rootView.findViewById(id);
      if (iconTextView == null) {
        break missingId;
      }

      return new ItemSwitchLayerBinding((RelativeLayout) rootView, iconImageView, iconLayout,
          iconTextView);
    }
    // getResourceName returns the package:id/name form, so a missing icon label reports its id
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
