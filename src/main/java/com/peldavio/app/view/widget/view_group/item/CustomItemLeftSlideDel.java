/*
 * Wraps an inflated row layout in a FrameLayout and exposes one switch, setShow, which shows or
 * removes the layout_2 child. No attributes are read. The binding is made from the first child of
 * this view, because inflate with attachToRoot true returns this FrameLayout.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemLeftSlideDelBinding;

public class CustomItemLeftSlideDel extends FrameLayout {
    private final LayoutCustomItemLeftSlideDelBinding binding;

    public CustomItemLeftSlideDel(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemLeftSlideDel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemLeftSlideDel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_left_slide_del, this, true);
        binding = LayoutCustomItemLeftSlideDelBinding.bind(rootView.getChildAt(0));
    }

    public void setShow(boolean show) {
        if (binding == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden layout_2 takes no space in the row.
        binding.layout_2.setVisibility(show ? VISIBLE : GONE);
    }
}
