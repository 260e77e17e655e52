package com.mellano.module_common;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.mellano.app.AppRun;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.encryption.MD5Util;

import java.util.HashMap;
import java.util.Map;

import stub.backend.Backend;

/**
 * Joins module_common's tests to the backend stand-in the way the app does at start and log-in:
 * ApiService's two bases, HttpManager, then UserManager with the user the server returns.
 */
public final class TestLogin {

    private TestLogin() {
    }

    /** Points ApiService at the stand-in, sets up the network layer and logs in as phone (password 123456). */
    public static UserInfo connect(Backend backend, String phone) throws Exception {
        Application app = AppRun.app();
        ApiService.init("test", backend.systemUrl(), backend.apiUrl());
        OkHttpEntity entity = new OkHttpEntity();
        entity.userAgent = "Andriod_" + System.currentTimeMillis();
        HttpManager.getInstance().initOkHttp(app, entity, new IInterceptorCallback() {
            @Override
            public void onLoginTimeOut(String msg) {
            }

            @Override
            public void onAccountCancel(String msg) {
            }
        });
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", new MD5Util().createMD5("123456"));
        UserInfo[] user = new UserInfo[1];
        HttpManager.getInstance().post(new OkHttpClientConfig.Builder()
                .setUrl(ApiService.getBaseUrl("auth/pc/login")).setParams(form).build(), new NetworkCallback<UserInfo>() {
            @Override
            protected void onRespondSuccess(UserInfo data, String json) {
                user[0] = data;
            }
        });
        AppRun.waitFor("log-in", () -> user[0] != null);
        UserManager.setUserInfo(app, user[0]);
        assertNotNull(UserManager.getToken());
        return user[0];
    }
}
