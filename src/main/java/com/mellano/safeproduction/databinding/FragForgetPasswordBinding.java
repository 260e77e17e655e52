/*
 * Binds the forgotten-password screen to six typed child views: a phone CustomInput, a code
 * CustomInputRight, new and confirmation CustomInputPwd fields, a reset CustomTextView and a toast
 * TextView, all under a NestedScrollView root. Both inflate methods delegate to bind, which
 * callers may also use directly with an already inflated view. bind resolves the IDs in a fixed
 * order and throws a NullPointerException naming the first one absent. A binding comes back only
 * when all six are present.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.input.CustomInput;
import com.peldavio.app.view.widget.view_group.input.CustomInputPwd;
import com.peldavio.app.view.widget.view_group.input.CustomInputRight;

public final class FragForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomInputRight code;

  @NonNull
  public final CustomInputPwd newPwd;

  @NonNull
  public final CustomInput phone;

  @NonNull
  public final CustomTextView reset;

  @NonNull
  public final CustomInputPwd surePwd;

  @NonNull
  public final TextView toast;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragForgetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomInputRight code, @NonNull CustomInputPwd newPwd, @NonNull CustomInput phone,
      @NonNull CustomTextView reset, @NonNull CustomInputPwd surePwd, @NonNull TextView toast) {
    this.rootView = rootView;
    this.code = code;
    this.newPwd = newPwd;
    this.phone = phone;
    this.reset = reset;
    this.surePwd = surePwd;
    this.toast = toast;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is left unattached and without parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs; attaching, when
    // asked, is a separate step below.
    View root = inflater.inflate(R.layout.frag_forget_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID under test, so breaking out of the block carries the failing ID to the
    // error below.
    missingId: {
      id = R.id.code;
      CustomInputRight code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      CustomInputPwd newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      // phone is looked up after code and new_pwd, so if all three were missing, the error would
      // name code.
      id = R.id.phone;
      CustomInput phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.reset;
      CustomTextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.sure_pwd;
      CustomInputPwd surePwd = rootView.findViewById(id);
      if (surePwd == null) {
        break missingId;
      }

      id = R.id.toast;
      TextView toast = rootView.findViewById(id);
      if (toast == null) {
        break missingId;
      }

      // All six lookups passed; the root must be a NestedScrollView or this cast throws
      // ClassCastException.
      return new FragForgetPasswordBinding((NestedScrollView) rootView, code, newPwd, phone, reset,
          surePwd, toast);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message;
    // the exception type stays NullPointerException whichever view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
