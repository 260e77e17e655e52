/*
 * Binds the layout_custom_item_with_select layout, whose root is a RelativeLayout. inflate builds
 * the views and passes them to bind. bind finds the imageView child, takes the root itself as
 * layout_2, then finds textView, and returns all of them with the root. If a child is absent, bind
 * throws naming the first missing id.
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

public final class LayoutCustomItemWithSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same RelativeLayout as rootView; bind casts the root into it instead of looking up an id.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final TextView textView;

  private LayoutCustomItemWithSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout layout2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout_2 = layout2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemWithSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemWithSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment done by addView below, a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.layout_custom_item_with_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemWithSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after imageView is found but before textView is checked.
      RelativeLayout layout_2 = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutCustomItemWithSelectBinding((RelativeLayout) rootView, imageView, layout_2,
          textView);
    }
    // Example: imageView present and textView absent leaves id at R.id.textView, giving a message
    // that ends with package:id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
