/*
 * Gives typed access to layout_custom_input_pwd: an EditText, an ImageView inside the
 * RelativeLayout lookPwdLayout, and three TextViews under a LinearLayout root. Instances come from
 * inflate, which inflates and delegates to bind, or from bind directly. bind walks six ids in
 * fixed order, and a missing one ends construction with a NullPointerException that names it.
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

public final class LayoutCustomInputPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields mirror the layout's ids. login_lookPwdImageView becomes loginLookPwdImageView, and
   * lookPwdLayout keeps its name.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView loginLookPwdImageView;

  @NonNull
  public final RelativeLayout lookPwdLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvToast;

  private LayoutCustomInputPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext,
      @NonNull ImageView loginLookPwdImageView, @NonNull RelativeLayout lookPwdLayout,
      @NonNull TextView titleTv, @NonNull TextView tvStart, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.loginLookPwdImageView = loginLookPwdImageView;
    this.lookPwdLayout = lookPwdLayout;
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
  public static LayoutCustomInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout parameters. The caller places getRoot()
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets layout parameters come from it while adding stays
    // under the flag below.
    View root = inflater.inflate(R.layout.layout_custom_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomInputPwdBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early through break. The code after it is reached only on failure, with id
    // set to the lookup that returned null.
    missingId: {
      id = R.id.edittext;
      EditText edittext = (EditText) rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.login_lookPwdImageView;
      // This id carries a login_ prefix that the field name drops; a lookup under the prefix-less
      // name would find nothing.
      ImageView loginLookPwdImageView = (ImageView) rootView.findViewById(id);
      if (loginLookPwdImageView == null) {
        break missingId;
      }

      id = R.id.lookPwdLayout;
      RelativeLayout lookPwdLayout = (RelativeLayout) rootView.findViewById(id);
      if (lookPwdLayout == null) {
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

      // All six lookups succeeded. The cast fails with ClassCastException if the bound tree's root
      // is not a LinearLayout.
      return new LayoutCustomInputPwdBinding((LinearLayout) rootView, edittext, loginLookPwdImageView,
          lookPwdLayout, titleTv, tvStart, tvToast);
    }
    // The first missing id, for example R.id.lookPwdLayout when only that view is absent, is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
