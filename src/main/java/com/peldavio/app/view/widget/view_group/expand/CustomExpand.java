/*
 * A toggle header that inflates its own layout and keeps a label and an arrow icon in step with an
 * expanded flag. The flag starts from the expand_default_expand attribute, which is true when
 * absent. A click flips the flag and reports the new value to an optional callback. The view shows
 * or hides no content itself, so the host does that in onExpand. setExpand changes the state from
 * code without calling the callback.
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
import com.view.widget.databinding.LayoutCustomExpandBinding;

/**
 * 自定义展开收起
 */
public class CustomExpand extends FrameLayout {

    private final LayoutCustomExpandBinding binding;
    private boolean expand;
    private IExpandCallback callback;


    public CustomExpand(@NonNull Context context) {
        this(context, null);
    }

    public CustomExpand(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        @SuppressLint("Recycle") TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandLayout);
        // 是否默认展开，还是默认收起,默认展开
        expand = attributes.getBoolean(R.styleable.CustomExpandLayout_expand_default_expand, true);
        // 回收
        attributes.recycle();

        // With attachToRoot true the inflater returns this view, so the binding is built on its
        // first child, which is the root of the inflated layout.
        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_expand, this, true);
        binding = LayoutCustomExpandBinding.bind(view.getChildAt(0));

        binding.expandTv.setText(expand ? "收起" : "展开");
        binding.expandIv.setSelected(!expand);

        binding.expandLayout.setOnClickListener(v -> {
            // Arrow and label are set from the old value before it is flipped, so afterwards the
            // arrow is selected exactly when collapsed. Starting expanded, a click selects the
            // arrow, shows the expand label, then sets expand to false.
            binding.expandIv.setSelected(expand);
            binding.expandTv.setText(expand ? "展开" : "收起");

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
        binding.expandTv.setText(expand ? "收起" : "展开");
    }

    public void setCallback(IExpandCallback callback) {
        this.callback = callback;
    }

    public interface IExpandCallback {
        default void onExpand(boolean expand) {
        }
    }
}
