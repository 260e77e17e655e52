/*
 * Binds the frag_case_info layout, whose FrameLayout root contains one included section with the
 * ID case_info. bind finds that view, wraps it with LayoutCaseInfoBinding.bind and stores the
 * nested binding; if the ID is absent it throws a NullPointerException naming it.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

public final class FragCaseInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference; its views are reached through this nested binding's own fields.
   */
  @NonNull
  public final LayoutCaseInfoBinding caseInfo;

  private FragCaseInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCaseInfoBinding caseInfo) {
    this.rootView = rootView;
    this.caseInfo = caseInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_case_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCaseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The single required ID; a layout without it fails with a message naming case_info.
      id = R.id.case_info;
      View caseInfo = rootView.findViewById(id);
      if (caseInfo == null) {
        break missingId;
      }
      // Runs only once case_info was found, so the nested bind never receives null.
      LayoutCaseInfoBinding caseInfoBinding = LayoutCaseInfoBinding.bind(caseInfo);

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new FragCaseInfoBinding((FrameLayout) rootView, caseInfoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
