/*
 * Gives typed access to the views of the frag_point_info_risk_point_details layout: a
 * NestedScrollView, CustomItemLeftRight rows grouped by info_, trait_ and only_ ids, one
 * CustomItemTitle, and included empty and loading layouts wrapped in their own bindings. inflate
 * builds the tree and hands its root to bind. bind finds twenty-one required ids in a fixed order
 * and throws a NullPointerException naming the first one absent. Otherwise it casts the root to
 * RelativeLayout and passes everything to the private constructor.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemTitle;

public final class FragPointInfoRiskPointDetailsBinding implements ViewBinding {
    /**
     * The bound root, exposed through getRoot; it is the same view that bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The scrollable area. The empty and loading sub-bindings are separate fields, and this class
     * sets no visibility on any of them, so switching between data, empty and loading states is
     * left to the code that uses the binding.
     */
    @NonNull
    public final NestedScrollView content;

    @NonNull
    public final CustomItemLeftRight disLevel;

    /**
     * Nested binding over the included empty-data view; its inner views are reached through this
     * object, not directly from the root.
     */
    @NonNull
    public final LayoutEmptyDataBinding empty;

    /**
     * The info_ rows are all CustomItemLeftRight, each found under its own id, and bind looks them
     * up in the same order as these fields are declared.
     */
    @NonNull
    public final CustomItemLeftRight infoAreaCode;

    @NonNull
    public final CustomItemLeftRight infoEndStake;

    @NonNull
    public final CustomItemLeftRight infoName;

    @NonNull
    public final CustomItemLeftRight infoNo;

    @NonNull
    public final CustomItemLeftRight infoRouteLevel;

    @NonNull
    public final CustomItemLeftRight infoRouteName;

    @NonNull
    public final CustomItemLeftRight infoRouteNo;

    @NonNull
    public final CustomItemLeftRight infoStartStake;

    @NonNull
    public final CustomItemLeftRight infoUnit;

    /**
     * Nested binding over the included loading view, built with LayoutLoadingDataBinding.bind
     * during bind.
     */
    @NonNull
    public final LayoutLoadingDataBinding loading;

    @NonNull
    public final CustomItemLeftRight onlyDegree;

    @NonNull
    public final CustomItemLeftRight onlyHeight;

    @NonNull
    public final CustomItemLeftRight onlyOne;

    /**
     * The only field of type CustomItemTitle; the rows around it in the only_ group are
     * CustomItemLeftRight.
     */
    @NonNull
    public final CustomItemTitle onlyTitle;

    /**
     * The trait_ rows are all CustomItemLeftRight and are looked up last, so a missing one is
     * reported only if every earlier id was found.
     */
    @NonNull
    public final CustomItemLeftRight traitHas;

    @NonNull
    public final CustomItemLeftRight traitObject;

    @NonNull
    public final CustomItemLeftRight traitOnOff;

    @NonNull
    public final CustomItemLeftRight traitTime;

    /**
     * Private so that only bind creates instances, after checking each argument; the constructor
     * only stores the references it receives.
     */
    private FragPointInfoRiskPointDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull NestedScrollView content, @NonNull CustomItemLeftRight disLevel,
            @NonNull LayoutEmptyDataBinding empty, @NonNull CustomItemLeftRight infoAreaCode,
            @NonNull CustomItemLeftRight infoEndStake, @NonNull CustomItemLeftRight infoName,
            @NonNull CustomItemLeftRight infoNo, @NonNull CustomItemLeftRight infoRouteLevel,
            @NonNull CustomItemLeftRight infoRouteName, @NonNull CustomItemLeftRight infoRouteNo,
            @NonNull CustomItemLeftRight infoStartStake, @NonNull CustomItemLeftRight infoUnit,
            @NonNull LayoutLoadingDataBinding loading, @NonNull CustomItemLeftRight onlyDegree,
            @NonNull CustomItemLeftRight onlyHeight, @NonNull CustomItemLeftRight onlyOne,
            @NonNull CustomItemTitle onlyTitle, @NonNull CustomItemLeftRight traitHas,
            @NonNull CustomItemLeftRight traitObject, @NonNull CustomItemLeftRight traitOnOff,
            @NonNull CustomItemLeftRight traitTime) {
        this.rootView = rootView;
        this.content = content;
        this.disLevel = disLevel;
        this.empty = empty;
        this.infoAreaCode = infoAreaCode;
        this.infoEndStake = infoEndStake;
        this.infoName = infoName;
        this.infoNo = infoNo;
        this.infoRouteLevel = infoRouteLevel;
        this.infoRouteName = infoRouteName;
        this.infoRouteNo = infoRouteNo;
        this.infoStartStake = infoStartStake;
        this.infoUnit = infoUnit;
        this.loading = loading;
        this.onlyDegree = onlyDegree;
        this.onlyHeight = onlyHeight;
        this.onlyOne = onlyOne;
        this.onlyTitle = onlyTitle;
        this.traitHas = traitHas;
        this.traitObject = traitObject;
        this.traitOnOff = traitOnOff;
        this.traitTime = traitTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragPointInfoRiskPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root gets no layout params from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragPointInfoRiskPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns this layout's root instead of
        // parent; parent, when non-null, is still used for the root's layout params.
        View root = inflater.inflate(R.layout.frag_point_info_risk_point_details, parent, false);
        // Attaching happens here instead, which needs a non-null parent whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragPointInfoRiskPointDetailsBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the code after it can report the id whose lookup
        // failed.
        int id;
        // Each step sets id, searches rootView's tree and breaks on null; with info_name and
        // trait_time both absent, the message would name info_name, because the steps run top to
        // bottom.
        missingId: {
            id = R.id.content;
            NestedScrollView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dis_level;
            CustomItemLeftRight disLevel = rootView.findViewById(id);
            if (disLevel == null) {
                break missingId;
            }

            id = R.id.empty;
            View empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }
            // The included empty view is null-checked as a plain View first and wrapped only after
            // the check succeeds.
            LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

            id = R.id.info_areaCode;
            CustomItemLeftRight infoAreaCode = rootView.findViewById(id);
            if (infoAreaCode == null) {
                break missingId;
            }

            id = R.id.info_endStake;
            CustomItemLeftRight infoEndStake = rootView.findViewById(id);
            if (infoEndStake == null) {
                break missingId;
            }

            id = R.id.info_name;
            CustomItemLeftRight infoName = rootView.findViewById(id);
            if (infoName == null) {
                break missingId;
            }

            id = R.id.info_no;
            CustomItemLeftRight infoNo = rootView.findViewById(id);
            if (infoNo == null) {
                break missingId;
            }

            id = R.id.info_routeLevel;
            CustomItemLeftRight infoRouteLevel = rootView.findViewById(id);
            if (infoRouteLevel == null) {
                break missingId;
            }

            id = R.id.info_routeName;
            CustomItemLeftRight infoRouteName = rootView.findViewById(id);
            if (infoRouteName == null) {
                break missingId;
            }

            id = R.id.info_routeNo;
            CustomItemLeftRight infoRouteNo = rootView.findViewById(id);
            if (infoRouteNo == null) {
                break missingId;
            }

            id = R.id.info_startStake;
            CustomItemLeftRight infoStartStake = rootView.findViewById(id);
            if (infoStartStake == null) {
                break missingId;
            }

            id = R.id.info_unit;
            CustomItemLeftRight infoUnit = rootView.findViewById(id);
            if (infoUnit == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }
            LayoutLoadingDataBinding binding_loading = LayoutLoadingDataBinding.bind(loading);

            id = R.id.only_degree;
            CustomItemLeftRight onlyDegree = rootView.findViewById(id);
            if (onlyDegree == null) {
                break missingId;
            }

            id = R.id.only_height;
            CustomItemLeftRight onlyHeight = rootView.findViewById(id);
            if (onlyHeight == null) {
                break missingId;
            }

            id = R.id.only_one;
            CustomItemLeftRight onlyOne = rootView.findViewById(id);
            if (onlyOne == null) {
                break missingId;
            }

            // findViewById's result is cast to CustomItemTitle on assignment, so a view with this
            // id of another class fails with ClassCastException instead of taking the missing-id
            // path.
            id = R.id.only_title;
            CustomItemTitle onlyTitle = rootView.findViewById(id);
            if (onlyTitle == null) {
                break missingId;
            }

            id = R.id.trait_has;
            CustomItemLeftRight traitHas = rootView.findViewById(id);
            if (traitHas == null) {
                break missingId;
            }

            id = R.id.trait_object;
            CustomItemLeftRight traitObject = rootView.findViewById(id);
            if (traitObject == null) {
                break missingId;
            }

            id = R.id.trait_onOff;
            CustomItemLeftRight traitOnOff = rootView.findViewById(id);
            if (traitOnOff == null) {
                break missingId;
            }

            id = R.id.trait_time;
            CustomItemLeftRight traitTime = rootView.findViewById(id);
            if (traitTime == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; the cast to RelativeLayout
            // happens here, after the lookups.
            return new FragPointInfoRiskPointDetailsBinding((RelativeLayout) rootView, content,
                    disLevel, binding_empty, infoAreaCode, infoEndStake, infoName, infoNo,
                    infoRouteLevel, infoRouteName, infoRouteNo, infoStartStake, infoUnit,
                    binding_loading, onlyDegree, onlyHeight, onlyOne, onlyTitle, traitHas,
                    traitObject, traitOnOff, traitTime);
        }
        // Converts the id left by the failed step into its resource name, of the form
        // package:type/entry, so the exception names the layout view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
