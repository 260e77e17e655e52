/*
 * Carries the logged-in user's profile and token as plain fields, plus a few helpers that cut the
 * administrative area code. getAreaIdByAreaLevel turns the text level into a digit count and hands
 * it to getAreaId(int). getAreaCityId(String) builds a city code from any area code and falls back
 * to the stored areaCityId. Nested UserType entries describe the user's roles.
 */
package com.mellano.module_common.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息（auth/pc/login 返回）
 */
public class UserInfo implements Serializable {

    private String id;
    private String userName;
    private String phone;
    private String token;
    private String areaId; //行政区划编码
    private String areaName;
    private String areaCityId; //所属市级区划编码
    private String orgName;
    private String platformId;
    private String sfszs; //是否市直属
    private String areaLevel; //区划级别：1 省，2 市，3 区县
    /**
     * Null until set; the getter returns this same list, so changes made through it change this
     * object.
     */
    private List<UserType> userTypes;

    /**
     * 区划编码的前 codeNum 位，如 "350102" 取 4 位为 "3501"；较短时整段返回，为空或 codeNum<=0 时返回 ""
     */
    public String getAreaId(int codeNum) {
        if (areaId == null || areaId.isEmpty() || codeNum <= 0) {
            return "";
        }
        // A code of equal length also comes back whole, e.g. "3501" with codeNum 4, since only a
        // longer code is cut.
        return areaId.length() > codeNum ? areaId.substring(0, codeNum) : areaId;
    }

    /**
     * 按区划级别取区划编码的前几位（省 2 位，市 4 位，区县 6 位），如级别 "2" 的 "440100" 得 "4401"；
     * 级别不明时返回整段编码
     */
    public String getAreaIdByAreaLevel() {
        int level = StringUtils.getIntByString(areaLevel); // 级别为空或不是数字时为 0
        // Zero covers both a missing and a non-numeric level, and a negative level is treated the
        // same way, so the full code is returned rather than an empty prefix.
        if (level <= 0) {
            return areaId == null ? "" : areaId;
        }
        // Level 3 asks for 6 digits. A level above 3, such as 4, asks for 8, so a 6-digit code
        // comes back whole through getAreaId's length check.
        return getAreaId(level * 2);
    }

    /**
     * 由区县编码得到所属市的编码，如 "350102" 得 "350100"；不足 4 位时返回登录时给出的 areaCityId
     */
    public String getAreaCityId(String areaCode) {
        if (areaCode == null || areaCode.length() < 4) {
            // A null or too-short code, e.g. "35", yields the areaCityId from login, which may
            // itself be null.
            return areaCityId;
        }
        // Only the first four digits are kept and "00" is appended, so "3501" on its own also
        // gives "350100". The result does not depend on areaLevel.
        return areaCode.substring(0, 4) + "00";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCityId() {
        return areaCityId;
    }

    public void setAreaCityId(String areaCityId) {
        this.areaCityId = areaCityId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getSfszs() {
        return sfszs;
    }

    public void setSfszs(String sfszs) {
        this.sfszs = sfszs;
    }

    public List<UserType> getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(List<UserType> userTypes) {
        this.userTypes = userTypes;
    }

    /**
     * 用户类型
     */
    public static class UserType implements Serializable {

        /**
         * UserType has no setters, so these fields are filled only by code that writes private
         * fields directly, such as reflective deserialisation.
         */
        private String id;
        private String typeCode;
        private String typeName;
        private boolean baseKeeperUser; //是否基层养护单位用户

        public boolean isBaseKeeperUser() {
            return baseKeeperUser;
        }

        public String getId() {
            return id;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
