/*
 * Drives the risk-warning screens under Robolectric, with a Backend started and logged into for
 * every test. One test opens the warning list through IRiskWarningService, narrows it with the
 * disaster-type wheel, then follows a warning to its affected sections, a section to its points
 * and a point to its suggestion popup. Another enters the section list directly by warning id.
 * Each screen is a new CommonContainFragActivity taken with CommonRun.launchNext and laid out by
 * hand at 1080×1920 before rows are read. The last test checks how RiskWarningUtils splits
 * disposal suggestions, with no UI.
 */
package com.mellano.module_risk_warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IRiskWarningService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_risk_warning.entity.RiskWarningPoint;
import com.mellano.module_risk_warning.entity.RiskWarningSuggestion;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.backend.Backend;

/** Risk warning list with the disaster-type filter, affected sections, section points and suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RiskWarningTest {

    /**
     * Started in setUp and stopped in tearDown, so each test has its own Backend.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        // The login must be in place before any screen sends its first request.
        CommonRun.connect(backend, "13800138000");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Measures and lays out the tree at an exact 1080×1920 so the lists bind their rows, and
     * getChildAt can return them; idle then runs the work this posted.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        CommonRun.idle();
    }

    /** The list of the screen once it has loaded, laid out, with the number of records (the footer left out). */
    private static RecyclerView loaded(FragmentActivity screen, int records) {
        RecyclerView list = screen.findViewById(com.mellano.module_common.R.id.recyclerView);
        // The adapter counts one footer row past the records, so two records means an item count
        // of 3; the list must also be visible, not just filled.
        CommonRun.waitFor(records + " records", () -> list.getVisibility() == View.VISIBLE
                && list.getAdapter().getItemCount() == records + 1);
        layout(screen.getWindow().getDecorView());
        return list;
    }

    @Test
    public void filterByTyphoonThenOpenSectionPointsAndSuggestions() {
        FragmentActivity home = CommonRun.host();
        // Opens the warning list with the title 风险预警; unfiltered, it shows two warnings.
        AutoServiceManager.getAutoService(home, IRiskWarningService.class).show(home, "风险预警");
        CommonContainFragActivity warnings = CommonRun.launchNext(CommonContainFragActivity.class);
        loaded(warnings, 2);

        // the screen filter opens the disaster-type wheel: 全部, 台风, 三天预报
        warnings.findViewById(com.view.widget.R.id.screen_layout).performClick();
        // The wheel is read as the newest popup window; item 1 is 台风 in the order 全部, 台风, 三天预报.
        PopupWindow wheel = shadowOf(CommonRun.app()).getLatestPopupWindow();
        ((WheelView) wheel.getContentView().findViewById(com.gallaria.widget.R.id.wheelView)).setCurrentItem(1);
        wheel.getContentView().findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        // An item count of 2 means one record plus the footer, so this waits until the filter has
        // replaced the list.
        CommonRun.waitFor("the typhoon warning only", () -> ((RecyclerView) warnings.findViewById(
                com.mellano.module_common.R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView list = loaded(warnings, 1);
        View row = list.getChildAt(0);
        assertNotNull(CommonRun.withText(row, "荔湾区"));
        assertNotNull(CommonRun.withText(row, "台风 艾云尼"));
        // The row shows the district, the disaster type with its name, and the expired state.
        assertNotNull(CommonRun.withText(row, "已失效"));

        // affectedSection opens the sections of that warning in a new screen holding one section,
        // with its road name, code and stake range.
        row.findViewById(R.id.affectedSection).performClick();
        CommonContainFragActivity sections = CommonRun.launchNext(CommonContainFragActivity.class);
        View section = loaded(sections, 1).getChildAt(0);
        assertNotNull(CommonRun.withText(section, "芳村大道 Y012440103001"));
        assertNotNull(CommonRun.withText(section, "K1+000~K6+400"));

        section.findViewById(R.id.details).performClick();
        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        RecyclerView points = details.findViewById(R.id.recyclerView);
        CommonRun.waitFor("the section's points", () -> points.getVisibility() == View.VISIBLE);
        layout(details.getWindow().getDecorView());
        assertEquals(1, points.getAdapter().getItemCount());
        View point = points.getChildAt(0);
        assertNotNull(CommonRun.withText(point, "芳村大道行道树"));

        // The look button shows a popup outside the activity's decor view, so its content is laid
        // out separately before its texts are searched.
        point.findViewById(R.id.look).performClick();
        PopupWindow popup = shadowOf(CommonRun.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        layout(content);
        assertNotNull(CommonRun.withText(content, "树木倒伏"));
        assertNotNull(CommonRun.withText(content, "巡查"));
        // Each suggestion line ends with a full-width semicolon, as produced by
        // RiskWarningUtils.getDisposalSuggestionList.
        assertNotNull(CommonRun.withText(content, "加强巡查，发现险情及时封闭交通；"));
        assertNotNull(CommonRun.withText(content, "提前备足沙袋及抢修机械；"));
    }

    @Test
    public void bannerOpensTheSectionListOfAWarning() {
        FragmentActivity home = CommonRun.host();
        // Enters by warning id rw1 with the title 影响路段, skipping the warning list; the two
        // sections come in the order asserted.
        AutoServiceManager.getAutoService(home, IRiskWarningService.class).showSectionList(home, "影响路段", "rw1");
        CommonContainFragActivity sections = CommonRun.launchNext(CommonContainFragActivity.class);
        RecyclerView list = loaded(sections, 2);
        assertNotNull(CommonRun.withText(list.getChildAt(0), "广州环城高速 G1501440106001"));
        assertNotNull(CommonRun.withText(list.getChildAt(1), "广园快速路 S15440106002"));
    }

    private static RiskWarningPoint.DisposalSuggestion suggestion(String type, String text) {
        RiskWarningPoint.DisposalSuggestion s = new RiskWarningPoint.DisposalSuggestion();
        s.setTransportationType(type);
        s.setDisposeSuggestions(text);
        return s;
    }

    @Test
    public void suggestionsSplitOnFullWidthSemicolonsDroppingEmptyPartsAndOneFullStop() {
        // Traced: "封闭交通。；；设置警示标志" splits on "；", the empty middle part is dropped, the first part
        // loses its "。", and each child gets "；" appended. The null entry is skipped, and a null
        // text still gives a title with no children.
        List<RiskWarningSuggestion> list = RiskWarningUtils.getDisposalSuggestionList(Arrays.asList(
                suggestion("巡查", "封闭交通。；；设置警示标志"), null, suggestion("物资", null)));
        assertEquals(2, list.size());
        assertEquals("巡查", list.get(0).getTitle());
        assertEquals(2, list.get(0).getChildren().size());
        assertEquals("封闭交通；", list.get(0).getChildren().get(0).getTitle());
        assertEquals("设置警示标志；", list.get(0).getChildren().get(1).getTitle());
        assertEquals("物资", list.get(1).getTitle());
        assertTrue(list.get(1).getChildren().isEmpty());
        // A null list gives an empty list, not null.
        assertTrue(RiskWarningUtils.getDisposalSuggestionList(null).isEmpty());
    }
}
