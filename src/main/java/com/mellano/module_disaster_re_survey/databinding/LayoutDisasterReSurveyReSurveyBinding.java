/*
 * Binds the layout_disaster_re_survey_re_survey layout to typed final fields: six children found
 * by id, with layout_2 set to the root itself. inflate builds the views and calls bind, which
 * searches in field order and throws a NullPointerException naming the first id absent. Unlike
 * ItemDisasterReSurveyReSurveyBinding, times here is a CustomItemTitle, and there are no people,
 * time, flHead or flBody fields. A layout that uses CustomForm for times therefore fails with
 * ClassCastException when bound by this class.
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
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.item.CustomItemTitle;

public final class LayoutDisasterReSurveyReSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFormDetails bz;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomForm repair;

  @NonNull
  public final CustomForm repairCost;

  @NonNull
  public final CustomForm repairTime;

  @NonNull
  public final CustomItemTitle times;

  private LayoutDisasterReSurveyReSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFormDetails bz, @NonNull LinearLayout layout2,
      @NonNull CommonInputMedia photoList, @NonNull CustomForm repair,
      @NonNull CustomForm repairCost, @NonNull CustomForm repairTime,
      @NonNull CustomItemTitle times) {
    this.rootView = rootView;
    this.bz = bz;
    this.layout_2 = layout2;
    this.photoList = photoList;
    this.repair = repair;
    this.repairCost = repairCost;
    this.repairTime = repairTime;
    this.times = times;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisasterReSurveyReSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisasterReSurveyReSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, and parent only supplies layout params;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_disaster_re_survey_re_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisasterReSurveyReSurveyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bz;
      CustomFormDetails bz = rootView.findViewById(id);
      if (bz == null) {
        break missingId;
      }

      // layout_2 comes from the root by cast and needs no null check; only the cast can fail.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.repair;
      CustomForm repair = rootView.findViewById(id);
      if (repair == null) {
        break missingId;
      }

      id = R.id.repairCost;
      CustomForm repairCost = rootView.findViewById(id);
      if (repairCost == null) {
        break missingId;
      }

      id = R.id.repairTime;
      CustomForm repairTime = rootView.findViewById(id);
      if (repairTime == null) {
        break missingId;
      }

      id = R.id.times;
      // Assigned to CustomItemTitle, so a view of another class under this id throws
      // ClassCastException at this line rather than reaching the null check.
      CustomItemTitle times = rootView.findViewById(id);
      if (times == null) {
        break missingId;
      }

      // repair, repairCost and repairTime are all CustomForm, so their argument order must match
      // the constructor's, or values would bind to the wrong fields without any compile error.
      return new LayoutDisasterReSurveyReSurveyBinding((LinearLayout) rootView, bz, layout2,
          photoList, repair, repairCost, repairTime, times);
    }
    // If repairCost is the first absent view, bz through repair pass, id holds repairCost's id,
    // and the message ends with id/repairCost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
