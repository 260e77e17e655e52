/*
 * Holds the claim status labels and their code strings used by statistical analysis. It also has
 * two lookups that pick a background color and a text color for a status label. Both lookups
 * branch on the same label pairs, so each status gets a tint and a font color that match.
 */
package com.mellano.module_statistical_analysis.util;

import android.graphics.Color;

public class StatisticalAnalysisUtil {

    public static final String JA_STATUS_VALUE = "已结案";
    public static final String UN_BS_STATUS_VALUE = "待报损";
    public static final String UN_DS_STATUS_VALUE = "待定损";
    public static final String UN_QS_STATUS_VALUE = "待确损";
    public static final String UN_PF_STATUS_VALUE = "待赔付";


    /**
     * Codes "1" to "4" line up with the four pending labels above in the order they are declared,
     * and "5" goes with the closed label.
     */
    public static final String JA_STATUS = "5";
    public static final String UN_BS_STATUS = "1";

    public static final String UN_DS_STATUS = "2";
    public static final String UN_QS_STATUS = "3";
    public static final String UN_PF_STATUS = "4";


    public static final String UN_ALL_STATUS = "";


    public static final String STATISTICAL_ANALYSIS_YEAR = "全部";


    /**
     * 获取状态：待报损、待确损的背景颜色
     */
    public static int getTextBgColor(String text) {
        // Matching is exact string equality, so null, the closed label or any unknown text falls
        // through to grey.
        if ("待报损".equals(text) || "待确损".equals(text)) {
            // Background colors use the #AARRGGBB form with a small alpha prefix, so each is a
            // faint tint of the matching color from getTextColor.
            return Color.parseColor("#1A2c68ff"); // 蓝色
        } else if ("待定损".equals(text) || "待赔付".equals(text)) {
            return Color.parseColor("#1Af52f3e"); // 红色
        } else {
            return Color.parseColor("#1A000000"); // 灰色
        }
    }

    /**
     * 获取状态：待报损、待确损的字体颜色
     */
    public static int getTextColor(String text) {
        if ("待报损".equals(text) || "待确损".equals(text)) {
            return Color.parseColor("#2C68FF"); // 蓝色
        } else if ("待定损".equals(text) || "待赔付".equals(text)) {
            return Color.parseColor("#F52F3E"); // 红色
        } else {
            return Color.parseColor("#3D3D3D"); // 灰色
        }
    }



}
