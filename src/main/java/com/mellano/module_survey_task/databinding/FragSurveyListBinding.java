/*
 * Gives typed access to the views of the frag_survey_list layout: a RelativeLayout root with a
 * CustomBottomSelect, a RecyclerView and two included sections. The sections, empty and load, are
 * wrapped with LayoutEmptyDataBinding and LayoutLoadingDataBinding from the common module. inflate
 * builds the tree and calls bind. bind searches bottom_select, empty, load and recyclerView in
 * that order, and throws a NullPointerException that names the first missing id.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect;

public final class FragSurveyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBottomSelect bottomSelect;

  /**
   * Held as a LayoutEmptyDataBinding from module_common, so the included section's children are
   * reached through this field rather than through a raw View.
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final RecyclerView recyclerView;

  private FragSurveyListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBottomSelect bottomSelect, @NonNull LayoutEmptyDataBinding empty,
      @NonNull LayoutLoadingDataBinding load, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSelect = bottomSelect;
    this.empty = empty;
    this.load = load;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout params; addView below does the attaching
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_survey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSurveyListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // Each search first stores its id, so a break leaves id on the missing view. Example: if load
    // is absent, bottom_select and empty have already been found and wrapped, id equals R.id.load,
    // and recyclerView is never searched.
    missingId: {
      id = R.id.bottom_select;
      CustomBottomSelect bottomSelect = (CustomBottomSelect) rootView.findViewById(id);
      if (bottomSelect == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The empty section is wrapped right after it is found, before load is searched. This
      // wrapping therefore happens even if a later lookup fails.
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_load = LayoutLoadingDataBinding.bind(load);

      // This id is spelled recyclerView, unlike the snake_case ids above it, and must match the
      // layout exactly as written.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every id has been found. The RelativeLayout cast throws a ClassCastException if the
      // layout's root is of a different class.
      return new FragSurveyListBinding((RelativeLayout) rootView, bottomSelect, binding_empty,
          binding_load, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
