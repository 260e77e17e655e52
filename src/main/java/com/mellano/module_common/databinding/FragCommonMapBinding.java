/*
 * Binds the frag_common_map layout, a RelativeLayout-rooted tree built by inflate and resolved by
 * bind. bind locates six required children. It wraps the two controller includes in binding
 * classes from the map module and keeps the map, search bar, locate icon and interval view as
 * direct references. Each lookup records its id before searching, so a failure reports the one
 * missing view and no binding object is created.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.mellano.module_common.R;
import com.mellano.module_common.widget.search.SearchTopView;
import com.mellano.module_map.databinding.LayoutMapControllerBinding;
import com.mellano.module_map.databinding.LayoutMapControllerLeftBinding;

public final class FragCommonMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocate;

  /**
   * Typed with a binding class from the map module's databinding package, so this layout depends
   * on that module's include.
   */
  @NonNull
  public final LayoutMapControllerBinding mapController;

  @NonNull
  public final LayoutMapControllerLeftBinding mapControllerLeft;

  @NonNull
  public final View mapIntervalView;

  /**
   * Only a reference is kept; neither bind nor the constructor makes any lifecycle call on the
   * map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final SearchTopView searchTopView;

  private FragCommonMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLocate,
      @NonNull LayoutMapControllerBinding mapController,
      @NonNull LayoutMapControllerLeftBinding mapControllerLeft, @NonNull View mapIntervalView,
      @NonNull MapView mapView, @NonNull SearchTopView searchTopView) {
    this.rootView = rootView;
    this.ivLocate = ivLocate;
    this.mapController = mapController;
    this.mapControllerLeft = mapControllerLeft;
    this.mapIntervalView = mapIntervalView;
    this.mapView = mapView;
    this.searchTopView = searchTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCommonMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommonMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_common_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCommonMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_locate;
      // The result is cast to ImageView at this assignment, so a view of another type under
      // iv_locate throws ClassCastException rather than reaching the missing-id path.
      ImageView ivLocate = rootView.findViewById(id);
      if (ivLocate == null) {
        break missingId;
      }

      id = R.id.map_controller;
      View mapController = rootView.findViewById(id);
      if (mapController == null) {
        break missingId;
      }
      // The nested bind gets the include's own root view, not the whole fragment tree, so its
      // lookups are limited to that subtree.
      LayoutMapControllerBinding binding_mapController = LayoutMapControllerBinding.bind(mapController);

      id = R.id.map_controller_left;
      View mapControllerLeft = rootView.findViewById(id);
      if (mapControllerLeft == null) {
        break missingId;
      }
      LayoutMapControllerLeftBinding binding_mapControllerLeft = LayoutMapControllerLeftBinding.bind(mapControllerLeft);

      id = R.id.map_interval_view;
      View mapIntervalView = rootView.findViewById(id);
      if (mapIntervalView == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.search_top_view;
      SearchTopView searchTopView = rootView.findViewById(id);
      if (searchTopView == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, with the two nested bindings standing
      // in for their raw include views.
      return new FragCommonMapBinding((RelativeLayout) rootView, ivLocate, binding_mapController,
          binding_mapControllerLeft, mapIntervalView, mapView, searchTopView);
    }
    // Only the first gap is reported: if map_view and search_top_view were both absent, map_view
    // is checked first, so only its name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
