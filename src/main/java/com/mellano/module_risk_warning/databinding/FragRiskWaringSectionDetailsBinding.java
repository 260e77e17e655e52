/*
 * Holds typed references to the views of the risk warning section details layout, whose root is a
 * NestedScrollView. inflate builds the layout and passes it to bind. bind looks up each required
 * view by ID and throws a NullPointerException naming the first one that is absent. getRoot hands
 * the scroll view to the caller for display.
 */
package com.mellano.module_risk_warning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_risk_warning.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class FragRiskWaringSectionDetailsBinding implements ViewBinding {
    /**
     * The layout root given to bind; getRoot returns it.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CustomItemLeftRight area;

    @NonNull
    public final CustomItemLeftRight level;

    @NonNull
    public final CustomItemLeftRight pubTime;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomItemLeftRight riskNum;

    @NonNull
    public final CustomItemLeftRight section;

    /**
     * The field name differs from its ID: this view is looked up under status_layout.
     */
    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final CustomItemLeftRight warningEndTime;

    @NonNull
    public final CustomItemLeftRight warningResidueTime;

    @NonNull
    public final CustomItemLeftRight warningStartTime;

    @NonNull
    public final CustomItemLeftRight zh;

    /**
     * Private, so an instance exists only after bind has found every view.
     */
    private FragRiskWaringSectionDetailsBinding(@NonNull NestedScrollView rootView,
            @NonNull CustomItemLeftRight area, @NonNull CustomItemLeftRight level,
            @NonNull CustomItemLeftRight pubTime, @NonNull RecyclerView recyclerView,
            @NonNull CustomItemLeftRight riskNum, @NonNull CustomItemLeftRight section,
            @NonNull LinearLayout statusLayout, @NonNull CustomItemLeftRight warningEndTime,
            @NonNull CustomItemLeftRight warningResidueTime,
            @NonNull CustomItemLeftRight warningStartTime, @NonNull CustomItemLeftRight zh) {
        this.rootView = rootView;
        this.area = area;
        this.level = level;
        this.pubTime = pubTime;
        this.recyclerView = recyclerView;
        this.riskNum = riskNum;
        this.section = section;
        this.statusLayout = statusLayout;
        this.warningEndTime = warningEndTime;
        this.warningResidueTime = warningResidueTime;
        this.warningStartTime = warningStartTime;
        this.zh = zh;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragRiskWaringSectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root has no container layout params, and the caller must add it to a
        // view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragRiskWaringSectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that a given parent still supplies layout params,
        // then adds the view by hand. Passing true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.frag_risk_waring_section_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragRiskWaringSectionDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that was not
        // found.
        int id;
        // The first lookup that returns null breaks out of this block, skipping the remaining
        // lookups and the constructor.
        missingId: {
            id = R.id.area;
            CustomItemLeftRight area = rootView.findViewById(id);
            if (area == null) {
                break missingId;
            }

            id = R.id.level;
            CustomItemLeftRight level = rootView.findViewById(id);
            if (level == null) {
                break missingId;
            }

            id = R.id.pubTime;
            CustomItemLeftRight pubTime = rootView.findViewById(id);
            if (pubTime == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.riskNum;
            CustomItemLeftRight riskNum = rootView.findViewById(id);
            if (riskNum == null) {
                break missingId;
            }

            id = R.id.section;
            CustomItemLeftRight section = rootView.findViewById(id);
            if (section == null) {
                break missingId;
            }

            id = R.id.status_layout;
            LinearLayout statusLayout = rootView.findViewById(id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.warningEndTime;
            CustomItemLeftRight warningEndTime = rootView.findViewById(id);
            if (warningEndTime == null) {
                break missingId;
            }

            id = R.id.warningResidueTime;
            CustomItemLeftRight warningResidueTime = rootView.findViewById(id);
            if (warningResidueTime == null) {
                break missingId;
            }

            id = R.id.warningStartTime;
            CustomItemLeftRight warningStartTime = rootView.findViewById(id);
            if (warningStartTime == null) {
                break missingId;
            }

            id = R.id.zh;
            CustomItemLeftRight zh = rootView.findViewById(id);
            if (zh == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a NestedScrollView; any other root type
            // fails with ClassCastException.
            return new FragRiskWaringSectionDetailsBinding((NestedScrollView) rootView, area, level,
                    pubTime, recyclerView, riskNum, section, statusLayout, warningEndTime,
                    warningResidueTime, warningStartTime, zh);
        }
        // getResourceName turns the missing numeric ID into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
