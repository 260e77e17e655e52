/*
 * Binds the views of the switch-layer popup layout to typed fields: a RelativeLayout root, a
 * RecyclerView and a CustomTopLayout top bar. Both inflate overloads end in bind, which looks up
 * each child by id and throws if any is absent, so a built binding never holds a null view.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

/**
 * 切换图层 弹框
 */
public final class PopupwindowSwitchLayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTopLayout top;

    private PopupwindowSwitchLayerBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CustomTopLayout top) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowSwitchLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowSwitchLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the parent can still supply its layout
        // params, and is then added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.popupwindow_switch_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowSwitchLayerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported when that view is missing
        int id;
        // A labeled block lets either missing view jump straight to the error path, where id still
        // holds the id whose lookup just failed, e.g. R.id.top when recyclerView was found but top
        // was not.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top;
            CustomTopLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout.
            return new PopupwindowSwitchLayerBinding((RelativeLayout) rootView, recyclerView, top);
        }
        // The resource name, not the raw int id, is put in the exception so the missing view can
        // be read in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
