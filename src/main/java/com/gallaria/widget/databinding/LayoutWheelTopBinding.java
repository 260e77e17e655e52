/*
 * Binds the header row used by the wheel layouts: a RelativeLayout root with cancelTextView,
 * sureTextView and titleTextView. LayoutSingleWheelBinding.bind calls bind here on its included
 * header view, and inflate offers a standalone route through the same check.
 */
package com.gallaria.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallaria.widget.R;

/**
 * Instances exist only through bind, so all three TextView fields are non-null once constructed.
 */
public final class LayoutWheelTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView cancelTextView;
    @NonNull
    public final TextView sureTextView;
    @NonNull
    public final TextView titleTextView;

    private LayoutWheelTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTextView,
            @NonNull TextView sureTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.cancelTextView = cancelTextView;
        this.sureTextView = sureTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWheelTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWheelTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached; with attachToParent true, the parent is required and
        // receives the root via addView.
        View root = inflater.inflate(R.layout.layout_wheel_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWheelTopBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id naming that
        // view; lookups run cancel, sure, title, so when two views are absent only the earlier one
        // is reported.
        missingId: {
            id = R.id.cancelTextView;
            TextView cancelTextView = rootView.findViewById(id);
            if (cancelTextView == null) {
                break missingId;
            }

            id = R.id.sureTextView;
            TextView sureTextView = rootView.findViewById(id);
            if (sureTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new LayoutWheelTopBinding((RelativeLayout) rootView, cancelTextView, sureTextView,
                    titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
