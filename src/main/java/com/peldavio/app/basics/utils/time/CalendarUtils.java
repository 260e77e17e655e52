/*
 * Builds date and time values for display and for pickers from the device clock, reading a new
 * default Calendar on each getter call. Month, day and time fields are padded to two digits and
 * joined into compact or Chinese-labelled dates. The year, month, day and hour overloads that take
 * a string return valid input unchanged and otherwise fall back to the current value. List
 * builders produce year, month and day choices, and the parsing helpers strip 年, 月 or 时 suffixes.
 * Number parsing goes through StringUtils.getIntByString, and date joining and formatting through
 * DateFormatUtils.
 */
package com.peldavio.app.basics.utils.time;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * - 用于获取日期信息或者时间信息
 */
public class CalendarUtils {
    /**
     * 无参获取当前年份的相关信息
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Unpadded, so 2024 gives "2024". It serves as the fallback for the string overload and for
     * composed dates.
     */
    public static String getCurrentYearString() {
        return String.valueOf(getCurrentYear());
    }

    /**
     * - 获取指定的年份
     * - 四位数并且在指定范围之内
     */
    public static String getCurrentYear(String year) {
        int yearNumber = StringUtils.getIntByString(year);
        // Returns the caller's own string, not a normalized one, when its parsed value lies in
        // 0..9999. Anything else falls back to the current year, so "12345" gives the current
        // year.
        if (yearNumber >= 0 && yearNumber <= 9999) {
            return year;
        } else {
            return String.valueOf(getCurrentYear());
        }
    }

    /**
     * 无参获取当前月份的相关信息
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        /* Calendar 的月份从 0 开始，需要加一 */
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Pads to two digits, so March gives "03". The day, hour, minute and second string methods
     * follow the same rule.
     */
    public static String getCurrentMonthString() {
        int month = getCurrentMonth();
        if (month < 10) {
            return "0" + month;
        } else {
            return String.valueOf(month);
        }
    }

    /**
     * - 获取指定的月份
     * - 1~12
     */
    public static String getCurrentMonth(String month) {
        int monthNumber = StringUtils.getIntByString(month);
        // Zero is accepted along with 1..12, and the input is returned as given, so "3" stays "3"
        // without padding. The day and hour overloads follow the same pattern with their own
        // ranges.
        if (monthNumber >= 0 && monthNumber <= 12) {
            return month;
        } else {
            return getCurrentMonthString();
        }
    }

    /**
     * 无参获取当前日期的相关信息
     */
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }

    public static String getCurrentDayString() {
        int day = getCurrentDay();
        if (day < 10) {
            return "0" + day;
        } else {
            return String.valueOf(day);
        }
    }

    /**
     * - 获取指定的日期
     * - 1~31
     */
    public static String getCurrentDay(String day) {
        int dayNumber = StringUtils.getIntByString(day);
        if (dayNumber >= 0 && dayNumber <= 31) {
            return day;
        } else {
            return getCurrentDayString();
        }
    }

    public static int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String getCurrentHourString() {
        int hour = getCurrentHour();
        if (hour < 10) {
            return "0" + hour;
        } else {
            return String.valueOf(hour);
        }
    }

    /**
     * - 获取指定的小时
     * - 0~23
     */
    public static String getCurrentHour(String hour) {
        int hourNumber = StringUtils.getIntByString(hour);
        if (hourNumber >= 0 && hourNumber <= 23) {
            return hour;
        } else {
            return getCurrentHourString();
        }
    }

    public static int getCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    public static String getCurrentMinuteString() {
        int minute = getCurrentMinute();
        if (minute < 10) {
            return "0" + minute;
        } else {
            return String.valueOf(minute);
        }
    }


    public static int getCurrentSecond() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.SECOND);
    }

    public static String getCurrentSecondString() {
        int second = getCurrentSecond();
        if (second < 10) {
            return "0" + second;
        } else {
            return String.valueOf(second);
        }
    }


    /**
     * Keeps Calendar's numbering, where Sunday is 1 and Saturday is 7.
     */
    public static int getCurrentWeek() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK); /* 本周第几天 */
    }

    public static String getCurrentWeekString() {
        int currentWeek = getCurrentWeek();
        // Maps Calendar's Sunday-first numbers to Chinese weekday names. Any other value yields an
        // empty string.
        if (currentWeek == 7) {
            return "星期六";
        } else if (currentWeek == 1) {
            return "星期日";
        } else if (currentWeek == 2) {
            return "星期一";
        } else if (currentWeek == 3) {
            return "星期二";
        } else if (currentWeek == 4) {
            return "星期三";
        } else if (currentWeek == 5) {
            return "星期四";
        } else if (currentWeek == 6) {
            return "星期五";
        }
        return "";
    }

    /**
     * Uses Monday-first numbering, Monday 1 through Sunday 7, which differs from getCurrentWeek.
     * Unknown or null input returns 1.
     */
    public static int getCurrentWeekString(String currentWeek) {
        if ("星期一".equals(currentWeek)) {
            return 1;
        } else if ("星期二".equals(currentWeek)) {
            return 2;
        } else if ("星期三".equals(currentWeek)) {
            return 3;
        } else if ("星期四".equals(currentWeek)) {
            return 4;
        } else if ("星期五".equals(currentWeek)) {
            return 5;
        } else if ("星期六".equals(currentWeek)) {
            return 6;
        } else if ("星期日".equals(currentWeek)) {
            return 7;
        }
        return 1;
    }

    /**
     * 根据年月日获取星期几
     */
    public static String getWeekByYearMonthDay(String year, String month, String day) {
        // Each empty part falls back to today's padded value, so passing only a year checks
        // today's month and day in that year.
        if (StringUtils.isEmpty(year)) year = getCurrentYearString();
        if (StringUtils.isEmpty(month)) month = getCurrentMonthString();
        if (StringUtils.isEmpty(day)) day = getCurrentDayString();
        String dateString = DateFormatUtils.getTimeString(new String[]{year, month, day});
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The joined string must match yyyy-MM-dd. If parsing fails, the stack trace is
            // printed and an empty string is returned. The weekday name follows the default
            // locale, for example 星期二 under a Chinese locale.
            Date date = dateFormat.parse(dateString);
            if (date != null) {
                return new SimpleDateFormat("EEEE").format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取精确到秒的时间字符串
     */
    public static String getCurrentTime() {
        // Joins the fields without separators, so 5 March 2024 at 08:15:02 gives "20240305081502".
        return getCurrentYearString() + getCurrentMonthString() + getCurrentDayString() + getCurrentHourString() +
                getCurrentMinuteString() + getCurrentSecondString();
    }

    /**
     * 获取精确到日的时间
     */
    public static String getCurrentYearMonthDay() {
        return getCurrentYearString() + "年" + getCurrentMonthString() + "月" + getCurrentDayString() + "日";
    }

    /**
     * 获取精确到日的时间
     */
    public static String getCurrentMonthDay() {
        return getCurrentMonthString() + "月" + getCurrentDayString() + "日";
    }

    /**
     * 获取当前年月的时间戳
     * type 2获取当前年月，1获取当前年月日，3获取当前年份
     */
    public static String getYearMonthDay(int year, int month, int type) {
        // A non-positive year or month is replaced by the current one.
        if (year <= 0) year = CalendarUtils.getCurrentYear();
        if (month <= 0) month = CalendarUtils.getCurrentMonth();
        long time = 0;

        // Type 1, and any value other than 2 or 3, parses the first day of the month. Types 2 and
        // 3 parse the month or the year alone, which SimpleDateFormat also resolves to the first
        // day at midnight.
        String timeString = year + "-" + month + "-1";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (type == 2) {
            timeString = year + "-" + month;
            format = new SimpleDateFormat("yyyy-MM");// 将字符串转为时间日期
        } else if (type == 3) {
            timeString = year + "";
            format = new SimpleDateFormat("yyyy");// 将字符串转为时间日期
        }
        try {
            // Milliseconds are divided down to Unix seconds in the default time zone. For example,
            // 2024, 3, type 1 gives the seconds for 1 March 2024 00:00 local time. A parse failure
            // leaves "0".
            time = format.parse(timeString).getTime() / 1000; // 必须捕获异常
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return String.valueOf(time);
    }

    /**
     * 获取当前周-周一的日期 - 01.01
     */
    public static String getWeekStart() {
        Calendar cal = Calendar.getInstance();
        // Adding zero weeks leaves the date unchanged. Setting DAY_OF_WEEK to Monday moves within
        // the calendar week defined by the default locale's first day of week.
        cal.add(Calendar.WEEK_OF_MONTH, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date mondayDate = cal.getTime();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String monday = dateFormat.format(mondayDate);
        if (StringUtils.isEmpty(monday)) return "";
        String[] mondays = monday.split("-");
        // Keeps only the month and day joined by a dot, so 2024-03-04 becomes "03.04".
        return mondays.length == 3 ? (mondays[1] + "." + mondays[2]) : "";
    }

    /**
     * 获取当前周-周日的日期 - 01.01
     */
    public static String getWeekEnd() {
        Calendar cal = Calendar.getInstance();
        // getActualMaximum of DAY_OF_WEEK is 7, which is Saturday. Setting it and then adding one
        // day lands on the Sunday that follows.
        cal.set(Calendar.DAY_OF_WEEK, cal.getActualMaximum(Calendar.DAY_OF_WEEK));
        cal.add(Calendar.DAY_OF_WEEK, 1);
        Date sundayDate = cal.getTime();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sunday = dateFormat.format(sundayDate);
        if (StringUtils.isEmpty(sunday)) return "";
        String[] sundays = sunday.split("-");
        return sundays.length == 3 ? (sundays[1] + "." + sundays[2]) : "";
    }

    /**
     * 获取指定N年之后的年份
     */
    public static ArrayList<String> getAfterNYearList(int n) {
        ArrayList<String> yearLists = new ArrayList<>();
        int currentYear = getCurrentYear();
        // Counts up from the current year for n entries, so n = 3 in 2024 gives 2024, 2025, 2026.
        // An n of zero or less gives an empty list.
        for (int i = currentYear; i < currentYear + n; i++) {
            yearLists.add(String.valueOf(i));
        }
        return yearLists;
    }

    /**
     * 获取指定N年之前的年份
     */
    public static ArrayList<String> getBeforeNYearList(int n) {
        ArrayList<String> yearLists = new ArrayList<>();
        int currentYear = getCurrentYear();
        // Counts down from the current year, which is included, adding a 年 suffix. So n = 3 in
        // 2024 gives 2024年, 2023年, 2022年.
        for (int i = currentYear; i > currentYear - n; i--) {
            yearLists.add(i + "年");
        }
        return yearLists;
    }

    /**
     * Gives the same years as getBeforeNYearList, without the suffix.
     */
    public static ArrayList<String> getBeforeNYearListWithOutString(int n) {
        ArrayList<String> yearLists = new ArrayList<>();
        int currentYear = getCurrentYear();
        for (int i = currentYear; i > currentYear - n; i--) {
            yearLists.add(String.valueOf(i));
        }
        return yearLists;
    }

    /**
     * 获取月份
     */
    public static ArrayList<String> getMonthList() {
        ArrayList<String> monthList = new ArrayList<>();
        // Descending order, from 12月 down to 1月.
        for (int i = 12; i > 0; i--) {
            monthList.add(i + "月");
        }
        return monthList;
    }

    /**
     * 获取时间
     */
    public static String getTimeValueWithZero(long time) {
        String timeString = String.valueOf(time);
        // Values below 10 get a leading zero, so 7 gives "07" while 12 stays "12".
        if (time < 10) {
            timeString = "0" + time;
        }
        return timeString;
    }

    /**
     * 单纯的数字显示月份 - 1~12
     */
    public static String getMonthByNumber(String number) {
        if (StringUtils.isEmpty(number)) return "";
        String[] months = new String[]{"一月", "二月", "三月",
                "四月", "五月", "六月",
                "七月", "八月", "九月",
                "十月", "十一月", "十二月"};
        // The parsed value is shifted to a zero-based index, so "3" picks 三月. Values outside 1..12
        // return the input unchanged.
        int monthNumber = StringUtils.getIntByString(number) - 1;
        if (monthNumber >= 0 && monthNumber < months.length) {
            return months[monthNumber];
        }
        return number;
    }

    /**
     * 获取对应年份和月份的日期
     */
    public static ArrayList<String> getDayList(String y, String m) {
        ArrayList<String> dayList = new ArrayList<>();
        int year = StringUtils.getIntByString(y);
        int month = StringUtils.getIntByString(m);
        // days holds one past the last day because the loop below stops before it, so 32 yields
        // 01..31. For February the leap-year rule gives 30 (29 days) or 29 (28 days); 2000 and
        // 2024 are leap years, 1900 is not. A month outside 1..12 leaves days at 0 and the list
        // empty.
        int days = 0;
        switch (month) {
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
                days = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 30 : 29;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 31;
                break;
        }

        for (int i = 1; i < days; i++) {
            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add(String.valueOf(i));
            }
        }
        return dayList;
    }

    /**
     * 获取当前时间N天以后或者N天以前的时间
     */
    public static String getCurTimeBeforeOrAfterNDay(int dayCount, int type) {
        Calendar curDate = Calendar.getInstance();
        // A negative dayCount moves back in time, and month and year roll over as needed.
        // DateFormatUtils chooses the output format from type.
        curDate.add(Calendar.DAY_OF_MONTH, dayCount);
        return DateFormatUtils.getStringByDate(curDate.getTime(), type);
    }

    /**
     * 获取当前年份往后的6年时间
     */
    public static ArrayList<String> getAfterYearList() {
        ArrayList<String> yearList = new ArrayList<>();
        int year = getCurrentYear();
        // Six years starting with the current one, so 2024 gives 2024 to 2029.
        for (int i = year; i < year + 6; i++) {
            yearList.add(String.valueOf(i));
        }
        return yearList;
    }

    /**
     * 获取当前时间往前5年的时间
     */
    public static ArrayList<String> getBeforeYearList() {
        ArrayList<String> yearList = new ArrayList<>();
        int year = getCurrentYear();
        // Five years counting down from the current one, each with a 年 suffix. The next method
        // gives the same years without it.
        for (int i = year; i > year - 5; i--) {
            yearList.add(i + "年");
        }
        return yearList;
    }

    public static ArrayList<String> getBeforeYearListWithOutString() {
        ArrayList<String> yearList = new ArrayList<>();
        int year = getCurrentYear();
        for (int i = year; i > year - 5; i--) {
            yearList.add(String.valueOf(i));
        }
        return yearList;
    }

    /**
     * 从"**年"中获取到年份信息
     */
    public static int getYearByString(String year) {
        int currentYear = CalendarUtils.getCurrentYear();
        if (StringUtils.isEmpty(year)) return currentYear;
        // Input without a trailing 年 falls back to the current year. Otherwise the text before the
        // first 年 is parsed, so "2023年" gives 2023.
        if (!year.endsWith("年")) return currentYear;
        String substring = year.substring(0, year.indexOf("年"));
        return StringUtils.getIntByString(substring);
    }

    /**
     * 从"**月"中获取到月份信息
     */
    public static int getMonthByString(String month) {
        int currentMonth = CalendarUtils.getCurrentMonth();
        if (StringUtils.isEmpty(month)) return currentMonth;
        // Same rule for 月: "7月" gives 7, and other input gives the current month.
        if (!month.endsWith("月")) return currentMonth;
        String substring = month.substring(0, month.indexOf("月"));
        return StringUtils.getIntByString(substring);
    }

    /**
     * 从"**时"中获取到小时信息
     * 无效的清空
     */
    public static String getHoursByString(String hours) {
        // Cuts at the first 时 when the input ends with one, so "08时" gives "08". Other input goes
        // through StringUtils.replaceNullBlank.
        if (!StringUtils.isEmpty(hours) && hours.endsWith("时")) {
            return hours.substring(0, hours.indexOf("时"));
        } else {
            return StringUtils.replaceNullBlank(hours);
        }
    }
}
