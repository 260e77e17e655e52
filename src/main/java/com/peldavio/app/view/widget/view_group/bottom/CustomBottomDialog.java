/*
 * Bottom bar with two title views, read from the same CustomBottom attributes as the button bar,
 * but with no colors or borders. A view is shown only while its title is non-empty, both at
 * construction and on each update, and clicks go to one callback.
 */
package com.peldavio.app.view.widget.view_group.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomBottomDialogBinding;

public class CustomBottomDialog extends FrameLayout {

    private final LayoutCustomBottomDialogBinding binding;

    public CustomBottomDialog(@NonNull Context context) {
        this(context, null);
    }

    public CustomBottomDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the two titles are read, so color and border attributes set in XML have no effect
        // here.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomBottom);
        String leftTitle = ta.getString(R.styleable.CustomBottom_bottom_left_title);
        String rightTitle = ta.getString(R.styleable.CustomBottom_bottom_right_title);
        ta.recycle();

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_bottom_dialog, this, true);
        binding = LayoutCustomBottomDialogBinding.bind(viewGroup.getChildAt(0));

        binding.tvLeft.setText(leftTitle);
        // A null or empty title gives GONE, so declaring just one title leaves a single visible
        // view.
        binding.tvLeft.setVisibility(TextUtils.isEmpty(leftTitle) ? GONE : VISIBLE);
        binding.tvRight.setText(rightTitle);
        binding.tvRight.setVisibility(TextUtils.isEmpty(rightTitle) ? GONE : VISIBLE);
    }

    /**
     * "" or null hides the left view, and any other value shows it again.
     */
    public void updateLeftValue(String value) {
        if (null == binding) return;
        binding.tvLeft.setText(value);
        binding.tvLeft.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void updateRightValue(String value) {
        if (null == binding) return;
        binding.tvRight.setText(value);
        binding.tvRight.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    /**
     * Replaces both listeners on every call; with a null callback, clicks do nothing.
     */
    public void setCallback(ICustomBottomCallback callback) {
        if (null == binding) return;
        binding.tvLeft.setOnClickListener(v -> {
            if (callback != null) callback.onLeftClick();
        });
        binding.tvRight.setOnClickListener(v -> {
            if (callback != null) callback.onRightClick();
        });
    }

    /**
     * A separate type from the button bar's interface of the same name, so a listener for one
     * cannot be passed to the other.
     */
    public interface ICustomBottomCallback {

        default void onLeftClick() {

        }

        default void onRightClick() {

        }
    }
}
