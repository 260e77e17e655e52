/*
 * Binds the frag_video_query_main layout under a ConstraintLayout root. It combines a map view, a
 * controller bar bound through the map module, a SearchTabView and a RecyclerView. inflate builds
 * the tree, and bind fetches each required child by id, wrapping the controller in its own
 * binding. Any absent child ends binding with a NullPointerException that names its resource.
 */
package com.mellano.module_video_query.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.mellano.module_map.databinding.LayoutMapControllerBinding;
import com.mellano.module_video_query.R;
import com.mellano.module_video_query.search.SearchTabView;

public final class FragVideoQueryMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a plain view, so the controller's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutMapControllerBinding mapController;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SearchTabView searchView;

  @NonNull
  public final RecyclerView videoList;

  private FragVideoQueryMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMapControllerBinding mapController, @NonNull MapView mapView,
      @NonNull SearchTabView searchView, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.mapController = mapController;
    this.mapView = mapView;
    this.searchView = searchView;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoQueryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoQueryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_video_query_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoQueryMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so the exception after a break names exactly the view
    // that was missing.
    missingId: {
      id = R.id.map_controller;
      View mapController = rootView.findViewById(id);
      if (mapController == null) {
        break missingId;
      }
      // The controller is bound straight after its lookup, before map_view is checked. A fault
      // inside that layout therefore surfaces first, even when later views are also absent.
      LayoutMapControllerBinding binding_mapController = LayoutMapControllerBinding.bind(mapController);

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchTabView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The nested binding is stored, not the bare
      // controller view.
      return new FragVideoQueryMainBinding((ConstraintLayout) rootView, binding_mapController,
          mapView, searchView, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
