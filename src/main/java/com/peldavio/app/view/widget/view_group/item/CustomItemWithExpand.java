/*
 * Renders a header row with a number, a title, an expand/collapse text toggle and a delete icon.
 * isExpand holds the toggle state, and the constructor seeds it from an attribute and sets the
 * toggle text. Clicks on the toggle flip the state and report the new value, and clicks on the
 * icon report a delete, both through the optional ICallback set by setCallback. setExpand changes
 * the state and text without calling the callback.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemWithExpandBinding;

public class CustomItemWithExpand extends FrameLayout {
    private final LayoutCustomItemWithExpandBinding binding;
    /**
     * When true the toggle shows the collapse label, and when false the expand label. The
     * constructor, the click handler and setExpand all keep the text naming the action the next
     * click performs.
     */
    private boolean isExpand;
    private ICallback callback;

    public interface ICallback {
        /**
         * Both methods default to no-ops, so a callback may implement only one.
         */
        default void onExpand(boolean isExpand) {}
        default void onDel() {}
    }

    public CustomItemWithExpand(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemWithExpand(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemWithExpand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        // The toggle text colour defaults to #4590E7. The starting expanded state and the delete
        // icon both default to false.
        int expandColor = typedArray.getColor(R.styleable.CustomItem_item_expand_color, Color.parseColor("#4590E7"));
        isExpand = typedArray.getBoolean(R.styleable.CustomItem_item_default_expand, false);
        boolean showDel = typedArray.getBoolean(R.styleable.CustomItem_item_show_del, false);
        typedArray.recycle();

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_with_expand, this, true);
        binding = LayoutCustomItemWithExpandBinding.bind(rootView.getChildAt(0));
        binding.headTvCollapse.setText(isExpand ? "收起" : "展开");
        binding.headTvCollapse.setTextColor(expandColor);
        binding.headTvCollapse.setOnClickListener(v -> {
            // The text is set from the old value before flipping. When expanded, the toggle
            // switches to the expand label, isExpand becomes false, and the callback receives
            // false.
            binding.headTvCollapse.setText(isExpand ? "展开" : "收起");
            isExpand = !isExpand;
            if (callback != null) {
                callback.onExpand(isExpand);
            }
        });
        binding.ivDelete.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDel();
            }
        });
        setDel(showDel);
    }

    public void setNo(String headNo) {
        if (binding == null) {
            return;
        }
        binding.headTvNumber.setText(headNo);
        // INVISIBLE rather than GONE, so an empty number keeps its space and the row does not
        // shift; setTitle below does the same.
        binding.headTvNumber.setVisibility(TextUtils.isEmpty(headNo) ? INVISIBLE : VISIBLE);
    }

    public void setTitle(String headTitle) {
        if (binding == null) {
            return;
        }
        binding.headTvTitle.setText(headTitle);
        binding.headTvTitle.setVisibility(TextUtils.isEmpty(headTitle) ? INVISIBLE : VISIBLE);
    }

    public void setExpand(boolean isExpand) {
        if (binding == null) {
            return;
        }
        this.isExpand = isExpand;
        binding.headTvCollapse.setText(isExpand ? "收起" : "展开");
    }

    public void setDel(boolean showDel) {
        if (binding == null) {
            return;
        }
        binding.ivDelete.setVisibility(showDel ? VISIBLE : GONE);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

}
