/*
 * Binds the item_disaster_re_survey_re_survey layout to typed fields: ten children are found by
 * id, and layout_2 is the root itself. inflate creates the views and defers to bind, which checks
 * each lookup in field order and stops at the first one absent, reporting its resource name in a
 * NullPointerException. Six children share the CustomForm type, so only the id each is found by
 * tells them apart; if two of those ids were swapped in the layout, binding would still succeed
 * without error.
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
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand;

public final class ItemDisasterReSurveyReSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFormDetails bz;

  @NonNull
  public final LinearLayout flBody;

  @NonNull
  public final CustomItemWithExpand flHead;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final CustomForm people;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomForm repair;

  @NonNull
  public final CustomForm repairCost;

  @NonNull
  public final CustomForm repairTime;

  @NonNull
  public final CustomForm time;

  @NonNull
  public final CustomForm times;

  private ItemDisasterReSurveyReSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFormDetails bz, @NonNull LinearLayout flBody,
      @NonNull CustomItemWithExpand flHead, @NonNull LinearLayout layout2,
      @NonNull CustomForm people, @NonNull CommonInputMedia photoList, @NonNull CustomForm repair,
      @NonNull CustomForm repairCost, @NonNull CustomForm repairTime, @NonNull CustomForm time,
      @NonNull CustomForm times) {
    this.rootView = rootView;
    this.bz = bz;
    this.flBody = flBody;
    this.flHead = flHead;
    this.layout_2 = layout2;
    this.people = people;
    this.photoList = photoList;
    this.repair = repair;
    this.repairCost = repairCost;
    this.repairTime = repairTime;
    this.time = time;
    this.times = times;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisasterReSurveyReSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisasterReSurveyReSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root and not parent, with parent used only for layout params; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_disaster_re_survey_re_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisasterReSurveyReSurveyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bz;
      CustomFormDetails bz = rootView.findViewById(id);
      if (bz == null) {
        break missingId;
      }

      id = R.id.fl_body;
      LinearLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fl_head;
      CustomItemWithExpand flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      // The root doubles as layout_2 without a lookup, so it needs no null check; only its cast to
      // LinearLayout can fail.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.people;
      CustomForm people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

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

      // time and times are distinct ids, and findViewById matches an id exactly, so each field
      // receives its own view.
      id = R.id.time;
      CustomForm time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.times;
      CustomForm times = rootView.findViewById(id);
      if (times == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Since people, repair,
      // repairCost, repairTime, time and times share one type, reordering them would still compile
      // but would put views in the wrong fields.
      return new ItemDisasterReSurveyReSurveyBinding((LinearLayout) rootView, bz, flBody, flHead,
          layout2, people, photoList, repair, repairCost, repairTime, time, times);
    }
    // If repair is the first absent view, bz through photo_list pass, id holds repair's id, and
    // the message ends with id/repair.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
