/*
 * Binds the layout_disaster_re_survey_point layout to typed final fields: six children found by
 * id, plus layout_2, which is the root itself. inflate creates the hierarchy and hands it to bind.
 * bind searches in field order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. Each lookup is assigned to a
 * declared type, so a view of another class under a matching id fails with ClassCastException
 * instead.
 */
package com.mellano.module_disaster_re_survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_disaster_re_survey.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

public final class LayoutDisasterReSurveyPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomForm address;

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

  private LayoutDisasterReSurveyPointBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDisasterReSurveyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisasterReSurveyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root while parent still supplies layout params;
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_disaster_re_survey_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisasterReSurveyPointBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address;
      CustomForm address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by search, so there is no null check; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.lxbm;
      CustomForm lxbm = rootView.findViewById(id);
      if (lxbm == null) {
        break missingId;
      }

      id = R.id.lxmc;
      CustomForm lxmc = rootView.findViewById(id);
      if (lxmc == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.type;
      CustomForm type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.zh;
      // The only lookup typed CustomFormZh. findViewById's result is cast to the declared type at
      // this assignment, so a view of another class under this id throws ClassCastException rather
      // than returning null.
      CustomFormZh zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // Reached only after all six searches succeed. Both rootView and layout2 refer to the same
      // object, so getRoot and layout_2 return one view.
      return new LayoutDisasterReSurveyPointBinding((LinearLayout) rootView, address, layout2, lxbm,
          lxmc, photoList, type, zh);
    }
    // With type missing, address, lxbm, lxmc and photo_list pass, id holds type's id, and the
    // message ends with id/type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
