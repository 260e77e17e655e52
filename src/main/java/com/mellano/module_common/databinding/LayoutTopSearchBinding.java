/*
 * Binds a top search layout with a CustomTextView button, three EditText inputs (et_lat, et_lon
 * and et_route), an ImageView and a nested LinearLayout, all under a LinearLayout root. inflate
 * inflates the layout and hands the root to bind. bind looks up the six ids in order and either
 * returns a fully populated holder or throws a NullPointerException naming the first id it could
 * not find. The fields are final, so the holder keeps the same views for its whole life.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class LayoutTopSearchBinding implements ViewBinding {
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

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private LayoutTopSearchBinding(@NonNull LinearLayout rootView,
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
  public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives correct layout parameters without attaching;
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_top_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Six lookups run in this order, and only the first missing id is reported even if several are
    // absent.
    missingId: {
      id = R.id.btn_search;
      // A view with this id that is not a CustomTextView throws ClassCastException on assignment
      // rather than taking the break.
      CustomTextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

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

      id = R.id.ll_lat_lon;
      LinearLayout llLatLon = rootView.findViewById(id);
      if (llLatLon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutTopSearchBinding((LinearLayout) rootView, btnSearch, etLat, etLon, etRoute,
          ivSwitch, llLatLon);
    }
    // Example: with btn_search found and et_lat missing, the break leaves id at R.id.et_lat and
    // the message names et_lat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
