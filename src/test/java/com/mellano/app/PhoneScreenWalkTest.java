/*
 * Drives one long test that walks into the app as a user would and runs checkControls over each
 * window before touching anything on it. touch first checks through assertOnScreen that the
 * control fits in the window. It then sends a down and up pair to the root view at the control's
 * centre, and counts the touch only if the nearest clickable ancestor reports a click.
 * checkControls walks the view tree and passes a scrolled flag down once it meets a scrolling
 * container, so controls inside lists need only a size. name labels views in every failure
 * message.
 */
package com.mellano.app;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.dialog;
import static com.mellano.app.AppRun.idle;
import static com.mellano.app.AppRun.launch;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.type;
import static com.mellano.app.AppRun.waitFor;
import static com.mellano.app.AppRun.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.app.ui.activity.WelcomeActivity;
import com.mellano.insurance.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the launcher: the privacy dialog,
 * the splash, log-in, the home tabs and each tile's first screen. A touch goes to the window at
 * the control's centre, as a finger's would; each control that a screen shows outside a scrolling
 * list has a size and lies on the screen.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest extends AppTest {

    /**
     * The home tiles, in the order they are tapped; the last label is awaited before the home
     * window is checked.
     */
    private static final String[] TILES = {"案件报损", "现场查勘", "案件定损", "灾后复勘", "风勘巡查", "视频采集",
            "完工核验", "风险预警", "库外路采集", "视频查询"};

    @Test
    public void everyControlOnTheWayInIsOnTheScreenAndTakesATouch() throws Exception {
        // Granted before the app starts, so the app's checks for these permissions pass along the
        // walk.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        WelcomeActivity welcome = welcome(null);
        // Looked up before the touch, since dialog() returns null once the dialog closes.
        View agree = dialog().findViewById(com.dialog.widget.R.id.tvSure);
        checkControls(dialog().getWindow().getDecorView());
        touch(agree);
        assertNull("the privacy dialog stays", dialog());

        touch(welcome.findViewById(R.id.ll_goto));
        LoginActivity login = launchNext(LoginActivity.class);
        checkControls(login.getWindow().getDecorView());
        type(login.findViewById(R.id.name_input), PHONE);
        type(login.findViewById(R.id.pwd_input), PASSWORD);
        // Touches the agreement's label, as a finger would; the next line checks that the layout
        // itself was toggled.
        touch(withText(login.findViewById(R.id.login_bottomLayout), "我已阅读并同意"));
        assertTrue(login.findViewById(R.id.login_bottomLayout).isSelected());
        touch(login.findViewById(R.id.login_loginTextView));
        IndexActivity home = launchNext(IndexActivity.class);
        View window = home.getWindow().getDecorView();
        // The tiles show some time after the home screen opens, so controls are checked only once
        // the last one is there.
        waitFor("the tiles", () -> withText(window, TILES[TILES.length - 1]) != null);
        checkControls(window);

        // tabs[i] is a view that the tab named tabNames[i] shows, so both arrays keep one order;
        // 首页 comes last so the tiles are on screen for the loop below.
        int[] tabs = {com.mellano.module_common.R.id.iv_locate, com.mellano.module_statistical_analysis.R.id.tab, R.id.mine_update, R.id.index_banner};
        String[] tabNames = {"地图", "统计", "我的", "首页"};
        View tabBar = home.findViewById(com.mellano.module_common.R.id.nav_bar);
        for (int i = 0; i < tabs.length; i++) {
            touch(withText(tabBar, tabNames[i]));
            int shown = tabs[i];
            waitFor("the " + tabNames[i] + " tab", () -> {
                View view = home.findViewById(shown);
                return view != null && view.isShown();
            });
            checkControls(window);
        }
        for (String tile : TILES) {
            SystemClock.sleep(1100); // a second tap within a second is dropped as a double tap
            touch(withText(window, tile));
            // Robolectric records a started activity without running it, so each tile's intent is
            // taken here and built by launch.
            Intent started = nextStarted();
            assertNotNull(tile + " opened nothing", started);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity module = launch(type, started);
            checkControls(module.getWindow().getDecorView());
            // Closes the module screen before the next tile is tapped on the home window.
            module.finish();
            idle();
        }
    }

    /** A finger's tap at the centre of the control: it must lie on the screen and take the touch. */
    private static void touch(View control) {
        assertNotNull(control);
        assertOnScreen(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre in window coordinates: a 200 x 80 control at 40,600 is touched at 140,640.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        boolean[] reached = {false};
        // A click sends TYPE_VIEW_CLICKED through the view's accessibility delegate, so the spy
        // tells whether the touch reached a click.
        View.AccessibilityDelegate spy = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                reached[0] |= eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
                super.sendAccessibilityEvent(host, eventType);
            }
        };
        // The spy goes on the nearest clickable ancestor, the view a tap at that point clicks.
        View clickable = control;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        // The view's own delegate is kept and put back after the touch.
        View.AccessibilityDelegate own = clickable.getAccessibilityDelegate();
        clickable.setAccessibilityDelegate(spy);
        long now = SystemClock.uptimeMillis();
        View root = control.getRootView();
        // Sent to the root rather than the control, so the window's hit testing decides who gets
        // the touch; a view lying over the control takes it and the assertion fails.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted on ACTION_UP, so the main thread runs before the spy is read.
        idle();
        clickable.setAccessibilityDelegate(own);
        assertTrue(name(control) + " did not get the touch at its centre", reached[0]);
    }

    /**
     * Each control (a view with a click listener, a text field) has a size and, outside scrolling
     * views, lies on the screen; pages and rows scrolled out of sight are left aside.
     */
    private static void checkControls(View view) {
        checkControls(view, false);
    }

    private static void checkControls(View view, boolean scrolled) {
        // Under a scrolling view, a view with no visible part is skipped with its children.
        if (view.getVisibility() != View.VISIBLE || scrolled && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Only views with a click listener and text fields count as controls; other views are
        // walked only for their children.
        if (view.hasOnClickListeners() || view instanceof EditText) {
            if (scrolled) {
                // Inside a scroll only a size is required, since a row may lie partly past the
                // edge.
                assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            } else {
                assertOnScreen(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Once true, scrolled stays true for all descendants.
                checkControls(group.getChildAt(i), scrolled || isScrolling(view));
            }
        }
    }

    private static boolean isScrolling(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                || view instanceof RecyclerView || view instanceof ViewPager || view instanceof ViewPager2;
    }

    private static void assertOnScreen(View control) {
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            fail(name(control) + " is 0 px: " + control.getWidth() + "x" + control.getHeight());
        }
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View root = control.getRootView();
        // Bounds are compared with the root view: a 100 px wide control at x 300 fails in a 360 px
        // wide window.
        if (at[0] < 0 || at[1] < 0 || at[0] + control.getWidth() > root.getWidth() || at[1] + control.getHeight() > root.getHeight()) {
            fail(name(control) + " is off the screen at " + at[0] + "," + at[1] + " " + control.getWidth() + "x" + control.getHeight());
        }
    }

    private static String name(View view) {
        // The id's entry name when there is one, else the class name; the root view tells windows
        // apart.
        String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        return id + " on " + view.getRootView();
    }
}
