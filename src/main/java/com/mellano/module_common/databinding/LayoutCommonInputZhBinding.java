/*
 * Binds the layout_common_input_zh layout: a LinearLayout root with two EditTexts, etInputKm and
 * etInputM, and a title. bind resolves them in that order and throws a NullPointerException naming
 * the first missing view; both inflate overloads route through it.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutCommonInputZhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputKm;

  @NonNull
  public final EditText etInputM;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonInputZhBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputKm,
      @NonNull EditText etInputM, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInputKm = etInputKm;
    this.etInputM = etInputM;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputZhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputZhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root while a non-null parent still sets its layout
    // params; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_common_input_zh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputZhBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the shared exit always reports the id that returned null.
    missingId: {
      id = R.id.et_input_km;
      EditText etInputKm = rootView.findViewById(id);
      if (etInputKm == null) {
        break missingId;
      }

      id = R.id.et_input_m;
      // A view with id et_input_m whose type is not EditText fails the generic cast here rather
      // than the null check.
      EditText etInputM = rootView.findViewById(id);
      if (etInputM == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the two EditTexts stay separate fields with
      // nothing linking them.
      return new LayoutCommonInputZhBinding((LinearLayout) rootView, etInputKm, etInputM, tvTitle);
    }
    // Example: if only tv_title is missing, both EditTexts were found, yet the message names
    // tv_title alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
