/*
 * Binds the frag_insurance_road_section_details layout. bind looks up five CustomForm children
 * under the ids address, endData, no, people and startData, in that order, and stores them beside
 * the RelativeLayout root. inflate produces the tree and delegates to bind. bind either returns a
 * fully populated object or throws a NullPointerException naming the first missing id.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;

public final class FragInsuranceRoadSectionDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are matched only by id; because all five share one type, a layout that moves an id to a
   * different form still binds without error.
   */
  @NonNull
  public final CustomForm address;

  @NonNull
  public final CustomForm endData;

  @NonNull
  public final CustomForm no;

  @NonNull
  public final CustomForm people;

  @NonNull
  public final CustomForm startData;

  private FragInsuranceRoadSectionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomForm address, @NonNull CustomForm endData, @NonNull CustomForm no,
      @NonNull CustomForm people, @NonNull CustomForm startData) {
    this.rootView = rootView;
    this.address = address;
    this.endData = endData;
    this.no = no;
    this.people = people;
    this.startData = startData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInsuranceRoadSectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInsuranceRoadSectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_insurance_road_section_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInsuranceRoadSectionDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      // The result is cast to CustomForm at this assignment, so a view of another class under this
      // id throws ClassCastException, not the missing-id exception.
      CustomForm address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.endData;
      CustomForm endData = rootView.findViewById(id);
      if (endData == null) {
        break missingId;
      }

      id = R.id.no;
      CustomForm no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.people;
      CustomForm people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

      id = R.id.startData;
      CustomForm startData = rootView.findViewById(id);
      if (startData == null) {
        break missingId;
      }

      // The arguments follow the constructor's positional order; since every one is a CustomForm,
      // a reordering here would compile and bind the wrong views.
      return new FragInsuranceRoadSectionDetailsBinding((RelativeLayout) rootView, address, endData,
          no, people, startData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
