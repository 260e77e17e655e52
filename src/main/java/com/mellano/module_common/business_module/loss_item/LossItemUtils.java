/*
 * Maps loss-item model types, the string codes "10" to "14", to wheel positions, mask images,
 * display names and size strings, and builds display text for item titles and reference prices.
 * getPositionByUiType and getUiTypeByPosition are inverses for positions 0 to 4; outside that
 * range they give -1 and "99". "99" and any other unknown code fall to the custom entries in the
 * image and name lookups.
 */
package com.mellano.module_common.business_module.loss_item;

import com.mellano.module_common.R;
import com.mellano.module_common.business_module.loss_item.entity.LossItem;
import com.peldavio.app.basics.utils.string.StringUtils;

/**
 * 损失项目
 */

public class LossItemUtils {

    /**
     *  拼接显示文本
     * @param bussName 名称
     * @param parameter 参数，如 20*10
     * @return
     */
    public static String getTitle(String bussName, String parameter) {
        // When the two-argument emptiness check is false, the name and parameter are joined, e.g.
        // ("墙体", "20*10") gives "墙体(20*10)". Otherwise the value left by the single checks is
        // returned, and "" comes back only when neither single check matches.
        if (!StringUtils.isEmpty(bussName, parameter)) {
            return bussName + "(" + parameter + ")";
        } else if (StringUtils.isEmpty(bussName)) {
            return StringUtils.replaceNullBlank(parameter);
        } else if (StringUtils.isEmpty(parameter)) {
            return StringUtils.replaceNullBlank(bussName);
        }
        return "";
    }

    /**
     * 组合尺寸
     * @param uiType 模型类型
     * @param p1 参数1
     * @param p2 参数2
     * @param p3 参数3
     * @return
     */
    public static String getSize(String uiType, String p1, String p2, String p3){
        // Each value passes through getStringRemoveDecimalPoint and the values are joined with
        // "*". Cylinder and cone codes skip p2 and use p1 and p3, and a code outside "10" to "14"
        // returns "".
        if("10".equals(uiType) ){
            //矩形：长x宽
            return StringUtils.getStringRemoveDecimalPoint(p1) + "*" + StringUtils.getStringRemoveDecimalPoint(p2);
        }else if("11".equals(uiType) || "14".equals(uiType)){
            //正/长方体/四棱锥  长x宽x高
            return StringUtils.getStringRemoveDecimalPoint(p1) + "*" + StringUtils.getStringRemoveDecimalPoint(p2) + "*" + StringUtils.getStringRemoveDecimalPoint(p3);
        }else if("12".equals(uiType) || "13".equals(uiType) ){
            //圆柱/圆锥 参数1x高
            return StringUtils.getStringRemoveDecimalPoint(p1) + "*" + StringUtils.getStringRemoveDecimalPoint(p3);
        }
        return "";
    }

    /**
     * 根据模型id查询下标
     * @param uiType uiType
     * @return
     */
    public static int getPositionByUiType(String uiType){
        if("10".equals(uiType)){//矩形
            return 0;
        }else if("11".equals(uiType)){//正/长方体
            return 1;
        }else if("12".equals(uiType)){//圆柱
            return 2;
        }else if("13".equals(uiType)){//圆锥
            return 3;
        }else if("14".equals(uiType)){//四棱锥
            return 4;
        }else{
            // Any code other than the five, null included, gives -1, so a caller using the result
            // as an index has to check for it.
            return -1;
        }
    }

    /**
     *  根据模型Id 查询遮罩层图片
     * @param uiType uiType
     * @return
     */
    public static int getResIdByUiType(String uiType){
        if("10".equals(uiType)){//矩形
            return R.drawable.icon_rectangle_select;
        }else if("11".equals(uiType)){//正/长方体
            return R.drawable.icon_cuboid_select;
        }else if("12".equals(uiType)){//圆柱
            return R.drawable.icon_cylinder_select;
        }else if("13".equals(uiType)){//圆锥
            return R.drawable.icon_cone_select;
        }else if("14".equals(uiType)){//四棱锥
            return R.drawable.icon_pyramid_select;
        }else{//自定义
            // Null and every unrecognised code, "99" included, get the custom image.
            return R.drawable.icon_custom;
        }
    }

    /**
     * 根据模型id查询模型name
     * @param uiType uiType
     * @return
     */
    public static String getTextByUiType(String uiType){
        if("10".equals(uiType)){//矩形
            return "矩形";
        }else if("11".equals(uiType)){//正/长方体
            return "正/长方体";
        }else if("12".equals(uiType)){//圆柱
            return "圆柱体";
        }else if("13".equals(uiType)){//圆锥
            return "圆锥体";
        }else if("14".equals(uiType)){//四棱锥
            return "四棱锥体";
        }else{//自定义
            return "自定义";
        }
    }

    /**
     *  获取标准
     * @param lossProject 项目
     * @return
     */
    public static String getBzPrefix(LossItem lossProject, String rawPrice, String unit){
        // A null item gives "" even when rawPrice and unit are set.
        if(lossProject == null){
            return "";
        }
        // The result is the title, "参考单价", the price, "元/", the unit, then "，损失量单位为", the unit and
        // "。". For example, title "墙体", price "50" and unit "平方米" give "墙体参考单价50元/平方米，损失量单位为平方米。".
        StringBuilder builder = new StringBuilder();
        //项目名称
        builder.append(StringUtils.replaceNullBlank(lossProject.getTitle()));
        //参考单价
        builder.append("参考单价");
        builder.append(StringUtils.replaceNullZero(rawPrice));
        builder.append("元");
        builder.append("/");
        builder.append(StringUtils.replaceNullBlank(unit));
        //损失量单位
        builder.append("，");
        builder.append("损失量单位为"+StringUtils.replaceNullBlank(unit)+"。");
        return builder.toString();
   }


    /**
     * 根据下标获取模型id
     * @param position 下标
     * @return
     */
    public static String getUiTypeByPosition(int position) {
        if (position == 0) {
            //矩形
            return "10";
        }
        if (position == 1) {
            //正/长方体
            return "11";
        }
        if (position == 2) {
            //圆柱
            return "12";
        }
        if (position == 3) {
            //圆锥
            return "13";
        }
        if (position == 4) {
            //四棱锥
            return "14";
        }
        // "99" is returned for every position other than 0 to 4 and maps back to the custom image
        // and name.
        return "99";
    }


}
