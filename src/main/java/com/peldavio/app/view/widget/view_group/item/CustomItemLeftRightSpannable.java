/*
 * Builds the same left/right row, but its content text can carry size and bold spans built from
 * the caller's split of the string. The constructor reads CustomItem attributes, recycles the
 * TypedArray and binds the inflated first child. It then applies the title, hint, sub-content,
 * ellipsis and spacer height. The two span methods take the full string plus its pieces and derive
 * span boundaries from the lengths of the pieces. They hand the result to setText, which also
 * hides layout_2 when the text is blank.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemLeftRightBinding;

public class CustomItemLeftRightSpannable extends FrameLayout {

    private final LayoutCustomItemLeftRightBinding binding;

    public CustomItemLeftRightSpannable(Context context) {
        this(context, null);
    }

    public CustomItemLeftRightSpannable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemLeftRightSpannable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        // Defaults to 0 here, so content is middle-ellipsized unless XML sets another value.
        int overAction = array.getInt(R.styleable.CustomItem_custom_item_over_length, 0);
        String title = array.getString(R.styleable.CustomItem_item_title);
        String content = array.getString(R.styleable.CustomItem_item_content);
        String subContent = array.getString(R.styleable.CustomItem_item_sub_content);
        int subContentColor = array.getColor(R.styleable.CustomItem_item_sub_content_color, Color.parseColor("#4590E7"));
        String tips = array.getString(R.styleable.CustomItem_item_tips);
        // Spacer height defaults to 0 pixels when item_marginTop is absent.
        int viewHeight = array.getDimensionPixelSize(R.styleable.CustomItem_item_marginTop, 0);
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_custom_item_left_right, this, true);
        View childView = view.getChildAt(0);

        binding = LayoutCustomItemLeftRightBinding.bind(childView);

        binding.title.setText(title);
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.subContent.setTextColor(subContentColor);

        // Constructor content bypasses setText, so layout_2 keeps the visibility set in its
        // layout.
        if (!TextUtils.isEmpty(content)) {
            binding.content.setText(content);
        }
        if (!TextUtils.isEmpty(tips)) {
            binding.content.setHint(tips);
        }
        setSubContent(subContent);
        setContentOverLength(overAction);
        setViewHeight(viewHeight);
    }

    public void setViewHeight(int viewHeight) {
        if (binding == null) return;
        ViewGroup.LayoutParams layoutParams = binding.view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = viewHeight;
            binding.view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Empty titles are ignored and the previous text is kept.
     */
    public void setTitle(String title) {
        if (binding != null && !TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
    }


    /**
     * Only firstStr's length places the spans: everything after it is enlarged by size and bolded.
     * E.g. str "No.1234", firstStr "No." and size 1.5 make "1234" 1.5 times larger and bold;
     * lastStr is only checked for emptiness.
     */
    public void setContentLastBigBold(String str, String firstStr, String lastStr, float size) {
        if (TextUtils.isEmpty(str)) return;
        // Missing pieces or a non-positive size fall back to plain text.
        if (TextUtils.isEmpty(firstStr) || TextUtils.isEmpty(lastStr) || size <= 0) {
            setText(str);
            return;
        }
        int firstEndIndex = firstStr.length();
        int lastStartIndex = firstStr.length();

        SpannableString spannableString = new SpannableString(str);
        // The 1.0 span keeps the prefix at normal size.
        RelativeSizeSpan firstSizeSpan = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan lastSizeSpan = new RelativeSizeSpan(size);
        spannableString.setSpan(firstSizeSpan, 0, firstEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(lastSizeSpan, lastStartIndex, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);//加粗字体
        spannableString.setSpan(boldSpan, lastStartIndex, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }

    /**
     * Enlarges only the middle piece, with boundaries taken from the lengths of firstStr and
     * midStr. E.g. "Total 12 items" split as "Total ", "12" and " items" with size 2 doubles "12"
     * at indices 6 to 8.
     */
    public void setContentMidBig(String str, String firstStr, String midStr, String lastStr, float size) {
        if (TextUtils.isEmpty(str)) return;
        if (TextUtils.isEmpty(firstStr) || TextUtils.isEmpty(midStr) || TextUtils.isEmpty(lastStr) || size <= 0) {
            setText(str);
            return;
        }
        int firstEndIndex = firstStr.length();
        int midStartIndex = firstStr.length();
        // The pieces' lengths must not exceed str's length, since the spans are placed by those
        // lengths within str.
        int midEndIndex = firstStr.length() + midStr.length();
        int lastStartIndex = firstStr.length() + midStr.length();


        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan firstSizeSpan = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan midSizeSpan = new RelativeSizeSpan(size);
        RelativeSizeSpan lastSizeSpan = new RelativeSizeSpan(1.0f);
        // INCLUSIVE_EXCLUSIVE spans grow with text inserted at their start but not at their end.
        spannableString.setSpan(firstSizeSpan, 0, firstEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(midSizeSpan, midStartIndex, midEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(lastSizeSpan, lastStartIndex, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    public void setSubContent(String subContent) {
        if (binding == null) return;
        binding.subContent.setText(subContent);
        binding.subContent.setVisibility(isEmptyAndContainsBlank(subContent) ? View.GONE : View.VISIBLE);
    }

    private void setText(CharSequence str) {
        if (binding == null) return;

        binding.content.setText(str);
        // layout_2 is hidden when the text is only spaces, judged on the plain string without
        // spans.
        binding.layout_2.setVisibility(isEmptyAndContainsBlank(str.toString()) ? View.GONE : View.VISIBLE);
    }


    public void setContentOverLength(int over) {
        if (binding == null) return;
        // 0 ellipsizes in the middle; any other value ellipsizes at the end.
        if (over == 0) {
            binding.content.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            binding.content.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private boolean isEmptyAndContainsBlank(String str) {
        if (TextUtils.isEmpty(str)) return true;
        // Only space characters are stripped; other whitespace counts as content.
        String s = str.replaceAll(" ", "");
        return TextUtils.isEmpty(s);
    }
}
