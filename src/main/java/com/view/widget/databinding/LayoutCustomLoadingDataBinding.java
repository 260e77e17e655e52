/*
 * Binds the layout_custom_loading_data layout, whose RelativeLayout root is exposed both as the
 * root and as the layout field, along with a TextView and a plain View found by ID. inflate
 * delegates to bind after inflating. bind requires both children and throws a NullPointerException
 * naming the first one missing.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomLoadingDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  private LayoutCustomLoadingDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView textView, @NonNull View view) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLoadingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLoadingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind needs; the parent only
    // supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.layout_custom_loading_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLoadingDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as layout; if the inflated root is not a RelativeLayout, the cast fails
      // with ClassCastException before any lookup.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // view is typed as plain View, so any view class carrying this ID satisfies the lookup.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as layout.
      return new LayoutCustomLoadingDataBinding((RelativeLayout) rootView, layout, textView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
