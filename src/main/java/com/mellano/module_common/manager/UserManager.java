/*
 * Holds the logged-in user in a static field and pushes that user's session data to the app's
 * shared services. setUserInfo is the single entry point: it stores the user in memory, writes it
 * as JSON with the area name and a login flag to SharedPreferences, and sets the token headers,
 * the areaCode parameter and the image loader token. Passing null clears these values. All other
 * getters read only the in-memory field and return "" or null when no user is set, while isLogin
 * reads the stored flag instead.
 */
package com.mellano.module_common.manager;

import android.content.Context;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.entity.UserInfo;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.okhttp.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理 用户  信息
 */
public class UserManager {


    //用户信息
    private static UserInfo USER_INFO;

    /**
     * 记录者 用户信息
     *
     * @param context Activity Application Context
     * @param userInfo 为空时清除登录信息
     */
    public static void setUserInfo(Context context, UserInfo userInfo) {
        USER_INFO = userInfo;
        if (null != userInfo) {
            SharedPreferencesManager.saveValue(context, "KEY_USER_INFO", JsonAnalyzeUtils.fromObject2Json(userInfo));
            SharedPreferencesManager.saveValue(context, "KEY_AREA_NAME", userInfo.getAreaName());
            SharedPreferencesManager.saveValue(context, "KEY_IS_LOGIN", true);

            //重新设置TOKEN
            Map<String, String> headers = new HashMap<>();
            // The same token is sent under both the "token" and "Authorization" header names on
            // every request.
            headers.put("token", userInfo.getToken());
            headers.put("Authorization", userInfo.getToken());
            HttpManager.getInstance().setGlobalHeaders(headers);

            //设置区划code
            Map<String, String> params = new HashMap<>();
            // Set as a global parameter, the user's area id is added to every HttpManager request.
            params.put("areaCode", userInfo.getAreaId());
            HttpManager.getInstance().setGlobalParams(params);

            //设置图片加载token
            ImageLoaderManager.setToken(userInfo.getToken());
        } else {

            // Clearing writes empty values instead of removing the keys, and also clears the three
            // map paths held in GlobalSingleton.
            SharedPreferencesManager.saveValue(context, "KEY_USER_INFO", "");
            SharedPreferencesManager.saveValue(context, "KEY_IS_LOGIN", false);

            //重新设置TOKEN
            Map<String, String> headers = new HashMap<>();
            headers.put("token", "");
            headers.put("Authorization", "");
            HttpManager.getInstance().setGlobalHeaders(headers);

            //设置区划code
            Map<String, String> params = new HashMap<>();
            params.put("areaCode", "");
            HttpManager.getInstance().setGlobalParams(params);
            //设置图片加载token
            ImageLoaderManager.setToken("");
            GlobalSingleton.getInstance().setMapNbPath("");
            GlobalSingleton.getInstance().setMapZbPath("");
            GlobalSingleton.getInstance().setMapFxPath("");
        }
    }

    /**
     * 更新名称
     *
     * @param name 用户名 name
     */
    public static void updateUserInfo_Name(String name) {
        if (USER_INFO != null && !StringUtils.isEmpty(name)) {
            // Only the in-memory copy changes; the JSON saved in preferences keeps the old name
            // until setUserInfo runs again.
            USER_INFO.setUserName(name);
        }
    }

    public static UserInfo getUserInfo() {
        return USER_INFO;
    }

    public static boolean isLogin(Context context) {
        // Reads the flag stored in preferences, so it can be true while getUserInfo still returns
        // null.
        return SharedPreferencesManager.getBooleanValue(context, "KEY_IS_LOGIN");
    }


    public static UserInfo.UserType getUserInfoType() {
        if (USER_INFO == null) {
            return null;
        }

        List<UserInfo.UserType> userTypeList = USER_INFO.getUserTypes();
        // Returns null both when there is no user and when the user has no types; otherwise the
        // first type in the list.
        if (!CollectionUtils.listHasValue(userTypeList)) {
            return null;
        }

        return userTypeList.get(0);
    }

    public static String getToken() {
        return null != USER_INFO ? USER_INFO.getToken() : "";
    }

    public static String getAreaId() {
        return null != USER_INFO ? USER_INFO.getAreaId() : "";
    }

    public static String getAreaName() {
        return null != USER_INFO ? USER_INFO.getAreaName() : "";
    }

    /**
     * Returns the first code_num characters of the area id, e.g. "110105" with 4 gives "1101"; a
     * shorter id is returned whole, and an empty id or a count of zero or less gives "".
     */
    public static String getAreaId(int code_num) {
        String code = getAreaId();
        if (StringUtils.isEmpty(code) || code_num <= 0) {
            return "";
        }

        if (code.length() > code_num) {
            return code.substring(0, code_num);
        }

        return code;
    }


    public static String getId() {
        return null != USER_INFO ? USER_INFO.getId() : "";
    }

    public static String getUserName() {
        return null != USER_INFO ? USER_INFO.getUserName() : "";
    }

    public static String getPhone() {
        return null != USER_INFO ? USER_INFO.getPhone() : "";
    }

    public static String getPlatformId() {

        String pID = "";
        if (USER_INFO != null) {
            pID = USER_INFO.getPlatformId();
        }
        // 为空时使用默认值
        String defaultPlatformId = "1744622120663412738";

        // A fixed default id is returned whenever there is no user or the user's platform id is
        // empty.
        if (StringUtils.isEmpty(pID)) return defaultPlatformId;

        return pID;
    }

    public static String getIsCityAdministration() {
        return null != USER_INFO ? USER_INFO.getSfszs() : "";
    }

    /**
     * @return 区县 ？true false
     */
    public static boolean isDistrictAndCounty(String districtCode) {
        // Looks at characters 4 to 6: "110105" gives "05" and so true, "110100" gives "00" and so
        // false; null, empty or shorter codes give false.
        if (StringUtils.isEmpty(districtCode) || districtCode.length() < 6) return false;
        String substring = districtCode.substring(4, 6);
        return !"00".equals(substring);
    }
}
