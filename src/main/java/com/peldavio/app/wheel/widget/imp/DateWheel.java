/*
 * Shows a popup date and time picker with up to six wheels (year, month, day, hour, minute,
 * second) and reports the confirmed choice through an IWheelCallBack. initPopupWindowView binds
 * the layout, takes a snapshot of the current time and builds every list except the year list,
 * which setWheelViewBaseData creates. setWheelViewFinalData returns early until both have run, so
 * setWheelViewBaseData must come before any setWheelViewData overload. setWheelViewFinalData works
 * out the column count from which values are empty, selects matching items and attaches listeners
 * that keep the mSelect fields and the day list in step. Confirm joins the selection for the shown
 * columns, can reject times before the snapshot, and reports the result.
 */
package com.peldavio.app.wheel.widget.imp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.inner.adapter.impl.CalendarTextAdapter;
import com.gallaria.widget.R;
import com.gallaria.widget.databinding.LayoutDateWheelBinding;

import java.util.ArrayList;
import java.util.Date;

/**
 * Relies on the base class for mCallBack, mActivity, mDealWithCancel, the two colours and the
 * list, parsing and styling helpers it calls.
 */
public class DateWheel extends BasePopupWindow {

    /**
     * Toast text shown when confirm is rejected because the selection is earlier than the snapshot
     * time; the popup stays open in that case.
     */
    private static final String TOAST = "所选时间不能早于当前时间";
    //布局
    private LayoutDateWheelBinding binding;
    /**
     * 判断时间选择是否合理
     */
    private boolean mNeedCheck = false;
    //type 3:年月日 4:年月日时 5:年月日时分 6:年月日时分秒
    private int mLength = 3;
    //月列表
    private ArrayList<String> mMonthList;
    //小时列表
    private ArrayList<String> mHourList;
    //分钟列表
    private ArrayList<String> mMinutesList;
    //秒
    private ArrayList<String> mSecondList;
    //年列表
    private ArrayList<String> mYearList;
    /*
    每个月份对应的天数
     */
    private ArrayList<String> mDayList;
    /*
    月份适配器
     */
    private CalendarTextAdapter mMonthAdapter;
    /*
    天数适配器
    */
    private CalendarTextAdapter mDayAdapter;
    /*
    年份适配器
    */
    private CalendarTextAdapter mYearAdapter;
    /*
    小时适配器
    */
    private CalendarTextAdapter mHourAdapter;
    /*
    分钟适配器
    */
    private CalendarTextAdapter mMinutesAdapter;
    /*
    秒适配器
    */
    private CalendarTextAdapter mSecondAdapter;
    /*
    记录当前选中的年月日，小时，分钟
     */
    private String mSelectYear;
    /**
     * With mSelectYear above, these hold the text of the item each wheel currently shows.
     * setWheelViewFinalData seeds them, the changing listeners update them, and the confirm
     * handler joins them into the reported string.
     */
    private String mSelectMonth;
    private String mSelectDay;
    private String mSelectHour;
    private String mSelectMinutes;
    private String mSelectSecond;
    /*
    记录天所在listView的位置
     */
    private int mDayPosition = 0;
    //默认为当前时间
    private String mCurYear;
    /**
     * With mCurYear above, these are filled once by initDate, so they stay a snapshot of the
     * moment the view was set up. They serve as defaults for empty setWheelViewData arguments and
     * as the lower bound when mNeedCheck is on.
     */
    private String mCurMonth;
    private String mCurDay;
    private String mCurHour;
    private String mCurMinutes;
    private String mCurSecond;


    /**
     * 日期弹框初始化
     *
     * @param activity       activity
     * @param isDealWithBack 传给父类的开关
     * @param animType       动画类型
     * @param callBack       回调
     */
    public DateWheel(Activity activity, boolean isDealWithBack, AnimType animType, IWheelCallBack callBack) {
        super(activity, isDealWithBack, animType);
        // Stored in mCallBack, which both button handlers read; a null callback makes the cancel
        // button do nothing.
        this.mCallBack = callBack;
    }

    /**
     * Shorthand for the full constructor with isDealWithBack true and AnimType.BOTTOM.
     */
    public DateWheel(Activity activity, IWheelCallBack callBack) {
        super(activity, true, AnimType.BOTTOM);
        this.mCallBack = callBack;
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.layout_date_wheel;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View v) {
        // initDate runs before any setter can pass its binding check, so the snapshot fields and
        // the fixed lists already exist when setWheelViewBaseData is called.
        binding = LayoutDateWheelBinding.bind(v);
        initDate();
        // When mDealWithCancel is true the popup is left open and dismissal is up to whoever
        // handles onCancel.
        binding.top.cancelTextView.setOnClickListener(view -> {
            if (mCallBack != null) {
                if (!mDealWithCancel) {
                    dismissPopupWindow();
                }
                mCallBack.onCancel();
            }
        });

        // mLength, set by setLayout from the data last shown, picks the format. 3 gives the date
        // only, 4 adds the hour, 5 adds minutes, and any other value, including 6, adds seconds.
        binding.top.sureTextView.setOnClickListener(view -> {
            if (mCallBack != null) {
                if (mLength == 5) {
                    // Both strings use the same pattern, so the check compares at minute precision
                    // and seconds never count in this branch.
                    String curDateStr = mCurYear + "-" + mCurMonth + "-" + mCurDay + " " + mCurHour + ":" + mCurMinutes;
                    String selectDateStr = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay + " " + mSelectHour + ":" + mSelectMinutes;
                    Date curDate = string2Date("yyyy-MM-dd HH:mm", curDateStr);
                    Date selectDate = string2Date("yyyy-MM-dd HH:mm", selectDateStr);
                    // When checking is on and the snapshot is later, the toast shows and return
                    // skips the dismiss below, leaving the wheels as they were for another try.
                    if (mNeedCheck && curDate.getTime() > selectDate.getTime()) {
                        Toast.makeText(mActivity.get(), TOAST, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The part-wise callback receives the same joined string that onDateStr
                        // gets next, so a listener can use either one.
                        mCallBack.onDateYMDHM(mSelectYear, mSelectMonth, mSelectDay, mSelectHour, mSelectMinutes, selectDateStr);
                        mCallBack.onDateStr(selectDateStr);
                    }
                } else if (mLength == 4) {
                    String curDateStr = mCurYear + "-" + mCurMonth + "-" + mCurDay + " " + mCurHour;
                    String selectDateStr = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay + " " + mSelectHour;
                    Date curDate = string2Date("yyyy-MM-dd HH", curDateStr);
                    Date selectDate = string2Date("yyyy-MM-dd HH", selectDateStr);
                    if (mNeedCheck && curDate.getTime() > selectDate.getTime()) {
                        Toast.makeText(mActivity.get(), TOAST, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        mCallBack.onDateYMDH(mSelectYear, mSelectMonth, mSelectDay, mSelectHour, selectDateStr);
                        mCallBack.onDateStr(selectDateStr);
                    }
                } else if (mLength == 3) {
                    // With only year, month and day, a selection on the snapshot's own day passes
                    // the check, because both strings parse to the start of that day and compare
                    // equal.
                    String curDateStr = mCurYear + "-" + mCurMonth + "-" + mCurDay;
                    String selectDateStr = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay;
                    Date curDate = string2Date("yyyy-MM-dd", curDateStr);
                    Date selectDate = string2Date("yyyy-MM-dd", selectDateStr);
                    if (mNeedCheck && curDate.getTime() > selectDate.getTime()) {
                        Toast.makeText(mActivity.get(), TOAST, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        mCallBack.onDateYMD(mSelectYear, mSelectMonth, mSelectDay, selectDateStr);
                        mCallBack.onDateStr(selectDateStr);
                    }
                } else {
                    // Also reached for any mLength other than 3, 4 or 5; here the seconds are
                    // joined into both strings.
                    String curDateStr = mCurYear + "-" + mCurMonth + "-" + mCurDay + " " + mCurHour + ":" + mCurMinutes + ":" + mCurSecond;
                    String selectDateStr = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay + " " + mSelectHour + ":" + mSelectMinutes + ":" + mSelectSecond;
                    Date curDate = string2Date("yyyy-MM-dd HH:mm:ss", curDateStr);
                    Date selectDate = string2Date("yyyy-MM-dd HH:mm:ss", selectDateStr);
                    if (mNeedCheck && curDate.getTime() > selectDate.getTime()) {
                        Toast.makeText(mActivity.get(), TOAST, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        mCallBack.onDateYMDHMS(mSelectYear, mSelectMonth, mSelectDay, mSelectHour, mSelectMinutes, mSelectSecond, selectDateStr);
                        mCallBack.onDateStr(selectDateStr);
                    }
                }
            }
            // This runs on every confirm click, including when the callback is null, except when
            // the check shows the toast.
            dismissPopupWindow();
        });
    }

    /**
     * 初始化当前时间
     */
    private void initDate() {
        // The list and snapshot fields are set only when the helper returns exactly six parts.
        // Otherwise they stay null and setWheelViewFinalData returns at its null check on every
        // call.
        String[] curDate = getCurYearMonthDayHourMinutesSecond();
        if (curDate.length == 6) {
            mCurYear = curDate[0];
            mCurMonth = curDate[1];
            mCurDay = curDate[2];
            mCurHour = curDate[3];
            mCurMinutes = curDate[4];
            mCurSecond = curDate[5];
            //初始化月列表
            mMonthList = getMonthList();
            //初始化小时
            mHourList = getHourList();
            //初始化分钟
            mMinutesList = getMinutesOrSecondList();
            //初始化秒
            mSecondList = getMinutesOrSecondList();
            //初始化天列表
            mDayList = getDayList(mCurYear, mCurMonth);
        }
    }

    /**
     * 是否需要检测时间
     *
     * @param isNeed 是否开启判断
     */
    public void setNeedCheckTime(boolean isNeed) {
        // Read only when confirm is clicked, so it can be changed at any time before the user
        // confirms.
        this.mNeedCheck = isNeed;
    }

    /**
     * 设置topview文字颜色
     *
     * @param cancelColor 取消文字颜色
     * @param titleColor  标题文字颜色
     * @param sureColor   确认框文字颜色
     */
    public void setTopColor(int cancelColor, int titleColor, int sureColor) {
        // Colours apply only after initPopupWindowView has bound the layout; an earlier call is
        // silently dropped.
        if (binding == null) {
            return;
        }
        binding.top.cancelTextView.setTextColor(cancelColor);
        binding.top.titleTextView.setTextColor(titleColor);
        binding.top.sureTextView.setTextColor(sureColor);
    }

    /**
     * 设置基础ui
     *
     * @param title  标题
     * @param start  年列表起始参数
     * @param end    年列表结束参数
     * @param length 类型，类型 3=ymd;4=ymdh;5=ymdhm;6=ymdhms
     */
    public void setWheelViewBaseData(String title, int start, int end, int length) {
        // Uses fixed cancel and confirm labels and delegates to the full overload.
        setWheelViewBaseData("取消", title, "确定", start, end, length);
    }

    /*
    设置基础ui
     *@param  cancel 取消文字
     *@param  title 标题
     *@param  sure 确定文字
     *@param  start 年列表起始参数
     *@param  end 年列表结束参数
     *@param  length 类型 3=ymd;4=ymdh;5=ymdhm;6=ymdhms
     */
    public void setWheelViewBaseData(String cancel, String title, String sure, int start, int end, int length) {
        // This is the only place mYearList is created, so it must run after the layout is bound
        // and before any setWheelViewData call, or those calls do nothing.
        if (binding == null) {
            return;
        }
        binding.top.cancelTextView.setText(cancel);
        binding.top.titleTextView.setText(title);
        binding.top.sureTextView.setText(sure);
        //初始化年列表
        mYearList = getYearList(start, end);
        //设置时间选择器基础数据
        if (length == 3) {
            // The wheels start at the snapshot time. length only decides how many parts are
            // passed; setWheelViewFinalData derives the column count from which of them are empty.
            // A length outside 3 to 6 builds the year list but leaves the wheels unset.
            setWheelViewData(mCurYear, mCurMonth, mCurDay);
        } else if (length == 4) {
            setWheelViewData(mCurYear, mCurMonth, mCurDay, mCurHour);
        } else if (length == 5) {
            setWheelViewData(mCurYear, mCurMonth, mCurDay, mCurHour, mCurMinutes);
        } else if (length == 6) {
            setWheelViewData(mCurYear, mCurMonth, mCurDay, mCurHour, mCurMinutes, mCurSecond);
        }
    }

    /**
     * 根据日期字符串初始化弹出选择器
     *
     * @param curDate 日期字符串
     */
    public void setWheelViewData(String curDate) {
        // An empty string leaves the wheels unchanged.
        if (TextUtils.isEmpty(curDate)) {
            return;
        }
        // The text is split on a space into a date part and an optional time part. Any other
        // number of parts leaves all six values empty.
        String[] arr = curDate.split(" ");
        String year, month, day, hour, minutes, second;
        year = "";
        month = "";
        day = "";
        hour = "";
        minutes = "";
        second = "";
        //年月日
        if (arr.length == 1) {
            // The date part is used only if it has exactly three dash-separated pieces. Otherwise
            // year, month and day stay empty and, unlike in the other overloads, are not replaced
            // by the snapshot, so each of those wheels falls to its first entry.
            String[] arrDate = arr[0].split("-");
            if (arrDate.length == 3) {
                year = arrDate[0];
                month = arrDate[1];
                day = arrDate[2];
            }
            //年月日 + 时间
        } else if (arr.length == 2) {
            String[] arrDate = arr[0].split("-");
            if (arrDate.length == 3) {
                year = arrDate[0];
                month = arrDate[1];
                day = arrDate[2];
            }
            // One to three colon-separated pieces fill hour, minutes and seconds in order. For
            // example, a time part with two pieces gives an hour and minutes but an empty second,
            // so five columns are shown.
            String[] arrTime = arr[1].split(":");
            if (arrTime.length == 1) {
                hour = arrTime[0];
            } else if (arrTime.length == 2) {
                hour = arrTime[0];
                minutes = arrTime[1];
            } else if (arrTime.length == 3) {
                hour = arrTime[0];
                minutes = arrTime[1];
                second = arrTime[2];
            }
        }
        // Values are matched by exact text against the list entries, so "5" does not find "05",
        // and a miss selects the first entry.
        setWheelViewFinalData(year, month, day, hour, minutes, second);
    }

    /**
     * base
     *
     * @param curYear  当前年份
     * @param curMonth 当前月份
     * @param curDay   当前天数
     */
    public void setWheelViewData(String curYear, String curMonth, String curDay) {
        // Empty arguments fall back to the snapshot; the empty hour passed here makes
        // setWheelViewFinalData choose three columns.
        setWheelViewFinalData(TextUtils.isEmpty(curYear) ? mCurYear : curYear,
                TextUtils.isEmpty(curMonth) ? mCurMonth : curMonth,
                TextUtils.isEmpty(curDay) ? mCurDay : curDay, "", "", "");
    }

    /**
     * base + 小时
     *
     * @param curYear   当前年份
     * @param curMonth  当前月份
     * @param curDay    当前天数
     * @param curHours  当前小时
     */
    public void setWheelViewData(String curYear, String curMonth, String curDay, String curHours) {
        // The empty minutes and seconds passed here make this a four-column picker.
        setWheelViewFinalData(TextUtils.isEmpty(curYear) ? mCurYear : curYear,
                TextUtils.isEmpty(curMonth) ? mCurMonth : curMonth,
                TextUtils.isEmpty(curDay) ? mCurDay : curDay,
                TextUtils.isEmpty(curHours) ? mCurHour : curHours, "", "");
    }

    /**
     * base + 小时+某一天的时间
     *
     * @param curYear    当前年份
     * @param curMonth   当前月份
     * @param curDay     当前天数
     * @param curHours   当前小时
     * @param curMinutes 当前分钟
     */
    public void setWheelViewData(String curYear, String curMonth, String curDay, String curHours, String curMinutes) {
        // The empty second passed here makes this a five-column picker.
        setWheelViewFinalData(TextUtils.isEmpty(curYear) ? mCurYear : curYear,
                TextUtils.isEmpty(curMonth) ? mCurMonth : curMonth,
                TextUtils.isEmpty(curDay) ? mCurDay : curDay,
                TextUtils.isEmpty(curHours) ? mCurHour : curHours,
                TextUtils.isEmpty(curMinutes) ? mCurMinutes : curMinutes, "");
    }

    /**
     * base + 小时+某一天的时间
     *
     * @param curYear    当前年份
     * @param curMonth   当前月份
     * @param curDay     当前天数
     * @param curHours   当前小时
     * @param curMinutes 当前分钟
     * @param curSecond  当前秒
     */
    public void setWheelViewData(String curYear, String curMonth, String curDay, String curHours, String curMinutes, String curSecond) {
        // All six values are filled, so all columns are shown.
        setWheelViewFinalData(TextUtils.isEmpty(curYear) ? mCurYear : curYear,
                TextUtils.isEmpty(curMonth) ? mCurMonth : curMonth,
                TextUtils.isEmpty(curDay) ? mCurDay : curDay,
                TextUtils.isEmpty(curHours) ? mCurHour : curHours,
                TextUtils.isEmpty(curMinutes) ? mCurMinutes : curMinutes,
                TextUtils.isEmpty(curSecond) ? mCurSecond : curSecond);
    }

    /**
     * 最终，根据当前日期初始化弹出选择器
     * 年月日时分秒
     *
     * @param curYear    当前年份
     * @param curMonth   当前月份
     * @param curDay     当前天数
     * @param curHours   当前小时
     * @param curMinutes 当前分钟
     * @param curSecond  当前秒
     */
    private void setWheelViewFinalData(String curYear, String curMonth, String curDay, String curHours, String curMinutes, String curSecond) {
        // Does nothing until initPopupWindowView has bound the layout, initDate has built its
        // lists and setWheelViewBaseData has built the year list.
        if (mActivity == null || binding == null || mYearList == null || mMonthList == null ||
                mDayList == null || mHourList == null || mMinutesList == null || mSecondList == null) {
            return;
        }
        int type;
        // The first empty value from the hour onward sets the column count. A second given after
        // an empty minute is therefore ignored.
        if (TextUtils.isEmpty(curHours)) {
            type = 3;
        } else if (TextUtils.isEmpty(curMinutes)) {
            type = 4;
        } else if (TextUtils.isEmpty(curSecond)) {
            type = 5;
        } else {
            type = 6;
        }
        //隐藏titile
        setLayout(type);
        //年
        int curYearIndex = mYearList.indexOf(curYear);
        // A value missing from the list gives -1 from indexOf and falls to the first entry; the
        // same clamping pattern repeats for each column below.
        if (curYearIndex < 0) {
            curYearIndex = 0;
        }
        if (curYearIndex >= mYearList.size()) {
            curYearIndex = mYearList.size() - 1;
        }
        mSelectYear = mYearList.get(curYearIndex);
        //月
        int curMonthIndex = mMonthList.indexOf(curMonth);
        if (curMonthIndex < 0) {
            curMonthIndex = 0;
        }
        if (curMonthIndex >= mMonthList.size()) {
            curMonthIndex = mMonthList.size() - 1;
        }
        mSelectMonth = mMonthList.get(curMonthIndex);
        //处理日期：不同月份有28天，29天，30天，31天，因此这里提前处理
        ArrayList<String> dayListTemp = getDayList(mSelectYear, mSelectMonth);
        if (dayListTemp.size() >= 28) {
            mDayList = dayListTemp;
        }
        // When no day is given, or the day is the text "null", mDayPosition keeps its value from
        // the previous call. It is then clamped; for example, a kept position 30 in a 29-entry
        // list becomes 28.
        if (!TextUtils.isEmpty(curDay) && !"null".equals(curDay)) {
            mDayPosition = mDayList.indexOf(curDay);
        }
        if (mDayPosition < 0) {
            mDayPosition = 0;
        }
        if (mDayPosition >= mDayList.size()) {
            mDayPosition = mDayList.size() - 1;
        }
        mSelectDay = mDayList.get(mDayPosition);
        //时
        int curHoursIndex = mHourList.indexOf(curHours);
        if (curHoursIndex < 0) {
            curHoursIndex = 0;
        }
        if (curHoursIndex >= mHourList.size()) {
            curHoursIndex = mHourList.size() - 1;
        }
        mSelectHour = mHourList.get(curHoursIndex);
        //分
        int curMinutesIndex = mMinutesList.indexOf(curMinutes);
        if (curMinutesIndex < 0) {
            curMinutesIndex = 0;
        }
        if (curMinutesIndex >= mMinutesList.size()) {
            curMinutesIndex = mMinutesList.size() - 1;
        }
        mSelectMinutes = mMinutesList.get(curMinutesIndex);
        //秒
        int curSecondIndex = mSecondList.indexOf(curSecond);
        if (curSecondIndex < 0) {
            curSecondIndex = 0;
        }
        if (curSecondIndex >= mSecondList.size()) {
            curSecondIndex = mSecondList.size() - 1;
        }
        mSelectSecond = mSecondList.get(curSecondIndex);
        //滚动选中
        //年
        mYearAdapter = new CalendarTextAdapter(mActivity.get(), mYearList, curYearIndex, mSelectColor, mUnSelectColor);
        // Each wheel gets a new adapter built from its start index and the two colours, shows five
        // rows, and is moved to the start index before its listeners are added.
        binding.yWheelView.setVisibleItems(5);
        binding.yWheelView.setViewAdapter(mYearAdapter);
        binding.yWheelView.setCurrentItem(curYearIndex);
        // A year change rebuilds the day list for the new year and the selected month, then
        // installs a new day adapter at the same position.
        binding.yWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            mSelectYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
            //刷新日期
            mDayList = getDayList(mSelectYear, mSelectMonth);
            /*
            位于当前位置的天数不应该改变
             */
            if (mDayPosition >= mDayList.size()) {
                // Only a position past the new list's end is moved to the last entry, updating
                // mSelectDay; for example, position 30 with a 30-entry list becomes 29. Otherwise
                // both are left as they were.
                mDayPosition = mDayList.size() - 1;
                mSelectDay = mDayList.get(mDayPosition);
            }
            //移动wheelView时更变天数选项
            mDayAdapter = new CalendarTextAdapter(mActivity.get(), mDayList, mDayPosition, mSelectColor, mUnSelectColor);
            binding.dWheelView.setViewAdapter(mDayAdapter);
            binding.dWheelView.setCurrentItem(mDayPosition);
        });
        // Scrolling listeners read the item at the wheel's current position and pass it with both
        // colours to setTextviewSize; the selection bookkeeping is done only by the changing
        // listeners.
        binding.yWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mYearAdapter);
        });
        //月
        mMonthAdapter = new CalendarTextAdapter(mActivity.get(), mMonthList, curMonthIndex, mSelectColor, mUnSelectColor);
        binding.mWheelView.setVisibleItems(5);
        binding.mWheelView.setViewAdapter(mMonthAdapter);
        binding.mWheelView.setCurrentItem(curMonthIndex);
        // Same day-list refresh as the year wheel, driven by the new month together with the
        // selected year.
        binding.mWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            mSelectMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
            //刷新日期
            mDayList = getDayList(mSelectYear, mSelectMonth);
            /*
            位于当前位置的天数不应该改变
             */
            if (mDayPosition >= mDayList.size()) {
                mDayPosition = mDayList.size() - 1;
                mSelectDay = mDayList.get(mDayPosition);
            }
            //移动wheelView时更变天数选项
            mDayAdapter = new CalendarTextAdapter(mActivity.get(), mDayList, mDayPosition, mSelectColor, mUnSelectColor);
            binding.dWheelView.setViewAdapter(mDayAdapter);
            binding.dWheelView.setCurrentItem(mDayPosition);
        });
        binding.mWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mMonthAdapter);
        });
        //日
        mDayAdapter = new CalendarTextAdapter(mActivity.get(), mDayList, mDayPosition, mSelectColor, mUnSelectColor);
        binding.dWheelView.setVisibleItems(5);
        binding.dWheelView.setViewAdapter(mDayAdapter);
        binding.dWheelView.setCurrentItem(mDayPosition);
        // The day wheel records its position as well as its text, so the year and month listeners
        // can keep that position after rebuilding the list.
        binding.dWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            mDayPosition = wheel.getCurrentItem();
            mSelectDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
        });
        binding.dWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mDayAdapter);
        });
        //时
        mHourAdapter = new CalendarTextAdapter(mActivity.get(), mHourList, curHoursIndex, mSelectColor, mUnSelectColor);
        binding.hWheelView.setVisibleItems(5);
        binding.hWheelView.setViewAdapter(mHourAdapter);
        binding.hWheelView.setCurrentItem(curHoursIndex);
        // The hour, minute and second wheels only store their new text and do not touch other
        // columns.
        binding.hWheelView.addChangingListener((wheel, oldValue, newValue) -> mSelectHour = (String) mHourAdapter.getItemText(wheel.getCurrentItem()));
        binding.hWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mHourAdapter);
        });
        //分
        mMinutesAdapter = new CalendarTextAdapter(mActivity.get(), mMinutesList, curMinutesIndex, mSelectColor, mUnSelectColor);
        binding.minWheelView.setVisibleItems(5);
        binding.minWheelView.setViewAdapter(mMinutesAdapter);
        binding.minWheelView.setCurrentItem(curMinutesIndex);
        binding.minWheelView.addChangingListener((wheel, oldValue, newValue) -> mSelectMinutes = (String) mMinutesAdapter.getItemText(wheel.getCurrentItem()));
        binding.minWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mMinutesAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mMinutesAdapter);
        });
        //秒
        mSecondAdapter = new CalendarTextAdapter(mActivity.get(), mSecondList, curSecondIndex, mSelectColor, mUnSelectColor);
        binding.secWheelView.setVisibleItems(5);
        binding.secWheelView.setViewAdapter(mSecondAdapter);
        binding.secWheelView.setCurrentItem(curSecondIndex);
        binding.secWheelView.addChangingListener((wheel, oldValue, newValue) -> mSelectSecond = (String) mSecondAdapter.getItemText(wheel.getCurrentItem()));
        binding.secWheelView.addScrollingListener(wheel -> {
            String currentText = (String) mSecondAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mSecondAdapter);
        });
    }

    /**
     * 调整布局
     *
     * @param type 类型 3=ymd;4=ymdh;5=ymdhm;6=ymdhms
     */
    private void setLayout(int type) {
        if (binding == null) {
            return;
        }
        // Every title and column is made visible first, so a later call with more columns shows
        // what an earlier call hid.
        binding.date.hTitle.setVisibility(View.VISIBLE);
        binding.date.mTitle.setVisibility(View.VISIBLE);
        binding.date.sTitle.setVisibility(View.VISIBLE);
        binding.hLayout.setVisibility(View.VISIBLE);
        binding.minLayout.setVisibility(View.VISIBLE);
        binding.secLayout.setVisibility(View.VISIBLE);
        // Type 3 hides all three time columns and their titles, 4 keeps the hour, and 5 keeps hour
        // and minutes. Type 6, or any other value, leaves everything visible.
        if (type == 3) {//年月日
            binding.date.hTitle.setVisibility(View.GONE);
            binding.date.mTitle.setVisibility(View.GONE);
            binding.date.sTitle.setVisibility(View.GONE);

            binding.hLayout.setVisibility(View.GONE);
            binding.minLayout.setVisibility(View.GONE);
            binding.secLayout.setVisibility(View.GONE);
        } else if (type == 4) {//年月日时
            binding.date.mTitle.setVisibility(View.GONE);
            binding.date.sTitle.setVisibility(View.GONE);
            binding.minLayout.setVisibility(View.GONE);
            binding.secLayout.setVisibility(View.GONE);
        } else if (type == 5) {//年月日时分
            binding.date.sTitle.setVisibility(View.GONE);
            binding.secLayout.setVisibility(View.GONE);
        }
        // Storing the type here ties the confirm format to the columns actually shown.
        mLength = type;
    }

}
