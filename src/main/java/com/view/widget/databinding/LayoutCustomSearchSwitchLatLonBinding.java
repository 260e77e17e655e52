/*
 * Binds the layout_custom_search_switch_lat_lon layout: a LinearLayout root holding a
 * CustomTextView, three EditTexts, an ImageView and an inner LinearLayout, all found by ID.
 * inflate inflates the layout and delegates to bind. bind resolves the six IDs in order and throws
 * a NullPointerException naming the first one not found. After construction, every reference is
 * final.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomTextView;
import com.view.widget.R;

public final class LayoutCustomSearchSwitchLatLonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnSearch;

  @NonNull
  public final EditText etLat;

  @NonNull
  public final EditText etLon;

  @NonNull
  public final EditText etRoute;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llLatLon;

  private LayoutCustomSearchSwitchLatLonBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnSearch, @NonNull EditText etLat, @NonNull EditText etLon,
      @NonNull EditText etRoute, @NonNull ImageView ivSwitch, @NonNull LinearLayout llLatLon) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etLat = etLat;
    this.etLon = etLon;
    this.etRoute = etRoute;
    this.ivSwitch = ivSwitch;
    this.llLatLon = llLatLon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSearchSwitchLatLonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSearchSwitchLatLonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.layout_custom_search_switch_lat_lon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSearchSwitchLatLonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup: if btn_search is absent, nothing else is checked and its ID is
      // the one reported.
      id = R.id.btn_search;
      CustomTextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // et_lat, et_lon and et_route are three separate EditText lookups, and each must resolve on
      // its own.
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

      id = R.id.et_route;
      EditText etRoute = rootView.findViewById(id);
      if (etRoute == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      // Last check: ll_lat_lon must be a LinearLayout, since the assignment casts the result and
      // another type throws ClassCastException.
      id = R.id.ll_lat_lon;
      LinearLayout llLatLon = rootView.findViewById(id);
      if (llLatLon == null) {
        break missingId;
      }

      // Only reached once all six lookups return non-null, which is what makes the @NonNull fields
      // hold.
      return new LayoutCustomSearchSwitchLatLonBinding((LinearLayout) rootView, btnSearch, etLat,
          etLon, etRoute, ivSwitch, llLatLon);
    }
    // Reached only through a break, with id set to the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
