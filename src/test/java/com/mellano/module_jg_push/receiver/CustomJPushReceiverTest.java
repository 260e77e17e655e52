/*
 * Simulates a tap on a push notification by broadcasting the notification-opened action to the
 * app's own package. The broadcast carries a title, an alert text and an extras JSON whose msg
 * field holds the routing payload. The app is then expected to start WelcomeActivity; the test
 * launches it and passes through to IndexActivity, after which the screen for the payload's
 * module_type and type opens. Each test calls home() from AppTest first.
 */
package com.mellano.module_jg_push.receiver;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.launch;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mellano.app.AppTest;
import com.mellano.app.Screen;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.app.ui.activity.WelcomeActivity;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_survey_task.main.SurveyMainActivity;

import org.junit.Test;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Opening a notification starts the app and routes the message. */
public class CustomJPushReceiverTest extends AppTest {

    /** The push service delivers a tap on a notification. */
    private static void open(String title, String content, String msg) {
        // The payload is itself a JSON string nested as the value of msg, so the extras carry JSON
        // inside a JSON string.
        com.google.gson.JsonObject extras = new com.google.gson.JsonObject();
        extras.addProperty("msg", msg);
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, content)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()));
        // Idling the main looper delivers the broadcast to the receiver before the test looks for
        // the started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app comes up from the launcher with the payload and goes on to home. */
    private static IndexActivity openedApp() {
        Intent start = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName());
        WelcomeActivity welcome = launch(WelcomeActivity.class, start);
        welcome.findViewById(com.mellano.insurance.R.id.ll_goto).performClick();
        IndexActivity home = launchNext(IndexActivity.class);
        // Runs the main looper's posted and delayed tasks for up to one second, so work the home
        // screen schedules on arrival can start the routed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    @Test
    public void aMessageOpensItsDetails() {
        home();
        open("系统通知", "明日有台风登陆，请做好防范", "{\"rid\":\"9\",\"module_type\":\"02\",\"type\":\"0201\"}");
        openedApp();
        CommonContainFragActivity details = launchNext(CommonContainFragActivity.class);
        String screen = Screen.of(details);
        assertTrue(screen, screen.contains("消息详情") && screen.contains("明日有台风登陆，请做好防范"));
    }

    @Test
    public void aFinishedReportOpensTheSurveyTasks() {
        home();
        open("报损完成", "报损已完成，请及时查勘", "{\"rid\":\"3\",\"module_type\":\"01\",\"type\":\"0101\"}");
        openedApp();
        Intent[] next = new Intent[1];
        // The survey screen is started only after more looper work, so the next started intent is
        // polled. It is kept in a one-element array because the lambda cannot assign a local
        // variable.
        waitFor("the survey tasks", () -> (next[0] = nextStarted()) != null);
        assertEquals(SurveyMainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
