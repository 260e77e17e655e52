/*
 * View binding for the re-survey details fragment layout, whose root is a NestedScrollView. It
 * exposes a DisasterReSurveyInfoView, a DisasterReSurveyPointView and a plain point View. It also
 * exposes two sections, loss and re-survey, each with a CustomExpandTitle, a LinearLayout
 * container and a RecyclerView. The inflate overloads delegate to bind, which requires every child
 * id to be present. If one is absent, bind throws a NullPointerException naming that id instead of
 * returning a partial binding.
 */
package com.mellano.module_disaster_re_survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_disaster_re_survey.R;
import com.mellano.module_disaster_re_survey.view.DisasterReSurveyInfoView;
import com.mellano.module_disaster_re_survey.view.DisasterReSurveyPointView;
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle;

public final class FragDisasterReSurveyDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DisasterReSurveyInfoView info;

  /**
   * List views for the loss and re-survey sections; their adapters and layout managers are not set
   * by this binding.
   */
  @NonNull
  public final RecyclerView lossInfo;

  @NonNull
  public final LinearLayout lossLayout;

  @NonNull
  public final CustomExpandTitle lossTitle;

  @NonNull
  public final DisasterReSurveyPointView pointInfo;

  /**
   * Each section pairs a CustomExpandTitle with its body, a container or list view; the binding
   * only holds the references and wires no behaviour between them.
   */
  @NonNull
  public final CustomExpandTitle pointTitle;

  /**
   * Typed only as View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View pointView;

  @NonNull
  public final RecyclerView reSurveyInfo;

  @NonNull
  public final LinearLayout reSurveyLayout;

  @NonNull
  public final CustomExpandTitle reSurveyTitle;

  private FragDisasterReSurveyDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull DisasterReSurveyInfoView info, @NonNull RecyclerView lossInfo,
      @NonNull LinearLayout lossLayout, @NonNull CustomExpandTitle lossTitle,
      @NonNull DisasterReSurveyPointView pointInfo, @NonNull CustomExpandTitle pointTitle,
      @NonNull View pointView, @NonNull RecyclerView reSurveyInfo,
      @NonNull LinearLayout reSurveyLayout, @NonNull CustomExpandTitle reSurveyTitle) {
    this.rootView = rootView;
    this.info = info;
    this.lossInfo = lossInfo;
    this.lossLayout = lossLayout;
    this.lossTitle = lossTitle;
    this.pointInfo = pointInfo;
    this.pointTitle = pointTitle;
    this.pointView = pointView;
    this.reSurveyInfo = reSurveyInfo;
    this.reSurveyLayout = reSurveyLayout;
    this.reSurveyTitle = reSurveyTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDisasterReSurveyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDisasterReSurveyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the layout root. With attachToParent true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.frag_disaster_re_survey_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDisasterReSurveyDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All ten lookups must succeed. They are checked in field order and the first null jumps to
    // the throw with id still set to that view.
    missingId: {
      id = R.id.info;
      DisasterReSurveyInfoView info = rootView.findViewById(id);
      if (info == null) {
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

      id = R.id.reSurvey_info;
      RecyclerView reSurveyInfo = rootView.findViewById(id);
      if (reSurveyInfo == null) {
        break missingId;
      }

      id = R.id.reSurvey_layout;
      LinearLayout reSurveyLayout = rootView.findViewById(id);
      if (reSurveyLayout == null) {
        break missingId;
      }

      id = R.id.reSurvey_title;
      CustomExpandTitle reSurveyTitle = rootView.findViewById(id);
      if (reSurveyTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; a layout with a different root type would throw
      // ClassCastException here.
      return new FragDisasterReSurveyDetailsBinding((NestedScrollView) rootView, info, lossInfo,
          lossLayout, lossTitle, pointInfo, pointTitle, pointView, reSurveyInfo, reSurveyLayout,
          reSurveyTitle);
    }
    // getResourceName turns the numeric id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
