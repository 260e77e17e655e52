/*
 * Binds the layout_disaster_re_survey_info layout, whose three required children are all
 * CustomItemLeftRight views, to final fields. inflate builds the hierarchy and calls bind, which
 * looks up caseNo, endCaseDate and reportTime in that order and throws a NullPointerException
 * naming the first one not found.
 */
package com.mellano.module_disaster_re_survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_disaster_re_survey.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class LayoutDisasterReSurveyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemLeftRight caseNo;

  @NonNull
  public final CustomItemLeftRight endCaseDate;

  @NonNull
  public final CustomItemLeftRight reportTime;

  private LayoutDisasterReSurveyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemLeftRight caseNo, @NonNull CustomItemLeftRight endCaseDate,
      @NonNull CustomItemLeftRight reportTime) {
    this.rootView = rootView;
    this.caseNo = caseNo;
    this.endCaseDate = endCaseDate;
    this.reportTime = reportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisasterReSurveyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisasterReSurveyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this root rather than parent; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_disaster_re_survey_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisasterReSurveyInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.caseNo;
      CustomItemLeftRight caseNo = rootView.findViewById(id);
      if (caseNo == null) {
        break missingId;
      }

      id = R.id.endCaseDate;
      CustomItemLeftRight endCaseDate = rootView.findViewById(id);
      if (endCaseDate == null) {
        break missingId;
      }

      id = R.id.reportTime;
      CustomItemLeftRight reportTime = rootView.findViewById(id);
      if (reportTime == null) {
        break missingId;
      }

      // All three fields share one type, so the argument order must match the constructor's
      // caseNo, endCaseDate, reportTime order, or values land in the wrong fields with no compile
      // error.
      return new LayoutDisasterReSurveyInfoBinding((LinearLayout) rootView, caseNo, endCaseDate,
          reportTime);
    }
    // If only reportTime is missing, the first two lookups pass, id holds reportTime's id, and the
    // message ends with id/reportTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
