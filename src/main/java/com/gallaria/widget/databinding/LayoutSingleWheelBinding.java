/*
 * Binds the views of the single-wheel layout: a LinearLayout root holding a TextView, a WheelView
 * and an included header whose own views are reached through the nested LayoutWheelTopBinding.
 * Both inflate overloads end in bind. The constructor is private and bind is its only caller, so
 * every instance is created with four non-null references.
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

import com.peldavio.app.wheel.widget.inner.view.WheelView;
import com.gallaria.widget.R;

/**
 * 单列滑轮
 */
public final class LayoutSingleWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;
    /**
     * Binding for the included header, built by LayoutWheelTopBinding.bind on the view found under
     * R.id.top.
     */
    @NonNull
    public final LayoutWheelTopBinding top;
    @NonNull
    public final WheelView wheelView;

    private LayoutSingleWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
            @NonNull LayoutWheelTopBinding top, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.textView = textView;
        this.top = top;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSingleWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSingleWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // parameters; attaching happens on the next lines, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_single_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSingleWheelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before checking it, so a break out of this block leaves
        // id naming the first missing view.
        missingId: {
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            // The header's own views are checked here too: if one is absent, the nested bind
            // throws before wheelView is looked up.
            LayoutWheelTopBinding binding_top = LayoutWheelTopBinding.bind(top);

            id = R.id.wheelView;
            WheelView wheelView = rootView.findViewById(id);
            if (wheelView == null) {
                break missingId;
            }

            return new LayoutSingleWheelBinding((LinearLayout) rootView, textView, binding_top,
                    wheelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
