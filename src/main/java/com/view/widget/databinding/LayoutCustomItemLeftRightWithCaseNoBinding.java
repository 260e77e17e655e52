/*
 * Holds typed references for the layout_custom_item_left_right_with_case_no layout, whose root is
 * a RelativeLayout. inflate builds the tree and defers to bind. bind casts the root, then finds
 * leftRight, no and status by id in that order. These children are of the CustomItemLeftRight,
 * CustomItemLeftRightSpannable and CustomTextView types, and layout_2 is the root again under a
 * second name.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightSpannable;
import com.view.widget.R;

public final class LayoutCustomItemLeftRightWithCaseNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final CustomItemLeftRight leftRight;

  @NonNull
  public final CustomItemLeftRightSpannable no;

  @NonNull
  public final CustomTextView status;

  private LayoutCustomItemLeftRightWithCaseNoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout2, @NonNull CustomItemLeftRight leftRight,
      @NonNull CustomItemLeftRightSpannable no, @NonNull CustomTextView status) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.leftRight = leftRight;
    this.no = no;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemLeftRightWithCaseNoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemLeftRightWithCaseNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment left to addView, a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_custom_item_left_right_with_case_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemLeftRightWithCaseNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any id is checked. id needs no value yet because every break follows an assignment
      // to it.
      RelativeLayout layout_2 = (RelativeLayout) rootView;

      id = R.id.leftRight;
      // findViewById is generic, so a view that has this id but is not a CustomItemLeftRight
      // throws ClassCastException at this assignment rather than reaching the missing-view path.
      CustomItemLeftRight leftRight = rootView.findViewById(id);
      if (leftRight == null) {
        break missingId;
      }

      id = R.id.no;
      CustomItemLeftRightSpannable no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.status;
      CustomTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new LayoutCustomItemLeftRightWithCaseNoBinding((RelativeLayout) rootView, layout_2,
          leftRight, no, status);
    }
    // id names the first of leftRight, no and status that was absent. Example: if only status is
    // missing, the text ends with its resource name, package:id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
