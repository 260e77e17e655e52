/*
 * Title bar view that inflates its own layout into itself and sets the title text and color from
 * the CustomTop XML attributes when built. Callers can change the title later, or get a close
 * event when the close area is tapped.
 */
package com.peldavio.app.view.widget.view_group.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomTopBinding;

public class CustomTopLayout extends FrameLayout {
    private final LayoutCustomTopBinding binding;

    public CustomTopLayout(Context context) {
        this(context, null);
    }

    public CustomTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when built from code; the title is then null and the color falls back to
        // #333333.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTop);
        String title = typedArray.getString(R.styleable.CustomTop_top_title);
        int titleColor = typedArray.getColor(R.styleable.CustomTop_top_title_color, Color.parseColor("#333333"));
        // Recycled only after both values are read; the typed array must not be touched after
        // this.
        typedArray.recycle();
        // With attachToRoot true, inflate returns this layout itself, so its first child is the
        // inflated top view that the binding binds to.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_top, this, true);
        binding = LayoutCustomTopBinding.bind(viewGroup.getChildAt(0));
        binding.tvTitle.setText(title);
        binding.tvTitle.setTextColor(titleColor);
    }

    public void updateTitle(String title) {
        if (binding == null) return;
        binding.tvTitle.setText(title);
    }

    public void setCallback(ICustomTopCallback callback) {
        if (binding == null) return;
        // Each call replaces the previous listener; with a null callback, a click does nothing.
        binding.closeLayout.setOnClickListener(view -> {
            if (callback != null) callback.onClose();
        });
    }

    public interface ICustomTopCallback {
        /**
         * The empty default lets implementers leave onClose out.
         */
        default void onClose() {
        }
    }
}
