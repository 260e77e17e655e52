/*
 * Binds the three title TextViews of the date header layout under its LinearLayout root. inflate
 * inflates the layout and hands the root to bind. bind looks the views up in the order hTitle,
 * mTitle, sTitle, and either returns a binding with all three set or throws a NullPointerException
 * carrying the resource name of the first absent ID.
 */
package com.gallaria.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallaria.widget.R;

public final class LayoutWheelDateTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView hTitle;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final TextView sTitle;

    private LayoutWheelDateTopBinding(@NonNull LinearLayout rootView, @NonNull TextView hTitle,
            @NonNull TextView mTitle, @NonNull TextView sTitle) {
        this.rootView = rootView;
        this.hTitle = hTitle;
        this.mTitle = mTitle;
        this.sTitle = sTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWheelDateTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWheelDateTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps bind working on the layout's own
        // root; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_wheel_date_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWheelDateTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hTitle;
            TextView hTitle = rootView.findViewById(id);
            if (hTitle == null) {
                break missingId;
            }

            id = R.id.mTitle;
            TextView mTitle = rootView.findViewById(id);
            if (mTitle == null) {
                break missingId;
            }

            id = R.id.sTitle;
            TextView sTitle = rootView.findViewById(id);
            if (sTitle == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a LinearLayout; any other view
            // type raises ClassCastException.
            return new LayoutWheelDateTopBinding((LinearLayout) rootView, hTitle, mTitle, sTitle);
        }
        // Reached only through a break, with id still holding the ID that failed; getResourceName
        // turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
