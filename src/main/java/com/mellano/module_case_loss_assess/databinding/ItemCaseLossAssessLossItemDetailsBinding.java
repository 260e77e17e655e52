/*
 * Holds typed references to the views of the item_case_loss_assess_loss_item_details layout: an
 * expandable head, a body, several CustomForm fields, a formula details view, a unit price form
 * with an image, and a CommonInputMedia photo list. The root LinearLayout is also exposed a second
 * time as layout_2. inflate builds the tree and passes it to bind. bind resolves ten ids by lookup
 * and builds the instance only when all of them are found. The first id it cannot find is reported
 * by name in a NullPointerException.
 */
package com.mellano.module_case_loss_assess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_case_loss_assess.R;
import com.mellano.module_common.widget.CommonInputMedia;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormRightImage;
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand;

public final class ItemCaseLossAssessLossItemDetailsBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind obtains it by casting its argument.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout flBody;
    @NonNull
    public final CustomItemWithExpand flHead;
    @NonNull
    public final CustomForm hdDegree;
    @NonNull
    public final CustomFormDetails hdFormula;
    @NonNull
    public final CustomForm hdMoney;
    @NonNull
    public final CustomFormRightImage hdUnitPrice;
    @NonNull
    public final CustomForm item;
    /**
     * The same object as rootView; bind assigns it from the root without an id lookup, so it never
     * causes the missing-view exception.
     */
    @NonNull
    public final LinearLayout layout_2;
    @NonNull
    public final CommonInputMedia photoList;
    @NonNull
    public final CustomForm repairType;
    @NonNull
    public final CustomForm ssl;

    private ItemCaseLossAssessLossItemDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout flBody, @NonNull CustomItemWithExpand flHead,
            @NonNull CustomForm hdDegree, @NonNull CustomFormDetails hdFormula,
            @NonNull CustomForm hdMoney, @NonNull CustomFormRightImage hdUnitPrice,
            @NonNull CustomForm item, @NonNull LinearLayout layout2,
            @NonNull CommonInputMedia photoList, @NonNull CustomForm repairType,
            @NonNull CustomForm ssl) {
        this.rootView = rootView;
        this.flBody = flBody;
        this.flHead = flHead;
        this.hdDegree = hdDegree;
        this.hdFormula = hdFormula;
        this.hdMoney = hdMoney;
        this.hdUnitPrice = hdUnitPrice;
        this.item = item;
        this.layout_2 = layout2;
        this.photoList = photoList;
        this.repairType = repairType;
        this.ssl = ssl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCaseLossAssessLossItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCaseLossAssessLossItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent while attachToRoot is false resolves layout params without
        // attaching; attachToParent true then needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.item_case_loss_assess_loss_item_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaseLossAssessLossItemDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names, with layout2 falling where it
            // would sort. With both hd_money and ssl absent, hd_money is reported and the lookups
            // after it never run.
            id = R.id.fl_body;
            LinearLayout flBody = rootView.findViewById(id);
            if (flBody == null) {
                break missingId;
            }

            id = R.id.fl_head;
            CustomItemWithExpand flHead = rootView.findViewById(id);
            if (flHead == null) {
                break missingId;
            }

            id = R.id.hd_degree;
            CustomForm hdDegree = rootView.findViewById(id);
            if (hdDegree == null) {
                break missingId;
            }

            id = R.id.hd_formula;
            CustomFormDetails hdFormula = rootView.findViewById(id);
            if (hdFormula == null) {
                break missingId;
            }

            id = R.id.hd_money;
            CustomForm hdMoney = rootView.findViewById(id);
            if (hdMoney == null) {
                break missingId;
            }

            id = R.id.hd_unit_price;
            CustomFormRightImage hdUnitPrice = rootView.findViewById(id);
            if (hdUnitPrice == null) {
                break missingId;
            }

            id = R.id.item;
            CustomForm item = rootView.findViewById(id);
            if (item == null) {
                break missingId;
            }

            // Cast of the root rather than a lookup; a root that is not a LinearLayout throws
            // ClassCastException here, before photo_list is checked.
            LinearLayout layout2 = (LinearLayout) rootView;

            id = R.id.photo_list;
            // The view found under R.id.photo_list must be a CommonInputMedia, or the generic
            // findViewById cast throws ClassCastException instead of breaking out.
            CommonInputMedia photoList = rootView.findViewById(id);
            if (photoList == null) {
                break missingId;
            }

            id = R.id.repairType;
            CustomForm repairType = rootView.findViewById(id);
            if (repairType == null) {
                break missingId;
            }

            id = R.id.ssl;
            CustomForm ssl = rootView.findViewById(id);
            if (ssl == null) {
                break missingId;
            }

            // rootView and layout2 are the same view passed twice, which is why layout_2 and
            // getRoot agree.
            return new ItemCaseLossAssessLossItemDetailsBinding((LinearLayout) rootView, flBody,
                    flHead, hdDegree, hdFormula, hdMoney, hdUnitPrice, item, layout2, photoList,
                    repairType, ssl);
        }
        // id still holds the failed lookup's value, which getResourceName turns into a name such
        // as package:id/repairType for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
