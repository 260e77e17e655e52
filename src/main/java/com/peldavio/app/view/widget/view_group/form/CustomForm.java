/*
 * A form row widget that shows a title, an optional subtitle, a required-field star and one of
 * three bodies chosen by the type value: an editable text field, a tap-to-select text, or an
 * editable field with a clickable text or image to its right. The constructor reads layout
 * attributes, inflates the layout into itself and then calls setType before every other setter,
 * because setDigits, setLength and the right-side setters check type and do nothing for a
 * mismatched mode. Text edits flow through a delayed watcher into the optional
 * OnTextChangedListener, while the ICustomForm fill and clear methods hold that notification back.
 * Whether the row counts as required is read back from the star's visibility.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldavio.app.view.widget.view.edittext.EditTextRealTimeChangedListener;
import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormBinding;

public class CustomForm extends FrameLayout implements ICustomForm {

    /**
     * True while the default arrow is the select-mode indicator. setSelectTypeRightImg clears it,
     * after which setEnabled shows or hides the custom image instead of the arrow.
     */
    private boolean arrowSelectModel = true;
    /**
     * start keeps the show_start attribute so that setEnabled can bring the star back on
     * re-enable. showClearBtn decides whether the clear button is wired and toggled at all.
     */
    private final boolean start, showClearBtn;
    private final LayoutCustomFormBinding binding;
    /**
     * The last hint passed to setType or setHint, returned by getHint; it is null when no hint
     * attribute was given.
     */
    private String hint;
    private int delayedTime = 0;
    /**
     * 0: input, 1: select, 2: input with a right-side select
     */
    private int type;
    /**
     * One-shot flag: when false, the next text callback skips onTextChangedListener and resets the
     * flag to true. setInputText is what sets it.
     */
    private boolean monitorEditTextChange = true;
    private EditTextRealTimeChangedListener inputTimeChangedListener;

    /**
     * Switches the visible mode and rebuilds the watcher for the input modes. Types 0 and 2 show
     * the edit field, with the right-side area only for 2; every other value, not just 1, shows
     * the select text.
     */
    public void setType(int type, String hint) {
        if (null == binding) {
            return;
        }
        this.type = type;
        this.hint = hint;
        if (type == 0 || type == 2) {
            binding.llEt.setVisibility(VISIBLE);
            binding.llSelect.setVisibility(GONE);
            binding.etInput.setHint(hint);
            // The watcher fires with delayedTime, which the constructor reads before this method
            // runs. Calling setType again replaces the earlier watcher on etInput.
            if (inputTimeChangedListener != null) {
                binding.etInput.removeTextChangedListener(inputTimeChangedListener);
            }
            inputTimeChangedListener = new EditTextRealTimeChangedListener(binding.etInput, delayedTime, text -> {
                // Example: with the clear button enabled, typing "a" shows closeLayout, and
                // deleting back to "" hides it again.
                if (showClearBtn) {
                    binding.closeLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                }
                // A callback that follows a silent setInputText consumes the flag here instead of
                // reaching the listener, so exactly that one change goes unreported.
                if (!monitorEditTextChange) {
                    monitorEditTextChange = true;
                } else if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(text);
                }
            });
            binding.etInput.addTextChangedListener(inputTimeChangedListener);
            if (showClearBtn) {
                // The clear button passes true, so, unlike clearContent, the listener is told
                // about the emptied text.
                binding.closeLayout.setOnClickListener(v -> setInputText("", true));
            }
            binding.llInputSelect.setVisibility(type == 2 ? VISIBLE : GONE);
        } else {
            binding.llSelect.setVisibility(VISIBLE);
            binding.llEt.setVisibility(GONE);
            binding.tvSelect.setHint(hint);
        }
    }

    public void setInputText(String inputText) {
        setInputText(inputText, true);
    }

    /**
     * Writes to the edit field in modes 0 and 2 and to the select text otherwise. Passing false
     * silences the listener for the callback that the resulting text change produces.
     */
    public void setInputText(String inputText, boolean monitorEditTextChange) {
        if (null == binding) {
            return;
        }
        this.monitorEditTextChange = monitorEditTextChange;
        if (type == 0 || type == 2) {
            binding.etInput.setText(inputText);
        } else {
            binding.tvSelect.setText(inputText);
        }
    }

    public String getInputText() {
        // Reads from the same view that setInputText writes for the current type, and returns ""
        // rather than null when binding is null.
        return null == binding ? "" : type == 0 || type == 2 ? binding.etInput.getText().toString() : binding.tvSelect.getText().toString();
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private OnTextChangedListener onTextChangedListener;

    public CustomForm(Context context) {
        this(context, null);
    }

    public CustomForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute defaults: type 0, delay 800, star shown, max length 0 (so no limit is applied),
     * and right title color #282831.
     */
    public CustomForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute is read and the array recycled before inflation, because the setters
        // called afterwards need binding.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);

        int type = a.getInt(R.styleable.CustomForm_custom_form_type, 0);
        String title = a.getString(R.styleable.CustomForm_custom_form_title);
        String subtitle = a.getString(R.styleable.CustomForm_custom_form_subtitle);
        String hint = a.getString(R.styleable.CustomForm_custom_form_hint);
        String digits = a.getString(R.styleable.CustomForm_custom_form_digits);
        int maxLength = a.getInt(R.styleable.CustomForm_custom_form_right_max_length, 0);
        start = a.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        boolean noInput = a.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        delayedTime = a.getInt(R.styleable.CustomForm_custom_form_delayedTime, 800);
        showClearBtn = a.getBoolean(R.styleable.CustomForm_custom_form_show_clear_btn, false);

        String rightTitle = a.getString(R.styleable.CustomForm_custom_form_right_title);
        int rightTitleColor = a.getColor(R.styleable.CustomForm_custom_form_right_title_color, Color.parseColor("#282831"));
        Drawable img = a.getDrawable(R.styleable.CustomForm_custom_form_right_icon);
        a.recycle();

        // Inflating with attachToRoot true returns this FrameLayout, so getChildAt(0) is the
        // inflated layout root that the binding is bound to.
        binding = LayoutCustomFormBinding.bind(((ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_form, this, true)).getChildAt(0));
        // Must run first, since setDigits, setLength and the right-side setters below all test
        // type.
        setType(type, hint);
        setTitle(title != null ? title : "");
        setSubtitle(subtitle != null ? subtitle : "");
        setDigits(digits);
        setLength(maxLength);
        setStart(start);
        // Disabling also hides the star through setEnabled, so a row declared no-input is reported
        // as not required by isNeedCheck.
        if (noInput) {
            setEnabled(false);
        }
        // The right-side title and image attributes apply only to modes 1 and 2; in mode 0 they
        // are read and dropped.
        if (type == 1) {
            setSelectTypeRight(rightTitle, rightTitleColor);
            setSelectTypeRightImg(img);
        } else if (type == 2) {
            setInputTypeRight(rightTitle, rightTitleColor);
            setInputTypeRightImg(img);
        }
    }

    /**
     * 数字键盘
     *
     * @param digits 内容
     */
    public void setDigits(String digits) {
        if (null == binding) {
            return;
        }
        if ((type != 0 && type != 2) || TextUtils.isEmpty(digits)) {
            return;
        }
        // DigitsKeyListener limits typed characters to those in digits; for example, "0123456789"
        // allows only numerals.
        binding.etInput.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    /**
     * 最大输入框字符长度
     *
     * @param length 最大长度
     */
    public void setLength(int length) {
        if (null == binding) {
            return;
        }
        if ((type != 0 && type != 2) || length <= 0) {
            return;
        }
        // setFilters replaces any filters already on the field, so a second call keeps only the
        // newest limit; for example, length 11 stops input at 11 characters.
        binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * @param title  选择框右侧内容
     * @param color  颜色
     */
    public void setSelectTypeRight(String title, int color) {
        if (null == binding) {
            return;
        }
        if (type == 1) {
            binding.tvSelectRight.setText(title);
            // A null or empty title hides the text, but the color is still applied.
            binding.tvSelectRight.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            binding.tvSelectRight.setTextColor(color);
        }
    }

    public void setSelectTypeRight(String title) {
        setSelectTypeRight(title, Color.parseColor("#282831"));
    }

    /**
     * @param drawable 选择框右侧图片
     */
    public void setSelectTypeRightImg(Drawable drawable) {
        if (null == binding) {
            return;
        }
        // A null drawable leaves the arrow in place. Once a drawable is set, arrowSelectModel
        // stays false for the life of the view.
        if (type == 1 && drawable != null) {
            binding.otherSelect.setBackground(drawable);
            binding.otherSelect.setVisibility(VISIBLE);
            binding.arrowSelect.setVisibility(GONE);
            arrowSelectModel = false;
        }
    }

    /**
     * @param title 输入框右侧内容
     * @param color 颜色
     */
    public void setInputTypeRight(String title, int color) {
        if (null == binding) {
            return;
        }
        if (type == 2) {
            binding.tvInputSelect.setText(title);
            binding.tvInputSelect.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            binding.tvInputSelect.setTextColor(color);
        }
    }

    public void setInputTypeRight(String title) {
        setInputTypeRight(title, Color.parseColor("#282831"));
    }

    /**
     * @param drawable 输入框右侧图片
     */
    public void setInputTypeRightImg(Drawable drawable) {
        if (null == binding) {
            return;
        }
        // There is no mode flag here as in the select variant; setEnabled toggles the whole
        // llInputSelect container instead.
        if (type == 2 && drawable != null) {
            binding.ivInputSelect.setBackground(drawable);
            binding.ivInputSelect.setVisibility(VISIBLE);
        }
    }

    public void setToast(String toast, String color) {
        if (null == binding) {
            return;
        }
        // Only the prefix and the length are checked: "#FF0000" (7 characters) and "#80FF0000" (9)
        // pass, while "red" or "#FFF" turn the whole call into a no-op that leaves any earlier
        // toast text unchanged.
        if (!isColorCorrect(color)) {
            return;
        }
        binding.tvToast.setText(toast);
        binding.tvToast.setVisibility(TextUtils.isEmpty(toast) ? GONE : VISIBLE);
        binding.tvToast.setTextColor(Color.parseColor(color));
    }

    /**
     * 选择框文字点击事件
     *
     * @param onClickListener 监听事件
     */
    public void setSelectRightClickListener(OnClickListener onClickListener) {
        if (null == binding) {
            return;
        }
        // A null listener is ignored here and in the three click setters below, so none of them
        // can remove a listener once it is set.
        if (onClickListener == null) {
            return;
        }
        if (type == 1) {
            binding.tvSelectRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 选择框图片点击事件
     *
     * @param onClickListener 监听事件
     */
    public void setSelectRightImgClickListener(OnClickListener onClickListener) {
        if (null == binding) {
            return;
        }
        if (onClickListener == null) {
            return;
        }
        if (type == 1) {
            binding.otherSelect.setOnClickListener(onClickListener);
        }
    }

    /**
     * 输入框文字点击事件
     *
     * @param onClickListener 监听事件
     */
    public void setInputRightTextClickListener(OnClickListener onClickListener) {
        if (null == binding) {
            return;
        }
        if (onClickListener == null) {
            return;
        }
        if (type == 2) {
            binding.tvInputSelect.setOnClickListener(onClickListener);
        }
    }

    /**
     * 输入框图片点击事件
     *
     * @param onClickListener 监听事件
     */
    public void setInputRightImgClickListener(OnClickListener onClickListener) {
        if (null == binding) {
            return;
        }
        if (onClickListener == null) {
            return;
        }
        if (type == 2) {
            binding.ivInputSelect.setOnClickListener(onClickListener);
        }
    }

    /**
     * @param show 是否显示必须标识
     */
    public void setStart(boolean show) {
        if (null == binding) {
            return;
        }
        // Because isNeedCheck reads this visibility, hiding the star also makes the row optional.
        binding.tvStart.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @param title 标题
     */
    public void setTitle(String title) {
        if (null == binding) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    /**
     * @param subtitle 副标题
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

    /**
     * @param hint 输入框属性有用
     */
    public void setHint(String hint) {
        if (null == binding) {
            return;
        }
        // In select mode the hint on tvSelect comes only from setType, and this call leaves both
        // the view and the stored hint unchanged.
        if (type != 0 && type != 2) {
            return;
        }
        this.hint = hint;
        binding.etInput.setHint(hint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The star comes back on enable only if the show_start attribute allowed it. This runs
        // before the binding check because setStart has its own check.
        setStart(enabled && start);
        if (null == binding) {
            return;
        }
        if (type == 0 || type == 2) {
            binding.llEt.setEnabled(enabled);
            binding.etInput.setEnabled(enabled);
            if (type == 2) {
                binding.llInputSelect.setVisibility(enabled ? VISIBLE : GONE);
            }
        } else {
            binding.llSelectSub.setEnabled(enabled);
            // A disabled select row hides its trailing indicator, whichever of the two is active.
            if (arrowSelectModel) {
                binding.arrowSelect.setVisibility(enabled ? VISIBLE : GONE);
            } else {
                binding.otherSelect.setVisibility(enabled ? VISIBLE : GONE);
            }
        }
    }

    /**
     * 是否需要检查此数据(是否填写)
     *
     * @return true 代表此选项是必填项目
     */
    @Override
    public boolean isNeedCheck() {
        // Required state is not stored separately; it is whatever the star currently shows, so
        // setStart and setEnabled both change the result.
        return null != binding && binding.tvStart.getVisibility() == VISIBLE;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setContent(String content) {
        // Passes false so that content set through the form interface is not reported to
        // onTextChangedListener.
        setInputText(content, false);
    }

    @Override
    public String getContent() {
        return getInputText();
    }

    @Override
    public void clearContent() {
        setInputText("", false);
    }

    /**
     * 判断颜色是否正确
     */
    private boolean isColorCorrect(String color) {
        // A null or empty color fails here, before any string method is called on it.
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        if (color.startsWith("#") && (color.length() == 7 || color.length() == 9)) {
            return true;
        }
        return false;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }
}
