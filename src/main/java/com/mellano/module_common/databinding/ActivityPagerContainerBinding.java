/*
 * Binds activity_pager_container, a LinearLayout root holding a FrameLayout container and a
 * TopActionBar placed directly rather than through an include. The one-argument inflate forwards
 * with no parent. Both overloads end in bind, which checks that each child exists before building
 * the binding with final fields.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.TopActionBar;

public final class ActivityPagerContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TopActionBar topActionBar;

  private ActivityPagerContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TopActionBar topActionBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params, and attachToParent is false, so no
    // addView call is made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pager_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagerContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_container is checked before top_action_bar; whichever lookup fails first leaves its ID
      // in id for the error message.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      TopActionBar topActionBar = rootView.findViewById(id);
      if (topActionBar == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout.
      return new ActivityPagerContainerBinding((LinearLayout) rootView, flContainer, topActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
