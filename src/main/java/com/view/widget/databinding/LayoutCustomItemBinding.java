/*
 * Wraps layout_custom_item, whose LinearLayout root contains two ImageViews, a RelativeLayout, two
 * TextViews and an untyped View, behind final fields. inflate and bind cooperate as in the other
 * bindings of this package: inflation first, then id resolution. bind either returns an instance
 * with all six views or throws naming the first missing id.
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

public final class LayoutCustomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView tipsTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Declared as plain View, so any view class under the id view satisfies bind.
   */
  @NonNull
  public final View view;

  private LayoutCustomItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageView, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView logoImageView, @NonNull TextView tipsTextView,
      @NonNull TextView titleTextView, @NonNull View view) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.contentLayout = contentLayout;
    this.logoImageView = logoImageView;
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
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout parameters without being handed the view.
    // Attaching happens only through the flag.
    View root = inflater.inflate(R.layout.layout_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: backImageView, contentLayout, logoImageView, tipsTextView,
    // titleTextView, view. A null at any step jumps past the constructor call with that step's id
    // kept in id.
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = (ImageView) rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = (ImageView) rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.tipsTextView;
      TextView tipsTextView = (TextView) rootView.findViewById(id);
      if (tipsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is needed, so this lookup can fail only on absence, never on class mismatch.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All six views are present here, and the root must be a LinearLayout for the cast to
      // succeed.
      return new LayoutCustomItemBinding((LinearLayout) rootView, backImageView, contentLayout,
          logoImageView, tipsTextView, titleTextView, view);
    }
    // The message names the id by resource name, for example the entry for titleTextView when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
