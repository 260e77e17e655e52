/*
 * Orders Weather entries by ascending getTime value; if either entry is null, the pair compares
 * equal.
 */
package com.mellano.app.comparator;

import com.mellano.module_common.entity.Weather;

import java.util.Comparator;

/**
 * @Description:天气预警信息比较器 时间越久的排在越前面
 */
public class WeatherWaringComparator implements Comparator<Weather> {
	@Override
	public int compare(Weather o1, Weather o2) {
		if (o1 != null && o2 != null) {
			return o1.getTime() - o2.getTime();
		}
		return 0;
	}
}
