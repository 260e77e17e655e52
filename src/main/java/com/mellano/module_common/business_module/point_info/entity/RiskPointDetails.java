/*
 * Holds the details of one risk point in six type-specific slots that share the CommonDetails
 * shape, and picks the slot for a type string in getDetails. PointInfoUtils then reads a few
 * CommonDetails fields per type to build row labels and values, so which fields matter depends on
 * the type. Every CommonDetails field is a String, numeric ones included, so values pass through
 * unparsed and units are appended as text. Both classes implement Serializable, and CommonDetails
 * is a static nested class, so it serialises without an outer instance.
 */
package com.mellano.module_common.business_module.point_info.entity;

import java.io.Serializable;

/**
 * 风险点 EntityDetails 实体类
 */
public class RiskPointDetails implements Serializable {
    /**
     * getDetails returns each of these six slots for exactly one type literal. A slot may be null
     * when it was never set, and that null reaches the caller unchanged.
     */
    private CommonDetails bengta;
    private CommonDetails chentaxian;
    private CommonDetails huapo;
    private CommonDetails gaobianpo;
    private CommonDetails nishiliu;
    private CommonDetails shuihui;

    /**
     * Reads from the argument, not from this, so any instance can select from another
     * RiskPointDetails. A null argument or a type other than the six literals gives a fresh
     * CommonDetails whose fields are all null. A matched type whose slot is unset gives null,
     * which the content methods in PointInfoUtils turn into "". The six literals equal
     * PointInfoUtils.RISK_POINT_TYPE_01 to _06, so one type string drives both the lookup and the
     * labels.
     */
    public CommonDetails getDetails(RiskPointDetails riskPointDetails, String type) {
        if (riskPointDetails != null) {
            if ("崩塌".equals(type)) {//崩塌风险点
                return riskPointDetails.getBengta();
            } else if ("沉塌陷".equals(type)) {//沉塌陷风险点
                return riskPointDetails.getChentaxian();
            } else if ("滑坡".equals(type)) {//滑坡风险点
                return riskPointDetails.getHuapo();
            } else if ("高边坡".equals(type)) {//高边坡风险点
                return riskPointDetails.getGaobianpo();
            } else if ("泥石流".equals(type)) {//泥石流风险点
                return riskPointDetails.getNishiliu();
            } else if ("水毁".equals(type)) {//水毁风险点
                return riskPointDetails.getShuihui();
            }

        }
        // A new empty instance is built on each call rather than returning null, so a caller can
        // call getters on it; each getter then returns null.
        return new CommonDetails();
    }

    public CommonDetails getBengta() {
        return bengta;
    }

    public void setBengta(CommonDetails bengta) {
        this.bengta = bengta;
    }

    public CommonDetails getChentaxian() {
        return chentaxian;
    }

    public void setChentaxian(CommonDetails chentaxian) {
        this.chentaxian = chentaxian;
    }

    public CommonDetails getHuapo() {
        return huapo;
    }

    public void setHuapo(CommonDetails huapo) {
        this.huapo = huapo;
    }

    public CommonDetails getGaobianpo() {
        return gaobianpo;
    }

    public void setGaobianpo(CommonDetails gaobianpo) {
        this.gaobianpo = gaobianpo;
    }

    public CommonDetails getNishiliu() {
        return nishiliu;
    }

    public void setNishiliu(CommonDetails nishiliu) {
        this.nishiliu = nishiliu;
    }

    public CommonDetails getShuihui() {
        return shuihui;
    }

    public void setShuihui(CommonDetails shuihui) {
        this.shuihui = shuihui;
    }

    /**
     * One field set is shared by all six types. PointInfoUtils reads, per type: 崩塌 and 滑坡 read
     * poTiStructSeries, xiePoHeight and xiePoPoDu; 沉塌陷 reads chuFaYinSuSeriesTxt, len and width;
     * 高边坡 reads bianPoTianFangDegree, bianPoTianFangHeight and bianPoTianFangGrade; 泥石流 reads
     * liuYuShapSeries, affectLen and affectWidth; 水毁 reads diXingFeature, len and width.
     */
    public static class CommonDetails implements Serializable {
        private String zaiHaiGrade;//灾害等级：null
        private String happenedZaiHaiFou;//否曾发生灾害 ：null
        private String lastOccurDate;//最近发生时间：null
        private String crossState;//卡脖状态：null
        private String harmObj;//受害对象;null
        private String poTiStructSeries;//坡体结构系列：null
        private String xiePoHeight;//斜坡高度：null
        private String xiePoPoDu;//斜坡坡度：null
        private String len;//长度
        private String width;//宽度
        private String affectLen;//影响范围长度
        private String affectWidth;//影响范围宽度
        /**
         * Kept as text such as "17.000", so getRiskPointHeightContent shows it as "17.000m", with
         * no rounding or parsing.
         */
        private String bianPoTianFangHeight;//高边坡高度:17.000
        private String bianPoTianFangDegree;//高边坡等级:三级边坡
        private String chuFaYinSuSeriesTxt;//触发因素系列:null
        private String liuYuShapSeries;//流域形状系列:null
        private String diXingFeature;//地形特征：null
        /**
         * startStake and endStake are independent strings; nothing here checks their format or
         * that one precedes the other.
         */
        private String startStake;//判识路段起终点桩号或桩号小于3位时：
        private String endStake;//判识路段起终点桩号或桩号小于3位时：
        private String roadNo;//路线编号
        private String roadDengji;//道路等级：null
        private String roadName;//路线名称：平远至和平
        private String guanYangOrg;//管养单位：null
        private String bianPoTianFangGrade;//边坡等级：三级边坡
        private String zoningCode;//区划代码：440000
        private String zaiHaiName;//灾害点名称：和平县乡下沉陷
        private String zaiHaiNo;//风险点编号

        public String getZaiHaiName() {
            return zaiHaiName;
        }

        public void setZaiHaiName(String zaiHaiName) {
            this.zaiHaiName = zaiHaiName;
        }

        public String getZaiHaiNo() {
            return zaiHaiNo;
        }

        public void setZaiHaiNo(String zaiHaiNo) {
            this.zaiHaiNo = zaiHaiNo;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public String getRoadNo() {
            return roadNo;
        }

        public void setRoadNo(String roadNo) {
            this.roadNo = roadNo;
        }

        public String getRoadDengji() {
            return roadDengji;
        }

        public void setRoadDengji(String roadDengji) {
            this.roadDengji = roadDengji;
        }

        public String getStartStake() {
            return startStake;
        }

        public void setStartStake(String startStake) {
            this.startStake = startStake;
        }

        public String getEndStake() {
            return endStake;
        }

        public void setEndStake(String endStake) {
            this.endStake = endStake;
        }

        public String getGuanYangOrg() {
            return guanYangOrg;
        }

        public void setGuanYangOrg(String guanYangOrg) {
            this.guanYangOrg = guanYangOrg;
        }

        public String getZoningCode() {
            return zoningCode;
        }

        public void setZoningCode(String zoningCode) {
            this.zoningCode = zoningCode;
        }

        public String getZaiHaiGrade() {
            return zaiHaiGrade;
        }

        public void setZaiHaiGrade(String zaiHaiGrade) {
            this.zaiHaiGrade = zaiHaiGrade;
        }

        public String getHappenedZaiHaiFou() {
            return happenedZaiHaiFou;
        }

        public void setHappenedZaiHaiFou(String happenedZaiHaiFou) {
            this.happenedZaiHaiFou = happenedZaiHaiFou;
        }

        public String getLastOccurDate() {
            return lastOccurDate;
        }

        public void setLastOccurDate(String lastOccurDate) {
            this.lastOccurDate = lastOccurDate;
        }

        public String getCrossState() {
            return crossState;
        }

        public void setCrossState(String crossState) {
            this.crossState = crossState;
        }

        public String getHarmObj() {
            return harmObj;
        }

        public void setHarmObj(String harmObj) {
            this.harmObj = harmObj;
        }

        public String getPoTiStructSeries() {
            return poTiStructSeries;
        }

        public void setPoTiStructSeries(String poTiStructSeries) {
            this.poTiStructSeries = poTiStructSeries;
        }

        public String getXiePoHeight() {
            return xiePoHeight;
        }

        public void setXiePoHeight(String xiePoHeight) {
            this.xiePoHeight = xiePoHeight;
        }

        public String getXiePoPoDu() {
            return xiePoPoDu;
        }

        public void setXiePoPoDu(String xiePoPoDu) {
            this.xiePoPoDu = xiePoPoDu;
        }

        public String getChuFaYinSuSeriesTxt() {
            return chuFaYinSuSeriesTxt;
        }

        public void setChuFaYinSuSeriesTxt(String chuFaYinSuSeriesTxt) {
            this.chuFaYinSuSeriesTxt = chuFaYinSuSeriesTxt;
        }

        public String getBianPoTianFangDegree() {
            return bianPoTianFangDegree;
        }

        public void setBianPoTianFangDegree(String bianPoTianFangDegree) {
            this.bianPoTianFangDegree = bianPoTianFangDegree;
        }

        public String getLiuYuShapSeries() {
            return liuYuShapSeries;
        }

        public void setLiuYuShapSeries(String liuYuShapSeries) {
            this.liuYuShapSeries = liuYuShapSeries;
        }

        public String getDiXingFeature() {
            return diXingFeature;
        }

        public void setDiXingFeature(String diXingFeature) {
            this.diXingFeature = diXingFeature;
        }

        public String getLen() {
            return len;
        }

        public void setLen(String len) {
            this.len = len;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getAffectLen() {
            return affectLen;
        }

        public void setAffectLen(String affectLen) {
            this.affectLen = affectLen;
        }

        public String getAffectWidth() {
            return affectWidth;
        }

        public void setAffectWidth(String affectWidth) {
            this.affectWidth = affectWidth;
        }

        public String getBianPoTianFangHeight() {
            return bianPoTianFangHeight;
        }

        public void setBianPoTianFangHeight(String bianPoTianFangHeight) {
            this.bianPoTianFangHeight = bianPoTianFangHeight;
        }

        public String getBianPoTianFangGrade() {
            return bianPoTianFangGrade;
        }

        public void setBianPoTianFangGrade(String bianPoTianFangGrade) {
            this.bianPoTianFangGrade = bianPoTianFangGrade;
        }

    }

}
