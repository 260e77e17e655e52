/*
 * Binds layout_custom_form_lat_lon, holding its LinearLayout root, two EditText children and three
 * TextView children located by ID. The one-argument inflate delegates to the three-argument one,
 * which delegates to bind. bind fails with a NullPointerException that names the first absent ID.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomFormLatLonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two EditText fields come from separate IDs, et_input_lat and et_input_lon, and bind checks
   * them first, in that order.
   */
  @NonNull
  public final EditText etInputLat;

  @NonNull
  public final EditText etInputLon;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomFormLatLonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputLat, @NonNull EditText etInputLon, @NonNull TextView tvStart,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInputLat = etInputLat;
    this.etInputLon = etInputLon;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFormLatLonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormLatLonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated root; attaching through the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.layout_custom_form_lat_lon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormLatLonBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out past the return to the throw; if both EditText IDs were
    // missing, only et_input_lat would be reported because it is checked first.
    missingId: {
      id = R.id.et_input_lat;
      EditText etInputLat = rootView.findViewById(id);
      if (etInputLat == null) {
        break missingId;
      }

      id = R.id.et_input_lon;
      EditText etInputLon = rootView.findViewById(id);
      if (etInputLon == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; anything else throws
      // ClassCastException even though every child was found.
      return new LayoutCustomFormLatLonBinding((LinearLayout) rootView, etInputLat, etInputLon,
          tvStart, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
