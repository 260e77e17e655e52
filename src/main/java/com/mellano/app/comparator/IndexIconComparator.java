/*
 * Orders IndexConfigIcon entries by sort parsed as a double, smallest first. Both values are
 * scaled by 100 before the difference is truncated, so "1.2" against "1.5" gives -30 and
 * differences under 0.01 count as equal.
 */
package com.mellano.app.comparator;

import com.mellano.module_common.entity.IndexConfigIcon;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.Comparator;

/**
 * @Description:图标比较器 按排序值从小到大
 */
public class IndexIconComparator implements Comparator<IndexConfigIcon> {
	@Override
	public int compare(IndexConfigIcon o1, IndexConfigIcon o2) {
		if (o1 == null || o2 == null) {
			return 0;
		}
		return (int) (
				StringUtils.getDoubleByString(o1.getSort()) * 100
						- StringUtils.getDoubleByString(o2.getSort()) * 100);
	}

}
