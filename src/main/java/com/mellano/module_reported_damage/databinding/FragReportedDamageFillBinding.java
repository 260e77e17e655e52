/*
 * Gives typed access to the frag_reported_damage_fill layout: its RelativeLayout root, the
 * btnStart text view and the included top bar wrapped in a LayoutPageTopBinding. Callers either
 * inflate, which builds the tree and then calls bind, or call bind on an existing root. bind
 * checks btn_start, then top, and throws naming the first one absent.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutPageTopBinding;
import com.mellano.module_reported_damage.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragReportedDamageFillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnStart;

  @NonNull
  public final LayoutPageTopBinding top;

  private FragReportedDamageFillBinding(@NonNull RelativeLayout rootView,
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

  /**
   * With no parent, the root is created without parent layout parameters and stays detached.
   */
  @NonNull
  public static FragReportedDamageFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragReportedDamageFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_reported_damage_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportedDamageFillBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_start;
      CustomTextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // top is checked only after btnStart, so if both are absent the message names btn_start.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is built only once top is known to be non-null.
      LayoutPageTopBinding binding_top = LayoutPageTopBinding.bind(top);

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragReportedDamageFillBinding((RelativeLayout) rootView, btnStart, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
