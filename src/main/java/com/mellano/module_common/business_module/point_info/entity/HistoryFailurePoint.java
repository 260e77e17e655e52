/*
 * Carries a history of damage points: a StatisticsVo of four integer counts and a list of
 * HistoryFailurePointList entries. Each entry stores its coded fields as strings, and its *Str
 * getters turn a code into a display label, falling back to a default when the code is null or not
 * listed. All three classes implement Serializable, which Java serialization of a
 * HistoryFailurePoint needs because it holds the other two by reference. The nested classes are
 * static, so they carry no reference to an outer instance.
 */
package com.mellano.module_common.business_module.point_info.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 历史灾毁点
 */
public class HistoryFailurePoint implements Serializable {

    private StatisticsVo statisticsVo;
    private List<HistoryFailurePointList> disasterPointVoList;

    public StatisticsVo getStatisticsVo() {
        return statisticsVo;
    }

    public void setStatisticsVo(StatisticsVo statisticsVo) {
        this.statisticsVo = statisticsVo;
    }

    public List<HistoryFailurePointList> getDisasterPointVoList() {
        return disasterPointVoList;
    }

    public void setDisasterPointVoList(List<HistoryFailurePointList> disasterPointVoList) {
        this.disasterPointVoList = disasterPointVoList;
    }


    /**
     * Any count that is never set stays 0, since Java initialises int fields to zero.
     */
    public static class StatisticsVo implements Serializable{

        private int one;
        private int two;
        private int three;
        private int four;

        public int getOne() {
            return one;
        }

        public void setOne(int one) {
            this.one = one;
        }

        public int getTwo() {
            return two;
        }

        public void setTwo(int two) {
            this.two = two;
        }

        public int getThree() {
            return three;
        }

        public void setThree(int three) {
            this.three = three;
        }

        public int getFour() {
            return four;
        }

        public void setFour(int four) {
            this.four = four;
        }
    }

    /**
     * One damage point. Every field is a String, so codes arrive as text and are compared as text
     * by the getters below.
     */
    public static class HistoryFailurePointList implements Serializable {
        private String id;//主键id
        private String disasterName;//灾毁名称
        private String disasterTime;//灾毁时间
        private String controlType;//管控类型
        private String disasterType;//灾毁点类型
        private String disasterLevel;//灾毁级别
        private String disasterSubdivision;//灾毁细分
        private String collectionUnit;//采集单位
        private String jd;
        private String wd;
        private String zh;

        /**
         * Codes "1" to "12" are matched as exact strings, so "01" or " 1" falls to "其他". Null does
         * too, because each literal is the receiver of equals.
         */
        public String getControlTypeStr() {
            if ("1".equals(controlType)) {
                return "路基";
            } else if ("2".equals(controlType)) {
                return "沥青路面";
            } else if ("3".equals(controlType)) {
                return "水泥路面";
            } else if ("4".equals(controlType)) {
                return "砂石路面";
            } else if ("5".equals(controlType)) {
                return "桥梁-全毁";
            } else if ("6".equals(controlType)) {
                return "桥梁-局部毁";
            } else if ("7".equals(controlType)) {
                return "隧道";
            } else if ("8".equals(controlType)) {
                return "护坡";
            } else if ("9".equals(controlType)) {
                return "驳岸挡墙";
            } else if ("10".equals(controlType)) {
                return "坍塌方";
            } else if ("11".equals(controlType)) {
                return "公路中断";
            } else if ("12".equals(controlType)) {
                return "涵洞";
            } else {
                return "其他";
            }
        }

        /**
         * Only code "1" has its own label; every other value, null included, reads "其他".
         */
        public String getDisasterTypeStr() {
            if ("1".equals(disasterType)) {
                return "水毁";
            } else  {
                return "其他";
            }
        }

        /**
         * Unlike the other *Str getters, an unknown or null level returns "" rather than "其他", so
         * the caller gets an empty label.
         */
        public String getDisasterLevelStr() {
            if ("1".equals(disasterLevel)) {
                return "一般";
            } else if ("2".equals(disasterLevel)) {
                return "较重";
            } else if ("3".equals(disasterLevel)) {
                return "严重";
            } else if ("4".equals(disasterLevel)) {
                return "特别严重";
            } else {
                return "";
            }
        }

        /**
         * Codes "1" to "4" are matched exactly; anything else, null included, reads "其他".
         */
        public String getDisasterSubdivisionStr() {
            if ("1".equals(disasterSubdivision)) {
                return "崩塌";
            } else if ("2".equals(disasterSubdivision)) {
                return "滑坡";
            } else if ("3".equals(disasterSubdivision)) {
                return "泥石流";
            } else if ("4".equals(disasterSubdivision)) {
                return "沉塌陷";
            } else {
                return "其他";
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public String getWd() {
            return wd;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }

        public String getDisasterName() {
            return disasterName;
        }

        public void setDisasterName(String disasterName) {
            this.disasterName = disasterName;
        }
        public String getDisasterTime() {
            return disasterTime;
        }

        public void setDisasterTime(String disasterTime) {
            this.disasterTime = disasterTime;
        }

        public String getControlType() {
            return controlType;
        }

        public void setControlType(String controlType) {
            this.controlType = controlType;
        }

        public String getDisasterType() {
            return disasterType;
        }

        public void setDisasterType(String disasterType) {
            this.disasterType = disasterType;
        }

        public String getDisasterLevel() {
            return disasterLevel;
        }

        public void setDisasterLevel(String disasterLevel) {
            this.disasterLevel = disasterLevel;
        }

        public String getDisasterSubdivision() {
            return disasterSubdivision;
        }

        public void setDisasterSubdivision(String disasterSubdivision) {
            this.disasterSubdivision = disasterSubdivision;
        }

        public String getCollectionUnit() {
            return collectionUnit;
        }

        public void setCollectionUnit(String collectionUnit) {
            this.collectionUnit = collectionUnit;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }
    }

}
