/*
 * Wraps the inflated point layout so callers get typed references to its form, media and root
 * views instead of repeated id lookups. Both inflate overloads inflate without attaching and then
 * hand the root to bind, which checks each required child id in turn. If any child is absent, bind
 * stops at that id and throws a NullPointerException naming the missing resource, so a layout edit
 * that drops or renames a view fails at bind time rather than on later use.
 */
package com.mellano.module_case_loss_assess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_case_loss_assess.R;
import com.mellano.module_common.widget.CommonInputMedia;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

public final class LayoutCaseLossAssessPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomForm address;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final CustomForm lxbm;

  @NonNull
  public final CustomForm lxmc;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomForm type;

  @NonNull
  public final CustomFormZh zh;

  private LayoutCaseLossAssessPointBinding(@NonNull LinearLayout rootView,
      @NonNull CustomForm address, @NonNull LinearLayout layout2, @NonNull CustomForm lxbm,
      @NonNull CustomForm lxmc, @NonNull CommonInputMedia photoList, @NonNull CustomForm type,
      @NonNull CustomFormZh zh) {
    this.rootView = rootView;
    this.address = address;
    this.layout_2 = layout2;
    this.lxbm = lxbm;
    this.lxmc = lxmc;
    this.photoList = photoList;
    this.type = type;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaseLossAssessPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static LayoutCaseLossAssessPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_case_loss_assess_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaseLossAssessPointBinding bind(@NonNull View rootView) {
    // Keeps the id currently being checked, so the code after the labelled block can name
    // whichever lookup failed.
    int id;
    // Any break out of this block skips the constructor call and falls through to the exception
    // below. Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.address;
      CustomForm address = (CustomForm) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      // Has no null check because it is the root passed in, not a child found by id.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.lxbm;
      CustomForm lxbm = (CustomForm) rootView.findViewById(id);
      if (lxbm == null) {
        break missingId;
      }

      id = R.id.lxmc;
      CustomForm lxmc = (CustomForm) rootView.findViewById(id);
      if (lxmc == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = (CommonInputMedia) rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.type;
      CustomForm type = (CustomForm) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomFormZh zh = (CustomFormZh) rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      return new LayoutCaseLossAssessPointBinding((LinearLayout) rootView, address, layout2, lxbm,
          lxmc, photoList, type, zh);
    }
    // Turns the numeric id into its full resource name, in the package:type/name form, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
