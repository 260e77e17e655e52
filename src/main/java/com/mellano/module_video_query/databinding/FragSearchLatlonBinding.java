/*
 * Wraps the frag_search_latlon layout: the et_lat and et_lon text fields plus the shared bottom
 * option bar, held as final fields. inflate creates the views, and bind resolves each required
 * child by id. Callers therefore get either a fully filled binding or an exception that names the
 * absent view.
 */
package com.mellano.module_video_query.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_query.R;

public final class FragSearchLatlonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etLat;

  @NonNull
  public final EditText etLon;

  @NonNull
  public final LayoutSearchBottomOptionBinding option;

  private FragSearchLatlonBinding(@NonNull FrameLayout rootView, @NonNull EditText etLat,
      @NonNull EditText etLon, @NonNull LayoutSearchBottomOptionBinding option) {
    this.rootView = rootView;
    this.etLat = etLat;
    this.etLon = etLon;
    this.option = option;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchLatlonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchLatlonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_search_latlon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchLatlonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in field order, starting with et_lat. The first null breaks out with id still
    // holding that view's id, which is then turned into a resource name for the exception.
    missingId: {
      id = R.id.et_lat;
      EditText etLat = rootView.findViewById(id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.et_lon;
      EditText etLon = rootView.findViewById(id);
      if (etLon == null) {
        break missingId;
      }

      id = R.id.option;
      View option = rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }
      // Because of this nesting, a missing btn_query or btn_reset surfaces as the inner binding's
      // exception, not as one raised by this method.
      LayoutSearchBottomOptionBinding binding_option = LayoutSearchBottomOptionBinding.bind(option);

      // The root here is a FrameLayout, unlike the LinearLayout in the keyword form; the cast
      // throws if the layout's root changes type.
      return new FragSearchLatlonBinding((FrameLayout) rootView, etLat, etLon, binding_option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
