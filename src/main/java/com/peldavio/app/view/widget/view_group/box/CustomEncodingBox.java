/*
 * Builds a box view that shows a title and a number, each with its own text color, over a box
 * background and a separate background behind the number. The constructor reads six XML
 * attributes, inflates the layout into itself, binds the inflated child, and applies each value
 * through the public update methods. XML setup and later code calls therefore change the same
 * views, and each update method can be called again at any time.
 */
package com.peldavio.app.view.widget.view_group.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomEncodingBoxBinding;

/**
 * EncodingBox
 */
public class CustomEncodingBox extends FrameLayout {

    private final LayoutCustomEncodingBoxBinding binding;

    public CustomEncodingBox(Context context) {
        this(context, null);
    }

    public CustomEncodingBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEncodingBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomEncodingBox);
        // A missing title or number attribute yields null here, which the update methods pass to
        // setText, so the view shows empty text.
        String title = array.getString(R.styleable.CustomEncodingBox_encoding_box_title);
        String num = array.getString(R.styleable.CustomEncodingBox_encoding_box_num);
        // The box default is an eight-digit ARGB value with the title default's RGB and alpha
        // 0x33, about 20% opaque, so the box is a faint tint of the title color.
        int color = array.getColor(R.styleable.CustomEncodingBox_encoding_box_color, Color.parseColor("#333790FF"));
        int titleColor = array.getColor(R.styleable.CustomEncodingBox_encoding_box_title_color, Color.parseColor("#3790FF"));
        int numColor = array.getColor(R.styleable.CustomEncodingBox_encoding_box_num_color, Color.parseColor("#FFFFFF"));
        int numBgColor = array.getColor(R.styleable.CustomEncodingBox_encoding_box_num_bg_color, Color.parseColor("#3790FF"));
        array.recycle();

        // With attachToRoot true, inflate adds the layout under this view and returns this view
        // itself, not the layout root.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_encoding_box, this, true);
        ViewGroup viewGroup = (ViewGroup) view;
        // The inflated layout root is this FrameLayout's first child, so the binding is made from
        // index 0 rather than from the returned view.
        View childView = viewGroup.getChildAt(0);
        binding = LayoutCustomEncodingBoxBinding.bind(childView);

        updateTitle(title);
        updateNum(num);
        updateColor(color);
        updateTitleColor(titleColor);
        updateNumColor(numColor);
        updateNumBgColor(numBgColor);
    }

    /**
     * 修改标题
     *
     * @param title 标题
     */
    public void updateTitle(String title) {
        // Returns without effect when no binding is set; the same guard opens each update method.
        if (binding == null) {
            return;
        }
        binding.title.setText(title);
    }

    /**
     * 修改编号
     *
     * @param num 编号
     */
    public void updateNum(String num) {
        if (binding == null) {
            return;
        }
        binding.num.setText(num);
    }

    /**
     * 修改box背景色
     *
     * @param color 颜色
     */
    public void updateColor(int color) {
        if (binding == null) {
            return;
        }
        // Colors the whole box layout, while updateNumBgColor colors only the area behind the
        // number.
        binding.layout.setBackgroundColor(color);
    }

    /**
     * 修改标题颜色
     *
     * @param titleColor 颜色
     */
    public void updateTitleColor(int titleColor) {
        if (binding == null) {
            return;
        }
        binding.title.setTextColor(titleColor);
    }

    /**
     * 修改编号颜色
     *
     * @param numColor 颜色
     */
    public void updateNumColor(int numColor) {
        if (binding == null) {
            return;
        }
        binding.num.setTextColor(numColor);
    }

    /**
     * 修改编号 numLayout 背景颜色
     *
     * @param numBgColor 颜色
     */
    public void updateNumBgColor(int numBgColor) {
        if (binding == null) {
            return;
        }
        binding.numLayout.setBackgroundColor(numBgColor);
    }

}
