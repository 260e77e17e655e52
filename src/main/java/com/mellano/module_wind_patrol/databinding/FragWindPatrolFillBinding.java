/*
 * Binds the frag_wind_patrol_fill layout, a RelativeLayout root holding a CustomBottomButton and
 * the patrol form section, which is bound through LayoutWindPatrolBinding. The inflate overloads
 * inflate the layout, attach it if asked, then hand the root to bind. bind resolves each required
 * id in turn; the first missing one ends the lookup and is reported by its resource name.
 */
package com.mellano.module_wind_patrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_wind_patrol.R;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;

public final class FragWindPatrolFillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBottomButton bottom;

  /**
   * bind fills this with the root itself, cast, rather than through a findViewById lookup, so
   * layout_2 and getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final LayoutWindPatrolBinding patrol;

  private FragWindPatrolFillBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBottomButton bottom, @NonNull RelativeLayout layout2,
      @NonNull LayoutWindPatrolBinding patrol) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.layout_2 = layout2;
    this.patrol = patrol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWindPatrolFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWindPatrolFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_wind_patrol_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWindPatrolFillBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up at that moment, so when a break leaves the labelled
    // block it names exactly the missing view. For example, if bottom is found but patrol is not,
    // the message names patrol.
    int id;
    missingId: {
      id = R.id.bottom;
      CustomBottomButton bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.patrol;
      View patrol = rootView.findViewById(id);
      if (patrol == null) {
        break missingId;
      }
      LayoutWindPatrolBinding binding_patrol = LayoutWindPatrolBinding.bind(patrol);

      return new FragWindPatrolFillBinding((RelativeLayout) rootView, bottom, layout2,
          binding_patrol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
