/*
 * Binds the item_confirm_sign_opinion layout to two fields, a SurveyOpinionsView and a
 * CustomBottomButton, under a LinearLayout root. inflate creates the layout and hands its root to
 * bind. bind finds both children by id and returns the binding only if both are present; otherwise
 * it throws a NullPointerException naming the missing one.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.view.SurveyOpinionsView;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;

public final class ItemConfirmSignOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBottomButton bottomOpinions;

  @NonNull
  public final SurveyOpinionsView opinionsView;

  private ItemConfirmSignOpinionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomButton bottomOpinions, @NonNull SurveyOpinionsView opinionsView) {
    this.rootView = rootView;
    this.bottomOpinions = bottomOpinions;
    this.opinionsView = opinionsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmSignOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmSignOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params; attachToParent true relies on the addView
    // below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_confirm_sign_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmSignOpinionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // bottom_opinions is checked before opinions_view, so when both are absent the message names
    // bottom_opinions.
    missingId: {
      id = R.id.bottom_opinions;
      CustomBottomButton bottomOpinions = rootView.findViewById(id);
      if (bottomOpinions == null) {
        break missingId;
      }

      id = R.id.opinions_view;
      SurveyOpinionsView opinionsView = rootView.findViewById(id);
      if (opinionsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemConfirmSignOpinionBinding((LinearLayout) rootView, bottomOpinions, opinionsView);
    }
    // Reached only after a break; id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
