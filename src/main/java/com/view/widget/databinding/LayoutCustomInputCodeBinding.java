/*
 * Binds layout_custom_input_code, exposing an ImageView and the RelativeLayout codeLayout together
 * with an EditText and three TextViews. inflate creates the tree, optionally adds it to a parent,
 * and then calls bind. bind performs six id lookups in sequence, returns a populated instance, or
 * throws as soon as one id is absent.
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

public final class LayoutCustomInputCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once construction finishes, because bind refuses to build the
   * object otherwise.
   */
  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvToast;

  private LayoutCustomInputCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView codeImageView, @NonNull RelativeLayout codeLayout,
      @NonNull EditText edittext, @NonNull TextView titleTv, @NonNull TextView tvStart,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.codeImageView = codeImageView;
    this.codeLayout = codeLayout;
    this.edittext = edittext;
    this.titleTv = titleTv;
    this.tvStart = tvStart;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent influences layout parameters only. It is not given the view during
    // inflation.
    View root = inflater.inflate(R.layout.layout_custom_input_code, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomInputCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so its value at a break identifies the failing view.
    missingId: {
      id = R.id.codeImageView;
      // If the view found under codeImageView is not an ImageView, this cast throws before the
      // null check can run.
      ImageView codeImageView = (ImageView) rootView.findViewById(id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      RelativeLayout codeLayout = (RelativeLayout) rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.edittext;
      // The edittext id is resolved under the name edittext, with no prefix, unlike title_tv and
      // tv_toast.
      EditText edittext = (EditText) rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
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

      // All six views were found, and the top-level view is cast as the binding's root.
      return new LayoutCustomInputCodeBinding((LinearLayout) rootView, codeImageView, codeLayout,
          edittext, titleTv, tvStart, tvToast);
    }
    // getResourceName is called on rootView's Resources, so the reported name comes from the same
    // resource set the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
