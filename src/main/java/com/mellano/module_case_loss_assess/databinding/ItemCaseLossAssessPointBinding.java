/*
 * Holds typed references to the views of the item_case_loss_assess_point layout: an address row
 * with status, an expandable section, a loss item RecyclerView, CustomItemLeftRight rows, and an
 * extra form container. inflate creates the tree and passes it to bind. bind resolves all seven
 * ids before it calls the private constructor, so a returned instance never lacks a view. A
 * missing id ends the lookup and is reported by name in a NullPointerException.
 */
package com.mellano.module_case_loss_assess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_case_loss_assess.R;
import com.peldavio.app.view.widget.view_group.expand.CustomExpandVertical;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithStatus;

public final class ItemCaseLossAssessPointBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind obtains it by casting the View it receives.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomItemLeftRightWithStatus address;
    @NonNull
    public final CustomExpandVertical expandLayout;
    @NonNull
    public final RecyclerView lossItemList;
    @NonNull
    public final CustomItemLeftRight lossItemNum;
    @NonNull
    public final CustomItemLeftRight money;
    @NonNull
    public final LinearLayout otherForm;
    @NonNull
    public final CustomItemLeftRight zh;

    private ItemCaseLossAssessPointBinding(@NonNull LinearLayout rootView,
            @NonNull CustomItemLeftRightWithStatus address,
            @NonNull CustomExpandVertical expandLayout, @NonNull RecyclerView lossItemList,
            @NonNull CustomItemLeftRight lossItemNum, @NonNull CustomItemLeftRight money,
            @NonNull LinearLayout otherForm, @NonNull CustomItemLeftRight zh) {
        this.rootView = rootView;
        this.address = address;
        this.expandLayout = expandLayout;
        this.lossItemList = lossItemList;
        this.lossItemNum = lossItemNum;
        this.money = money;
        this.otherForm = otherForm;
        this.zh = zh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCaseLossAssessPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCaseLossAssessPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params because attachToRoot is false;
        // attachToParent true with a null parent fails at the addView below.
        View root = inflater.inflate(R.layout.item_case_loss_assess_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaseLossAssessPointBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names. With both lossItemNum and zh
            // absent, lossItemNum is reported and the checks after it do not run.
            id = R.id.address;
            CustomItemLeftRightWithStatus address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.expand_layout;
            CustomExpandVertical expandLayout = rootView.findViewById(id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.lossItemList;
            // findViewById casts to the declared type, so a view under this id that is not a
            // RecyclerView throws ClassCastException here.
            RecyclerView lossItemList = rootView.findViewById(id);
            if (lossItemList == null) {
                break missingId;
            }

            id = R.id.lossItemNum;
            CustomItemLeftRight lossItemNum = rootView.findViewById(id);
            if (lossItemNum == null) {
                break missingId;
            }

            id = R.id.money;
            CustomItemLeftRight money = rootView.findViewById(id);
            if (money == null) {
                break missingId;
            }

            id = R.id.other_form;
            LinearLayout otherForm = rootView.findViewById(id);
            if (otherForm == null) {
                break missingId;
            }

            id = R.id.zh;
            CustomItemLeftRight zh = rootView.findViewById(id);
            if (zh == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemCaseLossAssessPointBinding((LinearLayout) rootView, address,
                    expandLayout, lossItemList, lossItemNum, money, otherForm, zh);
        }
        // Turns the failed id into its resource name, for example package:id/other_form, so the
        // message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
