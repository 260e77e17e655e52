/*
 * A form row shows a title, an optional subtitle, a star and an image view whose size and starting
 * visibility come from CustomForm attributes. The constructor reads the attributes, inflates the
 * layout and sizes the image: match-parent width when the width flag is set, otherwise the given
 * width, and both dimensions default to 100 dp converted by dip2px. Callers then fill or clear the
 * image with setImageView and clearImageView and attach click listeners to the image or the title
 * row. It does not implement ICustomForm, so it has no content or check methods.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormImgBinding;

/*
 * @类描述:显示图片的选项组件
 */
public class CustomFormImg extends FrameLayout {

    /**
     * Methods check this for null so that calls made before the constructor assigns it do nothing.
     */
    private final LayoutCustomFormImgBinding binding;
    /**
     * Kept so that setEnabled(true) brings back the star only when the attribute asked for it.
     */
    private final boolean start;

    public CustomFormImg(Context context) {
        this(context, null);
    }

    public CustomFormImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = typedArray.getString(R.styleable.CustomForm_custom_form_title);
        String subtitle = typedArray.getString(R.styleable.CustomForm_custom_form_subtitle);
        start = typedArray.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        boolean isDefaultNoInput = typedArray.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        boolean isDefaultShowImg = typedArray.getBoolean(R.styleable.CustomForm_custom_form_img_default_show, false);
        boolean isWidthFillParent = typedArray.getBoolean(R.styleable.CustomForm_custom_form_img_width_is_match_parent, false);
        // The defaults are converted to pixels here because getDimensionPixelSize returns its
        // default value as given, without scaling.
        int imgWidth = typedArray.getDimensionPixelSize(R.styleable.CustomForm_custom_form_img_width, dip2px(context, 100));
        int imgHeight = typedArray.getDimensionPixelSize(R.styleable.CustomForm_custom_form_img_height, dip2px(context, 100));
        typedArray.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_custom_form_img, this, true);
        binding = LayoutCustomFormImgBinding.bind(v.getChildAt(0));
        setTitle(title == null ? "" : title);
        // The subtitle colour is fixed here, since setSubtitle always parses its colour argument.
        setSubtitle(subtitle == null ? "" : subtitle, "#666666");
        setStart(start);
        if (isDefaultNoInput) {
            setEnabled(false);
        }
        // The inflated layout's params are changed in place and then set again, so the view
        // applies the new width and height.
        ViewGroup.LayoutParams layoutParams = binding.iv.getLayoutParams();
        layoutParams.width = isWidthFillParent ? ViewGroup.LayoutParams.MATCH_PARENT : imgWidth;
        layoutParams.height = imgHeight;
        binding.iv.setLayoutParams(layoutParams);
        binding.iv.setVisibility(isDefaultShowImg ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        if (null == binding) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    /**
     * subtitleColor must be a string Color.parseColor accepts, such as #RRGGBB, or the call throws
     * IllegalArgumentException before the visibility is updated.
     */
    public void setSubtitle(String subtitle, String subtitleColor) {
        if (null == binding) {
            return;
        }
        binding.tvSubtitle.setText(subtitle);
        binding.tvSubtitle.setTextColor(Color.parseColor(subtitleColor));
        if (TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.setVisibility(GONE);
        } else {
            binding.tvSubtitle.setVisibility(VISIBLE);
        }
    }

    public void setStart(boolean showStart) {
        if (null == binding) {
            return;
        }
        binding.tvStart.setVisibility(showStart ? VISIBLE : GONE);
    }

    public ImageView getImageView() {
        if (null == binding) {
            return null;
        }
        return binding.iv;
    }

    /**
     * A null or recycled bitmap is ignored and the previous image and visibility stay as they
     * were; a usable bitmap also makes the view visible.
     */
    public void setImageView(Bitmap bitmap) {
        if (null == binding) {
            return;
        }
        if (isBitmapAvailable(bitmap)) {
            binding.iv.setVisibility(VISIBLE);
            binding.iv.setImageBitmap(bitmap);
        }
    }

    /**
     * Hides the view and drops its bitmap; it shows again only after setImageView gets a usable
     * bitmap.
     */
    public void clearImageView() {
        if (null == binding) {
            return;
        }
        binding.iv.setVisibility(GONE);
        binding.iv.setImageBitmap(null);
    }

    /**
     * 设置是否可用
     *
     * @param b 是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the star follows the enabled state; the image and the title row keep their click
        // listeners working.
        super.setEnabled(enabled);
        setStart(enabled && start);
    }

    /**
     * A null listener is ignored, so this method cannot remove a listener already set.
     */
    public void setImageViewClickListener(View.OnClickListener scannerListener) {
        if (null == binding) {
            return;
        }
        if (null == scannerListener) {
            return;
        }
        binding.iv.setOnClickListener(scannerListener);
    }

    public void setTitleClickListener(View.OnClickListener onClickListener) {
        if (null == binding) {
            return;
        }
        if (null == onClickListener) {
            return;
        }
        binding.llTitle.setOnClickListener(onClickListener);
    }

    private boolean isBitmapAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Converts dp to pixels by density and rounds to the nearest: 100 dp at density 1.5 gives 150
     * + 0.5 = 150.5, cut to 150. Without a context, resources or metrics it returns the dp value
     * unchanged.
     */
    private int dip2px(Context context, int dipValue) {
        if (context == null) {
            return dipValue;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return dipValue;
        }
        DisplayMetrics d = resources.getDisplayMetrics();
        if (d == null) {
            return dipValue;
        }
        return (int) (dipValue * d.density + 0.5f);
    }
}
