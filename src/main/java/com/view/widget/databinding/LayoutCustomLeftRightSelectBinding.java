/*
 * Binds the layout_custom_left_right_select layout: its LinearLayout root and one TextView found
 * by ID. inflate builds the view tree and hands the root to bind. bind checks for the TextView and
 * throws a NullPointerException naming the ID if it is absent.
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

import com.view.widget.R;

public final class LayoutCustomLeftRightSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView;

  private LayoutCustomLeftRightSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLeftRightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back unattached, and the caller must add it
    // and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLeftRightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_left_right_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLeftRightSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout is the root itself, not a child lookup, so it needs no ID check, and it ends up the
      // same object as rootView; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutCustomLeftRightSelectBinding((LinearLayout) rootView, layout, textView);
    }
    // Reached only by the break above, so id here is always the textView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
