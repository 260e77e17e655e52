/*
 * Gives typed access to the frag_survey_work layout: a start button, a report-damage container and
 * its text, under a RelativeLayout root. Callers obtain an instance from inflate, which inflates
 * the layout and routes its root through bind, or from bind on an existing view. bind finds each
 * child in turn and constructs the binding only when all three exist, so the public fields are
 * never null on a returned object.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragSurveyWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnStart;

  /**
   * Because this field is typed as RelativeLayout, the lookup below is assigned to that type. A
   * view of another class under this id would throw ClassCastException at that assignment.
   */
  @NonNull
  public final RelativeLayout llReportDamage;

  @NonNull
  public final TextView tvReportDamage;

  private FragSurveyWorkBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnStart, @NonNull RelativeLayout llReportDamage,
      @NonNull TextView tvReportDamage) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llReportDamage = llReportDamage;
    this.tvReportDamage = tvReportDamage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSurveyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSurveyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; a true attachToParent then adds the root
    // explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_survey_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSurveyWorkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // On a break, id still holds the id of the lookup that returned null, and the code after the
    // block turns it into a name.
    missingId: {
      id = R.id.btn_start;
      CustomTextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ll_report_damage;
      RelativeLayout llReportDamage = rootView.findViewById(id);
      if (llReportDamage == null) {
        break missingId;
      }

      id = R.id.tv_report_damage;
      TextView tvReportDamage = rootView.findViewById(id);
      if (tvReportDamage == null) {
        break missingId;
      }

      return new FragSurveyWorkBinding((RelativeLayout) rootView, btnStart, llReportDamage,
          tvReportDamage);
    }
    // Runs only after a break, because returning from inside the block skips it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
