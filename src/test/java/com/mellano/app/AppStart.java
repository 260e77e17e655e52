package com.mellano.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/**
 * The start command (mvn -B -q test -Dtest=AppStart): starts the backend stand-in, points the app
 * at it through the setting, lets Robolectric boot the application the manifest names
 * (InsuranceApplication), launches the manifest's launcher activity (WelcomeActivity) and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.startBackend();
        System.out.println("backend stand-in: " + backend.systemUrl() + " , " + backend.apiUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("application: " + AppRun.app().getClass().getName());
        Intent launcher = AppRun.app().getPackageManager().getLaunchIntentForPackage(AppRun.app().getPackageName());
        assertNotNull("the manifest names no launcher activity", launcher);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = AppRun.launch(type, launcher);
        System.out.println(Screen.of(activity));
    }
}
