/*
 * Binds the layout_survey_opinions layout to a LinearLayout root and four required children: an
 * EditText, two ImageViews and a TextView. inflate builds the view tree and passes it to bind,
 * which checks the four ids in turn. bind either fills the final fields of a new instance or
 * throws, naming the first id it cannot find.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

/**
 * A view binding class for the layout "@layout/layout_survey_opinions".
 */
public final class LayoutSurveyOpinionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPersonOpinions;

  @NonNull
  public final ImageView ivCompanySign;

  @NonNull
  public final ImageView ivPersonSign;

  @NonNull
  public final TextView tvCompanyOpinions;

  private LayoutSurveyOpinionsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPersonOpinions, @NonNull ImageView ivCompanySign,
      @NonNull ImageView ivPersonSign, @NonNull TextView tvCompanyOpinions) {
    this.rootView = rootView;
    this.etPersonOpinions = etPersonOpinions;
    this.ivCompanySign = ivCompanySign;
    this.ivPersonSign = ivPersonSign;
    this.tvCompanyOpinions = tvCompanyOpinions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyOpinionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyOpinionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root matching layout params. Attaching happens
    // explicitly afterwards, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_survey_opinions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyOpinionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run from et_person_opinions to tv_company_opinions. If, say, iv_person_sign is
    // absent, id still holds R.id.iv_person_sign when the block is left, and that id is what gets
    // reported.
    missingId: {
      id = R.id.et_person_opinions;
      EditText etPersonOpinions = rootView.findViewById(id);
      if (etPersonOpinions == null) {
        break missingId;
      }

      id = R.id.iv_company_sign;
      ImageView ivCompanySign = rootView.findViewById(id);
      if (ivCompanySign == null) {
        break missingId;
      }

      id = R.id.iv_person_sign;
      ImageView ivPersonSign = rootView.findViewById(id);
      if (ivPersonSign == null) {
        break missingId;
      }

      id = R.id.tv_company_opinions;
      TextView tvCompanyOpinions = rootView.findViewById(id);
      if (tvCompanyOpinions == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // four children were found.
      return new LayoutSurveyOpinionsBinding((LinearLayout) rootView, etPersonOpinions, ivCompanySign,
          ivPersonSign, tvCompanyOpinions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
