/*
 * Wraps a layout that holds a number row, a left/right row and a status label, and forwards
 * titles, content, visibility and ellipsis settings to the two rows. The constructor reads the two
 * titles and an ellipsis mode from CustomItem attributes and recycles the TypedArray. It then
 * binds the inflated first child and pushes those values down to the rows.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemLeftRightWithCaseNoBinding;

public class CustomItemLeftRightWithCaseNo extends FrameLayout {

    private final LayoutCustomItemLeftRightWithCaseNoBinding binding;

    public CustomItemLeftRightWithCaseNo(Context context) {
        this(context, null);
    }

    public CustomItemLeftRightWithCaseNo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemLeftRightWithCaseNo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        // The default of 0 is forwarded to both rows through setContentOverLength.
        int overLength = array.getInt(R.styleable.CustomItem_custom_item_over_length, 0);
        String noTitle = array.getString(R.styleable.CustomItem_item_no_title);
        String leftRightTitle = array.getString(R.styleable.CustomItem_item_left_right_title);
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_custom_item_left_right_with_case_no, this, true);
        View childView = view.getChildAt(0);
        binding = LayoutCustomItemLeftRightWithCaseNoBinding.bind(childView);

        // Null titles from absent attributes go straight to the rows, whose setTitle decides how
        // to treat them.
        binding.no.setTitle(noTitle);
        binding.leftRight.setTitle(leftRightTitle);
        setContentOverLength(overLength);
    }


    public void setNoTitle(String str) {
        if (binding == null) return;
        binding.no.setTitle(str);
    }


    /**
     * Passes the full string, its prefix and suffix and the size factor straight to the number
     * row's setContentLastBigBold.
     */
    public void setNoContent(String str, String firstStr, String lastStr, float size) {
        if (binding == null) return;
        binding.no.setContentLastBigBold(str, firstStr, lastStr, size);
    }

    /**
     * GONE removes the row from the layout instead of leaving a blank gap.
     */
    public void setNoVisibility(boolean flag) {
        if (binding == null) return;
        binding.no.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    public void setLeftRightTitle(String str) {
        if (binding == null) return;
        binding.leftRight.setTitle(str);
    }

    public void setLeftRightContent(String str) {
        if (binding == null) return;
        binding.leftRight.setContent(str);
    }


    public void setLeftRightVisibility(boolean flag) {
        if (binding == null) return;
        binding.leftRight.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    public void setStatus(String value, String bgColorStr, String textColorStr) {
        if (binding == null) return;
        binding.status.setText(value);
        // Empty or rejected colour strings leave the current background and text colour unchanged,
        // e.g. "#FFF" (4 characters) is ignored.
        if (isColorCorrect(bgColorStr)) {
            binding.status.setBackgroundColor(Color.parseColor(bgColorStr));
        }
        if (isColorCorrect(textColorStr)) {
            binding.status.setTextColor(Color.parseColor(textColorStr));
        }
        // The status label is hidden for null or empty text, but a string of spaces still shows
        // it.
        binding.status.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }


    public void setContentOverLength(int over) {
        if (binding == null) return;
        binding.leftRight.setContentOverLength(over);
        // Both rows get the same ellipsis mode, so their truncation matches.
        binding.no.setContentOverLength(over);
    }

    /**
     * Accepts '#' followed by 6 or 8 characters, e.g. "#FF0000" or "#80FF0000".
     */
    private boolean isColorCorrect(String s) {
        if (TextUtils.isEmpty(s)) return false;
        if (!s.startsWith("#")) return false;
        return s.length() == 7 || s.length() == 9;
    }
}
