/*
 * Binds the frag_reported_damage_point layout, whose root is a NestedScrollView, and wraps its
 * included point section in LayoutReportedDamagePointBinding. inflate builds the tree and passes
 * it to bind, which needs only one id lookup.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_reported_damage.R;

public final class FragReportedDamagePointBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final NestedScrollView layout_2;

  @NonNull
  public final LayoutReportedDamagePointBinding point;

  private FragReportedDamagePointBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView layout_2, @NonNull LayoutReportedDamagePointBinding point) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.point = point;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragReportedDamagePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragReportedDamagePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters; the later addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.frag_reported_damage_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportedDamagePointBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The root itself is cast and reused, so no id is looked up for it; a root that is not a
      // NestedScrollView throws ClassCastException here, before point is checked.
      NestedScrollView layout2 = (NestedScrollView) rootView;

      id = R.id.point;
      View point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }
      LayoutReportedDamagePointBinding binding_point = LayoutReportedDamagePointBinding.bind(point);

      return new FragReportedDamagePointBinding((NestedScrollView) rootView, layout2, binding_point
          );
    }
    // Only R.id.point can reach this, since it is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
