/*
 * Holds one location's weather readings and, in the same object, one weather alert, and turns them
 * into Chinese display text, dialog rows and drawable resource ids. Raw values arrive through the
 * setters; the derived getters read them again on every call and swap null or empty values for
 * defaults through StringUtils before adding labels and units. getWeatherContent strings several
 * of those getters together, and getTimeString relies on getTime, which rewrites pubTime in place
 * as it parses it. The alert methods read severityColor and type together: one picks the colour
 * name, the other an icon.
 */
package com.mellano.module_common.entity;

import com.mellano.module_common.R;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;
import com.peldavio.app.dialog.widget.list.ListDialogEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 详细天气
 */
public class Weather implements Serializable {


    /**
     * Alert colour codes as they are stored in severityColor. getSeverityColorName compares them
     * with exact, case-sensitive equals, while getSeverityColorIcon lowercases the stored value
     * instead.
     */
    public static final String SEVERITY_COLOR_RED_CODE = "Red";
    public static final String SEVERITY_COLOR_BLUE_CODE = "Blue";
    public static final String SEVERITY_COLOR_ORANGE_CODE = "Orange";
    public static final String SEVERITY_COLOR_YELLOW_CODE = "Yellow";

    /**
     * Chinese colour names returned by getSeverityColorName, one for each code above, in the same
     * order of colours.
     */
    public static final String SEVERITY_COLOR_RED = "红色";
    public static final String SEVERITY_COLOR_BLUE = "蓝色";
    public static final String SEVERITY_COLOR_ORANGE = "橙色";
    public static final String SEVERITY_COLOR_YELLOW = "黄色";

    //详情天气
    private String area;//地市
    private double lat;//纬度
    private double lon;//经度
    /**
     * Only the day icon code is used for a lookup: getWeatherIcon builds its drawable tag from
     * this value.
     */
    private String iconDay;//天气图标
    private String iconNight;
    private String textDay;//天气描述
    private String textNight;
    private String humidity;//相对湿度
    private String uvindex;//紫外线强度指数
    private String precip;//降水量
    private String vis;//能见度
    private String temp;//温度（摄氏度）
    private String tempMax;//今日最高温度
    private String tempMin;//今日最低温度
    private String windSpeedDay;//白天风速
    private String windScaleDay;//白天风力大小
    private String windDirDay;//白天风向
    private String windDir;//风向
    private String windScale;//风力等级
    private String windspeednight;//夜晚风速
    private String windScaleNight;//夜晚风力大小
    private String windDirNight;//夜晚风向
    //气象预警
    private String pubTime;//发布时间
    /**
     * Alert type code that getSeverityColorIcon appends after the lowercased colour to build the
     * drawable tag.
     */
    private String type;//预警类型
    private String typeName;//预警类型名称
    /**
     * Expected to hold one of the four SEVERITY_COLOR_*_CODE values. Any other value gives "其他" as
     * the colour name, and the icon lookup then uses its substring fallback.
     */
    private String severityColor;//预警颜色代码
    private String text;//预警文字描述

    private String title;

    /**
     * Null or empty readings are replaced by StringUtils.replaceNullZero before the degree sign is
     * added, so the maximum and minimum getters show a zero reading instead of a bare unit.
     */
    public String getMaxTemperature() {
        return StringUtils.formatString(StringUtils.replaceNullZero(tempMax), "°");
    }

    public String getMinTemperature() {
        return StringUtils.formatString(StringUtils.replaceNullZero(tempMin), "°");
    }

    /**
     * Unlike the max/min getters, the current temperature gets a "°C" suffix; getWeatherContent
     * uses this version.
     */
    public String getTemperature() {
        return StringUtils.formatString(StringUtils.replaceNullZero(temp), "°C");
    }

    /**
     * Nests two formatString calls to build label, value and unit in order. This is the only
     * getter for the humidity field, so callers get the labelled text rather than the raw value.
     */
    public String getHumidity() {
        return StringUtils.formatString(StringUtils.formatString("湿度：", StringUtils.replaceNullZero(humidity)), "%");
    }

    /**
     * Builds the same label-value-unit shape as getHumidity, from precip, with a millimetre
     * suffix.
     */
    public String getRain() {
        return StringUtils.formatString(StringUtils.formatString("降雨量：", StringUtils.replaceNullZero(precip)), "mm");
    }

    /**
     * Joins the day wind direction (null becomes blank) with the day wind scale (null becomes
     * zero) before adding the label.
     */
    public String getDayWind() {
        String windString = StringUtils.formatString(
                StringUtils.replaceNullBlank(windDirDay),
                StringUtils.replaceNullZero(windScaleDay)
        );
        // Fallback used only by the day variant: if the joined direction and scale come out empty,
        // a fixed zero-level label is returned instead of a bare label.
        if (StringUtils.isEmpty(windString)) {
            return "风力：0级";
        }
        return StringUtils.formatString("风力：", windString);
    }

    /**
     * Same shape as getDayWind but built from the night fields, with no empty-string fallback, so
     * an empty combination returns just the label.
     */
    public String getNightWind() {
        return StringUtils.formatString("风力：", StringUtils.formatString(
                StringUtils.replaceNullBlank(windDirNight),
                StringUtils.replaceNullZero(windScaleNight)
        ));
    }

    /**
     * Uses the current windDir and windScale fields rather than the day or night ones; this is the
     * wind text that getWeatherContent includes.
     */
    public String getWind() {
        return StringUtils.formatString(
                "风力：",
                StringUtils.formatString(
                        StringUtils.replaceNullBlank(windDir),
                        StringUtils.replaceNullZero(windScale)
                )
        );
    }

    /**
     * Labels vis and gives it a kilometre suffix, using the zero replacement for a missing value.
     */
    public String getVisibility() {
        return StringUtils.formatString(StringUtils.formatString("能见度：", StringUtils.replaceNullZero(vis)), "公里");
    }

    /**
     * Computed from typeName and the Chinese colour name with the alert suffix appended. The
     * stored title field set by setTitle plays no part in this result.
     */
    public String getTitle() {
        return StringUtils.formatString(StringUtils.replaceNullBlank(typeName), getSeverityColorName()) + "预警";
    }

    /**
     * Checks the codes in the order blue, yellow, orange, red; matching is case-sensitive, so a
     * lowercase "red" falls through to the last return.
     */
    public String getSeverityColorName() {
        if (SEVERITY_COLOR_BLUE_CODE.equals(severityColor)) {
            return SEVERITY_COLOR_BLUE;
        } else if (SEVERITY_COLOR_YELLOW_CODE.equals(severityColor)) {
            return SEVERITY_COLOR_YELLOW;
        } else if (SEVERITY_COLOR_ORANGE_CODE.equals(severityColor)) {
            return SEVERITY_COLOR_ORANGE;
        } else if (SEVERITY_COLOR_RED_CODE.equals(severityColor)) {
            return SEVERITY_COLOR_RED;
        }
        // Returned for null or unrecognised colour codes, so callers always receive a non-null
        // label.
        return "其他";
    }



    /**
     * Maps a colour and type pair to an alert drawable id. Known pairs get their own drawable,
     * known colours with an unlisted type get that colour's default drawable, and everything else
     * gets -1. Callers must test for -1 before using the result as a resource id.
     */
    public int getSeverityColorIcon() {
        // When this StringUtils.isEmpty check on type and severityColor succeeds, the method skips
        // the lookup and returns -1 at the end.
        if (!StringUtils.isEmpty(type, severityColor)) {
            // The colour is lowercased so that the stored codes match the lowercase case labels;
            // for example, "Orange" with type "1009" gives "icon_weather_orange_1009", which hits
            // a case below.
            final String alarmTag = "icon_weather_" + severityColor.toLowerCase() + "_" + type;
            switch (alarmTag) {
                case "icon_weather_blue_1001":
                    return R.drawable.icon_weather_blue_1001;
                case "icon_weather_blue_1003":
                    return R.drawable.icon_weather_blue_1003;
                case "icon_weather_blue_1004":
                    return R.drawable.icon_weather_blue_1004;
                case "icon_weather_blue_1005":
                    return R.drawable.icon_weather_blue_1005;
                case "icon_weather_blue_1006":
                    return R.drawable.icon_weather_blue_1006;
                case "icon_weather_blue_1007":
                    return R.drawable.icon_weather_blue_1007;
                case "icon_weather_blue_1014":
                    return R.drawable.icon_weather_blue_1014;
                case "icon_weather_blue_1016":
                    return R.drawable.icon_weather_blue_1016;
                case "icon_weather_blue_1017":
                    return R.drawable.icon_weather_blue_1017;
                case "icon_weather_blue_1020":
                    return R.drawable.icon_weather_blue_1020;
                case "icon_weather_orange_1001":
                    return R.drawable.icon_weather_orange_1001;
                case "icon_weather_orange_1003":
                    return R.drawable.icon_weather_orange_1003;
                case "icon_weather_orange_1004":
                    return R.drawable.icon_weather_orange_1004;
                case "icon_weather_orange_1005":
                    return R.drawable.icon_weather_orange_1005;
                case "icon_weather_orange_1006":
                    return R.drawable.icon_weather_orange_1006;
                case "icon_weather_orange_1007":
                    return R.drawable.icon_weather_orange_1007;
                case "icon_weather_orange_1009":
                    return R.drawable.icon_weather_orange_1009;
                case "icon_weather_orange_1014":
                    return R.drawable.icon_weather_orange_1014;
                case "icon_weather_orange_1015":
                    return R.drawable.icon_weather_orange_1015;
                case "icon_weather_orange_1016":
                    return R.drawable.icon_weather_orange_1016;
                case "icon_weather_orange_1017":
                    return R.drawable.icon_weather_orange_1017;
                case "icon_weather_orange_1019":
                    return R.drawable.icon_weather_orange_1019;
                case "icon_weather_orange_1020":
                    return R.drawable.icon_weather_orange_1020;
                case "icon_weather_orange_1021":
                    return R.drawable.icon_weather_orange_1021;
                case "icon_weather_orange_1022":
                    return R.drawable.icon_weather_orange_1022;
                case "icon_weather_orange_1025":
                    return R.drawable.icon_weather_orange_1025;
                case "icon_weather_red_1001":
                    return R.drawable.icon_weather_red_1001;
                case "icon_weather_red_1003":
                    return R.drawable.icon_weather_red_1003;
                case "icon_weather_red_1004":
                    return R.drawable.icon_weather_red_1004;
                case "icon_weather_red_1005":
                    return R.drawable.icon_weather_red_1005;
                case "icon_weather_red_1006":
                    return R.drawable.icon_weather_red_1006;
                case "icon_weather_red_1009":
                    return R.drawable.icon_weather_red_1009;
                case "icon_weather_red_1014":
                    return R.drawable.icon_weather_red_1014;
                case "icon_weather_red_1015":
                    return R.drawable.icon_weather_red_1015;
                case "icon_weather_red_1016":
                    return R.drawable.icon_weather_red_1016;
                case "icon_weather_red_1017":
                    return R.drawable.icon_weather_red_1017;
                case "icon_weather_red_1019":
                    return R.drawable.icon_weather_red_1019;
                case "icon_weather_red_1020":
                    return R.drawable.icon_weather_red_1020;
                case "icon_weather_red_1021":
                    return R.drawable.icon_weather_red_1021;
                case "icon_weather_red_1022":
                    return R.drawable.icon_weather_red_1022;
                case "icon_weather_red_1025":
                    return R.drawable.icon_weather_red_1025;
                case "icon_weather_yellow_1001":
                    return R.drawable.icon_weather_yellow_1001;
                case "icon_weather_yellow_1003":
                    return R.drawable.icon_weather_yellow_1003;
                case "icon_weather_yellow_1004":
                    return R.drawable.icon_weather_yellow_1004;
                case "icon_weather_yellow_1005":
                    return R.drawable.icon_weather_yellow_1005;
                case "icon_weather_yellow_1006":
                    return R.drawable.icon_weather_yellow_1006;
                case "icon_weather_yellow_1007":
                    return R.drawable.icon_weather_yellow_1007;
                case "icon_weather_yellow_1009":
                    return R.drawable.icon_weather_yellow_1009;
                case "icon_weather_yellow_1014":
                    return R.drawable.icon_weather_yellow_1014;
                case "icon_weather_yellow_1016":
                    return R.drawable.icon_weather_yellow_1016;
                case "icon_weather_yellow_1017":
                    return R.drawable.icon_weather_yellow_1017;
                case "icon_weather_yellow_1019":
                    return R.drawable.icon_weather_yellow_1019;
                case "icon_weather_yellow_1020":
                    return R.drawable.icon_weather_yellow_1020;
                case "icon_weather_yellow_1021":
                    return R.drawable.icon_weather_yellow_1021;
                case "icon_weather_yellow_1025":
                    return R.drawable.icon_weather_yellow_1025;
                // An unlisted pair, such as a blue colour with a type that has no case, falls back
                // to the colour's default drawable. The test is a substring search on the whole
                // tag, in the order blue, orange, red, yellow.
                default:
                    if (alarmTag.contains("blue")) {
                        return R.drawable.icon_weather_blue_default;
                    } else if (alarmTag.contains("orange")) {
                        return R.drawable.icon_weather_orange_default;
                    } else if (alarmTag.contains("red")) {
                        return R.drawable.icon_weather_red_default;
                    } else if (alarmTag.contains("yellow")) {
                        return R.drawable.icon_weather_yellow_default;
                    } else {
                        // A colour outside the four known ones, for example "Green", yields -1
                        // even though type and colour are present.
                        return -1;
                    }
            }
        }
        // Reached only when the guard above fails, so -1 marks both missing input and unknown
        // colours.
        return -1;
    }

    /**
     * Maps the day icon code to a drawable: for example, "305" becomes "icon_weather_305". Codes
     * without a case still get the generic default drawable; only an empty iconDay gives -1.
     */
    public int getWeatherIcon() {
        if (!StringUtils.isEmpty(iconDay)) {
            final String weatherTag = "icon_weather_" + iconDay;
            switch (weatherTag) {
                case "icon_weather_100":
                    return R.drawable.icon_weather_100;
                case "icon_weather_101":
                    return R.drawable.icon_weather_101;
                case "icon_weather_102":
                    return R.drawable.icon_weather_102;
                case "icon_weather_103":
                    return R.drawable.icon_weather_103;
                case "icon_weather_104":
                    return R.drawable.icon_weather_104;
                case "icon_weather_150":
                    return R.drawable.icon_weather_150;
                case "icon_weather_151":
                    return R.drawable.icon_weather_151;
                case "icon_weather_152":
                    return R.drawable.icon_weather_152;
                case "icon_weather_153":
                    return R.drawable.icon_weather_153;
                case "icon_weather_154":
                    return R.drawable.icon_weather_154;
                case "icon_weather_300":
                    return R.drawable.icon_weather_300;
                case "icon_weather_301":
                    return R.drawable.icon_weather_301;
                case "icon_weather_302":
                    return R.drawable.icon_weather_302;
                case "icon_weather_303":
                    return R.drawable.icon_weather_303;
                case "icon_weather_304":
                    return R.drawable.icon_weather_304;
                case "icon_weather_305":
                    return R.drawable.icon_weather_305;
                case "icon_weather_306":
                    return R.drawable.icon_weather_306;
                case "icon_weather_307":
                    return R.drawable.icon_weather_307;
                case "icon_weather_308":
                    return R.drawable.icon_weather_308;
                case "icon_weather_309":
                    return R.drawable.icon_weather_309;
                case "icon_weather_310":
                    return R.drawable.icon_weather_310;
                case "icon_weather_311":
                    return R.drawable.icon_weather_311;
                case "icon_weather_312":
                    return R.drawable.icon_weather_312;
                case "icon_weather_313":
                    return R.drawable.icon_weather_313;
                case "icon_weather_314":
                    return R.drawable.icon_weather_314;
                case "icon_weather_315":
                    return R.drawable.icon_weather_315;
                case "icon_weather_316":
                    return R.drawable.icon_weather_316;
                case "icon_weather_317":
                    return R.drawable.icon_weather_317;
                case "icon_weather_318":
                    return R.drawable.icon_weather_318;
                case "icon_weather_350":
                    return R.drawable.icon_weather_350;
                case "icon_weather_351":
                    return R.drawable.icon_weather_351;
                case "icon_weather_399":
                    return R.drawable.icon_weather_399;
                case "icon_weather_400":
                    return R.drawable.icon_weather_400;
                case "icon_weather_401":
                    return R.drawable.icon_weather_401;
                case "icon_weather_402":
                    return R.drawable.icon_weather_402;
                case "icon_weather_403":
                    return R.drawable.icon_weather_403;
                case "icon_weather_404":
                    return R.drawable.icon_weather_404;
                case "icon_weather_405":
                    return R.drawable.icon_weather_405;
                case "icon_weather_406":
                    return R.drawable.icon_weather_406;
                case "icon_weather_407":
                    return R.drawable.icon_weather_407;
                case "icon_weather_408":
                    return R.drawable.icon_weather_408;
                case "icon_weather_409":
                    return R.drawable.icon_weather_409;
                case "icon_weather_410":
                    return R.drawable.icon_weather_410;
                case "icon_weather_456":
                    return R.drawable.icon_weather_456;
                case "icon_weather_457":
                    return R.drawable.icon_weather_457;
                case "icon_weather_499":
                    return R.drawable.icon_weather_499;
                case "icon_weather_500":
                    return R.drawable.icon_weather_500;
                case "icon_weather_501":
                    return R.drawable.icon_weather_501;
                case "icon_weather_502":
                    return R.drawable.icon_weather_502;
                case "icon_weather_503":
                    return R.drawable.icon_weather_503;
                case "icon_weather_504":
                    return R.drawable.icon_weather_504;
                case "icon_weather_507":
                    return R.drawable.icon_weather_507;
                case "icon_weather_508":
                    return R.drawable.icon_weather_508;
                case "icon_weather_509":
                    return R.drawable.icon_weather_509;
                case "icon_weather_510":
                    return R.drawable.icon_weather_510;
                case "icon_weather_511":
                    return R.drawable.icon_weather_511;
                case "icon_weather_512":
                    return R.drawable.icon_weather_512;
                case "icon_weather_513":
                    return R.drawable.icon_weather_513;
                case "icon_weather_514":
                    return R.drawable.icon_weather_514;
                case "icon_weather_515":
                    return R.drawable.icon_weather_515;
                case "icon_weather_900":
                    return R.drawable.icon_weather_900;
                case "icon_weather_901":
                    return R.drawable.icon_weather_901;
                case "icon_weather_999":
                    return R.drawable.icon_weather_999;
                // Any non-empty code without its own case, including unexpected text, lands here
                // rather than returning -1.
                default:
                    return R.drawable.icon_weather_default;
            }
        }
        // Only an empty or null iconDay reaches this sentinel, so callers must check for -1 before
        // using the value as a drawable id.
        return -1;
    }

    /**
     * Returns the number of whole minutes between pubTime and now. pubTime is first normalised to
     * "yyyy-MM-dd HH:mm..." form, and its length then picks the precision. The current time is
     * rendered at the same precision and parsed with the same format code, so both sides are
     * truncated alike. The normalised string is written back into pubTime, so later getPubTime
     * calls see the rewritten value.
     */
    public int getTime() {
        if (!StringUtils.isEmpty(pubTime)) {
            long intervalTime;
            // Converts an ISO-style date-time separator into the space that the length-based
            // formats below expect.
            if (pubTime.contains("T")) {
                pubTime = pubTime.replace("T", " ");
            }
            // Drops a "+hh:mm" zone suffix without applying the offset; for example,
            // "yyyy-MM-ddTHH:mm+08:00" becomes a 16-character string and takes the
            // minute-precision branch.
            if (pubTime.contains("+")) {
                String[] dateArray = pubTime.split("\\+");
                // With more than one plus sign, split yields more than two parts and pubTime is
                // left unchanged, so it will usually match none of the lengths below.
                if (dateArray.length == 2) {
                    pubTime = dateArray[0];
                }
            }
            //yyyy-MM-dd
            if (pubTime.length() == 10) {
                // Date-only values are compared with today's date at day precision, so an alert
                // published today yields 0. Milliseconds are divided down to seconds, then to
                // minutes, truncating each time; Math.abs makes a future time count the same as a
                // past one.
                intervalTime = Math.abs(DateFormatUtils.string2TimeMillis(DateFormatUtils.getCurYearMonthDay(), 4) / 1000 - DateFormatUtils.string2TimeMillis(pubTime, 4) / 1000) / 60;
            }
            //yyyy-MM-dd HH
            else if (pubTime.length() == 13) {
                // Hour precision: both sides are truncated to the hour, so an alert from earlier
                // in the current hour gives 0 minutes.
                intervalTime = Math.abs(DateFormatUtils.string2TimeMillis(DateFormatUtils.getCurYearMonthDayHour(), 3) / 1000 - DateFormatUtils.string2TimeMillis(pubTime, 3) / 1000) / 60;
            }
            //yyyy-MM-dd HH:mm
            else if (pubTime.length() == 16) {
                intervalTime = Math.abs(DateFormatUtils.string2TimeMillis(DateFormatUtils.getCurYearMonthDayHourMinute(), 2) / 1000 - DateFormatUtils.string2TimeMillis(pubTime, 2) / 1000) / 60;
            }
            //yyyy-MM-dd HH:mm:ss
            else if (pubTime.length() == 19) {
                // Full-second precision: a gap of 150 seconds gives 150 / 60 = 2 minutes after
                // truncation.
                intervalTime = Math.abs(DateFormatUtils.string2TimeMillis(DateFormatUtils.getCurYearMonthDayHourMinuteSecond(), 1) / 1000 - DateFormatUtils.string2TimeMillis(pubTime, 1) / 1000) / 60;
            } else {
                // Any other length, such as a value with a negative zone offset that was not
                // stripped, falls back to 1 minute rather than failing.
                return 1;
            }
            // The long minute count is narrowed to int.
            return (int) intervalTime;
        }
        // An empty or null pubTime also reports 1 minute, so callers cannot tell a missing time
        // from a recent one.
        return 1;
    }

    /**
     * Turns the minute count from getTime into relative-time text. It switches to whole hours only
     * above 60 minutes, using integer division.
     */
    public String getTimeString() {
        int time = getTime();
        // Exactly 60 minutes still shows as minutes; 125 minutes becomes 125 / 60 = 2 with the
        // hours-ago suffix.
        if (time > 60) {
            return StringUtils.formatString(time / 60, "小时前");
        }
        return StringUtils.formatString(time, "分钟前");
    }

    /**
     * Builds the rows for a list dialog. The alert variant holds one entry with the alert text;
     * the weather variant holds six titled rows in a fixed display order: condition, temperature,
     * humidity, rain, wind, visibility. A new list is built on each call.
     */
    public List<ListDialogEntity> getDialogList(boolean isWeatherDialog) {
        List<ListDialogEntity> list = new ArrayList<>();
        // Alert layout: a single untitled entry holding the alert text, with topBottomType set on
        // the entity.
        if (isWeatherDialog) {
            ListDialogEntity weatherEntity = new ListDialogEntity();
            weatherEntity.content = StringUtils.replaceNullZero(text);
            weatherEntity.topBottomType = true;
            list.add(weatherEntity);
        } else {
            ListDialogEntity weatherEntity = new ListDialogEntity();
            weatherEntity.title = "天气：";
            // Reads the raw textDay field, so the "晴" default that getTextDay supplies does not
            // apply here; a null value goes through replaceNullZero instead.
            weatherEntity.content = StringUtils.replaceNullZero(textDay);
            list.add(weatherEntity);

            ListDialogEntity temperatureEntity = new ListDialogEntity();
            temperatureEntity.title = "温度：";
            // The temperature row shows only tempMax with a degree sign; tempMin and temp are not
            // included.
            temperatureEntity.content = StringUtils.formatString(StringUtils.replaceNullZero(tempMax), "°");
            list.add(temperatureEntity);

            ListDialogEntity humidityEntity = new ListDialogEntity();
            humidityEntity.title = "湿度：";
            humidityEntity.content = StringUtils.formatString(StringUtils.replaceNullZero(humidity), "%");
            list.add(humidityEntity);

            ListDialogEntity rainEntity = new ListDialogEntity();
            rainEntity.title = "降雨量：";
            rainEntity.content = StringUtils.formatString(StringUtils.replaceNullZero(precip), "mm");
            list.add(rainEntity);


            ListDialogEntity windEntity = new ListDialogEntity();
            windEntity.title = "风力：";
            // Unlike getDayWind, both the direction and the scale use the blank replacement here,
            // and there is no zero-level fallback, so missing data gives an empty row value.
            windEntity.content = StringUtils.formatString(StringUtils.replaceNullBlank(windDirDay), StringUtils.replaceNullBlank(windScaleDay));
            list.add(windEntity);


            ListDialogEntity visibilityEntity = new ListDialogEntity();
            visibilityEntity.title = "能见度：";
            visibilityEntity.content = StringUtils.formatString(StringUtils.replaceNullZero(vis), "公里");
            list.add(visibilityEntity);
        }
        return list;
    }

    /**
     * Single-line summary joined with spaces: the alert text (null becomes blank), then the
     * current temperature, rain, humidity, current-wind and visibility strings, each already
     * labelled by its own getter.
     */
    public String getWeatherContent() {
        return
                StringUtils.replaceNullBlank(text) + " " +
                        getTemperature() + " " +
                        getRain() + " " +
                        getHumidity() + " " +
                        getWind() + " " +
                        getVisibility();
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getIconDay() {
        return iconDay;
    }

    public void setIconDay(String iconDay) {
        this.iconDay = iconDay;
    }

    public String getIconNight() {
        return iconNight;
    }

    public void setIconNight(String iconNight) {
        this.iconNight = iconNight;
    }

    /**
     * Returns "晴" in place of a missing value, so callers of this getter never see null, while
     * getDialogList reads the field directly.
     */
    public String getTextDay() {
        return StringUtils.replaceNullValue(textDay, "晴");
    }

    public void setTextDay(String textDay) {
        this.textDay = textDay;
    }

    public String getTextNight() {
        return textNight;
    }

    public void setTextNight(String textNight) {
        this.textNight = textNight;
    }

    /**
     * Stores the raw reading; the only getter for it, getHumidity, returns the labelled, formatted
     * text.
     */
    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getUvindex() {
        return uvindex;
    }

    public void setUvindex(String uvindex) {
        this.uvindex = uvindex;
    }

    public String getPrecip() {
        return precip;
    }

    public void setPrecip(String precip) {
        this.precip = precip;
    }

    public String getVis() {
        return vis;
    }

    public void setVis(String vis) {
        this.vis = vis;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTempMax() {
        return tempMax;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public void setTempMin(String tempMin) {
        this.tempMin = tempMin;
    }

    public String getWindSpeedDay() {
        return windSpeedDay;
    }

    public void setWindSpeedDay(String windSpeedDay) {
        this.windSpeedDay = windSpeedDay;
    }

    public String getWindScaleDay() {
        return windScaleDay;
    }

    public void setWindScaleDay(String windScaleDay) {
        this.windScaleDay = windScaleDay;
    }

    public String getWindDirDay() {
        return windDirDay;
    }

    public void setWindDirDay(String windDirDay) {
        this.windDirDay = windDirDay;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getWindScale() {
        return windScale;
    }

    public void setWindScale(String windScale) {
        this.windScale = windScale;
    }

    public String getWindspeednight() {
        return windspeednight;
    }

    public void setWindspeednight(String windspeednight) {
        this.windspeednight = windspeednight;
    }

    public String getWindScaleNight() {
        return windScaleNight;
    }

    public void setWindScaleNight(String windScaleNight) {
        this.windScaleNight = windScaleNight;
    }

    public String getWindDirNight() {
        return windDirNight;
    }

    public void setWindDirNight(String windDirNight) {
        this.windDirNight = windDirNight;
    }

    /**
     * After any getTime call this returns the normalised form, with the separator replaced and the
     * plus-sign zone suffix removed, rather than the value that was set.
     */
    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSeverityColor() {
        return severityColor;
    }

    /**
     * Stored as given, with no normalisation; the case of the value decides whether
     * getSeverityColorName recognises it.
     */
    public void setSeverityColor(String severityColor) {
        this.severityColor = severityColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
