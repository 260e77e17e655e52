/*
 * Tests two AppUtils helpers under Robolectric. getClassPack must yield the package of a nested
 * class rather than a name that still contains its outer classes. openAppAndJumpMainActivity must
 * start the launcher screen with the message under the json extra and with the new-task flag set.
 */
package com.peldavio.app.basics.utils.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    /**
     * Two levels of nesting, so getClassPack has to strip both Outer and Companion; a result
     * ending in .Outer would fail the assertion.
     */
    static class Outer {
        static class Companion {
        }
    }

    /** Fragments are found by name as getClassPack(X.Companion) + ".SimpleName". */
    @Test
    public void classPackOfANestedClassIsItsPackage() {
        assertEquals("com.peldavio.app.basics.utils.app", AppUtils.getClassPack(Outer.Companion.class));
    }

    /** A tapped push notification opens the launcher screen, which reads the message from "json". */
    @Test
    public void openAppStartsTheLauncherActivityWithTheJson() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.openAppAndJumpMainActivity(app, "{\"type\":\"0101\"}");

        // The application's shadow records the start request, so the intent can be inspected
        // without launching anything.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mellano.app.ui.activity.WelcomeActivity", started.getComponent().getClassName());
        assertEquals("{\"type\":\"0101\"}", started.getStringExtra("json"));
        // The start comes from an Application context rather than an activity, so the new-task bit
        // must be set; the mask test still allows other flags alongside it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
