/*
 * Binds the layout_common_input_short layout, the largest here: a LinearLayout root with an input
 * row, a select row, three images and three labels. bind resolves nine children in a fixed order
 * and throws a NullPointerException with the resource name of the first absent one; inflate always
 * finishes through bind, so a binding exists only when every child was found.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

/**
 * All ten fields are final and set once by the private constructor, so the binding never changes
 * which views it points to.
 */
public final class LayoutCommonInputShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowSelect;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTitleIcon;

  /**
   * llInput is typed RelativeLayout although llSelect is a LinearLayout; each field's type follows
   * its lookup in bind.
   */
  @NonNull
  public final RelativeLayout llInput;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonInputShortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowSelect, @NonNull EditText etInput, @NonNull ImageView ivSelect,
      @NonNull ImageView ivTitleIcon, @NonNull RelativeLayout llInput,
      @NonNull LinearLayout llSelect, @NonNull TextView tvSelect, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowSelect = arrowSelect;
    this.etInput = etInput;
    this.ivSelect = ivSelect;
    this.ivTitleIcon = ivTitleIcon;
    this.llInput = llInput;
    this.llSelect = llSelect;
    this.tvSelect = tvSelect;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the layout's own root goes to bind, and addView
    // needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.layout_common_input_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputShortBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run as arrow_select, et_input, iv_select, iv_title_icon, ll_input,
    // ll_select, tv_select, tv_subtitle, tv_title, and any null one ends the block.
    missingId: {
      id = R.id.arrow_select;
      ImageView arrowSelect = rootView.findViewById(id);
      if (arrowSelect == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_input;
      // If the view with id ll_input is not a RelativeLayout, the generic cast throws
      // ClassCastException instead of reaching the null check.
      RelativeLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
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

      // Argument order must match the constructor, which assigns each parameter to the field of
      // the same name.
      return new LayoutCommonInputShortBinding((LinearLayout) rootView, arrowSelect, etInput,
          ivSelect, ivTitleIcon, llInput, llSelect, tvSelect, tvSubtitle, tvTitle);
    }
    // Example: with iv_select and tv_title both absent, the message names iv_select, since the
    // third check breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
