/*
 * Holds typed references to the views of the item_case_loss_assess layout: image views, text
 * actions, CustomItemLeftRight rows for money, address, people and time, a case number row, a
 * slide layout and a nested delete binding. inflate builds the tree and hands it to bind. bind
 * resolves all fourteen ids, one of which goes through a nested bind, before it calls the private
 * constructor, so a returned instance never has a missing view. The first id that cannot be found
 * ends the lookup and is named in a NullPointerException, and a view of the wrong class under an
 * id throws ClassCastException instead.
 */
package com.mellano.module_case_loss_assess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_case_loss_assess.R;
import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithCaseNo;

public final class ItemCaseLossAssessBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind obtains it by casting the View passed in.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomTextView action;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final CustomItemLeftRightWithCaseNo caseNo;
    /**
     * Nested binding created by ItemLeftSlideDelBinding.bind from the view under R.id.del, so it
     * exposes the views inside that sub-tree rather than a single view.
     */
    @NonNull
    public final ItemLeftSlideDelBinding del;
    @NonNull
    public final ImageView downImg;
    @NonNull
    public final ImageView finishIv;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final CustomTextView go;
    @NonNull
    public final CustomItemLeftRight money;
    @NonNull
    public final CustomItemLeftRight occurAddress;
    @NonNull
    public final CustomItemLeftRight people;
    @NonNull
    public final CustomSlideLinearLayout slideLayout;
    @NonNull
    public final CustomItemLeftRight time;

    private ItemCaseLossAssessBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView action,
            @NonNull LinearLayout actionLayout, @NonNull ImageView backIv,
            @NonNull CustomItemLeftRightWithCaseNo caseNo, @NonNull ItemLeftSlideDelBinding del,
            @NonNull ImageView downImg, @NonNull ImageView finishIv,
            @NonNull LinearLayout formLayout, @NonNull CustomTextView go,
            @NonNull CustomItemLeftRight money, @NonNull CustomItemLeftRight occurAddress,
            @NonNull CustomItemLeftRight people, @NonNull CustomSlideLinearLayout slideLayout,
            @NonNull CustomItemLeftRight time) {
        this.rootView = rootView;
        this.action = action;
        this.actionLayout = actionLayout;
        this.backIv = backIv;
        this.caseNo = caseNo;
        this.del = del;
        this.downImg = downImg;
        this.finishIv = finishIv;
        this.formLayout = formLayout;
        this.go = go;
        this.money = money;
        this.occurAddress = occurAddress;
        this.people = people;
        this.slideLayout = slideLayout;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container; callers that will
     * add it to a container can use the three-argument form so the root's layout attributes are
     * resolved against that parent.
     */
    @NonNull
    public static ItemCaseLossAssessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCaseLossAssessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params since attachToRoot is false; attaching is done
        // below by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_case_loss_assess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaseLossAssessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names, ignoring case and underscores.
            // With both go and time absent, go is the one reported, because the lookup stops at
            // the first missing id.
            id = R.id.action;
            CustomTextView action = rootView.findViewById(id);
            if (action == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.backIv;
            ImageView backIv = rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.caseNo;
            CustomItemLeftRightWithCaseNo caseNo = rootView.findViewById(id);
            if (caseNo == null) {
                break missingId;
            }

            id = R.id.del;
            // Kept as a plain View because it is only handed to the nested binding, which needs
            // the sub-tree and not a particular class.
            View del = rootView.findViewById(id);
            if (del == null) {
                break missingId;
            }
            // If the nested bind throws, its exception propagates, and the ids from downImg onward
            // are never checked.
            ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

            id = R.id.downImg;
            ImageView downImg = rootView.findViewById(id);
            if (downImg == null) {
                break missingId;
            }

            id = R.id.finishIv;
            ImageView finishIv = rootView.findViewById(id);
            if (finishIv == null) {
                break missingId;
            }

            id = R.id.form_layout;
            LinearLayout formLayout = rootView.findViewById(id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.go;
            CustomTextView go = rootView.findViewById(id);
            if (go == null) {
                break missingId;
            }

            id = R.id.money;
            CustomItemLeftRight money = rootView.findViewById(id);
            if (money == null) {
                break missingId;
            }

            id = R.id.occurAddress;
            CustomItemLeftRight occurAddress = rootView.findViewById(id);
            if (occurAddress == null) {
                break missingId;
            }

            id = R.id.people;
            CustomItemLeftRight people = rootView.findViewById(id);
            if (people == null) {
                break missingId;
            }

            id = R.id.slide_layout;
            CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.time;
            CustomItemLeftRight time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemCaseLossAssessBinding((LinearLayout) rootView, action, actionLayout,
                    backIv, caseNo, binding_del, downImg, finishIv, formLayout, go, money,
                    occurAddress, people, slideLayout, time);
        }
        // Turns the failed id, still held in id, into a resource name such as
        // package:id/slide_layout, so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
