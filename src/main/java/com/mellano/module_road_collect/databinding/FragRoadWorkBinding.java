/*
 * View binding for the frag_road_work layout: a start button, a container frame and an included
 * map layout. bind finds the views in order and throws NullPointerException naming the first
 * missing id. The included layout is bound through its own FragCommonMapBinding, so the returned
 * holder nests that binding rather than a raw view.
 */
package com.mellano.module_road_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.FragCommonMapBinding;
import com.mellano.module_road_collect.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragRoadWorkBinding implements ViewBinding {
    public final CustomTextView btnStart;
    public final FrameLayout flContainer;
    public final FragCommonMapBinding map;
    private final RelativeLayout rootView;

    private FragRoadWorkBinding(RelativeLayout rootView, CustomTextView btnStart, FrameLayout flContainer, FragCommonMapBinding map) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.flContainer = flContainer;
        this.map = map;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragRoadWorkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragRoadWorkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind works on the layout root; attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.frag_road_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragRoadWorkBinding bind(View rootView) {
        int i = R.id.btn_start;
        CustomTextView btnStart = (CustomTextView) rootView.findViewById(R.id.btn_start);
        if (btnStart != null) {
            i = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);
            if (flContainer != null) {
                i = R.id.map;
                // The included layout is found by the id given to the include tag and kept as a
                // plain View until its own binding is made.
                View map = rootView.findViewById(R.id.map);
                if (map != null) {
                    // The nested bind does its own lookups and may throw for views missing inside
                    // the included layout, even after every id here was found.
                    FragCommonMapBinding bindMap = FragCommonMapBinding.bind(map);
                    return new FragRoadWorkBinding((RelativeLayout) rootView, btnStart, flContainer, bindMap);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
