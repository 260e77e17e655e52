/*
 * Wraps the frag_completion_acceptance_task layout, a LinearLayout root holding three CustomForm
 * fields, one CustomFormSelector and one CustomTextView. The inflate overloads build that tree,
 * and bind fills each public field by id lookup under the root. bind checks the five views in the
 * order caseNo, create, match, route, taskName, and the instance exists only if all of them are
 * found. The private constructor means bind is the only way an instance is made, so every field is
 * set once and never null.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormSelector;

public final class FragCompletionAcceptanceTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomForm caseNo;

  @NonNull
  public final CustomTextView create;

  @NonNull
  public final CustomFormSelector match;

  @NonNull
  public final CustomForm route;

  @NonNull
  public final CustomForm taskName;

  /**
   * Stores the views exactly as bind found them; it does no checks of its own.
   */
  private FragCompletionAcceptanceTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CustomForm caseNo, @NonNull CustomTextView create,
      @NonNull CustomFormSelector match, @NonNull CustomForm route, @NonNull CustomForm taskName) {
    this.rootView = rootView;
    this.caseNo = caseNo;
    this.create = create;
    this.match = match;
    this.route = route;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCompletionAcceptanceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root carries no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompletionAcceptanceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes layout params, and the
    // addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.frag_completion_acceptance_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCompletionAcceptanceTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so each id must be unique within this
      // layout for the right view to be returned.
      id = R.id.caseNo;
      CustomForm caseNo = rootView.findViewById(id);
      if (caseNo == null) {
        break missingId;
      }

      id = R.id.create;
      CustomTextView create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      id = R.id.match;
      CustomFormSelector match = rootView.findViewById(id);
      if (match == null) {
        break missingId;
      }

      id = R.id.route;
      CustomForm route = rootView.findViewById(id);
      if (route == null) {
        break missingId;
      }

      // Example: if the first four views are found but taskName is missing, id is R.id.taskName at
      // the break, and the exception names taskName.
      id = R.id.taskName;
      CustomForm taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new FragCompletionAcceptanceTaskBinding((LinearLayout) rootView, caseNo, create, match,
          route, taskName);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
