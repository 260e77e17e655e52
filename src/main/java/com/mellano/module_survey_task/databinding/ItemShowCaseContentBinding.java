/*
 * Wraps the item_show_case_content row, a FrameLayout whose only bound child is an included
 * case-info layout exposed as a LayoutCaseInfoHistoryBinding. inflate builds the tree and calls
 * bind, which finds that child and delegates to the nested binding's own bind.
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

public final class ItemShowCaseContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding, so callers reach the included layout's views through caseInfo rather than by
   * id.
   */
  @NonNull
  public final LayoutCaseInfoHistoryBinding caseInfo;

  private ItemShowCaseContentBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCaseInfoHistoryBinding caseInfo) {
    this.rootView = rootView;
    this.caseInfo = caseInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowCaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. Attachment happens afterwards and then needs a non-null
   * parent.
   */
  @NonNull
  public static ItemShowCaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_case_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, bind checks it directly instead of using a labeled block. The
   * exception message names case_info through getResourceName.
   */
  @NonNull
  public static ItemShowCaseContentBinding bind(@NonNull View rootView) {
    int id = R.id.case_info;
    View caseInfo = rootView.findViewById(id);
    if (caseInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }
    // Runs only after the null check, so the nested bind always receives a real view.
    LayoutCaseInfoHistoryBinding binding_caseInfo = LayoutCaseInfoHistoryBinding.bind(caseInfo);

    return new ItemShowCaseContentBinding((FrameLayout) rootView, binding_caseInfo);
  }
}
