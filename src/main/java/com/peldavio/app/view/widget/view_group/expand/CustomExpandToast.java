/*
 * An expandable strip of numbered steps: a header with a label and an arrow toggles a horizontal
 * RecyclerView backed by RoundToastAdapter and hides it with GONE when collapsed. The starting
 * state comes from expand_default_expand. The number of items per screen width comes from
 * expand_show_item, which is 4 when absent, and the adapter uses it to size each item. setData
 * pushes strings into the adapter and installs the callback that hears each toggle.
 */
package com.peldavio.app.view.widget.view_group.expand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomExpandToastBinding;

import java.util.List;

/**
 * 自定义展开收起
 */
public class CustomExpandToast extends FrameLayout {

    private final LayoutCustomExpandToastBinding binding;
    private boolean expand;
    private IExpandCallback callback;

    private final RoundToastAdapter adapter;

    public CustomExpandToast(@NonNull Context context) {
        this(context, null);
    }

    public CustomExpandToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpandToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        @SuppressLint("Recycle") TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandLayout);
        // 是否默认展开，还是默认收起,默认展开
        expand = attributes.getBoolean(R.styleable.CustomExpandLayout_expand_default_expand, true);
        // 一行显示多少个item
        int showItem = attributes.getInt(R.styleable.CustomExpandLayout_expand_show_item, 4);
        // 回收
        attributes.recycle();

        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_expand_toast, this, true);
        binding = LayoutCustomExpandToastBinding.bind(view.getChildAt(0));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new RoundToastAdapter(context, showItem);
        binding.recyclerView.setAdapter(adapter);

        binding.expandTv.setText(expand ? "收起" : "展开");
        binding.expandIv.setSelected(!expand);
        // Visibility follows the flag, so a view that starts collapsed lays out without the list.
        binding.recyclerView.setVisibility(expand ? View.VISIBLE : View.GONE);

        binding.expandLayout.setOnClickListener(v -> {
            binding.expandIv.setSelected(expand);
            binding.expandTv.setText(expand ? "展开" : "收起");
            // All three are set from the value before the flip. Clicking an expanded view hides
            // the list with GONE, then sets expand to false.
            binding.recyclerView.setVisibility(expand ? View.GONE : View.VISIBLE);

            expand = !expand;
            if (callback != null) {
                callback.onExpand(expand);
            }
        });
    }

    public void setData(List<String> list) {
        // Passes a null callback, which replaces any callback set before, but only when the list
        // is non-empty.
        setData(list, null);
    }

    public void setData(List<String> list, IExpandCallback callback) {
        // A null or empty list returns early and leaves both the adapter contents and the existing
        // callback untouched. A non-empty list replaces the data and the callback together.
        if (adapter == null ||
                list == null ||
                list.size() == 0) {
            return;
        }
        adapter.updateData(list);
        this.callback = callback;
    }

    public interface IExpandCallback {
        default void onExpand(boolean expand) {
        }
    }
}
