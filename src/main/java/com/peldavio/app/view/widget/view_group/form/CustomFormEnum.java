/*
 * A form row offers up to four single-choice options as clickable text views and reports the
 * chosen option's tag as its content. The constructor reads the title, subtitle, colours and the
 * four option/tag pairs from the CustomForm styleable attributes, inflates the layout, and passes
 * the options to setContent, which shows and wires only the non-empty ones. A click goes through
 * onClick to select, which repaints all four views with the selected or unselected colours and
 * records selectPosition; getInputText and getContent map that position back to a tag. The
 * visibility of the star view is the flag isNeedCheck reports, so setStart and setEnabled decide
 * whether the form is checked.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormEnumBinding;

/*
 * @类描述:选项组件
 */
public class CustomFormEnum extends FrameLayout implements ICustomForm, View.OnClickListener {

    /**
     * Methods check this for null so that a call made before the constructor assigns it does
     * nothing and returns a neutral value.
     */
    private final LayoutCustomFormEnumBinding binding;
    /**
     * Star setting from the attribute, default true, kept so that setEnabled(true) shows the star
     * only when it was configured, while setEnabled(false) always hides it.
     */
    private final boolean start;
    /**
     * Only stored for getHint; nothing in this class displays it.
     */
    private String hint;
    private final int selectBgColor;//选中背景颜色
    private final int selectTextColor;//选中文字颜色
    private final int unSelectBgColor;//未选中背景颜色
    private final int unSelectTextColor;//未选中文字颜色

    /**
     * Each option has display text and a tag; the tag is what getInputText returns, and setContent
     * replaces an empty tag with the text.
     */
    private String oneContent;//选项1
    private String oneTag;//选项1对应标识
    private String twoContent;//选项2
    private String twoTag;//选项2对应标识
    private String threeContent;//选项3
    private String threeTag;//选项3对应标识
    private String fourContent;//选项4
    private String fourTag;//选项4对应标识
    /**
     * -1 means nothing is selected and 0 to 3 index the four options; the attribute value, default
     * -1, is stored here without repainting the options.
     */
    private int selectPosition;

    public CustomFormEnum(Context context) {
        this(context, null);
    }

    public CustomFormEnum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormEnum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every value is copied out before recycle below, because the TypedArray must not be read
        // after it is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = typedArray.getString(R.styleable.CustomForm_custom_form_title);
        String subtitle = typedArray.getString(R.styleable.CustomForm_custom_form_subtitle);
        // This local shadows the field; setHint copies it over once binding exists.
        String hint = typedArray.getString(R.styleable.CustomForm_custom_form_hint);
        start = typedArray.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        boolean isDefaultNoInput = typedArray.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        // Each colour falls back to its fixed default when the attribute is absent.
        selectBgColor = typedArray.getColor(R.styleable.CustomForm_custom_form_select_bg_color, Color.parseColor("#D6E7FF"));
        selectTextColor = typedArray.getColor(R.styleable.CustomForm_custom_form_select_text_color, Color.parseColor("#3889FF"));
        unSelectBgColor = typedArray.getColor(R.styleable.CustomForm_custom_form_un_select_bg_color, Color.parseColor("#F3F4F6"));
        unSelectTextColor = typedArray.getColor(R.styleable.CustomForm_custom_form_un_select_text_color, Color.parseColor("#303133"));
        oneContent = typedArray.getString(R.styleable.CustomForm_custom_form_enum_one);
        oneTag = typedArray.getString(R.styleable.CustomForm_custom_form_enum_one_tag);
        twoContent = typedArray.getString(R.styleable.CustomForm_custom_form_enum_two);
        twoTag = typedArray.getString(R.styleable.CustomForm_custom_form_enum_two_tag);
        threeContent = typedArray.getString(R.styleable.CustomForm_custom_form_enum_three);
        threeTag = typedArray.getString(R.styleable.CustomForm_custom_form_enum_three_tag);
        fourContent = typedArray.getString(R.styleable.CustomForm_custom_form_enum_four);
        fourTag = typedArray.getString(R.styleable.CustomForm_custom_form_enum_four_tag);
        selectPosition = typedArray.getInt(R.styleable.CustomForm_custom_form_enum_select, -1);
        typedArray.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this FrameLayout, so its first child is the
        // inflated layout's root, which the binding is bound to.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_custom_form_enum, this, true);
        binding = LayoutCustomFormEnumBinding.bind(v.getChildAt(0));
        // A null title or subtitle becomes an empty string, and an empty subtitle hides its view.
        setTitle(title == null ? "" : title);
        setSubtitle(subtitle == null ? "" : subtitle);
        setHint(hint);
        setStart(start);
        // Disabling also hides the star, which makes isNeedCheck return false for this form.
        if (isDefaultNoInput) {
            setEnabled(false);
        }
        // The raw attribute values go through setContent, which reassigns the same fields with
        // empty tags replaced by their texts.
        setContent(oneContent, oneTag, twoContent, twoTag, threeContent, threeTag, fourContent, fourTag);
    }

    /**
     * Each option's tag is the same as its text.
     */
    public void setContent(String one, String two, String three, String four) {
        setContent(one, one, two, two, three, three, four, four);
    }

    /**
     * All eight fields are stored, and an empty tag is replaced by its text: one "是" with a null
     * oneTag stores oneTag "是". Only an option with non-empty text gets its text, becomes visible
     * and gets this class as click listener; an option with empty text is left as it was.
     */
    public void setContent(String one, String oneTag, String two, String twoTag, String three, String threeTag, String four, String fourTag) {
        if (null == binding) {
            return;
        }
        this.oneContent = one;
        this.oneTag = TextUtils.isEmpty(oneTag) ? one : oneTag;
        this.twoContent = two;
        this.twoTag = TextUtils.isEmpty(twoTag) ? two : twoTag;
        this.threeContent = three;
        this.threeTag = TextUtils.isEmpty(threeTag) ? three : threeTag;
        this.fourContent = four;
        this.fourTag = TextUtils.isEmpty(fourTag) ? four : fourTag;
        if (!TextUtils.isEmpty(one)) {
            binding.oneContent.setText(one);
            binding.oneContent.setVisibility(VISIBLE);
            binding.oneContent.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(two)) {
            binding.twoContent.setText(two);
            binding.twoContent.setVisibility(VISIBLE);
            binding.twoContent.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(three)) {
            binding.threeContent.setText(three);
            binding.threeContent.setVisibility(VISIBLE);
            binding.threeContent.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(four)) {
            binding.fourContent.setText(four);
            binding.fourContent.setVisibility(VISIBLE);
            binding.fourContent.setOnClickListener(this);
        }
    }

    /**
     * Negative positions give "", 0 to 3 give the matching tag, and anything above 3 gives "". The
     * tag is null if both text and tag of that option were null.
     */
    public String getInputText() {
        if (null == binding) {
            return "";
        }
        if (selectPosition < 0) {
            return "";
        }
        if (selectPosition == 0) {
            return oneTag;
        } else if (selectPosition == 1) {
            return twoTag;
        } else if (selectPosition == 2) {
            return threeTag;
        } else if (selectPosition == 3) {
            return fourTag;
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; setContent gives this listener only to the four option views.
        if (v.getId() == R.id.oneContent) {
            select(0);
        } else if (v.getId() == R.id.twoContent) {
            select(1);
        } else if (v.getId() == R.id.threeContent) {
            select(2);
        } else if (v.getId() == R.id.fourContent) {
            select(3);
        }
    }

    /**
     * Paints the chosen option with the selected colours and the other three with the unselected
     * ones, so one option is highlighted, or none for a position outside 0 to 3. select(2)
     * highlights threeContent; select(-1) resets all four. The position is stored as given, even
     * out of range, and getInputText then returns "".
     */
    public void select(int position) {
        if (null == binding) {
            return;
        }
        if (position == 0) {
            binding.oneContent.setBackgroundColor(selectBgColor);
            binding.oneContent.setTextColor(selectTextColor);
            binding.twoContent.setBackgroundColor(unSelectBgColor);
            binding.twoContent.setTextColor(unSelectTextColor);
            binding.threeContent.setBackgroundColor(unSelectBgColor);
            binding.threeContent.setTextColor(unSelectTextColor);
            binding.fourContent.setBackgroundColor(unSelectBgColor);
            binding.fourContent.setTextColor(unSelectTextColor);
        } else if (position == 1) {
            binding.twoContent.setBackgroundColor(selectBgColor);
            binding.twoContent.setTextColor(selectTextColor);
            binding.oneContent.setBackgroundColor(unSelectBgColor);
            binding.oneContent.setTextColor(unSelectTextColor);
            binding.threeContent.setBackgroundColor(unSelectBgColor);
            binding.threeContent.setTextColor(unSelectTextColor);
            binding.fourContent.setBackgroundColor(unSelectBgColor);
            binding.fourContent.setTextColor(unSelectTextColor);
        } else if (position == 2) {
            binding.threeContent.setBackgroundColor(selectBgColor);
            binding.threeContent.setTextColor(selectTextColor);
            binding.oneContent.setBackgroundColor(unSelectBgColor);
            binding.oneContent.setTextColor(unSelectTextColor);
            binding.twoContent.setBackgroundColor(unSelectBgColor);
            binding.twoContent.setTextColor(unSelectTextColor);
            binding.fourContent.setBackgroundColor(unSelectBgColor);
            binding.fourContent.setTextColor(unSelectTextColor);
        } else if (position == 3) {
            binding.fourContent.setBackgroundColor(selectBgColor);
            binding.fourContent.setTextColor(selectTextColor);
            binding.oneContent.setBackgroundColor(unSelectBgColor);
            binding.oneContent.setTextColor(unSelectTextColor);
            binding.twoContent.setBackgroundColor(unSelectBgColor);
            binding.twoContent.setTextColor(unSelectTextColor);
            binding.threeContent.setBackgroundColor(unSelectBgColor);
            binding.threeContent.setTextColor(unSelectTextColor);
        } else {
            binding.oneContent.setBackgroundColor(unSelectBgColor);
            binding.oneContent.setTextColor(unSelectTextColor);
            binding.twoContent.setBackgroundColor(unSelectBgColor);
            binding.twoContent.setTextColor(unSelectTextColor);
            binding.threeContent.setBackgroundColor(unSelectBgColor);
            binding.threeContent.setTextColor(unSelectTextColor);
            binding.fourContent.setBackgroundColor(unSelectBgColor);
            binding.fourContent.setTextColor(unSelectTextColor);
        }
        this.selectPosition = position;
    }

    public void setTitle(String title) {
        if (null == binding) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    /**
     * An empty or null subtitle sets GONE, so the view takes no space in the layout.
     */
    public void setSubtitle(String subtitle) {
        if (null == binding) {
            return;
        }
        binding.tvSubtitle.setText(subtitle);
        if (TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.setVisibility(GONE);
        } else {
            binding.tvSubtitle.setVisibility(VISIBLE);
        }
    }

    public void setHint(String hint) {
        if (null == binding) {
            return;
        }
        this.hint = hint;
    }

    public void setStart(boolean showStart) {
        if (null == binding) {
            return;
        }
        binding.tvStart.setVisibility(showStart ? VISIBLE : GONE);
    }

    /**
     * Acts only when the colour passes isColorCorrect; otherwise text, visibility and colour all
     * stay unchanged. An empty toast hides the view but still has the colour applied.
     */
    public void setToast(String toast, String color) {
        if (null == binding) {
            return;
        }
        if (isColorCorrect(color)) {
            binding.tvToast.setText(toast);
            binding.tvToast.setVisibility(TextUtils.isEmpty(toast) ? GONE : VISIBLE);
            binding.tvToast.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置是否可用
     *
     * @param b 是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The star shows only when the view is enabled and start is true, so with start false it
        // stays hidden after setEnabled(true); setStart checks binding itself, so it can run
        // before the check below.
        super.setEnabled(enabled);
        setStart(enabled && start);
        if (null == binding) {
            return;
        }
        // Disabled option views get no click from touch, so the selection can then change only
        // through select.
        binding.oneContent.setEnabled(enabled);
        binding.twoContent.setEnabled(enabled);
        binding.threeContent.setEnabled(enabled);
        binding.fourContent.setEnabled(enabled);
    }

    @Override
    public boolean isNeedCheck() {
        if (null == binding) {
            return false;
        }
        // The star's visibility acts as the required flag, so a disabled form or one with start
        // false is not checked.
        return binding.tvStart.getVisibility() == VISIBLE;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public String getContent() {
        return getInputText();
    }

    @Override
    public void clearContent() {
        // Position -1 unhighlights every option and makes getInputText return "".
        select(-1);
    }

    /**
     * Checks only the '#' prefix and a length of 7 or 9, the #RRGGBB and #AARRGGBB forms that
     * Color.parseColor accepts.
     */
    private boolean isColorCorrect(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        return color.startsWith("#") && (color.length() == 7 || color.length() == 9);
    }
}
