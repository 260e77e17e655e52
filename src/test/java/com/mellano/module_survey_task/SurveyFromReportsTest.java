/*
 * Exercises the damage-report screens of the survey module under Robolectric, with a stub backend
 * started and stopped around each test. One test enters the module home through
 * ISurveyTaskService, reads the pending-report badge, checks a report in the popup list and
 * submits it. It then expects the backend to hold a new survey linked to report rp2, with that
 * report's status set to "2". The other test replaces the popup's callback, closes the popup and
 * counts the onDismiss calls.
 */
package com.mellano.module_survey_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ISurveyTaskService;
import com.mellano.module_survey_task.main.SurveyMainActivity;
import com.mellano.module_survey_task.view.popup_window.ReportDamageDetailedPopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.Backend;

/**
 * A survey task made from reported damage. The module's home shows how many reports await
 * a survey; the list of them turns the chosen ones into a new survey task on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyFromReportsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend is created before SurveyRun, which is handed it.
        backend = Backend.start(0);
        SurveyRun.start(backend);
    }

    @After
    public void tearDown() throws Exception {
        SurveyRun.stop();
        backend.stop();
    }

    @Test
    public void createTaskFromDamageReports() {
        FragmentActivity home = SurveyRun.host();
        // The module is entered through the ISurveyTaskService that it registers, as another
        // module would enter it, and this launches SurveyMainActivity.
        AutoServiceManager.getAutoService(home, ISurveyTaskService.class).show(home, -1);
        SurveyMainActivity main = SurveyRun.launchNext(SurveyMainActivity.class);
        TextView badge = main.findViewById(R.id.tv_report_damage);
        // The badge becomes visible once the count is loaded; one pending report is expected.
        SurveyRun.waitFor("the report count", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.ll_report_damage).performClick();
        SurveyRun.waitFor("the reports", () -> SurveyRun.popup() != null && SurveyRun.popup().isShowing());
        View popup = SurveyRun.popup().getContentView();
        RecyclerView reports = popup.findViewById(R.id.recyclerView);
        // Rows are waited for until the first one has its check view bound.
        SurveyRun.waitFor("the report rows", () -> CommonRun.layout(reports).getAdapter().getItemCount() >= 1
                && SurveyRun.rowAt(reports, 0).findViewById(R.id.iv_check) != null);
        SurveyRun.rowAt(reports, 0).findViewById(R.id.iv_check).performClick();
        // The submit button is found in the bottom bar by its text, 提交.
        CommonRun.withText(popup.findViewById(R.id.bottom_select), "提交").performClick();
        // Two prompts follow submission. The first gets the task name 龙洞段报损查勘 and the second is
        // confirmed without text.
        SurveyRun.answer("龙洞段报损查勘", true);
        SurveyRun.answer(null, true);

        // the server stores the task first, then marks its reports
        SurveyRun.waitFor("the new task", () -> backend.store.find("surveys", "surveyInfoName", "龙洞段报损查勘") != null
                && "2".equals(backend.store.find("reports", "crowid", "rp2").get("status").getAsString()));
        JsonObject task = backend.store.find("surveys", "surveyInfoName", "龙洞段报损查勘");
        // reportIds holds the crowids of the chosen reports; with one report chosen it is just
        // rp2.
        assertEquals("rp2", task.get("reportIds").getAsString());
        assertEquals("G1501", task.get("routeCode").getAsString());
        assertEquals("2", backend.store.find("reports", "crowid", "rp2").get("status").getAsString());
        // With rp2 no longer pending, the refreshed count hides the badge.
        SurveyRun.waitFor("the count refreshed", () -> badge.getVisibility() == View.GONE);
        assertTrue(CommonRun.lastToast().contains("转案件并查勘成功"));
    }

    @Test
    public void closingTheReportListTellsItsOwnerOnce() {
        FragmentActivity home = SurveyRun.host();
        AutoServiceManager.getAutoService(home, ISurveyTaskService.class).show(home, -1);
        SurveyMainActivity main = SurveyRun.launchNext(SurveyMainActivity.class);
        SurveyRun.waitFor("the report count", () -> main.findViewById(R.id.tv_report_damage).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_report_damage).performClick();
        SurveyRun.waitFor("the reports", () -> SurveyRun.popup() != null && SurveyRun.popup().isShowing());
        ReportDamageDetailedPopupWindow reports = (ReportDamageDetailedPopupWindow) SurveyRun.popup();
        // A one-element array lets the anonymous callback count calls, because a captured local
        // must be effectively final.
        int[] closed = new int[1];
        // Only onDismiss is counted; the other callback methods do nothing.
        reports.setCallback(new ReportDamageDetailedPopupWindow.ReportDamageDetailedPopupWindowCallback() {
            @Override
            public void onDismiss() {
                closed[0]++;
            }

            @Override
            public void onSubmit(List<com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed> list) {
            }

            @Override
            public void onSearch(String keywords) {
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onBack() {
            }
        });

        // Closing through the close layout must hide the window and call onDismiss exactly once.
        reports.getContentView().findViewById(com.view.widget.R.id.closeLayout).performClick();
        CommonRun.idle();
        assertFalse(reports.isShowing());
        assertEquals(1, closed[0]);
    }
}
