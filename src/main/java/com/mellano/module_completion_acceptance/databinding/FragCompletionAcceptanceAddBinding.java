/*
 * Binds the frag_completion_acceptance_add layout, whose LinearLayout root holds form fields, a
 * photo input and a bottom button area. Both inflate overloads inflate the layout without
 * attaching it, add the root to the parent themselves when asked, and then pass it to bind. bind
 * looks up each required child by id and builds the binding. If any child is missing, bind throws
 * NullPointerException naming the first id it could not find.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormRightImage;
import com.peldavio.app.view.widget.view_group.form.CustomFormSelector;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

public final class FragCompletionAcceptanceAddBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the same object as the layout field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBottomButton bottom;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CustomForm item;

  /**
   * This is the root view itself, not a child; bind assigns it by casting rootView rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomForm point;

  @NonNull
  public final CustomFormDetails remark;

  @NonNull
  public final CustomFormRightImage repair;

  @NonNull
  public final CustomForm route;

  @NonNull
  public final CustomFormSelector type;

  @NonNull
  public final CustomFormZh zh;

  private FragCompletionAcceptanceAddBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomButton bottom, @NonNull RelativeLayout bottomLayout,
      @NonNull CustomForm item, @NonNull LinearLayout layout, @NonNull CommonInputMedia photoList,
      @NonNull CustomForm point, @NonNull CustomFormDetails remark,
      @NonNull CustomFormRightImage repair, @NonNull CustomForm route,
      @NonNull CustomFormSelector type, @NonNull CustomFormZh zh) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomLayout = bottomLayout;
    this.item = item;
    this.layout = layout;
    this.photoList = photoList;
    this.point = point;
    this.remark = remark;
    this.repair = repair;
    this.route = route;
    this.type = type;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCompletionAcceptanceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to produce LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompletionAcceptanceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated layout root is returned; a non-null parent
    // here only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.frag_completion_acceptance_add, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCompletionAcceptanceAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out of this labeled block with id still holding the lookup that
    // failed, which skips construction.
    missingId: {
      id = R.id.bottom;
      // A view of the wrong class under this id fails with ClassCastException, not with the
      // missing-id error.
      CustomBottomButton bottom = (CustomBottomButton) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.item;
      CustomForm item = (CustomForm) rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      // Without a lookup, a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.photo_list;
      CommonInputMedia photoList = (CommonInputMedia) rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.point;
      CustomForm point = (CustomForm) rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.remark;
      CustomFormDetails remark = (CustomFormDetails) rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.repair;
      CustomFormRightImage repair = (CustomFormRightImage) rootView.findViewById(id);
      if (repair == null) {
        break missingId;
      }

      id = R.id.route;
      CustomForm route = (CustomForm) rootView.findViewById(id);
      if (route == null) {
        break missingId;
      }

      id = R.id.type;
      CustomFormSelector type = (CustomFormSelector) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomFormZh zh = (CustomFormZh) rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // The arguments follow the private constructor's order; rootView and layout are passed as
      // the same object.
      return new FragCompletionAcceptanceAddBinding((LinearLayout) rootView, bottom, bottomLayout,
          item, layout, photoList, point, remark, repair, route, type, zh);
    }
    // getResourceName turns the recorded id into its full name, so a missing zh view is reported
    // with a name ending in id/zh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
