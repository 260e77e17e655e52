/*
 * Wraps the layout_date_wheel layout: a LinearLayout with six TextView and WheelView pairs, three
 * RelativeLayout containers and two included layouts, date and top. bind looks up each required id
 * in a fixed order and turns the two includes into their own bindings as it reaches them. It stops
 * at the first id it cannot find. Instances exist only after every lookup succeeds, so callers can
 * use any field without null checks.
 */
package com.gallaria.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.wheel.widget.inner.view.WheelView;
import com.gallaria.widget.R;

/**
 * 时间日期组合
 */
public final class LayoutDateWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dTextView;

    @NonNull
    public final WheelView dWheelView;

    /**
     * Binding for the layout included under R.id.date. Its type differs from top's, so the two
     * includes are wired separately.
     */
    @NonNull
    public final LayoutWheelDateTopBinding date;

    @NonNull
    public final RelativeLayout hLayout;

    @NonNull
    public final TextView hTextView;

    @NonNull
    public final WheelView hWheelView;

    @NonNull
    public final TextView mTextView;

    @NonNull
    public final WheelView mWheelView;

    @NonNull
    public final RelativeLayout minLayout;

    @NonNull
    public final TextView minTextView;

    @NonNull
    public final WheelView minWheelView;

    @NonNull
    public final RelativeLayout secLayout;

    @NonNull
    public final TextView secTextView;

    @NonNull
    public final WheelView secWheelView;

    /**
     * Binding for the layout included under R.id.top, the same id and binding type used by the
     * city and double wheel layouts.
     */
    @NonNull
    public final LayoutWheelTopBinding top;

    @NonNull
    public final TextView yTextView;

    @NonNull
    public final WheelView yWheelView;

    /**
     * The argument order follows the field order, not the lookup order in bind. Swapping two
     * WheelView or two TextView arguments would still compile, so keep the call in bind aligned
     * with this list.
     */
    private LayoutDateWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView dTextView,
            @NonNull WheelView dWheelView, @NonNull LayoutWheelDateTopBinding date,
            @NonNull RelativeLayout hLayout, @NonNull TextView hTextView,
            @NonNull WheelView hWheelView, @NonNull TextView mTextView,
            @NonNull WheelView mWheelView, @NonNull RelativeLayout minLayout,
            @NonNull TextView minTextView, @NonNull WheelView minWheelView,
            @NonNull RelativeLayout secLayout, @NonNull TextView secTextView,
            @NonNull WheelView secWheelView, @NonNull LayoutWheelTopBinding top,
            @NonNull TextView yTextView, @NonNull WheelView yWheelView) {
        this.rootView = rootView;
        this.dTextView = dTextView;
        this.dWheelView = dWheelView;
        this.date = date;
        this.hLayout = hLayout;
        this.hTextView = hTextView;
        this.hWheelView = hWheelView;
        this.mTextView = mTextView;
        this.mWheelView = mWheelView;
        this.minLayout = minLayout;
        this.minTextView = minTextView;
        this.minWheelView = minWheelView;
        this.secLayout = secLayout;
        this.secTextView = secTextView;
        this.secWheelView = secWheelView;
        this.top = top;
        this.yTextView = yTextView;
        this.yWheelView = yWheelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed in by bind, narrowing the View type that ViewBinding
        // declares.
        return rootView;
    }

    @NonNull
    public static LayoutDateWheelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDateWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false borrows parent's layout params.
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_date_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDateWheelBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failed lookup is still available
        // after the break.
        int id;
        missingId: {
            id = R.id.dTextView;
            TextView dTextView = rootView.findViewById(id);
            if (dTextView == null) {
                break missingId;
            }

            id = R.id.dWheelView;
            WheelView dWheelView = rootView.findViewById(id);
            if (dWheelView == null) {
                break missingId;
            }

            // Included layouts are found as plain Views and checked only for presence.
            // LayoutWheelDateTopBinding.bind then handles the view, and any exception it throws
            // leaves this method at once.
            id = R.id.date;
            View date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }
            LayoutWheelDateTopBinding binding_date = LayoutWheelDateTopBinding.bind(date);

            id = R.id.hLayout;
            RelativeLayout hLayout = rootView.findViewById(id);
            if (hLayout == null) {
                break missingId;
            }

            id = R.id.hTextView;
            TextView hTextView = rootView.findViewById(id);
            if (hTextView == null) {
                break missingId;
            }

            id = R.id.hWheelView;
            WheelView hWheelView = rootView.findViewById(id);
            if (hWheelView == null) {
                break missingId;
            }

            id = R.id.mTextView;
            TextView mTextView = rootView.findViewById(id);
            if (mTextView == null) {
                break missingId;
            }

            id = R.id.mWheelView;
            WheelView mWheelView = rootView.findViewById(id);
            if (mWheelView == null) {
                break missingId;
            }

            id = R.id.minLayout;
            RelativeLayout minLayout = rootView.findViewById(id);
            if (minLayout == null) {
                break missingId;
            }

            id = R.id.minTextView;
            TextView minTextView = rootView.findViewById(id);
            if (minTextView == null) {
                break missingId;
            }

            id = R.id.minWheelView;
            WheelView minWheelView = rootView.findViewById(id);
            if (minWheelView == null) {
                break missingId;
            }

            id = R.id.secLayout;
            RelativeLayout secLayout = rootView.findViewById(id);
            if (secLayout == null) {
                break missingId;
            }

            id = R.id.secTextView;
            TextView secTextView = rootView.findViewById(id);
            if (secTextView == null) {
                break missingId;
            }

            id = R.id.secWheelView;
            WheelView secWheelView = rootView.findViewById(id);
            if (secWheelView == null) {
                break missingId;
            }

            // top is resolved partway through the sequence. If both top and yTextView are missing,
            // the message names top.
            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            LayoutWheelTopBinding binding_top = LayoutWheelTopBinding.bind(top);

            id = R.id.yTextView;
            TextView yTextView = rootView.findViewById(id);
            if (yTextView == null) {
                break missingId;
            }

            id = R.id.yWheelView;
            WheelView yWheelView = rootView.findViewById(id);
            if (yWheelView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. A different root type fails with
            // ClassCastException instead of the missing-view message.
            return new LayoutDateWheelBinding((LinearLayout) rootView, dTextView, dWheelView,
                    binding_date, hLayout, hTextView, hWheelView, mTextView, mWheelView, minLayout,
                    minTextView, minWheelView, secLayout, secTextView, secWheelView, binding_top,
                    yTextView, yWheelView);
        }
        // Reached only by a break. If minTextView is absent, for example, id still holds
        // R.id.minTextView, and getResourceName renders it as a package:id/minTextView string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
