/*
 * Follows the point-info card through several screens, each hosted in a new
 * CommonContainFragActivity. show is called with a position, and the activity it starts is taken
 * with launchNext. The test waits for the four sections to become visible and checks their counts,
 * labels and survey record, and that no placeholder text shows. It then opens, one after another
 * from the card, the survey list and one survey's details, the risk-point list and one point's
 * details, and the historical-disaster list and one disaster's details. hosted returns the
 * fragment view inside each container.
 */
package com.mellano.module_common.business_module.point_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.R;
import com.mellano.module_common.databinding.FragPointInfoHistoryFailurePointDetailsBinding;
import com.mellano.module_common.databinding.FragPointInfoMainBinding;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/**
 * The point info card at a position loads its sections from the backend stand-in through
 * PointInfoModel, and a section opens its list and the details of one point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointInfoCardTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static View hosted(CommonContainFragActivity activity) {
        // The container activity puts its fragment's view as the single child of fl_container, so
        // the first child is that view.
        return ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
    }

    @Test
    public void cardShowsTheCountsNearThePointAndOpensAHistoricalDisaster() throws Exception {
        CommonRun.connect(backend, "13800138000");
        // The two numbers are the position the card describes; the same values appear in the
        // CaseMatch test's row.
        PointInfoMainFragment.Companion.show(CommonRun.host(), 113.3755, 23.1455);
        // launchNext picks up the activity that show started. The same call is used after each
        // click below to reach the next screen.
        CommonContainFragActivity card = CommonRun.launchNext(CommonContainFragActivity.class);
        FragPointInfoMainBinding binding = FragPointInfoMainBinding.bind(hosted(card));

        // Each section becomes visible only after its own request answers, so all four are awaited
        // before any count is read.
        CommonRun.waitFor("the risk points", () -> binding.riskPointLayout.getVisibility() == View.VISIBLE);
        CommonRun.waitFor("the historical disasters", () -> binding.historyFailurePointLayout.getVisibility() == View.VISIBLE);
        CommonRun.waitFor("the wind survey points", () -> binding.windSurveyPointLayout.getVisibility() == View.VISIBLE);
        CommonRun.waitFor("the survey record", () -> binding.surveyRecordLayout.layout_2.getVisibility() == View.VISIBLE);
        assertEquals("点位信息卡", binding.title.titleTv.getText().toString());
        // The counts come from the Backend's data for this position: 2 risk points, 1 historical
        // disaster and 2 wind survey points.
        assertEquals("2", binding.riskPointTitle.num.getText().toString());
        assertEquals("1", binding.historyFailurePointTitle.num.getText().toString());
        assertEquals("2", binding.windSurveyPointTitle.num.getText().toString());
        assertEquals("广州环城高速 G1501 K5+100", binding.surveyRecordLayout.title.getText().toString());
        // the count tiles and the survey record carry their own labels, no placeholders
        assertNotNull(CommonRun.withText(binding.riskPointOne, "一级风险"));
        assertNotNull(CommonRun.withText(binding.historyFailurePointFour, "特别严重"));
        // Each of these texts must be absent anywhere in the card, which shows that every tile and
        // the record received real labels.
        for (String placeholder : new String[]{"默认标题", "默认单位", "标题"}) {
            assertNull(placeholder, CommonRun.withText(hosted(card), placeholder));
        }
        assertEquals("2024-05-20 10:00:00", binding.surveyRecordLayout.time.getText().toString());

        // 详情 lists the route's surveys; one opens its details
        binding.surveyRecordLayout.details.performClick();
        // The survey list is the only RecyclerView in the new screen. Exactly one row is expected,
        // and its look button opens that survey's details.
        RecyclerView surveys = CommonRun.find(hosted(CommonRun.launchNext(CommonContainFragActivity.class)), RecyclerView.class);
        CommonRun.waitFor("the surveys", () -> surveys.getChildCount() == 1);
        surveys.getChildAt(0).findViewById(R.id.look).performClick();
        View survey = hosted(CommonRun.launchNext(CommonContainFragActivity.class));
        CommonRun.waitFor("the survey details", () -> CommonRun.withText(survey, "PDAA202444010000001001") != null);

        // a risk point of the list, by its type's name, opens its details
        binding.riskPointLayout.performClick();
        RecyclerView risks = CommonRun.find(hosted(CommonRun.launchNext(CommonContainFragActivity.class)), RecyclerView.class);
        CommonRun.waitFor("the risk points", () -> risks.getChildCount() == 1);
        // The row shows its type's name, while the details screen shows the point's own name.
        assertNotNull(CommonRun.withText(risks.getChildAt(0), "高边坡"));
        risks.getChildAt(0).performClick();
        View risk = hosted(CommonRun.launchNext(CommonContainFragActivity.class));
        CommonRun.waitFor("the risk point details", () -> CommonRun.withText(risk, "龙洞高边坡") != null);
        // A numeric field of the risk point is expected rendered with three decimals and the unit
        // m.
        assertNotNull(CommonRun.withText(risk, "17.000m"));

        binding.historyFailurePointLayout.performClick();
        CommonContainFragActivity list = CommonRun.launchNext(CommonContainFragActivity.class);
        RecyclerView rows = CommonRun.find(hosted(list), RecyclerView.class);
        CommonRun.waitFor("the disaster list", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();

        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        FragPointInfoHistoryFailurePointDetailsBinding detail = FragPointInfoHistoryFailurePointDetailsBinding.bind(hosted(details));
        // The details content is hidden until its request answers, so visibility is awaited before
        // the name and collecting unit are checked.
        CommonRun.waitFor("the disaster details", () -> detail.content.getVisibility() == View.VISIBLE);
        assertNotNull(CommonRun.withText(detail.disasterName, "龙洞段边坡塌方"));
        assertNotNull(CommonRun.withText(detail.collectionUnit, "天河区公路养护站"));
    }
}
