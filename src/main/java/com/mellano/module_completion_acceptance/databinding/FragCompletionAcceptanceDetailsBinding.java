/*
 * Binds the frag_completion_acceptance_details layout, whose root is a NestedScrollView. It holds
 * two sections: one has a loss title, layout, plain view and info view, and the other has a point
 * title, plain view and info view. inflate always inflates without attaching, optionally adds the
 * root to the parent, and delegates to bind. bind checks the seven children in a fixed order and
 * throws NullPointerException naming the first id that is absent.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_completion_acceptance.R;
import com.mellano.module_completion_acceptance.view.CompletionAcceptanceLossItemView;
import com.mellano.module_completion_acceptance.view.CompletionAcceptancePointView;
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle;

public final class FragCompletionAcceptanceDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CompletionAcceptanceLossItemView lossInfo;

  @NonNull
  public final LinearLayout lossLayout;

  @NonNull
  public final CustomExpandTitle lossTitle;

  /**
   * Typed as a plain View, and bind applies no cast to it, so any view class under this id is
   * accepted.
   */
  @NonNull
  public final View lossView;

  @NonNull
  public final CompletionAcceptancePointView pointInfo;

  @NonNull
  public final CustomExpandTitle pointTitle;

  @NonNull
  public final View pointView;

  private FragCompletionAcceptanceDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull CompletionAcceptanceLossItemView lossInfo, @NonNull LinearLayout lossLayout,
      @NonNull CustomExpandTitle lossTitle, @NonNull View lossView,
      @NonNull CompletionAcceptancePointView pointInfo, @NonNull CustomExpandTitle pointTitle,
      @NonNull View pointView) {
    this.rootView = rootView;
    this.lossInfo = lossInfo;
    this.lossLayout = lossLayout;
    this.lossTitle = lossTitle;
    this.lossView = lossView;
    this.pointInfo = pointInfo;
    this.pointTitle = pointTitle;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCompletionAcceptanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompletionAcceptanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.frag_completion_acceptance_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCompletionAcceptanceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id set to that child, so later ids are not checked.
    missingId: {
      id = R.id.loss_info;
      CompletionAcceptanceLossItemView lossInfo = (CompletionAcceptanceLossItemView) rootView.findViewById(id);
      if (lossInfo == null) {
        break missingId;
      }

      id = R.id.loss_layout;
      LinearLayout lossLayout = (LinearLayout) rootView.findViewById(id);
      if (lossLayout == null) {
        break missingId;
      }

      id = R.id.loss_title;
      CustomExpandTitle lossTitle = (CustomExpandTitle) rootView.findViewById(id);
      if (lossTitle == null) {
        break missingId;
      }

      id = R.id.loss_view;
      // There is no cast here, in line with the field's plain View type.
      View lossView = rootView.findViewById(id);
      if (lossView == null) {
        break missingId;
      }

      id = R.id.point_info;
      CompletionAcceptancePointView pointInfo = (CompletionAcceptancePointView) rootView.findViewById(id);
      if (pointInfo == null) {
        break missingId;
      }

      id = R.id.point_title;
      CustomExpandTitle pointTitle = (CustomExpandTitle) rootView.findViewById(id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.point_view;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every lookup succeeds, so a missing child
      // is reported before a wrong root type would be.
      return new FragCompletionAcceptanceDetailsBinding((NestedScrollView) rootView, lossInfo,
          lossLayout, lossTitle, lossView, pointInfo, pointTitle, pointView);
    }
    // Converts the failing id into its resource name for the exception text, e.g. a name ending in
    // id/point_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
