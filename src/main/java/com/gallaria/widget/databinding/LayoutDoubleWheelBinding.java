/*
 * Wraps the layout_double_wheel layout: a LinearLayout holding a left and a right TextView and
 * WheelView pair, plus an included top layout bound through LayoutWheelTopBinding. The inflate
 * overloads create the view tree and hand it to bind. bind resolves the five required ids in order
 * and fails on the first missing one.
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
 * 两组选择
 */
public final class LayoutDoubleWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView leftTextView;

    @NonNull
    public final WheelView leftWheelView;

    @NonNull
    public final TextView rightTextView;

    @NonNull
    public final WheelView rightWheelView;

    @NonNull
    public final LayoutWheelTopBinding top;

    private LayoutDoubleWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTextView,
            @NonNull WheelView leftWheelView, @NonNull TextView rightTextView,
            @NonNull WheelView rightWheelView, @NonNull LayoutWheelTopBinding top) {
        this.rootView = rootView;
        this.leftTextView = leftTextView;
        this.leftWheelView = leftWheelView;
        this.rightTextView = rightTextView;
        this.rightWheelView = rightWheelView;
        this.top = top;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDoubleWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDoubleWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false borrows parent's layout params without
        // adding the root. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_double_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDoubleWheelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource id is left_textView while the field is leftTextView. The failure
            // message reports the resource name, so it reads left_textView.
            id = R.id.left_textView;
            TextView leftTextView = rootView.findViewById(id);
            if (leftTextView == null) {
                break missingId;
            }

            id = R.id.left_wheelView;
            WheelView leftWheelView = rootView.findViewById(id);
            if (leftWheelView == null) {
                break missingId;
            }

            id = R.id.right_textView;
            TextView rightTextView = rootView.findViewById(id);
            if (rightTextView == null) {
                break missingId;
            }

            id = R.id.right_wheelView;
            WheelView rightWheelView = rootView.findViewById(id);
            if (rightWheelView == null) {
                break missingId;
            }

            // The include is checked for presence only. LayoutWheelTopBinding.bind then wraps it,
            // and an exception from that call escapes this method directly.
            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            LayoutWheelTopBinding binding_top = LayoutWheelTopBinding.bind(top);

            return new LayoutDoubleWheelBinding((LinearLayout) rootView, leftTextView, leftWheelView,
                    rightTextView, rightWheelView, binding_top);
        }
        // If right_wheelView is absent, the break leaves id at R.id.right_wheelView, so the thrown
        // message ends with id/right_wheelView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
