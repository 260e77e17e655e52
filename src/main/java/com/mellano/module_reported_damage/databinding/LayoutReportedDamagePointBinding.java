/*
 * Gives typed access to the root and fourteen child-view fields of layout_reported_damage_point:
 * nine CustomForm fields, a CustomFormLatLon, a CustomFormZh, a FrameLayout, a CommonInputMedia
 * and layout_2. The inflate overloads create the tree and pass it to bind. bind looks up thirteen
 * of the fields by ID in a fixed order and takes the fourteenth, layout_2, from the root itself.
 * The first failed lookup stops binding with a NullPointerException naming that ID, so a returned
 * binding has no null field.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_reported_damage.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormLatLon;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

public final class LayoutReportedDamagePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomForm inputAddress;

  @NonNull
  public final CustomFormLatLon inputLatlon;

  @NonNull
  public final CustomForm inputLxbm;

  @NonNull
  public final CustomForm inputLxmc;

  @NonNull
  public final CustomForm inputPhone;

  @NonNull
  public final CustomForm inputReportPerson;

  @NonNull
  public final CustomForm inputUnit;

  @NonNull
  public final CustomFormZh inputZh;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root rather than searching for
   * it.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final FrameLayout llLocation;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomForm selectDisasterType;

  @NonNull
  public final CustomForm selectOccurReason;

  @NonNull
  public final CustomForm selectOccurTime;

  /**
   * Receives the views in bind's lookup order; layout2 and rootView arrive as the same object.
   */
  private LayoutReportedDamagePointBinding(@NonNull LinearLayout rootView,
      @NonNull CustomForm inputAddress, @NonNull CustomFormLatLon inputLatlon,
      @NonNull CustomForm inputLxbm, @NonNull CustomForm inputLxmc, @NonNull CustomForm inputPhone,
      @NonNull CustomForm inputReportPerson, @NonNull CustomForm inputUnit,
      @NonNull CustomFormZh inputZh, @NonNull LinearLayout layout2,
      @NonNull FrameLayout llLocation, @NonNull CommonInputMedia photoList,
      @NonNull CustomForm selectDisasterType, @NonNull CustomForm selectOccurReason,
      @NonNull CustomForm selectOccurTime) {
    this.rootView = rootView;
    this.inputAddress = inputAddress;
    this.inputLatlon = inputLatlon;
    this.inputLxbm = inputLxbm;
    this.inputLxmc = inputLxmc;
    this.inputPhone = inputPhone;
    this.inputReportPerson = inputReportPerson;
    this.inputUnit = inputUnit;
    this.inputZh = inputZh;
    this.layout_2 = layout2;
    this.llLocation = llLocation;
    this.photoList = photoList;
    this.selectDisasterType = selectDisasterType;
    this.selectOccurReason = selectOccurReason;
    this.selectOccurTime = selectOccurTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportedDamagePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportedDamagePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps attaching under the binding's control,
    // while the parent still supplies layout params. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_reported_damage_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportedDamagePointBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.input_address;
      CustomForm inputAddress = rootView.findViewById(id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_latlon;
      CustomFormLatLon inputLatlon = rootView.findViewById(id);
      if (inputLatlon == null) {
        break missingId;
      }

      id = R.id.input_lxbm;
      CustomForm inputLxbm = rootView.findViewById(id);
      if (inputLxbm == null) {
        break missingId;
      }

      id = R.id.input_lxmc;
      CustomForm inputLxmc = rootView.findViewById(id);
      if (inputLxmc == null) {
        break missingId;
      }

      id = R.id.input_phone;
      CustomForm inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_reportPerson;
      CustomForm inputReportPerson = rootView.findViewById(id);
      if (inputReportPerson == null) {
        break missingId;
      }

      id = R.id.input_unit;
      CustomForm inputUnit = rootView.findViewById(id);
      if (inputUnit == null) {
        break missingId;
      }

      id = R.id.input_zh;
      CustomFormZh inputZh = rootView.findViewById(id);
      if (inputZh == null) {
        break missingId;
      }

      // Nothing is looked up here, so id stays at R.id.input_zh and this step can never break out.
      // The cast runs before the ll_location lookup, so a root that is not a LinearLayout throws
      // ClassCastException here rather than at the constructor call.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.ll_location;
      FrameLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.select_disasterType;
      CustomForm selectDisasterType = rootView.findViewById(id);
      if (selectDisasterType == null) {
        break missingId;
      }

      id = R.id.select_occurReason;
      CustomForm selectOccurReason = rootView.findViewById(id);
      if (selectOccurReason == null) {
        break missingId;
      }

      id = R.id.select_occurTime;
      CustomForm selectOccurTime = rootView.findViewById(id);
      if (selectOccurTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root is passed twice, once as
      // rootView and once as layout2.
      return new LayoutReportedDamagePointBinding((LinearLayout) rootView, inputAddress, inputLatlon,
          inputLxbm, inputLxmc, inputPhone, inputReportPerson, inputUnit, inputZh, layout2,
          llLocation, photoList, selectDisasterType, selectOccurReason, selectOccurTime);
    }
    // Example: if the first eight inputs resolve but ll_location is absent, id holds
    // R.id.ll_location, set after the layout2 step, and getResourceName gives the full resource
    // name shown in the exception. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
