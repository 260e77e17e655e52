/*
 * Holds the environment name and two base URLs as static state set by init, and builds full URLs
 * by plain string joining. Until init runs all three are empty, so getUrl returns just the
 * relative path and every environment check is false. The map download helpers read paths from
 * GlobalSingleton and return an empty string when none is set.
 */
package com.mellano.module_common;

import android.text.TextUtils;

import com.peldavio.app.basics.utils.string.StringUtils;

public class ApiService {
    /**
     * Header name under which a module sends its route code; CaseLossAssessModel puts the case
     * loss code under it.
     */
    public static final String ROUTE_PATH_KEY = "Routepath";
    private static String ENV_TYPE = "";
    private static String SYSTEM_URL = "";
    private static String API_URL = "";

    public static void init(String envType, String baseUrl, String apiUrl) {
        ENV_TYPE = envType;
        SYSTEM_URL = baseUrl;
        API_URL = apiUrl;
    }

    public static boolean isDev() {
        return TextUtils.equals(ENV_TYPE, "dev");
    }

    public static boolean isTest() {
        return TextUtils.equals(ENV_TYPE, "test");
    }

    public static boolean isProd() {
        return TextUtils.equals(ENV_TYPE, "prod");
    }

    public static String getBaseUrl(String url) {
        return SYSTEM_URL + url;
    }

    /**
     * No separator is added, so the api base must end with a slash for paths such as
     * caseLossDecide/applist to join correctly.
     */
    public static String getUrl(String url) {
        return API_URL + url;
    }

    // Url START

    /**
     * 守护者协议(隐私显示协议) URL
     */
    public static String userProtocolUrl() {
        return getUrl("hzzhbx/file/app/operatefile/protocol.html");
    }

    public static String userManual() {
        return getUrl("hzzhbx/file/app/operatefile/APP操作培训.pdf");
    }

    /**
     * 守护者隐私政策协议 URL
     */
    public static String privacyPolicyUrl() {
        return getUrl("hzzhbx/file/app/operatefile/yszc.html");
    }

    public static String downloadRoadLayerMap() {
        String map_nb_path = GlobalSingleton.getInstance().getMapNbPath();
        // An empty map path gives an empty string rather than the bare api base, so callers can
        // test for empty.
        if (StringUtils.isEmpty(map_nb_path)) {
            return "";
        }
        return getUrl(map_nb_path);
    }

    public static String downloadInsuranceLayerMap() {
        String map_zb_path = GlobalSingleton.getInstance().getMapZbPath();
        if (StringUtils.isEmpty(map_zb_path)) {
            return "";
        }
        return getUrl(map_zb_path);
    }

    public static String downloadFxLayerMap() {
        String map_fx_path = GlobalSingleton.getInstance().getMapFxPath();
        if (StringUtils.isEmpty(map_fx_path)) {
            return "";
        }
        return getUrl(map_fx_path);
    }

    // Url END
}
