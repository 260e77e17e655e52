package com.peldavio.app.view.widget.view_group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The LinearLayout that the layouts of the app declare; it adds nothing to LinearLayout.
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
