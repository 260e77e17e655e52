/*
 * Binds layout_custom_form_location: a LinearLayout root, one ImageView and five TextView
 * children, each found by ID. inflate builds the root from the layout and passes it to bind. bind
 * can also be called directly on a view inflated elsewhere, as long as that view contains all six
 * IDs.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomFormLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  /**
   * Called only from bind after six successful lookups, so no field is ever null.
   */
  private LayoutCustomFormLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLocation, @NonNull TextView tvLocation, @NonNull TextView tvStart,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.tvLocation = tvLocation;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFormLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the root comes back unattached and
    // without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is done separately below so that
    // the returned view stays the root.
    View root = inflater.inflate(R.layout.layout_custom_form_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_location, tv_location, tv_start, tv_subtitle, tv_title,
    // tv_toast; the first null breaks out here, and later IDs are not searched.
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      return new LayoutCustomFormLocationBinding((LinearLayout) rootView, ivLocation, tvLocation,
          tvStart, tvSubtitle, tvTitle, tvToast);
    }
    // getResourceName maps the stored int to a package-qualified name, so a missing tv_toast is
    // reported by name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
