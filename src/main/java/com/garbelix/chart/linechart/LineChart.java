/*
 * Custom Android view that draws a line chart from a list of ChartEntity values and lets the user
 * drag it sideways once there are more points than mDefaultItem. setLineChartConfig converts dp
 * sizes and precomputes the Y tick values and the max labels. onLayout derives the drag bounds for
 * the first point's X. onDraw then draws the X axis (filling mXCoordinatesBytes), the Y axis
 * (filling mYCoordinatesList), the polyline built from both, and finally the Y axis again with its
 * labels. onScroll moves mFirstPointX within those bounds, redraws, and tells the parent whether
 * it may take the touch stream.
 */
package com.garbelix.chart.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.garbelix.chart.ChartConfig;
import com.garbelix.chart.ChartEntity;
import com.garbelix.chart.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：自定义折线统计图
 */
public class LineChart extends View implements GestureDetector.OnGestureListener {
    /**
     * May be null; initView, onDraw and setLineChartConfig read it, and initView and
     * setLineChartConfig check it before use.
     */
    private final Context mContext;
    // 折线画笔
    private Paint mLinePaint;
    // 坐标画笔
    private Paint mXYPaint;
    // 暂无数据画笔
    private Paint mNoDataPaint;
    // 折线的数据
    private List<ChartEntity> mList;
    // Y轴最大值
    private String mYMaxValue;
    // X轴刻度最大值
    private int mXMaxValue;
    // 初始化起点默认坐标系X坐标
    private int mOriginX;
    // 第一个点的X轴坐标
    private float mFirstPointX;
    // 手指滑动过程中最小X轴坐标距离
    private int mFirstMinX;
    // 手指滑动过程中最大X轴坐标距离
    private float mFirstMaxX;
    // X轴坐标集合字节
    private float[] mXCoordinatesBytes;
    // Y轴坐标集合字节
    private float[] mYBytes;
    /**
     * Pairs each Y tick value (key) with its pixel Y (value); drawYAxle rebuilds it and
     * drawLineChart hands it to ChartUtils.getYStandard.
     */
    private List<ChartEntity> mYCoordinatesList;
    // 手势监听
    private GestureDetector mGestureDetector;

    /**
     * Placeholder sizes used until onMeasure supplies the real ones.
     */
    private int mWidthSize = 800;
    private int mHeightSize = 800;
    // 控件底部到X轴距离
    private int mXToBottom = 70;
    // 控件左边到Y轴距离
    private int mYToLeft = 120;
    // 经过换算的手机显示密度进行距离与px之间的转换
    private int mCalibration = 10;
    /***********************暂无数据************************/
    // 暂无数据文本大小
    private int mNoDataTextSize = 0;
    // 暂无数据文本颜色
    private int mNoDataTextColor = Color.parseColor("#000000");
    // 暂无数据文本内容
    private String mNoDataText = "";
    /***********************横纵坐标************************/
    // 横纵坐标画笔宽度
    private int mXYStrokeWidth = 0;
    // 横纵坐标画笔文本大小
    private int mXYTextSize = 0;
    // 横纵坐标画笔文本颜色
    private int mXYTextColor = Color.parseColor("#000000");
    // 默认横坐标不是垂直放置显示
    private boolean mXVertical = false;
    /***********************折线************************/
    // 线条画笔宽度
    private int mLineStrokeWidth = 0;
    // 线条文本画笔大小
    private int mLineTextSize = 0;
    // 线条文本画笔颜色
    private int mLineTextColor = Color.parseColor("#D7E4FF");
    // 折线节点是否显示，默认不显示
    private boolean mShowDot = false;
    // 折线图Y轴数值是否显示小数点，默认支持小数点。
    private boolean mYShowDecimals = true;
    // 默认显示的条目：只要X轴超过8个之后，X轴可左右滑动
    private int mDefaultItem = 8;

    /**
     * The context is stored before initView because the gesture detector is built from it.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mNoDataPaint = new Paint();
        mNoDataPaint.setAntiAlias(true);
        mNoDataPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mXYPaint = new Paint();
        mXYPaint.setAntiAlias(true);
        mXYPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Without a context there is no detector, so onTouchEvent checks for null before
        // forwarding events.
        if (mContext != null) {
            mGestureDetector = new GestureDetector(mContext, this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw spec sizes are kept whatever the mode, and every coordinate below is based on
        // them.
        this.mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        this.mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds use the current mYToLeft and mCalibration, which keep their defaults (120 and
        // 10) until the first onDraw replaces them. Example: stroke 2, width 800, 12 items: origin
        // 132, interval (800-122)/8 = 84.75, min = (int)(668 - 932.25 - 28.25) = -292.
        if (mList != null) {
            // X轴起点
            mOriginX = mYToLeft + mXYStrokeWidth + mCalibration;
            mFirstPointX = mOriginX;
            // X轴间隔距离
            float intervalXUnit = getIntervalXUnit();
            // 手指滑动时第一个点X坐标的最小值
            mFirstMinX = (int) (mWidthSize - mOriginX - (mList.size() - 1) * intervalXUnit - intervalXUnit / 3);
            // The max is the start position, so the chart cannot be dragged right past the origin.
            mFirstMaxX = mFirstPointX;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 数据为空
        if (ChartUtils.getSum(mList) <= 0) {
            drawNoData(canvas);
            return;
        }

        // Recomputed from the context on each draw and used for margins, offsets and label
        // spacing.
        this.mCalibration = ChartUtils.getCalibrationValue(this.mContext);

        // 绘制横纵坐标
        if (mXYTextSize <= 0 || mXYStrokeWidth <= 0) {
            return;
        }
        // 获取距离
        mXYPaint.setColor(mXYTextColor);
        mXYPaint.setTextSize(mXYTextSize);
        mXYPaint.setStrokeWidth(mXYStrokeWidth);
        // Margins follow the widest Y label and the X label layout, so they must be set before any
        // axis is drawn.
        mYToLeft = ChartUtils.getYLeft(mXYPaint, mCalibration, mYMaxValue);
        mXToBottom = ChartUtils.getXBottom(this.mContext, this.mXMaxValue, this.mXVertical);

        // 绘制横坐标
        drawXAxle(canvas);
        // 绘制纵坐标标尺
        drawYAxle(canvas, false);
        // 绘制折线图
        drawLineChart(canvas);
        // 覆盖掉折线多出来部分
        drawYAxle(canvas, true);
    }

    /**
     * 获取间隔X轴坐标数值
     *
     * @return 两点间隔
     */
    private float getIntervalXUnit() {
        // Fallback spacing returned only when there is no list.
        float intervalXUnit = 158.25f;
        if (mList == null) {
            return intervalXUnit;
        }
        // Up to mDefaultItem points share the width right of the Y axis. Example: width 800 with a
        // left edge of 122 gives 678/5 = 135.6 for 5 points, and 678/8 = 84.75 for 20 points.
        int defaultItem = Math.min(mList.size(), mDefaultItem);
        float mSurplusXLength = mWidthSize - (mYToLeft + mXYStrokeWidth);
        return mSurplusXLength / defaultItem;
    }

    /**
     * 绘制暂无数据
     *
     * @param canvas
     */
    private void drawNoData(Canvas canvas) {
        if (canvas == null || mNoDataPaint == null) {
            return;
        }

        // A zero size or empty text means nothing is drawn.
        if (mNoDataTextSize <= 0 || ChartUtils.isEmpty(mNoDataText)) {
            return;
        }

        mNoDataPaint.setColor(mNoDataTextColor);
        mNoDataPaint.setTextSize(mNoDataTextSize);
        int dataWidth = ChartUtils.getTextWidth(mNoDataPaint, mNoDataText);
        // 坐标x
        float drawX = mWidthSize / 2 - dataWidth / 2;
        //  坐标y
        float drawY = mHeightSize / 2f;
        canvas.drawText(mNoDataText, drawX, drawY, mNoDataPaint);
    }

    /**
     * 绘制横坐标
     *
     * @param canvas
     */
    private void drawXAxle(Canvas canvas) {
        if (canvas == null || mXYPaint == null) {
            return;
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        // 横坐标
        canvas.drawLine(mYToLeft + mXYStrokeWidth, mHeightSize - mXToBottom - mXYStrokeWidth,
                mWidthSize, mHeightSize - mXToBottom - mXYStrokeWidth, mXYPaint);


        // 标尺显示
        float drawX = mFirstPointX;
        float drawY = mHeightSize - mCalibration;
        float intervalXUnit = getIntervalXUnit();

        int size = mList.size();
        // Reallocated each draw with one slot per entry. A null entry leaves 0 in its slot and
        // does not advance drawX.
        mXCoordinatesBytes = new float[size];
        for (int i = 0; i < size; i++) {
            ChartEntity data = mList.get(i);
            if (data == null) {
                continue;
            }

            String unit = data.getUnit();
            // A point with no unit still gets a position and advances the spacing, but no label is
            // drawn.
            if (TextUtils.isEmpty(unit)) {
                mXCoordinatesBytes[i] = drawX;
                drawX += intervalXUnit;
                continue;
            }

            // 绘制横坐标标尺
            ChartUtils.drawXValue(canvas, mXYPaint, mHeightSize, drawX, drawY, unit,
                    mXMaxValue, 0, mCalibration, mXVertical);

            mXCoordinatesBytes[i] = drawX;
            drawX += intervalXUnit;
        }

    }

    /**
     * 绘制纵坐标
     *
     * @param canvas
     * @param isShowLine 是否绘制刻度文本
     */
    private void drawYAxle(Canvas canvas, boolean isShowLine) {
        if (canvas == null || mXYPaint == null) {
            return;
        }

        if (mList == null || mList.size() <= 0) {
            return;
        }

        // mYBytes comes only from setLineChartConfig, so without a config no Y axis or tick map is
        // produced.
        if (mYBytes == null) {
            return;
        }

        canvas.drawLine(mYToLeft + mXYStrokeWidth,
                mHeightSize - mXToBottom - mXYStrokeWidth, mYToLeft + mXYStrokeWidth, 0,
                mXYPaint);

        float standardY = mHeightSize - mXToBottom - mXYStrokeWidth;
        // Labels sit just right of the view's left edge, inside the mYToLeft margin.
        float mValueX = mXYStrokeWidth + mCalibration;

        int length = mYBytes.length;
        // 刻度间隔
        float interval = (mHeightSize - mXToBottom) / (float) length;

        mYCoordinatesList = new ArrayList<>();
        for (float ordinateY : mYBytes) {
            if (isShowLine) {
                if (mYShowDecimals) {
                    canvas.drawText(String.valueOf(ordinateY), mValueX, standardY, mXYPaint);
                } else {
                    // Rounds by adding 0.5 and truncating, so 3.6 becomes 4.
                    canvas.drawText(String.valueOf((int) (ordinateY + 0.5f)), mValueX,
                            standardY, mXYPaint);
                }
            }
            // Both passes rebuild the map, so the second pass leaves it equal to the first.
            ChartEntity data = new ChartEntity();
            data.setKey(ordinateY);
            data.setValue(standardY);
            mYCoordinatesList.add(data);
            standardY -= interval;
        }
    }

    /**
     * 绘制折线图
     *
     * @param canvas
     */
    private void drawLineChart(Canvas canvas) {
        if (canvas == null || mLinePaint == null) {
            return;
        }

        if (mList == null || mList.size() <= 0) {
            return;
        }

        if (mXCoordinatesBytes == null) {
            return;
        }

        // The positions must be from a drawXAxle run over the same list, or the indices would not
        // line up.
        if (mList.size() != mXCoordinatesBytes.length) {
            return;
        }

        if (mLineTextSize <= 0 || mLineStrokeWidth <= 0) {
            return;
        }

        // Every exit after this save restores the canvas.
        canvas.save();
        // 获取距离
        mLinePaint.setColor(mLineTextColor);
        mLinePaint.setTextSize(mLineTextSize);
        mLinePaint.setStrokeWidth(mLineStrokeWidth);

        // 计算绘制折线图开始Y坐标、结束Y坐标
        float[] standardYArray = ChartUtils.getYStandard(mYCoordinatesList);
        // ChartUtils.getYStandard must return exactly two values; they are used together with each
        // data value to get its pixel Y.
        if (standardYArray == null || standardYArray.length != 2) {
            canvas.restore();
            return;
        }

        int size = mList.size();
        // One segment per neighbouring pair; a null entry drops both segments that touch it.
        for (int i = 0; i < size - 1; i++) {
            ChartEntity entityOne = mList.get(i);
            ChartEntity entityTwo = mList.get(i + 1);

            if (entityOne == null || entityTwo == null) {
                continue;
            }

            // 折线两点坐标
            float ax = mXCoordinatesBytes[i] + mCalibration * 4;
            float ay = ChartUtils.getYValue(standardYArray, entityOne.getData());
            float bx = mXCoordinatesBytes[i + 1] + mCalibration * 4;
            float by = ChartUtils.getYValue(standardYArray, entityTwo.getData());
            // 绘制折线
            canvas.drawLine(ax, ay, bx, by, mLinePaint);
        }

        // 绘制实心圆点
        if (!mShowDot) {
            canvas.restore();
            return;
        }

        for (int i = 0; i < size; i++) {
            ChartEntity entity = mList.get(i);
            if (entity == null) {
                continue;
            }

            // 折线Y坐标
            float y = ChartUtils.getYValue(standardYArray, entity.getData());
            float x = mXCoordinatesBytes[i] + mCalibration * 4;
            // 绘制圆点
            canvas.drawCircle(x, y, 10.0f, mLinePaint);
        }
        canvas.restore();

    }

    /**
     * 设置配置扩展
     *
     * @param lineChartConfig 配置
     */
    public void setLineChartConfig(ChartConfig lineChartConfig) {
        if (lineChartConfig == null) {
            return;
        }
        // mContext为null不进行dip2px转换
        if (mContext == null) {
            return;
        }
        mXYStrokeWidth = ChartUtils.dip2px(mContext, lineChartConfig.mXYStrokeWidth);
        mXYTextSize = ChartUtils.dip2px(mContext, lineChartConfig.mXYTextSize);
        mXYTextColor = lineChartConfig.mXYTextColor;
        mXVertical = lineChartConfig.mXVertical;

        // 线条画笔
        mLineStrokeWidth = ChartUtils.dip2px(mContext, lineChartConfig.mLineStrokeWidth);
        mLineTextSize = ChartUtils.dip2px(mContext, lineChartConfig.mLineTextSize);
        mLineTextColor = lineChartConfig.mLineTextColor;
        mShowDot = lineChartConfig.mShowLineDot;
        mYShowDecimals = lineChartConfig.mYShowDecimals;

        mNoDataTextSize = ChartUtils.dip2px(mContext, lineChartConfig.mNoDataTextSize);
        mNoDataTextColor = lineChartConfig.mNoDataTextColor;
        mNoDataText = lineChartConfig.mNoDataText;

        this.mList = lineChartConfig.mLineList;
        // Tick values and the max labels are derived only here, so they are refreshed only by
        // calling this method again.
        this.mYBytes = ChartUtils.getYCalibrationData(this.mList);
        // 设置Y刻度最大值
        this.mYMaxValue = ChartUtils.getYMaxValue(this.mList);
        // 设置X轴刻度最大值
        this.mXMaxValue = ChartUtils.getXMaxValue(this.mList);
        // A non-positive count keeps the previous value.
        mDefaultItem = lineChartConfig.mDefaultItem > 0 ? lineChartConfig.mDefaultItem : mDefaultItem;

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Every event is consumed; dragging is passed to the detector only when there are more points
     * than fit on screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 不能滚动
        if (mList == null) {
            // With no drag available, a lift still counts as a click so click listeners and
            // accessibility work.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }

        if (mList.size() <= mDefaultItem) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }

        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        // 拦截事件
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        /*
         * mOriginX 移动采用距离原点默认X距离
         */
        if (e1.getX() <= mOriginX || e1.getX() >= mWidthSize - 100) {
            return false;
        }
        // 滚动超出边界，设置坐标系固定到边界处。
        if (mFirstPointX + (-distanceX) > mFirstMaxX) {
            // 固定到边界
            mFirstPointX = mFirstMaxX;
            // 即将滑动超出边界，不进行滑动冲突处理
            listeningConflict(false);
        } else if (mFirstPointX + (-distanceX) < mFirstMinX) {
            // 固定到边界
            mFirstPointX = mFirstMinX;
            // 即将滑动超出边界，不进行滑动冲突处理
            listeningConflict(false);
        } else {
            // 未超出边界粘性移动X轴
            mFirstPointX = (int) (mFirstPointX + (-distanceX));
            // 不到边界，事件冲突列表进行左右滑动处理
            listeningConflict(true);
        }
        invalidate();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 滑动事件冲突处理
     *
     * @param isSlide 是否滑动
     */
    private void listeningConflict(boolean isSlide) {
        ViewParent parent = null;
        try {
            parent = getParent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parent == null) {
            return;
        }

        try {
            parent.requestDisallowInterceptTouchEvent(isSlide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
