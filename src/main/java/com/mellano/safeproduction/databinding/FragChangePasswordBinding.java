/*
 * Binds the change-password screen, whose root is a NestedScrollView, to its six child views:
 * three CustomInputPwd inputs for old, new and confirmation passwords, a change CustomTextView,
 * and two text views. Both inflate methods delegate to bind, the only place instances are created.
 * bind looks up each ID in turn and throws a NullPointerException naming the first one missing, so
 * any returned binding has all six views.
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
import com.peldavio.app.view.widget.view_group.input.CustomInputPwd;

public final class FragChangePasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a NestedScrollView, so callers reach scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomTextView change;

  @NonNull
  public final TextView forget;

  @NonNull
  public final CustomInputPwd newPwd;

  @NonNull
  public final CustomInputPwd oldPwd;

  @NonNull
  public final CustomInputPwd surePwd;

  @NonNull
  public final TextView toast;

  /**
   * Private; every instance comes from bind with all six views already found.
   */
  private FragChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView change, @NonNull TextView forget, @NonNull CustomInputPwd newPwd,
      @NonNull CustomInputPwd oldPwd, @NonNull CustomInputPwd surePwd, @NonNull TextView toast) {
    this.rootView = rootView;
    this.change = change;
    this.forget = forget;
    this.newPwd = newPwd;
    this.oldPwd = oldPwd;
    this.surePwd = surePwd;
    this.toast = toast;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself comes back; the parent, if any, only
    // decides the LayoutParams type.
    View root = inflater.inflate(R.layout.frag_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null leaves this block; the statements after it build the error from
    // id.
    missingId: {
      id = R.id.change;
      CustomTextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = rootView.findViewById(id);
      if (forget == null) {
        break missingId;
      }

      // The three password inputs are found by separate IDs, each required and each of type
      // CustomInputPwd, so a view of another class under one of these IDs fails with
      // ClassCastException rather than a missing-view error.
      id = R.id.new_pwd;
      CustomInputPwd newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      CustomInputPwd oldPwd = rootView.findViewById(id);
      if (oldPwd == null) {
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

      // The root must be a NestedScrollView, or this cast throws ClassCastException even though
      // every child was found.
      return new FragChangePasswordBinding((NestedScrollView) rootView, change, forget, newPwd,
          oldPwd, surePwd, toast);
    }
    // Lookups run change, forget, new_pwd, old_pwd, sure_pwd, toast; if old_pwd and toast were
    // both missing, only old_pwd would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
