/*
 * Wraps each backend call the app uses (login, registration, profile, passwords, update check,
 * home-page menu icons, system config, statistics counts and weather) as an asynchronous method.
 * Each method builds an OkHttpClientConfig from an AppApi URL plus form params, query params or a
 * JSON body, sends it through the shared HttpManager instance, and relays the outcome to the
 * caller's INetworkCallback. Every method returns without sending anything when the callback is
 * null. On success the parsed data goes to the caller with an empty message, except in register,
 * which passes the server's message. On failure the error message goes with a per-method fallback
 * value: null, false, an empty string or a new empty entity. Passwords are MD5-hashed through the
 * shared md5Util before sending, and the user's phone, platform id and area id are read from
 * UserManager, where login stores the returned UserInfo.
 */
package com.mellano.app.model;

import android.content.Context;

import com.mellano.app.comparator.IndexIconComparator;
import com.mellano.app.entity.AppInfo;
import com.mellano.app.entity.IndexStatistical;
import com.mellano.app.entity.PasswordCode;
import com.mellano.app.entity.PersonalInfo;
import com.mellano.app.entity.Register;
import com.mellano.app.entity.RegisterUnit;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.entity.Weather;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.encryption.MD5Util;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公用的方法，单项的model
 */
public class AppModel {

    /**
     * Tag used only by the debug log written after a successful login.
     */
    private final String TAG = "AppModel";
    /**
     * One hasher shared by login, changePassword and resetPassword, created once in the
     * constructor.
     */
    private final MD5Util md5Util;

    public AppModel() {
        this.md5Util = new MD5Util();
    }

    /**
     * 登录
     */
    public void login(Context context, String phone, String password, INetworkCallback<UserInfo> callback) {

        // The context is required because a successful login persists the user through
        // UserManager. With either argument null, no request is sent and the callback is never
        // invoked.
        if (context == null || callback == null) {
            return;
        }

        String md5;
        // If hashing throws, md5 becomes "" and the request is still sent with an empty password
        // value, so the outcome comes from the server rather than a local error.
        try {
            md5 = md5Util.createMD5(password);
        } catch (Exception e) {
            LoggerUtils.printException(e);
            md5 = "";
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", md5);

        // Phone and hashed password go through setParams, unlike the other methods here, which use
        // query params or a JSON body.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.authAdminLogin()).setParams(map).build();

        HttpManager.getInstance().post(config, new NetworkCallback<UserInfo>() {
            @Override
            protected void onRespondSuccess(UserInfo data, String json) {
                // The user is stored before the caller is notified, so code inside the callback
                // can already read the new session from UserManager.
                UserManager.setUserInfo(context, data);
                callback.onComplete(data, "");
                // Logs the whole UserInfo as JSON at debug level, after the caller has been
                // notified.
                LoggerUtils.logD(TAG, "登录：data:" + JsonAnalyzeUtils.fromObject2Json(data));
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * 注册
     */
    public void register(Register register, INetworkCallback<Boolean> callback) {

        // A null Register or callback skips the request entirely.
        if (register == null || callback == null) {
            return;
        }

        // The whole Register object is serialized as the JSON request body.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.register())
                .setJson(JsonAnalyzeUtils.fromObject2Json(register))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            // This override receives the server message and forwards it with true; the other
            // success handlers pass "" instead. The response data itself is ignored.
            @Override
            protected void onRespondSuccess(Object data, String json, String message) {
                callback.onComplete(true, message);
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(false, msg);
            }
        });

    }

    /**
     * 注册用户中 -> 获取单位列表
     */
    public void getRegisterUnit(String areaId, INetworkCallback<List<RegisterUnit>> callback) {

        // An empty areaId also skips the request, so the caller hears nothing back in that case.
        if (StringUtils.isEmpty(areaId) || callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("areaId", areaId);
        // The platform id comes from UserManager, not from the caller.
        map.put("platformId", UserManager.getPlatformId());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getRegisterUnit())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<RegisterUnit>>() {
            @Override
            protected void onRespondSuccess(List<RegisterUnit> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * 获取用户信息
     */
    public void getPersonalInfo(INetworkCallback<PersonalInfo> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The phone of the stored user is sent as a query parameter; it is not checked for
        // emptiness here.
        map.put("phone", UserManager.getPhone());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getPersonalInfo())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PersonalInfo>() {
            @Override
            protected void onRespondSuccess(PersonalInfo data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * 更新用户信息
     */
    public void updatePersonalInfo(String name, String email, INetworkCallback<Boolean> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The phone is sent twice, once in the query string and once inside the JSON body built
        // below.
        map.put("phone", UserManager.getPhone());

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("phone", UserManager.getPhone());
        jsonParams.put("userName", name);
        jsonParams.put("emailAddress", email);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.updatePersonalInfo())
                .setQueryParams(map)
                .setJson(OkHttpUtils.hashMap2Json(jsonParams))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                // Any success maps to true; the response data is not inspected.
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(false, msg);
            }
        });

    }

    /**
     * 获取验证码（发送验证码）
     */
    public void sendCode(String phone, INetworkCallback<PasswordCode> callback) {

        // Only the callback is checked, so a null or empty phone is still sent.
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.sendCode()).setQueryParams(map).build();
        HttpManager.getInstance().get(config, new NetworkCallback<PasswordCode>() {
            @Override
            protected void onRespondSuccess(PasswordCode data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPwd, String newPwd, String surePwd, INetworkCallback<Boolean> callback) {

        if (callback == null) {
            return;
        }

        String oldPwdMd5 = "";
        String newPwdMd5 = "";
        String surePwdMd5 = "";
        // The three passwords are hashed in order inside one try. If, for example, hashing newPwd
        // throws, oldPwdMd5 keeps its hash while newPwdMd5 and surePwdMd5 stay "", and the request
        // is still sent.
        try {
            oldPwdMd5 = md5Util.createMD5(oldPwd);
            newPwdMd5 = md5Util.createMD5(newPwd);
            surePwdMd5 = md5Util.createMD5(surePwd);
        } catch (Exception e) {
            LoggerUtils.printException(e);
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", UserManager.getPhone());

        // This method does not compare newPwd with surePwd; both hashes are sent, as newPassword
        // and rePassword.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("phone", UserManager.getPhone());
        jsonParams.put("platformId", UserManager.getPlatformId());
        jsonParams.put("oldPassword", oldPwdMd5);
        jsonParams.put("newPassword", newPwdMd5);
        jsonParams.put("rePassword", surePwdMd5);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.changePassword())
                .setQueryParams(map)
                .setJson(OkHttpUtils.hashMap2Json(jsonParams))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(false, msg);
            }
        });

    }

    /**
     * 重置密码
     */
    public void resetPassword(String phone, String code, String newPwd, String surePwd, INetworkCallback<Boolean> callback) {

        if (callback == null) {
            return;
        }

        // Same hashing pattern as changePassword, but there is no old password, and the
        // verification code is sent unhashed.
        String newPwdMd5 = "";
        String surePwdMd5 = "";
        try {
            newPwdMd5 = md5Util.createMD5(newPwd);
            surePwdMd5 = md5Util.createMD5(surePwd);
        } catch (Exception e) {
            LoggerUtils.printException(e);
        }

        // Unlike changePassword, the phone comes from the argument rather than UserManager, both
        // in the query string and in the body.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("phone", phone);
        jsonParams.put("platformId", UserManager.getPlatformId());
        jsonParams.put("code", code);
        jsonParams.put("newPassword", newPwdMd5);
        jsonParams.put("rePassword", surePwdMd5);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.resetPassword())
                .setQueryParams(map)
                .setJson(OkHttpUtils.hashMap2Json(jsonParams))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(false, msg);
            }
        });

    }

    /**
     * 检测更新
     */
    public void checkUpdate(INetworkCallback<AppInfo> callback) {

        if (callback == null) {
            return;
        }

        // No params or body are set; the POST carries only the URL.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.checkUpdate()).build();
        HttpManager.getInstance().post(config, new NetworkCallback<AppInfo>() {
            @Override
            protected void onRespondSuccess(AppInfo data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * 初始化首页
     */
    public void getConfigIcon(String phone, String platformId, INetworkCallback<List<IndexConfigIcon>> callback) {

        // The guard tests both ids through StringUtils.isEmpty together with the callback check,
        // and skips the request when it returns true.
        if (StringUtils.isEmpty(phone, platformId) || callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        //0 查询非全部按钮， 1 查询全部按钮
        map.put("allFlag", "0");
        map.put("phone", phone);
        map.put("platformId", platformId);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getConfigIcon()).setQueryParams(map).build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<IndexConfigIcon>>() {
            @Override
            protected void onRespondSuccess(List<IndexConfigIcon> data, String json) {
                // The list is sorted in place with IndexIconComparator only when it has values, so
                // a null or empty result is passed on unchanged. The caller gets the same list
                // object, already sorted.
                if (CollectionUtils.listHasValue(data)) {
                    Collections.sort(data, new IndexIconComparator());
                }
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * 根据点击的工作组获取二级菜单
     */
    public void getConfigIconButtonLevel(IndexConfigIcon icon, INetworkCallback<List<IndexConfigIcon>> callback) {

        if (icon == null || callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The clicked icon's id is sent as parMenuId, and allFlag is "1" here, whereas
        // getConfigIcon sends "0".
        map.put("parMenuId", icon.getId());
        //0 查询非全部按钮， 1 查询全部按钮
        map.put("allFlag", "1");

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getConfigIconButtonLevel()).setQueryParams(map).build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<IndexConfigIcon>>() {
            @Override
            protected void onRespondSuccess(List<IndexConfigIcon> data, String json) {
                // Unlike getConfigIcon, the second-level list is passed through without sorting.
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * 系统参数
     */
    public void getSystemConfig(String keyCode, INetworkCallback<String> callback) {

        if (StringUtils.isEmpty(keyCode) || callback == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The region code is UserManager.getAreaId(6), sent in a JSON body together with the
        // requested key.
        map.put("regionCode", UserManager.getAreaId(6));
        map.put("keyCode", keyCode);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getSystemConfig())
                .setJson(OkHttpUtils.hashMap2Json(map))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<String>() {
            @Override
            protected void onRespondSuccess(String data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                // Failure yields an empty string rather than null, so only msg tells the caller
                // that the call failed.
                callback.onComplete("", msg);
            }
        });

    }

    /**
     * 获取客户水印logo配置
     */
    public void getConfigWaterLogo(INetworkCallback<String> callback) {

        if (callback == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", UserManager.getAreaId(6));
        // Same request shape as getSystemConfig, with the key fixed to "logo" and a different URL.
        map.put("keyCode", "logo");

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getConfigWaterLogo())
                .setJson(OkHttpUtils.hashMap2Json(map))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<String>() {
            @Override
            protected void onRespondSuccess(String data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete("", msg);
            }
        });

    }

    /**
     * 代办统计（审核与预审待处理数量统计）
     */
    public void getCaseDealWithTimeData(INetworkCallback<IndexStatistical> callback) {

        if (callback == null) {
            return;
        }

        // GET with no parameters; the server response alone defines the counts.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getCaseDealWithTime()).build();
        HttpManager.getInstance().get(config, new NetworkCallback<IndexStatistical>() {
            @Override
            protected void onRespondSuccess(IndexStatistical data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                // Failure returns a new empty IndexStatistical instead of null, and every
                // statistics method below does the same.
                callback.onComplete(new IndexStatistical(), msg);
            }
        });

    }

    /**
     * 统计-海域损坏各类型数
     */
    public void getReportDamage(INetworkCallback<IndexStatistical> callback) {

        if (callback == null) {
            return;
        }

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getReportDamage()).build();
        // POST with no params or body, unlike the GET used by getCaseDealWithTimeData.
        HttpManager.getInstance().post(config, new NetworkCallback<IndexStatistical>() {
            @Override
            protected void onRespondSuccess(IndexStatistical data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new IndexStatistical(), msg);
            }
        });

    }

    /**
     * 勘界外业任务（预审中勘界）
     */
    public void getSurveyTask(INetworkCallback<IndexStatistical> callback) {

        if (callback == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The JSON body is the fixed single entry "test" with value "11"; no caller data is sent.
        map.put("test", "11");

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getSurveyTask())
                .setJson(OkHttpUtils.hashMap2Json(map))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<IndexStatistical>() {
            @Override
            protected void onRespondSuccess(IndexStatistical data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new IndexStatistical(), msg);
            }
        });

    }

    /**
     * 确权外业任务(预审中外业)
     */
    public void getVerificationTask(INetworkCallback<IndexStatistical> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // search is sent as an empty query value.
        map.put("search", "");

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getVerificationTask()).setQueryParams(map).build();
        HttpManager.getInstance().get(config, new NetworkCallback<IndexStatistical>() {
            @Override
            protected void onRespondSuccess(IndexStatistical data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new IndexStatistical(), msg);
            }
        });

    }

    /**
     * 定级外业任务（预审中外业）
     */
    public void getAssessmentTask(INetworkCallback<IndexStatistical> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Same query as getVerificationTask, sent to a different URL.
        map.put("search", "");

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.getAssessmentTask()).setQueryParams(map).build();
        HttpManager.getInstance().get(config, new NetworkCallback<IndexStatistical>() {
            @Override
            protected void onRespondSuccess(IndexStatistical data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new IndexStatistical(), msg);
            }
        });

    }

    /**
     * 巡检外业任务（预审中外业）
     */
    public void getReProspectingTask(INetworkCallback<IndexStatistical> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("search", "");
        // Adds regionCode from the no-argument UserManager.getAreaId(), unlike the getAreaId(6)
        // used by the config and weather calls.
        map.put("regionCode", UserManager.getAreaId());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.geReProspectingTask()).setQueryParams(map).build();
        HttpManager.getInstance().get(config, new NetworkCallback<IndexStatistical>() {
            @Override
            protected void onRespondSuccess(IndexStatistical data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new IndexStatistical(), msg);
            }
        });

    }

    /**
     * 涉海影像采集（预审中外业）
     */
    public void getCollectVideoTask(INetworkCallback<IndexStatistical> callback) {

        if (callback == null) {
            return;
        }

        // GET with no parameters.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.geCollectVideoTask()).build();
        HttpManager.getInstance().get(config, new NetworkCallback<IndexStatistical>() {
            @Override
            protected void onRespondSuccess(IndexStatistical data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new IndexStatistical(), msg);
            }
        });

    }

    /**
     * 获取实时天气
     */
    public void getRealTimeWeather(INetworkCallback<Weather> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Uses the same UserManager.getAreaId(6) region code as getSystemConfig and
        // getConfigWaterLogo.
        map.put("regionCode", UserManager.getAreaId(6));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(AppApi.geRealTimeWeather()).setQueryParams(map).build();
        HttpManager.getInstance().get(config, new NetworkCallback<Weather>() {
            @Override
            protected void onRespondSuccess(Weather data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                // Failure passes a new empty Weather rather than null, together with the error
                // message.
                callback.onComplete(new Weather(), msg);
            }
        });

    }

}
