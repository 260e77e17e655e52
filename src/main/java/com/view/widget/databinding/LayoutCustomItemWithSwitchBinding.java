/*
 * Gives typed, final references to the root LinearLayout of the layout_custom_item_with_switch
 * layout and to five views inside it. Both inflate overloads inflate the layout and end in bind.
 * Callers can also pass an already inflated root to bind directly. bind looks up the five child
 * IDs in a fixed order and builds the instance only when all of them are found; otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package com.view.widget.databinding;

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

import com.view.widget.R;

public final class LayoutCustomItemWithSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView switchImageView;

  @NonNull
  public final TextView tipsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View view;

  private LayoutCustomItemWithSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView switchImageView,
      @NonNull TextView tipsTextView, @NonNull TextView titleTextView, @NonNull View view) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.switchImageView = switchImageView;
    this.tipsTextView = tipsTextView;
    this.titleTextView = titleTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent,
    // while the parent still supplies the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_custom_item_with_switch, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemWithSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this block leaves id holding
    // the first ID not found; if several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.switchImageView;
      ImageView switchImageView = rootView.findViewById(id);
      if (switchImageView == null) {
        break missingId;
      }

      id = R.id.tipsTextView;
      TextView tipsTextView = rootView.findViewById(id);
      if (tipsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, which is what makes the @NonNull
      // fields hold; the root cast can still throw ClassCastException if the root is not a
      // LinearLayout.
      return new LayoutCustomItemWithSwitchBinding((LinearLayout) rootView, contentLayout,
          switchImageView, tipsTextView, titleTextView, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
