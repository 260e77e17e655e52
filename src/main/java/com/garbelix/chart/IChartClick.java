package com.garbelix.chart;

/**
 * <p>
 * 图表点击事件
 * </p>
 */

public interface IChartClick {

    /**
     * 图形点击后返回的数据
     * @param entity 点击的某一条数据
     * @param position 位置（若没有返回-1）
     */
    void onChartClick(ChartEntity entity, int position);
}
