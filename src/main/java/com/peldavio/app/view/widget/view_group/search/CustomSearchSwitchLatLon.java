package com.peldavio.app.view.widget.view_group.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavio.app.view.widget.view.edittext.CustomDigitsInputFilter;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomSearchSwitchLatLonBinding;

/**
 * Builds a search bar with two modes: a single route field, or a latitude and longitude pair. It
 * reads the CustomSearch attributes for hint, text color and whether an empty route is allowed.
 * The switch icon flips the type field and the visibility of the two inputs. The search button
 * reads only the inputs of the current mode, checks them, and calls onSearch or onSearchLatLon. A
 * failed check shows a toast and does not call the callback.
 */
public class CustomSearchSwitchLatLon extends FrameLayout {
    /**
     * Mode state shared by the switch and search listeners. It starts as ROUTE.
     */
    private Type type = Type.ROUTE;
    private final LayoutCustomSearchSwitchLatLonBinding binding;
    private ISearchCallback callback;

    public interface ISearchCallback {
        default void onSearch(String input) {

        }

        default void onSearchLatLon(double lat, double lon) {

        }
    }

    public CustomSearchSwitchLatLon(@NonNull Context context) {
        this(context, null);
    }

    public CustomSearchSwitchLatLon(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchSwitchLatLon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSearch);
        String text = typedArray.getString(R.styleable.CustomSearch_custom_search_hint);
        int color = typedArray.getColor(R.styleable.CustomSearch_custom_search_et_color, Color.parseColor("#999999"));
        // Defaults to true, so an empty route is passed to onSearch unless the attribute turns
        // this off.
        boolean canEmpty = typedArray.getBoolean(R.styleable.CustomSearch_custom_search_can_empty, true);
        typedArray.recycle();

        View inflated = LayoutInflater.from(context).inflate(R.layout.layout_custom_search_switch_lat_lon, this, true);
        binding = LayoutCustomSearchSwitchLatLonBinding.bind(((ViewGroup) inflated).getChildAt(0));

        binding.etRoute.setTextColor(color);
        binding.etRoute.setHint(TextUtils.isEmpty(text) ? "请输入" : text);
        binding.etLon.setHint("搜索");

        // The same CustomDigitsInputFilter settings are used for both coordinate fields.
        binding.etLat.setFilters(new InputFilter[]{new CustomDigitsInputFilter(3, 6)});
        binding.etLon.setFilters(new InputFilter[]{new CustomDigitsInputFilter(3, 6)});

        // Each tap toggles between the two modes and shows only the input of the new mode.
        binding.ivSwitch.setOnClickListener(view -> {
            if (type == Type.ROUTE) {
                type = Type.LAT_LON;
                binding.llLatLon.setVisibility(View.VISIBLE);
                binding.etRoute.setVisibility(View.GONE);
            } else if (type == Type.LAT_LON) {
                type = Type.ROUTE;
                binding.etRoute.setVisibility(View.VISIBLE);
                binding.llLatLon.setVisibility(View.GONE);
            }
        });

        binding.btnSearch.setOnClickListener(view -> {
            if (type == Type.LAT_LON) {
                String lat = binding.etLat.getText().toString();
                String lon = binding.etLon.getText().toString();
                // Both coordinates must be non-empty, otherwise a toast is shown and no callback
                // is made.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                    Toast.makeText(context, "请输入经纬度", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The text is converted to doubles here.
                double latValue = Double.parseDouble(lat);
                double lonValue = Double.parseDouble(lon);
                if (null != callback) {
                    callback.onSearchLatLon(latValue, lonValue);
                }
            } else if (type == Type.ROUTE) {
                String route = binding.etRoute.getText().toString();
                // An empty route is rejected only when the can_empty attribute is false. The toast
                // then reuses the hint attribute text as its message.
                if (!canEmpty && TextUtils.isEmpty(route)) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (null != callback) {
                    callback.onSearch(route);
                }
            }
        });
    }

    public void showLayout(boolean show) {
        if (null == binding) {
            return;
        }

        binding.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCallback(ISearchCallback callback) {
        this.callback = callback;
    }

    enum Type {
        ROUTE, LAT_LON
    }
}
