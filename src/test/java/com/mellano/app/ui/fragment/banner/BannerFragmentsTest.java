/*
 * Tests of the home banners, which are reached through the home tab's view. The weather banner
 * shows a warning that opens a filterable list. The risk page opens the affected sections, and the
 * statistics page switches the home pager to its statistics tab, including after the home activity
 * is recreated.
 */
package com.mellano.app.ui.fragment.banner;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.idle;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.app.AppTest;
import com.mellano.app.Screen;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.app.ui.fragment.IndexFragmentTest;
import com.mellano.insurance.R;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home banners (weather and its warnings, risk, statistics). */
public class BannerFragmentsTest extends AppTest {

    @Test
    public void theWeatherBannerOpensTheWarningsWithTheirFilters() {
        IndexActivity home = home();
        View index = IndexFragmentTest.indexView(home);
        TextView warning = index.findViewById(R.id.warning);
        // Waits for both the weather text and the warning label, since these may arrive
        // separately.
        waitFor("the weather", () -> Screen.texts(index).contains("多云") && warning.getVisibility() == View.VISIBLE);
        assertEquals("暴雨橙色预警", warning.getText().toString());

        warning.performClick();
        CommonContainFragActivity warnings = launchNext(CommonContainFragActivity.class);
        RecyclerView list = warnings.findViewById(R.id.recyclerView);
        // The stub serves three warnings before any filter.
        waitFor("the warnings", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(Screen.of(warnings).contains("暴雨橙色预警"));

        // level filter 黄色
        warnings.findViewById(R.id.severityColor_layout).performClick();
        idle();
        // The level filter opens as a popup window, fetched as the latest one on the application
        // shadow.
        PopupWindow levels = shadowOf(app()).getLatestPopupWindow();
        ((WheelView) levels.getContentView().findViewById(R.id.wheelView)).setCurrentItem(2);
        idle();
        tap(levels.getContentView(), "确定");
        // After 确定, only the one yellow warning remains.
        waitFor("the filtered warnings", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screen.of(warnings).contains("雷电黄色预警"));
    }

    @Test
    public void theRiskBannerOpensTheAffectedSections() {
        IndexActivity home = home();
        View index = IndexFragmentTest.indexView(home);
        View look = index.findViewById(R.id.look);
        // the user swipes to the risk page (taken as done: in a long run the pager's smooth scroll
        // was cut short and the page only came up with the banner's own turns)
        ((ViewPager2) index.findViewById(R.id.index_banner)).setCurrentItem(1, false);
        idle();
        // The look control shows only once the risk warning has loaded.
        waitFor("the risk warning", () -> look.getVisibility() == View.VISIBLE);
        assertTrue(Screen.texts(index).contains("公路灾害风险预警】"));
        look.performClick();
        Intent sections = nextStarted();
        assertEquals(CommonContainFragActivity.class.getName(), sections.getComponent().getClassName());
        assertEquals("影响路段", sections.getStringExtra("title"));
    }

    @Test
    public void theStatisticsBannerOpensTheStatisticsTab() {
        IndexActivity home = home();
        IndexFragmentTest.indexView(home).findViewById(R.id.details).performClick();
        idle();
        ViewPager2 tabs = home.findViewById(R.id.view_pager);
        // Index 2 of the home pager is the statistics tab.
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void theStatisticsBannerStillOpensTheStatisticsTabAfterTheHomeIsRecreated() {
        IndexActivity first = home();
        // Builds a second home from the first one's intent under a controller, which is needed to
        // call recreate.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, first.getIntent()).setup();
        idle();

        // Recreate destroys the activity and builds a new one from saved state. The click below
        // must reach the new instance's pager.
        controller.recreate();
        IndexActivity home = controller.get();
        idle();
        IndexFragmentTest.indexView(home).findViewById(R.id.details).performClick();
        idle();
        ViewPager2 tabs = home.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getCurrentItem());
    }
}
