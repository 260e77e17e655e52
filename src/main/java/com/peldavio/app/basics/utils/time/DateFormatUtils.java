/*
 * Converts between epoch timestamps, Date objects and formatted date strings, and renders
 * durations as clock-style text. An integer code from the constants 1 to 6 selects a
 * SimpleDateFormat pattern in timeMillis2String, string2TimeMillis and getStringByDate; any other
 * code keeps the full "yyyy-MM-dd HH:mm:ss" pattern. The current-time helpers pass
 * System.currentTimeMillis through the timestamp formatter. The getYearMonthDay family splits such
 * strings into parts, and getTimeString joins parts back together with zero padding. Each call
 * builds its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.peldavio.app.basics.utils.time;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;

/**
 * 时间格式化操作类
 */
public class DateFormatUtils {
    /**
     * Each conversion method compares these values with ==, so a caller's code must match one of
     * them exactly, or the default full pattern is used.
     */
    public final static int DATE_Y_M_D_H_S_M_TYPE = 1;//年月日时分秒
    public final static int DATE_Y_M_D_H_S_TYPE = 2;//年月日时分
    public final static int DATE_Y_M_D_H_TYPE = 3;//年月日时
    public final static int DATE_Y_M_D_TYPE = 4;//年月日
    public final static int DATE_Y_M_TYPE = 5;//年月
    public final static int DATE_H_S_M_TYPE = 6;//时分秒

    /**
     * 将时间戳转为字符串
     *
     * @param currentTimeMilli 时间戳（秒或毫秒，不超过10位按秒处理）
     * @return 时间字符串
     */
    public static String timeMillis2String(long currentTimeMilli, int dateType) {
        // Zero or negative input gives "" instead of formatting the epoch.
        if (currentTimeMilli <= 0) return "";
        // Values of at most 10 decimal digits are taken as seconds and scaled to milliseconds:
        // 1700000000 (10 digits) becomes 1700000000000, while a 13-digit millisecond value passes
        // unchanged.
        if (String.valueOf(currentTimeMilli).length()<=10){
            currentTimeMilli=currentTimeMilli*1000L;
        }
        Date date = new Date(currentTimeMilli);
        // With no locale argument, SimpleDateFormat uses the JVM default locale and time zone, so
        // the same timestamp can print differently on other devices.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (DATE_Y_M_D_H_S_M_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (DATE_Y_M_D_H_S_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (DATE_Y_M_D_H_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH");
        } else if (DATE_Y_M_D_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else if (DATE_Y_M_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM");
        } else if (DATE_H_S_M_TYPE == dateType) {
            format = new SimpleDateFormat("HH:mm:ss");
        }
        return format.format(date);
    }

    /**
     * 将字符串转为时间戳
     *
     * @param time 时间字符串
     * @return long 时间戳（毫秒）
     */
    public static long string2TimeMillis(String time, int dateType) {
        // Empty input and a parse failure both return 0, so a 0 result does not tell the caller
        // which one happened.
        if (StringUtils.isEmpty(time)) return 0L;
        // This chain has no branch for code 6, so code 6 and any unknown code parse with the full
        // pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (DATE_Y_M_D_H_S_M_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (DATE_Y_M_D_H_S_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (DATE_Y_M_D_H_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH");
        } else if (DATE_Y_M_D_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else if (DATE_Y_M_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM");
        }
        try {
            // parse(String) reads from the start of the text and may leave trailing text unread.
            // The default lenient mode rolls out-of-range fields over, for example month 13 into
            // the next year.
            Date date = format.parse(time);
            if (date == null) return 0L;
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 将时长转为字符串（时:分:秒）
     *
     * @param currentTimeMilli 时长（毫秒）
     * @return 时间字符串
     */
    public static String timeMillis2String(long currentTimeMilli) {
        if (currentTimeMilli <= 0) {
            return "";
        }
        long h, m, s;
        // Integer division drops the sub-second remainder, and hours are not capped at 24. For
        // 3723500 ms, totalSeconds is 3723, giving s 3, m 2 and h 1, so the result is "01:02:03".
        // For 90000 s the result is "25:00:00". A positive input under 1000 ms still gives
        // "00:00:00".
        long totalSeconds = currentTimeMilli / 1000;
        s = totalSeconds % 60L;
        m = totalSeconds / 60L % 60L;
        h = totalSeconds / 3600L;
        // A Formatter created with no destination writes into an internal StringBuilder, and
        // toString returns the text built so far.
        Formatter fmt = new Formatter();
        return fmt.format("%02d:%02d:%02d", h, m, s).toString();
    }

    /**
     * 将时长转为字符串（时:分:秒）
     *
     * @param currentTimeMilli 时长（毫秒）
     * @return 时间字符串
     */
    public static String timeMillis2String(double currentTimeMilli) {
        if (currentTimeMilli <= 0) {
            return "";
        }
        double h, m, s;
        // The division keeps fractions, and each field is truncated by the long casts below. Those
        // casts are required because %02d rejects double arguments. For 3723999.0 ms, totalSeconds
        // is 3723.999, so s is 3.999, which becomes 3, and the result is "01:02:03".
        double totalSeconds = currentTimeMilli / 1000;

        s = totalSeconds % 60L;
        m = totalSeconds / 60L % 60L;
        h = totalSeconds / 3600L;
        Formatter fmt = new Formatter();
        return fmt.format("%02d:%02d:%02d", (long) h, (long) m, (long) s).toString();
    }

    /**
     * 将时长转为字符串(分秒)，小时折算为分钟
     *
     * @param currentTimeMilli 时长（毫秒）
     * @return 时间字符串
     */
    public static String timeMinuteSecond2String(double currentTimeMilli) {
        if (currentTimeMilli <= 0) {
            return "";
        }
        long h, m, s;
        double totalSeconds = currentTimeMilli / 1000;

        // Whole hours are folded into minutes, so minutes can exceed 59 and grow past two digits.
        // For 3723000 ms, totalSeconds is 3723, giving s 3, m 2 and h 1; m then becomes 62 and the
        // result is "62:03".
        s = (long) (totalSeconds % 60L);
        m = (long) (totalSeconds / 60L % 60L);
        h = (long) (totalSeconds / 3600L);
        if (h > 0) {
            m = m + 60 * h;
        }
        Formatter fmt = new Formatter();
        return fmt.format("%02d:%02d", m, s).toString();
    }

    /**
     * 将字符串转为Date
     *
     * @param pattern     时间格式
     * @param dateStr     时间字符串
     * @return 解析失败或参数为空时返回null
     */
    public static Date string2Date(String pattern, String dateStr) {
        // Empty arguments return null, the same result as a parse failure.
        if (StringUtils.isEmpty(pattern) || StringUtils.isEmpty(dateStr))
            return null;

        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;

        try {
            // On ParseException the stack trace is printed and date stays null.
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据date的时间按指定类型返回时间字符串
     *
     * @param date 时间
     * @return 时间字符串
     */
    public static String getStringByDate(Date date, int dateType) {
        String stringDate = "";
        if (date == null)
            return "";
        // Uses the same code-to-pattern dispatch as timeMillis2String, but starts from a Date, so
        // no seconds-to-milliseconds scaling applies.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (DATE_Y_M_D_H_S_M_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (DATE_Y_M_D_H_S_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (DATE_Y_M_D_H_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd HH");
        } else if (DATE_Y_M_D_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else if (DATE_Y_M_TYPE == dateType) {
            format = new SimpleDateFormat("yyyy-MM");
        } else if (DATE_H_S_M_TYPE == dateType) {
            format = new SimpleDateFormat("HH:mm:ss");
        }
        try {
            // If formatting throws, the trace is printed and "" is returned.
            stringDate = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringDate;
    }

    /**
     * 将秒转换成小时且保留两位小数
     *
     * @param seconds
     * @return
     */
    public static String getHoursBySeconds(String seconds) {
        // Empty input returns "0" without calling the float parser.
        if (StringUtils.isEmpty(seconds)) return "0";
        float h = StringUtils.getFloatByString(seconds);
        // Only positive values are divided by 3600; zero or negative values go to the formatter
        // unchanged. For example, "5400" becomes 1.5 hours before the two-decimal formatting.
        if (h > 0) {
            h = h / 3600f;
        }
        return StringUtils.formatFloatTwo(h);
    }

    public static float getHourBySeconds(String seconds) {
        // Parses the formatted text back, so the float matches the value shown by
        // getHoursBySeconds rather than the raw quotient.
        return StringUtils.getFloatByString(getHoursBySeconds(seconds));
    }

    /**
     * 获取当前时间（秒）
     *
     * @return 时间字符串
     */
    public static String getCurTimeSeconds() {
        // Integer division truncates to whole seconds.
        long seconds = System.currentTimeMillis() / 1000;
        return String.valueOf(seconds);
    }

    /**
     * 获取当前时间（毫秒）
     *
     * @return 时间字符串
     */
    public static String getCurTimeMillisStr() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取当前时间（毫秒）
     *
     * @return 时间戳（毫秒）
     */
    public static long getCurTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间的字符串：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurTimeStr() {
        // The current time in milliseconds has 13 digits, so the seconds-scaling step in
        // timeMillis2String does not apply.
        return timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_H_S_M_TYPE);
    }

    /**
     * 获取当前时间
     *
     * @return 时间
     */
    public static Date getCurDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * 获取当前时间
     *
     * @return String 类型date yyyy-MM-dd
     */
    public static String getCurYearMonthDay() {
        return timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_TYPE);
    }

    /**
     * 获取当前时间
     *
     * @return String 类型yyyy-MM-dd HH
     */
    public static String getCurYearMonthDayHour() {
        return timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_H_TYPE);
    }

    /**
     * 获取当前时间
     *
     * @return String 类型yyyy-MM-dd HH:mm
     */
    public static String getCurYearMonthDayHourMinute() {
        return timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_H_S_TYPE);
    }

    /**
     * 获取当前时间
     *
     * @return String 类型yyyy-MM-dd HH:mm:ss
     */
    public static String getCurYearMonthDayHourMinuteSecond() {
        return timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_H_S_M_TYPE);
    }

    /**
     * 获取分秒
     *
     * @param currTime 时间 xx:xx
     * @return 分秒
     */
    public static String[] getMinutesSecond(String currTime) {
        // Both slots stay null when the input is empty or does not split into exactly two
        // colon-separated fields; "12:34:56" returns two nulls.
        String[] strings = new String[2];
        if (!StringUtils.isEmpty(currTime)) {
            String[] arr = currTime.split(":");
            if (arr.length != 2)
                return strings;
            strings[0] = arr[0];
            strings[1] = arr[1];
        }
        return strings;
    }

    /**
     * 获取年-月-日
     *
     * @param currDate 未传：获取当前的年月日
     * @return 年-月-日
     */
    public static String[] getYearMonthDay(String currDate) {
        String[] strings = new String[3];
        if (StringUtils.isEmpty(currDate)) {
            // Empty input is replaced with today's date in "yyyy-MM-dd" form, formatted in the
            // default time zone.
            currDate = timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_TYPE);
        }
        if (!StringUtils.isEmpty(currDate)) {
            // Exactly three dash-separated fields are required; any other count returns three
            // nulls.
            String[] arr = currDate.split("-");
            if (arr.length != 3)
                return strings;
            strings[0] = arr[0];
            strings[1] = arr[1];
            strings[2] = arr[2];
        }
        return strings;
    }

    /**
     * 获取年-月-日-时
     *
     * @param currDate  yyyy-MM-dd HH 未传，获取当前的年月日时
     * @return 年-月-日-时
     */
    public static String[] getYearMonthDayHour(String currDate) {
        String[] strings = new String[4];
        if (StringUtils.isEmpty(currDate)) {
            currDate = timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_H_TYPE);
        }
        if (!StringUtils.isEmpty(currDate)) {
            // Expects exactly one space between the date and the hour. The three date slots are
            // filled only when there are three dash fields, and slot 3 holds the text after the
            // space as-is.
            String[] arr = currDate.split(" ");
            if (arr.length != 2)
                return strings;
            String ymd = arr[0];
            String hs = arr[1];
            if (!StringUtils.isEmpty(ymd)) {
                String[] arrY = ymd.split("-");
                if (arrY.length == 3) {
                    strings[0] = (arrY[0]);
                    strings[1] = (arrY[1]);
                    strings[2] = (arrY[2]);
                }
            }
            if (!StringUtils.isEmpty(hs)) {
                strings[3] = hs;
            }
        }
        return strings;
    }

    /**
     * 获取年-月-日-时-分
     *
     * @param currDate 未传，获取当前的年月日时分
     * @return 年-月-日-时-分
     */
    public static String[] getYearMonthDayHourMinutes(String currDate) {
        String[] strings = new String[5];
        if (StringUtils.isEmpty(currDate)) {
            currDate = timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_H_S_TYPE);
        }
        if (!StringUtils.isEmpty(currDate)) {
            // The date part is checked the same way as in getYearMonthDayHour.
            String[] arr = currDate.split(" ");
            if (arr.length != 2)
                return strings;
            String ymd = arr[0];
            String hs = arr[1];
            if (!StringUtils.isEmpty(ymd)) {
                String[] arrY = ymd.split("-");
                if (arrY.length == 3) {
                    strings[0] = (arrY[0]);
                    strings[1] = (arrY[1]);
                    strings[2] = (arrY[2]);
                }
            }
            if (!StringUtils.isEmpty(hs)) {
                // The time part must split into exactly two colon fields. Otherwise slots 3 and 4
                // stay null while the date slots may still be filled.
                String[] arrH = hs.split(":");
                if (arrH.length == 2) {
                    strings[3] = (arrH[0]);
                    strings[4] = (arrH[1]);
                }
            }
        }
        return strings;
    }

    /**
     * 获取年-月-日-时-分-秒
     *
     * @param currDate --未传，获取当前的年月日时分秒
     * @return 年-月-日-时-分-秒
     */
    public static String[] getYearMonthDayHourMinutesSeconds(String currDate) {
        String[] strings = new String[6];
        if (StringUtils.isEmpty(currDate)) {
            currDate = timeMillis2String(getCurTimeMillis(), DATE_Y_M_D_H_S_M_TYPE);
        }
        if (!StringUtils.isEmpty(currDate)) {
            String[] arr = currDate.split(" ");
            if (arr.length != 2)
                return strings;
            String ymd = arr[0];
            String hs = arr[1];
            if (!StringUtils.isEmpty(ymd)) {
                String[] arrY = ymd.split("-");
                if (arrY.length == 3) {
                    strings[0] = (arrY[0]);
                    strings[1] = (arrY[1]);
                    strings[2] = (arrY[2]);
                }
            }
            if (!StringUtils.isEmpty(hs)) {
                String[] arrH = hs.split(":");
                // The time part must split into exactly three colon fields, or slots 3 to 5 stay
                // null.
                if (arrH.length == 3) {
                    strings[3] = (arrH[0]);
                    strings[4] = (arrH[1]);
                    strings[5] = (arrH[2]);
                }
            }
        }
        return strings;
    }

    /**
     * 判断指定时间戳是否在小时数之内
     *
     * @param timeStamp 时间戳long
     * @param hour      小时数
     * @return true在时间范围之内
     */
    public static boolean isTimeStampWithin(long timeStamp, int hour) {
        boolean isWithin = false;
        // A non-positive timestamp or hour count returns false.
        if (timeStamp > 0 && hour > 0) {
            long now = System.currentTimeMillis();
            // timeStamp is compared directly with the clock in milliseconds, with no seconds
            // scaling, so a 10-digit seconds value reads as far in the past.
            long second = (now - timeStamp) / 1000L;
            // A timestamp in the future, or less than one second old, gives a non-positive value
            // and returns false.
            if (second > 0) {
                // A partial hour is rounded up, so any elapsed time beyond hour hours counts as
                // outside; with hour = 2, 2h59m gives h = 3 and returns false.
                long h = (second + 3599L) / 3600L;
                if (h <= hour) {
                    isWithin = true;
                }
            }
        }
        return isWithin;
    }

    /**
     * 将时间戳或时间字符串转为时间字符串
     *
     * @param dateStr  时间戳字符串或时间字符串
     * @param dateType 时间类型
     * @return 时间字符串
     */
    public static String getTimeStringByString(String dateStr, int dateType) {
        if (!StringUtils.isEmpty(dateStr)) {
            // A numeric string is treated as a timestamp in seconds or milliseconds, as
            // timeMillis2String decides. Any other text is cut to 19 characters, the length of
            // "yyyy-MM-dd HH:mm:ss", and dateType is ignored.
            if (StringUtils.isNumber(dateStr))
                return timeMillis2String(StringUtils.getLongByString(dateStr), dateType);
            else {
                if (dateStr.length() > 19)
                    return dateStr.substring(0, 19);
                else
                    return dateStr;
            }
        }
        return "";
    }

    /**
     * 截取时间字符串的前10位
     *
     * @param dateStr 时间字符串
     * @return 时间字符串
     */
    public static String getTimeStringLength10(String dateStr) {
        if (!StringUtils.isEmpty(dateStr)) {
            // 10 is the length of "yyyy-MM-dd", so a full date-time keeps only its date.
            if (dateStr.length() > 10)
                return dateStr.substring(0, 10);
            else
                return dateStr;
        }
        return "";
    }

    /**
     * 截取时间字符串的前16位
     *
     * @param dateStr 时间字符串
     * @return 时间字符串
     */
    public static String getTimeStringLength16(String dateStr) {
        if (!StringUtils.isEmpty(dateStr)) {
            // 16 is the length of "yyyy-MM-dd HH:mm", which drops the seconds.
            if (dateStr.length() > 16)
                return dateStr.substring(0, 16);
            else
                return dateStr;
        }
        return "";
    }

    /**
     * 拼接时间
     *
     * @param strings 字符串数组：长度为3,拼接：年-月-日
     *                --为4,追加：时
     *                --为5,追加：时:分
     *                --为6,追加：时:分:秒
     */
    public static String getTimeString(String... strings) {
        // Delegates with isCN false, so the dash-separated form is produced.
        return getTimeString(false, strings);
    }

    /**
     * 拼接时间
     *
     * @param strings 字符串数组：长度为3,拼接：年-月-日
     *                --为4,追加：时
     *                --为5,追加：时:分
     *                --为6,追加：时:分:秒
     */
    public static String getTimeString(boolean isCN, String... strings) {
        String minute = "";
        // Fewer than three parts returns "", since year, month and day are all read by index.
        if (null == strings || strings.length < 3)
            return "";
        String year = strings[0];
        String month = strings[1];
        String day = strings[2];
        String hour = "";
        // Empty year, month or day fields are filled from CalendarUtils' current values, so
        // partial input resolves against today.
        if (StringUtils.isEmpty(year)) {
            year = CalendarUtils.getCurrentYearString();
        }
        if (StringUtils.isEmpty(month)) {
            month = CalendarUtils.getCurrentMonthString();
        }
        if (StringUtils.isEmpty(day)) {
            day = CalendarUtils.getCurrentDayString();
        }

        // The value goes through getIntByString before padding, so both "5" and "05" become "05".
        if (StringUtils.getIntByString(month) < 10) {
            month = "0" + StringUtils.getIntByString(month);
        }
        if (StringUtils.getIntByString(day) < 10) {
            day = "0" + StringUtils.getIntByString(day);
        }
        String time = year + "-" + month + "-" + day;
        if (isCN)//如果是中文解析
            time = year + "年" + month + "月" + day + "日";
        if (strings.length >= 4) {
            hour = strings[3];
        }
        if (strings.length >= 5) {
            minute = strings[4];
        }
        String second = "";
        if (strings.length >= 6) {
            second = strings[5];
        }
        // The nesting means a second is appended only if a minute is present, and a minute only if
        // an hour is present. Parts "3", "7", "9", "5" after a year give "-03-07 09:05".
        if (!StringUtils.isEmpty(hour)) {
            time += " " + (StringUtils.getIntByString(hour) < 10 ? "0" + StringUtils.getIntByString(hour) : hour);
            if (!StringUtils.isEmpty(minute)) {
                time += (":" + (StringUtils.getIntByString(minute) < 10 ? "0" + StringUtils.getIntByString(minute) : minute));
                if (!StringUtils.isEmpty(second))
                    time += (":" + (StringUtils.getIntByString(second) < 10 ? "0" + StringUtils.getIntByString(second) : second));
            }
        }
        return time;
    }

    public static ArrayList<String> getHoursList() {
        ArrayList<String> strings = new ArrayList<>();
        // The loop runs from 0 to 24 inclusive, giving 25 entries.
        for (int i = 0; i < 25; i++) {
            strings.add(i + "小时");
        }
        return strings;
    }

    // 去掉末尾两个字符（"小时"）
    public static String getHourRemove(String time) {
        if (!StringUtils.isEmpty(time)) {
            // Drops the last two characters, so "12小时" becomes "12". Input shorter than two
            // characters makes substring throw StringIndexOutOfBoundsException.
            return time.substring(0, time.length() - 2);
        }
        return "";
    }
}
