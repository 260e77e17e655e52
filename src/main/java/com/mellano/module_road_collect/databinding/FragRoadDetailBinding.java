/*
 * View binding for the frag_road_detail layout: inflate builds the view tree, and bind looks up
 * the container and map view, returning a holder with direct references or throwing
 * NullPointerException that names the first view it could not find.
 */
package com.mellano.module_road_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.mellano.module_road_collect.R;

public final class FragRoadDetailBinding implements ViewBinding {
    public final FrameLayout flContainer;
    public final MapView mapView;
    private final ConstraintLayout rootView;

    private FragRoadDetailBinding(ConstraintLayout rootView, FrameLayout flContainer, MapView mapView) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.mapView = mapView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragRoadDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragRoadDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so bind sees the layout's own root; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.frag_road_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragRoadDetailBinding bind(View rootView) {
        // i always holds the id being looked up, so if the lookup fails, the exception message
        // names that view.
        int i = R.id.fl_container;
        FrameLayout flContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);
        if (flContainer != null) {
            i = R.id.map_view;
            MapView mapView = (MapView) rootView.findViewById(R.id.map_view);
            if (mapView != null) {
                // The cast requires the layout root to be a ConstraintLayout.
                return new FragRoadDetailBinding((ConstraintLayout) rootView, flContainer, mapView);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
