/*
 * Inflates a row layout into this FrameLayout and fills it from XML attributes: a logo bitmap, a
 * title, optional tips text and a bottom spacer view. The constructor reads all attributes and
 * recycles the TypedArray before inflating, then binds to the inflated layout's first child.
 * setTips later updates only the tips text and its visibility.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemBinding;

public class CustomItem extends FrameLayout {

    private final LayoutCustomItemBinding binding;

    public CustomItem(Context context) {
        this(context, null);
    }

    public CustomItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        String title = array.getString(R.styleable.CustomItem_item_title);
        String tips = array.getString(R.styleable.CustomItem_item_tips);
        // Spacer height in pixels; it is 0 when the attribute is absent, which hides the spacer.
        float bottomSpaceLine = array.getDimension(R.styleable.CustomItem_item_space_line, 0);
        int attributeCount = array.getIndexCount();
        Bitmap logo = null;
        // Scans only the attributes actually set, so a bitmap is decoded only when item_logo was
        // given, and the loop stops at the first match.
        for (int i = 0; i < attributeCount; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.CustomItem_item_logo) {
                logo = BitmapFactory.decodeResource(getResources(), array.getResourceId(attr, 0));
                break;
            }
        }
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_custom_item, this, true);
        // The inflated root is this frame's only child at this point, so index 0 is the layout's
        // top-level view.
        View childView = view.getChildAt(0);

        binding = LayoutCustomItemBinding.bind(childView);

        if (logo != null) {
            binding.logoImageView.setImageBitmap(logo);
        }
        binding.titleTextView.setText(title);
        binding.tipsTextView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        binding.tipsTextView.setText(tips);
        setBottomHeight(binding.view, (int) bottomSpaceLine);
    }

    public void setTips(String text) {
        if (binding == null) return;
        binding.tipsTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        binding.tipsTextView.setText(text);
    }


    private void setBottomHeight(View v, int height) {
        if (v == null) return;
        // Zero or negative heights hide the spacer instead of sizing it; a view without layout
        // params is made visible but keeps its height.
        if (height <= 0) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params != null) {
            params.height = height;
            v.setLayoutParams(params);
        }
    }
}
