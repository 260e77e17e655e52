/*
 * Shows a title child beside a status label, both filled only through setters because the
 * constructor reads no attributes. setTitle passes text to the title child's setContent. setStatus
 * sets the label text and applies string colours that pass isColorCorrect, and it hides the label
 * when the text is empty.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemTitleWithStatusBinding;

public class CustomItemTitleWithStatus extends FrameLayout {

    private final LayoutCustomItemTitleWithStatusBinding binding;

    public CustomItemTitleWithStatus(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemTitleWithStatus(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemTitleWithStatus(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate with attachToRoot true returns this view, so the layout's top view is child 0.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_title_with_status, this, true);
        binding = LayoutCustomItemTitleWithStatusBinding.bind(rootView.getChildAt(0));
    }

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.title.setContent(title);
    }

    /**
     * Colours are applied before visibility, so with an empty title the label is GONE but still
     * keeps the colours just set.
     */
    public void setStatus(String title, String bgColor, String textColor) {
        if (binding == null) {
            return;
        }
        binding.status.setText(title);
        if (isColorCorrect(bgColor)) {
            binding.status.setBackgroundColor(Color.parseColor(bgColor));
        }
        if (isColorCorrect(textColor)) {
            binding.status.setTextColor(Color.parseColor(textColor));
        }
        binding.status.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * Example: "#80FF0000" has 9 characters and passes, while "#F00" has 4 and fails, leaving that
     * colour unchanged.
     */
    private boolean isColorCorrect(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }

        if (color.startsWith("#") && (color.length() == 7 || color.length() == 9)) {
            return true;
        }

        return false;
    }

}
