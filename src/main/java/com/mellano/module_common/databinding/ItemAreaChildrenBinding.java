/*
 * Binds the item_area_children layout: a LinearLayout root holding a TextView and two
 * RelativeLayouts, each paired with an ImageView (action_layout with action_image, switch_layout
 * with switch_image). The inflate overloads hand the new root to bind, which looks up the five
 * children by id. It throws a NullPointerException naming the first id that is absent, so a
 * half-filled binding is never returned.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemAreaChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Whether action_image actually sits inside action_layout depends on the XML; this binding holds
   * both as independent references.
   */
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView areaTextView;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final RelativeLayout switchLayout;

  private ItemAreaChildrenBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionImage,
      @NonNull RelativeLayout actionLayout, @NonNull TextView areaTextView,
      @NonNull ImageView switchImage, @NonNull RelativeLayout switchLayout) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionLayout = actionLayout;
    this.areaTextView = areaTextView;
    this.switchImage = switchImage;
    this.switchLayout = switchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the inflated root's layout params; the root is attached
    // to it only by the addView call below.
    View root = inflater.inflate(R.layout.item_area_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaChildrenBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is action_image, action_layout, area_textView, switch_image, switch_layout. For
    // example, with switch_image and switch_layout both removed, the message names switch_image.
    missingId: {
      id = R.id.action_image;
      ImageView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.area_textView;
      TextView areaTextView = rootView.findViewById(id);
      if (areaTextView == null) {
        break missingId;
      }

      id = R.id.switch_image;
      ImageView switchImage = rootView.findViewById(id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      RelativeLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemAreaChildrenBinding((LinearLayout) rootView, actionImage, actionLayout,
          areaTextView, switchImage, switchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
