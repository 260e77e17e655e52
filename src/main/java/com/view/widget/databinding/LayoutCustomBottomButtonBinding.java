/*
 * Binds the layout_custom_bottom_button layout, a LinearLayout root holding CustomTextViews with
 * ids tvLeft and tvRight. bind receives the tree from inflate or from the caller and resolves both
 * ids. It returns a full holder or throws naming the first id not found.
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
import com.view.widget.R;

public final class LayoutCustomBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvLeft;

  @NonNull
  public final CustomTextView tvRight;

  /**
   * tvLeft and tvRight share a type, so swapping arguments here or in bind would compile and bind
   * the fields to the wrong views.
   */
  private LayoutCustomBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvLeft, @NonNull CustomTextView tvRight) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachment is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBottomButtonBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups go tvLeft then tvRight; the first null ends the block with id left at that value for
    // the message.
    missingId: {
      id = R.id.tvLeft;
      CustomTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      CustomTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other top view type throws ClassCastException here.
      return new LayoutCustomBottomButtonBinding((LinearLayout) rootView, tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
