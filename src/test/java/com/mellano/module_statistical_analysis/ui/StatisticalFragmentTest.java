package com.mellano.module_statistical_analysis.ui;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.waitFor;
import static com.mellano.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.mellano.app.AppTest;
import com.mellano.app.Screen;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_statistical_analysis.R;
import com.mellano.module_statistical_analysis.ui.index.CaseProgressFragment;
import com.mellano.module_statistical_analysis.ui.index.DisasterChangesFragment;
import com.mellano.module_statistical_analysis.widget.ChinaMapView;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The statistics tab of the home screen: its three pages load their figures from the
 * backend stand-in into the cards, charts, map and lists, and a case opens its progress.
 */
@Config(qualifiers = "w360dp-h760dp")
public class StatisticalFragmentTest extends AppTest {

    /** The value shown by a figure card. */
    private static String card(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id).findViewById(com.view.widget.R.id.tv_value)).getText());
    }

    private static String title(View block) {
        return String.valueOf(((TextView) block.findViewById(R.id.title).findViewById(R.id.tv_value)).getText());
    }

    /** The first visible text under root that contains part, or null. */
    private static TextView containing(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a filter's wheel, turns the wheel with this id to the item at index and confirms. */
    private static void choose(View filter, int wheelId, int index) {
        // a filter takes no second tap within 500 ms (AntiShakeUtils, real time)
        long pause = System.currentTimeMillis() + 550;
        waitFor("a pause between taps", () -> System.currentTimeMillis() > pause);
        filter.performClick();
        waitFor("the wheel", () -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        View wheel = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(wheelId)).setCurrentItem(index);
        tap(wheel, "确定");
    }

    @Test
    public void theTabLoadsItsThreePagesAndACaseOpensItsProgress() {
        IndexActivity index = home();
        View root = index.getWindow().getDecorView();
        tap(root, "统计");

        // 投保理赔情况: cards, the coloured map of the city's districts with its legend, the charts
        waitFor("the insurance figures", () -> "223.60".equals(card(root, R.id.tbje_value)));
        assertEquals("43.20", card(root, R.id.yjbk_value));
        View coverage = root.findViewById(R.id.tbfgm);
        waitFor("the coverage map", () -> coverage.findViewById(R.id.map_ll).getVisibility() == View.VISIBLE
                && "投保率：69%".equals(title(coverage)));
        ChinaMapView map = coverage.findViewById(R.id.map);
        // the outlines (about 390 × 234) fill the width and keep their proportions
        assertEquals(0.6f, (float) map.getHeight() / map.getWidth(), 0.02f);
        // three legend intervals, the lowest (0-60 %) first
        RecyclerView legend = coverage.findViewById(R.id.recyclerView);
        assertEquals(3, legend.getAdapter().getItemCount());
        String first = Screen.texts(legend.getChildAt(0));
        assertTrue(first, first.contains("60") && !first.contains("80"));
        HorizontalBarChart premiums = root.findViewById(R.id.bfjn).findViewById(R.id.horizontalBar);
        waitFor("the premium bars", () -> premiums.getData() != null);
        BarData bars = premiums.getData();
        assertEquals(2, bars.getDataSetCount());
        assertEquals(74.2f, bars.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        waitFor("the payout pie", () -> "总赔付金额：52.90万元".equals(title(root.findViewById(R.id.pk))));

        // 案件进展情况: cards, counts on the status tabs, the case list, a case's progress
        tap(root, "案件进展情况");
        waitFor("the case figures", () -> "7".equals(card(root, R.id.bajs_value)));
        assertEquals("28.57", card(root, R.id.jal_value));
        waitFor("the status counts", () -> withText(root, "待赔付(2)") != null);
        TextView[] row = new TextView[1];
        waitFor("the case list", () -> (row[0] = containing(root, "荔湾区花地大道")) != null);
        tap(root, row[0].getText().toString());
        CommonContainFragActivity details = launchNext(CommonContainFragActivity.class);
        View detailsRoot = details.getWindow().getDecorView();
        waitFor("the case progress", () -> withText(detailsRoot, "已核赔") != null);
        String progress = Screen.of(details);
        assertTrue(progress, progress.contains("待赔付") && progress.contains("已报案") && progress.contains("39,000元"));

        // 灾毁变化规律: cards (报损点 from the reports), distribution map, severity bars, loss types
        tap(root, "灾毁变化规律");
        waitFor("the disaster figures", () -> "21".equals(card(root, R.id.ssxsl_value)));
        assertEquals("59.76", card(root, R.id.money_value));
        View distribution = root.findViewById(R.id.cxfb);
        waitFor("the distribution map", () -> distribution.findViewById(R.id.map_ll).getVisibility() == View.VISIBLE
                && "出险点：7次".equals(title(distribution)));
        HorizontalBarChart severity = root.findViewById(R.id.disDeg).findViewById(R.id.horizontalBar);
        waitFor("the severity bars", () -> severity.getData() != null);
        assertEquals(3, severity.getData().getEntryCount());
        waitFor("the loss types", () -> withText(root.findViewById(R.id.lossType), "路面") != null);

        // 报损点 counts the reports of the year and area chosen: all years, then 天河区, then this year
        View filters = CommonRun.fragment(index, DisasterChangesFragment.class).getView();
        choose(filters.findViewById(R.id.selectYear), com.gallaria.widget.R.id.wheelView, 0);
        waitFor("all years' reports", () -> "4".equals(card(root, R.id.bsd_value)));
        choose(filters.findViewById(R.id.selectArea), com.gallaria.widget.R.id.right_wheelView, 2);
        waitFor("天河区's reports", () -> "3".equals(card(root, R.id.bsd_value)));
        choose(filters.findViewById(R.id.selectYear), com.gallaria.widget.R.id.wheelView, 1);
        waitFor("this year's reports", () -> "0".equals(card(root, R.id.bsd_value)));
    }

    @Test
    public void aRecreatedCaseListStillFollowsTheYear() {
        IndexActivity first = home();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, first.getIntent()).setup();
        tap(controller.get().getWindow().getDecorView(), "统计");
        tap(controller.get().getWindow().getDecorView(), "案件进展情况");

        controller.recreate();
        IndexActivity index = controller.get();
        View root = index.getWindow().getDecorView();
        tap(root, "统计");
        tap(root, "案件进展情况");
        waitFor("the case list", () -> containing(root, "荔湾区花地大道") != null);
        // the pages shown after the recreation take the new year
        choose(CommonRun.fragment(index, CaseProgressFragment.class).getView().findViewById(R.id.selectYear), com.gallaria.widget.R.id.wheelView, 0);
        waitFor("all years' cases", () -> containing(root, "荔湾区花地大道") != null);
    }
}
