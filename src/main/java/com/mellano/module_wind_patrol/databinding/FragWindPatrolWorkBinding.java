/*
 * Binds the frag_wind_patrol_work layout, a RelativeLayout root with a CustomTextView start button
 * and a top bar bound through LayoutPageTopBinding. Callers either inflate the layout here or pass
 * an existing root to bind. Both routes yield an instance only when btn_start and top are both
 * present.
 */
package com.mellano.module_wind_patrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutPageTopBinding;
import com.mellano.module_wind_patrol.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragWindPatrolWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnStart;

  /**
   * Holds the nested binding for the view under R.id.top rather than the raw View, so that view's
   * own children are reached as top.<field>.
   */
  @NonNull
  public final LayoutPageTopBinding top;

  private FragWindPatrolWorkBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnStart, @NonNull LayoutPageTopBinding top) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWindPatrolWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWindPatrolWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_wind_patrol_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWindPatrolWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start;
      CustomTextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      LayoutPageTopBinding binding_top = LayoutPageTopBinding.bind(top);

      return new FragWindPatrolWorkBinding((RelativeLayout) rootView, btnStart, binding_top);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the exception
    // names the missing view. For instance, it names btn_start when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
