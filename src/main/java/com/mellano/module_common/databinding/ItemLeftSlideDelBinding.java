/*
 * Wraps item_left_slide_del, whose layout needs no child lookups: binding only checks the top view
 * for null and casts it to LinearLayout. Both inflate overloads end in bind, and getRoot and
 * layout2 return the same view object.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemLeftSlideDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout layout2;

  private ItemLeftSlideDelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout2) {
    this.rootView = rootView;
    this.layout2 = layout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftSlideDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftSlideDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_left_slide_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftSlideDelBinding bind(@NonNull View rootView) {
    // The root is the only thing checked here. A null root gives a NullPointerException whose
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here, before any binding is
    // built.
    LinearLayout layout2 = (LinearLayout) rootView;

    return new ItemLeftSlideDelBinding((LinearLayout) rootView, layout2);
  }
}
