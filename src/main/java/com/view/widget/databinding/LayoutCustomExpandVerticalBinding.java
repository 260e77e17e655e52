/*
 * Binds the vertical expand layout, which exposes one ImageView and the RelativeLayout root, the
 * root under two names. inflate loads the resource and calls bind, which needs only expand_iv to
 * be present.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomExpandVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandIv;

  /**
   * Same object as rootView; no lookup is made for it.
   */
  @NonNull
  public final RelativeLayout expandLayout;

  private LayoutCustomExpandVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandIv, @NonNull RelativeLayout expandLayout) {
    this.rootView = rootView;
    this.expandIv = expandIv;
    this.expandLayout = expandLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomExpandVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static LayoutCustomExpandVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_expand_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomExpandVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // expand_iv is the only id checked, so it is the only name the exception below can report.
      id = R.id.expand_iv;
      ImageView expandIv = rootView.findViewById(id);
      if (expandIv == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing expand_iv is reported before a wrong
      // root type would throw ClassCastException.
      RelativeLayout expandLayout = (RelativeLayout) rootView;

      return new LayoutCustomExpandVerticalBinding((RelativeLayout) rootView, expandIv,
          expandLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
