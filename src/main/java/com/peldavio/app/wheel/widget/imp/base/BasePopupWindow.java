/*
 * Base class for the wheel-picker popups: it builds a full-width bottom popup from a layout given
 * by the subclass, dims the host activity while it shows, and restores it on dismiss. It also
 * offers helpers that subclasses use to fill the wheels: year, month, day, hour and minute lists
 * as zero-padded strings, and province, city and district names, ids and positions from a
 * CityEntity tree. Subclasses supply getPopupWindowLayout and initPopupWindowView, both called
 * during construction. They report the picked values through IWheelCallBack. The activity is held
 * only weakly, so every show, dismiss and dim step checks first that it is still alive.
 */
package com.peldavio.app.wheel.widget.imp.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldavio.app.wheel.widget.imp.CityWheel;
import com.peldavio.app.wheel.widget.imp.entity.CityEntity;
import com.peldavio.app.wheel.widget.imp.entity.CityResult;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;
import com.peldavio.app.wheel.widget.inner.adapter.impl.CalendarTextAdapter;
import com.gallaria.widget.R;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BasePopupWindow extends PopupWindow {
    /**
     * Held weakly so an open popup does not keep a finished activity in memory; each use calls
     * get() and checks the result.
     */
    protected final WeakReference<Activity> mActivity;
    protected IWheelCallBack mCallBack;
    /**
     * Set through setDealWithCancel; protected so subclasses can read it.
     */
    protected boolean mDealWithCancel = false;
    /**
     * Defaults for the selected text color, unselected text color and selected background;
     * setTextViewColor replaces all three at once.
     */
    protected int mSelectColor = Color.parseColor("#4590E7");
    protected int mUnSelectColor = Color.parseColor("#A0A0A0");
    protected int mSelectBg = Color.parseColor("#F0F0F0");

    public BasePopupWindow(Activity context, boolean isBgTouchDismiss) {
        this(context, isBgTouchDismiss, AnimType.NONE);
    }

    /**
     * getPopupWindowLayout and initPopupWindowView run inside this constructor, before any
     * subclass constructor body, so subclass implementations cannot rely on their own instance
     * fields being set yet.
     */
    public BasePopupWindow(Activity context, boolean isBgTouchDismiss, AnimType animType) {
        super(context);
        mActivity = new WeakReference<>(context);
        View v = View.inflate(context, getPopupWindowLayout(), null);
        initPopupWindow(v, context, isBgTouchDismiss, animType);
    }

    /**
     * A null view or activity leaves the popup without content, listener or settings.
     */
    private void initPopupWindow(View v, Activity context, boolean isBgTouchDismiss, AnimType animType) {
        if (v == null || context == null) {
            return;
        }
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only BOTTOM sets an animation style; NONE keeps the window's default.
        if (animType == AnimType.BOTTOM) {
            setAnimationStyle(R.style.wheel_popup_bottom_anim);
        }
        setBackgroundDrawable(new BitmapDrawable());
        // 设置点击popupWindow外屏幕是否会自动消失
        // 设置点击菜单以外其他地方菜单消失
        // 设置菜单能够获取焦点
        setFocusable(isBgTouchDismiss);
        // 设置允许在外点击消失
        setOutsideTouchable(isBgTouchDismiss);
        // 设置弹窗消失监听
        setOnDismissListener(() -> {
            dismissPopupWindow();
            // 设置背景颜色变化
            setBackgroundAlpha(context, 1.0f);
        });
        // Input is allowed and the window resizes for the soft keyboard, so the popup can get
        // keyboard input when that is needed.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs last, after the content view and window settings are in place.
        initPopupWindowView(context, v);
    }

    /**
     * Shows the popup and dims the activity behind it.
     */
    public void showPopupWindow(View divider) {
        showPopupWindow(divider, true);
    }

    /**
     * Anchors at the bottom centre of the window that holds divider, with zero offset. A null
     * divider or a dead activity shows nothing. The 0.5 dim is applied only once the popup is
     * shown, and the dismiss listener undoes it.
     */
    public void showPopupWindow(View divider, boolean isChangeAlpha) {
        if (mActivity == null) {
            return;
        }
        Activity context = mActivity.get();
        if (!isActivityIsAlive(context)) {
            return;
        }
        if (divider != null) {
            showAtLocation(divider, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            if (isChangeAlpha) {
                // 设置背景颜色变化
                setBackgroundAlpha(context, 0.5f);
            }
        }
    }

    /**
     * Layout resource inflated as the popup's content; called from the constructor.
     */
    protected abstract int getPopupWindowLayout();

    /**
     * Empty hook that subclasses override; dismissPopupWindow calls it once per dismiss.
     */
    protected void onPopupWindowDismiss() {
    }

    /**
     * Safe to call whether or not the popup is showing: a showing popup is closed through
     * dismiss(), otherwise only the hook runs.
     */
    public void dismissPopupWindow() {
        if (mActivity == null) {
            return;
        }
        Activity context = mActivity.get();
        // A showing window is only dismissed here: dismiss() calls the dismiss listener, which
        // comes back here and runs the hook once.
        if (context != null && !context.isDestroyed() && isShowing()) {
            dismiss();
            return;
        }
        // Also runs when the activity is gone and dismiss() was skipped, so subclasses still get
        // the hook.
        onPopupWindowDismiss();
    }


    /**
     * Called once during construction with the inflated view, to find and set up the wheels.
     */
    protected abstract void initPopupWindowView(Activity context, View v);

    /**
     * Gives the item whose text equals curItemText the 14 dimension size and selColor, and every
     * other item the 12 dimension size and unSelColor. Sizes are read from resources in pixels and
     * applied as COMPLEX_UNIT_PX, so no second scaling happens. Every view in the adapter's list
     * is cast to TextView.
     */
    public void setTextviewSize(Context context, String curItemText, int selColor, int unSelColor, CalendarTextAdapter adapter) {
        if (context == null || TextUtils.isEmpty(curItemText)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        ArrayList<View> arrayList = adapter.getTextViews();
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView currentItem = (TextView) arrayList.get(i);
            if (currentItem == null) {
                continue;
            }
            // Matching is by exact text, so if several items share the text, every one of them is
            // styled as selected.
            if (curItemText.equals(currentItem.getText().toString())) {
                currentItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.wheel_text_dp_14));
                currentItem.setTextColor(selColor);
            } else {
                currentItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.wheel_text_dp_12));
                currentItem.setTextColor(unSelColor);
            }
        }
    }

    public void setTextViewColor(int selColor, int selBg, int unSelColor) {
        this.mSelectColor = selColor;
        this.mSelectBg = selBg;
        this.mUnSelectColor = unSelColor;
    }

    public void setDealWithCancel(boolean isDealWithCancel) {
        mDealWithCancel = isDealWithCancel;
    }

    /**
     * Every method has an empty default body, so a listener overrides only the results its wheel
     * produces.
     */
    public interface IWheelCallBack {
        default void onSingleSuccess(String key, Object value) {
        }

        default void onDoubleSuccess(String leftKey, Object leftValue, String rightKey, Object rightValue) {
        }

        default void onDateStr(String dateStr) {
        }

        default void onDateYMD(String year, String month, String day, String date) {
        }

        default void onDateYMDH(String year, String month, String day, String hour, String date) {
        }

        default void onDateYMDHM(String year, String month, String day, String hour, String minute, String date) {
        }

        default void onDateYMDHMS(String year, String month, String day, String hour, String minute, String second, String date) {
        }

        default void onCitySuccess(CityResult city) {
        }

        default void onCancel() {

        }
    }

    /**
     * Returns the tag of the first entry whose title equals curStr. Null entries are skipped.
     * Returns null when nothing matches or the input is empty.
     */
    public Object getObjectByString(List<WheelEntity> list, String curStr) {
        if (list == null || list.size() <= 0 || TextUtils.isEmpty(curStr)) {
            return null;
        }
        Object object = null;
        for (WheelEntity wheelEntity : list) {
            if (wheelEntity == null) {
                continue;
            }
            if (curStr.equals(wheelEntity.title)) {
                object = wheelEntity.tag;
                break;
            }
        }
        return object;
    }

    /**
     * Returns a six-slot array: year, month, day, hour, minute, second of the current time, each
     * as formatted by the pattern. Month, day and time parts are two digits, and the hour uses the
     * 24-hour clock. A slot stays null if its part cannot be split out.
     */
    public String[] getCurYearMonthDayHourMinutesSecond() {
        String[] strings = new String[6];
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = simpleDateFormat.format(curDate);
        if (TextUtils.isEmpty(str)) {
            return strings;
        }
        // The pattern has one space between date and time, so a well-formed result splits into
        // exactly two parts.
        String[] split = str.split(" ");
        if (split.length != 2) {
            return strings;
        }
        String date = split[0];
        String time = split[1];
        if (!TextUtils.isEmpty(date)) {
            String[] dateSplit = date.split("-");
            if (dateSplit.length == 3) {
                strings[0] = dateSplit[0];
                strings[1] = dateSplit[1];
                strings[2] = dateSplit[2];
            }
        }

        if (!TextUtils.isEmpty(time)) {
            String[] timeSplit = time.split(":");
            if (timeSplit.length == 3) {
                strings[3] = timeSplit[0];
                strings[4] = timeSplit[1];
                strings[5] = timeSplit[2];
            }
        }
        return strings;
    }

    /**
     * Returns null when the text does not match the format; the ParseException is only printed.
     */
    public Date string2Date(String format, String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = simpleDateFormat.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 年-月-日-时-分
     */

    public ArrayList<String> getYearList(int yearBefore, int yearAfter) {
        if (yearBefore < 0) {
            yearBefore = 0;
        }
        if (yearAfter < 0) {
            yearAfter = 0;
        }
        ArrayList<String> year = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        if (yearBefore > 0) {
            // Counting yearBefore down while subtracting it adds the oldest year first, which
            // keeps the list in ascending order.
            for (; yearBefore > 0; yearBefore--) {
                //往前推, 当前-1
                year.add(String.valueOf(curYear - yearBefore));
            }
        }
        year.add(String.valueOf(curYear));
        if (yearAfter > 0) {
            int i = 1;
            //往后推 当前+1
            for (; i <= yearAfter; i++) {
                year.add(String.valueOf(curYear + i));
            }
        }
        return year;
    }

    /**
     * "01" to "12", padded to two digits so the text matches formatted dates.
     */
    public ArrayList<String> getMonthList() {
        ArrayList<String> month = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                month.add("0" + i);
            } else {
                month.add(String.valueOf(i));
            }
        }
        return month;
    }

    /**
     * Builds the days of the given month as "01".."NN". Year and month are parsed by
     * getIntByStrings, so text that cannot be parsed becomes 0. A month outside 1 to 12 leaves
     * days at 0 and returns an empty list.
     */
    public ArrayList<String> getDayList(String year, String month) {
        ArrayList<String> day = new ArrayList<>();
        int days = 0;
        int yearInt = getIntByStrings(year);
        int monthInt = getIntByStrings(month);

        // days 为当月天数 + 1，作为循环上界
        switch (monthInt) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 32;
                break;
            case 2:
                // Gregorian leap rule. 2000 and 2024 give 30 (29 days); 1900 and 2023 give 29 (28
                // days). A year that could not be parsed is 0, and since 0 % 400 == 0 it counts as
                // a leap year.
                days = (yearInt % 4 == 0 && yearInt % 100 != 0) || yearInt % 400 == 0 ? 30 : 29;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 31;
                break;
            default:
        }
        int i = 1;
        // The loop runs while i < days. Example: days 31 gives "01".."30".
        for (; i < days; i++) {
            if (i < 10) {
                day.add("0" + i);
            } else {
                day.add(String.valueOf(i));
            }
        }
        return day;
    }

    /**
     * "00".."23", matching the 24-hour HH field.
     */
    public ArrayList<String> getHourList() {
        ArrayList<String> hour = new ArrayList<>();
        int i = 0;
        for (; i < 24; i++) {
            if (i < 10) {
                hour.add("0" + i);
            } else {
                hour.add(String.valueOf(i));
            }
        }
        return hour;
    }

    /**
     * "00".."59"; the same list serves both the minute wheel and the second wheel.
     */
    public ArrayList<String> getMinutesOrSecondList() {
        ArrayList<String> minuteOrSecond = new ArrayList<>();
        int i = 0;
        for (; i < 60; i++) {
            if (i < 10) {
                minuteOrSecond.add("0" + i);
            } else {
                minuteOrSecond.add(String.valueOf(i));
            }
        }
        return minuteOrSecond;
    }

    /**
     * 省-市-区
     */

    public ArrayList<String> getProvinceList(List<CityEntity> cityList) {
        ArrayList<String> province = new ArrayList<>();
        if (cityList == null || cityList.size() <= 0) {
            return province;
        }
        for (CityEntity city : cityList) {
            if (city == null) {
                continue;
            }
            String curProvince = city.name;
            if ("null".equals(curProvince) || TextUtils.isEmpty(curProvince)) {
                continue;
            }
            province.add(curProvince);
        }
        return province;
    }

    /**
     * Names of the children of the province at provinceIndex, filtered like getProvinceList. An
     * index past the end is clamped to the last province. A negative index, an empty list or a
     * province with no children gives an empty list.
     */
    public ArrayList<String> getCityList(List<CityEntity> cityList, int provinceIndex) {
        ArrayList<String> city = new ArrayList<>();
        if (cityList == null || cityList.size() <= 0 || provinceIndex < 0) {
            return city;
        }
        if (provinceIndex >= cityList.size()) {
            provinceIndex = cityList.size() - 1;
        }
        CityEntity curCity = cityList.get(provinceIndex);
        List<CityEntity.Children> children = curCity.children;
        if (children == null || children.size() <= 0) {
            return city;
        }
        for (CityEntity.Children child : children) {
            if (child == null) {
                continue;
            }
            String curCityStr = child.name;
            if ("null".equals(curCityStr) || TextUtils.isEmpty(curCityStr)) {
                continue;
            }
            city.add(curCityStr);
        }
        return city;
    }

    /**
     * Third-level names under cityList[provinceIndex].children[cityIndex]. Both indices are
     * clamped to the last element when too large, and an empty list comes back when any level is
     * missing or an index is negative. Example: provinceIndex 99 with 30 provinces reads province
     * 29.
     */
    public ArrayList<String> getCountryList(List<CityEntity> cityList, int provinceIndex, int cityIndex) {
        ArrayList<String> country = new ArrayList<>();
        if (cityList == null || cityList.size() <= 0 || provinceIndex < 0 || cityIndex < 0) {
            return country;
        }
        if (provinceIndex >= cityList.size()) {
            provinceIndex = cityList.size() - 1;
        }
        CityEntity curCity = cityList.get(provinceIndex);
        List<CityEntity.Children> children = curCity.children;
        if (children == null || children.size() <= 0) {
            return country;
        }
        if (cityIndex >= children.size()) {
            cityIndex = children.size() - 1;
        }
        CityEntity.Children child = children.get(cityIndex);
        List<CityEntity.Children.SecondChildren> secondChildrenList = child.children;
        if (secondChildrenList == null || secondChildrenList.size() <= 0) {
            return country;
        }

        for (CityEntity.Children.SecondChildren secondChild : secondChildrenList) {
            if (secondChild == null) {
                continue;
            }
            String curCountry = secondChild.name;
            if ("null".equals(curCountry) || TextUtils.isEmpty(curCountry)) {
                continue;
            }
            country.add(curCountry);
        }
        return country;
    }


    /**
     * Returns the id of the first province whose name matches exactly, or "" when none does or the
     * input is empty.
     */
    public String getProvinceId(List<CityEntity> cityList, String curProvince) {
        String provinceId = "";
        if (cityList == null || cityList.size() <= 0 || TextUtils.isEmpty(curProvince)) {
            return provinceId;
        }
        int i = 0, size = cityList.size();
        for (; i < size; i++) {
            CityEntity city = cityList.get(i);
            if (city == null) {
                continue;
            }
            String province = city.name;
            if (curProvince.equals(province)) {
                provinceId = city.id;
                break;
            }
        }
        return provinceId;
    }


    /**
     * Searches only the children of the clamped province index; "" when no child name matches.
     */
    public String getCityId(List<CityEntity> cityList, int provinceIndex, String curCity) {
        String cityId = "";
        if (cityList == null || cityList.size() <= 0 || provinceIndex < 0 || TextUtils.isEmpty(curCity)) {
            return cityId;
        }
        if (provinceIndex >= cityList.size()) {
            provinceIndex = cityList.size() - 1;
        }
        CityEntity city = cityList.get(provinceIndex);

        List<CityEntity.Children> children = city.children;
        if (children == null || children.size() <= 0) {
            return cityId;
        }
        int size = children.size();
        int i = 0;
        for (; i < size; i++) {
            CityEntity.Children child = children.get(i);
            if (child == null) {
                continue;
            }
            String cityStr = child.name;
            if (curCity.equals(cityStr)) {
                cityId = child.id;
                break;
            }
        }
        return cityId;
    }

    /**
     * Clamps both indices in the same way as getCountryList, then returns the id of the first
     * third-level entry whose name matches, or "".
     */
    public String getCountryId(List<CityEntity> cityList, int provinceIndex, int cityIndex, String curCountry) {
        String countryId = "";
        if (cityList == null || cityList.size() <= 0 || provinceIndex < 0 || cityIndex < 0 || TextUtils.isEmpty(curCountry)) {
            return countryId;
        }
        if (provinceIndex >= cityList.size()) {
            provinceIndex = cityList.size() - 1;
        }
        CityEntity city = cityList.get(provinceIndex);
        List<CityEntity.Children> children = city.children;
        if (children == null || children.size() <= 0) {
            return countryId;
        }
        if (cityIndex >= children.size()) {
            cityIndex = children.size() - 1;
        }
        CityEntity.Children child = children.get(cityIndex);
        List<CityEntity.Children.SecondChildren> secondChildren = child.children;
        if (secondChildren == null || secondChildren.size() <= 0) {
            return countryId;
        }
        for (CityEntity.Children.SecondChildren secondChild : secondChildren) {
            if (secondChild == null) {
                continue;
            }
            String countryStr = secondChild.name;
            if (curCountry.equals(countryStr)) {
                countryId = secondChild.id;
                break;
            }
        }
        return countryId;
    }

    /**
     * Returns the index in cityList of the first name match. "Not found" also returns 0, so it
     * cannot be told apart from a match on the first province.
     */
    public int getProvincePosition(List<CityEntity> cityList, String curProvince) {
        int provincePosition = 0;
        if (cityList == null || cityList.size() <= 0 || TextUtils.isEmpty(curProvince)) {
            return provincePosition;
        }
        int i = 0, size = cityList.size();
        for (; i < size; i++) {
            CityEntity city = cityList.get(i);
            if (city == null) {
                continue;
            }
            String province = city.name;
            if (curProvince.equals(province)) {
                provincePosition = i;
                break;
            }
        }
        return provincePosition;
    }


    /**
     * Index among the children of the clamped province. As with getProvincePosition, 0 means
     * either the first child or no match.
     */
    public int getCityPosition(List<CityEntity> cityList, int provinceIndex, String curCity) {
        int cityPosition = 0;
        if (cityList == null || cityList.size() <= 0 || provinceIndex < 0 || TextUtils.isEmpty(curCity)) {
            return cityPosition;
        }
        if (provinceIndex >= cityList.size()) {
            provinceIndex = cityList.size() - 1;
        }
        CityEntity city = cityList.get(provinceIndex);

        List<CityEntity.Children> children = city.children;
        if (children == null || children.size() <= 0) {
            return cityPosition;
        }
        int size = children.size();
        int i = 0;
        for (; i < size; i++) {
            CityEntity.Children child = children.get(i);
            if (child == null) {
                continue;
            }
            String cityStr = child.name;
            if (curCity.equals(cityStr)) {
                cityPosition = i;
                break;
            }
        }
        return cityPosition;
    }

    /**
     * 省市区编码补位0
     */
    public String patchingCityCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (code.length() == 2) {
                code += "0000";
            } else if (code.length() == 4) {
                code += "00";
            }
        }
        return replaceNullBlank(code);
    }

    /*
     * 获取省市区
     */
    public String getProvinceCityCountry(String province, String city, String country, CityWheel.CallBackEnum callBackEnum) {
        if (callBackEnum == CityWheel.CallBackEnum.ONE) {
            return replaceNullBlank(province);
        } else if (callBackEnum == CityWheel.CallBackEnum.TWO) {
            return replaceNullBlank(province) + replaceNullBlank(city);
        } else {
            return replaceNullBlank(province) + replaceNullBlank(city) + replaceNullBlank(country);
        }
    }

    /*
     * 获取省市区编码
     */
    public String getProvinceCityCountryCode(String provinceCode, String cityCode, String countryCode, CityWheel.CallBackEnum callBackEnum) {
        if (callBackEnum == CityWheel.CallBackEnum.ONE) {
            return patchingCityCode(provinceCode);
        } else if (callBackEnum == CityWheel.CallBackEnum.TWO) {
            return patchingCityCode(cityCode);
        } else {
            return patchingCityCode(countryCode);
        }
    }

    /*
     * 获取省市区级别
     */
    public String getAreaLevel(CityWheel.CallBackEnum callBackEnum) {
        if (callBackEnum == CityWheel.CallBackEnum.ONE) {
            return "1";
        } else if (callBackEnum == CityWheel.CallBackEnum.TWO) {
            return "2";
        } else {
            return "3";
        }
    }

    /**
     * Parses plain digit strings and returns 0 otherwise. Example: "-5" and "12a" fail the digit
     * check and give 0, and "99999999999" passes it but overflows int, so the caught exception
     * also leaves 0.
     */
    public int getIntByStrings(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int value = 0;
        if (isNumbers(text)) {
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    private boolean isNumbers(String text) {
        // Only ASCII digits with at least one character, so no sign, space or decimal point is
        // accepted.
        return text.matches("^[0-9]+?$");
    }


    /**
     * Turns null or empty into "" so string joins never produce "null".
     */
    protected String replaceNullBlank(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return key;
    }


    /**
     * 设置背景透明度
     *
     * @param bgAlpha 透明度0~1
     */
    private void setBackgroundAlpha(final Activity context, final float bgAlpha) {
        if (!isActivityIsAlive(context)) {
            return;
        }
        try {
            Window window = context.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = bgAlpha;
                context.getWindow().setAttributes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alive means not null, not finishing and not destroyed; show and dim use this check.
     */
    private boolean isActivityIsAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Accepts "#RRGGBB" or "#AARRGGBB" by prefix and length only. The characters after "#" are not
     * checked, so Color.parseColor can still reject a string that passes.
     */
    protected boolean isCanUserColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        if (color.startsWith("#")) {
            if (color.length() == 7 || color.length() == 9) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the enter and exit animation applied in initPopupWindow.
     */
    public enum AnimType {
        /**
         * 无动画
         */
        NONE,
        /**
         * 从底部至中心  顶部中心、底部中心
         */
        BOTTOM
    }
}
