/*
 * A narrow vertical toggle that shows only an arrow. It reads its starting state from
 * expand_default_expand, expanded when absent, and keeps the arrow selected while collapsed. Each
 * click flips the flag and tells an optional callback. It shows or hides no content itself, so the
 * callback's owner does that. setExpand updates the flag and the arrow from code without calling
 * the callback.
 */
package com.peldavio.app.view.widget.view_group.expand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomExpandVerticalBinding;

/**
 * 自定义展开收起
 * 竖的长方形框
 */
public class CustomExpandVertical extends FrameLayout {

    private final LayoutCustomExpandVerticalBinding binding;
    private boolean expand;
    private IExpandCallback callback;


    public CustomExpandVertical(@NonNull Context context) {
        this(context, null);
    }

    public CustomExpandVertical(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpandVertical(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        @SuppressLint("Recycle") TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandLayout);
        // 是否默认展开，还是默认收起,默认展开
        expand = attributes.getBoolean(R.styleable.CustomExpandLayout_expand_default_expand, true);
        // 回收
        attributes.recycle();

        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_expand_vertical, this, true);
        // The inflater returns this view when attaching, so the binding wraps its first child, the
        // root of the inflated layout.
        binding = LayoutCustomExpandVerticalBinding.bind(view.getChildAt(0));
        binding.expandIv.setSelected(!expand);

        binding.expandLayout.setOnClickListener(v -> {
            // Uses the flag before flipping it. Starting expanded, a click selects the arrow and
            // then expand becomes false, so the arrow stays selected exactly while collapsed.
            binding.expandIv.setSelected(expand);

            expand = !expand;
            if (callback != null) {
                callback.onExpand(expand);
            }
        });
    }

    public void setExpand(boolean expand) {
        if (binding == null) {
            return;
        }
        this.expand = expand;
        binding.expandIv.setSelected(!expand);
    }

    public void setCallback(IExpandCallback callback) {
        this.callback = callback;
    }

    public interface IExpandCallback {
        default void onExpand(boolean expand) {
        }
    }
}
