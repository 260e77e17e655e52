/*
 * Tests of the splash screen. A fresh start shows the privacy dialog, and agreeing saves the flag,
 * runs the app's initialisation and starts a countdown that routes to login. A start after home()
 * has logged in skips the dialog and goes to home. The dialog and the next started intent are read
 * through AppRun helpers.
 */
package com.mellano.app.ui.activity;

import static com.mellano.app.AppRun.dialog;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.mellano.app.AppRun;
import com.mellano.app.AppTest;
import com.mellano.app.Screen;
import com.mellano.insurance.R;
import com.peldavio.app.basics.ui.webview.WebViewActivity;
import com.peldavio.app.basics.utils.crash.CrashManager;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;

import org.junit.Test;

import java.time.Duration;

/** Privacy consent and splash routing. */
public class WelcomeActivityTest extends AppTest {

    @Test
    public void agreeingInitialisesTheAppAndTheCountdownOpensLogIn() {
        // what a fresh process starts with
        AMapLocationClient.updatePrivacyAgree(AppRun.app(), false);
        // Clears the handler so the later instanceof check can only pass if the initialisation
        // installed CrashManager.
        Thread.setDefaultUncaughtExceptionHandler(null);

        WelcomeActivity welcome = welcome(null);
        String screen = Screen.of(welcome);
        assertTrue(screen, screen.contains("请您在使用前点击阅读《用户协议》与"));
        // The skip control stays hidden until the agreement is accepted.
        assertEquals(View.GONE, welcome.findViewById(R.id.ll_goto).getVisibility());

        // the agreement's link opens the document from the backend in the web view
        TextView text = dialog().findViewById(com.dialog.widget.R.id.tvContent1);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.apiUrl() + "hzzhbx/file/app/operatefile/protocol.html", web.getStringExtra("url"));

        // The positive button accepts the agreement.
        tapDialog(true);
        assertTrue(SharedPreferencesManager.getBooleanValue(welcome, "KEY_IS_AGREE_PRIVACY_AGREEMENT"));
        assertTrue(AMapLocationClient.isPrivacyAgreed());
        // the full initialisation ran to its end (the crash handler is set last)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashManager);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ll_goto).getVisibility());
        // The countdown starts at 3 seconds, and trim removes padding around the text.
        assertEquals("3s", ((TextView) welcome.findViewById(R.id.tv_time)).getText().toString().trim());

        // Advances the main looper's clock by the full 3 seconds so the countdown runs out and
        // routes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        launchNext(LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aLoggedInUserIsTakenStraightHome() {
        home();
        // the next start: no agreement asked again, skipping goes to home
        WelcomeActivity welcome = welcome(null);
        // The agreement flag saved during home() suppresses the dialog.
        assertNull(dialog());
        welcome.findViewById(R.id.ll_goto).performClick();
        launchNext(IndexActivity.class);
    }
}
