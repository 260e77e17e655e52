/*
 * Wraps the popup_window_editor layout, whose RelativeLayout root contains a CustomBottomButton,
 * an EditText and two TextViews. inflate creates the tree, and bind resolves the four ids in turn,
 * throwing for the first one that is absent. After that every field is non-null.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.view.widget.R;

/**
 * 编辑控件
 */
public final class PopupWindowEditorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomBottomButton bottom;

    /**
     * The field etInput is resolved from the resource id et_input. Errors report the underscore
     * form.
     */
    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView tvCounter;

    @NonNull
    public final TextView tvTitle;

    private PopupWindowEditorBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomBottomButton bottom, @NonNull EditText etInput,
            @NonNull TextView tvCounter, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.etInput = etInput;
        this.tvCounter = tvCounter;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns RelativeLayout instead of View, matching the cast applied to the root in bind.
        return rootView;
    }

    @NonNull
    public static PopupWindowEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params. attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.popup_window_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowEditorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the view under R.id.bottom is not a CustomBottomButton, the typed assignment
            // throws ClassCastException instead of the missing-view error.
            id = R.id.bottom;
            CustomBottomButton bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_counter;
            TextView tvCounter = rootView.findViewById(id);
            if (tvCounter == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopupWindowEditorBinding((RelativeLayout) rootView, bottom, etInput,
                    tvCounter, tvTitle);
        }
        // Only reached after a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
