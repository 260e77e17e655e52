/*
 * Static helpers behind the chart views turn a list of ChartEntity values into Y-axis ticks and a
 * value-to-pixel mapping. They also size the left and bottom margins from label widths and
 * lengths, lay out X-axis labels on one to three lines or stacked vertically, and convert dp and
 * sp to pixels. A view calls getYCalibrationData, getYMaxValue and getXMaxValue when its data
 * changes. At draw time it calls getYLeft and getXBottom for the margins and drawXValue for each
 * label, then passes its own tick-to-pixel list to getYStandard so getYValue can place each value.
 * The hit-test helpers scan entities by their stored click coordinates and return the first match;
 * no method writes any field.
 */
package com.garbelix.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 图标工具类
 * </p>
 * <p>
 */

public class ChartUtils {

    /**
     * Y轴刻度数目
     */
    private static int Y_NUMBER = 5;
    /**
     * 当X轴刻度是单行文字时，显示文字的最大长度（可根据需求自行修改）
     */
    private static final int X_SINGLE_STANDARD = 3;
    /**
     * 当X轴刻度是双行文字时，显示文字的最大长度（可根据需求自行修改）
     */
    private static final int X_DOUBLE_STANDARD = 5;

    /**
     * 根据Y轴数据列表，返回要显示的6根Y轴数据，浮点型
     *
     * @param dataList Y轴数据集合
     * @return 6根Y轴标定数据
     */
    public static float[] getYCalibrationData(List<ChartEntity> dataList) {
        // Builds yNumber+1 evenly spaced ticks from 0 to the largest value, where yNumber is at
        // most Y_NUMBER and at most the entry count; e.g. values 2, 8 and 10 give 3 intervals of
        // 3.333 and ticks 0, 3.33, 6.67, 10. A null or empty list gives null.
        if (null != dataList && dataList.size() > 0) {
            float[] floats = sortYList(dataList);
            if (floats == null) {
                return null;
            }
            int length = floats.length;
            // With fewer entries than Y_NUMBER the interval count shrinks, so a single entry
            // yields just the ticks 0 and its value.
            int yNumber = Y_NUMBER;
            if (length < yNumber) {
                yNumber = length;
            }
            // sortYList returns the values in ascending order, so the last element is the maximum,
            // while the first tick is always 0.
            float maxValue = floats[length - 1];
            // 取相邻的Y轴刻度数差值的平均数
            float average = (0 + maxValue) / yNumber;
            float[] yStandard = new float[yNumber + 1];
            float number = 0;
            for (int i = 0; i < yNumber + 1; i++) {
                // Repeated float addition can leave the last tick a little below the maximum;
                // forcing it to maxValue makes the top tick equal the largest value exactly.
                if (i == yNumber && number < maxValue) {
                    number = maxValue;
                }
                // Each tick is rounded to two decimals, so a step such as 3.3333 is stored and
                // printed as 3.33.
                yStandard[i] = formatFloatTwo(number);
                number += average;
            }
            return yStandard;
        }
        return null;
    }

    /**
     * 根据Y轴标定数据(y1：第一个坐标值，y2：最后一个坐标值)获取Y轴标定值和增大因子
     *
     * @param dataList Y轴数据集合
     * @return Y轴标定值和增大因子
     */
    public static float[] getYStandard(List<ChartEntity> dataList) {
        // Treats the first and last entities as (key, value) points; with keys as tick values and
        // values as screen y, the factor is pixels per data unit, positive because screen y
        // shrinks upward. E.g. first (0, 748) and last (10, 123) give {748, 62.5}.
        if (null != dataList && dataList.size() > 0) {
            float x1 = dataList.get(0).getKey();
            float y1 = dataList.get(0).getValue();
            float x2 = dataList.get(dataList.size() - 1).getKey();
            float y2 = dataList.get(dataList.size() - 1).getValue();
            float biggerFactor = (y1 - y2) / (x2 - x1);
            return new float[]{y1, biggerFactor};
        }
        return null;
    }

    /**
     * 根据数据值，求Y轴坐标值
     *
     * @param yStandard Y轴标定值和增大因子
     * @param data      数据值
     * @return Y轴坐标值
     */
    public static float getYValue(float[] yStandard, float data) {
        // Maps linearly as y1 - data * factor, which lines up with the ticks because the first
        // tick key is 0; with {748, 62.5} a value of 4 lands at y 498. A malformed array yields 0,
        // the top edge.
        if (yStandard != null && yStandard.length == 2) {
            return (yStandard[0] - data * yStandard[1]);
        }
        return 0;
    }

    public static float[] sortYList(List<ChartEntity> dataList) {
        // Collects getData of every entry into an array sorted ascending. A null entry contributes
        // 0, so it can become the minimum, or the maximum when all other values are negative.
        if (null != dataList && dataList.size() > 0) {
            // 排序，取出Y轴的最大值
            int size = dataList.size();
            float[] floats = new float[size];
            for (int i = 0; i < size; i++) {
                ChartEntity entity = dataList.get(i);
                if (entity != null) {
                    floats[i] = entity.getData();
                }
            }
            Arrays.sort(floats);
            return floats;
        }
        return null;
    }

    /**
     * 获取Y轴最大显示值，String类型
     *
     * @param dataList Y轴数据列表
     * @return Y轴数据最大值
     */
    public static String getYMaxValue(List<ChartEntity> dataList) {
        // Picks the longer text of the two highest tick labels, since that string decides how wide
        // the Y label column must be. E.g. a maximum of 7 with 3 intervals gives ticks ending 4.67
        // and 7.0, so "4.67" is returned. Without data the result is "0".
        String maxString = "0";
        if (null != dataList && dataList.size() > 0) {
            float[] yCalibrationData = ChartUtils
                    .getYCalibrationData(dataList);
            if (yCalibrationData == null) {
                return maxString;
            }
            String max = String.valueOf(yCalibrationData[yCalibrationData.length - 1]);
            // The tick array always has at least two elements, so length - 2 is in range.
            String two = String.valueOf(yCalibrationData[yCalibrationData.length - 2]);
            if (isEmpty(max) || isEmpty(two)) {
                return maxString;
            }
            return max.length() >= two.length() ? max : two;
        }
        return maxString;
    }

    /**
     * 根据Y轴最大值，获取Y轴的起始坐标
     *
     * @param paint       Y轴画笔
     * @param calibration 刻度值
     * @param maxValue    Y轴数据最大值
     * @return Y轴左侧的起始坐标
     */
    public static int getYLeft(Paint paint, int calibration, String maxValue) {
        // The left margin is the pixel width of the widest Y label plus three calibration steps;
        // e.g. a 40 px label with calibration 8 gives 64. It stays 120 when there is no paint or
        // label, or when the label measures 0 wide.
        int left = 120;
        if (paint == null || isEmpty(maxValue)) {
            return left;
        }
        int width = getTextWidth(paint, maxValue);
        if (width > 0) {
            left = width + 3 * calibration;
        }
        return left;
    }

    /**
     * 获取X轴数据集合中最大的值
     *
     * @param dataList X轴数据结合
     * @return X轴数据集合中最大的值
     */
    public static int getXMaxValue(List<ChartEntity> dataList) {
        // Returns the character count of the longest unit label, which getXBottom and the label
        // drawers use to choose a layout. Null entries and empty units count as 0.
        int maxValue = 0;
        if (null != dataList && dataList.size() > 0) {
            // 排序，取出X轴文字的最大长度
            int size = dataList.size();
            int[] ints = new int[size];
            for (int i = 0; i < size; i++) {
                ChartEntity entity = dataList.get(i);
                if (entity != null) {
                    String unit = entity.getUnit();
                    if (!isEmpty(unit)) {
                        ints[i] = unit.length();
                    }
                }
            }
            Arrays.sort(ints);
            maxValue = ints[size - 1];
        }
        return maxValue;
    }

    /**
     * 根据X轴值的最大长度和是否是竖向的，获取X轴的底部坐标
     *
     * @param context  上线文
     * @param maxValue X轴数据集合中最大的长度
     * @param vertical 对X轴是水平还是竖直
     * @return X轴的底部坐标
     */
    public static int getXBottom(Context context, int maxValue, boolean vertical) {
        // Reserves bottom space in dp: 13 dp per character when labels are stacked vertically,
        // otherwise 18, 28 or 38 dp for labels laid out on one, two or three lines by the
        // X_SINGLE_STANDARD and X_DOUBLE_STANDARD limits. Without a context it returns 70 px.
        if (context == null) {
            return 70;
        }
        if (vertical) {
            return dip2px(context, 13 * maxValue);
        }
        if (maxValue <= X_SINGLE_STANDARD) {
            return dip2px(context, 18);
        } else if (maxValue <= X_DOUBLE_STANDARD) {
            return dip2px(context, 28);
        }
        return dip2px(context, 38);
    }

    /**
     * 绘制X轴数据
     *
     * @param canvas        画布
     * @param paint         X轴画笔
     * @param mHeightSize   高度（View）
     * @param startX        X轴起始坐标
     * @param startY        X轴底部坐标
     * @param text          要绘制的文字
     * @param xMaxValue     X轴最大刻度
     * @param mStrokeWidth  画笔宽度（系数）
     * @param mCalibration  刻度值
     * @param isVertical    X轴值，是否竖直显示
     */
    public static void drawXValue(Canvas canvas, Paint paint, int mHeightSize, float startX, float startY, String text, int xMaxValue, int mStrokeWidth, int mCalibration, boolean isVertical) {
        // In vertical mode startY is ignored and characters are offset by half the bar width; in
        // horizontal mode startY is used only for single-line labels.
        if (isVertical) {
            drawXVerticalValue(canvas, paint, mHeightSize, startX, mStrokeWidth, text, xMaxValue, mCalibration);
        } else {
            drawXHorizontalValue(canvas, paint, mHeightSize, startX, startY, text, xMaxValue, mCalibration);
        }
    }

    /**
     * 绘制X轴水平数据，注意不同长度的文字处理
     *
     * @param canvas        画布
     * @param paint         X轴画笔
     * @param mHeightSize   高度（View）
     * @param startX        X轴起始坐标
     * @param startY        X轴底部坐标
     * @param text          要绘制的文字
     * @param xMaxValue     X轴最大刻度
     * @param mCalibration  刻度值
     */
    private static void drawXHorizontalValue(Canvas canvas, Paint paint, int mHeightSize, float startX, float startY, String text, int xMaxValue, int mCalibration) {
        // The layout band comes from xMaxValue, the longest label in the whole list, so every
        // label shares one band, while each text is split by its own length.
        if (canvas == null || paint == null || isEmpty(text)) {
            return;
        }
        // 根据绘制的文字长短进行分类处理，目前分为单行文字、双行文字和三行文字
        if (xMaxValue <= X_SINGLE_STANDARD) { // e.g. "1月"
            canvas.drawText(text, startX, startY, paint);
        } else if (xMaxValue <= X_DOUBLE_STANDARD) { // e.g. "中军道"
            // In the two-line band, texts of up to 3 characters stay on one line; longer ones
            // split at length/2, so 4 characters become 2 + 2 and 5 become 2 + 3.
            int length = text.length();
            if (length <= 3) {
                canvas.drawText(text, startX, mHeightSize - mCalibration * 4, paint);
            } else {
                int end = length / 2;
                String first = text.substring(0, end);
                String last = text.substring(end);
                // Baselines are measured up from the view bottom in calibration steps: 6 steps for
                // the upper line and 1 for the lower.
                canvas.drawText(first, startX, mHeightSize - mCalibration * 6, paint);
                canvas.drawText(last, startX, mHeightSize - mCalibration, paint);
            }
        } else {
            // In the three-line band, texts of up to 3 characters use one line at 5 steps and
            // texts of up to 5 use two lines split at length/2. Longer texts split into 2, 2 and
            // the rest, with baselines 9, 5 and 1 steps up.
            int length = text.length();
            if (length <= 3) {
                canvas.drawText(text, startX, mHeightSize - mCalibration * 5, paint);
            } else if (length <= 5) { // e.g. "有一个故事"
                int end = length / 2;
                String first = text.substring(0, end);
                String last = text.substring(end);
                canvas.drawText(first, startX, mHeightSize - mCalibration * 5, paint);
                canvas.drawText(last, startX, mHeightSize - mCalibration, paint);
            } else {
                String first = text.substring(0, 2);
                String middle = text.substring(2, 4);
                // Everything after the fourth character goes onto the last line, however long it
                // is.
                String last = text.substring(4);
                canvas.drawText(first, startX, mHeightSize - mCalibration * 9, paint);
                canvas.drawText(middle, startX, mHeightSize - mCalibration * 5, paint);
                canvas.drawText(last, startX, mHeightSize - mCalibration, paint);
            }
        }
    }

    /**
     * 绘制X轴竖向数据，注意不同长度的文字处理
     *
     * @param canvas        画布
     * @param paint         X轴画笔
     * @param mHeightSize   高度（View）
     * @param startX        X轴起始坐标
     * @param mStrokeWidth  柱形宽度
     * @param text          要绘制的文字
     * @param xMaxValue     X轴最大刻度
     * @param mCalibration  刻度值
     */
    private static void drawXVerticalValue(Canvas canvas, Paint paint, int mHeightSize, float startX, int mStrokeWidth, String text, int xMaxValue, int mCalibration) {
        if (canvas == null || paint == null || isEmpty(text)) {
            return;
        }
        // 对于含有"月"的文字的特殊处理
        if (text.contains("月")) {
            // 以"月"结尾时拆成数字和"月"两行绘制
            String[] intercept = getStringByInterception(text);
            // "9月" is drawn as "09" at 6 steps and "月" at 2 steps above the bottom. A text that
            // contains 月 but does not fit the split, because 月 is not last or the prefix is not
            // digits, is drawn whole at 4 steps.
            if (intercept != null && intercept.length == 2) {
                canvas.drawText(intercept[0], startX, mHeightSize - mCalibration * 6, paint);
                canvas.drawText(intercept[1], startX, mHeightSize - mCalibration * 2, paint);
            } else {
                canvas.drawText(text, startX, mHeightSize - mCalibration * 4, paint);
            }
        } else {
            // 其它格式的X轴数据竖向打印，需要一个字一个字的打印
            int length = text.length();
            // The first character sits xMaxValue * 3.6 steps up, and each later one moves down.
            // The int cast makes each step 4 rather than 3.2 for positive y, e.g. xMaxValue 5
            // gives 18, 14, 10, 6 and 2 steps.
            int y = (int) (xMaxValue * 3.6);
            for (int i = 0; i < length; i++) {
                canvas.drawText(String.valueOf(text.charAt(i)), startX + mStrokeWidth / 2, mHeightSize - y * mCalibration, paint);
                y = (int) (y - 3.2);
            }
        }
    }

    /**
     * 设置图表之间的各个值
     *
     * @param context 上下文
     * @return 各个标定值
     */
    public static int getCalibrationValue(Context context) {
        // The calibration step is the base spacing for margins, offsets and label baselines across
        // the charts: 3 dp in pixels, or 10 px without a context.
        int calibration = 10;
        if (context == null) {
            return calibration;
        }
        return dip2px(context, 3);
    }

    /**
     * 计算数据集合的总和
     *
     * @param dataList 数据源集合
     * @return 总和
     */
    public static float getSum(List<ChartEntity> dataList) {
        // Null entries are skipped, and a null or empty list sums to 0, which BarChart treats as
        // no data.
        float sum = 0f;
        if (null != dataList && dataList.size() > 0) {
            for (ChartEntity chartEntity : dataList) {
                if (chartEntity == null) {
                    continue;
                }
                sum += chartEntity.getData();
            }
        }
        return sum;
    }

    /**
     * 根据手机的分辨率把dp单位转化为px单位(像素)
     *
     * @param context  上下文
     * @param dipValue dp值
     * @return px值
     */
    public static int dip2px(Context context, int dipValue) {
        if (context == null) {
            return dipValue;
        }
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel; e.g. 3 dp
        // at density 2.5 is 7.5 + 0.5, giving 8. Without a context the dp value is returned
        // unchanged.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率把sp单位转化为px单位(像素)
     *
     * @param context   上下文
     * @param spValue   sp值
     * @return px值
     */
    public static int sp2px(Context context, int spValue) {
        if (context == null) {
            return spValue;
        }
        // Same rounding as dip2px, but scaledDensity also includes the user's font scale setting.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 获取柱状图点击选中的位置，该点击区域可以自行修改
     *
     * @param x         点击时的X坐标
     * @param y         点击时的Y坐标
     * @param mStrokeWidth 柱形宽度
     * @param dataList  柱状图数据等信息集合
     * @return 数据位置, -1不在该范围
     */
    public static int getBarClickPosition(float x, float y, float mStrokeWidth, List<ChartEntity> dataList) {
        // A hit needs the tap below the entity's stored click y, since screen y grows downward,
        // and within one stroke width of its click x. The lowest matching index wins, and -1 means
        // no bar matched.
        if (null != dataList && dataList.size() > 0) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                ChartEntity barEntity = dataList.get(i);
                if (barEntity != null) {
                    float clickY = barEntity.getClickY();
                    float clickX = barEntity.getClickX();
                    if (y > clickY && Math.abs(x - clickX) <= mStrokeWidth) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 获取折线图点击选中的位置，该点击区域可以自行修改
     *
     * @param x             点击时的X坐标
     * @param y             点击时的Y坐标
     * @param dotRadius     圆点半径
     * @param dataList      折线图数据等信息集合
     * @return 数据位置, -1不在该范围
     */
    public static int getLineClickPosition(float x, float y, float dotRadius, List<ChartEntity> dataList) {
        // The hit box is a square reaching 6 dot radii from the stored click point in each
        // direction; e.g. radius 4 accepts taps within 24 px. The lowest index wins where boxes
        // overlap.
        if (null != dataList && dataList.size() > 0) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                ChartEntity barEntity = dataList.get(i);
                if (barEntity != null) {
                    float gapX = Math.abs(x - barEntity.getClickX());
                    float gapY = Math.abs(y - barEntity.getClickY());
                    if (gapX <= 6 * dotRadius && gapY <= 6 * dotRadius) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 根据位置获取点击的某一个图表数据
     *
     * @param position  位置
     * @param dataList  集合
     * @return ChartEntity, 默认返回新的ChartEntity
     */
    public static ChartEntity getChartClickChartEntity(int position, List<ChartEntity> dataList) {
        // Out-of-range positions, including -1 from the hit tests, return a fresh ChartEntity
        // instead of null. An in-range slot that holds null still returns null.
        ChartEntity chartEntity = new ChartEntity();
        if (null != dataList && dataList.size() > 0 && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return chartEntity;
    }

    /**
     * 字符串是否为空
     *
     * @param str 字符串
     * @return true：为空;false：不为空
     */
    public static boolean isEmpty(String str) {
        // The literal text "null" also counts as empty, so such labels and no-data texts are not
        // drawn.
        return (TextUtils.isEmpty(str) || "null".equals(str));
    }

    /**
     * 字符串是否只含有数字0~9
     *
     * @param str 字符串
     * @return true：只含有数字0~9；false：包含其它非数字的值
     */
    private static boolean isNumber(String str) {
        // Matches one or more ASCII digits with no sign, space or decimal point; calling it on
        // null throws, so callers pass non-null strings.
        return str.matches("^[0-9]+?$");
    }

    /**
     * 字符串转化为整数，默认为0
     *
     * @param str 字符串
     * @return 整数值
     */
    private static int getIntByString(String str) {
        int i = 0;
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        // Digit strings too large for int, such as eleven nines, throw NumberFormatException,
        // which is caught, leaving 0.
        if (isNumber(str)) {
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    /**
     * 将以"月"结尾的日期拆解成2段，例如：9月 拆成 09 和 月
     *
     * @param date 日期文字
     * @return 拆解后的两段文字，不符合格式时返回null
     */
    public static String[] getStringByInterception(String date) {
        // Splits at the first 月, e.g. "9月" gives {"09", "月"} and "12月" gives {"12", "月"}. Only
        // values 1 to 9 are padded, so "0月" keeps "0" and "007月" becomes "07". An empty or
        // non-digit prefix, as in "月", gives null.
        if (!isEmpty(date) && date.endsWith("月")) {
            int index = date.indexOf("月");
            String year = date.substring(0, index);
            String day = date.substring(index);
            if (!isNumber(year)) {
                return null;
            }
            int i = getIntByString(year);
            // 10月后面的数字不用补0
            if (i >= 1 && i <= 9) {
                year = "0" + i;
            }
            return new String[]{year, day};
        }

        return null;
    }

    /**
     * 根据画笔和要绘制的字符串计算其真实宽度
     *
     * @param paint Paint
     * @param text  要绘制的文字
     * @return 真实宽度
     */
    public static int getTextWidth(Paint paint, String text) {
        if (paint == null || isEmpty(text)) {
            return 0;
        }
        // Sums each character's width rounded up, so the result is never below the summed
        // advances; length counts UTF-16 units.
        int length = text.length();
        float[] widths = new float[length];
        paint.getTextWidths(text, widths);
        int textWidth = 0;
        for (int i = 0; i < length; i++) {
            textWidth += (int) Math.ceil(widths[i]);
        }
        return textWidth;
    }

    /**
     * 浮点型取小数点后2位
     *
     * @param number 浮点数
     * @return 保留两位小数后的值，解析失败时为0
     */
    private static float formatFloatTwo(float number) {
        // US symbols keep '.' as the decimal separator whatever the default locale, so
        // Float.parseFloat can read the formatted text. The default half-even rounding turns
        // 3.3333 into "3.33", 0 formats as ".00" and parses back to 0, and a parse failure yields
        // 0.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String doubleString = "0";
        try {
            doubleString = df.format(number);
            return Float.parseFloat(doubleString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 百分比转角度
     *
     * @param percent     数据值
     * @param totalNumber 数据源的总和
     * @return 角度值
     */
    public static float percentToDegree(float percent, float totalNumber) {
        // Converts a value's share of the total into degrees, e.g. 25 of 200 gives 45; a
        // non-positive value or total gives 0.
        if (percent <= 0 || totalNumber <= 0) {
            return 0f;
        }
        return 360 * percent / totalNumber;
    }

}
