/*
 * Walks the "我的" screens of the field survey under Robolectric, against a stub backend started for
 * each test. The single test saves a signed local draft of sv1 and uploads it from the
 * not-uploaded page, then checks both the backend and the local database. It then opens the
 * uploaded tab, where sv2 opens to its unconfirmed point and sv1 to its confirmed one, and ends
 * with a point's history details opened through ISurveyTaskService. The helpers list, rows and row
 * find a page's RecyclerView and its survey rows; rows skips children without a taskName view,
 * such as the load-more footer.
 */
package com.mellano.module_survey_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ISurveyTaskService;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_survey_task.entity.VSurveyOpinions;
import com.mellano.module_survey_task.mine.LossConfirmedFragment;
import com.mellano.module_survey_task.mine.LossUnconfirmedFragment;
import com.mellano.module_survey_task.mine.MineUnuploadFragment;
import com.mellano.module_survey_task.mine.MineUploadedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/**
 * "我的" of the field survey: the drafts not uploaded yet (in the local database), the
 * uploaded surveys with their unconfirmed and confirmed points, and a history point's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyMineTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        SurveyRun.start(backend);
    }

    @After
    public void tearDown() throws Exception {
        SurveyRun.stop();
        backend.stop();
    }

    private static RecyclerView list(View page) {
        // CommonRun.layout is run on the list before it is returned, so the callers read laid-out
        // children.
        return CommonRun.layout(page.findViewById(R.id.list_view));
    }

    /** The survey rows of a "我的" list (without its load-more footer). */
    private static java.util.List<View> rows(View page) {
        RecyclerView list = list(page);
        java.util.List<View> out = new java.util.ArrayList<>();
        // Only attached children are scanned, so a survey row that is not laid out is not
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without taskName, such as the footer, are skipped.
            if (list.getChildAt(i).findViewById(R.id.taskName) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /** The uploaded survey's row with this case number. */
    private static View row(View page, String caseNo) {
        // Matches on the caseNo text, and the first row with an equal case number is returned.
        for (View row : rows(page)) {
            if (caseNo.equals(((TextView) row.findViewById(R.id.caseNo)).getText().toString())) {
                return row;
            }
        }
        // Fails with the missing case number instead of returning null.
        throw new AssertionError("no row of " + caseNo);
    }

    @Test
    public void mySurveysAndHistoryDetails() throws Exception {
        // A draft of the online task sv1, saved on this device, signed with the opinions.
        VSurveyOpinions opinions = SurveyRun.opinions();
        // Both signature files are set, so the draft is saved as signed; once uploaded, sv1 lists
        // its point as confirmed.
        opinions.setCompanySignFilepath(SurveyRun.photo("查勘员签字.jpg").getPath());
        opinions.setPersonSignFilepath(SurveyRun.photo("被保险人签字.jpg").getPath());
        SurveyRun.saveDraft("sv1", "环城高速龙洞段水毁查勘", "PDAA202444010000001001", opinions);
        FragmentActivity mine = SurveyRun.openMine();

        // Not uploaded: the draft, uploaded from here with its photo; it then leaves the list.
        SurveyRun.waitFor("the not-uploaded page", () -> CommonRun.fragment(mine, MineUnuploadFragment.class) != null
                && CommonRun.fragment(mine, MineUnuploadFragment.class).getView() != null);
        MineUnuploadFragment unuploaded = CommonRun.fragment(mine, MineUnuploadFragment.class);
        // getView is checked inside the wait, since the page's view may not exist yet.
        SurveyRun.waitFor("the draft", () -> unuploaded.getView() != null && rows(unuploaded.getView()).size() == 1);
        View draft = rows(unuploaded.getView()).get(0);
        assertEquals("环城高速龙洞段水毁查勘", ((TextView) draft.findViewById(R.id.taskName)).getText().toString());
        SurveyRun.pauseForTaps();
        draft.findViewById(R.id.btn_upload).performClick();
        // The upload is done when the backend holds sv1's point and the draft row has left the
        // list.
        SurveyRun.waitFor("the upload", () -> backend.store.find("accidentPoints", "surveyId", "sv1") != null
                && rows(unuploaded.getView()).isEmpty());
        assertEquals(1, backend.store.find("accidentPoints", "surveyId", "sv1").getAsJsonArray("imgFileList").size());
        // The uploaded draft is removed from the local database as well.
        assertEquals(0, SurveyRun.io(() -> RoomHelper.impl.surveyTaskDao().query("sv1")).size());

        // Uploaded: the user's surveys on the server; sv2 opens to its points.
        SurveyRun.tab(mine, "已上传");
        // Two uploaded surveys are expected before a row is looked up by case number.
        SurveyRun.waitFor("the uploaded list", () -> CommonRun.fragment(mine, MineUploadedFragment.class) != null
                && CommonRun.fragment(mine, MineUploadedFragment.class).getView() != null
                && rows(CommonRun.fragment(mine, MineUploadedFragment.class).getView()).size() == 2);
        MineUploadedFragment uploaded = CommonRun.fragment(mine, MineUploadedFragment.class);
        // sv2's row is found by its case number.
        View sv2 = row(uploaded.getView(), "PDAA202444010000002101");
        // an uploaded row has no draft buttons and no task-name line
        assertEquals(View.GONE, sv2.findViewById(R.id.ll_options).getVisibility());
        assertEquals(View.GONE, sv2.findViewById(R.id.taskNameLayout).getVisibility());
        SurveyRun.pauseForTaps();
        // Tapping the row opens the survey's points in a new container activity.
        sv2.performClick();
        CommonContainerFragActivity detail = SurveyRun.launchNext(CommonContainerFragActivity.class);
        SurveyRun.waitFor("the unconfirmed page", () -> CommonRun.fragment(detail, LossUnconfirmedFragment.class) != null);
        LossUnconfirmedFragment unconfirmed = CommonRun.fragment(detail, LossUnconfirmedFragment.class);
        SurveyRun.waitFor("the unconfirmed points", () -> unconfirmed.getView() != null
                && list(unconfirmed.getView()).getAdapter().getItemCount() == 1);
        View point = SurveyRun.rowAt(list(unconfirmed.getView()), 0);
        // The title joins the route name and the stake with " | ".
        assertEquals("黄埔大道 | K2+300", ((TextView) point.findViewById(R.id.tv_title)).getText().toString());
        point.findViewById(R.id.ll_arrow).performClick();
        // Expanding the point adds its loss item under it, which makes two rows.
        SurveyRun.waitFor("its loss item", () -> list(unconfirmed.getView()).getAdapter().getItemCount() == 2);

        // sv1, uploaded signed, lists its point as confirmed
        detail.finish();
        SurveyRun.pauseForTaps();
        row(uploaded.getView(), "PDAA202444010000001001").performClick();
        CommonContainerFragActivity signed = SurveyRun.launchNext(CommonContainerFragActivity.class);
        // Switches to the confirmed tab, where sv1's signed point is listed.
        SurveyRun.tab(signed, "已确认");
        SurveyRun.waitFor("the confirmed record", () -> CommonRun.fragment(signed, LossConfirmedFragment.class) != null
                && CommonRun.fragment(signed, LossConfirmedFragment.class).getView() != null
                && list(CommonRun.fragment(signed, LossConfirmedFragment.class).getView()).getAdapter().getItemCount() == 1);
        RecyclerView confirmed = list(CommonRun.fragment(signed, LossConfirmedFragment.class).getView());
        SurveyRun.pauseForTaps();
        // Tapping the record expands it, and its point becomes a second row.
        SurveyRun.rowAt(confirmed, 0).performClick();
        SurveyRun.waitFor("its point", () -> confirmed.getAdapter().getItemCount() == 2);

        // History details of a point, as the map's danger point opens them through the service.
        ISurveyTaskService service = AutoServiceManager.getAutoService(signed, ISurveyTaskService.class);
        // showDetail opens ap1's history details in a new container activity.
        service.showDetail(signed, "ap1");
        CommonContainerFragActivity history = SurveyRun.launchNext(CommonContainerFragActivity.class);
        RecyclerView rows = history.findViewById(R.id.list_view);
        // Six rows are expected; the second must show the case number that sv2's row had.
        SurveyRun.waitFor("the history details", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        assertTrue(CommonRun.withText(SurveyRun.rowAt(rows, 1), "PDAA202444010000002101") != null);
    }
}
