/*
 * Bottom popup with three linked wheels for picking a province, one of its cities and one of that
 * city's counties from a CityEntity list, then reporting names and codes to an IWheelCallBack.
 * setWheelViewData first resets the selection to the first entries, then applies optional preset
 * names in province, city, county order, then builds the adapters. Each wheel's change listener
 * rebuilds the wheels below it. Listeners and callBack share the selection fields (wheel
 * positions, current names, codes). The sure button reports all three levels, while the province
 * and city select areas report after a 300 ms delay that a second tap cancels.
 */
package com.peldavio.app.wheel.widget.imp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.CityEntity;
import com.peldavio.app.wheel.widget.imp.entity.CityResult;
import com.peldavio.app.wheel.widget.inner.adapter.impl.CalendarTextAdapter;
import com.gallaria.widget.R;
import com.gallaria.widget.databinding.LayoutCityWheelBinding;

import java.util.ArrayList;
import java.util.List;

public class CityWheel extends BasePopupWindow {
    private CalendarTextAdapter mProvinceAdapter;
    private CalendarTextAdapter mCityAdapter;
    private CalendarTextAdapter mCountyAdapter;
    private LayoutCityWheelBinding binding;
    /**
     * Wheel indices into mProvinceList, mCityList and mCountryList; each new data set resets them
     * to 0.
     */
    private int mProvincePosition = 0;
    private int mCityPosition = 0;
    private int mCountyPosition = 0;
    /**
     * Current name per level; the county name is null when the chosen city has no counties.
     */
    private String mCurProvinceName;
    private String mCurCityName;
    private String mCurCountyName;
    /**
     * Codes looked up from the current names; callBack looks up all three again before reporting.
     */
    private String mCurProvinceCode;
    private String mCurCityCode;
    private String mCurCountyCode;
    /**
     * Records which control asked for the report: ONE from the province area, TWO from the city
     * area, THREE from the sure button. It is passed to the builders of result, result code and
     * area level.
     */
    private CallBackEnum callBackEnum = CallBackEnum.THREE;

    public enum CallBackEnum {
        ONE, TWO, THREE
    }

    private ArrayList<String> mProvinceList;
    private ArrayList<String> mCityList;
    private ArrayList<String> mCountryList;
    private List<CityEntity> mList;
    /**
     * Held in one field so removeCallbacks gets the same Runnable instance that postDelayed
     * queued; a fresh method reference would not match it.
     */
    private final Runnable mDelayedCallBack = this::callBack;

    public CityWheel(Activity activity, IWheelCallBack callBack) {
        // Passes canDis as true and the bottom animation.
        this(activity, true, AnimType.BOTTOM, callBack);
    }

    public CityWheel(Activity activity, boolean canDis, BasePopupWindow.AnimType animType, IWheelCallBack callBack) {
        super(activity, canDis, animType);
        mCallBack = callBack;
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.layout_city_wheel;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View contentView) {
        binding = LayoutCityWheelBinding.bind(contentView);
        // Cancel acts only when a callback is set; the popup closes itself unless mDealWithCancel
        // is set, which leaves dismissal to the caller.
        binding.top.cancelTextView.setOnClickListener(v -> {
            if (mCallBack != null) {
                if (!mDealWithCancel) dismissPopupWindow();
                mCallBack.onCancel();
            }
        });
        binding.top.sureTextView.setOnClickListener(v -> {
            // Forces a three-level report even if a select area was marked, and clears both marks;
            // callBack also drops any pending delayed report, so a select tap followed by sure
            // within 300 ms reports once, as THREE.
            callBackEnum = CallBackEnum.THREE;
            binding.provinceSelectLayout.setSelected(false);
            binding.citySelectLayout.setSelected(false);

            callBack();
        });
    }

    /**
     * 设置字体颜色
     */
    public void setTopColor(int cancel, int title, int sure) {
        // binding stays null until initPopupWindowView runs, so this and the other setters are
        // ignored before then.
        if (binding == null) return;
        binding.top.cancelTextView.setTextColor(cancel);
        binding.top.titleTextView.setTextColor(title);
        binding.top.sureTextView.setTextColor(sure);
    }

    /**
     * 设置UI基本数据
     */
    public void setWheelViewBaseData(String title) {
        // Uses the default cancel and confirm texts and hides both select areas, so only the sure
        // button can report.
        setWheelViewBaseData("取消", title, "确定", false, false);
    }

    public void setWheelViewBaseData(String title, boolean isProvinceShow, boolean isCityShow) {
        setWheelViewBaseData("取消", title, "确定", isProvinceShow, isCityShow);
    }

    public void setWheelViewBaseData(String cancel, String title, String sure, boolean isProvinceShow, boolean isCityShow) {
        if (binding == null) return;
        binding.top.cancelTextView.setText(cancel);
        binding.top.titleTextView.setText(title);
        binding.top.sureTextView.setText(sure);

        binding.provinceSelectLayout.setVisibility(isProvinceShow ? View.VISIBLE : View.GONE);
        binding.citySelectLayout.setVisibility(isCityShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置城市滚轮初始出数据
     */
    public void setWheelViewData(List<CityEntity> cityEntityList, int item_size) {
        // Empty strings mean no preset, so every wheel starts at its first item.
        setWheelViewData(cityEntityList, "", "", "", item_size);
    }

    public void setWheelViewData(List<CityEntity> cityEntityList, String provinceValue, String cityValue, String countryValue, int item_size) {
        // A null or empty list returns at once and leaves all earlier state and wheels as they
        // were.
        if (cityEntityList == null || cityEntityList.size() == 0) {
            return;
        }
        mList = cityEntityList;
        // Reset before the presets, since the setters below only change positions whose preset
        // name is given.
        mProvincePosition = 0;
        mCityPosition = 0;
        mCountyPosition = 0;
        //所有省
        mProvinceList = getProvinceList(mList);
        //默认显示的市
        mCityList = getCityList(mList, 0);
        //默认显示的县
        mCountryList = getCountryList(mList, 0, 0);

        if (mProvinceList != null && mProvinceList.size() > 0) {
            //设置默认省名称
            mCurProvinceName = mProvinceList.get(0);
            //设置默认省编码
            mCurProvinceCode = getProvinceId(mList, mCurProvinceName);
        }
        if (mCityList != null && mCityList.size() > 0) {
            //设置默认市名称
            mCurCityName = mCityList.get(0);
            //设置默认市编码
            mCurCityCode = getCityId(mList, 0, mCurCityName);
        }
        if (mCountryList != null && mCountryList.size() > 0) {
            //设置默认县名称
            mCurCountyName = mCountryList.get(0);
            //设置默认县编码
            mCurCountyCode = getCountryId(mList, 0, 0, mCurCountyName);
        }
        //设置省
        setProvinceValue(provinceValue);
        //设置市
        setCityValue(cityValue);
        //设置县
        setCountryValue(countryValue);
        setWheelViewData(item_size);
    }

    private void setProvinceValue(String provinceValue) {
        // Both an empty string and the literal string null count as no preset.
        if (!TextUtils.isEmpty(provinceValue) && !"null".equals(provinceValue)) {
            if (mProvinceList != null && mProvinceList.size() != 0) {
                //设置省滚轮
                mProvincePosition = mProvinceList.indexOf(provinceValue);
                if (mProvincePosition < 0) {
                    mProvincePosition = 0;
                }
                if (mProvincePosition >= mProvinceList.size()) {
                    mProvincePosition = mProvinceList.size() - 1;
                }
                mCurProvinceName = mProvinceList.get(mProvincePosition);
                //编码
                mCurProvinceCode = getProvinceId(mList, mCurProvinceName);
                //显示的市
                int provincePosition = getProvincePosition(mList, mCurProvinceName);
                // The new province's cities come from the mList entry matched by name.
                mCityList = getCityList(mList, provincePosition);
                // Until a city or county value says otherwise, both follow the new province's first
                // city, as its wheels show.
                mCurCityName = mCityList.isEmpty() ? null : mCityList.get(0);
                mCountryList = getCountryList(mList, provincePosition, 0);
                mCurCountyName = mCountryList.isEmpty() ? null : mCountryList.get(0);
            }
        }
    }

    private void setCityValue(String cityValue) {
        if (!TextUtils.isEmpty(cityValue) && !"null".equals(cityValue)) {
            if (mCityList != null && mCityList.size() != 0) {
                // An unknown city name falls back to the first city of the current province, as
                // with provinces.
                mCityPosition = mCityList.indexOf(cityValue);
                if (mCityPosition < 0) {
                    mCityPosition = 0;
                }
                if (mCityPosition >= mCityList.size()) {
                    mCityPosition = mCityList.size() - 1;
                }
                // The fields mProvincePosition and mCityPosition keep the wheel indices; these
                // locals hold indices in mList found by name.
                int provincePosition = getProvincePosition(mList, mCurProvinceName);
                mCurCityName = mCityList.get(mCityPosition);
                //编码
                mCurCityCode = getCityId(mList, provincePosition, mCurCityName);
                //显示的县
                int cityPosition = getCityPosition(mList, provincePosition, mCurCityName);
                mCountryList = getCountryList(mList, provincePosition, cityPosition);
                // Until a county value says otherwise, the county is the new city's first, as its
                // wheel shows.
                mCurCountyName = mCountryList.isEmpty() ? null : mCountryList.get(0);
            }
        }
    }

    private void setCountryValue(String countryValue) {
        if (!TextUtils.isEmpty(countryValue) && !"null".equals(countryValue)) {
            if (mCountryList != null && mCountryList.size() != 0) {
                // An unknown county name falls back to the first county of the current city.
                mCountyPosition = mCountryList.indexOf(countryValue);
                if (mCountyPosition < 0) {
                    mCountyPosition = 0;
                }
                if (mCountyPosition >= mCountryList.size()) {
                    mCountyPosition = mCountryList.size() - 1;
                }
                // Province and city are found by the current names, which the earlier setters have
                // already updated.
                int provincePosition = getProvincePosition(mList, mCurProvinceName);
                int cityPosition = getCityPosition(mList, provincePosition, mCurCityName);
                mCurCountyName = mCountryList.get(mCountyPosition);
                //编码
                mCurCountyCode = getCountryId(mList, provincePosition, cityPosition, mCurCountyName);
            }
        }
    }

    /**
     * Needs the activity, the bound views and non-empty data, province and city lists; an empty
     * county list only hides the county column.
     */
    private void setWheelViewData(int item_size) {
        if (mActivity == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        if (mList == null || mList.size() == 0) {
            return;
        }
        if (mProvinceList == null || mProvinceList.size() == 0) {
            return;
        }
        if (mCityList == null || mCityList.size() == 0) {
            return;
        }
        if (mCountryList == null || mCountryList.size() == 0) {
            binding.countyLayout.setVisibility(View.GONE);
        } else {
            binding.countyLayout.setVisibility(View.VISIBLE);
        }
        //初始化省
        mProvinceAdapter = new CalendarTextAdapter(mActivity.get(), mProvinceList, mProvincePosition, mSelectColor, mUnSelectColor);
        binding.provinceWheelView.setVisibleItems(item_size);
        binding.provinceWheelView.setViewAdapter(mProvinceAdapter);
        binding.provinceWheelView.setCurrentItem(mProvincePosition);
        // A province change rebuilds the city and county wheels at index 0 and clears both select
        // marks, so the lower levels always belong to the province shown.
        binding.provinceWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            mProvincePosition = wheel.getCurrentItem();
            //获取省名称
            mCurProvinceName = (String) mProvinceAdapter.getItemText(wheel.getCurrentItem());
            binding.provinceSelectLayout.setSelected(false);


            int provincePosition = getProvincePosition(mList, mCurProvinceName);
            mCityList = getCityList(mList, provincePosition);
            mCityAdapter = new CalendarTextAdapter(mActivity.get(), mCityList, 0, mSelectColor, mUnSelectColor);
            binding.cityWheelView.setViewAdapter(mCityAdapter);
            binding.cityWheelView.setCurrentItem(0);
            if (mCityList != null && mCityList.size() > 0) {
                mCurCityName = mCityList.get(0);
                mCityPosition = 0;
            }

            binding.citySelectLayout.setSelected(false);
            // The county list is found through the city matched by name under the new province.
            int cityPosition = getCityPosition(mList, provincePosition, mCurCityName);
            mCountryList = getCountryList(mList, provincePosition, cityPosition);
            mCountyAdapter = new CalendarTextAdapter(mActivity.get(), mCountryList, 0, mSelectColor, mUnSelectColor);
            binding.countyWheelView.setViewAdapter(mCountyAdapter);
            binding.countyWheelView.setCurrentItem(0);
            if (mCountryList != null && mCountryList.size() > 0) {
                mCurCountyName = mCountryList.get(0);
                mCountyPosition = 0;
            } else {
                mCurCountyName = null;
                mCountyPosition = 0;
            }
            binding.countyLayout.setVisibility(mCountryList == null || mCountryList.isEmpty() ? View.GONE : View.VISIBLE);
        });
        // On every scroll step, the current item's text, both colors and this adapter go to
        // setTextviewSize.
        binding.provinceWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mProvinceAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mProvinceAdapter);
        });
        // A first tap marks a province-only pick and reports it 300 ms later; a second tap clears
        // the mark and the pending report.
        binding.provinceSelectLayout.setOnClickListener(v -> {
            if (binding.provinceSelectLayout.isSelected()) {
                binding.provinceSelectLayout.setSelected(false);
                binding.provinceSelectLayout.removeCallbacks(mDelayedCallBack);
            } else {
                callBackEnum = CallBackEnum.ONE;
                binding.provinceSelectLayout.setSelected(true);
                binding.provinceSelectLayout.postDelayed(mDelayedCallBack, 300L);
            }
        });

        // The city wheel starts at mCityPosition, which setCityValue may have moved from 0.
        mCityAdapter = new CalendarTextAdapter(mActivity.get(), mCityList, mCityPosition, mSelectColor, mUnSelectColor);
        binding.cityWheelView.setVisibleItems(item_size);
        binding.cityWheelView.setViewAdapter(mCityAdapter);
        binding.cityWheelView.setCurrentItem(mCityPosition);
        // A city change rebuilds only the county wheel; the province stays as it is.
        binding.cityWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            mCityPosition = wheel.getCurrentItem();
            mCurCityName = (String) mCityAdapter.getItemText(wheel.getCurrentItem());
            binding.citySelectLayout.setSelected(false);


            int provincePosition = getProvincePosition(mList, mCurProvinceName);
            int cityPosition = getCityPosition(mList, provincePosition, mCurCityName);
            mCountryList = getCountryList(mList, provincePosition, cityPosition);
            mCountyAdapter = new CalendarTextAdapter(mActivity.get(), mCountryList, 0, mSelectColor, mUnSelectColor);
            binding.countyWheelView.setViewAdapter(mCountyAdapter);
            binding.countyWheelView.setCurrentItem(0);
            if (mCountryList != null && mCountryList.size() > 0) {
                mCurCountyName = mCountryList.get(0);
                mCountyPosition = 0;
            } else {
                mCurCountyName = null;
                mCountyPosition = 0;
            }
            binding.countyLayout.setVisibility(mCountryList == null || mCountryList.isEmpty() ? View.GONE : View.VISIBLE);
        });

        binding.cityWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mCityAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mCityAdapter);
        });
        // Same toggle as the province area, but the delayed report is marked TWO.
        binding.citySelectLayout.setOnClickListener(v -> {
            if (binding.citySelectLayout.isSelected()) {
                binding.citySelectLayout.setSelected(false);
                binding.citySelectLayout.removeCallbacks(mDelayedCallBack);
            } else {

                callBackEnum = CallBackEnum.TWO;
                binding.citySelectLayout.setSelected(true);
                binding.citySelectLayout.postDelayed(mDelayedCallBack, 300L);
            }
        });

        // Built even for an empty county list; the column was hidden above in that case.
        mCountyAdapter = new CalendarTextAdapter(mActivity.get(), mCountryList, mCountyPosition, mSelectColor, mUnSelectColor);
        binding.countyWheelView.setVisibleItems(item_size);
        binding.countyWheelView.setViewAdapter(mCountyAdapter);
        binding.countyWheelView.setCurrentItem(mCountyPosition);
        // A county change only updates the selection, since no wheel depends on it.
        binding.countyWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            mCountyPosition = wheel.getCurrentItem();
            mCurCountyName = (String) mCountyAdapter.getItemText(wheel.getCurrentItem());

        });

        binding.countyWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mCountyAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mCountyAdapter);
        });
    }


    /**
     * Runs from the sure button or from the delayed select Runnable. Removing both pending posts
     * first means one pick reports once even if another trigger was queued.
     */
    private void callBack() {
        binding.provinceSelectLayout.removeCallbacks(mDelayedCallBack);
        binding.citySelectLayout.removeCallbacks(mDelayedCallBack);
        if (mCallBack != null) {
            //获取省编码
            mCurProvinceCode = getProvinceId(mList, mCurProvinceName);
            //获取城市编码
            mCurCityCode = getCityId(mList, mProvincePosition, mCurCityName);
            //获取县编码
            mCurCountyCode = getCountryId(mList, mProvincePosition, mCityPosition, mCurCountyName);
            CityResult cityResult = new CityResult();
            // Each name and code goes through its helper before it goes out; a null county name
            // from a city without counties goes to replaceNullBlank as well.
            cityResult.provinceName = replaceNullBlank(mCurProvinceName);
            cityResult.provinceCode = patchingCityCode(mCurProvinceCode);
            cityResult.cityName = replaceNullBlank(mCurCityName);
            cityResult.cityCode = patchingCityCode(mCurCityCode);
            cityResult.countyName = replaceNullBlank(mCurCountyName);
            cityResult.countyCode = patchingCityCode(mCurCountyCode);

            // The combined text, combined code and area level depend on callBackEnum, so a
            // province-area report differs from a sure report with the same wheels.
            cityResult.result = getProvinceCityCountry(mCurProvinceName, mCurCityName, mCurCountyName, callBackEnum);
            cityResult.resultCode = getProvinceCityCountryCode(mCurProvinceCode, mCurCityCode, mCurCountyCode, callBackEnum);

            cityResult.areaLevel = getAreaLevel(callBackEnum);

            mCallBack.onCitySuccess(cityResult);
        }
        // Dismisses even when no callback is set.
        dismissPopupWindow();
    }

}
