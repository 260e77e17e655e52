/*
 * Binds the empty-data layout, exposing its RelativeLayout root, a TextView and a plain View by
 * id. Instances come only from inflate or bind, and bind checks that both children exist before
 * the private constructor stores them.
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

public final class LayoutCustomEmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias for the root, filled from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  private LayoutCustomEmptyDataBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutCustomEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and adds the root itself when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static LayoutCustomEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomEmptyDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout layout = (RelativeLayout) rootView;

      // Checked in this order: if both textView and view are missing, only textView is named.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view;
      // Only non-null matters here; any View subclass is accepted.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayoutCustomEmptyDataBinding((RelativeLayout) rootView, layout, textView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
