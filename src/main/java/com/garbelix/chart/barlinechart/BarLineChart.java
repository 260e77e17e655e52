/*
 * Draws a combined chart on a custom Android View: bars measured against a left Y axis and a
 * polyline against a right Y axis, both sharing one set of X columns, and it reports taps on bars
 * or line dots to a listener. setBarLineChartConfig copies sizes converted from dp to px, colors,
 * data lists and the listener into fields, and precomputes tick values and the longest label
 * strings. onDraw then runs a fixed order: drawXAxle fills mXCoordinatesBytes, the two Y-axis
 * methods fill tick-to-pixel lists, and the bar and line methods read both while recording hit
 * points. onTouchEvent later searches those hit points on ACTION_DOWN.
 */
package com.garbelix.chart.barlinechart;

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

public class BarLineChart extends View {
    //控件的宽度和高度
    private int mWidthSize = 800;
    /**
     * Both sizes are replaced by onMeasure, so the 800 defaults only matter before the first
     * measure pass.
     */
    private int mHeightSize = 800;
    //X轴距离屏幕底部的距离
    private int mXToBottom = 120;
    //Y左轴距离屏幕左边的距离
    private int mYToLeft = 120;
    //数据校准
    private int mCalibration = 10;
    /**
     * Kept for dp-to-px conversion and for the calibration and bottom-margin lookups in
     * ChartUtils.
     */
    private final Context mContext;
    //无数据画笔
    private Paint mNoDataPaint;
    //X轴和Y轴画笔
    private Paint mXYPaint;
    //柱状图画笔
    private Paint mBarPaint;
    //折线图画笔
    private Paint mLinePaint;
    //无数据提示文字大小,设置有效时，则必须设置NoDataText
    private int mNoDataTextSize = 0;
    //无数据提示文字颜色
    private int mNoDataTextColor = Color.parseColor("#000000");
    //无数据提示文字
    private String mNoDataText = "";
    //X轴Y轴坐标轴宽度，设置有效时，则必须设置mXYTextSize
    private int mXYStrokeWidth = 0;
    //XY轴坐标文字大小
    private int mXYTextSize = 0;
    //XY轴坐标文字颜色
    private int mXYTextColor = Color.parseColor("#000000");
    //X轴坐标是否竖排显示
    private boolean mXVertical = false;
    //同类项柱状图宽度，设置有效时，则必须设置mBarTextSize
    private int mBarStrokeWidth = 0;
    //柱状图文字大小
    private int mBarTextSize = 0;
    //柱状图文字颜色
    private int mBarTextColor = Color.parseColor("#FF03DAC5");
    //折线图的线宽
    private int mLineStrokeWidth = 0;
    //折线图文字大小
    private int mLineTextSize = 0;
    //折线图文字颜色
    private int mLineTextColor = Color.parseColor("#D7E4FF");
    //折现图是否显示坐标点
    private boolean mShowDot = false;
    //点坐标半径
    private final float mDotRadius = 8;
    //X轴最长字段数量
    private int mXMaxValue;
    //Y轴最长字段数量(按两个Y轴中最长字算)
    private String mYMaxValue;
    //柱状图集合
    private List<ChartEntity> mBarList;
    //折线图集合
    private List<ChartEntity> mLineList;
    //柱状图Y轴坐标
    private float[] mBarYBytes;
    //折线图Y轴坐标
    private float[] mLineYBytes;
    //X轴坐标点，每个图X轴标准统一
    private float[] mXCoordinatesBytes;
    //柱状图Y轴坐标点集合
    private List<ChartEntity> mBarYCoordinatesList;
    //折现图Y轴坐标点集合
    private List<ChartEntity> mLineYCoordinatesList;
    //柱状图总数据
    private float barTotal;
    //折线图总数据
    private float lineTotal;
    //折线图点坐标集合
    private List<ChartEntity> mLineClickList;
    //柱状图点坐标集合
    private List<ChartEntity> mBarClickList;
    //图表点击事件
    private IChartClick mChartClick;

    /**
     * Both constructors only create paints; the chart has no data and draws nothing useful until
     * setBarLineChartConfig is called.
     */
    public BarLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BarLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        //设置无数据画笔
        mNoDataPaint = new Paint();
        mNoDataPaint.setAntiAlias(true);
        mNoDataPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //设置XY周坐标画笔
        mXYPaint = new Paint();
        mXYPaint.setAntiAlias(true);
        mXYPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //设置柱状图画笔
        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
        mBarPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //设置折线图画笔
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the raw spec size whatever the mode, so with wrap_content the chart fills the
        // bound the parent offers.
        mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sums are stored in fields because onTouchEvent reads them to decide whether there is
        // anything to hit.
        barTotal = ChartUtils.getSum(mBarList);
        lineTotal = ChartUtils.getSum(mLineList);
        //判断是否为空
        if (barTotal <= 0 || lineTotal <= 0) {
            drawNoData(canvas);
            return;
        }
        // The calibration value is the small padding unit added to almost every x offset below.
        mCalibration = ChartUtils.getCalibrationValue(mContext);
        //判断是否设置XY轴坐标参数
        if (mXYTextSize <= 0 || mXYStrokeWidth <= 0) {
            // Without XY text size and stroke width the method stops here, so neither axes nor
            // series are drawn.
            return;
        }
        // The XY paint must be configured before the margins are computed, because getYLeft
        // measures the longest Y label with it.
        mXYPaint.setColor(mXYTextColor);
        mXYPaint.setTextSize(mXYTextSize);
        mXYPaint.setStrokeWidth(mXYStrokeWidth);
        //计算Y左轴距离屏幕左边的距离
        mYToLeft = ChartUtils.getYLeft(mXYPaint, mCalibration, mYMaxValue);
        //计算X轴距离屏幕底部的距离
        mXToBottom = ChartUtils.getXBottom(mContext, mXMaxValue, mXVertical);
        //绘制X轴坐标
        drawXAxle(canvas);
        //绘制左侧Y轴坐标
        drawLeftYAxle(canvas);
        //绘制右侧Y轴坐标
        drawRightYAxle(canvas);
        //绘制柱状图
        drawBarChart(canvas);
        //绘制折线图
        drawLineChart(canvas);
    }

    /**
     * 绘制无数据提示
     */
    private void drawNoData(Canvas canvas) {
        // With no text size or empty text the view stays blank when there is no data.
        if (null == canvas
                || null == mNoDataPaint
                || mNoDataTextSize <= 0
                || ChartUtils.isEmpty(mNoDataText)) {
            return;
        }
        mNoDataPaint.setColor(mNoDataTextColor);
        mNoDataPaint.setTextSize(mNoDataTextSize);
        int textWidth = ChartUtils.getTextWidth(mNoDataPaint, mNoDataText);
        // Integer division centers the text horizontally; width 800 and text width 101 give x =
        // 400 - 50 = 350.
        float x = (float) (mWidthSize / 2 - textWidth / 2);
        float y = mHeightSize / 2.0F;
        canvas.drawText(mNoDataText, x, y, mNoDataPaint);
    }

    /**
     * 画X轴坐标
     */
    private void drawXAxle(Canvas canvas) {
        // Both series must have the same number of entries and the same number of ticks, because
        // they share X columns and grid rows.
        if (canvas == null
                || mXYPaint == null
                || mBarList == null
                || mBarList.size() <= 0
                || mLineList == null
                || mLineList.size() <= 0
                || mBarList.size() != mLineList.size()
                || mBarYBytes == null
                || mLineYBytes == null
                || mBarYBytes.length != mLineYBytes.length) {
            return;
        }
        //左X轴X的起点
        float lx = mYToLeft + mXYStrokeWidth;
        //右X轴的终点
        float rx = mWidthSize - lx;
        //计算X轴背景线距离
        int sum = mBarYBytes.length;
        // Row spacing splits the plot height by the tick count; height 800, bottom margin 120 and
        // 5 ticks give 136 px per row.
        float spaceY = (float) (mHeightSize - mXToBottom) / sum;
        //Y轴
        float y = mHeightSize - mXToBottom - mXYStrokeWidth;
        float ySize = 0;
        // One horizontal grid line per tick, starting at the baseline and moving up; afterwards y
        // sits one step above the top line, and that is the y drawXValue receives.
        for (int i = 0; i < sum; i++) {
            ySize = mBarYBytes[i];
            canvas.drawLine(lx, y, rx, y, mXYPaint);
            y -= spaceY;
        }
        //X的起点
        float bx = lx + mCalibration;
        // Column spacing is the width left between the two margins divided by the entry count;
        // width 800, lx 130 and 4 entries give 135 px.
        float space = (mWidthSize - lx * 2) / mBarList.size();
        mXCoordinatesBytes = new float[mBarList.size()];
        for (int i = 0; i < mBarList.size(); i++) {
            ChartEntity chartEntity = mBarList.get(i);
            // A skipped null entry, like an empty unit below, leaves its slot in
            // mXCoordinatesBytes at 0 and does not advance bx, so later columns shift left.
            if (chartEntity == null) {
                continue;
            }
            String unit = chartEntity.getUnit();
            if (TextUtils.isEmpty(unit)) {
                continue;
            }
            ChartUtils.drawXValue(canvas, mXYPaint, mHeightSize, bx, y, unit, mXMaxValue, mBarStrokeWidth, mCalibration, mXVertical);
            // Each column's start x is stored here; the bar and line methods add their own offsets
            // to it.
            mXCoordinatesBytes[i] = bx;
            bx += space;
        }
    }

    /**
     * 绘制左侧Y轴坐标
     */
    private void drawLeftYAxle(Canvas canvas) {
        // Left-axis labels are drawn near the left edge at the same step as the grid rows, so each
        // label lines up with its grid line.
        if (canvas == null || mBarYBytes == null || mXYPaint == null) {
            return;
        }
        //左Y轴X的坐标
        float x = mCalibration + mXYStrokeWidth;
        //Y轴距离为步进距离
        float y = mHeightSize - mXToBottom - mXYStrokeWidth;
        float ySize = 0;
        float sum = (float) (mHeightSize - mXToBottom) / mBarYBytes.length;
        mBarYCoordinatesList = new ArrayList<>();
        for (float b : mBarYBytes) {
            ySize = b;
            canvas.drawText(String.valueOf(ySize), x, y, mXYPaint);
            ChartEntity chartEntity = new ChartEntity();
            // Key holds the tick value and value holds its pixel y; getYStandard later turns these
            // pairs into the bar scale.
            chartEntity.setKey(ySize);
            chartEntity.setValue(y);
            mBarYCoordinatesList.add(chartEntity);
            y -= sum;
        }
    }

    /**
     * 绘制右侧Y轴坐标
     */
    private void drawRightYAxle(Canvas canvas) {
        // Mirrors the left axis for the line series, placing labels mYToLeft in from the right
        // edge and filling mLineYCoordinatesList for the line scale.
        if (canvas == null || mLineYBytes == null || mXYPaint == null) {
            return;
        }
        //右Y轴X的坐标
        float x = mWidthSize - mYToLeft + mCalibration;
        //Y轴距离为步进距离
        float y = mHeightSize - mXToBottom - mXYStrokeWidth;
        float ySize = 0;
        float sum = (float) (mHeightSize - mXToBottom) / mLineYBytes.length;
        mLineYCoordinatesList = new ArrayList<>();
        for (float b : mLineYBytes) {
            ySize = b;
            canvas.drawText(String.valueOf(ySize), x, y, mXYPaint);
            ChartEntity chartEntity = new ChartEntity();
            chartEntity.setKey(ySize);
            chartEntity.setValue(y);
            mLineYCoordinatesList.add(chartEntity);
            y -= sum;
        }
    }

    /**
     * 绘制柱状图
     */
    private void drawBarChart(Canvas canvas) {
        if (canvas == null || mBarPaint == null || mBarList == null || mBarList.size() <= 0) {
            return;
        }
        // The columns from drawXAxle must exist and match the bar count, so this must run after
        // drawXAxle in the same draw.
        if (mXCoordinatesBytes == null || mBarList.size() != mXCoordinatesBytes.length) {
            return;
        }
        //判断是否设置柱状图坐标参数
        if (mBarTextSize <= 0 || mBarStrokeWidth <= 0) {
            return;
        }
        mBarPaint.setColor(mBarTextColor);
        mBarPaint.setTextSize(mBarTextSize);
        mBarPaint.setStrokeWidth(mBarStrokeWidth);
        // The left-axis tick/pixel pairs are reduced to a two-value scale that getYValue uses to
        // map a data value to a pixel y; any other shape aborts the bars.
        float[] FloatYStandard = ChartUtils.getYStandard(mBarYCoordinatesList);
        if (FloatYStandard == null || FloatYStandard.length != 2) {
            return;
        }
        //X轴坐标
        float mXIndex = mHeightSize - mXToBottom - mXYStrokeWidth - 3;
        mBarClickList = new ArrayList<>();
        for (int i = 0, size = mBarList.size(); i < size; i++) {
            ChartEntity chartEntity = mBarList.get(i);
            if (chartEntity == null) {
                continue;
            }
            // Bar x is the column start plus two calibration units; a column at 140 with
            // calibration 10 puts the bar at 160.
            float x = mXCoordinatesBytes[i] + mCalibration * 2;
            float yValue = ChartUtils.getYValue(FloatYStandard, chartEntity.getData());
            // Each bar is a vertical line whose thickness is the paint stroke width
            // mBarStrokeWidth.
            canvas.drawLine(x, mXIndex, x, yValue, mBarPaint);
            ChartEntity clickEntity = new ChartEntity();
            // The bar top is stored for hit testing; null entries add nothing, so click-list
            // indexes can differ from mBarList indexes.
            clickEntity.setClickX(x);
            clickEntity.setClickY(yValue);
            mBarClickList.add(clickEntity);
        }
    }

    /**
     * 绘制折线图
     */
    private void drawLineChart(Canvas canvas) {
        if (canvas == null || mLinePaint == null || mLineList == null || mLineList.size() <= 0) {
            return;
        }
        // Same precondition as the bars: columns from drawXAxle with one entry per line point.
        if (mXCoordinatesBytes == null || mLineList.size() != mXCoordinatesBytes.length) {
            return;
        }
        //判断是否设置折线图坐标参数
        if (mLineTextSize <= 0 || mLineStrokeWidth <= 0) {
            return;
        }

        mLinePaint.setColor(mLineTextColor);
        mLinePaint.setTextSize(mLineTextSize);
        mLinePaint.setStrokeWidth(mLineStrokeWidth);
        float[] FloatYStandard = ChartUtils.getYStandard(mLineYCoordinatesList);
        if (FloatYStandard == null || FloatYStandard.length != 2) {
            return;
        }
        int size = mLineList.size();
        // Draws size - 1 segments between neighbouring points; a null at either end drops that
        // segment.
        for (int i = 0; i < size - 1; i++) {
            float cpX1 = 0;
            float cpY1 = 0;
            float cpX2 = 0;
            float cpY2 = 0;

            ChartEntity chartEntity1 = mLineList.get(i);
            ChartEntity chartEntity2 = mLineList.get(i + 1);
            if (chartEntity1 == null || chartEntity2 == null) {
                continue;
            }
            // Line x is column start plus half the bar width plus one calibration unit; column
            // 140, bar width 20 and calibration 10 give 160, the same x as the bar.
            cpX1 = mXCoordinatesBytes[i] + mBarStrokeWidth / 2.0F + mCalibration;
            cpY1 = ChartUtils.getYValue(FloatYStandard, chartEntity1.getData());
            cpX2 = mXCoordinatesBytes[i + 1] + mBarStrokeWidth / 2.0F + mCalibration;
            cpY2 = ChartUtils.getYValue(FloatYStandard, chartEntity2.getData());
            canvas.drawLine(cpX1, cpY1, cpX2, cpY2, mLinePaint);
        }
        //绘制点
        if (!mShowDot) {
            return;
        }
        mLineClickList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            ChartEntity chartEntity1 = mLineList.get(i);
            if (chartEntity1 == null) {
                continue;
            }
            float data = chartEntity1.getData();
            float x = mXCoordinatesBytes[i] + mBarStrokeWidth / 2.0F + mCalibration;
            float y = ChartUtils.getYValue(FloatYStandard, data);
            // Dots use the line paint with a fixed radius of 8, the same radius used for line hit
            // testing.
            canvas.drawCircle(x, y, mDotRadius, mLinePaint);
            ChartEntity chartEntity = new ChartEntity();
            chartEntity.setClickX(x);
            chartEntity.setClickY(y);
            mLineClickList.add(chartEntity);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public boolean performClick() {
        // Delegates to View; onTouchEvent calls it when there is nothing to hit.
        return super.performClick();
    }

    /**
     * 图表的事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The click fallback only runs when both sums are zero or less.
        if (barTotal <= 0 && lineTotal <= 0) {
            return performClick();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bars are tested first, so where a bar and a dot overlap the bar wins.
                int barClickPosition = ChartUtils.getBarClickPosition(event.getX(), event.getY(), mBarStrokeWidth, mBarClickList);
                if (barClickPosition == -1) {
                    int lineClickPosition = ChartUtils.getLineClickPosition(event.getX(), event.getY(), mDotRadius, mLineClickList);
                    ChartEntity lineChartEntity = ChartUtils.getChartClickChartEntity(lineClickPosition, mLineClickList);
                    // Every ACTION_DOWN that misses a bar reaches onChartClick with whatever
                    // position getLineClickPosition returned.
                    onChartClick(lineChartEntity, lineClickPosition);
                } else {
                    ChartEntity barChartEntity = ChartUtils.getChartClickChartEntity(barClickPosition, mBarClickList);
                    onChartClick(barChartEntity, barClickPosition);
                }
                break;
        }
        // Returning true consumes the gesture so later events keep arriving here.
        return true;
    }

    private void onChartClick(ChartEntity chartEntity, int location) {
        // Without a listener the click is dropped.
        if (mChartClick != null) {
            mChartClick.onChartClick(chartEntity, location);
        }
    }

    /**
     * 设置参数
     */
    public void setBarLineChartConfig(ChartConfig chartConfig) {
        // Nothing here calls invalidate, so new settings appear on the next draw.
        if (null == chartConfig || null == mContext) {
            return;
        }
        // Sizes arrive in dp and are converted to px; colors and flags are copied as they are.
        mXYStrokeWidth = ChartUtils.dip2px(mContext, chartConfig.mXYStrokeWidth);
        mXYTextSize = ChartUtils.dip2px(mContext, chartConfig.mXYTextSize);
        mXYTextColor = chartConfig.mXYTextColor;
        mXVertical = chartConfig.mXVertical;

        mBarStrokeWidth = ChartUtils.dip2px(mContext, chartConfig.mBarStrokeWidth);
        mBarTextSize = ChartUtils.dip2px(mContext, chartConfig.mBarTextSize);
        mBarTextColor = chartConfig.mBarTextColor;

        mLineStrokeWidth = ChartUtils.dip2px(mContext, chartConfig.mLineStrokeWidth);
        mLineTextSize = ChartUtils.dip2px(mContext, chartConfig.mLineTextSize);
        mLineTextColor = chartConfig.mLineTextColor;
        mShowDot = chartConfig.mShowLineDot;

        mNoDataTextSize = ChartUtils.dip2px(mContext, chartConfig.mNoDataTextSize);
        mNoDataTextColor = chartConfig.mNoDataTextColor;
        mNoDataText = chartConfig.mNoDataText;

        mChartClick = chartConfig.mChartClick;

        mBarList = chartConfig.mBarList;
        // Tick values are computed once per configuration and reused by every onDraw.
        mBarYBytes = ChartUtils.getYCalibrationData(mBarList);
        mLineList = chartConfig.mLineList;
        mLineYBytes = ChartUtils.getYCalibrationData(mLineList);
        String barYMax = ChartUtils.getYMaxValue(mBarList);
        String lineYMax = ChartUtils.getYMaxValue(mLineList);

        // mYMaxValue changes only when both strings are non-empty; it takes the longer one, the
        // bar value on a tie, and sizes the left margin.
        if (!ChartUtils.isEmpty(barYMax) && !ChartUtils.isEmpty(lineYMax)) {
            mYMaxValue = barYMax.length() < lineYMax.length() ? lineYMax : barYMax;
        }
        // The larger X label length of the two series sets the bottom margin through getXBottom.
        mXMaxValue = Math.max(ChartUtils.getXMaxValue(mBarList), ChartUtils.getXMaxValue(mLineList));
    }
}
