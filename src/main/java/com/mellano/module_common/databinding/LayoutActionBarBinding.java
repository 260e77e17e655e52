/*
 * Binds the layout_action_bar layout into fields for a back container, back icon, right-hand text
 * and title text under a RelativeLayout root. inflate creates the view tree and hands its root to
 * bind, which requires all four children and stops at the first absent one. Callers then change
 * title, right text or back behaviour through these fields without further findViewById calls.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomFrameLayout;

/**
 * Instances come only from bind, so every field is non-null once a binding exists.
 */
public final class LayoutActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFrameLayout backLayout;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFrameLayout backLayout, @NonNull ImageView ivBackIcon,
      @NonNull TextView rightTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.ivBackIcon = ivBackIcon;
    this.rightTextView = rightTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields correct layout params and still
    // returns this layout's root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: backLayout, iv_back_icon, rightTextView, titleTextView. If
    // both text views were missing, only rightTextView would be reported, because the block is
    // left at the first null.
    missingId: {
      id = R.id.backLayout;
      CustomFrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView ivBackIcon = rootView.findViewById(id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = rootView.findViewById(id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutActionBarBinding((RelativeLayout) rootView, backLayout, ivBackIcon,
          rightTextView, titleTextView);
    }
    // Reached only through a break, so id is always the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
