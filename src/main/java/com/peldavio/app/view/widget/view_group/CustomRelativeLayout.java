/*
 * Lets layouts declare a RelativeLayout under this type; the shorter constructors chain to the
 * three-argument one, which hands everything to RelativeLayout unchanged.
 */
package com.peldavio.app.view.widget.view_group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The RelativeLayout that the layouts of the app declare; it adds nothing to RelativeLayout.
 */
public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing 0 as defStyleAttr means no default style is looked up in the theme.
        this(context, attrs, 0);
    }

    public CustomRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
