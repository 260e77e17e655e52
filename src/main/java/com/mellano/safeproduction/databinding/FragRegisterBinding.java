/*
 * Binds the frag_register layout, whose root is a NestedScrollView, to its ten child views:
 * several CustomInput fields, a code input, a password input, two TextViews and a CustomTextView.
 * inflate builds the tree detached, optionally adds it to the parent, then hands it to bind; bind
 * can also be used directly on a tree inflated elsewhere. bind resolves ids one after another and
 * stops at the first absent one, so the constructor only runs with all ten views in hand.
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
import com.peldavio.app.view.widget.view_group.input.CustomInputCode;
import com.peldavio.app.view.widget.view_group.input.CustomInputPwd;

public final class FragRegisterBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; getRoot returns it with
   * that type, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomInput areaInput;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final CustomInputCode codeInput;

  @NonNull
  public final CustomInput emailInput;

  @NonNull
  public final TextView login;

  @NonNull
  public final CustomInput nameInput;

  @NonNull
  public final CustomInput phoneInput;

  @NonNull
  public final CustomInputPwd pwdInput;

  @NonNull
  public final CustomTextView register;

  @NonNull
  public final CustomInput unitInput;

  /**
   * Private, so bind, which has checked every lookup, is the only way to build an instance.
   */
  private FragRegisterBinding(@NonNull NestedScrollView rootView, @NonNull CustomInput areaInput,
      @NonNull TextView areaTv, @NonNull CustomInputCode codeInput, @NonNull CustomInput emailInput,
      @NonNull TextView login, @NonNull CustomInput nameInput, @NonNull CustomInput phoneInput,
      @NonNull CustomInputPwd pwdInput, @NonNull CustomTextView register,
      @NonNull CustomInput unitInput) {
    this.rootView = rootView;
    this.areaInput = areaInput;
    this.areaTv = areaTv;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.login = login;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.pwdInput = pwdInput;
    this.register = register;
    this.unitInput = unitInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it.
    // attachToRoot stays false, so the addView below is the single place where attachment happens.
    View root = inflater.inflate(R.layout.frag_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups go in field order from areaInput to unitInput. Example: with both pwd_input and
    // unit_input missing, the break happens at pwd_input, id holds that id, and unit_input is
    // never searched.
    missingId: {
      id = R.id.area_input;
      CustomInput areaInput = rootView.findViewById(id);
      if (areaInput == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.code_input;
      CustomInputCode codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      CustomInput emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.name_input;
      CustomInput nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      CustomInput phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.pwd_input;
      CustomInputPwd pwdInput = rootView.findViewById(id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.register;
      CustomTextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.unit_input;
      CustomInput unitInput = rootView.findViewById(id);
      if (unitInput == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the cast fails if the layout's
      // root is not a NestedScrollView.
      return new FragRegisterBinding((NestedScrollView) rootView, areaInput, areaTv, codeInput,
          emailInput, login, nameInput, phoneInput, pwdInput, register, unitInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
