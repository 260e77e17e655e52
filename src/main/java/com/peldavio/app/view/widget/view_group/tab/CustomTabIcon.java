/*
 * A tab item view that inflates its layout into itself and offers setters for the label, the image
 * and the selected state. The selected flag is set on the image and text views together, so their
 * selected-state styling stays in step.
 */
package com.peldavio.app.view.widget.view_group.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomTabIconBinding;

public class CustomTabIcon extends FrameLayout {

    private final LayoutCustomTabIconBinding binding;

    public CustomTabIcon(@NonNull Context context) {
        this(context, null);
    }

    public CustomTabIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //ViewBinding
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_custom_tab_icon, this, true);
        // With attachToRoot true, inflate returns this view, so child 0 is the inflated layout
        // root that the binding wraps.
        View view = viewGroup.getChildAt(0);
        binding = LayoutCustomTabIconBinding.bind(view);
    }

    /**
     * 设置tab的选中状态
     * @param isSelect 是否选中
     */
    public void setTabIconSelect(boolean isSelect) {
        if (binding == null) {
            return;
        }
        binding.imageView.setSelected(isSelect);
        binding.textView.setSelected(isSelect);
    }

    /**
     * 设置tab的文本
     * @param tabText 文本
     */
    public void setTabIconText(String tabText) {
        if (binding == null) {
            return;
        }
        binding.textView.setText(tabText);
    }

    /**
     * 设置tab的背景图片
     * @param tabImg 图片
     */
    public void setTabIconImg(int tabImg) {
        if (binding == null) {
            return;
        }
        // The resource is set as the image view's background, not its image source, so it is
        // stretched to the view's bounds.
        binding.imageView.setBackgroundResource(tabImg);
    }
}
