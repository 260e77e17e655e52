/*
 * Wraps the layout_custom_item_left_slide_del layout, whose root is the only view it exposes. bind
 * looks up no ids, so any LinearLayout root binds. The root is stored twice, once as rootView and
 * once as layout_2.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

import java.util.Objects;

public final class LayoutCustomItemLeftSlideDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout_2;

  private LayoutCustomItemLeftSlideDelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout2) {
    this.rootView = rootView;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemLeftSlideDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemLeftSlideDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_item_left_slide_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemLeftSlideDelBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView here, rather than at
    // the cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other class throws ClassCastException; there is no missing-id path in this
    // class.
    LinearLayout layout_2 = (LinearLayout) rootView;

    return new LayoutCustomItemLeftSlideDelBinding((LinearLayout) rootView, layout_2);
  }
}
