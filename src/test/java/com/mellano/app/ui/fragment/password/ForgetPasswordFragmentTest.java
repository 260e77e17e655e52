/*
 * Walks the forgot-password flow from the log-in screen against the backend. The phone is typed
 * and a code is requested, and the test waits for the dialog saying it was sent. It reads the code
 * from the backend's smsCodes record and checks that the resend countdown has begun. It then types
 * the code and a new password twice and expects the log-in screen to start with a tips extra and
 * the new hash to be stored.
 */
package com.mellano.app.ui.fragment.password;

import static com.mellano.app.AppRun.dialog;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.type;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mellano.app.AppTest;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.insurance.R;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;

import org.junit.Test;

/** Forgot password (log-in -> 忘记密码？). */
public class ForgetPasswordFragmentTest extends AppTest {

    @Test
    public void aTextedCodeResetsThePassword() throws Exception {
        LoginActivity login = throughWelcome(null, LoginActivity.class);
        click(login, R.id.forget);
        CommonContainFragActivity screen = launchNext(CommonContainFragActivity.class);
        type(screen.findViewById(R.id.phone), PHONE);
        tap(screen.getWindow().getDecorView(), "获取验证码");
        // Both conditions are needed: a dialog object alone does not prove the send succeeded, so
        // its text must also appear on screen.
        waitFor("the code to be sent", () -> dialog() != null && screen(screen).contains("验证码已发送"));
        tapDialog(true);
        // the code the user receives by SMS
        String code = backend.store.find("smsCodes", "phone", PHONE).get("code").getAsString();
        // the code is valid for 5 minutes: the resend counts down from 300 seconds
        assertTrue(screen(screen), screen(screen).matches("(?s).*\\D(29\\d|300)秒后重试.*"));

        type(screen.findViewById(R.id.code), code);
        type(screen.findViewById(R.id.new_pwd), "Road@2024");
        type(screen.findViewById(R.id.sure_pwd), "Road@2024");
        tap(screen.getWindow().getDecorView(), "重置密码");
        Intent[] next = new Intent[1];
        // The intent is passed out through the array because the lambda cannot assign to a local.
        waitFor("the log-in screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("密码重置成功，请用新密码重新登录", next[0].getStringExtra("tips"));
        assertEquals(md5("Road@2024"), user(PHONE).get("password").getAsString());
    }
}
