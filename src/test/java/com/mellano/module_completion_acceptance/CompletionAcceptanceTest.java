/*
 * Robolectric tests for the completion acceptance module, reached as the home screen reaches it
 * through the ICompletionAcceptanceService that AutoServiceManager returns. Each test starts its
 * own Backend, connects and calls ReportRun.grant. tearDown calls ReportRun.quiesce before
 * stopping the backend and clears the bus last. The tests drive the screens with clicks, popups
 * and dialogs answered through ReportRun.answer, then check the resulting records in
 * backend.store, which already holds the tasks v1 and v2 and the item vi1. Screens started for a
 * result are built by hand from the started intent with Robolectric.buildActivity, and one result
 * is delivered back with receiveResult.
 */
package com.mellano.module_completion_acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ICompletionAcceptanceService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_completion_acceptance.ui.list.list.CompletionAcceptanceAllFragment;
import com.mellano.module_reported_damage.ReportRun;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import stub.backend.Backend;

/** Completion acceptance, entered from the home icon's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompletionAcceptanceTest {

    /**
     * Created anew in setUp for each test and stopped in tearDown, so store writes from one test
     * are not carried into the next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        CommonRun.connect(backend, "13800138000");
        ReportRun.grant();
    }

    @After
    public void tearDown() throws Exception {
        ReportRun.quiesce();
        backend.stop();
        ReportRun.clearBus();
    }

    private static View root(FragmentActivity activity) {
        // The whole window tree of the activity, so texts such as the tab counts are found
        // wherever they are drawn.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void createsATaskFromDamageReports() {
        FragmentActivity home = CommonRun.host();
        // A null here would mean no implementation of the service is registered.
        ICompletionAcceptanceService service = AutoServiceManager.getAutoService(home, ICompletionAcceptanceService.class);
        assertNotNull(service);
        // show with a title starts the container holding the module's main screen.
        service.show(home, "完工核验");
        CommonContainFragActivity main = CommonRun.launchNext(CommonContainFragActivity.class);
        // the badge counts the reported damage of the user's area waiting for repair: rp2
        TextView badge = main.findViewById(R.id.tv_report_damage);
        CommonRun.waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        // Only rp2 is waiting, so the badge reads 1.
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.ll_report_damage).performClick();
        CommonRun.waitFor("reports", () -> ReportRun.popup() != null && ReportRun.popup().isShowing());
        // the popup clears any selection 300 ms after showing its rows
        ReportRun.settle(400);
        // CommonRun.layout forces a layout pass, so the popup's rows exist as child views before
        // one is searched.
        RecyclerView reports = CommonRun.layout(ReportRun.popup().getContentView().findViewById(R.id.recyclerView));
        // iv_check is the row's selection control; only the 边坡塌方 report is selected.
        ReportRun.row(reports, "边坡塌方").findViewById(R.id.iv_check).performClick();
        CommonRun.idle();
        CommonRun.withText(ReportRun.popup().getContentView(), "转案件并核验").performClick();
        CommonRun.idle();
        // The first answer enters the task name and confirms; the second only confirms.
        ReportRun.answer("环城高速边坡修复核验", "确定");
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("task", () -> backend.store.find("verifications", "verificationName", "环城高速边坡修复核验") != null);
        JsonObject task = backend.store.find("verifications", "verificationName", "环城高速边坡修复核验");
        // reportIds holds the ids of the selected reports; with one selected it is just rp2.
        assertEquals("rp2", task.get("reportIds").getAsString());

        main.findViewById(R.id.btn_start).performClick();
        CommonContainFragActivity list = CommonRun.launchNext(CommonContainFragActivity.class);
        // The new task joins v1 and v2, so the total is 3, of which 2 wait and 1 is verified.
        CommonRun.waitFor("counts", () -> CommonRun.withText(root(list), "全部(3)") != null);
        assertNotNull(CommonRun.withText(root(list), "待核验(2)"));
        assertNotNull(CommonRun.withText(root(list), "已核验(1)"));
        // the rows load apart from the counts; the new task waits to be verified
        ReportRun.waitForRow(rows(list), "环城高速边坡修复核验", "开始核验");
    }

    /** Opens the task list the way the home task counter does. */
    private CommonContainFragActivity openList() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, ICompletionAcceptanceService.class).showList(home);
        CommonContainFragActivity list = CommonRun.launchNext(CommonContainFragActivity.class);
        // The footer counts as a child, so more than one child means at least one task row has
        // been laid out.
        CommonRun.waitFor("rows", () -> rows(list).getChildCount() > 1);
        return list;
    }

    private static RecyclerView rows(FragmentActivity list) {
        // Finds the all tasks fragment inside the container and lays out its list.
        CompletionAcceptanceAllFragment all = CommonRun.fragment(list, CompletionAcceptanceAllFragment.class);
        return CommonRun.layout(all.getView().findViewById(R.id.recyclerView));
    }

    /** In the case number popup: the first prefix, then the first suffix, then 匹配. */
    private static void matchFirstCase() {
        // Each list fills asynchronously, so each one is waited on before its first entry is
        // clicked.
        View popup = ReportRun.popup().getContentView();
        RecyclerView prefixes = popup.findViewById(com.mellano.module_common.R.id.b_recyclerView);
        CommonRun.waitFor("prefixes", () -> CommonRun.layout(prefixes).getChildCount() > 0);
        CommonRun.find(prefixes.getChildAt(0), TextView.class).performClick();
        RecyclerView suffixes = popup.findViewById(com.mellano.module_common.R.id.a_recyclerView);
        CommonRun.waitFor("suffixes", () -> CommonRun.layout(suffixes).getChildCount() > 0);
        CommonRun.find(suffixes.getChildAt(0), TextView.class).performClick();
        // The match button takes the chosen prefix and suffix as the case number.
        popup.findViewById(com.mellano.module_common.R.id.match).performClick();
        CommonRun.idle();
    }

    @Test
    public void createsWithACaseMatchesAndCompletes() {
        CommonContainFragActivity list = openList();
        CommonRun.withText(root(list), "创建核验任务").performClick();
        CommonContainFragActivity create = CommonRun.launchNext(CommonContainFragActivity.class);
        // the case number popup opens by itself half a second later
        ReportRun.settle(600);
        CommonRun.waitFor("case popup", () -> ReportRun.popup() != null && ReportRun.popup().isShowing());
        matchFirstCase();
        CustomForm caseNo = create.findViewById(R.id.caseNo);
        // The matched number has been written into the caseNo form.
        assertEquals("PDAA202444010000001001", caseNo.getInputText());
        create.findViewById(R.id.create).performClick();
        CommonRun.waitFor("created", () -> backend.store.find("verifications", "caseNo", "PDAA202444010000001001") != null);
        // After a successful create the screen finishes itself.
        CommonRun.waitFor("closed", create::isFinishing);
        // The list started the create screen for a result. The test passes the created screen's
        // result intent back to the list by hand, with result code 1234, so the list reloads.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 1234,
                shadowOf(create).getResultIntent());
        CommonRun.waitFor("counted", () -> CommonRun.withText(root(list), "全部(3)") != null);
        // the rows reload apart from the counts: the new task joins v1 and v2 (and the footer)
        CommonRun.waitFor("reloaded", () -> rows(list).getChildCount() == 4);

        // v1 waits for its case; a new number is created and matched, which offers completion
        View v1 = ReportRun.waitForRow(rows(list), "黄埔大道 X285", "开始核验");
        // Without a case, v1 offers matching and hides completion.
        assertEquals(View.VISIBLE, v1.findViewById(R.id.match).getVisibility());
        assertEquals(View.GONE, v1.findViewById(R.id.finish).getVisibility());
        v1.findViewById(R.id.match).performClick();
        CommonRun.waitFor("case popup", () -> ReportRun.popup() != null && ReportRun.popup().isShowing());
        View popup = ReportRun.popup().getContentView();
        RecyclerView prefixes = popup.findViewById(com.mellano.module_common.R.id.b_recyclerView);
        CommonRun.waitFor("prefixes", () -> CommonRun.layout(prefixes).getChildCount() > 0);
        CommonRun.find(prefixes.getChildAt(0), TextView.class).performClick();
        // Here the suffix is typed into the search field instead of being picked from the list.
        CommonRun.find(popup.findViewById(com.mellano.module_common.R.id.a_search), EditText.class).setText("3001");
        ReportRun.settle(1000);
        popup.findViewById(com.mellano.module_common.R.id.match).performClick();
        // A number the backend does not know brings up a yes/no dialog; answering 是 creates the
        // case, as the insCases check then shows.
        CommonRun.waitFor("verdict", () -> CommonRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是") != null);
        ReportRun.answer(null, "是");
        // str returns an empty string while the field is missing, so the comparison does not throw
        // during polling.
        CommonRun.waitFor("matched", () -> "PDAA202444010000003001".equals(str("v1", "caseNo")));
        assertNotNull(backend.store.find("insCases", "caseNo", "PDAA202444010000003001"));
        // the row turns to 2 (matched) in place and offers completion
        ReportRun.waitForRow(rows(list), "黄埔大道 X285", "完成核验").findViewById(R.id.finish).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        // Status 3 marks the task as completed.
        CommonRun.waitFor("completed", () -> "3".equals(str("v1", "status")));
    }

    @Test
    public void aBulkCompletionWithAFailedTaskReportsTheFailure() throws Exception {
        // both tasks have their case matched; completing v1 fails on the server, v2 succeeds
        JsonObject matched = new JsonObject();
        // Status 2 is the matched state the bulk completion needs.
        matched.addProperty("status", "2");
        backend.store.update("verifications", "id", "v1", matched);
        backend.store.update("verifications", "id", "v2", matched);
        // Replaces the backend's handler for this request: it fails with 500 and the message for
        // v1, and for any other id sets status 3 and returns the updated record.
        backend.on("GET", "A:insVerification/completeVerification", r -> {
            if ("v1".equals(r.get("id"))) {
                throw new Backend.Fail(500, "核验完成失败");
            }
            JsonObject done = new JsonObject();
            done.addProperty("status", "3");
            return backend.store.update("verifications", "id", r.get("id"), done);
        });
        CommonContainFragActivity list = openList();
        // bottom_select is the bar for selecting several tasks and acting on them together.
        View bar = CommonRun.fragment(list, CompletionAcceptanceAllFragment.class).getView()
                .findViewById(com.mellano.module_common.R.id.bottom_select);
        CommonRun.waitFor("bar", () -> CommonRun.withText(bar, "全选") != null);
        CommonRun.withText(bar, "全选").performClick();
        CommonRun.idle();
        Thread.sleep(600); // toasts closer than half a second apart are not shown
        CommonRun.withText(bar, "完成核验").performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        // v2 completes although v1 fails, the failure message is shown as a toast, and v1 keeps
        // status 2.
        CommonRun.waitFor("v2 completed", () -> "3".equals(str("v2", "status")));
        CommonRun.waitFor("failure shown", () -> "核验完成失败".equals(CommonRun.lastToast()));
        assertEquals("2", str("v1", "status"));
    }

    /**
     * Returns an empty string when the task is gone or lacks the field; after v1 is deleted,
     * str("v1", "status") gives "".
     */
    private String str(String id, String field) {
        JsonObject o = backend.store.find("verifications", "id", id);
        return o == null || !o.has(field) ? "" : o.get(field).getAsString();
    }

    /**
     * Resolves a view id by name from the app's resources at runtime, for ids such as tvRight;
     * getIdentifier returns 0 when the name is not found.
     */
    private static int id(String name) {
        return CommonRun.app().getResources().getIdentifier(name, "id", CommonRun.app().getPackageName());
    }

    /** Opens the repair items of v1 from its row. */
    /** Opens the new item form from the items screen and picks the first loss item and point. */
    private static CommonContainFragActivity addItem(CommonContainFragActivity items) {
        CommonRun.withText(root(items), "新增").performClick();
        // The form is started for a result, so the test builds it by hand from the intent the
        // items screen started.
        Intent started = shadowOf(items).getNextStartedActivityForResult().intent;
        CommonContainFragActivity add = Robolectric.buildActivity(CommonContainFragActivity.class, started).setup().get();
        CustomForm point = add.findViewById(R.id.point);
        // the points of the task come with the form
        CommonRun.waitFor("points", () -> point.getVisibility() == View.VISIBLE);
        View item = add.findViewById(R.id.item);
        item.performClick();
        ReportRun.settle(300);
        // The item is clicked again on each poll while no popup shows, until the loss dictionary
        // popup is open.
        CommonRun.waitFor("loss dictionary", () -> {
            if (ReportRun.popup() == null || !ReportRun.popup().isShowing()) item.performClick();
            return ReportRun.popup() != null && ReportRun.popup().isShowing();
        });
        ReportRun.pickWheel(-1);
        point.performClick();
        CommonRun.idle();
        // The first entry of the point wheel is chosen, which is the point ap1 that the save check
        // expects.
        ReportRun.pickWheel(0);
        return add;
    }

    private CommonContainFragActivity openItems(CommonContainFragActivity list) {
        // The verification button on the v1 row opens its repair items.
        ReportRun.row(rows(list), "黄埔大道 X285").findViewById(R.id.verification).performClick();
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        CommonContainFragActivity items = Robolectric.buildActivity(CommonContainFragActivity.class, started).setup().get();
        // More than one child means at least one item row besides the footer.
        CommonRun.waitFor("items", () -> CommonRun.layout(items.findViewById(R.id.recyclerView)).getChildCount() > 1);
        return items;
    }

    @Test
    public void writesTheOpinionAndAddsARepairItemWithAPhoto() throws Exception {
        CommonContainFragActivity items = openItems(openList());
        items.findViewById(R.id.opinion).performClick();
        CommonRun.idle();
        View editor = ReportRun.popup().getContentView();
        CommonRun.find(editor, EditText.class).setText("修复到位，同意验收");
        // tvRight is the editor's confirm button; the opinion is then saved to v1.
        editor.findViewById(id("tvRight")).performClick();
        CommonRun.waitFor("opinion", () -> "修复到位，同意验收".equals(str("v1", "opinion")));

        CommonContainFragActivity add = addItem(items);
        // The route is filled in from the task.
        assertEquals("黄埔大道 X285", ((CustomForm) add.findViewById(R.id.route)).getInputText());
        CommonRun.find(add.findViewById(R.id.repair), EditText.class).setText("12");
        ReportRun.addPhoto(add, add.findViewById(R.id.photo_list), "repair.png");
        ReportRun.settle(1000);
        add.findViewById(id("tvRight")).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        // the photo is uploaded first, then the item is saved with its file id
        CommonRun.waitFor("saved", () -> backend.store.find("verificationItems", "repairQuantity", "12") != null);
        JsonObject saved = backend.store.find("verificationItems", "repairQuantity", "12");
        assertEquals("v1", saved.get("verificationId").getAsString());
        // locationId is the point picked in addItem, and the uploaded photo's file record must
        // have file type 90.
        assertEquals("ap1", saved.get("locationId").getAsString());
        assertEquals("90", backend.store.find("files", "id", saved.getAsJsonArray("fileIds").get(0).getAsString())
                .get("fileType").getAsString());
        CommonRun.waitFor("closed", add::isFinishing);
    }

    @Test
    public void aPhotoTakenOutBeforeSavingIsNotSavedWithTheItem() throws Exception {
        CommonContainFragActivity items = openItems(openList());
        CommonContainFragActivity add = addItem(items);
        CommonRun.find(add.findViewById(R.id.repair), EditText.class).setText("15");
        CommonInputMedia photos = add.findViewById(R.id.photo_list);
        ReportRun.addPhoto(add, photos, "wrong.png");
        ReportRun.settle(1000);
        // the photo picked by mistake is taken out again, and another one added
        RecyclerView grid = CommonRun.layout(CommonRun.find(photos, RecyclerView.class));
        View delete = null;
        // Keeps the last row whose delete icon is visible.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View d = grid.getChildAt(i).findViewById(com.mellano.module_common.R.id.iv_simple_delete);
            if (d.getVisibility() == View.VISIBLE) delete = d;
        }
        delete.performClick();
        CommonRun.idle();
        ReportRun.addPhoto(add, photos, "right.png");
        ReportRun.settle(1000);
        add.findViewById(id("tvRight")).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("saved", () -> backend.store.find("verificationItems", "repairQuantity", "15") != null);
        // Only the photo that remained is saved with the item.
        assertEquals(1, backend.store.find("verificationItems", "repairQuantity", "15").getAsJsonArray("fileIds").size());
    }

    @Test
    public void editsAnItemLooksAtItsDetailsAndDeletesIt() throws Exception {
        CommonContainFragActivity items = openItems(openList());
        RecyclerView rows = CommonRun.layout(items.findViewById(R.id.recyclerView));
        // Tapping the content of the K2+300 row opens the edit form of item vi1.
        ReportRun.row(rows, "K2+300").findViewById(R.id.content).performClick();
        Intent started = shadowOf(items).getNextStartedActivityForResult().intent;
        CommonContainFragActivity edit = Robolectric.buildActivity(CommonContainFragActivity.class, started).setup().get();
        // the form opens with the listed quantity; the echo then hides the point, as the point and
        // route of a saved item stay as they are
        CommonRun.waitFor("echo", () -> edit.findViewById(R.id.point).getVisibility() == View.GONE);
        assertEquals("18", CommonRun.find(edit.findViewById(R.id.repair), EditText.class).getText().toString());
        // The pile number of the item is echoed into the zh form.
        assertEquals("K2+300", ((CustomFormZh) edit.findViewById(R.id.zh)).getInputText());

        // a task with a case number shows the survey details of the item
        CommonRun.withText(root(edit), "查勘明细").performClick();
        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        CommonRun.waitFor("details", () -> CommonRun.withText(root(details), "铣刨重铺") != null);
        assertNotNull(CommonRun.withText(root(details), "黄埔大道"));

        CommonRun.find(edit.findViewById(R.id.remark), EditText.class).setText("已复测");
        ReportRun.addPhoto(edit, edit.findViewById(R.id.photo_list), "after.png");
        ReportRun.settle(1000);
        edit.findViewById(id("tvRight")).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("updated", () -> "已复测".equals(backend.store.find("verificationItems", "id", "vi1").get("remarks").getAsString()));
        JsonObject updated = backend.store.find("verificationItems", "id", "vi1");
        assertEquals("v1", updated.get("verificationId").getAsString());
        // After the update the item lists one file.
        assertEquals(1, updated.getAsJsonArray("fileVos").size());

        // The row is looked up again in the current layout before its delete button is used.
        ReportRun.row(CommonRun.layout(items.findViewById(R.id.recyclerView)), "K2+300").findViewById(R.id.del).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("deleted", () -> backend.store.find("verificationItems", "id", "vi1") == null);
        // Deleting vi1 leaves the items screen showing its empty state.
        CommonRun.waitFor("empty", () -> items.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void previewsPackagesAndDeletes() throws Exception {
        CommonContainFragActivity list = openList();
        View v2 = ReportRun.row(rows(list), "广州环城高速 G1501");
        v2.findViewById(R.id.preview).performClick();
        // the preview screen is handed the address of the acceptance PDF
        Intent[] started = new Intent[1];
        CommonRun.waitFor("preview", () -> (started[0] = shadowOf(CommonRun.app()).getNextStartedActivity()) != null);
        // The PDF path for v2 must appear in the extras handed to the preview screen.
        assertTrue(started[0].getExtras().toString().contains("insVerification/pdf/v2.pdf"));

        ReportRun.row(rows(list), "广州环城高速 G1501").findViewById(R.id.down).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        // The dialog offering 复制 appears once the package is written.
        CommonRun.waitFor("package", () -> CommonRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制") != null);
        // The archive is named after v2's case number and lies in the download path for 公路灾毁保险;
        // try-with-resources closes the ZipFile.
        File zip = new File(FileUtils.setDownPath("公路灾毁保险") + "PDAA202444010000001002_完工核验.zip");
        try (ZipFile file = new ZipFile(zip)) {
            assertNotNull(file.getEntry("verification.json"));
        }

        ReportRun.row(rows(list), "黄埔大道 X285").findViewById(R.id.del).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("deleted", () -> backend.store.find("verifications", "id", "v1") == null);
        // With v1 deleted only v2 is left, so the total reads 全部(1).
        CommonRun.waitFor("counted", () -> CommonRun.withText(root(list), "全部(1)") != null);
    }

    @Test
    public void aRecreatedListStillCountsAfterADelete() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, ICompletionAcceptanceService.class).showList(home);
        // The intent comes from the application shadow, so the test can hold the
        // ActivityController and recreate through it.
        Intent started = shadowOf(CommonRun.app()).getNextStartedActivity();
        ActivityController<CommonContainFragActivity> controller =
                Robolectric.buildActivity(CommonContainFragActivity.class, started).setup();
        CommonRun.waitFor("rows", () -> rows(controller.get()).getChildCount() > 1);

        controller.recreate();
        // The recreated instance; rows() now finds the fragment of this new activity.
        CommonContainFragActivity list = controller.get();
        CommonRun.waitFor("rows again", () -> rows(list).getChildCount() > 1);
        ReportRun.row(rows(list), "黄埔大道 X285").findViewById(R.id.del).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("deleted", () -> backend.store.find("verifications", "id", "v1") == null);
        // the page shown after the recreation reports the delete, and the counts follow
        CommonRun.waitFor("counted", () -> CommonRun.withText(root(list), "全部(1)") != null);
    }
}
