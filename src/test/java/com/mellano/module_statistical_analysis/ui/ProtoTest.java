package com.mellano.module_statistical_analysis.ui;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.garbelix.network.api.IInterceptorCallback;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h760dp")
public class ProtoTest {
    static class AppRun {
        static android.app.Application app() { return org.robolectric.RuntimeEnvironment.getApplication(); }
        static void idle() { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); }
        static void waitFor(String w, java.util.function.BooleanSupplier c) throws Exception { long e = System.currentTimeMillis()+15000; while (true) { idle(); if (c.getAsBoolean()) return; if (System.currentTimeMillis()>e) throw new AssertionError(w); Thread.sleep(10);} }
        static View withText(View root, String text) {
            if (root.getVisibility() != View.VISIBLE) return null;
            if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText()).trim())) return root;
            if (root instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) root; for (int i = 0; i < g.getChildCount(); i++) { View f = withText(g.getChildAt(i), text); if (f != null) return f; } }
            return null; }
        static void tap(View root, String text) { View v = withText(root, text); if (v == null) throw new AssertionError("no "+text); while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); v.performClick(); idle(); }
    }
    static class Screen {
        static String of(android.app.Activity a) { StringBuilder o = new StringBuilder(); t(a.getWindow().getDecorView(), o, 0); return o.toString(); }
        static void t(View v, StringBuilder o, int d) { if (v.getVisibility() != View.VISIBLE) return;
            String id = ""; try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
            if (v instanceof android.widget.TextView) { String x = String.valueOf(((android.widget.TextView) v).getText()).trim(); if (!x.isEmpty()) o.append("  ".repeat(d)).append(id).append(": ").append(x).append('\n'); }
            else if (!id.isEmpty()) o.append("  ".repeat(d)).append("[").append(id).append(" ").append(v.getClass().getSimpleName()).append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append("]\n");
            if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) t(g.getChildAt(i), o, d+1); } }
    }
    static Backend backend;
    @BeforeClass public static void start() throws Exception { backend = Backend.start(0); }
    @AfterClass public static void stop() { backend.stop(); }

    @Test public void proto() throws Exception {
        ApiService.init("prod", backend.systemUrl(), backend.apiUrl());
        HttpManager.getInstance().initOkHttp(AppRun.app(), new OkHttpEntity(), new IInterceptorCallback() {
            public void onLoginTimeOut(String m) {} public void onAccountCancel(String m) {} });
        Map<String,String> p = new HashMap<>(); p.put("phone","13800138000"); p.put("password","e10adc3949ba59abbe56e057f20f883e");
        UserInfo[] u = new UserInfo[1];
        HttpManager.getInstance().post(new OkHttpClientConfig.Builder().setUrl(ApiService.getBaseUrl("auth/pc/login")).setParams(p).build(), new NetworkCallback<UserInfo>() {
            protected void onRespondSuccess(UserInfo d, String j) { u[0] = d; }
            public void onFailed(String f) { System.out.println("login failed " + f); }
        });
        AppRun.waitFor("login", () -> u[0] != null);
        UserManager.setUserInfo(AppRun.app(), u[0]);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatisticalFragment f = new StatisticalFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        AppRun.idle();
        Thread.sleep(1500); AppRun.idle(); Thread.sleep(500); AppRun.idle();
        System.out.println(Screen.of(a));
        AppRun.tap(a.getWindow().getDecorView(), "案件进展情况");
        Thread.sleep(1500); AppRun.idle(); Thread.sleep(500); AppRun.idle();
        System.out.println("=====CASE\n" + Screen.of(a));
        AppRun.tap(a.getWindow().getDecorView(), "PDAA20244401000000030101");
        android.content.Intent it = org.robolectric.Shadows.shadowOf(AppRun.app()).getNextStartedActivity();
        System.out.println("started " + it);
        android.app.Activity d = Robolectric.buildActivity((Class<android.app.Activity>) Class.forName(it.getComponent().getClassName()), it).setup().get();
        Thread.sleep(1500); AppRun.idle(); Thread.sleep(500); AppRun.idle();
        System.out.println("=====DETAIL\n" + Screen.of(d));
        
    }
}
