/*
 * Draws a ring chart: each non-null ChartEntity becomes a stroked arc whose sweep comes from its
 * value and the total from ChartUtils.getSum, laid end to end from the bottom of the view, with up
 * to three centred labels (main text, a unit beside it, tips below). setPieChartConfig copies
 * sizes (converted with ChartUtils.dip2px), colours, strings and the entity list into fields.
 * onMeasure builds mRectF centred on the origin from the view width. onDraw moves the canvas
 * origin to the view centre and draws either the segments and labels or, when the total is not
 * positive, a full ring with a no-data message. Each draw helper returns without drawing when
 * mRectF is not built yet or its size field is not positive.
 */
package com.garbelix.chart.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.garbelix.chart.ChartConfig;
import com.garbelix.chart.ChartEntity;
import com.garbelix.chart.ChartUtils;

import java.util.List;

/**
 * @description 饼图控件。
 */

public class PieChart extends View {

    /**
     * Stroke-style paint, so drawArc with useCenter false renders ring segments rather than filled
     * wedges.
     */
    private Paint mPaint;
    private final Context mContext;
    private RectF mRectF;
    private List<ChartEntity> mList;
    /**
     * mStrokeWidth is the config stroke width in pixels and is what arcs are drawn with; mPieWidth
     * keeps the unconverted config value and only insets the ring in onMeasure.
     */
    private int mStrokeWidth = 0, mPieWidth = 0;
    /**
     * Shared by the main, unit and tips labels; each of those methods sets colour, size and
     * alignment before drawing, so their call order does not matter.
     */
    private TextPaint mTextPaint;
    private String mText, mTextUnit, mTextTips;
    private int mTextColor = Color.parseColor("#000000");
    private int mTextSize = 0, mTextUnitSize = 0;
    private int mTextUnitColor = Color.parseColor("#000000");
    private int mTextTipsSize = 0;
    private int mTextTipsColor = Color.parseColor("#000000");
    private Paint mNoDataPaint;
    private int mNoDataTextSize = 0;
    private int mNoDataTextColor = Color.parseColor("#000000");
    private String mNoDataText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mNoDataPaint = new Paint();
        mNoDataPaint.setAntiAlias(true);
        mNoDataPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度，以宽度计算饼图大小
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        int strokeWidth = mPieWidth;
        if (strokeWidth <= 0) {
            strokeWidth = 20;
        }
        // The radius is half the width minus twice the stroke value, leaving room for the stroke
        // that straddles the oval edge: width 600 with mPieWidth 0 uses 20, giving 300 - 40 = 260.
        // Height is not used.
        int length = width / 2 - strokeWidth * 2;
        // Centred on (0,0), so every draw must come after translating the canvas to the view
        // centre.
        mRectF = new RectF(-length, -length, length, length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sum = ChartUtils.getSum(mList);
        //总数，为0时绘制无数据状态
        if (sum <= 0) {
            drawNoData(canvas);
            return;
        }
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        // Canvas angles run clockwise from three o'clock, so 90 starts the first segment at the
        // bottom of the ring.
        float startAngle = 90;
        for (ChartEntity entity : mList) {
            if (entity == null) {
                continue;
            }
            //当前比例
            float currentProportion = entity.getData();
            float sweepAngle = ChartUtils.percentToDegree(currentProportion, sum);
            int color = entity.getColor();
            drawArc(canvas, color, startAngle, sweepAngle);
            // The next segment starts where this one ends, so arcs chain round the ring in list
            // order.
            startAngle += sweepAngle;
        }
        drawText(canvas);
        drawUnitText(canvas);
        drawTipsText(canvas);
    }

    /********************************************************* 绘制饼图无数据*********************************************************/
    /**
     * 绘制饼图无数据
     *
     * @param canvas
     */
    private void drawNoData(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (mNoDataPaint == null) {
            return;
        }
        if (mRectF == null) {
            return;
        }
        if (mNoDataTextSize <= 0) {
            return;
        }
        if (ChartUtils.isEmpty(mNoDataText)) {
            return;
        }
        mNoDataPaint.setColor(mNoDataTextColor);
        mNoDataPaint.setTextSize(mNoDataTextSize);
        // The translation happens only once every guard passes, so an early return leaves the
        // canvas untouched.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        // A full ring in the no-data text colour; drawArc still skips it when mStrokeWidth is not
        // positive, while the text below is drawn regardless.
        drawArc(canvas, mNoDataTextColor, 0, 360);
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        //计算基线位置
        Paint.FontMetrics fontMetrics = mNoDataPaint.getFontMetrics();
        // Centres the glyph box vertically on the ring centre: with top -30 and bottom 8, 38 / 2 -
        // 8 = 11, so the text spans -19 to 19.
        float baseLine = mRectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(mNoDataText, mRectF.centerX(), baseLine, mNoDataPaint);
    }

    /********************************************************* 绘制圆弧*********************************************************/
    /**
     * 绘制圆弧
     *
     * @param canvas     画布
     * @param color      颜色
     * @param startAngle 开始角度
     * @param sweepAngle 绘制角度
     */
    private void drawArc(Canvas canvas, int color, float startAngle, float sweepAngle) {
        if (canvas == null) {
            return;
        }
        if (mPaint == null) {
            return;
        }
        if (mRectF == null) {
            return;
        }
        if (mStrokeWidth <= 0) {
            return;
        }
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(color);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
    }

    /********************************************************* 绘制文字*********************************************************/
    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (mTextPaint == null) {
            return;
        }
        if (mRectF == null) {
            return;
        }
        if (mTextSize <= 0) {
            return;
        }
        if (ChartUtils.isEmpty(mText)) {
            return;
        }
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        //计算基线位置
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Same centring as the no-data text, lifted 8dp so the main value sits above centre, clear
        // of the tips line placed 12dp below.
        float baseLine = mRectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) - ChartUtils.dip2px(mContext, 8);
        canvas.drawText(mText, mRectF.centerX(), baseLine, mTextPaint);
    }

    /********************************************************* 绘制单位文字*********************************************************/
    /**
     * 绘制单位文字
     *
     * @param canvas
     */
    private void drawUnitText(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (mTextPaint == null) {
            return;
        }
        if (mRectF == null) {
            return;
        }
        if (mTextUnitSize <= 0) {
            return;
        }
        if (ChartUtils.isEmpty(mTextUnit)) {
            return;
        }
        // The size must be the main text size here so mText is measured as drawText renders it;
        // the paint then switches to the unit's own size.
        mTextPaint.setTextSize(mTextSize);
        float textWidth = ChartUtils.getTextWidth(mTextPaint, mText);
        mTextPaint.setColor(mTextUnitColor);
        mTextPaint.setTextSize(mTextUnitSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        //计算基线位置
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float baseLine = mRectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) - ChartUtils.dip2px(mContext, 6);
        // The offset uses the width of mText measured at the main text size,
        // plus a 3dp gap; with centre alignment the unit is centred on that x.
        float x = mRectF.centerX() + textWidth + ChartUtils.dip2px(mContext, 3);
        canvas.drawText(mTextUnit, x, baseLine, mTextPaint);
    }

    /********************************************************* 绘制文字提示*********************************************************/
	 /**
     * 绘制文字提示
     *
     * @param canvas
     */
    private void drawTipsText(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (mTextPaint == null) {
            return;
        }
        if (mRectF == null) {
            return;
        }
        if (mTextTipsSize <= 0) {
            return;
        }
        if (ChartUtils.isEmpty(mTextTips)) {
            return;
        }
        mTextPaint.setColor(mTextTipsColor);
        mTextPaint.setTextSize(mTextTipsSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        //计算基线位置
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float baseLine = mRectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) + ChartUtils.dip2px(mContext, 12);
        canvas.drawText(mTextTips, mRectF.centerX(), baseLine, mTextPaint);
    }

    /**
     * 设置配置信息
     *
     * @param config
     */
    public void setPieChartConfig(ChartConfig config) {
        if (config == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Colours, strings and the list are stored as given, the list by reference. Nothing here
        // requests a redraw or relayout, and mRectF is rebuilt only in onMeasure, so a changed
        // stroke width resizes the ring only after the next measure pass.
        mStrokeWidth = ChartUtils.dip2px(mContext, config.mPieStrokeWidth);
        mPieWidth = config.mPieStrokeWidth;
        mText = config.mPieText;
        mTextSize = ChartUtils.dip2px(mContext, config.mPieTextSize);
        mTextColor = config.mPieTextColor;
        mTextUnit = config.mPieTextUnit;
        mTextUnitSize = ChartUtils.dip2px(mContext, config.mPieTextUnitSize);
        mTextUnitColor = config.mPieTextUnitColor;
        mTextTips = config.mPieTextTips;
        mTextTipsSize = ChartUtils.dip2px(mContext, config.mPieTextTipsSize);
        mTextTipsColor = config.mPieTextTipsColor;
        mNoDataTextSize = ChartUtils.dip2px(mContext, config.mNoDataTextSize);
        mNoDataTextColor = config.mNoDataTextColor;
        mNoDataText = config.mNoDataText;
        mList = config.mPieList;
    }
}
