/*
 * A styled title bar with the same toggle behaviour as the plain header. Attributes set its
 * background, the left border's visibility and colour, the title text and the title colour, each
 * with a fallback when absent. A click flips the expanded flag, updates the arrow and passes the
 * new value to the optional callback, which must show or hide any content. setExpand syncs the
 * arrow without calling the callback, and the subtitle setters show an optional second line.
 */
package com.peldavio.app.view.widget.view_group.expand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomExpandTitleBinding;

/**
 * 自定义展开收起,标题样式
 */
public class CustomExpandTitle extends FrameLayout {

    private final LayoutCustomExpandTitleBinding binding;
    private boolean expand;
    private IExpandCallback callback;


    public CustomExpandTitle(@NonNull Context context) {
        this(context, null);
    }

    public CustomExpandTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpandTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        @SuppressLint("Recycle") TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandLayout);
        // 是否默认展开，还是默认收起,默认展开
        expand = attributes.getBoolean(R.styleable.CustomExpandLayout_expand_default_expand, true);
        // 背景颜色
        int bg_color = attributes.getColor(R.styleable.CustomExpandLayout_expand_bg_color, Color.parseColor("#D2E7FF"));
        // 是否显示左边边框
        boolean showLeftView = attributes.getBoolean(R.styleable.CustomExpandLayout_expand_show_left_view, true);
        // 左边边框颜色
        int left_view_color = attributes.getColor(R.styleable.CustomExpandLayout_expand_left_view_color, Color.parseColor("#3f90f4"));
        // 主标题
        String title = attributes.getString(R.styleable.CustomExpandLayout_expand_title);
        // 主标题颜色
        int titleColor = attributes.getColor(R.styleable.CustomExpandLayout_expand_title_color, Color.parseColor("#1E77E3"));
        // 回收
        attributes.recycle();

        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_expand_title, this, true);
        // With attachToRoot true the inflater returns this view, so the binding wraps its first
        // child, which is the root of the inflated layout.
        binding = LayoutCustomExpandTitleBinding.bind(view.getChildAt(0));

        // 设置布局背景颜色
        binding.layout.setBackgroundColor(bg_color);
        // 设置左边边框是否可见
        binding.view.setVisibility(showLeftView ? View.VISIBLE : View.INVISIBLE);
        // 设置左边边框颜色
        binding.view.setBackgroundColor(left_view_color);
        // 设置标题
        binding.tvTitle.setText(title);
        binding.tvTitle.setTextColor(titleColor);
        // 箭头初始状态与默认展开状态一致
        binding.ivArrow.setSelected(!expand);

        binding.layout.setOnClickListener(v -> {
            // The arrow takes the old flag before the flip, so after a click it is selected
            // exactly when collapsed. This matches the !expand set at construction and in
            // setExpand.
            binding.ivArrow.setSelected(expand);
            expand = !expand;

            if (callback != null) {
                callback.onExpand(expand);
            }
        });
    }

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    public void setSubTitle(String subTitle, boolean boldStyle) {
        // Delegates with a fixed colour string, which passes isColorCorrect because it is seven
        // characters starting with '#'.
        setSubTitle(subTitle, "#000000", boldStyle);
    }

    /**
     * 设置副标题
     *
     * @param subTitle  副标题值
     * @param color     颜色(#值必填) 默认#000000
     * @param boldStyle 字体是否加粗
     */
    public void setSubTitle(String subTitle, String color, boolean boldStyle) {
        if (binding == null) {
            return;
        }
        // A null or empty subtitle hides the view with GONE so it takes no space, though the text
        // is still set.
        binding.tvSubtitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        binding.tvSubtitle.setText(subTitle);
        // A colour that fails the format check is ignored, and the previous text colour stays.
        if (isColorCorrect(color)) {
            binding.tvSubtitle.setTextColor(Color.parseColor(color));
        }
        // Passing false does not reset the typeface, so a subtitle made bold by an earlier call
        // stays bold.
        if (boldStyle) {
            binding.tvSubtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setExpand(boolean expand) {
        if (binding == null) {
            return;
        }
        this.expand = expand;
        binding.ivArrow.setSelected(!expand);
    }

    public void setCallback(IExpandCallback callback) {
        this.callback = callback;
    }

    /**
     * Checks only the shape of the string: a leading '#' and a total length of 7 or 9, the #RRGGBB
     * and #AARRGGBB forms. The characters after '#' are left for Color.parseColor to check.
     */
    private boolean isColorCorrect(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        return color.startsWith("#") && (color.length() == 7 || color.length() == 9);
    }


    public interface IExpandCallback {
        default void onExpand(boolean expand) {
        }
    }
}
