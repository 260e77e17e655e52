/*
 * Logs in through HttpManager against a local Backend that is started before each test and stopped
 * after it. setUp initialises the shared HttpManager with a user agent, interceptor callbacks that
 * do nothing, and empty global headers and params. Each test posts a phone and an MD5-hashed
 * password as a form and polls until the NetworkCallback reports success or failure. The
 * assertions then read the parsed user or the failure message.
 */
package com.garbelix.network.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.peldavio.app.basics.utils.encryption.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.Backend;

/**
 * Log-in through the app's own network layer (HttpManager, its interceptor and NetworkCallback)
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerBackendTest {

    /** The fields of the log-in answer this test reads. */
    static class User {
        /**
         * These fields are read by the assertions after a successful log-in.
         */
        String id;
        String userName;
        String phone;
        String token;
        String areaId;
    }

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        OkHttpEntity entity = new OkHttpEntity();
        entity.userAgent = "(Andriod_test)";
        HttpManager.getInstance().initOkHttp(RuntimeEnvironment.getApplication(), entity, new IInterceptorCallback() {
            @Override
            public void onLoginTimeOut(String msg) {
            }

            @Override
            public void onAccountCancel(String msg) {
            }
        });
        // Resetting both maps on the shared singleton stops global values set by another test
        // class from being sent here.
        HttpManager.getInstance().setGlobalHeaders(new HashMap<>());
        HttpManager.getInstance().setGlobalParams(new HashMap<>());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void logInReturnsTheUserWithAToken() throws Exception {
        // The answer arrives asynchronously, and waitFor polls these two references from the test
        // thread.
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        // the seed user's password is 123456; the log-in screen sends its MD5 hex
        HttpManager.getInstance().post(login("13800138000", new MD5Util().createMD5("123456")), new NetworkCallback<User>() {
            @Override
            protected void onRespondSuccess(User data, String json) {
                user.set(data);
            }

            @Override
            public void onFailed(String msg) {
                error.set(msg);
            }
        });
        // Either outcome ends the wait, so a failure shows up as a non-null error rather than a
        // timeout.
        waitFor(() -> user.get() != null || error.get() != null);

        assertNull(error.get());
        assertEquals("13800138000", user.get().phone);
        assertEquals("陈志强", user.get().userName);
        assertEquals("440100", user.get().areaId);
        // The test checks only that the token is non-empty, not its value.
        assertFalse(user.get().token.isEmpty());
    }

    @Test
    public void wrongPasswordGetsTheServersMessage() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<Object> data = new AtomicReference<>();
        HttpManager.getInstance().post(login("13800138000", new MD5Util().createMD5("654321")), new NetworkCallback<User>() {
            @Override
            protected void onRespondSuccess(User user, String json) {
                data.set(user);
            }

            @Override
            public void onFailed(String msg) {
                error.set(msg);
            }
        });
        waitFor(() -> error.get() != null || data.get() != null);

        // The backend's refusal message reaches onFailed unchanged.
        assertEquals("账号或密码错误", error.get());
    }

    /**
     * setUrl gets plain concatenation, so systemUrl() must end with a slash for "auth/pc/login" to
     * form a valid path.
     */
    private OkHttpClientConfig login(String phone, String passwordMd5) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", passwordMd5);
        return new OkHttpClientConfig.Builder().setUrl(backend.systemUrl() + "auth/pc/login").setParams(params).build();
    }

    /**
     * Polls for up to 15 seconds and idles the main looper on each pass so callbacks posted there
     * run. The 10 ms sleep leaves time for the network thread.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer from the backend stand-in");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
