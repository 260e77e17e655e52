/*
 * Exposes the five child views of layout_custom_input_right, an EditText and four TextViews, as
 * typed fields over a LinearLayout root. inflate produces the tree and delegates to bind. bind
 * checks the ids one by one and throws naming the first that cannot be found.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomInputRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvToast;

  private LayoutCustomInputRightBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEt,
      @NonNull TextView titleTv, @NonNull TextView tvRight, @NonNull TextView tvStart,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.titleTv = titleTv;
    this.tvRight = tvRight;
    this.tvStart = tvStart;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomInputRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomInputRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and any attaching is done by the check below.
    View root = inflater.inflate(R.layout.layout_custom_input_right, parent, false);
    if (attachToParent) {
      // This requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomInputRightBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order: input_et, title_tv, tv_right, tv_start, tv_toast. Whichever is
    // missing first leaves its id in id.
    missingId: {
      id = R.id.input_et;
      EditText inputEt = (EditText) rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = (TextView) rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // Reached only with all five views present.
      return new LayoutCustomInputRightBinding((LinearLayout) rootView, inputEt, titleTv, tvRight,
          tvStart, tvToast);
    }
    // The message reports the resource name of id, which is the only missing view identified even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
