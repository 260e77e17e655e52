/*
 * Holds typed references to the views of one risk warning list item, whose root is a LinearLayout.
 * inflate builds the item and passes it to bind. bind finds each required view by ID in turn and
 * throws a NullPointerException naming the first one absent. The included delete layout is wrapped
 * in its own ItemLeftSlideDelBinding, so its inner views are reached through the del field.
 */
package com.mellano.module_risk_warning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_risk_warning.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithStatus;

public final class ItemRiskWarningBinding implements ViewBinding {
    /**
     * The item root given to bind; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView affectedSection;

    @NonNull
    public final CustomTextView analysisReport;

    /**
     * Unlike the other rows, area uses the WithStatus variant of the left-right item.
     */
    @NonNull
    public final CustomItemLeftRightWithStatus area;

    @NonNull
    public final ImageView arrowImg;

    /**
     * This is the binding of an included layout found under the del ID, not a view.
     */
    @NonNull
    public final ItemLeftSlideDelBinding del;

    @NonNull
    public final CustomItemLeftRight disReason;

    /**
     * This view is looked up under the form_layout ID.
     */
    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final CustomItemLeftRight level;

    @NonNull
    public final CustomItemLeftRight riskNum;

    @NonNull
    public final CustomItemLeftRight section;

    /**
     * This view is looked up under the slide_layout ID.
     */
    @NonNull
    public final CustomSlideLinearLayout slideLayout;

    @NonNull
    public final CustomItemLeftRight warningEndTime;

    @NonNull
    public final CustomItemLeftRight warningPubTime;

    @NonNull
    public final CustomItemLeftRight warningResidueTime;

    @NonNull
    public final CustomItemLeftRight warningStartTime;

    /**
     * Private, so an instance exists only after bind has found every required view.
     */
    private ItemRiskWarningBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView affectedSection, @NonNull CustomTextView analysisReport,
            @NonNull CustomItemLeftRightWithStatus area, @NonNull ImageView arrowImg,
            @NonNull ItemLeftSlideDelBinding del, @NonNull CustomItemLeftRight disReason,
            @NonNull LinearLayout formLayout, @NonNull CustomItemLeftRight level,
            @NonNull CustomItemLeftRight riskNum, @NonNull CustomItemLeftRight section,
            @NonNull CustomSlideLinearLayout slideLayout,
            @NonNull CustomItemLeftRight warningEndTime,
            @NonNull CustomItemLeftRight warningPubTime,
            @NonNull CustomItemLeftRight warningResidueTime,
            @NonNull CustomItemLeftRight warningStartTime) {
        this.rootView = rootView;
        this.affectedSection = affectedSection;
        this.analysisReport = analysisReport;
        this.area = area;
        this.arrowImg = arrowImg;
        this.del = del;
        this.disReason = disReason;
        this.formLayout = formLayout;
        this.level = level;
        this.riskNum = riskNum;
        this.section = section;
        this.slideLayout = slideLayout;
        this.warningEndTime = warningEndTime;
        this.warningPubTime = warningPubTime;
        this.warningResidueTime = warningResidueTime;
        this.warningStartTime = warningStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRiskWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the item has no container layout params; a RecyclerView adapter would
        // normally call the three-argument form with its parent instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRiskWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that a given parent still supplies layout params,
        // then adds the view by hand. Passing true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.item_risk_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRiskWarningBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the ID of the view that was not found.
        int id;
        // The first null lookup breaks out of this block, skipping the later lookups and the
        // constructor.
        missingId: {
            id = R.id.affectedSection;
            CustomTextView affectedSection = rootView.findViewById(id);
            if (affectedSection == null) {
                break missingId;
            }

            id = R.id.analysisReport;
            CustomTextView analysisReport = rootView.findViewById(id);
            if (analysisReport == null) {
                break missingId;
            }

            id = R.id.area;
            CustomItemLeftRightWithStatus area = rootView.findViewById(id);
            if (area == null) {
                break missingId;
            }

            id = R.id.arrowImg;
            ImageView arrowImg = rootView.findViewById(id);
            if (arrowImg == null) {
                break missingId;
            }

            id = R.id.del;
            // Looked up as a plain View because it is the root of an included layout. Once found,
            // it is wrapped by ItemLeftSlideDelBinding before the remaining lookups continue.
            View del = rootView.findViewById(id);
            if (del == null) {
                break missingId;
            }
            ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

            id = R.id.disReason;
            CustomItemLeftRight disReason = rootView.findViewById(id);
            if (disReason == null) {
                break missingId;
            }

            id = R.id.form_layout;
            LinearLayout formLayout = rootView.findViewById(id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.level;
            CustomItemLeftRight level = rootView.findViewById(id);
            if (level == null) {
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

            id = R.id.slide_layout;
            CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.warningEndTime;
            CustomItemLeftRight warningEndTime = rootView.findViewById(id);
            if (warningEndTime == null) {
                break missingId;
            }

            id = R.id.warningPubTime;
            CustomItemLeftRight warningPubTime = rootView.findViewById(id);
            if (warningPubTime == null) {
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

            // The cast requires the item layout's root to be a LinearLayout; any other root type
            // fails with ClassCastException.
            return new ItemRiskWarningBinding((LinearLayout) rootView, affectedSection,
                    analysisReport, area, arrowImg, binding_del, disReason, formLayout, level,
                    riskNum, section, slideLayout, warningEndTime, warningPubTime,
                    warningResidueTime, warningStartTime);
        }
        // getResourceName turns the missing numeric ID into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
