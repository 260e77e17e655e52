package com.mellano.module_survey_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.survey.survey_list.SurveyListAllFragment;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;

/**
 * The field survey task list, entered from the home icon's service, against the backend
 * stand-in (its seed holds three surveys of 2024: 待填报, 已完成 and 重新填报).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyTaskListTest {

    private Backend backend;
    private CommonContainerFragActivity activity;
    private TaskList list;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        SurveyRun.start(backend);
        list = new TaskList(SurveyRun.openTaskList());
        activity = list.activity;
    }

    @After
    public void tearDown() throws Exception {
        SurveyRun.stop();
        backend.stop();
    }

    @Test
    public void countsYearFilterAndSearch() {
        // This year has no task yet; "全部" shows the three of 2024 with their counts per status.
        CommonRun.waitFor("this year's empty list", () -> activity.findViewById(R.id.year_tv) != null);
        assertEquals(new ArrayList<String>(), list.rows());
        list.pickYear(0);
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);
        assertEquals("[PDAA202444010000001001, PDAA202444010000002101, 广园快速路边坡查勘]", list.rows().toString());
        CommonRun.waitFor("counts", () -> list.tab("全部(3)"));
        assertTrue(list.tab("待填报(1)") && list.tab("已完成(1)") && list.tab("重新填报(1)"));

        list.pickYear(3);
        CommonRun.waitFor("2024", () -> list.rows().size() == 3);

        list.search("黄埔");
        CommonRun.waitFor("search result", () -> list.rows().size() == 1 && list.tab("全部(1)"));
        assertEquals("PDAA202444010000002101", list.rows().get(0));
        // The done task can neither be filled in nor deleted.
        View done = list.row("PDAA202444010000002101");
        assertEquals(View.GONE, done.findViewById(R.id.actionLayout).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.del).getVisibility());
    }

    @Test
    public void createOnlineAndOfflineThenDelete() throws Exception {
        list.pickYear(0);
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);

        // Online: the task goes to the server with the route nearest to the current position.
        activity.findViewById(R.id.create_tv).performClick();
        SurveyRun.answer("龙洞立交新任务", true);
        CommonRun.waitFor("the new online task", () -> list.rows().contains("龙洞立交新任务"));
        JsonObject created = backend.store.find("surveys", "surveyInfoName", "龙洞立交新任务");
        assertEquals("1", created.get("status").getAsString());
        assertEquals("1", created.get("createBy").getAsString());
        assertEquals("成功", CommonRun.lastToast().substring(CommonRun.lastToast().length() - 2));

        // Offline: the task is kept in the local database and listed first.
        activity.findViewById(R.id.create_offline_tv).performClick();
        SurveyRun.answer("离线任务甲", true);
        CommonRun.waitFor("the offline task", () -> list.rows().size() == 5 && "离线任务甲".equals(list.rows().get(0)));
        assertEquals(View.VISIBLE, list.row("离线任务甲").findViewById(R.id.offlineIv).getVisibility());
        assertEquals(1, SurveyRun.io(() -> RoomHelper.impl.surveyTaskDao().queryAll("1")).size());

        // Deleting asks first; the offline task leaves the database, the online one the server.
        list.tap(list.row("离线任务甲"), R.id.del);
        SurveyRun.answer(null, true);
        CommonRun.waitFor("offline task deleted", () -> !list.rows().contains("离线任务甲"));
        assertEquals(0, SurveyRun.io(() -> RoomHelper.impl.surveyTaskDao().queryAll("1")).size());

        list.tap(list.row("龙洞立交新任务"), R.id.del);
        SurveyRun.answer(null, true);
        CommonRun.waitFor("online task deleted", () -> !list.rows().contains("龙洞立交新任务"));
        assertNull(backend.store.find("surveys", "surveyInfoName", "龙洞立交新任务"));
    }

    @Test
    public void matchCaseNumberThenComplete() {
        list.pickYear(0);
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);

        // The task sent back for refilling has no case number yet: match one (the server creates it).
        list.tap(list.row("广园快速路边坡查勘"), R.id.match);
        View popup = SurveyRun.popup().getContentView();
        CommonRun.find(popup.findViewById(com.mellano.module_common.R.id.b_search), EditText.class).setText("PDAA20244401000000");
        CommonRun.find(popup.findViewById(com.mellano.module_common.R.id.a_search), EditText.class).setText("0301");
        SurveyRun.settle();
        popup.findViewById(R.id.match).performClick();
        CommonRun.waitFor("verification", () -> {
            try {
                return SurveyRun.dialog() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        SurveyRun.answer(null, true);
        CommonRun.waitFor("matched", () -> list.rows().contains("PDAA202444010000000301"));
        assertEquals("PDAA202444010000000301", backend.store.find("surveys", "crowid", "sv3").get("caseNo").getAsString());

        // A matched task can be chosen and completed.
        View matched = list.row("PDAA202444010000000301");
        list.tap(matched, R.id.iv_check);
        CommonRun.withText(activity.findViewById(R.id.bottom_select), "提交").performClick();
        CommonRun.waitFor("completed", () -> "4".equals(backend.store.find("surveys", "crowid", "sv3").get("status").getAsString()));
    }

    @Test
    public void aFailedCompletionIsReportedAsFailed() {
        // A filled task with a case number can be chosen for completion; the server refuses it.
        JsonObject filled = new JsonObject();
        filled.addProperty("status", "2");
        backend.store.update("surveys", "crowid", "sv1", filled);
        backend.on("POST", "A:lossCheck/setCaseInfoState", r -> {
            throw new Backend.Fail(500, "服务器繁忙");
        });
        list.pickYear(0);
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);

        list.tap(list.row("PDAA202444010000001001"), R.id.iv_check);
        CommonRun.withText(activity.findViewById(R.id.bottom_select), "提交").performClick();
        CommonRun.waitFor("the failure", () -> "查勘失败".equals(CommonRun.lastToast()));
        assertEquals("2", backend.store.find("surveys", "crowid", "sv1").get("status").getAsString());
    }

    @Test
    public void downloadDataPackages() throws Exception {
        list.pickYear(0);
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);

        // An online task's package comes from the server as a zip.
        list.tap(list.row("PDAA202444010000001001"), R.id.stareIv);
        SurveyRun.answer(null, true);
        File zip = new File(SurveyTaskUtil.getSurveyTaskPath() + "PDAA202444010000001001_现场查勘.zip");
        CommonRun.waitFor("the zip", () -> zip.length() > 0 && SurveyRun.dialogText().contains("查勘任务下载成功"));
        try (java.util.zip.ZipFile entries = new java.util.zip.ZipFile(zip)) {
            assertTrue(entries.size() > 0);
        }

        // An offline task's package is built here: a folder per point with its media and the
        // survey record PDF of its loss items.
        SurveyRun.answer(null, false);
        activity.findViewById(R.id.create_offline_tv).performClick();
        SurveyRun.answer("离线任务乙", true);
        CommonRun.waitFor("the offline task", () -> list.rows().contains("离线任务乙"));
        String crowId = SurveyRun.io(() -> RoomHelper.impl.surveyTaskDao().queryAll("1").get(0).getCrowId());
        // Its point has two loss items of one type, each with its photo.
        VAccidentPoint point = SurveyRun.point("local_accident_point_1");
        MLossProject second = new MLossProject();
        second.setCheckCrowid("new_loss_project_2");
        second.setSsxmFirst("路面");
        second.setSsxmSecond("路面坑槽");
        second.setCheckSsl("3");
        point.getChild().add(second);
        for (MLossProject loss : point.getChild()) {
            MImageInfo image = new MImageInfo();
            image.setFilePath(SurveyRun.photo(loss.getCheckCrowid() + ".jpg").getAbsolutePath());
            image.setFileName(loss.getCheckCrowid() + ".jpg");
            loss.getImgFileList().add(image);
        }
        SurveyRun.saveDraft(crowId, "离线任务乙", null, null, java.util.Collections.singletonList(point));

        list.tap(list.row("离线任务乙"), R.id.stareIv);
        SurveyRun.answer("离线包", true);
        File pdf = new File(SurveyTaskUtil.getSurveyTaskPath() + "离线包/广州环城高速_K3+200/现场查勘记录.pdf");
        // the success dialog comes once the point's files are written
        SurveyRun.waitFor("the success dialog", () -> SurveyRun.dialogText().contains("查勘任务下载成功"));
        assertTrue(new File(pdf.getParentFile(), "查勘图片/广州环城高速_K3+200_1.jpg").length() > 0);
        CommonRun.waitFor("the PDF", () -> pdf.length() > 0);
        byte[] head = new byte[5];
        try (java.io.FileInputStream in = new java.io.FileInputStream(pdf)) {
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, java.nio.charset.StandardCharsets.US_ASCII));
        assertTrue(new File(pdf.getParentFile(), "查勘图片/广州环城高速_K3+200_1.jpg").length() > 0);
        // both loss items' photos are in it
        assertTrue(new File(pdf.getParentFile(), "查勘图片/路面_1.jpg").length() > 0);
        assertTrue(new File(pdf.getParentFile(), "查勘图片/路面_2.jpg").length() > 0);
    }

    @Test
    public void aRecreatedListStillFollowsTheYear() {
        ActivityController<CommonContainerFragActivity> controller =
                Robolectric.buildActivity(CommonContainerFragActivity.class, activity.getIntent()).setup();

        controller.recreate();
        TaskList recreated = new TaskList(controller.get());
        // the pages shown after the recreation take the new year
        recreated.pickYear(0);
        CommonRun.waitFor("all years", () -> recreated.rows().size() == 3);
    }
}
