/*
 * Static helpers that apply visibility, enabled and selected state, text, colors, sizes, margins
 * and fade animations to Android views, and read their values back. Most methods return early or
 * give a default such as "", 0, -1 or null when a view is null, so callers can pass views that may
 * not be bound yet. Text checks rely on StringUtils for emptiness, number and color tests.
 * getTabLayoutTab combines getTabLayoutCount with canOperationTabLayoutCount to bound a tab index.
 * The class has no fields, so calls share no state and can come in any order.
 */
package com.peldavio.app.basics.utils.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.math.BigDecimal;
import java.util.Locale;

public class ViewUtils {

    /**
     * True only when the view exists, is VISIBLE (via viewShow) and the value is empty, so hidden
     * fields are never flagged; a visible field holding "" gives true, and the same field set to
     * INVISIBLE gives false.
     */
    public static boolean viewNeedCheckEmpty(@Nullable View view, @Nullable String value) {
        boolean viewNeedCheckEmpty = false;
        if (view == null) {
            return viewNeedCheckEmpty;
        }
        if (viewShow(view) && StringUtils.isEmpty(value)) {
            viewNeedCheckEmpty = true;
        }
        return viewNeedCheckEmpty;
    }

    /**
     * False for a null array or if any element is null; a call with no arguments gets an empty
     * array and returns true.
     */
    public static boolean canOperationsView(View... views) {

        if (views == null) {
            return false;
        }

        for (View view : views) {
            if (view == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false; it behaves like isViewShow.
     */
    public static boolean viewShow(@Nullable View view) {

        boolean viewShow = false;

        if (view == null) {
            return viewShow;
        }

        if (view.getVisibility() == View.VISIBLE) {
            viewShow = true;
        }
        return viewShow;
    }

    /**
     * Null entries are skipped, so one unbound view does not stop the rest from being shown.
     */
    public static void setViewShow(View... views) {

        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views also give up their layout space.
     */
    public static void setViewNotShow(View... views) {

        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.GONE);
        }
    }

    public static void setViewIsShow(@Nullable View view, boolean isShow) {

        if (view == null) {
            return;
        }

        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public static boolean isViewShow(@Nullable View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * The listener is attached only when isClick is true and it is non-null; in every other case
     * any listener already on the view is left in place, not cleared.
     */
    public static void setViewOnClick(@Nullable View view, boolean isClick, @Nullable View.OnClickListener onClickListener) {

        if (view == null) {
            return;
        }

        if (!isClick) {
            return;
        }

        if (onClickListener == null) {
            return;
        }

        view.setOnClickListener(onClickListener);
    }

    public static void setViewSelected(@Nullable View view, boolean can) {

        if (view == null) {
            return;
        }

        view.setSelected(can);
    }

    public static void setViewEnabled(@Nullable View view, boolean can) {

        if (view == null) {
            return;
        }

        view.setEnabled(can);
    }

    /**
     * Both flags get the same value, so a view is either selected and enabled or neither.
     */
    public static void setViewSelectedAndEnabled(@Nullable View view, boolean can) {

        if (view == null) {
            return;
        }

        view.setSelected(can);
        view.setEnabled(can);
    }

    /**
     * Negative values are rejected before building the matrix; the new filter replaces any color
     * filter already on the image.
     */
    public static void setImageViewColor(@Nullable ImageView imageView, int value) {

        if (imageView == null) {
            return;
        }

        if (value < 0) {
            return;
        }

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(value);//饱和度 0为灰色，1为原色
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(filter);
    }

    /**
     * Hides the cursor and removes focusability for both keys and touch, so the user cannot type;
     * the text stays and can still be set from code.
     */
    public static void setEditTextNoInput(EditText... editTexts) {

        if (editTexts == null) {
            return;
        }

        for (EditText editText : editTexts) {
            if (editText == null) {
                continue;
            }
            editText.setCursorVisible(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    public static void setEditTextInput(EditText... editTexts) {

        if (editTexts == null) {
            return;
        }

        for (EditText editText : editTexts) {
            if (editText == null) {
                continue;
            }
            editText.setCursorVisible(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
    }

    /**
     * Single-view form that sets the same three flags from one boolean, covering both directions.
     */
    public static void setEditTextInput(EditText editText, boolean isCanInput) {

        if (editText == null) {
            return;
        }

        editText.setCursorVisible(isCanInput);
        editText.setFocusable(isCanInput);
        editText.setFocusableInTouchMode(isCanInput);
    }

    public static void setEditTextValue(@Nullable EditText editText, int value) {

        if (editText == null) {
            return;
        }

        editText.setText(String.valueOf(value));
        // Puts the cursor after the last character: 125 becomes "125" with selection 3, and -7
        // becomes "-7" with selection 2.
        editText.setSelection(String.valueOf(value).length());
    }

    public static boolean isEditTextHasValue(@Nullable EditText editText) {
        return editText != null && !StringUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Empty or null input gives false. Text that StringUtils.isNum accepts is compared as a
     * double, otherwise text that isNumber accepts is compared as an int, so a zero or negative
     * that either check accepts gives false. Non-empty text that neither accepts, such as letters,
     * counts as having a value and gives true.
     */
    public static boolean isEditTextHasValueWithOutZero(@Nullable EditText editText) {

        if (editText != null) {

            String value = editText.getText().toString();

            if (!StringUtils.isEmpty(value)) {

                if (StringUtils.isNum(value)) {
                    return StringUtils.getDoubleByString(value) > 0;
                } else if (StringUtils.isNumber(value)) {
                    return StringUtils.getIntByString(value) > 0;
                }

                return true;
            }
        }

        return false;
    }

    public static String getEditTextValue(@Nullable EditText editText) {
        return editText != null ? editText.getText().toString() : "";
    }

    /**
     * Gives null only for a null EditText; otherwise the text passes through
     * StringUtils.replaceNull.
     */
    public static String getEditTextValueNull(@Nullable EditText editText) {
        return editText != null ? StringUtils.replaceNull(editText.getText().toString()) : null;
    }

    public static String getEditTextHint(@Nullable EditText editText) {
        // Gives "" when either the view or its hint is null.
        return editText != null && editText.getHint() != null ? editText.getHint().toString() : "";
    }

    public static void setEditTextValue(@Nullable EditText editText, String value) {

        if (editText == null) {
            return;
        }

        editText.setText(value);
    }

    public static int getSeekBarProgress(@Nullable SeekBar seekBar) {
        return seekBar != null ? seekBar.getProgress() : 0;
    }

    public static int getProgressBarProgress(@Nullable ProgressBar progressBar) {
        return progressBar != null ? progressBar.getProgress() : 0;
    }

    public static String getTextViewValue(@Nullable TextView textView) {
        return textView != null ? textView.getText().toString() : "";
    }

    /**
     * defValue is used both when the view is null and when its text is empty.
     */
    public static String getTextViewValue(@Nullable TextView textView, String defValue) {
        String value = textView != null ? textView.getText().toString() : "";
        return !StringUtils.isEmpty(value) ? value : defValue;
    }

    public static void setTextViewValue(@Nullable TextView textView, String value) {

        if (textView == null) {
            return;
        }

        // The value passes through StringUtils.replaceNullBlank before it is displayed.
        textView.setText(StringUtils.replaceNullBlank(value));
    }

    public static void setTextViewValueEmpty(@Nullable TextView textView, String value) {

        if (textView == null) {
            return;
        }

        textView.setText(value);

        // Visibility follows the content: empty text hides the view with GONE, and any other text
        // shows it.
        textView.setVisibility(StringUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * noScientific sets the number of decimal places, and values of zero or less fall back to 3.
     * Positive values are formatted with Locale.ENGLISH so the decimal separator is '.', which
     * BigDecimal can parse. Values of zero or less, including negatives and NaN, show "0".
     * stripTrailingZeros followed by toPlainString removes padding without exponent notation:
     * 1234.5 becomes "1234.500", then "1234.5"; 100.0 becomes "100.000", is stripped to 1E+2 and
     * printed as "100".
     */
    public static void setTextViewValueRemoveScientific(@Nullable TextView textView, double value, int noScientific) {

        if (textView == null) {
            return;
        }

        String format;

        if (noScientific > 0) {
            format = "%." + noScientific + "f";
        } else {
            format = "%.3f";
        }

        String result;

        if (value > 0.0) {
            result = String.format(Locale.ENGLISH, format, value);
        } else {
            result = "0";
        }

        BigDecimal bigDecimal = new BigDecimal(result);
        bigDecimal = bigDecimal.stripTrailingZeros();

        textView.setText(bigDecimal.toPlainString());
    }

    public static void setTextViewColor(@Nullable TextView textView, String color) {

        if (textView == null) {
            return;
        }

        // The string must pass StringUtils.isColorCorrect, and any parse exception is printed and
        // swallowed, so on bad input the text color stays unchanged.
        if (!StringUtils.isColorCorrect(color)) {
            return;
        }

        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks one of two fixed colors for the selected and unselected states.
     */
    public static void setTextViewColor(TextView textView, boolean select) {

        if (textView == null) {
            return;
        }

        if (select) {
            textView.setTextColor(Color.parseColor("#0095F1"));
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * -1 marks a null TabLayout, so it differs from an existing layout with zero tabs.
     */
    public static int getTabLayoutCount(TabLayout tabLayout) {

        int count = -1;

        if (tabLayout == null) {
            return count;
        }

        count = tabLayout.getTabCount();

        return count;
    }

    /**
     * Gives null when the layout is null, because -1 fails the range check, or when the position
     * is out of range; with 3 tabs, position 3 gives null.
     */
    public static TabLayout.Tab getTabLayoutTab(TabLayout tabLayout, int position) {

        TabLayout.Tab tab = null;

        int count = getTabLayoutCount(tabLayout);

        if (canOperationTabLayoutCount(position, count)) {
            tab = tabLayout.getTabAt(position);
        }

        return tab;
    }

    /**
     * Gives "" when the tab or its text is null.
     */
    public static String getTabLayoutTabText(TabLayout.Tab tab) {

        String value = "";

        if (tab == null || tab.getText() == null) {
            return value;
        }

        value = tab.getText().toString();

        return value;
    }

    /**
     * Height is taken in dp and converted with DisplayUtils.dip2px, width is always forced to
     * MATCH_PARENT, and non-positive heights are ignored.
     */
    public static void setRelativeLayoutHeight(Context context, RelativeLayout relativeLayout, int height) {

        if (context == null || relativeLayout == null) {
            return;
        }

        if (height <= 0) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtils.dip2px(context, height);
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * delta is the current child count minus the target. With 5 children and a target of 3, delta
     * is 2, and the views at index 4 and then 3 are removed; lastIndex is read again on each pass
     * because the count shrinks. With 2 children and a target of 4, delta becomes 2 after
     * negation, and two inflations run with attachToRoot true, each adding the new view as the
     * last child. When the counts are equal, neither loop runs.
     */
    public static void resizeChildCount(ViewGroup layout, int layoutResource, int count) {

        int delta = layout.getChildCount() - count;
        if (delta > 0) {
            for (int i = 0; i < delta; i++) {
                int lastIndex = layout.getChildCount() - 1;
                layout.removeViewAt(lastIndex);
            }
        } else {
            delta *= -1;
            for (int i = 0; i < delta; i++) {
                LayoutInflater inflater = LayoutInflater.from(layout.getContext());
                inflater.inflate(layoutResource, layout, true); // add last
            }
        }
    }

    /**
     * Takes effect only when the layout params are MarginLayoutParams and is ignored otherwise.
     * The margin is used as given in pixels, and setLayoutParams is called again so the changed
     * margin reaches the view.
     */
    public static void setMarginLeft(View view, int margin) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = margin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Right-margin form of setMarginLeft, with the same MarginLayoutParams requirement.
     */
    public static void setMarginRight(View view, int margin) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.rightMargin = margin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Top-margin form, with the same requirement.
     */
    public static void setMarginTop(View view, int margin) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = margin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Bottom-margin form, with the same requirement.
     */
    public static void setMarginBottom(View view, int margin) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.bottomMargin = margin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Width is in pixels; values of zero or less are ignored, so the negative MATCH_PARENT and
     * WRAP_CONTENT constants cannot be set through this method.
     */
    public static void setWidth(View view, int targetCount) {

        if (view == null || targetCount <= 0) {
            return;
        }

        //获取控件的布局参数
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            return;
        }

        //修改控件宽度
        layoutParams.width = targetCount;

        //设置修改后的布局参数
        view.setLayoutParams(layoutParams);
    }

    /**
     * Height form of setWidth, with the same positive-only rule and the same null-params check.
     */
    public static void setHeight(View view, int targetCount) {

        if (view == null || targetCount <= 0) {
            return;
        }

        //获取控件的布局参数
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            return;
        }

        //修改控件高度
        layoutParams.height = targetCount;

        //设置修改后的布局参数
        view.setLayoutParams(layoutParams);
    }

    /**
     * Alpha is driven from 0 to 1 by the update listener. Visibility becomes VISIBLE in
     * onAnimationStart, so a GONE view appears as the first frames run.
     */
    public static void fadeIn(final View view, long duration) {

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setDuration(duration);
        alphaAnimator.addUpdateListener(animation -> {
            float newAlpha = (float) animation.getAnimatedValue();
            view.setAlpha(newAlpha);
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        alphaAnimator.start();
    }

    /**
     * When the animation ends, alpha is reset to 1 and the view is set to GONE, so a later
     * setViewShow shows it fully opaque without needing fadeIn.
     */
    public static void fadeOut(final View view, long duration) {

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.setDuration(duration);
        alphaAnimator.addUpdateListener(animation -> {
            float newAlpha = (float) animation.getAnimatedValue();
            view.setAlpha(newAlpha);
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setVisibility(View.GONE);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Accepts only 0 <= position < count. The -1 that getTabLayoutCount gives for a null layout
     * fails, and a count of 0 rejects every position.
     */
    public static boolean canOperationTabLayoutCount(int position, int count) {

        if (position < 0) {
            return false;
        }

        if (count < 0) {
            return false;
        }

        if (position >= count) {
            return false;
        }

        return true;
    }

}
