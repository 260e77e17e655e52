/*
 * Binds layout_custom_form_popup, holding its LinearLayout root and nine children found by ID: an
 * EditText, an ImageView, a LinearLayout, a RelativeLayout and five TextViews. inflate produces
 * the root and hands it to bind. bind checks the nine IDs in a fixed order and throws a
 * NullPointerException naming the first one absent. Once built, every field is non-null and its
 * reference never changes.
 */
package com.view.widget.databinding;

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

import com.view.widget.R;

public final class LayoutCustomFormPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivInputSelect;

  @NonNull
  public final LinearLayout llEt;

  /**
   * Declared as RelativeLayout, so bind must find a RelativeLayout or subclass at ll_select, and a
   * LinearLayout there throws ClassCastException. LayoutCustomFormBinding types the same ID as
   * LinearLayout, so one root cannot satisfy both holders.
   */
  @NonNull
  public final RelativeLayout llSelect;

  @NonNull
  public final TextView tvInputSelect;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  /**
   * Only bind calls this, passing every looked-up view in field order.
   */
  private LayoutCustomFormPopupBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivInputSelect, @NonNull LinearLayout llEt, @NonNull RelativeLayout llSelect,
      @NonNull TextView tvInputSelect, @NonNull TextView tvStart, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivInputSelect = ivInputSelect;
    this.llEt = llEt;
    this.llSelect = llSelect;
    this.tvInputSelect = tvInputSelect;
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
  public static LayoutCustomFormPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the root that bind casts; the parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_custom_form_popup, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormPopupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks iv_input_select, et_input is found and id is set to
    // R.id.iv_input_select. That lookup returns null, the break jumps past the return, and the
    // message reports iv_input_select.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_input_select;
      ImageView ivInputSelect = rootView.findViewById(id);
      if (ivInputSelect == null) {
        break missingId;
      }

      id = R.id.ll_et;
      LinearLayout llEt = rootView.findViewById(id);
      if (llEt == null) {
        break missingId;
      }

      id = R.id.ll_select;
      RelativeLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_input_select;
      TextView tvInputSelect = rootView.findViewById(id);
      if (tvInputSelect == null) {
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

      return new LayoutCustomFormPopupBinding((LinearLayout) rootView, etInput, ivInputSelect, llEt,
          llSelect, tvInputSelect, tvStart, tvSubtitle, tvTitle, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
