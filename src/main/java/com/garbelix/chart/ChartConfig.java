/*
 * Carries the styling, data and click handler for the bar, double-bar, line and pie charts as one
 * Serializable value. Settings are gathered on the nested Builder through chained setters, each
 * returning the same Builder. build passes that Builder to the constructor, which copies every
 * field once. After construction the ChartConfig no longer reads the Builder, so later setter
 * calls affect only configs built afterwards, but the four data lists and the click handler are
 * shared by reference between the Builder and every config built from it.
 */
package com.garbelix.chart;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public and non-final, so code holding a ChartConfig can change any setting after
 * build without going through the Builder.
 */
public class ChartConfig implements Serializable {
    //X、Y轴字体颜色
    public int mXYStrokeWidth;
    public int mXYTextSize;
    public int mXYTextColor;
    public boolean mXVertical;//试试X轴字是否是垂直方向
    public boolean mYShowDecimals;//试试Y轴字是否显示小数点
    //无数据相关
    public int mNoDataTextSize;
    public int mNoDataTextColor;
    /**
     * Left null unless setNoDataText was called.
     */
    public String mNoDataText;
    //标题
    public int mLegendTextSize;
    public int mLegendTextColor;

    //柱状图
    public int mBarStrokeWidth;
    public int mBarTextSize;
    public int mBarTextColor;
    public int mBarDoubleTextColor;//双柱状图
    //折线图
    public int mLineStrokeWidth;
    public int mLineTextSize;
    public int mLineTextColor;
    public boolean mShowLineDot;
    //环形图
    public int mPieStrokeWidth;
    public int mPieTextSize;
    public int mPieTextColor;
    public int mDefaultItem;//选中第几个item
    public String mPieText;
    public String mPieTextUnit;
    public int mPieTextUnitSize;
    public int mPieTextUnitColor;
    public String mPieTextTips;
    public int mPieTextTipsSize;
    public int mPieTextTipsColor;
    //数据源
    public List<ChartEntity> mPieList;
    public List<ChartEntity> mBarList;
    public List<ChartEntity> mBarDoubleList;
    public List<ChartEntity> mLineList;

    /**
     * Null when setClick was never called; serializing a config with a non-null handler requires
     * the handler's class to be Serializable, or writeObject throws NotSerializableException.
     */
    public IChartClick mChartClick;

    /**
     * Public, so a config can also be made with new ChartConfig(builder), which is exactly what
     * build does; a null builder throws NullPointerException on the first field read.
     */
    public ChartConfig(Builder builder) {
        mXYStrokeWidth = builder.mXYStrokeWidth;
        mXYTextSize = builder.mXYTextSize;
        mXYTextColor = builder.mXYTextColor;

        mXVertical = builder.mXVertical;
        mYShowDecimals = builder.mYShowDecimals;
        mNoDataTextSize = builder.mNoDataTextSize;
        mNoDataTextColor = builder.mNoDataTextColor;
        mNoDataText = builder.mNoDataText;

        mLegendTextSize = builder.mLegendTextSize;
        mLegendTextColor = builder.mLegendTextColor;

        mBarStrokeWidth = builder.mBarStrokeWidth;
        mBarTextSize = builder.mBarTextSize;
        mBarTextColor = builder.mBarTextColor;
        mBarDoubleTextColor = builder.mBarDoubleTextColor;

        mLineStrokeWidth = builder.mLineStrokeWidth;
        mLineTextSize = builder.mLineTextSize;
        mLineTextColor = builder.mLineTextColor;
        mShowLineDot = builder.mShowLineDot;

        mPieStrokeWidth = builder.mPieStrokeWidth;
        mPieTextColor = builder.mPieTextColor;
        mPieTextSize = builder.mPieTextSize;
        mPieText = builder.mPieText;
        mPieTextUnit = builder.mPieTextUnit;
        mPieTextUnitSize = builder.mPieTextUnitSize;
        mPieTextUnitColor = builder.mPieTextUnitColor;
        mPieTextTips = builder.mPieTextTips;
        mPieTextTipsSize = builder.mPieTextTipsSize;
        mPieTextTipsColor = builder.mPieTextTipsColor;

        mPieList = builder.mPieList;
        mBarList = builder.mBarList;
        mBarDoubleList = builder.mBarDoubleList;
        mLineList = builder.mLineList;
        mDefaultItem = builder.mDefaultItem;
        mChartClick = builder.mChartClick;


    }

    /**
     * Static nested class, so it can be created without a ChartConfig; because it is Serializable
     * too, a partly filled Builder can itself be serialized.
     */
    public static class Builder implements Serializable {
        //X、Y轴字体颜色
        protected int mXYStrokeWidth;
        protected int mXYTextSize;
        protected int mXYTextColor;
        protected boolean mXVertical;//试试X轴字是否是垂直方向
        /**
         * The only field with a non-default initial value: Y-axis decimals stay on unless
         * setYShowDecimals(false) is called, while every other boolean starts false, every int 0
         * and every reference null.
         */
        protected boolean mYShowDecimals = true;//试试Y轴字是否显示小数点
        //无数据相关
        protected int mNoDataTextSize;
        protected int mNoDataTextColor;
        protected String mNoDataText;
        //标题
        protected int mLegendTextSize;
        protected int mLegendTextColor;
        //柱状图
        protected int mBarStrokeWidth;
        protected int mBarTextSize;
        protected int mBarTextColor;
        protected int mBarDoubleTextColor;//双柱状图
        //折线图
        protected int mLineStrokeWidth;
        protected int mLineTextSize;
        protected int mLineTextColor;
        protected boolean mShowLineDot;
        //环形图
        protected int mPieStrokeWidth;
        protected int mPieTextSize;
        protected int mPieTextColor;
        protected int mDefaultItem;//选中第几个item
        protected String mPieText;

        protected String mPieTextUnit;
        protected int mPieTextUnitSize;
        protected int mPieTextUnitColor;
        protected String mPieTextTips;
        protected int mPieTextTipsSize;
        protected int mPieTextTipsColor;

        //数据源
        protected List<ChartEntity> mPieList;
        protected List<ChartEntity> mBarList;
        protected List<ChartEntity> mBarDoubleList;
        protected List<ChartEntity> mLineList;

        protected IChartClick mChartClick;

        /**
         * Every setter assigns one field and returns this, so calls chain; setting the same field
         * twice keeps the last value, e.g. setXYTextSize(12).setXYTextSize(14) leaves 14.
         */
        public Builder setXYStrokeWidth(int XYStrokeWidth) {
            mXYStrokeWidth = XYStrokeWidth;
            return this;
        }

        public Builder setXYTextSize(int XYTextSize) {
            mXYTextSize = XYTextSize;
            return this;
        }

        public Builder setXYTextColor(int XYTextColor) {
            mXYTextColor = XYTextColor;
            return this;
        }

        public Builder setXVertical(boolean XVertical) {
            mXVertical = XVertical;
            return this;
        }

        public Builder setYShowDecimals(boolean YShowDecimals) {
            mYShowDecimals = YShowDecimals;
            return this;
        }

        public Builder setNoDataTextSize(int noDataTextSize) {
            mNoDataTextSize = noDataTextSize;
            return this;
        }

        public Builder setNoDataTextColor(int noDataTextColor) {
            mNoDataTextColor = noDataTextColor;
            return this;
        }

        public Builder setNoDataText(String noDataText) {
            mNoDataText = noDataText;
            return this;
        }

        public Builder setLegendTextSize(int legendTextSize) {
            mLegendTextSize = legendTextSize;
            return this;
        }

        public Builder setLegendTextColor(int legendTextColor) {
            mLegendTextColor = legendTextColor;
            return this;
        }

        public Builder setBarStrokeWidth(int barStrokeWidth) {
            mBarStrokeWidth = barStrokeWidth;
            return this;
        }

        public Builder setBarTextSize(int barTextSize) {
            mBarTextSize = barTextSize;
            return this;
        }

        public Builder setBarTextColor(int barTextColor) {
            mBarTextColor = barTextColor;
            return this;
        }

        public Builder setBarDoubleTextColor(int barDoubleTextColor) {
            mBarDoubleTextColor = barDoubleTextColor;
            return this;
        }

        public Builder setLineStrokeWidth(int lineStrokeWidth) {
            mLineStrokeWidth = lineStrokeWidth;
            return this;
        }

        public Builder setLineTextSize(int lineTextSize) {
            mLineTextSize = lineTextSize;
            return this;
        }

        public Builder setLineTextColor(int lineTextColor) {
            mLineTextColor = lineTextColor;
            return this;
        }

        public Builder setShowLineDot(boolean showLineDot) {
            mShowLineDot = showLineDot;
            return this;
        }

        public Builder setPieStrokeWidth(int PieStrokeWidth) {
            mPieStrokeWidth = PieStrokeWidth;
            return this;
        }

        public Builder setPieTextColor(int pieTextColor) {
            mPieTextColor = pieTextColor;
            return this;
        }

        public Builder setPieTextSize(int pieTextSize) {
            mPieTextSize = pieTextSize;
            return this;
        }

        public Builder setPieText(String pieText) {
            mPieText = pieText;
            return this;
        }

        public Builder setPieTextUnit(String pieTextUnit) {
            mPieTextUnit = pieTextUnit;
            return this;
        }

        public Builder setPieTextUnitSize(int pieTextUnitSize) {
            mPieTextUnitSize = pieTextUnitSize;
            return this;
        }

        public Builder setPieTextUnitColor(int pieTextUnitColor) {
            mPieTextUnitColor = pieTextUnitColor;
            return this;
        }

        public Builder setPieTextTips(String pieTextTips) {
            mPieTextTips = pieTextTips;
            return this;
        }

        public Builder setPieTextTipsSize(int pieTextTipsSize) {
            mPieTextTipsSize = pieTextTipsSize;
            return this;
        }

        public Builder setPieTextTipsColor(int pieTextTipsColor) {
            mPieTextTipsColor = pieTextTipsColor;
            return this;
        }

        /**
         * Stores the list as given, so the same list object passed to another data setter as well
         * would be shared between chart types.
         */
        public Builder setPieData(List<ChartEntity> pieList) {
            mPieList = pieList;
            return this;
        }

        public Builder setBarData(List<ChartEntity> barList) {
            mBarList = barList;
            return this;
        }

        public Builder setBarDoubleData(List<ChartEntity> barDoubleList) {
            mBarDoubleList = barDoubleList;
            return this;
        }

        public Builder setLineData(List<ChartEntity> lineList) {
            mLineList = lineList;
            return this;
        }

        /**
         * Any int is accepted, including negative values or values past the end of the pie list.
         */
        public Builder setDefaultItem(int defaultItem) {
            mDefaultItem = defaultItem;
            return this;
        }

        /**
         * Passing null removes a previously set handler for configs built afterwards.
         */
        public Builder setClick(IChartClick click) {
            mChartClick = click;
            return this;
        }

        /**
         * Can be called repeatedly; each call returns a new ChartConfig holding the current
         * values, and configs from earlier calls keep theirs, except for the shared lists and
         * handler.
         */
        public ChartConfig build() {
            return new ChartConfig(this);
        }
    }
}
