/*
 * Holds typed references to the views of the layout_location resource so callers skip repeated
 * lookups. Both inflate overloads inflate the resource and pass its root to bind, which checks
 * that the two text views exist before building the instance. The root RelativeLayout itself
 * serves as both the root view and locationLayout.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;

/**
 * LayoutLocationBinding 视图绑定
 */
public final class LayoutLocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout locationLayout;

    @NonNull
    public final TextView locationTextView;

    @NonNull
    public final TextView orgTextView;

    private LayoutLocationBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout locationLayout,
            @NonNull TextView locationTextView, @NonNull TextView orgTextView) {
        this.rootView = rootView;
        this.locationLayout = locationLayout;
        this.locationTextView = locationTextView;
        this.orgTextView = orgTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added to the parent afterwards. This
        // way bind always receives the layout's own root, because LayoutInflater.inflate returns
        // the parent instead when attaching.
        View root = inflater.inflate(R.layout.layout_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLocationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the constructor call while id still
        // holds the missing view's id. The code after the block turns that id into a resource name
        // for the exception message.
        missingId:
        {
            RelativeLayout locationLayout = (RelativeLayout) rootView;

            id = R.id.location_textView;
            TextView locationTextView = rootView.findViewById(id);
            if (locationTextView == null) {
                break missingId;
            }

            id = R.id.org_textView;
            TextView orgTextView = rootView.findViewById(id);
            if (orgTextView == null) {
                break missingId;
            }

            return new LayoutLocationBinding((RelativeLayout) rootView, locationLayout, locationTextView,
                    orgTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
