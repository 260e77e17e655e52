/*
 * Turns a risk-point type string and a CommonDetails record into the label and value text for a
 * heading and three detail rows, and maps a level string to a hex color string. Each row has a
 * title method and a content method that branch on the same constants, so a caller passes one type
 * to both to get a label and a value that match. The constant values are the same literals that
 * RiskPointDetails.getDetails matches, so one type string selects both the record and its labels.
 * Every comparison calls equals on the constant, so a null or unknown type falls through to a
 * placeholder label or an empty value.
 */
package com.mellano.module_common.business_module.point_info;

import com.mellano.module_common.business_module.point_info.entity.RiskPointDetails;
import com.peldavio.app.basics.utils.string.StringUtils;

//点位详情处理逻辑工具类
public class PointInfoUtils {
    //风险点定义
    public static final String RISK_POINT_TYPE_01 = "崩塌";
    public static final String RISK_POINT_TYPE_02 = "沉塌陷";
    public static final String RISK_POINT_TYPE_03 = "滑坡";
    public static final String RISK_POINT_TYPE_04 = "高边坡";
    public static final String RISK_POINT_TYPE_05 = "泥石流";
    public static final String RISK_POINT_TYPE_06 = "水毁";

    //获取风险点等级颜色
    public static String getRiskPointLevelColor(String level) {
        // Matching is by prefix, so a level such as "二级风险" still gets a color. Null, empty or any
        // other prefix returns "".
        if (!StringUtils.isEmpty(level)) {
            if (level.startsWith("一级")) {
                return "#C4010D";
            } else if (level.startsWith("二级")) {
                return "#FB5E05";
            } else if (level.startsWith("三级")) {
                return "#E7A900";
            } else if (level.startsWith("四级")) {
                return "#0251FA";
            }
        }
        return "";
    }

    //获取当前风险点标题标签
    public static String getRiskPointTitle(String type) {
        // RISK_POINT_TYPE_01, 03 and 04 share one heading. The fallback "标题" has no trailing
        // colon, unlike the "标题：" fallback of the row-label methods.
        if (RISK_POINT_TYPE_01.equals(type)
                || RISK_POINT_TYPE_03.equals(type)
                || RISK_POINT_TYPE_04.equals(type)) {//崩塌/滑坡/高边坡
            return "坡体特征";

        } else if (RISK_POINT_TYPE_02.equals(type)) {//沉塌陷
            return "规模";

        } else if (RISK_POINT_TYPE_05.equals(type)) {//泥石流
            return "影响范围";

        } else if (RISK_POINT_TYPE_06.equals(type)) {//水毁
            return "水毁规模";
        }
        return "标题";
    }

    //获取第一项风险点标题标签
    public static String getRiskPointOneTitle(String type) {
        // Type 04 shares its heading with 01 and 03 but gets its own first-row label here.
        if (RISK_POINT_TYPE_01.equals(type)
                || RISK_POINT_TYPE_03.equals(type)) {//崩塌/滑坡
            return "坡体结构：";

        } else if (RISK_POINT_TYPE_02.equals(type)) {//沉塌陷
            return "触发因素：";

        } else if (RISK_POINT_TYPE_04.equals(type)) {//高边坡
            return "边坡分级：";

        } else if (RISK_POINT_TYPE_05.equals(type)) {//泥石流
            return "泥石流类型：";

        } else if (RISK_POINT_TYPE_06.equals(type)) {//水毁
            return "地形特征：";
        }
        return "标题：";
    }

    //获取第一项风险点内容
    public static String getRiskPointOneContent(String type, RiskPointDetails.CommonDetails details) {
        // A null details yields "" for every type. RiskPointDetails.getDetails returns null when
        // the chosen type's slot is unset. A non-null details with an unknown type also yields "",
        // and a matched field is returned as stored, so it may be null.
        if (details != null) {
            if (RISK_POINT_TYPE_01.equals(type) || RISK_POINT_TYPE_03.equals(type)) {//崩塌/滑坡
                return details.getPoTiStructSeries();
            } else if (RISK_POINT_TYPE_02.equals(type)) {//沉塌陷
                return details.getChuFaYinSuSeriesTxt();
            } else if (RISK_POINT_TYPE_04.equals(type)) {//高边坡
                return details.getBianPoTianFangDegree();
            } else if (RISK_POINT_TYPE_05.equals(type)) {//泥石流
                return details.getLiuYuShapSeries();
            } else if (RISK_POINT_TYPE_06.equals(type)) {//水毁
                return details.getDiXingFeature();
            }
        }
        return "";
    }

    //获取第二项风险点标题标签
    public static String getRiskPointHeightTitle(String type) {
        if (RISK_POINT_TYPE_01.equals(type)
                || RISK_POINT_TYPE_03.equals(type)
                || RISK_POINT_TYPE_04.equals(type)) {//崩塌/滑坡/高边坡
            return "坡高：";

        } else if (RISK_POINT_TYPE_02.equals(type)
                || RISK_POINT_TYPE_05.equals(type)
                || RISK_POINT_TYPE_06.equals(type)) {//沉塌陷/泥石流/水毁
            return "长度：";
        }
        return "标题：";
    }

    //获取第二项风险点内容
    public static String getRiskPointHeightContent(String type, RiskPointDetails.CommonDetails details) {
        // "m" is appended by string concatenation without parsing, so a stored "17.000" becomes
        // "17.000m" and a null field becomes "nullm". Type 05 reads affectLen rather than len,
        // although getRiskPointHeightTitle gives 02, 05 and 06 the same label.
        if (details != null) {
            if (RISK_POINT_TYPE_01.equals(type) || RISK_POINT_TYPE_03.equals(type)) {//崩塌/滑坡
                return details.getXiePoHeight() + "m";
            } else if (RISK_POINT_TYPE_02.equals(type) || RISK_POINT_TYPE_06.equals(type)) {//沉塌陷/水毁
                return details.getLen() + "m";
            } else if (RISK_POINT_TYPE_04.equals(type)) {//高边坡
                return details.getBianPoTianFangHeight() + "m";
            } else if (RISK_POINT_TYPE_05.equals(type)) {//泥石流
                return details.getAffectLen() + "m";
            }
        }
        return "";
    }

    //第三项风险点标题标签
    public static String getRiskPointDegreeTitle(String type) {
        if (RISK_POINT_TYPE_01.equals(type)
                || RISK_POINT_TYPE_03.equals(type)
                || RISK_POINT_TYPE_04.equals(type)) {//崩塌/滑坡/高边坡
            return "坡度：";

        } else if (RISK_POINT_TYPE_02.equals(type)
                || RISK_POINT_TYPE_05.equals(type)
                || RISK_POINT_TYPE_06.equals(type)) {
            /*沉塌陷/泥石流/水毁*/return "宽度：";
        }
        return "标题：";
    }

    //第三项风险点内容
    public static String getRiskPointDegreeContent(String type, RiskPointDetails.CommonDetails details) {
        // 01 and 03 append "°" to the same field in separate branches, and the other types append
        // "m". A null field renders as "null" plus the unit.
        if (details != null) {
            if (RISK_POINT_TYPE_01.equals(type)) {//崩塌
                return details.getXiePoPoDu() + "°";
            } else if (RISK_POINT_TYPE_03.equals(type)) {//滑坡
                return details.getXiePoPoDu() + "°";
            } else if (RISK_POINT_TYPE_04.equals(type)) {//高边坡
                return details.getBianPoTianFangGrade() + "m";

            } else if (RISK_POINT_TYPE_02.equals(type)) {//沉塌陷
                return details.getWidth() + "m";
            } else if (RISK_POINT_TYPE_05.equals(type)) {//泥石流
                return details.getAffectWidth() + "m";
            } else if (RISK_POINT_TYPE_06.equals(type)) {//水毁
                return details.getWidth() + "m";
            }
        }
        return "";
    }
}
