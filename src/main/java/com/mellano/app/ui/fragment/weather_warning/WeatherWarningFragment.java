/*
 * Lists weather warnings for the user's area, filtered by warning type and severity. Each filter
 * is picked from a SingleWheel popup anchored on the fragment's root view. The severity choices
 * are fixed in initFragmentView, while the type choices arrive from getWeatherWaringTypeList in
 * onFirstResume; until that list has entries, tapping the type filter shows a toast instead of the
 * popup. Choosing a new value in either wheel stores its label and code, then calls getData(true).
 * getData sends both codes to MapModel, sorts the result with WeatherWaringComparator and shows
 * it, or shows an empty or failure state, with tap-to-retry on failure. The first load from
 * onFirstResume runs without the loading dialog.
 */
package com.mellano.app.ui.fragment.weather_warning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mellano.app.adapter.WeatherAdapter;
import com.mellano.app.comparator.WeatherWaringComparator;
import com.mellano.insurance.R;
import com.mellano.module_common.business_module.map.model.MapModel;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.entity.WeatherWaringType;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.BusinessFragment;
import com.mellano.safeproduction.databinding.FragWeatherWarnBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.wheel.widget.imp.SingleWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 天气预警
 *
 */
public class WeatherWarningFragment extends BusinessFragment implements View.OnClickListener {


    FragWeatherWarnBinding binding;
    /**
     * The root view, kept as the anchor for both popups; the onClick guards require it to be
     * non-null.
     */
    private View fatherView;
    private MapModel mapModel;
    /**
     * Captured once in initFragmentView. If it is null, getData returns without sending a request.
     */
    private UserInfo userInfo;

    private WeatherAdapter adapter;


    private SingleWheel typeSingleWheel;
    private SingleWheel severityColorSingleWheel;

    /**
     * Filled by the type request, with the "全部" entry inserted at index 0 after the loop.
     */
    private final List<WheelEntity> typeList = new ArrayList<>();


    /**
     * The selected type label is compared against new picks, and typeCode is what getData sends.
     * Both start empty, so the first request carries an empty type code.
     */
    String type = "", typeCode = "";
    /**
     * Same pairing for severity: the label guards against re-selection, and the code goes into the
     * request.
     */
    private String severityColor = "", severityColorCode = "";


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_weather_warn;
    }

    @Override
    protected void initFragmentView(View view, Bundle savedInstanceState) {
        binding = FragWeatherWarnBinding.bind(view);
        fatherView = view;

        userInfo = UserManager.getUserInfo();

        binding.typeTv.setText("预警种类");
        binding.severityColorTv.setText("预警级别");

        binding.typeLayout.setOnClickListener(this);
        binding.severityColorLayout.setOnClickListener(this);

        typeSingleWheel = new SingleWheel(mContext);
        typeSingleWheel.setWheelViewBaseData("选择预警种类");

        List<WheelEntity> severityColorList = new ArrayList<>();
        // Index 0 is "全部" with an empty code, so choosing it sends an empty severity code. The
        // other codes are the same four strings BannerWeatherFragment checks for its colours.
        severityColorList.add(0, new WheelEntity("全部", ""));
        severityColorList.add(1, new WheelEntity("蓝色", "Blue"));
        severityColorList.add(2, new WheelEntity("黄色", "Yellow"));
        severityColorList.add(3, new WheelEntity("橙色", "Orange"));
        severityColorList.add(4, new WheelEntity("红色", "Red"));
        severityColorSingleWheel = new SingleWheel(mContext);
        severityColorSingleWheel.setWheelViewBaseData("选择预警级别");
        severityColorSingleWheel.setWheelViewData(severityColorList, severityColor, new BasePopupWindow.IWheelCallBack() {
            @Override
            public void onSingleSuccess(String content, Object entity) {
                // Empty labels and re-picking the current label are ignored, so no duplicate
                // request is sent. For example, if "蓝色" is current, picking it again does nothing;
                // picking "红色" sets the code to "Red" and reloads with the dialog.
                if (!StringUtils.isEmpty(content) && !TextUtils.equals(content, severityColor)) {
                    severityColor = content;
                    // The entity passed to the callback is cast to String and used directly as the
                    // request code.
                    severityColorCode = (String) entity;
                    binding.severityColorTv.setText(content);
                    getData(true);
                }
            }
        });

        adapter = new WeatherAdapter(mContext);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        mapModel = new MapModel();
    }

    @Override
    protected void onFirstResume() {
        // The type list and the first warning list are requested together. A type picked later
        // triggers its own reload through the wheel callback.
        getWeatherWaringTypeList();
        getData(false);
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        if (v.getId() == R.id.type_layout) {
            if (mContext != null && fatherView != null && typeSingleWheel != null) {
                // The type list is empty until the type response arrives, or stays empty if that
                // response has no data; in either case a toast is shown instead of the popup.
                if (CollectionUtils.listHasValue(typeList)) {
                    typeSingleWheel.showPopupWindow(fatherView);
                } else {
                    toastInfo("预警种类暂无数据");
                }
            }
        } else if (v.getId() == R.id.severityColor_layout) {
            if (mContext != null && fatherView != null && severityColorSingleWheel != null) {
                severityColorSingleWheel.showPopupWindow(fatherView);
            }
        }
    }


    /**
     * 获取预警种类
     */
    private void getWeatherWaringTypeList() {
        mapModel.getWeatherWaringTypeList((data, msg) -> {
            if (CollectionUtils.listHasValue(data)) {
                for (WeatherWaringType weatherWaringType : data) {
                    // Null entries are skipped, and each remaining type becomes a wheel entry made
                    // of its typeName label and its type code.
                    if (weatherWaringType == null) {
                        continue;
                    }
                    WheelEntity wheelEntity =
                            new WheelEntity(weatherWaringType.getTypeName(), weatherWaringType.getType());
                    typeList.add(wheelEntity);
                }

                // "全部" is prepended only after the loop, so it stays at index 0. When the response
                // is empty, neither this entry nor the wheel data is set.
                typeList.add(0, new WheelEntity("全部", ""));
                // The type wheel gets its data and selection callback only here, so it has no
                // entries before the type response arrives.
                typeSingleWheel.setWheelViewData(typeList, type, new BasePopupWindow.IWheelCallBack() {
                    @Override
                    public void onSingleSuccess(String content, Object entity) {
                        if (!StringUtils.isEmpty(content) && !TextUtils.equals(content, type)) {
                            type = content;
                            typeCode = (String) entity;
                            binding.typeTv.setText(content);
                            getData(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取预警信息
     *
     * @param showLoading 是否显示加载对话框
     */
    final void getData(boolean showLoading) {
        // With no user info, nothing happens: no dialog, no request and no change to the views.
        if (userInfo == null) {
            return;
        }
        if (mapModel == null) {
            return;
        }
        // The dialog is shown only when showLoading is true, and the callback dismisses it under
        // the same flag, so every show is paired with a dismiss.
        if (showLoading) {
            showLoadingDialog();
        }

        // getAreaId(6) is passed as-is here, whereas the banner passes it through getAreaCityId
        // first.
        String areaId = userInfo.getAreaId(6);
        mapModel.getWeatherWaringList(areaId, "1", typeCode, severityColorCode,
                (data, msg) -> {
                    if (CollectionUtils.listHasValue(data)) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.loading.loadingLayout.setVisibility(View.GONE);
                        binding.empty.loadingEmptyLayout.setVisibility(View.GONE);

                        // The returned list is sorted in place before being handed to the adapter.
                        Collections.sort(data, new WeatherWaringComparator());
                        if (adapter != null) {
                            adapter.updateList(data);
                        }
                    } else {
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.loading.loadingLayout.setVisibility(View.GONE);
                        binding.empty.loadingEmptyLayout.setVisibility(View.VISIBLE);
                        // A non-empty msg is treated as a failure and shows the retry text;
                        // otherwise the list is simply empty.
                        binding.empty.loadingEmptyTextView.setText(!StringUtils.isEmpty(msg) ? "加载失败，点击重试" : "暂无数据");
                        // On failure, tapping the empty view retries with the dialog. In the
                        // no-data case the listener is set to null, so a retry listener from an
                        // earlier failure does not stay attached.
                        binding.empty.loadingEmptyLayout.setOnClickListener(!StringUtils.isEmpty(msg) ? v -> getData(true) : null);
                    }

                    // This runs after both branches, so the dialog is closed whether or not data
                    // arrived.
                    if (showLoading) {
                        disLoadingDialog();
                    }
                });
    }
}
