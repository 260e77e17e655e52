/*
 * Risk-point result pairing a block of per-category counts with a list of risk points. Both parts
 * are plain serializable holders with getters and setters, and either may be null when not
 * supplied.
 */
package com.mellano.module_common.business_module.point_info.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 风险点
 */
public class RiskPoint implements Serializable {

    private StatisticsVo statisticsVo;
    /**
     * May be null rather than empty when absent.
     */
    private List<RiskList> riskPointsVoList;

    public StatisticsVo getStatisticsVo() {
        return statisticsVo;
    }

    public void setStatisticsVo(StatisticsVo statisticsVo) {
        this.statisticsVo = statisticsVo;
    }

    public List<RiskList> getRiskPointsVoList() {
        return riskPointsVoList;
    }

    public void setRiskPointsVoList(List<RiskList> riskPointsVoList) {
        this.riskPointsVoList = riskPointsVoList;
    }

    /**
     * 四类风险点的数量
     */
    public static class StatisticsVo implements Serializable {

        /**
         * The four counters default to 0, so a missing count cannot be told apart from a real
         * zero.
         */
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
     * One risk point, with its fields kept as strings exactly as received.
     */
    public static class RiskList implements Serializable {

        private String id;
        private String name; //风险点名称
        /**
         * A string, so any ordering by level needs parsing by the caller.
         */
        private String level; //风险等级
        /**
         * Stored as given, with no mapping to a fixed set of types.
         */
        private String type; //风险点类型
        private String zh; //桩号

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }
    }
}
