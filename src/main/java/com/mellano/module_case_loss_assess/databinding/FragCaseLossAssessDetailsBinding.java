/*
 * Holds typed references to the views of the frag_case_loss_assess_details layout: a bottom button
 * inside its layout, a loss title with a RecyclerView list, and a point title with a
 * CaseLossAssessPointView. inflate creates the tree and hands it to bind. bind finds every
 * required id before it calls the private constructor, so each instance it returns has all eight
 * views. A missing id ends the lookup early and is reported by name in a NullPointerException.
 */
package com.mellano.module_case_loss_assess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_case_loss_assess.R;
import com.mellano.module_case_loss_assess.view.CaseLossAssessPointView;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle;

public final class FragCaseLossAssessDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind takes it by casting its argument, not
     * by id lookup.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomBottomButton bottom;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RecyclerView lossInfo;
    @NonNull
    public final LinearLayout lossLayout;
    @NonNull
    public final CustomExpandTitle lossTitle;
    /**
     * Typed as CaseLossAssessPointView, so the view under R.id.point_info must be that class or
     * the lookup below throws ClassCastException.
     */
    @NonNull
    public final CaseLossAssessPointView pointInfo;
    @NonNull
    public final CustomExpandTitle pointTitle;
    /**
     * Held only as a plain View, so callers must cast it to reach subtype methods.
     */
    @NonNull
    public final View pointView;

    private FragCaseLossAssessDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull CustomBottomButton bottom, @NonNull RelativeLayout bottomLayout,
            @NonNull RecyclerView lossInfo, @NonNull LinearLayout lossLayout,
            @NonNull CustomExpandTitle lossTitle, @NonNull CaseLossAssessPointView pointInfo,
            @NonNull CustomExpandTitle pointTitle, @NonNull View pointView) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.bottomLayout = bottomLayout;
        this.lossInfo = lossInfo;
        this.lossLayout = lossLayout;
        this.lossTitle = lossTitle;
        this.pointInfo = pointInfo;
        this.pointTitle = pointTitle;
        this.pointView = pointView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCaseLossAssessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCaseLossAssessDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false resolves layout params without attaching;
        // attaching is done by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.frag_case_loss_assess_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragCaseLossAssessDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names. With loss_title and point_view
            // both absent, loss_title is reported and the lookups after it do not run.
            id = R.id.bottom;
            CustomBottomButton bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            RelativeLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.loss_info;
            RecyclerView lossInfo = rootView.findViewById(id);
            if (lossInfo == null) {
                break missingId;
            }

            id = R.id.loss_layout;
            LinearLayout lossLayout = rootView.findViewById(id);
            if (lossLayout == null) {
                break missingId;
            }

            id = R.id.loss_title;
            CustomExpandTitle lossTitle = rootView.findViewById(id);
            if (lossTitle == null) {
                break missingId;
            }

            id = R.id.point_info;
            // findViewById casts its result to the declared type, so a view of another class under
            // this id throws ClassCastException here instead of breaking out.
            CaseLossAssessPointView pointInfo = rootView.findViewById(id);
            if (pointInfo == null) {
                break missingId;
            }

            id = R.id.point_title;
            CustomExpandTitle pointTitle = rootView.findViewById(id);
            if (pointTitle == null) {
                break missingId;
            }

            id = R.id.point_view;
            View pointView = rootView.findViewById(id);
            if (pointView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragCaseLossAssessDetailsBinding((LinearLayout) rootView, bottom,
                    bottomLayout, lossInfo, lossLayout, lossTitle, pointInfo, pointTitle, pointView);
        }
        // The id variable still holds the value of the failed lookup, and getResourceName turns it
        // into a readable name such as package:id/point_view for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
