/*
 * Takes a coordinate pair as "lat,lon". setInputText splits on the comma into the latitude and
 * longitude fields, and getInputText joins them back, returning "" unless both are filled. Each
 * field gets a digits filter and a coordinate filter, with bounds 0 and 90 for latitude and 0 and
 * 180 for longitude. An edit in either field reports the combined string to the optional listener.
 * getLat and getLon parse each field on its own for numeric use.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutCommonInputLatLonBinding;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.view.widget.view.edittext.CustomDigitsInputFilter;
import com.peldavio.app.view.widget.view.edittext.CustomLatLonInputFilter;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;

/**
 * 输入经纬度
 */
public class CommonInputLatLon extends FrameLayout implements ICommonInputView {

    private final LayoutCommonInputLatLonBinding binding;

    public CommonInputLatLon(@NonNull Context context) {
        this(context, null);
    }

    public CommonInputLatLon(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputLatLon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonInputLatLon);

        // WRAP_CONTENT when unset, otherwise a width in pixels for the title.
        int titleWidth = array.getDimensionPixelSize(R.styleable.CommonInputLatLon_cill_title_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int titleGravity = array.getInt(R.styleable.CommonInputLatLon_cill_title_gravity, 0);

        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.layout_common_input_lat_lon, this, true);

        binding = LayoutCommonInputLatLonBinding.bind(parent.getChildAt(0));

        ViewUtils.setWidth(binding.tvTitle, titleWidth);

        int gravity = Gravity.START;
        // Maps 0, 1 and 2 to start, center and end; any other value keeps START, and vertical
        // centring is always added.
        switch (titleGravity) {
            case 0:
                gravity = Gravity.START;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.END;
                break;
        }

        gravity = gravity | Gravity.CENTER_VERTICAL;
        binding.tvTitle.setGravity(gravity);

        // Both watchers send the combined string, so the listener gets "" while the other field is
        // still empty.
        binding.etLat.addTextChangedListener(new EditTextTextWatcher(s -> {
            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(getInputText());
            }
        }));

        binding.etLon.addTextChangedListener(new EditTextTextWatcher(s -> {
            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(getInputText());
            }
        }));

        // setFilters replaces any filters set on these fields in the layout.
        binding.etLat.setFilters(new InputFilter[] {
                new CustomDigitsInputFilter(3, 6),
                new CustomLatLonInputFilter(0, 90)
        });

        binding.etLon.setFilters(new InputFilter[] {
                new CustomDigitsInputFilter(3, 6),
                new CustomLatLonInputFilter(0, 180)
        });

    }

    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public double getLat() {
        // Each field is parsed on its own, so one can be read while the other is empty.
        return StringUtils.getDoubleByString(binding.etLat.getText().toString());
    }

    public double getLon() {
        return StringUtils.getDoubleByString(binding.etLon.getText().toString());
    }

    @Override
    public void setInputText(String text) {
        // text must be non-null. "30.5,120.1" fills both fields, while "30.5", "30.5," or "1,2,3"
        // gives a count other than 2 and clears both.
        String[] split = text.split(",");
        if (split.length != 2) {
            binding.etLat.setText("");
            binding.etLon.setText("");
            return;
        }

        binding.etLat.setText(StringUtils.replaceNullZero(split[0]));
        binding.etLon.setText(StringUtils.replaceNullZero(split[1]));

        // Puts each field's cursor after its last character.
        binding.etLat.setSelection(binding.etLat.getText().length());
        binding.etLon.setSelection(binding.etLon.getText().length());

    }

    @Override
    public String getInputText() {
        String lat = binding.etLat.getText().toString();
        String lon = binding.etLon.getText().toString();

        // A half-filled pair reads as no value, e.g. lat "30" with an empty lon returns "".
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return "";
        }

        return lat + "," + lon;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        binding.etLat.setEnabled(enabled);
        binding.etLon.setEnabled(enabled);
    }

    @Override
    public String getHint() {
        // Returns a fixed prompt that no attribute can change.
        return "请输入经纬度";
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
