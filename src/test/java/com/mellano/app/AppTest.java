package com.mellano.app;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.dialog;
import static com.mellano.app.AppRun.launch;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.type;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dialog.widget.R;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.app.ui.activity.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/**
 * Base of the app's tests: a backend stand-in per test class that the app is pointed at before it
 * boots, and the user's way in: the launcher's WelcomeActivity, the privacy dialog, the log-in
 * screen and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** A user of the stand-in's seed data (password 123456). */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The app drops a toast that follows the last one (of any test before) within 500 ms. */
    @Before
    public void letTheLastToastGo() throws InterruptedException {
        Thread.sleep(500);
    }

    /** Starts the app from the launcher, with an optional push payload. */
    protected static WelcomeActivity welcome(String json) {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(intent);
        if (json != null) {
            intent.putExtra("json", json);
        }
        return launch(WelcomeActivity.class, intent);
    }

    /** Taps the sure (or cancel) button of the dialog on top. */
    protected static void tapDialog(boolean sure) {
        Dialog dialog = dialog();
        assertNotNull("no dialog is showing", dialog);
        View button = dialog.findViewById(sure ? R.id.tvSure : R.id.tvCancel);
        assertNotNull(button);
        button.performClick();
        AppRun.idle();
    }

    /** Taps what shows this text in the dialog on top. */
    protected static void tapDialog(String text) {
        Dialog dialog = dialog();
        assertNotNull("no dialog is showing", dialog);
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Launcher -> privacy agreement (when asked) -> skip -> the screen the splash routes to. */
    protected static <T extends Activity> T throughWelcome(String json, Class<T> next) {
        WelcomeActivity welcome = welcome(json);
        if (dialog() != null) {
            tapDialog(true);
        }
        welcome.findViewById(com.mellano.insurance.R.id.ll_goto).performClick();
        return launchNext(next);
    }

    /** Fills in and submits the log-in screen with the agreement ticked. */
    protected static void logIn(LoginActivity login, String phone, String password) {
        type(login.findViewById(com.mellano.insurance.R.id.name_input), phone);
        type(login.findViewById(com.mellano.insurance.R.id.pwd_input), password);
        View agreement = login.findViewById(com.mellano.insurance.R.id.login_bottomLayout);
        if (!agreement.isSelected()) {
            agreement.performClick();
        }
        tap(login.getWindow().getDecorView(), "登录");
    }

    /** From the launcher through log-in to the home screen. */
    protected static IndexActivity home() {
        return home(PASSWORD);
    }

    protected static IndexActivity home(String password) {
        LoginActivity login = throughWelcome(null, LoginActivity.class);
        logIn(login, PHONE, password);
        return launchNext(IndexActivity.class);
    }

    /** Home, then the 我的 tab. */
    protected static IndexActivity mine() {
        return mine(PASSWORD);
    }

    protected static IndexActivity mine(String password) {
        IndexActivity home = home(password);
        tap(home.getWindow().getDecorView(), "我的");
        return home;
    }

    /** Taps the view with this id. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        AppRun.idle();
    }

    /** The MD5 hex the backend keeps passwords as. */
    protected static String md5(String text) throws Exception {
        byte[] hash = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new java.math.BigInteger(1, hash));
    }

    /** The seed user's record in the backend stand-in. */
    protected static com.google.gson.JsonObject user(String phone) {
        return backend.store.find("users", "phone", phone);
    }

    /** The data of the backend's answer to a call made with the logged-in user's token. */
    protected static com.google.gson.JsonElement answer(String method, String url, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", com.mellano.module_common.manager.UserManager.getToken());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), "UTF-8");
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data");
        }
    }

    /** What the activity and its dialogs show. */
    protected static String screen(Activity activity) {
        return com.mellano.app.Screen.of(activity);
    }
}
