/*
 * A form row takes one coordinate pair in two text fields, longitude then latitude, and exchanges
 * it with callers as a single "lon,lat" string. setInputText splits such a string into the fields
 * and getInputText joins them back, giving "" unless both are filled; getLon and getLat parse each
 * field to a double. Both fields' watchers send the joined text to an optional listener, while the
 * shared monitor flag mutes them during setInputText's own setText calls and turns itself back on
 * after a delay. As in the option form, the star's visibility is what isNeedCheck reports.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormLatLonBinding;

/*
 * @类描述:经纬度组件
 */
public class CustomFormLatLon extends FrameLayout implements ICustomForm {

    private final LayoutCustomFormLatLonBinding binding;
    private final boolean start;
    private String hint;
    /**
     * While this is null the watchers do nothing, and they do not reset monitor either.
     */
    private OnTextChangedListener onTextChangedListener;

    /**
     * Shared by both watchers: true lets changes reach the listener, false mutes them until a
     * delayed task sets it back to true.
     */
    private boolean monitor = true;

    public CustomFormLatLon(Context context) {
        this(context, null);
    }

    public CustomFormLatLon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormLatLon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = typedArray.getString(R.styleable.CustomForm_custom_form_title);
        // Stored straight in the field; an empty value is replaced with a default below.
        hint = typedArray.getString(R.styleable.CustomForm_custom_form_hint);
        start = typedArray.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        boolean isDefaultNoInput = typedArray.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        typedArray.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_custom_form_lat_lon, this, true);
        binding = LayoutCustomFormLatLonBinding.bind(v.getChildAt(0));
        // An absent or empty title or hint gets a built-in default before it is shown.
        if (TextUtils.isEmpty(title)) {
            title = "经纬度";
        }
        if (TextUtils.isEmpty(hint)) {
            hint = "请输入经纬度";
        }
        setTitle(title);
        setStart(start);
        if (isDefaultNoInput) {
            setEnabled(false);
        }
        // Each watcher sends the joined text of both fields, not only its own; while muted, every
        // change also posts its own delayed reset on top of the one setInputText posts.
        binding.etInputLon.addTextChangedListener(new EditTextTextWatcher(temp -> {
            if (null != onTextChangedListener) {
                if (monitor) {
                    onTextChangedListener.onTextChanged(getInputText());
                } else {
                    binding.etInputLon.postDelayed(() -> monitor = true, 300);
                }
            }
        }));
        binding.etInputLat.addTextChangedListener(new EditTextTextWatcher(temp -> {
            if (null != onTextChangedListener) {
                if (monitor) {
                    onTextChangedListener.onTextChanged(getInputText());
                } else {
                    binding.etInputLat.postDelayed(() -> monitor = true, 300);
                }
            }
        }));
    }

    public void setInputText(String text) {
        if (null == binding) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            // Suppresses the listener for the programmatic setText calls below. Monitoring
            // resumes 300 ms later, also when no listener is set. Empty text leaves monitor
            // untouched, so clearing still notifies.
            monitor = false;
            // getLatLon always returns two elements, the split pair or two empty strings:
            // "116.39,39.9" gives lon "116.39" and lat "39.9".
            String[] loc = getLatLon(text);
            if (loc.length == 2) {
                binding.etInputLon.setText(loc[0]);
                binding.etInputLat.setText(loc[1]);
            } else {
                binding.etInputLon.setText("");
                binding.etInputLat.setText("");
            }
            binding.etInputLon.postDelayed(() -> monitor = true, 300);
        } else {
            // Each of the two setText calls fires one watcher, so a listener receives "" twice.
            binding.etInputLon.setText("");
            binding.etInputLat.setText("");
        }
    }

    /**
     * Joins with a comma only when both fields are non-empty: lon "116.4" with an empty lat gives
     * "", so a listener sees "" until both are filled.
     */
    private String getInputText() {
        if (null == binding) {
            return "";
        }
        String lon = binding.etInputLon.getText().toString();
        String lat = binding.etInputLat.getText().toString();
        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
            return "";
        }
        return lon + "," + lat;
    }

    /**
     * Returns 0 for an empty or unparseable field, so a real 0 and missing input look the same to
     * the caller.
     */
    public double getLon() {
        if (null == binding) {
            return 0;
        }
        String lon = binding.etInputLon.getText().toString();
        return getDoubleByString(lon);
    }

    public double getLat() {
        if (null == binding) {
            return 0;
        }
        String lat = binding.etInputLat.getText().toString();
        return getDoubleByString(lat);
    }

    public void setTitle(String title) {
        if (null == binding) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    private void setStart(boolean showStart) {
        if (null == binding) {
            return;
        }
        binding.tvStart.setVisibility(showStart ? VISIBLE : GONE);
    }

    /**
     * Accepts only text that splits into exactly two parts: "116.4,39.9" passes, "1,2,3" fails,
     * and "116.4," fails because String.split drops the trailing empty string. The parts are not
     * trimmed or checked as numbers here.
     */
    private String[] getLatLon(String lon_lat) {
        String[] FAIL = new String[]{"", ""};
        if (TextUtils.isEmpty(lon_lat)) {
            return FAIL;
        }
        String[] split = lon_lat.split(",");
        if (split.length == 2) {
            return split;
        }
        return FAIL;
    }

    /**
     * 设置是否可用
     *
     * @param b 是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The star shows only when enabled and configured, and both input fields follow the
        // enabled flag.
        super.setEnabled(enabled);
        setStart(enabled && start);
        if (null == binding) {
            return;
        }
        binding.etInputLon.setEnabled(enabled);
        binding.etInputLat.setEnabled(enabled);
    }

    @Override
    public boolean isNeedCheck() {
        if (null == binding) {
            return false;
        }
        // The star's visibility is the required flag, so a disabled form is not checked.
        return binding.tvStart.getVisibility() == VISIBLE;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setContent(String content) {
        setInputText(content);
    }

    @Override
    public String getContent() {
        return getInputText();
    }

    @Override
    public void clearContent() {
        setInputText("");
    }

    /**
     * Replacing the listener or setting null takes effect on the next text change.
     */
    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    /**
     * Empty text or text that fails isNum gives 0, and so does a parse failure after isNum passes,
     * which also prints the stack trace.
     */
    private double getDoubleByString(String string) {
        if (!TextUtils.isEmpty(string)) {
            if (isNum(string)) {
                double dou;
                try {
                    dou = Double.parseDouble(string);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    dou = 0;
                }
                return dou;
            }
        }
        return 0;
    }

    /**
     * 判断一个字符串中的字符是不是全部是数字或小数点（可带前导负号）
     */
    private boolean isNum(String str) {
        // An optional leading minus, then only digits and '.', so "-77.03" passes while a plus
        // sign, space or letter gives 0. "1.2.3" passes this check, but parseDouble throws and the
        // value becomes 0.
        return str.matches("^-?[0.0-9.0]+$");
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
