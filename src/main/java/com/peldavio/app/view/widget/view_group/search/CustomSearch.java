/*
 * Builds a search bar from a layout, configured by XML attributes: a text field, an optional
 * filter label, and a tap-to-select row. setType swaps the field and the select row, and type 1
 * shows the select row. Typed text goes through EditTextRealTimeChangedListener, which waits
 * delayedTime and then passes the content to the callback's onSearch. updateValue can switch that
 * forwarding off for its own change. Clicks on the filter label, the clear button and the select
 * row all go through onClick. None of these reach the caller until setCallback is called, and
 * without a callback the clear button does nothing either.
 */
package com.peldavio.app.view.widget.view_group.search;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.peldavio.app.view.widget.view.edittext.EditTextRealTimeChangedListener;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomSearchBinding;

public class CustomSearch extends FrameLayout implements View.OnClickListener {
    private final LayoutCustomSearchBinding binding;
    private ISearchCallback callback;
    /**
     * Last value given to updateScreenValue, passed to onScreen when the filter label is tapped.
     * It is empty until the first update.
     */
    private String screen = "";
    /**
     * When false, the next text change that reaches the listener is swallowed instead of sent to
     * onSearch, and the flag is then set back to true.
     */
    private boolean monitorEditTextChange = true;
    /**
     * Passed to the text listener as its delay. updateValue also uses it as the postDelayed delay
     * in milliseconds.
     */
    private final int delayedTime;

    /**
     * Every method has an empty default body, so a caller overrides only the events it needs.
     */
    public interface ISearchCallback {
        default void onSearch(String input) {

        }

        default void onScreen(String content) {

        }

        default void onSelect(String content) {

        }
    }

    public CustomSearch(@NonNull Context context) {
        this(context, null);
    }

    public CustomSearch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All attributes are read into locals and the TypedArray is recycled before inflation. The
        // values are applied once the binding exists.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSearch);
        int type = typedArray.getInt(R.styleable.CustomSearch_custom_search_type, 0);
        String text = typedArray.getString(R.styleable.CustomSearch_custom_search_hint);
        Drawable drawable = typedArray.getDrawable(R.styleable.CustomSearch_custom_search_bg);
        // A background is used only when the attribute is absent.
        if (null == drawable) {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_while_r20, null);
        }
        int color = typedArray.getColor(R.styleable.CustomSearch_custom_search_et_color, Color.parseColor("#999999"));
        boolean screenShow = typedArray.getBoolean(R.styleable.CustomSearch_custom_search_screen_show, false);
        String screenHint = typedArray.getString(R.styleable.CustomSearch_custom_search_screen_hint);
        int screenColor = typedArray.getColor(R.styleable.CustomSearch_custom_search_screen_color, Color.parseColor("#999999"));
        // Defaults to 800 when the attribute is not set.
        delayedTime = typedArray.getInt(R.styleable.CustomSearch_custom_search_delayedTime, 800);
        typedArray.recycle();

        View inflated = LayoutInflater.from(context).inflate(R.layout.layout_custom_search, this, true);
        // inflate with attachToRoot true returns this FrameLayout, so child 0 is the root view of
        // the inflated layout.
        binding = LayoutCustomSearchBinding.bind(((ViewGroup) inflated).getChildAt(0));

        binding.screenTv.setHint(TextUtils.isEmpty(screenHint) ? "请选择" : screenHint);
        binding.screenTv.setTextColor(screenColor);
        binding.screenLayout.setOnClickListener(this);

        // These setters run after binding is assigned, so their null checks pass.
        showScreenLayout(screenShow);
        setType(type);
        binding.editText.setTextColor(color);
        binding.editText.setHint(TextUtils.isEmpty(text) ? "请输入" : text);
        binding.layout.setBackground(drawable);

        // The clear button shows only while the text is non-empty, whether or not a callback
        // exists. The monitoring flag is read or reset only when a callback is set.
        EditTextRealTimeChangedListener listener = new EditTextRealTimeChangedListener(binding.editText, delayedTime, content -> {
            binding.closeLayout.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            if (null != callback) {
                if (monitorEditTextChange) {
                    callback.onSearch(content);
                } else {
                    // Consumes the one suppressed change requested by updateValue.
                    monitorEditTextChange = true;
                }
            }

        });

        binding.editText.addTextChangedListener(listener);
        // The select row reuses the same hint attribute as the text field, but with its own
        // default.
        binding.tvSelect.setHint(TextUtils.isEmpty(text) ? "请选择" : text);

        binding.selectLl.setOnClickListener(this);

        binding.closeLayout.setOnClickListener(this);
    }

    public void showLayout(boolean show) {
        if (null == binding) {
            return;
        }

        binding.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }


    public void showScreenLayout(boolean show) {
        if (null == binding) {
            return;
        }

        binding.screenLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * 1 shows the select row. Any other value, including the default 0, shows the text field.
     */
    public void setType(int type) {
        if (null == binding) {
            return;
        }
        if (type == 1) {
            binding.selectLl.setVisibility(View.VISIBLE);
            binding.searchLl.setVisibility(View.GONE);
        } else {
            binding.searchLl.setVisibility(View.VISIBLE);
            binding.selectLl.setVisibility(View.GONE);
        }
    }


    public void setDigits(String digits) {
        if (null == binding) {
            return;
        }

        // Replaces the key listener, so only the given characters can be typed.
        binding.editText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    /**
     * Replaces every filter already on the field, including one set by setLength. A null array is
     * ignored.
     */
    public void setFilters(InputFilter... inputFilter) {
        if (null != binding && null != inputFilter) {
            binding.editText.setFilters(inputFilter);
        }
    }

    public void setLength(int length) {
        if (null != binding && length > 0) {
            // Replaces all earlier filters, so a later setLength drops filters from setFilters and
            // the reverse is also true. A length of zero or less is ignored.
            binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    public void updateScreenValue(String content) {
        if (null == binding) {
            return;
        }

        screen = content;
        binding.screenTv.setText(content);
    }

    public void updateHintValue(String content) {
        if (null == binding) {
            return;
        }

        binding.editText.setHint(content);
    }

    public void updateValue(String content) {
        // The short form suppresses onSearch for the text it sets.
        updateValue(content, false);
    }

    public void updateValue(String content, boolean isMonitorEditTextChange) {
        if (null == binding) {
            return;
        }

        // The flag is set before setText so that the listener sees it for this change. The delayed
        // reset sets it back to true after delayedTime, so it does not stay false if no change
        // reaches the listener, for example when no callback is set.
        monitorEditTextChange = isMonitorEditTextChange;
        binding.editText.setText(content);
        binding.editText.postDelayed(() -> {
            if (!isMonitorEditTextChange) {
                monitorEditTextChange = true;
            }
        }, delayedTime);
    }

    public String getValue() {
        if (null == binding) {
            return "";
        }

        return binding.editText.getText().toString();
    }

    public void updateSelectValue(String content) {
        if (null == binding) {
            return;
        }

        binding.tvSelect.setText(content);
    }

    public void updateSelectHint(String content) {
        if (null == binding) {
            return;
        }

        binding.tvSelect.setHint(content);
    }

    @Override
    public void onClick(View view) {
        if (null == binding || null == callback) {
            return;
        }

        // Dispatch is by view id. The clear branch is also reached only when a callback is set,
        // because of the early return above.
        if (view.getId() == R.id.screen_layout) {
            callback.onScreen(screen);
        } else if (view.getId() == R.id.close_layout) {
            // The cleared text passes through the text listener like any other change.
            binding.editText.setText("");
        } else if (view.getId() == R.id.select_ll) {
            callback.onSelect(binding.tvSelect.getText().toString());
        }
    }

    public void setCallback(ISearchCallback callback) {
        this.callback = callback;
    }
}
