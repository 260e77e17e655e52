/*
 * Static methods that each return one endpoint URL by passing a fixed relative path to ApiService;
 * nothing is cached or stored, so every call delegates again. Account, registration,
 * verification-code, password and menu-tree paths go through getBaseUrl, while version check, APK
 * download, system configuration, the count queries and weather go through getUrl, so moving a
 * path between the two changes which ApiService builder resolves it.
 */
package com.mellano.app.model;

import com.mellano.module_common.ApiService;

public class AppApi {

    public static String authAdminLogin() {
        return ApiService.getBaseUrl("auth/pc/login");
    }

    public static String register() {
        return ApiService.getBaseUrl("sys/user/register/insert");
    }

    public static String getRegisterUnit() {
        return ApiService.getBaseUrl("org/register/query");
    }

    public static String getPersonalInfo() {
        return ApiService.getBaseUrl("user/getDetailsByPhone");
    }

    public static String updatePersonalInfo() {
        return ApiService.getBaseUrl("user/modify");
    }

    /**
     * getCode and sendCode resolve to different paths under the auth and userVerifyCode prefixes,
     * so they are not interchangeable.
     */
    public static String getCode() {
        return ApiService.getBaseUrl("auth/getCode");
    }

    public static String sendCode() {
        return ApiService.getBaseUrl("userVerifyCode/sendCode");
    }

    /**
     * changePassword targets the phone-based update path and resetPassword the per-user reset
     * path; both use getBaseUrl.
     */
    public static String changePassword() {
        return ApiService.getBaseUrl("user/updatepassword-by-phone");
    }

    public static String resetPassword() {
        return ApiService.getBaseUrl("user/resetPasswordByUser");
    }

    /**
     * checkUpdate and getApk switch to getUrl; the two menu-tree methods after them go back to
     * getBaseUrl.
     */
    public static String checkUpdate() {
        return ApiService.getUrl("appInfo/checkVersion");
    }

    public static String getApk() {
        return ApiService.getUrl("appInfo/getApk");
    }

    public static String getConfigIcon() {
        return ApiService.getBaseUrl("menuApp/menuAppTree/user/menu/byPhoneOrPlatformId");
    }

    public static String getConfigIconButtonLevel() {
        return ApiService.getBaseUrl("menuApp/menuAppTree/user/button");
    }

    public static String getSystemConfig() {
        return ApiService.getUrl("sysConfiguration/queryValue");
    }

    public static String getConfigWaterLogo() {
        return ApiService.getUrl("sysConfiguration/queryLogoPath");
    }

    public static String getCaseDealWithTime() {
        return ApiService.getUrl("appScreenController/getAppPayTimeEffectVo");
    }

    /**
     * 获取报损地点统计数量
     */
    public static String getReportDamage() {
        // Like the task count methods below, only the path is returned here; no query string is
        // appended.
        return ApiService.getUrl("ins/loss/report/location/stat/num");
    }

    /**
     * 查勘任务（数量）
     */
    public static String getSurveyTask() {
        return ApiService.getUrl("investigation/countLossSuveryInfoByStatus");
    }
    /**
     * 核保任务（数量）
     */
    public static String getVerificationTask() {
        return ApiService.getUrl("insVerification/countInsVerificationCountVo");
    }
    /**
     * 定损任务（数量）
     */
    public static String getAssessmentTask() {
        return ApiService.getUrl("caseLossDecide/getAppLossDecideCountVo");
    }
    /**
     * 复勘任务（数量）
     */
    public static String geReProspectingTask() {
        return ApiService.getUrl("resurvey/getAppResurveyCountVo");
    }
    /**
     * 视频采集（数量）
     */
    public static String geCollectVideoTask() {
        return ApiService.getUrl("videoCapture/getAppVideoCountVo");
    }
  
    /**
     * 实时天气
     */
    public static String geRealTimeWeather() {
        // The weather path, like every path here, has no leading slash, so joining it to a base is
        // left to ApiService.getUrl.
        return ApiService.getUrl("HeFengWeatherController/real/region");
    }

}
