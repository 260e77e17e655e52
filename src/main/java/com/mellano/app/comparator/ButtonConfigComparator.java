/*
 * Orders IndexConfigIcon entries by hasRight parsed as an integer, highest first. For "0" and "1",
 * compare returns 1, which puts "1" ahead. A null item compares equal to anything.
 */
package com.mellano.app.comparator;

import com.mellano.module_common.entity.IndexConfigIcon;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.Comparator;

/**
 * @Description:添加任务按钮类型比较器 使用权限从高到低
 */
public class ButtonConfigComparator implements Comparator<IndexConfigIcon> {
	@Override
	public int compare(IndexConfigIcon o1, IndexConfigIcon o2) {
		if (o1 == null || o2 == null) {
			return 0;
		}
		return (int) (
				(double) StringUtils.getIntByString(o2.getHasRight())
						- StringUtils.getIntByString(o1.getHasRight()));
	}
}
