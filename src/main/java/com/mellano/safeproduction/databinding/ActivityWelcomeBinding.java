/*
 * Exposes the welcome layout's two child views, llGoto and tvTime, as typed fields on a
 * RelativeLayout root. Both inflate methods end in bind, which looks up each ID in turn and throws
 * a NullPointerException naming the first one missing, so a returned binding never holds a null
 * view.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLinearLayout llGoto;

  @NonNull
  public final TextView tvTime;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLinearLayout llGoto, @NonNull TextView tvTime) {
    // Reached only from bind, after both lookups have succeeded.
    this.rootView = rootView;
    this.llGoto = llGoto;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back from inflate and the parent is used
    // only for LayoutParams; adding the root to the parent is done below when requested.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each lookup so that the exception after the block can report
      // exactly which view was absent.
      id = R.id.ll_goto;
      CustomLinearLayout llGoto = rootView.findViewById(id);
      if (llGoto == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The view given to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, llGoto, tvTime);
    }
    // For example, if tv_time is missing, id still holds R.id.tv_time when the block is left, so
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
