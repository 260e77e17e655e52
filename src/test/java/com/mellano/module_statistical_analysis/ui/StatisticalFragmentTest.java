package com.mellano.module_statistical_analysis.ui;

import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.waitFor;
import static com.mellano.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.mellano.app.AppTest;
import com.mellano.app.Screen;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_statistical_analysis.R;
import com.mellano.module_statistical_analysis.widget.ChinaMapView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Job 19, the statistics tab of the home screen: its three pages load their figures from the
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

    @Test
    public void theTabLoadsItsThreePagesAndACaseOpensItsProgress() {
        IndexActivity index = home();
        View root = index.getWindow().getDecorView();
        tap(root, "统计");

        // 投保理赔情况: cards, the coloured map of the city's districts with its legend, the charts
        waitFor("the insurance figures", () -> "223.60".equals(card(root, R.id.tbje_value)));
        assertEquals("43.20", card(root, R.id.yjbk_value));
        View coverage = root.findViewById(R.id.tbfgm);
        waitFor("the coverage map", () -> coverage.findViewById(R.id.map_ll).getVisibility() == View.VISIBLE);
        assertEquals("投保率：69%", title(coverage));
        ChinaMapView map = coverage.findViewById(R.id.map);
        assertTrue("the district outlines were not laid out", map.getHeight() > 200);
        // legend intervals in ascending order: 0-60, 60-80, 80-100 (%)
        String legend = Screen.texts(coverage.findViewById(R.id.recyclerView));
        assertTrue(legend, legend.indexOf("60") < legend.indexOf("80") && legend.contains("100"));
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
        waitFor("the case list", () -> withText(root, "PDAA20244401000000030101") != null);
        tap(root, "PDAA20244401000000030101");
        CommonContainFragActivity details = launchNext(CommonContainFragActivity.class);
        View detailsRoot = details.getWindow().getDecorView();
        waitFor("the case progress", () -> withText(detailsRoot, "已核赔") != null);
        String progress = Screen.of(details);
        assertTrue(progress, progress.contains("待赔付") && progress.contains("已报案") && progress.contains("39,000元"));

        // 灾毁变化规律: cards (报损点 from the reports), distribution map, severity bars, loss types
        tap(root, "灾毁变化规律");
        waitFor("the disaster figures", () -> "21".equals(card(root, R.id.ssxsl_value)));
        assertEquals("59.76", card(root, R.id.money_value));
        waitFor("the reports' count", () -> "4".equals(card(root, R.id.bsd_value)));
        View distribution = root.findViewById(R.id.cxfb);
        waitFor("the distribution map", () -> distribution.findViewById(R.id.map_ll).getVisibility() == View.VISIBLE);
        assertEquals("出险点：7次", title(distribution));
        HorizontalBarChart severity = root.findViewById(R.id.disDeg).findViewById(R.id.horizontalBar);
        waitFor("the severity bars", () -> severity.getData() != null);
        assertEquals(3, severity.getData().getEntryCount());
        assertNotNull(withText(root.findViewById(R.id.lossType), "路面"));
    }
}
