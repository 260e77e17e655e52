/*
 * Binds the item_show_loss_content row, rooted in the project's CustomFrameLayout, to a swipe
 * container, a LossProjectView and a nested binding for the included delete panel. bind resolves
 * del first and builds its sub-binding at once, then finds the two typed views, throwing on the
 * first absent id. The results are stored as public final fields.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.view.LossProjectView;
import com.peldavio.app.view.widget.view_group.CustomFrameLayout;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;

public final class ItemShowLossContentBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  /**
   * Nested binding for the subtree at R.id.del.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final LossProjectView lossView;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  /**
   * Receives only values that bind has already checked for null.
   */
  private ItemShowLossContentBinding(@NonNull CustomFrameLayout rootView,
      @NonNull ItemLeftSlideDelBinding del, @NonNull LossProjectView lossView,
      @NonNull CustomSlideLinearLayout slideLayout) {
    this.rootView = rootView;
    this.del = del;
    this.lossView = lossView;
    this.slideLayout = slideLayout;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowLossContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives layout params only. If attachToParent is true, parent must be non-null for
   * addView.
   */
  @NonNull
  public static ItemShowLossContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_loss_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CustomFrameLayout for the cast before the constructor call.
   */
  @NonNull
  public static ItemShowLossContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the exception below names the first missing view.
    // Example: del present but no loss_view leaves id as R.id.loss_view, and slide_layout is never
    // searched.
    missingId: {
      id = R.id.del;
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // Built before loss_view is searched, so errors from the nested bind come first.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.loss_view;
      LossProjectView lossView = rootView.findViewById(id);
      if (lossView == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      return new ItemShowLossContentBinding((CustomFrameLayout) rootView, binding_del, lossView,
          slideLayout);
    }
    // Converts the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
