/*
 * Binds the dialog_survey_opinion layout, whose root is a FrameLayout holding four
 * CommonInputLabel views, a CustomBottomButton and a TextView. inflate creates the tree and passes
 * it to bind, which looks each child up by ID and throws a NullPointerException naming the first
 * missing one. layout_2 is not a child: it is the root itself, so it and getRoot return the same
 * object.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputLabel;
import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;

public final class DialogSurveyOpinionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonInputLabel behalf;

  @NonNull
  public final CustomBottomButton bottomOptions;

  @NonNull
  public final CommonInputLabel company;

  /**
   * Same object as rootView, not a separate child view; changes made through either reference
   * affect the one root FrameLayout.
   */
  @NonNull
  public final FrameLayout layout_2;

  @NonNull
  public final CommonInputLabel surveyor;

  @NonNull
  public final CommonInputLabel time;

  @NonNull
  public final TextView title;

  private DialogSurveyOpinionBinding(@NonNull FrameLayout rootView,
      @NonNull CommonInputLabel behalf, @NonNull CustomBottomButton bottomOptions,
      @NonNull CommonInputLabel company, @NonNull FrameLayout layout2,
      @NonNull CommonInputLabel surveyor, @NonNull CommonInputLabel time, @NonNull TextView title) {
    this.rootView = rootView;
    this.behalf = behalf;
    this.bottomOptions = bottomOptions;
    this.company = company;
    this.layout_2 = layout2;
    this.surveyor = surveyor;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_survey_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyOpinionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the order written, and the first null one breaks out with its ID still in
    // id.
    missingId: {
      id = R.id.behalf;
      CommonInputLabel behalf = rootView.findViewById(id);
      if (behalf == null) {
        break missingId;
      }

      id = R.id.bottom_options;
      CustomBottomButton bottomOptions = rootView.findViewById(id);
      if (bottomOptions == null) {
        break missingId;
      }

      id = R.id.company;
      CommonInputLabel company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused for layout_2, so it can never be reported
      // missing, and a non-FrameLayout root throws a ClassCastException here, before surveyor is
      // looked up.
      FrameLayout layout2 = (FrameLayout) rootView;

      id = R.id.surveyor;
      CommonInputLabel surveyor = rootView.findViewById(id);
      if (surveyor == null) {
        break missingId;
      }

      id = R.id.time;
      CommonInputLabel time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout2; both casts are to the same
      // FrameLayout.
      return new DialogSurveyOpinionBinding((FrameLayout) rootView, behalf, bottomOptions, company,
          layout2, surveyor, time, title);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
