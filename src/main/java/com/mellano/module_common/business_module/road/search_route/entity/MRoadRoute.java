/*
 * Describes one road route or segment and turns its raw values into display and map forms.
 * getZhText turns a stake value such as 80.15 into text like K80+150. It splits off the fraction
 * and hands it to getZhRoundItUp for three-digit rounding, then carries a result of 1000 into the
 * kilometre part. getRangeZhText joins two such texts with "~". getLine reads the coordinate list
 * inside the parentheses of shape into LatLng points, optionally converted with
 * MapUtil.GPS84ToGCJ02.
 */
package com.mellano.module_common.business_module.road.search_route.entity;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_map.MapUtil;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述:路线实体类
 */
public class MRoadRoute implements Serializable {
    private String crowid; //路线唯一标识
    private String objectId; //路线的ObjectID
    private String lxmc; //路线名称
    private String lxbm; //路线编码
    private String ldbm; //路段编码
    private String zdzh; //终点桩号
    private String qdzh; //起点桩号
    private String zh; //所在桩号
    private String routeCode; //信息管理系统路段编码
    private String routeName; //信息管理系统路段名称
    private String startPileNumber; //起点桩号
    private String endPileNumber; //终点桩号
    private String xzqh; //行政区划
    private String cjsj; //创建时间
    private String source; //数据来源
    private String shape; //坐标串 POINT(110.197600 20.256940)
    private String ldtp; //路段类型
    private int roadType;

    /**
     * 此字段用于判断路线是否被选中，非接口参数
     */
    private boolean selected;

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getLxbm() {
        return lxbm;
    }

    public void setLxbm(String lxbm) {
        this.lxbm = lxbm;
    }

    public String getLdbm() {
        return ldbm;
    }

    public void setLdbm(String ldbm) {
        this.ldbm = ldbm;
    }

    public String getZdzh() {
        return zdzh;
    }

    public void setZdzh(String zdzh) {
        this.zdzh = zdzh;
    }

    public String getQdzh() {
        return qdzh;
    }

    public void setQdzh(String qdzh) {
        this.qdzh = qdzh;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getStartPileNumber() {
        return startPileNumber;
    }

    public void setStartPileNumber(String startPileNumber) {
        this.startPileNumber = startPileNumber;
    }

    public String getEndPileNumber() {
        return endPileNumber;
    }

    public void setEndPileNumber(String endPileNumber) {
        this.endPileNumber = endPileNumber;
    }

    public String getXzqh() {
        return xzqh;
    }

    public void setXzqh(String xzqh) {
        this.xzqh = xzqh;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getLdtp() {
        return ldtp;
    }

    public void setLdtp(String ldtp) {
        this.ldtp = ldtp;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 返回起点至终点桩号范围
     *
     * @return String
     */
    public String getRangeZhText() {
        // Uses qdzh and zdzh, not startPileNumber and endPileNumber. A null value gives an empty
        // side.
        return getZhText(qdzh) + "~" + getZhText(zdzh);
    }

    /**
     * 返回起点至终点桩号范围
     *
     * @param pileNumber1 桩号1 示例 80.15
     * @param pileNumber2 桩号2 示例 80.15
     * @return String
     */
    public String getRangeZhText(String pileNumber1, String pileNumber2) {
        // Formats the same way as the no-argument overload but takes both values as arguments, so
        // it does not read this object's fields.
        return getZhText(pileNumber1) + "~" + getZhText(pileNumber2);
    }

    /**
     * 桩号三位小数，和第四位四舍五入，返回桩号 K80+150
     *
     * @param zh 桩号 示例 80.15
     * @return String
     */
    public String getZhText(String zh) {
        // Worked examples: "80.1873" gives "K80+187", and "80.1875" gives "K80+188". A fraction
        // under four digits is padded with zeros, so "80.15" gives "K80+150". A null value or a
        // value without "." gives "".
        String zhNumber = "";
        if (zh != null && zh.contains(".")) {
            // split takes a regex, so the dot is escaped. "80." splits into a single part because
            // trailing empty strings are dropped, so the check below returns "".
            String[] strings = zh.split("\\.");
            if (strings.length < 2) return zhNumber;
            String km = strings[0];
            String metre = getZhRoundItUp(strings[1]);
            // A fraction of 9995 or more rounds up to "1000". For "80.9996" the kilometre part
            // becomes 81 and the result is K81+000.
            if ("1000".equals(metre)) {
                km = String.valueOf(StringUtils.getIntByString(km) + 1);
                metre = "000";
            }
            zhNumber = "K" + km + "+" + metre;
        }
        return zhNumber;
    }

    /**
     * 根据shape获取路线路径
     * shape示例---POINT(109.865549989342 24.1739200191497)
     *
     * @return List<LatLng>
     */
    public List<LatLng> getLine() {
        return getLine(false);
    }

    /**
     * 根据shape获取路线路径
     * shape示例---POINT(109.865549989342 24.1739200191497)
     *
     * @param is84ToGDC true：将84坐标系转换为高德坐标系，false：不转换
     * @return List<LatLng>
     */
    public List<LatLng> getLine(boolean is84ToGDC) {
        List<LatLng> list = new ArrayList<>();
        // Returns an empty list, never null, when shape is empty.
        if (TextUtils.isEmpty(shape)) return list;
        // Only the text between the first "(" and the first ")" is read. If either is missing, the
        // list stays empty.
        int start = shape.indexOf("(");
        int end = shape.indexOf(")");
        if (start != -1 && end != -1) {
            String str_shape = shape.substring(start + 1, end);
            // Points are separated by commas, and each point is "lon lat" split on a space.
            // "POINT(110.197600 20.256940)" gives one point with latitude 20.256940 and longitude
            // 110.197600.
            String[] split = str_shape.split(",");
            for (String str_lat : split) {
                String[] lonLat = str_lat.trim().split(" ");
                // A token with fewer than two parts is skipped. A part that is not a number makes
                // Double.parseDouble throw NumberFormatException, which is not caught here.
                if (lonLat.length >= 2) {
                    double lat = Double.parseDouble(lonLat[1]);
                    double lon = Double.parseDouble(lonLat[0]);
                    if (is84ToGDC) {
                        LatLng l = MapUtil.GPS84ToGCJ02(lat, lon);
                        // If the conversion returns null, the unconverted values are kept for this
                        // point.
                        if (null != l) {
                            lat = l.latitude;
                            lon = l.longitude;
                        }
                    }
                    list.add(new LatLng(lat, lon));
                }
            }
        }
        return list;
    }

    /**
     * 桩号三位小数，第四位四舍五入
     *
     * @param zh 小数点后的桩号，示例（1873）
     * @return String
     */
    private String getZhRoundItUp(String zh) {
        if (!StringUtils.isEmpty(zh)) {
            // Only the first four digits count, and the fourth one alone decides rounding: "18749"
            // gives "187". Shorter input is first padded with trailing zeros.
            while (zh.length() < 4) zh = zh + "0";
            if (zh.length() >= 4) {
                int i = StringUtils.getIntByString(zh.substring(0, 3));
                int value = StringUtils.getIntByString(zh.substring(3, 4));
                if (value >= 5) {
                    i = i + 1;
                }
                // Results 1 to 99 are padded to three digits ("0501" gives "050"). A carry past
                // 999 gives "1000", which getZhText moves into the kilometre part.
                if (i <= 0) {
                    // For "80.0004" the first three digits give 0 and the fourth (4) does not
                    // round up, so the fraction becomes "000" and the text is K80+000.
                    zh = "000";
                } else if (i >= 100) {
                    zh = String.valueOf(i);
                } else {
                    zh = String.format("%03d", i);
                }
            }
            return zh;
        }
        return "";
    }

    /**
     * ldtp 为 LX_E 时返回 true
     */
    public boolean isOutSideRoad() {
        // Exact, case-sensitive match. Null or any other value of ldtp gives false.
        return null != ldtp && TextUtils.equals("LX_E", ldtp);
    }

    @Override
    public String toString() {
        // Lists only some fields. The management-system route name and code, the pile numbers,
        // shape, objectId, cjsj, ldtp, roadType and selected are left out.
        return "MRoadRoute{" +
                "crowid='" + crowid + '\'' +
                ", lxmc='" + lxmc + '\'' +
                ", lxbm='" + lxbm + '\'' +
                ", ldbm='" + ldbm + '\'' +
                ", zdzh='" + zdzh + '\'' +
                ", qdzh='" + qdzh + '\'' +
                ", zh='" + zh + '\'' +
                ", xzqh='" + xzqh + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
