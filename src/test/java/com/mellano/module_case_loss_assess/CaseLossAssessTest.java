/*
 * Drives the case loss assessment module against the backend as the user with phone 13800138000.
 * setUp connects, opens the module through its service on a plain host activity, and waits until
 * the tabs carry counts. The tests then work from the "all" list through caseRow(), confirm()
 * dialogs, and read results back through lossCase() and attachments() in the backend store. One
 * test assesses a point and completes the case, one uploads, downloads and deletes an attachment
 * and fetches a case's data package, and one completes a case after the main activity is
 * recreated. tearDown clears the update bus key the list fragments registered and stops the
 * backend.
 */
package com.mellano.module_case_loss_assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garbelix.multiselectattachment.AttachmentSelectActivity;
import com.google.gson.JsonObject;
import com.mellano.module_case_loss_assess.ui.CaseLossAssessMainActivity;
import com.mellano.module_case_loss_assess.ui.fragment.list.CaseLossAssessAllFragment;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ICaseLossAssessService;
import com.mellano.module_common.communication.LiveDataBus;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormRightImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipFile;

import stub.backend.Backend;
import stub.backend.Store;

/** Case loss assess, entered from the home icon's service, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaseLossAssessTest {

    /**
     * The case whose backend record lossCase() reads and whose files attachments() selects.
     */
    private static final String CASE = "PDAA202444010000001001";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Backend backend;
    /**
     * Reassigned by the recreation test, so caseRow() and the tab checks read the live instance.
     */
    private CaseLossAssessMainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        CommonRun.connect(backend, "13800138000");
        FragmentActivity home = CommonRun.host();
        // Opens the module the way the home icon does, by looking up its service and calling
        // show() from a host activity.
        AutoServiceManager.getAutoService(home, ICaseLossAssessService.class).show(home, "灾情定损");
        main = CommonRun.launchNext(CaseLossAssessMainActivity.class);
        // The tabs carry no "(" until the counts have loaded, so this waits for the first answer
        // from the backend.
        CommonRun.waitFor("counts", () -> CommonRun.tabs(main.findViewById(R.id.tab)).get(0).contains("("));
    }

    @After
    public void tearDown() {
        // the list fragments of this test stay alive: free the bus key their first one holds
        LiveDataBus.getInstance().clearMap("MSG_ASSESS_UPDATE_SUCCESS");
        backend.stop();
    }

    /** The row of the "all" list whose action button reads this text. */
    private View caseRow(String action) {
        // The list is laid out again on every call, so rows bound from fresh data are found. The
        // first row whose action text matches is returned, and null if none does, which callers
        // poll with waitFor.
        RecyclerView list = CommonRun.layout(CommonRun.fragment(main, CaseLossAssessAllFragment.class).requireView().findViewById(com.mellano.module_common.R.id.recyclerView));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.action);
            // contentEquals is used because getText() returns a CharSequence, not a String.
            if (button != null && action.contentEquals(button.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void confirm(String button) {
        // Clicks the button with exactly this text in the newest dialog, then idles so the click's
        // effects run before the caller goes on.
        CommonRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        CommonRun.idle();
    }

    private JsonObject lossCase() {
        return backend.store.find("lossCases", "caseNo", CASE);
    }

    @Test
    public void countsAssessPointAmountsAndComplete() throws Exception {
        // Three cases in all, one in each status tab.
        assertEquals(List.of("全部(3)", "待定损(1)", "已定损(1)", "重新定损(1)"), CommonRun.tabs(main.findViewById(R.id.tab)));
        CommonRun.waitFor("list", () -> caseRow("开始定损") != null);

        // The case's points with their loss items, then the item details of the point.
        caseRow("开始定损").findViewById(R.id.action).performClick();
        CommonContainFragActivity points = CommonRun.launchNext(CommonContainFragActivity.class);
        View pointsRoot = points.findViewById(android.R.id.content);
        // Waits for the case's single point to be bound before the row is taken.
        CommonRun.waitFor("points", () -> CommonRun.layout(pointsRoot.findViewById(com.mellano.module_common.R.id.recyclerView)).getChildCount() == 1);
        RecyclerView pointList = CommonRun.layout(pointsRoot.findViewById(com.mellano.module_common.R.id.recyclerView));
        pointList.getChildAt(0).findViewById(R.id.address).performClick();
        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        // The first loss item of the point's details.
        View item = CommonRun.layout(details.findViewById(android.R.id.content).findViewById(R.id.loss_info)).getChildAt(0);
        // The unit price arrives filled in, which is the 85 the amount below is reckoned from.
        assertEquals("85", ((CustomFormRightImage) item.findViewById(R.id.hd_unit_price)).getInputText());

        // 40 m³ at 50 % of 85 yuan
        ((CustomForm) item.findViewById(R.id.hd_degree)).setInputText("50");
        ((CustomFormDetails) item.findViewById(R.id.hd_formula)).setInputText("按现场核定工程量计算");
        // Advances the main looper's clock by two seconds, so work posted with a delay after the
        // edits runs before the amount is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1700.0", ((CustomForm) item.findViewById(R.id.hd_money)).getInputText());
        // Save is the right-hand button of the title bar, and it asks for a confirmation.
        details.findViewById(com.view.widget.R.id.tvRight).performClick();
        confirm("确定");
        // The details screen sets result code 1234 once the save has gone through, which is the
        // signal waited for.
        CommonRun.waitFor("saved", () -> shadowOf(details).getResultCode() == 1234);
        // After the save the backend holds the case in status 2 with the point's amount.
        assertEquals("2", lossCase().get("status").getAsString());
        assertEquals("1700.0", lossCase().get("lossAssessmentAmount").getAsString());

        // The saved result reloads the points and, through the bus, the case list: the case can be
        // completed now.
        Intent result = shadowOf(details).getResultIntent();
        // Robolectric does not pass results between activities on its own, so the details result
        // is handed to the points screen by hand.
        shadowOf(points).receiveResult(details.getIntent(), 1234, result);
        CommonRun.waitFor("in progress", () -> caseRow("完成定损") != null);
        Thread.sleep(600); // the row may reuse the button tapped above: a second tap within half a second is ignored
        caseRow("完成定损").findViewById(R.id.action).performClick();
        confirm("确定");
        CommonRun.waitFor("completed", () -> "3".equals(lossCase().get("status").getAsString()));
        CommonRun.waitFor("counts", () -> CommonRun.tabs(main.findViewById(R.id.tab)).get(2).equals("已定损(2)"));
        // With no case left pending, the pending tab drops its count altogether rather than
        // showing (0).
        assertEquals("待定损", CommonRun.tabs(main.findViewById(R.id.tab)).get(1));
    }

    @Test
    public void attachmentsUploadDownloadDeleteAndDataPackage() throws Exception {
        File folder = temp.newFolder("photos");
        // A three-byte file, so the downloaded copy can later be matched by its length.
        Files.write(new File(folder, "site.png").toPath(), new byte[]{1, 2, 3});
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is mounted on the temporary folder, and the file permissions are
        // granted so the picker can list the photos folder.
        ShadowEnvironment.addExternalDir(temp.getRoot().getAbsolutePath());
        shadowOf(CommonRun.app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        CommonRun.waitFor("list", () -> caseRow("开始定损") != null);
        caseRow("开始定损").findViewById(R.id.action).performClick();
        CommonContainFragActivity points = CommonRun.launchNext(CommonContainFragActivity.class);
        View bar = points.getWindow().getDecorView();

        // The attachments of the case: none yet; one picked in AttachmentSelectActivity is uploaded.
        CommonRun.withText(bar, "附件").performClick();
        // The attachment list appears as a popup window, read through popup().
        CommonRun.waitFor("attachments", () -> popup() != null && popup().isShowing());
        assertEquals(0, CommonRun.layout(popup().getContentView().findViewById(com.mellano.module_common.R.id.recyclerView)).getChildCount());
        popup().getContentView().findViewById(com.mellano.module_common.R.id.upload_layout).performClick();
        // The upload row starts the picker; the intent is taken before it is built so the picker
        // can be pointed at the photos folder.
        Intent pick = shadowOf(CommonRun.app()).getNextStartedActivity();
        pick.putExtra("filePath", folder.getAbsolutePath());
        AttachmentSelectActivity picker = Robolectric.buildActivity(AttachmentSelectActivity.class, pick).setup().get();
        CommonRun.idle();
        // The only row is site.png.
        CommonRun.layout(picker.getWindow().getDecorView().findViewById(com.garbelix.multiselectattachment.R.id.recyclerView)).getChildAt(0).performClick();
        picker.findViewById(com.garbelix.multiselectattachment.R.id.tv_sure).performClick();
        // The picker's result is handed to the points screen by hand, which then asks for a
        // confirmation before uploading.
        shadowOf(points).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        confirm("确定");
        CommonRun.waitFor("uploaded", () -> attachments().size() == 1);
        JsonObject stored = attachments().get(0);
        assertEquals("site.png", stored.get("fileName").getAsString());

        // Listed again, downloaded, then deleted.
        Thread.sleep(600); // a second tap within half a second is ignored
        CommonRun.withText(bar, "附件").performClick();
        CommonRun.waitFor("attachments", () -> popup().isShowing()
                && CommonRun.layout(popup().getContentView().findViewById(com.mellano.module_common.R.id.recyclerView)).getChildCount() == 1);
        View row = CommonRun.layout(popup().getContentView().findViewById(com.mellano.module_common.R.id.recyclerView)).getChildAt(0);
        File downloads = new File(FileUtils.setDownPath("公路灾毁保险"));
        row.findViewById(com.mellano.module_common.R.id.icon_down).performClick();
        confirm("确定");
        // The download goes through two confirmations in turn, each on the newest dialog.
        confirm("确定");
        // Done once exactly one file of three bytes, the size of site.png, sits in the download
        // folder.
        CommonRun.waitFor("download", () -> downloads.listFiles().length == 1 && downloads.listFiles()[0].length() == 3);
        row.findViewById(com.mellano.module_common.R.id.icon_del).performClick();
        confirm("确定");
        // Deleting removes the file's record from the backend store.
        CommonRun.waitFor("deleted", () -> attachments().isEmpty());

        // The case's data package from the list.
        points.finish();
        // The row offering details is a different case from CASE, as the package's file name
        // shows.
        View done = caseRow("详情");
        done.findViewById(R.id.downImg).performClick();
        confirm("确定");
        // The package is named after that case's number.
        File pack = new File(FileUtils.setDownPath("公路灾毁保险"), "PDAA202444010000002101_案件定损.zip");
        // Waits for data to be written before opening the zip and checking for its case.json
        // entry.
        CommonRun.waitFor("package", () -> pack.length() > 0);
        try (ZipFile zip = new ZipFile(pack)) {
            assertNotNull(zip.getEntry("case.json"));
        }
    }

    @Test
    public void aRecreatedListStillCountsACompletedCase() {
        JsonObject inProgress = new JsonObject();
        inProgress.addProperty("status", "2");
        // Puts CASE in status 2 before the new activity loads, so its list offers completion.
        backend.store.update("lossCases", "caseNo", CASE, inProgress);
        ActivityController<CaseLossAssessMainActivity> controller =
                Robolectric.buildActivity(CaseLossAssessMainActivity.class, main.getIntent()).setup();

        // Recreation throws away the first instance's views and fragments, so main is taken again
        // from the controller.
        controller.recreate();
        main = controller.get();
        // Waits for the recreated list to load before looking for the row.
        CommonRun.waitFor("in progress", () -> caseRow("完成定损") != null);
        caseRow("完成定损").findViewById(R.id.action).performClick();
        confirm("确定");
        CommonRun.waitFor("completed", () -> "3".equals(lossCase().get("status").getAsString()));
        // the page shown after the recreation reports the completion, and the counts follow
        CommonRun.waitFor("counts", () -> CommonRun.tabs(main.findViewById(R.id.tab)).get(2).equals("已定损(2)"));
    }

    private static PopupWindow popup() {
        // The latest popup of the whole application, which may still be one shown earlier in the
        // test.
        return shadowOf(CommonRun.app()).getLatestPopupWindow();
    }

    private List<JsonObject> attachments() {
        // The files in the store tagged with CASE through their biz_caseNo field.
        return backend.store.select("files", o -> CASE.equals(Store.str(o, "biz_caseNo")));
    }
}
