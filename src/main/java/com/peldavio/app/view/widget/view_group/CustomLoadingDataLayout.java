/*
 * Loading-state counterpart of the empty-data layout: it inflates its own view into itself, and
 * setShow toggles that view and sets its text. The constructors chain to the three-argument one,
 * which inflates and binds before any setShow call can run.
 */
package com.peldavio.app.view.widget.view_group;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomLoadingDataBinding;

public class CustomLoadingDataLayout extends FrameLayout {

    private final LayoutCustomLoadingDataBinding binding;

    public CustomLoadingDataLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomLoadingDataLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadingDataLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this layout as an attached root returns the layout itself, so the binding
        // is made from its first child, the inflated root.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_loading_data, this, true);
        binding = LayoutCustomLoadingDataBinding.bind(viewGroup.getChildAt(0));
    }

    public void setShow(boolean isShow) {
        setShow(isShow, "");
    }

    public void setShow(boolean isShow, String msg) {
        if (null == binding) return;

        binding.layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // A null or empty message falls back to the default loading text, so setShow(true) alone
        // still shows a label.
        binding.textView.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
    }
}
