/*
 * Wraps the layout_city_wheel layout. inflate builds the view tree, and bind resolves ten required
 * children: a RelativeLayout, TextView and WheelView each for province, city and county, plus the
 * included top layout. bind walks the ids in a fixed order and stops at the first one it cannot
 * find, so a layout missing several views reports only the earliest. The included top view is
 * wrapped by LayoutWheelTopBinding, giving callers one object for the whole layout.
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
 * 城市选择框
 */
public final class LayoutCityWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout citySelectLayout;

    @NonNull
    public final TextView cityTextView;

    @NonNull
    public final WheelView cityWheelView;

    @NonNull
    public final RelativeLayout countyLayout;

    @NonNull
    public final TextView countyTextView;

    @NonNull
    public final WheelView countyWheelView;

    @NonNull
    public final RelativeLayout provinceSelectLayout;

    @NonNull
    public final TextView provinceTextView;

    @NonNull
    public final WheelView provinceWheelView;

    /**
     * Binding for the layout included under R.id.top. bind builds it from the included root view
     * instead of storing a plain View.
     */
    @NonNull
    public final LayoutWheelTopBinding top;

    /**
     * Private, so instances come only from bind, which has already confirmed every argument is
     * non-null.
     */
    private LayoutCityWheelBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout citySelectLayout, @NonNull TextView cityTextView,
            @NonNull WheelView cityWheelView, @NonNull RelativeLayout countyLayout,
            @NonNull TextView countyTextView, @NonNull WheelView countyWheelView,
            @NonNull RelativeLayout provinceSelectLayout, @NonNull TextView provinceTextView,
            @NonNull WheelView provinceWheelView, @NonNull LayoutWheelTopBinding top) {
        this.rootView = rootView;
        this.citySelectLayout = citySelectLayout;
        this.cityTextView = cityTextView;
        this.cityWheelView = cityWheelView;
        this.countyLayout = countyLayout;
        this.countyTextView = countyTextView;
        this.countyWheelView = countyWheelView;
        this.provinceSelectLayout = provinceSelectLayout;
        this.provinceTextView = provinceTextView;
        this.provinceWheelView = provinceWheelView;
        this.top = top;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows ViewBinding's View return type to LinearLayout, matching the cast done in bind.
        return rootView;
    }

    @NonNull
    public static LayoutCityWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCityWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false borrows parent's layout params.
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_city_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached, so a missing child throws once addView has
        // already placed the root in parent.
        return bind(root);
    }

    @NonNull
    public static LayoutCityWheelBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block, so its last assigned value survives the break
        // and names the missing view.
        int id;
        missingId: {
            // Each step stores the id before the lookup. If cityTextView is absent, for example,
            // id still holds R.id.cityTextView when the break fires, and the message ends with
            // id/cityTextView.
            id = R.id.citySelectLayout;
            RelativeLayout citySelectLayout = rootView.findViewById(id);
            if (citySelectLayout == null) {
                break missingId;
            }

            id = R.id.cityTextView;
            TextView cityTextView = rootView.findViewById(id);
            if (cityTextView == null) {
                break missingId;
            }

            id = R.id.cityWheelView;
            WheelView cityWheelView = rootView.findViewById(id);
            if (cityWheelView == null) {
                break missingId;
            }

            id = R.id.countyLayout;
            RelativeLayout countyLayout = rootView.findViewById(id);
            if (countyLayout == null) {
                break missingId;
            }

            id = R.id.countyTextView;
            TextView countyTextView = rootView.findViewById(id);
            if (countyTextView == null) {
                break missingId;
            }

            id = R.id.countyWheelView;
            WheelView countyWheelView = rootView.findViewById(id);
            if (countyWheelView == null) {
                break missingId;
            }

            id = R.id.provinceSelectLayout;
            RelativeLayout provinceSelectLayout = rootView.findViewById(id);
            if (provinceSelectLayout == null) {
                break missingId;
            }

            id = R.id.provinceTextView;
            TextView provinceTextView = rootView.findViewById(id);
            if (provinceTextView == null) {
                break missingId;
            }

            id = R.id.provinceWheelView;
            WheelView provinceWheelView = rootView.findViewById(id);
            if (provinceWheelView == null) {
                break missingId;
            }

            id = R.id.top;
            // The include is fetched as a plain View and only checked for presence.
            // LayoutWheelTopBinding.bind then handles it, and any exception from that call leaves
            // this method unchanged.
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            LayoutWheelTopBinding binding_top = LayoutWheelTopBinding.bind(top);

            // The cast requires the root to be a LinearLayout. A different root type throws
            // ClassCastException instead of the missing-view error.
            return new LayoutCityWheelBinding((LinearLayout) rootView, citySelectLayout, cityTextView,
                    cityWheelView, countyLayout, countyTextView, countyWheelView, provinceSelectLayout,
                    provinceTextView, provinceWheelView, binding_top);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view in readable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
