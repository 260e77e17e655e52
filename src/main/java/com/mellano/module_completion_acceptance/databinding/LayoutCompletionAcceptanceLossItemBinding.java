/*
 * Gives typed access to the views of the loss-item layout, so callers do not look them up by ID
 * themselves. inflate builds R.layout.layout_completion_acceptance_loss_item, adds it to the
 * parent if asked, and hands the root to bind. bind looks up each required child in turn and
 * either returns a binding or throws naming the first missing ID. Every field is final and set
 * only by the private constructor, so instances come only from bind. The root LinearLayout is
 * reachable both through getRoot and as layout_2.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;

public final class LayoutCompletionAcceptanceLossItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomForm amount;

  @NonNull
  public final CustomForm item;

  /**
   * Holds the same LinearLayout as rootView, because bind casts the root into it instead of
   * searching for a child by ID.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomFormDetails remark;

  @NonNull
  public final CustomFormDetails repair;

  private LayoutCompletionAcceptanceLossItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomForm amount, @NonNull CustomForm item, @NonNull LinearLayout layout2,
      @NonNull CommonInputMedia photoList, @NonNull CustomFormDetails remark,
      @NonNull CustomFormDetails repair) {
    this.rootView = rootView;
    this.amount = amount;
    this.item = item;
    this.layout_2 = layout2;
    this.photoList = photoList;
    this.remark = remark;
    this.repair = repair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompletionAcceptanceLossItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false inflates the layout detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompletionAcceptanceLossItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, because inflating with true returns the parent
    // rather than the layout root; adding the view by hand keeps root as the view bind expects.
    View root = inflater.inflate(R.layout.layout_completion_acceptance_loss_item, parent, false);
    if (attachToParent) {
      // Only reached when attaching, so parent must be non-null here or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompletionAcceptanceLossItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // missing view in the order amount, item, photo_list, remark, repair.
    missingId: {
      id = R.id.amount;
      CustomForm amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.item;
      CustomForm item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception below.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.remark;
      CustomFormDetails remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.repair;
      CustomFormDetails repair = rootView.findViewById(id);
      if (repair == null) {
        break missingId;
      }

      return new LayoutCompletionAcceptanceLossItemBinding((LinearLayout) rootView, amount, item,
          layout2, photoList, remark, repair);
    }
    // Turns the numeric ID into its full resource name for the exception message, giving text such
    // as "Missing required view with ID: <package>:id/remark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
