/*
 * Wraps the inflated frag_wind_patrol_details layout, whose root is a NestedScrollView, and
 * exposes its one required child, the patrol section, already bound as a LayoutWindPatrolBinding.
 * Both inflate overloads lead into bind. bind looks the child up by id and throws as soon as it is
 * absent, so a returned instance always holds non-null views.
 */
package com.mellano.module_wind_patrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_wind_patrol.R;

public final class FragWindPatrolDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutWindPatrolBinding patrol;

  private FragWindPatrolDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutWindPatrolBinding patrol) {
    this.rootView = rootView;
    this.patrol = patrol;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWindPatrolDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWindPatrolDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards. This way layout
    // params can still come from parent, attaching happens only when the flag asks for it, and
    // bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.frag_wind_patrol_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWindPatrolDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.patrol;
      View patrol = rootView.findViewById(id);
      if (patrol == null) {
        break missingId;
      }
      LayoutWindPatrolBinding binding_patrol = LayoutWindPatrolBinding.bind(patrol);

      return new FragWindPatrolDetailsBinding((NestedScrollView) rootView, binding_patrol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
