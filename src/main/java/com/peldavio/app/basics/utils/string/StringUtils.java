package com.peldavio.app.basics.utils.string;

import android.text.TextUtils;

import com.peldavio.app.basics.utils.time.DateFormatUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StringUtils 字符串工具类
 */
public class StringUtils {
    public static final String LINK_SYMBOL = ",";
    public static final String TIME_DEFAULT = "——";

    /**
     * 判断是否是纯数字
     *
     * @param str 需要判断的字符串
     * @return 返回boolean
     */
    public static boolean isNumber(String str) {
        // matches() throws NullPointerException on null, so callers must check for null first. At
        // least one digit is required.
        String reg = "^[0-9]+?$";
        return str.matches(reg);
    }

    /**
     * 判断是否是数字
     *
     * @param str 需要判断的字符串
     * @return 返回boolean
     */
    public static boolean isNum(String str) {
        // Inside the brackets this class is just digits and '.', in any order and count. A string
        // like "1.2.3" passes here and then fails to parse, so the callers fall back to 0.
        String reg = "^[0.0-9.0]+$";
        return str.matches(reg);
    }

    /**
     * 判断是数字(整数,小数和负数都可以判断)
     *
     * @param str 需要判断的字符串
     * @return 返回boolean
     */
    public static boolean isNumWith(String str) {
        // A digit is required before an optional '.', so ".5" and "5." are rejected. A leading
        // sign is allowed.
        String reg = "^[-+]?([0-9]+)(\\.[0-9]+)?$";
        return str.matches(reg);
    }

    /**
     * 判断是不是URL
     *
     * @param url url
     * @return 布尔值, true: 是URL; false: 不是URL
     */
    public static boolean isURL(String url) {
        if (isEmpty(url)) {
            return false;
        }
        // Only http and https are accepted, and the whole string must match.
        String regex = "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?";
        return Pattern.matches(regex, url);
    }

    /**
     * 去除转义字符
     *
     * @param str 参数字符串
     * @return 去除转义字符的字符串
     */
    public static String removeEscapeString(String str) {
        if (!isEmpty(str)) {
            // Every backslash becomes '/'. For example, "a\b" gives "a/b". The result is never
            // null.
            str = str.replaceAll("\\\\", "/");
        }
        return replaceNullBlank(str);
    }

    /**
     * 去除换行字符
     *
     * @param str 参数字符串
     * @return 去除换行字符
     */
    public static String removeLineFeedString(String str) {
        if (!isEmpty(str)) {
            // \s matches spaces too, so this removes all whitespace, not only line breaks. For
            // example, "a b\nc" becomes "abc".
            str = str.replaceAll("\\s*|\r|\n|\t", "");
        }
        return replaceNullBlank(str);
    }

    /**
     * 去除双引号
     *
     * @param str 参数字符串
     * @return 去除双引号
     */
    public static String removeDoubleQuotationMarksString(String str) {
        if (!isEmpty(str)) {
            str = str.replace("\"", "");
        }
        return replaceNullBlank(str);
    }

    /**
     * 判断密码长度和类型是否合法【密码为8-18位且必须包含大写、小写、数字、特殊字符（@#$^_~ （ ））中的任三种】
     *
     * @param str 参数字符串
     * @return true：合法   false：非法
     */
    public static boolean isPwdLegal(String str) {
        if (isEmpty(str)) {
            return false;
        }
        boolean isLegal = false;
        if (str.length() >= 8 && str.length() <= 18) {
            String lowerCaseRegex = ".*[a-z].*";
            boolean a = Pattern.matches(lowerCaseRegex, str);
            String upperCaseRegex = ".*[A-Z].*";
            boolean b = Pattern.matches(upperCaseRegex, str);
            String digitRegex = ".*[0-9].*";
            boolean c = Pattern.matches(digitRegex, str);
            // The class holds _ ~ @ # $ ^ and the full-width brackets （ ）. '^' is literal here
            // because it is not first. For example, "abcDEF12" is legal, with three of the four
            // kinds.
            String specialCharRegex = ".*[（_~@#$^）].*";
            boolean d = Pattern.matches(specialCharRegex, str);
            if ((a && b && c) || (a && b && d) || (a && c && d) || (b && c && d)) {
                isLegal = true;
            }
        }
        return isLegal;
    }

    /**
     * 判断字符串中是否含有中文字符
     *
     * @param str 参数字符串
     */
    public static boolean isChz(String str) {
        if (!StringUtils.isEmpty(str)) {
            // find() succeeds on a single character in this range anywhere in the string.
            Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher m = p.matcher(str);
            return m.find();
        }
        return false;
    }

    /**
     * 验证固定电话
     *
     * @param str 参数字符串
     */
    public static boolean isTelephone(String str) {
        if (!StringUtils.isEmpty(str)) {
            // Only checks that the string is all digits. There is no length limit.
            return StringUtils.isNumber(str);
        }
        return false;
    }

    /**
     * 验证手机号码
     *
     * @param str 参数字符串
     */
    public static boolean isPhone(String str) {
        if (!StringUtils.isEmpty(str)) {
            // Requires exactly 11 digits, starting with 1 followed by a digit from 3 to 9.
            String regex = "^1[3-9]\\d{9}$";
            return Pattern.matches(regex, str);
        }
        return false;
    }

    /**
     * 验证邮箱
     *
     * @param url 参数字符串
     */
    public static boolean isEmail(String url) {
        if (!StringUtils.isEmpty(url)) {
            String regex = "^(?=[^@]*\\w\\w(?:\\w|[^@]*\\w\\w))\\w+([-.][A-Za-z0-9]\\w*)*@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$";
            return Pattern.matches(regex, url);
        }
        return false;
    }

    public static String getIdCardNumberDesensitize(String idCardNumber) {
        if (!StringUtils.isEmpty(idCardNumber)) {
            // Only strings of 18 or more characters are masked. Characters 4 to 14 become eleven
            // '*', so the first four and everything from index 15 on stay visible. Shorter input
            // returns "".
            if (idCardNumber.length() >= 18) {
                String str = idCardNumber.substring(4, 15);
                if (!StringUtils.isEmpty(str)) {
                    // replace() masks every occurrence of that eleven-character slice, not only
                    // the one at index 4.
                    return idCardNumber.replace(str, "***********");
                }
            }
        }
        return "";
    }

    public static boolean isStringContainStar(String str) {
        if (!isEmpty(str)) {
            return str.contains("*");
        }
        return false;
    }

    /**
     * 格式化整数
     * 例如：1000格式化为1,000
     * 12010格式化为12,010
     *
     * @param number 需要格式化的整数
     * @return String 格式化后的字符串
     */
    public static String formatInteger(int number) {
        // Zero and negatives skip grouping, so -1000 stays "-1000". For example, 12010 gives
        // "12,010".
        if (number <= 0) {
            return String.valueOf(number);
        }
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(number);
    }

    /**
     * 格式化长整数
     *
     * @param number 需要格式化的长整数
     * @return String 格式化后的字符串
     */
    public static String formatLong(long number) {
        if (number <= 0) {
            return String.valueOf(number);
        }
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(number);
    }

    /**
     * 格式化小数
     *
     * @param number 需要格式化的小数
     * @return String 格式化后的字符串
     */
    public static String formatFloat(float number) {
        if (number <= 0f) {
            return String.valueOf(number);
        }
        // "#,###.00" drops the leading zero and rounds with DecimalFormat's default HALF_EVEN. For
        // example, 0.5 formats as ".50", which the next step turns into "0.50", and 1234.5 gives
        // "1,234.50". The separators follow the default locale.
        DecimalFormat df = new DecimalFormat("#,###.00");
        String temp = df.format(number);
        if (!isEmpty(temp) && temp.startsWith(".")) {
            temp = "0" + temp;
        }
        return getStringRemoveDecimalPoint(temp);
    }

    /**
     * 格式化小数
     *
     * @param number 需要格式化的小数
     * @return String 格式化后的字符串
     */
    public static String formatDouble(double number) {
        if (number <= 0d) {
            return String.valueOf(number);
        }
        DecimalFormat df = new DecimalFormat("#,###.00");
        String temp = df.format(number);
        if (!isEmpty(temp) && temp.startsWith(".")) {
            temp = "0" + temp;
        }
        return getStringRemoveDecimalPoint(temp);
    }

    /**
     * 格式化数字,三位小数,不保留
     *
     * @param number 需要格式化的小数
     * @return String 格式化后的字符串
     */
    public static String formatThreeDouble(double number) {
        if (number <= 0d) {
            return String.valueOf(number);
        }
        DecimalFormat df = new DecimalFormat("#,###.000");
        String temp = df.format(number);
        if (!isEmpty(temp) && temp.startsWith(".")) {
            temp = "0" + temp;
        }
        return getStringRemoveDecimalPoint(temp);
    }

    /**
     * 返回 int
     *
     * @param number 需要格式化整数类型的字符串
     * @return int
     */
    public static int getIntByString(String number) {
        if (isEmpty(number)) {
            return 0;
        }
        int result = 0;
        // Only plain digits reach parseInt, so "-5", "+5" and "5.0" all return 0. Digit strings
        // beyond the int range throw inside the try and also return 0.
        if (isNumber(number)) {
            try {
                result = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回 long
     *
     * @param number 需要格式化长整数类型的字符串
     * @return long
     */
    public static long getLongByString(String number) {
        if (isEmpty(number)) {
            return 0;
        }
        long result = 0;
        if (isNumber(number)) {
            try {
                result = Long.parseLong(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回 float
     *
     * @param number 需要格式化浮点类型的字符串
     * @return float
     */
    public static float getFloatByString(String number) {
        if (isEmpty(number)) {
            return 0f;
        }
        float result = 0f;
        if (isNum(number)) {
            try {
                result = Float.parseFloat(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回 double
     *
     * @param number 需要格式化浮点类型的字符串
     * @return double
     */
    public static double getDoubleByString(String number) {
        if (isEmpty(number)) {
            return 0d;
        }
        double result = 0d;
        if (isNum(number)) {
            try {
                result = Double.parseDouble(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回 double
     *
     * @param number 需要转换的字符串
     * @return double
     */
    public static double getDoubleWithByString(String number) {
        if (isEmpty(number)) {
            return 0d;
        }
        double result = 0d;
        if (isNumWith(number)) {
            try {
                result = Double.parseDouble(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * double 保留两位小数
     *
     * @param number 要处理的数字
     * @return String 处理后保留两位小数的字符串
     */
    public static String formatDoubleTwo(double number) {
        DecimalFormat format = new DecimalFormat("0.00");
        String temp = format.format(number);
        if (!isEmpty(temp) && temp.startsWith(".")) {
            temp = "0" + temp;
        }
        return getStringRemoveDecimalPoint(temp);
    }

    /**
     * double 保留3位小数
     *
     * @param number 要处理的数字
     * @return String 处理后保留3位小数的字符串
     */
    public static String formatDoubleThree(double number) {
        DecimalFormat format = new DecimalFormat("#.000");
        String temp = format.format(number);
        if (!isEmpty(temp) && temp.startsWith(".")) {
            temp = "0" + temp;
        }
        return getStringRemoveDecimalPoint(temp);
    }

    /**
     * float 保留两位小数
     *
     * @param number 要处理的数字
     * @return String 处理后保留两位小数的字符串
     */
    public static String formatFloatTwo(float number) {
        DecimalFormat format = new DecimalFormat("#.00");
        String temp = format.format(number);
        if (!isEmpty(temp) && temp.startsWith(".")) {
            temp = "0" + temp;
        }
        return getStringRemoveDecimalPoint(temp);
    }

    /**
     * 格式化数据
     *
     * @param unit   单位
     * @param number 格式化的数据
     * @return result 处理后的字符串
     */
    public static String formatInt(String unit, int number) {
        if (isEmpty(unit)) {
            return "";
        }
        // unit becomes part of the format string, so a '%' inside unit is parsed as a format
        // specifier.
        return String.format(Locale.CHINA, unit + "%d", number);
    }

    /**
     * 格式化浮点数
     *
     * @param unit   单位
     * @param number 数据
     * @return 结果字符串
     */
    public static String formatFloat(String unit, float number) {
        if (isEmpty(unit)) {
            return "";
        }
        // %f always prints six decimals. For example, unit "x" with 1.5 gives "x1.500000".
        return String.format(Locale.CHINA, unit + "%f", number);
    }

    /**
     * 格式化数据
     *
     * @param unit   单位
     * @param number 需要格式化的数据
     * @return 格式化后的结果
     */
    public static String formatString(String unit, String number) {
        if (isEmpty(unit)) {
            return "";
        }
        return String.format(Locale.CHINA, unit + "%s", number);
    }

    /**
     * 格式化数据
     *
     * @param unit   单位
     * @param number 格式化的数据
     * @return result 处理后的字符串
     */
    public static String formatString(int unit, String number) {
        // The int is written as decimal digits in front of the string. For example, 5 and "kg"
        // give "5kg".
        return String.format(Locale.CHINA, unit + "%s", number);
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 参数字符串
     * @return true:空   false:非空
     */
    public static boolean isEmpty(String str) {
        // Everything in this class treats the literal text "null" exactly like null or "". For
        // example, replaceNullBlank("null") returns "", and a preference key named "null" is
        // ignored.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 判断字符串是否为空
     *
     * @param strings 参数字符串
     * @return true:空   false:非空
     */
    public static boolean isEmpty(String... strings) {
        if (strings == null) {
            return true;
        }
        // Returns true if any single argument is empty. hasDataString is the opposite test, true
        // if any one has data.
        for (String str : strings) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否为空或只包含空格
     *
     * @param str 参数字符串
     * @return true:空   false:非空
     */
    public static boolean isEmptyAndContainsBlank(String str) {
        if (isEmpty(str)) {
            return true;
        }
        //去除字符中的空格
        str = str.replaceAll(" ", "");
        return isEmpty(str);
    }

    /**
     * 去除字符中的- 空格
     *
     * @param str 参数字符串
     * @return 去除后的字符串
     */
    public static String getStringRemoveBlank(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Only ' ' characters are removed. '-' and other whitespace stay.
        return str.replaceAll(" ", "");
    }

    /**
     * 防空 replace null
     *
     * @param str 参数字符串
     * @return 去除或NULL后的字符串
     */
    public static String replaceNullBlank(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * 防空 replace null
     *
     * @param str 参数字符串
     * @return 去除或NULL后的字符串
     */
    public static String replaceNull(String str) {
        return isEmpty(str) ? null : str;
    }

    /**
     * 防空 replace null
     *
     * @param str 参数字符串
     * @return 去除或NULL后的字符串
     */
    public static String replaceNullZero(String str) {
        return isEmpty(str) ? "0" : str;
    }

    /**
     * 防空 replace null
     *
     * @param str 参数字符串
     * @return 去除或NULL后的字符串
     */
    public static String replaceNullPercentageZero(String str) {
        return isEmpty(str) ? "0%" : str;
    }

    /**
     * 防空  显示为当前时间
     *
     * @param str 参数字符串
     * @return 去除或NULL后的字符串
     */
    public static String replaceNullCurTime(String str) {
        // The current time is formatted on every call, even when str is returned.
        String time = replaceNullBlank(DateFormatUtils.timeMillis2String(System.currentTimeMillis(), DateFormatUtils.DATE_Y_M_D_H_S_M_TYPE));
        return isEmpty(str) ? time : str;
    }

    /**
     * 防空 replace null
     *
     * @param str    参数字符串
     * @param defaultStr 如果标准字符串为空返回的字符串
     * @return 去除或NULL后的字符串
     */
    public static String replaceNullValue(String str, String defaultStr) {
        return isEmpty(str) ? replaceNullBlank(defaultStr) : str;
    }

    /**
     * 防空 replace null
     *
     * @param str 参数字符串
     * @return 去除或NULL后的字符串
     */
    public static String replaceNullHorizontalLine(String str) {
        return isEmpty(str) ? TIME_DEFAULT : str;
    }

    /**
     * 使用,链接多条数据
     *
     * @param strings 需要链接的数据
     * @return 返回拼接后的字符串
     */
    public static String connectString(String... strings) {
        if (strings == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String string : strings) {
            // A null element is appended as "null". The trailing separator is removed afterwards,
            // so ("a", "b") gives "a,b".
            builder.append(string);
            builder.append(LINK_SYMBOL);
        }
        return removeLastChar(builder);
    }

    /**
     * 判断颜色是否正确
     *
     * @param str 需要判断的字符串
     * @return 返回boolean
     */
    public static boolean isColorCorrect(String str) {
        if (isEmpty(str)) {
            return false;
        }
        if (str.startsWith("#")) {
            // Only the '#' and the total length of 7 or 9 are checked, so "#zzzzzz" passes.
            return str.length() == 7 || str.length() == 9;
        }
        return false;
    }

    /**
     * 四舍五入 - 保留指定小数位数
     *
     * @param value 需要四舍五入的数字
     * @param digit 保留的小数位数
     * @return 处理后的数字
     */
    public static String getRoundUp(double value, int digit) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 at 2 digits rounds to
        // 2.67. For example, 3.0 at 2 digits gives "3.00", which is shortened to "3".
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal rounded = decimal.setScale(digit, RoundingMode.HALF_UP);
        return getStringRemoveDecimalPoint(rounded.toString());
    }

    /**
     * 四舍五入 - 保留指定小数位数 - string
     *
     * @param value 需要四舍五入的数字
     * @param digit 保留的小数位数
     * @return 处理后的数字
     */
    public static String getRoundUp(String value, int digit) {
        double doubleValue = getDoubleByString(value);
        // Negative, empty and unparsable input all return "0". isNum never accepts a '-' sign.
        if (doubleValue <= 0d) {
            return "0";
        }
        BigDecimal decimal = new BigDecimal(doubleValue);
        BigDecimal rounded = decimal.setScale(digit, RoundingMode.HALF_UP);
        return getStringRemoveDecimalPoint(rounded.toString());
    }

    /**
     * 去除字符串百分号
     *
     * @param str 当前字符
     * @return String 结果字符
     */
    public static String getStringRemovePercentage(String str) {
        if (isEmpty(str)) {
            return "";
        }
        if (!str.endsWith("%")) {
            return str;
        }
        // The cut is made at the first '%', so "1%2%" gives "1".
        int positionIndex = str.indexOf("%");
        return positionIndex >= 0 && positionIndex < str.length() ? str.substring(0, positionIndex) : str;
    }

    /**
     * 返回比率  （规避比率小于0或大于100的情况）
     *
     * @param rate 需要处理的比率
     * @return int 整型比率
     */
    public static int getRateByString(String rate) {
        // Out-of-range values are clamped to 0 to 100. "50.5" and "-5" never parse and give 0.
        int value = getIntByString(rate);
        if (value < 0) {
            value = 0;
        }
        if (value > 100) {
            value = 100;
        }
        return value;
    }

    /**
     * 返回比率  （规避比率小于0或大于100的情况）
     *
     * @param value 需要处理的比率
     * @return int 整型比率
     */
    public static int getRateByInt(int value) {
        if (value < 0) {
            value = 0;
        }
        if (value > 100) {
            value = 100;
        }
        return value;
    }

    /**
     * double转int方法
     *
     * @param value 转换的数字
     * @return int 整型
     */
    public static int getIntByDoubleCeil(double value) {
        if (value > 0) {
            // Rounds up, so 2.1 gives 3. Values past the int range cast to Integer.MAX_VALUE.
            return (int) Math.ceil(value);
        }
        return 0;
    }

    /**
     * double转int方法
     *
     * @param value 转换的数字
     * @return int 整型
     */
    public static int getIntByDoubleCeil(String value) {
        double doubleValue = getDoubleByString(value);
        if (doubleValue > 0) {
            return (int) Math.ceil(doubleValue);
        }
        return 0;
    }

    /**
     * 获取，比率  20%   20  （String）
     *
     * @param rateString 需要转换的比率字符串
     * @return String 转换后的比率
     */
    public static String getRate(String rateString) {
        if (!isEmpty(rateString) && rateString.endsWith("%")) {
            // Only strings ending in '%' are converted. For example, "20%" gives "20", while a
            // bare "20" gives "0".
            return String.valueOf(getPercentage(rateString));
        }
        return "0";
    }

    /**
     * 根据百分号转成long值
     *
     * @param percentage 需要转换的比率字符串
     */
    public static long getPercentage(String percentage) {
        if (!isEmpty(percentage) && percentage.endsWith("%")) {
            // Rounds half up to a whole number, so "12.5%" gives 13. A negative percentage fails
            // isNum and gives 0.
            return Math.round(getDoubleByString(percentage.substring(0, percentage.indexOf("%"))));
        }
        return 0;
    }

    /**
     * 判断数据数组中是否有数据
     *
     * @param strings 需要判断的数据
     * @return true - 有数据  false 没有数据
     */
    public static boolean hasDataString(String... strings) {
        if (strings == null) {
            return false;
        }
        for (String string : strings) {
            if (!isEmpty(string)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断当前字符串的长度是否在规定长度之内
     *
     * @param currentStr      当前字符串
     * @param stipulationLen 规定长度
     * @return true:为空、规定长度不大于0或小于等于规定长度   false:大于规定长度
     */
    public static boolean isStringLengthIsInLength(String currentStr, int stipulationLen) {
        // Empty input and a limit of zero or below always count as within the length.
        return isEmpty(currentStr) || stipulationLen <= 0 || currentStr.length() <= stipulationLen;
    }

    /**
     * 去除最后一个字符
     *
     * @param str 需要的字符串
     * @return 去除最后一个字符的字符串
     */
    public static String removeLastChar(String str) {
        // A one-character string is returned unchanged rather than emptied.
        if (!isEmpty(str) && str.length() > 1) {
            return str.subSequence(0, str.length() - 1).toString();
        }
        return StringUtils.replaceNullBlank(str);
    }

    /**
     * 去除最后一个字符
     *
     * @param builder 需要处理的数据
     * @return result
     */
    public static String removeLastChar(StringBuilder builder) {
        if (builder != null) {
            return removeLastChar(builder.toString());
        }
        return "";
    }

    /**
     * 获取字符串可分隔的长度             名字1,名字2,名字3 长度为3
     *
     * @param str 需要的字符串
     * @return 返回
     */
    public static int getBytesLengthByComma(String str) {
        String[] parts = getBytesByComma(str);
        if (parts != null) {
            return parts.length;
        }
        return 0;
    }

    /**
     * 获取分割后的数据 名字1,名字2,名字3 分割 ，
     *
     * @param str 需要的字符串
     * @return 如果字符串为空返回Null，获取可分割字符数组
     */
    public static String[] getBytesByComma(String str) {
        if (!isEmpty(str)) {
            // split() drops trailing empty parts, so "a,b," gives two parts and "a,,b" gives
            // three.
            return str.split(",");
        }
        return null;
    }

    /**
     * 删除字符中的换行符
     *
     * @param str 需要处理的字符串
     * @return 处理后的字符串
     */
    public static String removeNewlineCharacter(String str) {
        if (!isEmpty(str)) {
            return str.replaceAll("\r|\n", "");
        }
        return "";
    }

    /**
     * 获取随机数
     * 范围-- 0~ randomNumber
     *
     * @param randomNumber 随机数最大值
     * @return 返回获取的随机数
     */
    public static int getRandomNumber(int randomNumber) {
        int number = 50;
        if (randomNumber > 0) {
            number = randomNumber;
        }
        // The result lies in [0, number), so the bound itself is never returned. A bound of zero
        // or below uses 50.
        return (int) (Math.random() * number);
    }

    /**
     * 获取当前UUid
     *
     * @return result uuid
     */
    public static String getUUId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * 获取当前UUid
     *
     * @param prefix prefix
     * @return result uuid
     */
    public static String getUUId(String prefix) {
        if (isEmpty(prefix)) {
            return UUID.randomUUID().toString();
        } else {
            // The prefix is joined to the UUID with no separator.
            return prefix + UUID.randomUUID().toString();
        }
    }

    /**
     * 小数点前面 如果为0，后面为0，可以去除
     *
     * @param currentStr 当前参数字符串
     * @return 替换后的字符串 如 10.00  替换为10
     */
    public static String getStringRemoveDecimalPoint(String currentStr) {
        if (!isEmpty(currentStr)) {
            // Stripping happens only when there is exactly one '.' and every digit after it is
            // '0'. So "10.00" becomes "10", while "0.50", "10." and "1.2.0" are returned
            // unchanged.
            String[] split = currentStr.split("\\.");
            if (split.length == 2) {
                String currentFront = split[0];
                String currentAfter = split[1];
                if (!isEmpty(currentAfter)) {
                    boolean isRemoveDecimalPoint = true;

                    int len = currentAfter.length();
                    for (int i = 0; i < len; i++) {
                        if (currentAfter.charAt(i) != '0') {
                            isRemoveDecimalPoint = false;
                            break;
                        }
                    }

                    if (isRemoveDecimalPoint) {
                        return currentFront;
                    }
                }
            }
        }
        return currentStr;
    }

    /**
     * 截取相应的字符
     *
     * @param currentStr 当前参数字符串
     * @param cutAfter   截取之后的字符
     * @return 截取后的字符串
     */
    public static String cutOutString(String currentStr, int cutAfter) {
        // A string no longer than cutAfter is returned as is, null included.
        if (!isEmpty(currentStr) && currentStr.length() > cutAfter) {
            return currentStr.substring(0, cutAfter);
        }
        return currentStr;
    }

    /**
     * 截取指定范围的字符
     *
     * @param currentStr 当前参数字符串
     * @param startIndex 开始的位置
     * @param endIndex   结束的位置
     * @return 截取后的字符串
     */
    public static String cutOutString(String currentStr, int startIndex, int endIndex) {
        // endIndex is exclusive and may equal the length, so a slice can run to the last
        // character. startIndex above endIndex returns "".
        if (!isEmpty(currentStr) && startIndex >= 0 && endIndex >= 0 && startIndex < currentStr.length() && startIndex <= endIndex && endIndex <= currentStr.length()) {
            return currentStr.substring(startIndex, endIndex);
        }
        return "";
    }

    /**
     * 显示金额
     * 1万以内正常显示，超过显示为多少万加余下的金额
     *
     * @param money 金额数量
     * @return money 金额效果
     */
    public static String showMoney(double money) {
        if (money <= 0) {
            return "0";
        }
        // Exactly 10000 stays on this branch and gives "10,000", not "1万".
        if (money <= 10000) {
            return formatDouble(money);
        }
        // The cast binds before the division, so the whole part is truncated first. For example,
        // 25000.5 gives 25000 / 10000 = 2, the remainder is 5000.5, and the result is
        // "2万5,000.50".
        int wanValue = (int) money / 10000;
        String wanStr = formatInteger(wanValue) + "万";

        String lastStr = money - wanValue * 10000 > 0 ? formatDouble(money - wanValue * 10000) : "";

        return wanStr + lastStr;
    }

    /**
     * 设置默认值
     *
     * @param obj object
     */
    public static void defaultValue(Object obj) {
        if (obj == null) {
            return;
        }
        Class<?> objClass = obj.getClass();
        // Only fields declared on the runtime class are visited, not inherited ones. A null String
        // becomes "", a null primitive array becomes empty, and other types stay null. A failure
        // on one field is printed and the loop moves on.
        Field[] fields = objClass.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value == null) {
                    Type type = field.getGenericType();
                    if (String.class == type) {
                        value = "";
                    } else if (type instanceof Class) {
                        String name = ((Class<?>) type).getCanonicalName();
                        if (TextUtils.equals(name, "byte[]")) {
                            value = new byte[0];
                        } else if (TextUtils.equals(name, "short[]")) {
                            value = new short[0];
                        } else if (TextUtils.equals(name, "int[]")) {
                            value = new int[0];
                        } else if (TextUtils.equals(name, "long[]")) {
                            value = new long[0];
                        } else if (TextUtils.equals(name, "float[]")) {
                            value = new float[0];
                        } else if (TextUtils.equals(name, "double[]")) {
                            value = new double[0];
                        }
                    }
                    if (value != null) {
                        field.set(obj, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * int转byte[],2位
     *
     * @param i int
     * @return byte[2]
     */
    public static byte[] intToByteArray(int i) {
        byte[] result = new byte[2];
        // Only the low 16 bits are kept, in big-endian order. For example, 0x1234 gives {0x12,
        // 0x34}, and 70000 (0x11170) gives {0x11, 0x70}.
        result[0] = (byte) ((i >> 8) & 0xFF);
        result[1] = (byte) (i & 0xFF);
        return result;
    }

    /**
     * short转byte[],1位
     *
     * @param b short
     * @return byte[1]
     */
    public static byte[] shortToByte(short b) {
        byte[] result = new byte[1];
        // Only the low 8 bits survive, so 300 becomes 44.
        result[0] = (byte) (b & 0xFF);
        return result;
    }
}
