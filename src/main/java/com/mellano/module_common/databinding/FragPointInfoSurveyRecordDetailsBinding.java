/*
 * Binds the frag_point_info_survey_record_details layout, a RelativeLayout root with four
 * CustomItemLeftRight rows, one CustomItemLeftRightWithStatus row and a RecyclerView. Callers
 * inflate through either inflate overload or pass an existing root to bind. bind resolves the
 * children in a fixed order and returns them through public final fields. A missing child stops
 * the lookup and raises a NullPointerException with that child's resource name.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithStatus;

public final class FragPointInfoSurveyRecordDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomItemLeftRight caseNo;

  @NonNull
  public final CustomItemLeftRight info;

  @NonNull
  public final RecyclerView lossItemRecyclerView;

  @NonNull
  public final CustomItemLeftRight policyNo;

  /**
   * Only reportTime uses the WithStatus variant, so code filling this row must use that type's API
   * rather than CustomItemLeftRight's.
   */
  @NonNull
  public final CustomItemLeftRightWithStatus reportTime;

  private FragPointInfoSurveyRecordDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomItemLeftRight caseNo, @NonNull CustomItemLeftRight info,
      @NonNull RecyclerView lossItemRecyclerView, @NonNull CustomItemLeftRight policyNo,
      @NonNull CustomItemLeftRightWithStatus reportTime) {
    this.rootView = rootView;
    this.caseNo = caseNo;
    this.info = info;
    this.lossItemRecyclerView = lossItemRecyclerView;
    this.policyNo = policyNo;
    this.reportTime = reportTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPointInfoSurveyRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so any
    // layout_ sizes set on the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPointInfoSurveyRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Attaching happens only through addView below,
    // after the view tree is complete.
    View root = inflater.inflate(R.layout.frag_point_info_survey_record_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPointInfoSurveyRecordDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order caseNo, info, lossItemRecyclerView, policyNo, reportTime. For
    // example, if both policyNo and reportTime are absent, the loop breaks at policyNo, and the
    // exception names policyNo, not reportTime.
    missingId: {
      id = R.id.caseNo;
      CustomItemLeftRight caseNo = rootView.findViewById(id);
      if (caseNo == null) {
        break missingId;
      }

      id = R.id.info;
      CustomItemLeftRight info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lossItemRecyclerView;
      RecyclerView lossItemRecyclerView = rootView.findViewById(id);
      if (lossItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.policyNo;
      CustomItemLeftRight policyNo = rootView.findViewById(id);
      if (policyNo == null) {
        break missingId;
      }

      id = R.id.reportTime;
      CustomItemLeftRightWithStatus reportTime = rootView.findViewById(id);
      if (reportTime == null) {
        break missingId;
      }

      // All five children are non-null here, which is what the @NonNull fields rely on. A root
      // that is not a RelativeLayout fails at this cast with ClassCastException.
      return new FragPointInfoSurveyRecordDetailsBinding((RelativeLayout) rootView, caseNo, info,
          lossItemRecyclerView, policyNo, reportTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
