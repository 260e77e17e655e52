/*
 * Tests of the login screen against the stub backend, using the AppTest helpers. home() goes
 * through welcome and login to the home screen. throughWelcome stops at the LoginActivity so a
 * test can type into it. Outcomes are read from UserManager's stored login, the last toast and the
 * next started activity.
 */
package com.mellano.app.ui.activity;

import static com.mellano.app.AppRun.idle;
import static com.mellano.app.AppRun.lastToast;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.type;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mellano.app.AppRun;
import com.mellano.app.AppTest;
import com.mellano.insurance.R;
import com.mellano.module_common.manager.UserManager;

import org.junit.Test;

/** Log in. */
public class LoginActivityTest extends AppTest {

    @Test
    public void loggingInOpensHomeAsTheUser() {
        home();
        assertTrue(UserManager.isLogin(AppRun.app()));
        assertEquals("陈志强", UserManager.getUserName());
        assertFalse(UserManager.getToken().isEmpty());
    }

    @Test
    public void theAgreementMustBeTicked() {
        LoginActivity login = throughWelcome(null, LoginActivity.class);
        type(login.findViewById(R.id.name_input), PHONE);
        type(login.findViewById(R.id.pwd_input), PASSWORD);
        AppRun.tap(login.getWindow().getDecorView(), "登录");
        assertEquals("请先阅读并勾选协议", lastToast());
        // Drains the main looper before checking that nothing was started, so a navigation posted
        // after the tap would have been caught.
        idle();
        assertNull(nextStarted());
        assertFalse(UserManager.isLogin(login));
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswer() {
        LoginActivity login = throughWelcome(null, LoginActivity.class);
        logIn(login, PHONE, "654321");
        // The toast carries the backend's own message and comes after an asynchronous request, so
        // it is waited for rather than asserted at once.
        waitFor("the answer", () -> "账号或密码错误".equals(lastToast()));
        assertNull(nextStarted());
        assertFalse(UserManager.isLogin(login));
    }
}
