/*
 * A custom View draws a bar chart from a ChartConfig. setBarChartConfig converts dp sizes to
 * pixels, stores the list, precomputes the Y ticks, the widest Y label and the longest X label
 * length, then requests a redraw. onDraw shows the no-data text when the values sum to 0 or less.
 * Otherwise it sets the margins and draws the X axis, the Y axis and then the bars; the order
 * matters because the axes record each item's x position and each tick's screen y, which the bars
 * read. Nothing is drawn until a config with a positive axis text size and stroke width has been
 * applied.
 */
package com.garbelix.chart.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garbelix.chart.ChartConfig;
import com.garbelix.chart.ChartEntity;
import com.garbelix.chart.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 柱状图
 * </p>
 *
 */

public class BarChart extends View {

    /**
     * 上下文
     */
    private final Context mContext;

    /**
     * 控件宽度
     */
    private int mWidthSize = 800;
    /**
     * 控件高度
     */
    private int mHeightSize = 800;
    /**
     * X轴起始坐标值(X底部坐标)
     */
    private int mXToBottom = 70;
    /**
     * Y轴右边起始坐标值
     */
    private int mYToLeft = 120;
    /**
     * 标定值
     */
    private int mCalibration = 10;

    /**
     * 无数据时的提示文字
     */
    private int mNoDataTextSize = 0;
    private int mNoDataTextColor = Color.parseColor("#000000");
    private String mNoDataText = "";

    /**
     * X,Y轴坐标信息
     */
    private int mXYStrokeWidth = 0;
    private int mXYTextSize = 0;
    private int mXYTextColor = Color.parseColor("#000000");

    /**
     * X轴刻度竖直显示标识
     */
    private boolean mXVertical = false;

    /**
     * 柱状信息
     */
    private int mBarStrokeWidth = 0;
    private int mBarTextSize = 0;
    private int mBarTextColor = Color.parseColor("#FF03DAC5");

    /**
     * 画笔
     */
    private Paint mXYPaint;
    private Paint mBarPaint;
    private Paint mNoDataPaint;

    /**
     * X和Y轴的最大刻度值
     */
    private String mYMaxValue;
    /**
     * Character length of the longest X label, which picks the label layout band and the bottom
     * margin.
     */
    private int mXMaxValue;
    /**
     * Y轴值集合
     */
    private float[] mYBytes;
    /**
     * X轴值集合
     */
    private float[] mXCoordinatesBytes;
    /**
     * Y轴平分后的坐标差值集合
     */
    private List<ChartEntity> mYCoordinatesList;

    /**
     * 数据列表
     */
    private List<ChartEntity> mList;


    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Three separate paints keep the axis, bar and no-data styles from overwriting one another
     * during a draw.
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
        // Stores the measured size straight from the specs regardless of mode; every coordinate
        // below is derived from it.
        mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算数据的总和，若数据为0，就直接显示无数据
        float sum = ChartUtils.getSum(mList);
        if (sum <= 0) {
            drawNoData(canvas);
            return;
        }
        mCalibration = ChartUtils.getCalibrationValue(mContext);
        if (mXYTextSize <= 0 || mXYStrokeWidth <= 0) {
            return;
        }
        mXYPaint.setColor(mXYTextColor);
        mXYPaint.setTextSize(mXYTextSize);
        mXYPaint.setStrokeWidth(mXYStrokeWidth);
        // The margins are computed after the paint's text size is set, because getYLeft measures
        // the Y label with this paint.
        mYToLeft = ChartUtils.getYLeft(mXYPaint, mCalibration, mYMaxValue);
        mXToBottom = ChartUtils.getXBottom(mContext, mXMaxValue, mXVertical);
        // drawXAxle fills mXCoordinatesBytes and drawYAxle fills mYCoordinatesList; drawBarChart
        // reads both, so it must run last.
        drawXAxle(canvas);
        drawYAxle(canvas);
        drawBarChart(canvas);
    }

    /**
     * 当数据的和小于等于0时，或数据集为空时，展示无数据的界面
     * @param canvas 画布
     */
    private void drawNoData(Canvas canvas) {
        if (canvas == null || mNoDataPaint == null) {
            return;
        }
        if (mNoDataTextSize <= 0 || ChartUtils.isEmpty(mNoDataText)) {
            return;
        }
        mNoDataPaint.setColor(mNoDataTextColor);
        mNoDataPaint.setTextSize(mNoDataTextSize);
        int textWidth = ChartUtils.getTextWidth(mNoDataPaint, mNoDataText);
        // Centred horizontally using integer division; the vertical centre is the text baseline,
        // so the text sits slightly above the middle.
        float startX = mWidthSize / 2 - textWidth / 2;
        float startY = mHeightSize / 2.0f;
        canvas.drawText(mNoDataText, startX, startY, mNoDataPaint);
    }

    /**
     * 绘制X轴
     *
     * @param canvas 画布
     */
    private void drawXAxle(Canvas canvas) {
        if (null == canvas || null == mXYPaint) {
            return;
        }
        // 注意：纵轴Y的设置普遍是从上到下排列，左上角的坐标是（0,0）
        if (mList == null || mList.size() <= 0) {
            return;
        }
        // 首先绘制X轴横向线条，此处的X轴默认不是真实坐标轴显示的X轴，它是位于Y轴的0刻度线
        // 绘制时一般是Y轴的0刻度就是X轴的最底部坐标
        float startX = mYToLeft + mXYStrokeWidth; // 预留Y轴左边的空位，用来绘制Y轴的漂亮刻度
        // The axis line sits above the reserved bottom margin and runs from just right of the Y
        // label column to the right edge.
        int startY = mHeightSize - mXToBottom - mXYStrokeWidth; // 预留X轴底部的空位，用来绘制X轴的漂亮刻度
        canvas.drawLine(startX, startY, mWidthSize, startY, mXYPaint);
        // X轴底部的刻度线标定
        // 在X轴上显示数据值，注意标签的绘制样式
        startY = mHeightSize - mCalibration;
        // Each item gets an equal slot; e.g. width 800 with the axis starting at 130 and 5 items
        // gives 134 px per slot.
        float widthDuring = (mWidthSize - startX) / mList.size();
        // 我们将X轴的起始位置向后移动一些，以便点的数据准确
        startX = startX + mCalibration;
        int size = mList.size();
        mXCoordinatesBytes = new float[size];
        for (int i = 0; i < size; i++) {
            // 根据不同长度的文字显示，选择不同的文字数据绘制方式
            // -- 第一步：判断数据合法性
            ChartEntity chartEntity = mList.get(i);
            if (chartEntity == null) {
                continue;
            }
            String text = chartEntity.getUnit();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // -- 第二步：根据X轴的单位字符，调用对应的方法绘制文字
            ChartUtils.drawXValue(canvas, mXYPaint, mHeightSize, startX, startY, text, mXMaxValue, mBarStrokeWidth, mCalibration, mXVertical);
            // -- 第三步：每次绘制完成后需要自动加上绘制的长度
            mXCoordinatesBytes[i] = startX;
            startX = startX + widthDuring;
        }
    }

    /**
     * 绘制Y轴
     *
     * @param canvas 画布
     */
    private void drawYAxle(Canvas canvas) {
        if (null == canvas || null == mXYPaint) {
            return;
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        if (mYBytes == null) {
            return;
        }
        // 根据之前的Y轴刻度标定，绘制对应的数据即可
        int startX = mYToLeft + mXYStrokeWidth;
        float startY = mHeightSize - mXToBottom - mXYStrokeWidth;
        int stopX = startX;
        int stopY = 0;
        canvas.drawLine(startX, startY, stopX, stopY, mXYPaint);
        // 在Y轴上显示数据值
        startX = mCalibration + mXYStrokeWidth;
        int yNumber = mYBytes.length;
        // Tick spacing divides the height above the margin by the tick count. E.g. height 800,
        // margin 50, stroke 2 and 6 ticks give spacing 125 and baselines 748, 623, 498, 373, 248,
        // 123.
        float every = (mHeightSize - mXToBottom) / (float) yNumber;
        mYCoordinatesList = new ArrayList<>();
        for (float yByte : mYBytes) {
            canvas.drawText(String.valueOf(yByte), startX, startY, mXYPaint);
            // 存储Y轴的数据
            ChartEntity entity = new ChartEntity();
            // Each tick's value and screen y are stored as key and value so getYStandard can
            // derive pixels per unit.
            entity.setKey(yByte);
            entity.setValue(startY);
            mYCoordinatesList.add(entity);
            startY = startY - every;
        }
    }

    /**
     * 绘制柱形图
     *
     * @param canvas 画布
     */
    private void drawBarChart(Canvas canvas) {
        if (null == canvas || null == mBarPaint) {
            return;
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        if (mXCoordinatesBytes == null) {
            return;
        }
        // Ensures the stored x positions were produced from the current list.
        if (mList.size() != mXCoordinatesBytes.length) {
            return;
        }
        if (mBarTextSize <= 0 || mBarStrokeWidth <= 0) {
            return;
        }
        mBarPaint.setColor(mBarTextColor);
        mBarPaint.setTextSize(mBarTextSize);
        mBarPaint.setStrokeWidth(mBarStrokeWidth);
        // With ticks 0 to 10 at screen y 748 to 123, this gives {748, 62.5}.
        float[] yStandard = ChartUtils.getYStandard(mYCoordinatesList);
        if (yStandard == null || yStandard.length != 2) {
            return;
        }
        int size = mList.size();
        // 根据每个点的Y轴数据值显示位置进行绘制柱形
        float startX = 0;
        float stopX = 0;
        // Bars start 3 px above the axis line so they do not overlap it.
        int startY = mHeightSize - mXToBottom - mXYStrokeWidth - 3;
        float stopY = 0;
        for (int i = 0; i < size; i++) {
            ChartEntity entity = mList.get(i);
            if (entity == null) {
                continue;
            }
            float data = entity.getData();
            // Each bar is a vertical line mBarStrokeWidth thick, 3 calibration steps right of its
            // slot start, with its top at the value mapped through yStandard.
            startX = mXCoordinatesBytes[i] + mCalibration * 3;
            stopX = startX;
            stopY = ChartUtils.getYValue(yStandard, data);
            canvas.drawLine(startX, startY, stopX, stopY, mBarPaint);
        }
    }

    /**
     * 设置配置信息
     * @param config 配置信息的配置类
     */
    public void setBarChartConfig(ChartConfig config) {
        if (config == null || mContext == null) {
            return;
        }
        // Config sizes are in dp; text sizes also go through dip2px, so they do not follow the
        // user's font scale.
        mXYStrokeWidth = ChartUtils.dip2px(mContext, config.mXYStrokeWidth);
        mXYTextSize = ChartUtils.dip2px(mContext, config.mXYTextSize);
        mXYTextColor = config.mXYTextColor;
        mXVertical = config.mXVertical;

        mBarStrokeWidth = ChartUtils.dip2px(mContext, config.mBarStrokeWidth);
        mBarTextSize = ChartUtils.dip2px(mContext, config.mBarTextSize);
        mBarTextColor = config.mBarTextColor;

        mNoDataTextSize = ChartUtils.dip2px(mContext, config.mNoDataTextSize);
        mNoDataTextColor = config.mNoDataTextColor;
        mNoDataText = config.mNoDataText;

        mList = config.mBarList;
        // Ticks and label lengths are computed once per config rather than on every draw;
        // invalidate then schedules onDraw.
        mYBytes = ChartUtils.getYCalibrationData(mList);
        mYMaxValue = ChartUtils.getYMaxValue(mList);
        mXMaxValue = ChartUtils.getXMaxValue(mList);
        invalidate();
    }
}
