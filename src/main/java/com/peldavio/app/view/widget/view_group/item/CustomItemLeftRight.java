/*
 * Inflates a left/right row: a title, content text with optional sub-content and image, and a
 * spacer view whose height comes from item_marginTop. The constructor reads CustomItem attributes,
 * recycles the TypedArray and binds the inflated layout's first child. It routes most values
 * through the public setters, so XML setup and later calls share the same visibility rules.
 * Content and sub-content hide their views when they hold only spaces. Text colours come from
 * strings that start with '#' and have 7 or 9 characters.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemLeftRightBinding;

public class CustomItemLeftRight extends FrameLayout {

    private final LayoutCustomItemLeftRightBinding binding;

    public CustomItemLeftRight(Context context) {
        this(context, null);
    }

    public CustomItemLeftRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemLeftRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        // Defaults to 1, so content is end-ellipsized unless XML sets 0 for middle ellipsis.
        int overAction = array.getInt(R.styleable.CustomItem_custom_item_over_length, 1);
        String title = array.getString(R.styleable.CustomItem_item_title);
        String content = array.getString(R.styleable.CustomItem_item_content);
        String subContent = array.getString(R.styleable.CustomItem_item_sub_content);
        int subContentColor = array.getColor(R.styleable.CustomItem_item_sub_content_color, Color.parseColor("#4590E7"));
        String tips = array.getString(R.styleable.CustomItem_item_tips);

        // The item_marginTop value becomes the spacer view's height, defaulting to 12dp in pixels.
        int viewHeight = array.getDimensionPixelSize(R.styleable.CustomItem_item_marginTop, dip2px(context, 12));
        boolean contentCanClick = array.getBoolean(R.styleable.CustomItem_item_content_can_click, false);
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_custom_item_left_right, this, true);
        View childView = view.getChildAt(0);

        binding = LayoutCustomItemLeftRightBinding.bind(childView);

        binding.title.setText(title);
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.subContent.setTextColor(subContentColor);

        // Empty XML content and tips leave the layout's own text and hint in place; tips is shown
        // as the content view's hint. Unlike setContent, this path does not change layout_2's
        // visibility.
        if (!TextUtils.isEmpty(content)) {
            binding.content.setText(content);
        }
        if (!TextUtils.isEmpty(tips)) {
            binding.content.setHint(tips);
        }
        setSubContent(subContent);
        setContentOverLength(overAction);
        setViewHeight(viewHeight);
        // When enabled, tapping the content shows its current full text in a long toast.
        if (contentCanClick) {
            binding.content.setOnClickListener(v -> Toast.makeText(context, binding.content.getText().toString(), Toast.LENGTH_LONG).show());
        }
    }

    /**
     * Sets the spacer height directly in pixels; a view without layout params is left unchanged.
     */
    public void setViewHeight(int viewHeight) {
        if (binding == null) return;
        ViewGroup.LayoutParams layoutParams = binding.view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = viewHeight;
            binding.view.setLayoutParams(layoutParams);
        }
    }

    public void setTitle(String title) {
        setTitle(title, "");
    }

    /**
     * Empty titles are ignored and the previous text is kept; an empty or rejected colour string
     * leaves the colour unchanged.
     */
    public void setTitle(String title, String textColorStr) {
        if (binding != null && !TextUtils.isEmpty(title)) {
            binding.title.setText(title);
            if (isColorCorrect(textColorStr)) {
                binding.title.setTextColor(Color.parseColor(textColorStr));
            }
        }
    }

    public void setContent(String content) {
        setContent(content, "");
    }

    public void setContent(String content, String textColorStr) {
        if (binding == null) return;
        binding.content.setText(content);
        if (isColorCorrect(textColorStr)) {
            binding.content.setTextColor(Color.parseColor(textColorStr));
        }
        // layout_2 is hidden when content is null, empty or only spaces, e.g. "   " hides it while
        // " a " shows it.
        binding.layout_2.setVisibility(isEmptyAndContainsBlank(content) ? View.GONE : View.VISIBLE);
    }


    public void setContentOverLength(int over) {
        if (binding == null) return;
        // 0 ellipsizes in the middle; any other value, including negatives, ellipsizes at the end.
        if (over == 0) {
            binding.content.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            binding.content.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setSubContent(String subContent) {
        if (binding == null) return;
        binding.subContent.setText(subContent);
        binding.subContent.setVisibility(isEmptyAndContainsBlank(subContent) ? View.GONE : View.VISIBLE);
    }


    public void setSubContentClickListener(View.OnClickListener onClickListener) {
        if (onClickListener == null) return;
        if (binding == null) return;
        binding.subContent.setOnClickListener(onClickListener);
    }


    public void setContentImg(int resId) {
        if (binding == null) return;
        binding.ivContent.setVisibility(VISIBLE);
        binding.ivContent.setBackgroundResource(resId);
        // Showing the image also limits content to 10 characters, including text set later through
        // setContent, since TextView filters apply to set text.
        binding.content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    public void setContentImgClickListener(View.OnClickListener onClickListener) {
        if (onClickListener == null) return;
        if (binding == null) return;
        binding.ivContent.setOnClickListener(onClickListener);
    }

    private boolean isEmptyAndContainsBlank(String str) {
        if (TextUtils.isEmpty(str)) return true;
        // Only the space character is removed, so tabs or newlines make the string count as
        // non-blank.
        String s = str.replaceAll(" ", "");
        return TextUtils.isEmpty(s);
    }


    private boolean isColorCorrect(String s) {
        if (TextUtils.isEmpty(s)) return false;
        if (!s.startsWith("#")) return false;
        // Accepts '#' plus 6 or 8 characters, e.g. "#266FE8" (7) or "#FF266FE8" (9); only the
        // prefix and length are checked here, and the remaining characters go to Color.parseColor.
        return s.length() == 7 || s.length() == 9;
    }

    /**
     * Converts dp to pixels, rounding to nearest, e.g. 12dp at density 3 gives 36 + 0.5 = 36.5,
     * which truncates to 36px.
     */
    private int dip2px(Context context, int dip) {
        if (context == null) return dip;
        Resources resources = context.getResources();
        if (resources == null) return dip;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) return dip;
        return (int) (dip * metrics.density + 0.5f);
    }
}
