/*
 * View binding for the re-survey editor fragment layout, with a LinearLayout root. It holds a
 * CustomBottomButton, a DisasterReSurveyPointView with a plain point View, and a loss section made
 * of a CustomExpandTitle, a LinearLayout and a RecyclerView. The re-survey area is a single
 * DisasterReSurveyReSurveyView under its own CustomExpandTitle. Both inflate overloads end in
 * bind, which resolves every child id and throws a NullPointerException naming the first one
 * missing.
 */
package com.mellano.module_disaster_re_survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_disaster_re_survey.R;
import com.mellano.module_disaster_re_survey.view.DisasterReSurveyPointView;
import com.mellano.module_disaster_re_survey.view.DisasterReSurveyReSurveyView;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle;

public final class FragDisasterReSurveyEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBottomButton bottom;

  @NonNull
  public final RecyclerView lossInfo;

  @NonNull
  public final LinearLayout lossLayout;

  @NonNull
  public final CustomExpandTitle lossTitle;

  @NonNull
  public final DisasterReSurveyPointView pointInfo;

  @NonNull
  public final CustomExpandTitle pointTitle;

  @NonNull
  public final View pointView;

  /**
   * A single custom view here, not a list and container, so it has no separate layout field.
   */
  @NonNull
  public final DisasterReSurveyReSurveyView reSurvey;

  @NonNull
  public final CustomExpandTitle reSurveyTitle;

  private FragDisasterReSurveyEditorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomButton bottom, @NonNull RecyclerView lossInfo,
      @NonNull LinearLayout lossLayout, @NonNull CustomExpandTitle lossTitle,
      @NonNull DisasterReSurveyPointView pointInfo, @NonNull CustomExpandTitle pointTitle,
      @NonNull View pointView, @NonNull DisasterReSurveyReSurveyView reSurvey,
      @NonNull CustomExpandTitle reSurveyTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.lossInfo = lossInfo;
    this.lossLayout = lossLayout;
    this.lossTitle = lossTitle;
    this.pointInfo = pointInfo;
    this.pointTitle = pointTitle;
    this.pointView = pointView;
    this.reSurvey = reSurvey;
    this.reSurveyTitle = reSurveyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDisasterReSurveyEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDisasterReSurveyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root manually, so bind always gets the layout
    // root. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.frag_disaster_re_survey_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDisasterReSurveyEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine required lookups in field order; the first null breaks out with id still holding the
    // failing id.
    missingId: {
      id = R.id.bottom;
      CustomBottomButton bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.loss_info;
      RecyclerView lossInfo = rootView.findViewById(id);
      if (lossInfo == null) {
        break missingId;
      }

      id = R.id.loss_layout;
      LinearLayout lossLayout = rootView.findViewById(id);
      if (lossLayout == null) {
        break missingId;
      }

      id = R.id.loss_title;
      CustomExpandTitle lossTitle = rootView.findViewById(id);
      if (lossTitle == null) {
        break missingId;
      }

      id = R.id.point_info;
      DisasterReSurveyPointView pointInfo = rootView.findViewById(id);
      if (pointInfo == null) {
        break missingId;
      }

      id = R.id.point_title;
      CustomExpandTitle pointTitle = rootView.findViewById(id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.point_view;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.reSurvey;
      DisasterReSurveyReSurveyView reSurvey = rootView.findViewById(id);
      if (reSurvey == null) {
        break missingId;
      }

      id = R.id.reSurvey_title;
      CustomExpandTitle reSurveyTitle = rootView.findViewById(id);
      if (reSurveyTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; changing the layout's root type breaks binding with
      // a ClassCastException.
      return new FragDisasterReSurveyEditorBinding((LinearLayout) rootView, bottom, lossInfo,
          lossLayout, lossTitle, pointInfo, pointTitle, pointView, reSurvey, reSurveyTitle);
    }
    // The missing id is reported by resource name, which makes the thrown message point at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
