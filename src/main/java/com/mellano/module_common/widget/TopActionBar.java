/*
 * Top title bar that inflates a layout with a back button, a title and an optional right-hand
 * text. The constructor reads the title text, its colour (black by default) and the show_back flag
 * (true by default) from XML attributes. A background set on the bar is also passed to the back
 * button area. The setters change the title, back icon and right text after inflation.
 */
package com.mellano.module_common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutActionBarBinding;

public class TopActionBar extends FrameLayout {
    private final LayoutActionBarBinding binding;

    public TopActionBar(Context context) {
        this(context, null);
    }

    public TopActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopActionBar);
        String title = a.getString(R.styleable.TopActionBar_android_text);
        int titleColor = a.getColor(R.styleable.TopActionBar_android_textColor, Color.BLACK);
        boolean showBack = a.getBoolean(R.styleable.TopActionBar_show_back, true);
        a.recycle();

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_action_bar, this, true);
        // Inflating with attachToRoot returns this FrameLayout, so its first child is the layout's
        // own root, which the binding is bound to.
        binding = LayoutActionBarBinding.bind(((ViewGroup) inflate).getChildAt(0));

        binding.titleTextView.setText(title);
        binding.titleTextView.setTextColor(titleColor);
        binding.backLayout.setOnClickListener(v -> {
            // Back handling works only when the view's context is itself an Activity; otherwise
            // the click does nothing.
            if (v.getContext() instanceof Activity) {
                ((Activity) v.getContext()).onBackPressed();
            }
        });

        // INVISIBLE rather than GONE keeps the back area's space in the layout when it is hidden.
        binding.backLayout.setVisibility(showBack ? VISIBLE : INVISIBLE);

        // This reads the background that the superclass constructor applied from the XML
        // attributes.
        Drawable background = getBackground();
        if (background != null) {
            // 如果设置了background,则将background传递给返回按钮布局
            binding.backLayout.setBackgroundDrawable(background);
        }
    }

    public void setTitle(String title) {
        binding.titleTextView.setText(title);
    }

    public void setBackIcon(Drawable drawable) {
        binding.ivBackIcon.setImageDrawable(drawable);
    }

    public void setRightText(CharSequence text) {
        binding.rightTextView.setText(text);
        // A null or empty text hides the right-hand view, and any non-empty text shows it again.
        binding.rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        binding.rightTextView.setOnClickListener(listener);
    }
}
