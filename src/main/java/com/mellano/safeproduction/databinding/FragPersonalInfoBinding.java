/*
 * Holds the frag_personal_info layout's RelativeLayout root with six CustomForm views and one
 * CustomTextView, looked up by id. Both inflate overloads inflate the layout detached and funnel
 * into bind. bind checks ids in a fixed order and builds the instance only when all seven are
 * found, so no public field is null on a returned binding. The fields are final and exposed
 * directly, so callers read views without further lookups.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.form.CustomForm;

public final class FragPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomForm area;

  @NonNull
  public final CustomForm email;

  @NonNull
  public final CustomForm loginName;

  @NonNull
  public final CustomForm name;

  @NonNull
  public final CustomForm phone;

  @NonNull
  public final CustomForm unit;

  @NonNull
  public final CustomTextView update;

  private FragPersonalInfoBinding(@NonNull RelativeLayout rootView, @NonNull CustomForm area,
      @NonNull CustomForm email, @NonNull CustomForm loginName, @NonNull CustomForm name,
      @NonNull CustomForm phone, @NonNull CustomForm unit, @NonNull CustomTextView update) {
    this.rootView = rootView;
    this.area = area;
    this.email = email;
    this.loginName = loginName;
    this.name = name;
    this.phone = phone;
    this.unit = unit;
    this.update = update;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout parameters, and
    // the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPersonalInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run area, email, loginName, name, phone, unit, update. Only the first missing one is
    // reported, so fixing one missing id can reveal the next one on the following run.
    missingId: {
      id = R.id.area;
      CustomForm area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = R.id.email;
      CustomForm email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loginName;
      CustomForm loginName = rootView.findViewById(id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.name;
      CustomForm name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      CustomForm phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.unit;
      CustomForm unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.update;
      CustomTextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and this happens
      // only after all seven lookups have succeeded.
      return new FragPersonalInfoBinding((RelativeLayout) rootView, area, email, loginName, name,
          phone, unit, update);
    }
    // getResourceName turns the numeric id into package:type/name form, so the message names the
    // view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
