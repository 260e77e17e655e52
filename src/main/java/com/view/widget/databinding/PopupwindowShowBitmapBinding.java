/*
 * Wraps the popupwindow_show_bitmap layout: a RelativeLayout root containing a CustomBottomButton,
 * a RelativeLayout, an ImageView, three TextViews and a LinearLayout. inflate builds the tree and
 * passes it to bind. bind checks the seven required ids in a fixed order and throws on the first
 * one it cannot find, so a returned binding never holds a null view.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.view.widget.R;

public final class PopupwindowShowBitmapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomBottomButton btnLayout;

    @NonNull
    public final RelativeLayout closeLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView imageViewTipsTv;

    @NonNull
    public final TextView rightTipsTv;

    @NonNull
    public final LinearLayout toastLayout;

    @NonNull
    public final TextView toastTv;

    /**
     * Private, so the only route to an instance is bind, after all seven lookups succeed.
     */
    private PopupwindowShowBitmapBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomBottomButton btnLayout, @NonNull RelativeLayout closeLayout,
            @NonNull ImageView imageView, @NonNull TextView imageViewTipsTv,
            @NonNull TextView rightTipsTv, @NonNull LinearLayout toastLayout,
            @NonNull TextView toastTv) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.closeLayout = closeLayout;
        this.imageView = imageView;
        this.imageViewTipsTv = imageViewTipsTv;
        this.rightTipsTv = rightTipsTv;
        this.toastLayout = toastLayout;
        this.toastTv = toastTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowShowBitmapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowShowBitmapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false borrows parent's layout params without
        // attaching. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.popupwindow_show_bitmap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowShowBitmapBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break it still holds the id whose lookup
        // returned null.
        int id;
        missingId: {
            id = R.id.btn_layout;
            CustomBottomButton btnLayout = rootView.findViewById(id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.close_layout;
            RelativeLayout closeLayout = rootView.findViewById(id);
            if (closeLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // The field imageViewTipsTv is looked up with the id imageView_tips_tv. An error
            // message shows the resource form.
            id = R.id.imageView_tips_tv;
            TextView imageViewTipsTv = rootView.findViewById(id);
            if (imageViewTipsTv == null) {
                break missingId;
            }

            id = R.id.right_tips_tv;
            TextView rightTipsTv = rootView.findViewById(id);
            if (rightTipsTv == null) {
                break missingId;
            }

            id = R.id.toast_layout;
            LinearLayout toastLayout = rootView.findViewById(id);
            if (toastLayout == null) {
                break missingId;
            }

            id = R.id.toast_tv;
            TextView toastTv = rootView.findViewById(id);
            if (toastTv == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. Another root type throws
            // ClassCastException instead of the missing-view message.
            return new PopupwindowShowBitmapBinding((RelativeLayout) rootView, btnLayout,
                    closeLayout, imageView, imageViewTipsTv, rightTipsTv, toastLayout, toastTv);
        }
        // If toast_tv is the only missing view, every earlier check passes, id ends at
        // R.id.toast_tv, and the message ends with id/toast_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
