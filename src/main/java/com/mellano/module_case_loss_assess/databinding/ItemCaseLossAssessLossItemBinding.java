/*
 * Holds typed references to the three CustomItemLeftRight rows of the
 * item_case_loss_assess_loss_item layout. It also exposes the root LinearLayout a second time as
 * layout_2. inflate builds the tree and passes it to bind. bind looks up item, money and ssl in
 * turn and fails with a NullPointerException naming the first one it cannot find.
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
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemCaseLossAssessLossItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomItemLeftRight item;
    /**
     * The same object that getRoot returns; bind takes it from the root itself, not by id, so it
     * can never be the view reported as missing.
     */
    @NonNull
    public final LinearLayout layout_2;
    @NonNull
    public final CustomItemLeftRight money;
    @NonNull
    public final CustomItemLeftRight ssl;

    private ItemCaseLossAssessLossItemBinding(@NonNull LinearLayout rootView,
            @NonNull CustomItemLeftRight item, @NonNull LinearLayout layout,
            @NonNull CustomItemLeftRight money, @NonNull CustomItemLeftRight ssl) {
        this.rootView = rootView;
        this.item = item;
        this.layout_2 = layout;
        this.money = money;
        this.ssl = ssl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCaseLossAssessLossItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCaseLossAssessLossItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to resolve layout params; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_case_loss_assess_loss_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaseLossAssessLossItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item;
            CustomItemLeftRight item = rootView.findViewById(id);
            if (item == null) {
                break missingId;
            }

            // Taken from the root without a lookup; if the root is not a LinearLayout, the
            // ClassCastException is thrown here.
            LinearLayout layout2 = (LinearLayout) rootView;

            id = R.id.money;
            // Example: a root holding item and ssl but not money stops here, and the exception
            // message names money.
            CustomItemLeftRight money = rootView.findViewById(id);
            if (money == null) {
                break missingId;
            }

            id = R.id.ssl;
            CustomItemLeftRight ssl = rootView.findViewById(id);
            if (ssl == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as layout2, so both fields refer to the
            // same view.
            return new ItemCaseLossAssessLossItemBinding((LinearLayout) rootView, item, layout2,
                    money, ssl);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
