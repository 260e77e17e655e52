/*
 * Binds the frag_disaster_changes layout: four CustomCardBg cards and five included layouts, each
 * wrapped in its own binding class for map, horizontal bar, pie, line and screen. bind visits the
 * ids in a fixed order. It stops at the first one missing and throws a NullPointerException with
 * that id's resource name. Otherwise it passes every found view and sub-binding to the private
 * constructor, and the inflate overloads only create the view and delegate to bind.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.mellano.module_statistical_analysis.R;
import com.peldavio.app.view.widget.view_group.card.CustomCardBg;

public final class FragDisasterChangesBinding implements ViewBinding {
    public final CustomCardBg bsdValue;
    public final CustomCardBg cxdzsValue;
    /**
     * cxfb, disDeg, lossType and monthDanger hold sub-bindings created by the matching bind
     * method, not the included views themselves.
     */
    public final LayoutMapBinding cxfb;
    public final LayoutHorizontalBarBinding disDeg;
    public final LayoutPieBinding lossType;
    public final CustomCardBg moneyValue;
    public final LayoutLineBinding monthDanger;
    private final LinearLayout rootView;
    public final LayoutScreenBinding screen;
    public final CustomCardBg ssxslValue;

    private FragDisasterChangesBinding(LinearLayout rootView, CustomCardBg bsdValue, CustomCardBg cxdzsValue, LayoutMapBinding cxfb, LayoutHorizontalBarBinding disDeg, LayoutPieBinding lossType, CustomCardBg moneyValue, LayoutLineBinding monthDanger, LayoutScreenBinding screen, CustomCardBg ssxslValue) {
        this.rootView = rootView;
        this.bsdValue = bsdValue;
        this.cxdzsValue = cxdzsValue;
        this.cxfb = cxfb;
        this.disDeg = disDeg;
        this.lossType = lossType;
        this.moneyValue = moneyValue;
        this.monthDanger = monthDanger;
        this.screen = screen;
        this.ssxslValue = ssxslValue;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragDisasterChangesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragDisasterChangesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always uses attachToRoot false and adds the view afterwards when
        // attachToParent is true, so bind receives the inflated layout root and not the parent.
        View inflate = layoutInflater.inflate(R.layout.frag_disaster_changes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragDisasterChangesBinding bind(View view) {
        View cxfbView;
        View monthDangerView;
        // Each lookup first stores its id in id, which the exception at the end reads, so the
        // order of these assignments decides which missing view is reported.
        int id = R.id.bsd_value;
        CustomCardBg bsdValue = (CustomCardBg) view.findViewById(id);
        if (bsdValue != null) {
            id = R.id.cxdzs_value;
            CustomCardBg cxdzsValue = (CustomCardBg) view.findViewById(id);
            // cxfbView is searched for only when cxdzsValue exists, because && stops evaluating;
            // the same holds for monthDangerView after moneyValue.
            if (cxdzsValue != null && (cxfbView = view.findViewById((id = R.id.cxfb))) != null) {
                LayoutMapBinding cxfb = LayoutMapBinding.bind(cxfbView);
                id = R.id.disDeg;
                View disDegView = view.findViewById(id);
                if (disDegView != null) {
                    LayoutHorizontalBarBinding disDeg = LayoutHorizontalBarBinding.bind(disDegView);
                    id = R.id.lossType;
                    View lossTypeView = view.findViewById(id);
                    if (lossTypeView != null) {
                        LayoutPieBinding lossType = LayoutPieBinding.bind(lossTypeView);
                        id = R.id.money_value;
                        CustomCardBg moneyValue = (CustomCardBg) view.findViewById(id);
                        if (moneyValue != null && (monthDangerView = view.findViewById((id = R.id.monthDanger))) != null) {
                            LayoutLineBinding monthDanger = LayoutLineBinding.bind(monthDangerView);
                            id = R.id.screen;
                            View screenView = view.findViewById(id);
                            if (screenView != null) {
                                LayoutScreenBinding screen = LayoutScreenBinding.bind(screenView);
                                id = R.id.ssxsl_value;
                                CustomCardBg ssxslValue = (CustomCardBg) view.findViewById(id);
                                if (ssxslValue != null) {
                                    // Reached only when all nine lookups have returned non-null;
                                    // the cast needs the layout root to be a LinearLayout.
                                    return new FragDisasterChangesBinding((LinearLayout) view, bsdValue, cxdzsValue, cxfb, disDeg, lossType, moneyValue, monthDanger, screen, ssxslValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if R.id.lossType is absent, id still holds that id here and the message
        // names the lossType resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
