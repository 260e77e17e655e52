/*
 * Binds the item_show_point_content row, a FrameLayout, to its single AccidentPointView child.
 * inflate builds the tree and calls bind, which finds the view by id, throws naming point_view if
 * it is absent, and stores it with the root.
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
import com.mellano.module_survey_task.view.AccidentPointView;

public final class ItemShowPointContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccidentPointView pointView;

  /**
   * Called only from bind with a non-null pointView.
   */
  private ItemShowPointContentBinding(@NonNull FrameLayout rootView,
      @NonNull AccidentPointView pointView) {
    this.rootView = rootView;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowPointContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params only. Attaching afterwards requires a non-null parent.
   */
  @NonNull
  public static ItemShowPointContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_point_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the check throws inline. A view of another class at point_view fails the
   * generic cast instead of returning null, and a root that is not a FrameLayout fails the cast in
   * the return.
   */
  @NonNull
  public static ItemShowPointContentBinding bind(@NonNull View rootView) {
    int id = R.id.point_view;
    AccidentPointView pointView = rootView.findViewById(id);
    if (pointView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    return new ItemShowPointContentBinding((FrameLayout) rootView, pointView);
  }
}
