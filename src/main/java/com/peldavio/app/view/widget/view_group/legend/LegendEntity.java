/*
 * Mutable fields for one legend row, read by both adapters; LegendAdapter writes select back when
 * its toggle changes.
 */
package com.peldavio.app.view.widget.view_group.legend;

import java.io.Serializable;

public class LegendEntity implements Serializable {
    public String title;
    public int icon;// icon
    public int color;// 颜色，如果icon存在优先显示icon
    public String start,end,unit;
    public int endColor;
    public boolean select; // 是否选择
    public boolean showSelect; // 是否显示选择
}
