/*
 * Draws two data series as overlapping vertical bars, one column per index, with a scale on the
 * left for the first series and a scale on the right for the second. setBarChartConfig stores the
 * style and both lists, works out the scale values and label extents, then calls invalidate.
 * onDraw either shows a centred no-data text or draws, in order, the grid lines and x labels, the
 * left and right scale labels, and the bars. The order matters because each step fills fields the
 * next one reads: drawXAxle fills mXCoordinatesBytes, the y-axis methods fill the label pixel
 * lists, and drawBarChart fills the click lists that onTouchEvent searches.
 */
package com.garbelix.chart.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garbelix.chart.ChartConfig;
import com.garbelix.chart.ChartEntity;
import com.garbelix.chart.ChartUtils;
import com.garbelix.chart.IChartClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 重叠式柱状图
 */
public class BarDoubleChart extends View {

    // 控件宽度
    private int mWidthSize = 800;
    // 控件高度
    private int mHeightSize = 800;

    // X 轴距离底部高度
    private int mXToBottom = 120;
    // Y 轴距离左边距离
    private int mYToLeft = 120;
    // y 轴最大高度字符串
    private String mYMaxValue;
    // x 轴最大宽度
    private int mXMaxValue;
    // 柱状图对应的数据
    private List<ChartEntity> mOneList, mDoubleList;
    // Y轴坐标
    private List<ChartEntity> mBarYCoordinatesList;
    /**
     * Right-axis pairs of scale value and label pixel y, rebuilt by drawRightYAxle and read by
     * drawBarChart to place second-series bar tops.
     */
    private List<ChartEntity> mDoubleBarYCoordinatesList;
    // x 轴坐标
    private float[] mXCoordinatesBytes;
    // 两侧刻度值
    private float[] mBarYBytes, mDoubleBarYBytes;
    // 刻度值
    private int mCalibration = 10;
    // ----------------------------------------无数据（变量）
    // 无数据画笔
    private Paint mNoDataPaint;
    // 无数据文字大小
    private int mNoDataTextSize = 0;
    // 无数据文字颜色
    private int mNoDataTextColor = Color.parseColor("#000000");
    // 无数据文字
    private String mNoDataText = "";
    // ----------------------------------------XY（变量）
    // 轴画笔
    private Paint mXYPaint;
    // 粗细
    private int mXYStrokeWidth = 0;
    // 文字大小
    private int mXYTextSize = 0;
    // 文字颜色
    private int mXYTextColor = Color.parseColor("#000000");
    // x 轴是否垂直
    private boolean mXVertical = false;

    // ----------------------------------------柱状图（变量）
    // 柱状画笔
    private Paint mBarPaint;
    // 粗细
    private int mBarStrokeWidth = 0;
    // 文字大小
    private int mBarTextSize = 0;
    // 文字颜色
    private int mBarTextColor = Color.parseColor("#FF03DAC5");
    // 文字颜色
    private int mBarDoubleTextColor = Color.parseColor("#FF03DAC5");

    // 柱子位置(第一组数据)
    private List<ChartEntity> mBarClickList;
    // 柱子位置(第二组数据)
    private List<ChartEntity> mDoubleBarClickList;
    // 柱子点击接口
    private IChartClick mChartClick;

    // 柱子数据总和
    private float barTotal1, barTotal2;

    /**
     * Kept for dp-to-px conversion in setBarChartConfig and for the calibration and bottom-margin
     * lookups in onDraw.
     */
    private final Context mContext;

    /**
     * Both constructors call initView, so the three paints exist before any configuration or draw.
     */
    public BarDoubleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Same as the two-argument constructor, with a default style attribute passed to View.
     */
    public BarDoubleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Paints are created once here; colour, text size and stroke width are set on them during each
     * draw from the configured fields.
     */
    private void initView() {
        mNoDataPaint = new Paint();
        mNoDataPaint.setAntiAlias(true);
        mNoDataPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mXYPaint = new Paint();
        mXYPaint.setAntiAlias(true);
        mXYPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
        mBarPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All layout below is derived from these measured sizes; until the first measure they keep
        // the 800 defaults.
        mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Totals are recomputed on every draw, and onTouchEvent reads them to decide whether
        // touches are handled.
        barTotal1 = ChartUtils.getSum(mOneList);
        barTotal2 = ChartUtils.getSum(mDoubleList);
        // If either series sums to zero or less, the whole chart is replaced by the no-data text,
        // even when the other series has values.
        if (barTotal1 <= 0 || barTotal2 <= 0) {
            // 空白处理
            drawNoData(canvas);
        } else {
            // 取得合适刻度值
            mCalibration = ChartUtils.getCalibrationValue(mContext);
            // 未配置轴样式则不绘制
            if (mXYTextSize <= 0 || mXYStrokeWidth <= 0) {
                // Without axis text size and stroke width nothing is drawn, and the click lists
                // keep whatever the previous draw left in them.
                return;
            }

            // The paint is configured before getYLeft because that call is passed this same paint.
            mXYPaint.setColor(mXYTextColor);
            mXYPaint.setTextSize(mXYTextSize);
            mXYPaint.setStrokeWidth(mXYStrokeWidth);

            // Y轴确定
            mYToLeft = ChartUtils.getYLeft(mXYPaint, mCalibration, mYMaxValue);
            // X轴确定
            mXToBottom = ChartUtils.getXBottom(mContext, mXMaxValue, mXVertical);
            // x轴绘制
            drawXAxle(canvas);
            // y轴绘制
            drawLeftYAxle(canvas);
            // y轴绘制
            drawRightYAxle(canvas);
            // 柱状图绘制
            drawBarChart(canvas);
        }
    }

    /**
     * 无数据处理
     *
     * @param canvas
     */
    private void drawNoData(Canvas canvas) {
        // Nothing is drawn unless both a positive text size and a non-empty text were configured.
        if (mNoDataTextSize <= 0 || ChartUtils.isEmpty(mNoDataText)) {
            return;
        }

        mNoDataPaint.setColor(mNoDataTextColor);
        mNoDataPaint.setTextSize(mNoDataTextSize);

        int length = ChartUtils.getTextWidth(mNoDataPaint, mNoDataText);

        // 临时记录宽度
        float tempWidthDistance = mWidthSize / 2 - length / 2;
        // 临时记录高度
        float tempHeightDistance = mHeightSize / 2f;

        // The text is centred horizontally with integer division, for example width 801 and text
        // width 101 give 400 - 50 = 350, and its baseline sits at half the height.
        canvas.drawText(mNoDataText, tempWidthDistance, tempHeightDistance, mNoDataPaint);
    }

    /**
     * x轴绘制-------------------------左边y轴右边y轴间距一样，得出--上下坐标x
     *
     * @param canvas
     */
    private void drawXAxle(Canvas canvas) {
        if (canvas == null || mXYPaint == null) {
            return;
        }

        // 图形数据
        if (mOneList == null || mOneList.size() <= 0) {
            return;
        }
        if (mDoubleList == null || mDoubleList.size() <= 0) {
            return;
        }

        // Both series share the same columns, so they must have the same number of entries.
        if (mOneList.size() != mDoubleList.size()) {
            return;
        }

        if (mBarYBytes == null || mDoubleBarYBytes == null) {
            return;
        }

        // The grid lines serve both scales at once, so the two scales must have the same number of
        // values.
        if (mBarYBytes.length != mDoubleBarYBytes.length) {
            return;
        }

        // The lines run from the left margin to a mirrored right margin, leaving equal room for
        // the labels on each side.
        float startWidthX = mYToLeft + mXYStrokeWidth;
        float stopWidthX = mWidthSize - (mYToLeft + mXYStrokeWidth);

        // Row spacing is the plot height split evenly over the scale values, for example (800 -
        // 120) / 5 = 136 px.
        float heightDistance = (mHeightSize - mXToBottom) / (float) mBarYBytes.length;

        int yCount = mBarYBytes.length;
        // The first line sits just above the x-axis band, and each later line is one row higher.
        float startHeightY = mHeightSize - mXToBottom - mXYStrokeWidth;
        for (int i = 0; i < yCount; i++) {
            // 刻度值类型（小数等情况）
            float value = mBarYBytes[i];

            canvas.drawLine(startWidthX, startHeightY, stopWidthX, startHeightY, mXYPaint);

            startHeightY -= heightDistance;
        }

        // Columns start mCalibration pixels in from the left line.
        float tempWidthX = mCalibration + startWidthX;
        // Column width is the space between the two margins divided by the entry count, for
        // example (800 - 2 × 122) / 4 = 139 px.
        float widthDistanceX = (mWidthSize - startWidthX * 2f) / mOneList.size();
        int yCount2 = mOneList.size();
        // Rebuilt on every draw. A slot whose entity is null or has an empty unit still keeps its
        // column position, so later labels stay in their own columns.
        mXCoordinatesBytes = new float[yCount2];
        for (int i = 0; i < yCount2; i++) {
            mXCoordinatesBytes[i] = tempWidthX;
            tempWidthX += widthDistanceX;

            ChartEntity entity = mOneList.get(i);
            if (entity == null) {
                continue;
            }

            String value = entity.getUnit();
            if (TextUtils.isEmpty(value)) {
                continue;
            }

            // startHeightY here holds the value left after the grid loop, one row spacing above
            // the top line.
            ChartUtils.drawXValue(canvas, mXYPaint, mHeightSize, mXCoordinatesBytes[i], startHeightY, value, mXMaxValue, mBarStrokeWidth, mCalibration, mXVertical);
        }
    }

    /**
     * y轴绘制-------------------------左边
     *
     * @param canvas
     */
    private void drawLeftYAxle(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        if (mBarYBytes == null) {
            return;
        }

        if (mXYPaint == null) {
            return;
        }

        // Left labels are drawn inside the left margin, just past the axis stroke.
        float tempDistanceWidth = mCalibration + mXYStrokeWidth;
        float tempDistanceHeight = mHeightSize - mXToBottom - mXYStrokeWidth;

        // The same spacing as the grid loop, so each label lines up with its own grid line.
        float heightDistance = (mHeightSize - mXToBottom) / (float) mBarYBytes.length;

        mBarYCoordinatesList = new ArrayList<>();
        for (float value : mBarYBytes) {
            canvas.drawText(String.valueOf(value), tempDistanceWidth, tempDistanceHeight, mXYPaint);
            ChartEntity dto = new ChartEntity();
            // Key is the scale value and value is its pixel y; getYStandard later turns these
            // pairs into the two-number standard used to place bars.
            dto.setKey(value);
            dto.setValue(tempDistanceHeight);
            // 记录Y轴坐标值
            mBarYCoordinatesList.add(dto);

            tempDistanceHeight -= heightDistance;
        }
    }

    /**
     * y轴绘制-------------------------右边
     *
     * @param canvas
     */
    private void drawRightYAxle(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        if (mDoubleBarYBytes == null) {
            return;
        }

        if (mXYPaint == null) {
            return;
        }

        // Right labels start mCalibration pixels into the right margin, mirroring the left side.
        float tempDistanceWidth = mWidthSize - mYToLeft + mCalibration;
        float tempDistanceHeight = mHeightSize - mXToBottom - mXYStrokeWidth;

        float heightDistance = (mHeightSize - mXToBottom) / (float) mDoubleBarYBytes.length;

        // 记录Y轴坐标点位置（为xy轴位置做判断）
        mDoubleBarYCoordinatesList = new ArrayList<>();
        for (float value : mDoubleBarYBytes) {
            canvas.drawText(String.valueOf(value), tempDistanceWidth, tempDistanceHeight, mXYPaint);
            ChartEntity dto = new ChartEntity();
            dto.setKey(value);
            dto.setValue(tempDistanceHeight);
            // 记录Y轴坐标值
            mDoubleBarYCoordinatesList.add(dto);

            tempDistanceHeight -= heightDistance;
        }
    }


    /**
     * 柱子绘制-------------------------两组数据重叠
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        if (mBarPaint == null) {
            return;
        }

        // Depends on drawXAxle having run earlier in the same draw to build the column positions.
        if (mXCoordinatesBytes == null) {
            return;
        }

        if (mBarTextSize <= 0 || mBarStrokeWidth <= 0) {
            return;
        }

        if (mOneList == null || mOneList.size() <= 0) {
            return;
        }
        if (mDoubleList == null || mDoubleList.size() <= 0) {
            return;
        }

        // Both lists must match the column array, or indexing mXCoordinatesBytes by list position
        // would go out of range.
        if (mOneList.size() != mXCoordinatesBytes.length) {
            return;
        }

        if (mDoubleList.size() != mXCoordinatesBytes.length) {
            return;
        }

        // Colour is not set here because it changes per series inside the loop.
        mBarPaint.setTextSize(mBarTextSize);
        mBarPaint.setStrokeWidth(mBarStrokeWidth);

        // 标定值
        float[] pointArray1 = ChartUtils.getYStandard(mBarYCoordinatesList);
        // First-series bars are scaled against the left axis pairs, second-series bars against the
        // right axis pairs.
        if (pointArray1 == null || pointArray1.length != 2) {
            return;
        }

        // 标定值
        float[] pointArray2 = ChartUtils.getYStandard(mDoubleBarYCoordinatesList);
        if (pointArray2 == null || pointArray2.length != 2) {
            return;
        }

        // Bars start three pixels above the x-axis line, per the comment below, so the axis stroke
        // is not covered.
        int yCount = mOneList.size();
        // 柱状底部用线的粗细宽度+3
        float stopheightDistance = mHeightSize - mXToBottom - mXYStrokeWidth - 3;

        // 记录柱状图位置
        mBarClickList = new ArrayList<>();
        // Click lists are rebuilt on every draw, so they always match the bars last drawn.
        mDoubleBarClickList = new ArrayList<>();
        for (int i = 0; i < yCount; i++) {
            ChartEntity dto1 = mOneList.get(i);
            ChartEntity dto2 = mDoubleList.get(i);
            // A null entry in either list skips the column and adds no click entries, so
            // click-list indices then no longer match data indices.
            if (dto1 == null || dto2 == null) {
                continue;
            }

            // 计算柱子坐标
            float xPoint = mXCoordinatesBytes[i] + mCalibration * 3;
            // The returned values are used as pixel y for bar tops; a smaller y is higher on
            // screen.
            float yPoint1 = ChartUtils.getYValue(pointArray1, dto1.getData());
            float yPoint2 = ChartUtils.getYValue(pointArray2, dto2.getData());

            // 重叠效果，值小的在最上面
            if (yPoint1 < yPoint2) {
                mBarPaint.setColor(mBarTextColor);
                canvas.drawLine(xPoint, stopheightDistance, xPoint, yPoint1, mBarPaint);
                mBarPaint.setColor(mBarDoubleTextColor);
                canvas.drawLine(xPoint, stopheightDistance, xPoint, yPoint2, mBarPaint);
            } else {
                mBarPaint.setColor(mBarDoubleTextColor);
                canvas.drawLine(xPoint, stopheightDistance, xPoint, yPoint2, mBarPaint);
                mBarPaint.setColor(mBarTextColor);
                canvas.drawLine(xPoint, stopheightDistance, xPoint, yPoint1, mBarPaint);
            }

            // 记录点击位置
            ChartEntity dtoClick1 = new ChartEntity();
            // The stored click point is the bar's x and its top y.
            dtoClick1.setClickX(xPoint);
            dtoClick1.setClickY(yPoint1);
            mBarClickList.add(dtoClick1);

            ChartEntity dtoClick2 = new ChartEntity();
            dtoClick2.setClickX(xPoint);
            dtoClick2.setClickY(yPoint2);
            mDoubleBarClickList.add(dtoClick2);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are skipped when either total is non-positive, matching the no-data case in
        // onDraw.
        if (barTotal1 <= 0 || barTotal2 <= 0) {
            // 空白处理
            return performClick();
        }

        // 点击
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 第一组数据
            int position = ChartUtils.getBarClickPosition(event.getX(), event.getY(), mBarStrokeWidth, mBarClickList);
            // The first series is tried first; only when it returns -1 is the second series
            // searched, and that result, which may also be -1, goes to the callback.
            if (position == -1) {
                position = ChartUtils.getBarClickPosition(event.getX(), event.getY(), mBarStrokeWidth, mDoubleBarClickList);
                ChartEntity chartEntity = ChartUtils.getChartClickChartEntity(position, mDoubleBarClickList);
                onChartClick(chartEntity, position);
            } else {
                ChartEntity chartEntity = ChartUtils.getChartClickChartEntity(position, mBarClickList);
                onChartClick(chartEntity, position);
            }
        }

        // All events are consumed so the view keeps receiving the touch stream, but only
        // ACTION_DOWN triggers a click callback.
        return true;
    }

    /**
     * 点击回调
     *
     * @param position 点击的柱子位置
     */
    private void onChartClick(ChartEntity chartEntity, int position) {
        // The listener is optional; without one, clicks are still consumed but nothing is
        // reported.
        if (mChartClick != null) {
            mChartClick.onChartClick(chartEntity, position);
        }
    }

    /*******************************************************
     * 设置变量
     *******************************************************/


    /**
     * 柱状图配置
     *
     * @param chartConfig
     */
    public void setBarChartConfig(ChartConfig chartConfig) {
        // A null config leaves every field as it was.
        if (chartConfig == null) {
            return;
        }

        if (mContext == null) {
            return;
        }

        // Sizes in the config are dp and are stored as pixels.
        this.mXYStrokeWidth = ChartUtils.dip2px(mContext, chartConfig.mXYStrokeWidth);
        this.mXYTextSize = ChartUtils.dip2px(mContext, chartConfig.mXYTextSize);
        this.mXYTextColor = chartConfig.mXYTextColor;
        this.mXVertical = chartConfig.mXVertical;

        this.mBarStrokeWidth = ChartUtils.dip2px(mContext, chartConfig.mBarStrokeWidth);
        this.mBarTextSize = ChartUtils.dip2px(mContext, chartConfig.mBarTextSize);
        this.mBarTextColor = chartConfig.mBarTextColor;
        this.mBarDoubleTextColor = chartConfig.mBarDoubleTextColor;

        this.mNoDataTextSize = ChartUtils.dip2px(mContext, chartConfig.mNoDataTextSize);
        this.mNoDataTextColor = chartConfig.mNoDataTextColor;
        this.mNoDataText = chartConfig.mNoDataText;

        this.mChartClick = chartConfig.mChartClick;

        // The lists are stored by reference, and their scale values are computed once here rather
        // than during each draw.
        this.mOneList = chartConfig.mBarList;
        this.mBarYBytes = ChartUtils.getYCalibrationData(this.mOneList);
        this.mDoubleList = chartConfig.mBarDoubleList;
        this.mDoubleBarYBytes = ChartUtils.getYCalibrationData(this.mDoubleList);

        // 最大的y轴高度
        String yValue1 = ChartUtils.getYMaxValue(mOneList);
        String yValue2 = ChartUtils.getYMaxValue(mDoubleList);
        // The longer of the two max-value strings is kept, for example "1000" over "80", with a
        // tie keeping the first series; if either is empty the previous value is kept.
        if (!ChartUtils.isEmpty(yValue1) && !ChartUtils.isEmpty(yValue2)) {
            mYMaxValue = yValue1.length() < yValue2.length() ? yValue2 : yValue1;
        }

        // 最大的x轴宽度
        mXMaxValue = Math.max(ChartUtils.getXMaxValue(mOneList), ChartUtils.getXMaxValue(mDoubleList));
        // Only a redraw is requested; the measured size stays the same.
        invalidate();
    }
}
