/*
 * Binds the layout_custom_item_left_right_with_status layout, rooted in a LinearLayout. The
 * inflate methods create the views and always finish in bind. bind requires three children by id,
 * checked in order: leftRight, status and a plain view. On success it returns them with the root.
 * The first absent id is turned into its resource name for the exception.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.view.widget.R;

public final class LayoutCustomItemLeftRightWithStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemLeftRight leftRight;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final View view;

  private LayoutCustomItemLeftRightWithStatusBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemLeftRight leftRight, @NonNull CustomTextView status, @NonNull View view) {
    this.rootView = rootView;
    this.leftRight = leftRight;
    this.status = status;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemLeftRightWithStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemLeftRightWithStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the explicit addView below attaches, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_item_left_right_with_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemLeftRightWithStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftRight;
      // The assignment casts the generic result, so a view with this id but of a type other than
      // CustomItemLeftRight throws ClassCastException instead of being reported as missing.
      CustomItemLeftRight leftRight = rootView.findViewById(id);
      if (leftRight == null) {
        break missingId;
      }

      id = R.id.status;
      CustomTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Every child has been found at this point; the root is cast last, so a non-LinearLayout
      // root fails only after all three lookups pass.
      return new LayoutCustomItemLeftRightWithStatusBinding((LinearLayout) rootView, leftRight,
          status, view);
    }
    // Example: if leftRight and status exist but view does not, id is R.id.view and the message
    // ends with package:id/view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
