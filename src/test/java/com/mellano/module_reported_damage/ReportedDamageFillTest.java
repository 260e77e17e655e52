/*
 * Drives the damage report form end to end against a local backend: a new report from a location
 * fix, an existing report loaded for editing, and a report saved by a second user with no loss
 * items. Each test enters through the service or the fill fragment's companion and fills fields
 * through popups, wheels, dialogs and the album picker. It then presses 保存, confirms, and waits
 * until the backend store holds the expected record. setUp logs in and grants permissions before
 * any screen opens. tearDown lets late answers arrive before the backend stops, then clears the
 * bus so the next test's screens can register.
 */
package com.mellano.module_reported_damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_reported_damage.databinding.LayoutReportedDamagePointBinding;
import com.mellano.module_reported_damage.ui.ReportedDamageMainActivity;
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamageFragment;
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamagePointFragment;
import com.mellano.module_reported_damage.ui.fragment.list.normal.ReportedDamageAllFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Create or edit a damage report, entered from the home icon's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportedDamageFillTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so each test starts from the same stored reports whatever the
        // previous one changed.
        backend = Backend.start(0);
        // The default user for these tests; the third test connects again as another user before
        // opening any screen.
        CommonRun.connect(backend, "13800138000");
        ReportRun.grant();
    }

    @After
    public void tearDown() throws Exception {
        // Runs before stop: requests still in flight must be answered by this backend, or their
        // failures would surface during the next test.
        ReportRun.quiesce();
        backend.stop();
        ReportRun.clearBus();
    }

    @Test
    public void createsAReportFromTheHomeIcon() throws Exception {
        FragmentActivity home = CommonRun.host();
        IReportedDamageService service = AutoServiceManager.getAutoService(home, IReportedDamageService.class);
        assertNotNull(service);
        // Passing 0 opens the module's main screen, from which btn_start leads to the fill form;
        // the edit test passes 1 and lands on the list instead.
        service.show(home, "案件报损", 0);
        ReportedDamageMainActivity main = CommonRun.launchNext(ReportedDamageMainActivity.class);
        main.findViewById(R.id.btn_start).performClick();
        CommonContainFragActivity fill = CommonRun.launchNext(CommonContainFragActivity.class);
        // Half a second of main-looper time before the fix is fed, so the point fragment exists
        // when it is looked up.
        ReportRun.settle(500);
        CommonRun.fix(23.1702, 113.3705, "广东省", "广州市", "天河区");
        ReportedDamagePointFragment point = CommonRun.fragment(fill, ReportedDamagePointFragment.class);
        LayoutReportedDamagePointBinding form = point.binding.point;
        // the fix fills the address and coordinates, the nearby road the route and stake
        CommonRun.waitFor("nearby road", () -> "广园快速路".equals(form.inputLxmc.getInputText()));
        // The address is the fix's province, city and district joined with no separator: 广东省 + 广州市
        // + 天河区.
        assertEquals("广东省广州市天河区", form.inputAddress.getInputText());
        assertEquals("S15", form.inputLxbm.getInputText());
        assertEquals("陈志强", form.inputReportPerson.getInputText());

        // owner unit from the units of the user's area
        CommonRun.withText(form.inputUnit, "选择").performClick();
        CommonRun.waitFor("owner units", () -> ReportRun.popup() != null && ReportRun.popup().isShowing());
        // Row 1 is the second unit offered for the user's area; the assertion pins which unit that
        // is.
        ReportRun.pickWheel(1);
        assertEquals("天河区公路养护站", form.inputUnit.getInputText());

        // occur time: the weather of that time at the point is shown under it
        form.selectOccurTime.performClick();
        CommonRun.idle();
        // A negative index leaves the wheel where it opened and only confirms, so whatever time
        // the picker starts on is accepted; the test checks only that some time was set.
        ReportRun.pickWheel(-1);
        assertFalse(form.selectOccurTime.getInputText().isEmpty());
        form.selectOccurReason.performClick();
        CommonRun.idle();
        // Indexes 1 and 4 pick 洪水 and 水毁 from their dictionaries; the assertions after both picks
        // catch a reordered dictionary.
        ReportRun.pickWheel(1);
        form.selectDisasterType.performClick();
        CommonRun.idle();
        ReportRun.pickWheel(4);
        assertEquals("洪水", form.selectOccurReason.getInputText());
        assertEquals("水毁", form.selectDisasterType.getInputText());

        ReportRun.addPhoto(fill, form.photoList, "point.png");
        ReportRun.settle(1000);

        // loss item tab: one item with its quantity
        CommonRun.withText(fill.getWindow().getDecorView(), "损失项目").performClick();
        CommonRun.idle();
        fill.findViewById(R.id.add_loss).performClick();
        CommonRun.idle();
        // layout forces the new loss row to be laid out, so getChildAt(0) returns it.
        RecyclerView rows = CommonRun.layout(fill.findViewById(R.id.recyclerView));
        View type = rows.getChildAt(0).findViewById(R.id.input_type);
        type.performClick();
        ReportRun.settle(300);
        // the dictionary is fetched on the first tap, the wheel opens on the next
        CommonRun.waitFor("loss dictionary", () -> {
            // Taps again only while no popup shows, so an open wheel is not tapped over.
            if (ReportRun.popup() == null || !ReportRun.popup().isShowing()) type.performClick();
            return ReportRun.popup() != null && ReportRun.popup().isShowing();
        });
        ReportRun.pickWheel(-1);
        // The quantity goes into the EditText inside the cis_ssl field; the second of settling
        // lets the field's text handling run before saving.
        CommonRun.find(rows.getChildAt(0).findViewById(R.id.cis_ssl), EditText.class).setText("6");
        ReportRun.settle(1000);

        CommonRun.withText(fill.getWindow().getDecorView(), "保存").performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        // The new record has no known id, so it is found by the reason this test chose.
        CommonRun.waitFor("saved", () -> backend.store.find("reports", "occurReason", "洪水") != null);
        JsonObject saved = backend.store.find("reports", "occurReason", "洪水");
        // Status 0 puts the report on the 待报损 side; the base keeper in the third test saves with
        // status 4 instead.
        assertEquals("0", saved.get("status").getAsString());
        assertEquals("天河区公路养护站", saved.get("unit").getAsString());
        assertEquals("广园快速路", saved.get("routeName").getAsString());
        assertEquals("K3+200", saved.get("stake").getAsString());
        // The saved photo path is an http address, not the cache file it was picked from.
        assertTrue(saved.getAsJsonArray("reportPanoramaFileList").get(0).getAsJsonObject().get("filePath").getAsString().startsWith("http"));
        JsonObject item = saved.getAsJsonArray("reportItemList").get(0).getAsJsonObject();
        assertEquals("6", item.get("lossSize").getAsString());
        // The form finishes itself after the save, which may come after the store has changed,
        // hence the wait.
        CommonRun.waitFor("closed", fill::isFinishing);
    }

    @Test
    public void loadsAReportForEditingAndSavesTheUpdate() throws Exception {
        FragmentActivity home = CommonRun.host();
        // Passing 1 opens the module on its list, where the seeded report 暴雨冲刷 (crowid rp1) is
        // edited.
        AutoServiceManager.getAutoService(home, IReportedDamageService.class).show(home, "案件报损", 1);
        ReportedDamageMainActivity main = CommonRun.launchNext(ReportedDamageMainActivity.class);
        ReportRun.settle(600);
        ReportedDamageAllFragment all = CommonRun.fragment(main, ReportedDamageAllFragment.class);
        CommonRun.waitFor("list", () -> all.getView() != null
                && CommonRun.layout(all.getView().findViewById(R.id.recyclerView)).getChildCount() > 1);
        View row = ReportRun.row(all.getView().findViewById(R.id.recyclerView), "暴雨冲刷");
        row.findViewById(R.id.fill).performClick();
        CommonContainFragActivity edit = CommonRun.launchNext(CommonContainFragActivity.class);
        ReportRun.settle(500);
        ReportedDamagePointFragment point = CommonRun.fragment(edit, ReportedDamagePointFragment.class);
        LayoutReportedDamagePointBinding form = point.binding.point;
        CommonRun.waitFor("record", () -> "广园快速路".equals(form.inputLxmc.getInputText()));
        // the stored point, not a new fix
        assertEquals(View.GONE, form.llLocation.getVisibility());
        assertEquals("K3+400", form.inputZh.getInputText());
        assertEquals("天河区公路养护站", form.inputUnit.getInputText());
        assertEquals("暴雨冲刷", form.selectOccurReason.getInputText());
        // After a second the stake is checked again, so nothing such as a road lookup has
        // overwritten the stored K3+400.
        ReportRun.settle(1000);
        assertEquals("K3+400", form.inputZh.getInputText());

        form.selectOccurReason.performClick();
        CommonRun.idle();
        // Row 5 of the reason wheel is 台风, which the backend check below waits for.
        ReportRun.pickWheel(5);
        // the report's only loss item removed
        CommonRun.withText(edit.getWindow().getDecorView(), "损失项目").performClick();
        CommonRun.idle();
        RecyclerView losses = edit.findViewById(R.id.recyclerView);
        CommonRun.waitFor("the loss item", () -> CommonRun.layout(losses).getChildCount() == 1);
        // The item is expanded from its header before its delete icon is tapped, and the list is
        // laid out again so the expanded row's views are found.
        losses.getChildAt(0).findViewById(com.view.widget.R.id.head_tv_collapse).performClick();
        CommonRun.layout(losses).getChildAt(0).findViewById(com.view.widget.R.id.iv_delete).performClick();
        // The first 确定 confirms removing the item, the second confirms the save.
        ReportRun.answer(null, "确定");
        CommonRun.withText(edit.getWindow().getDecorView(), "保存").performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("updated", () -> "台风".equals(backend.store.find("reports", "crowid", "rp1").get("occurReason").getAsString()));
        JsonObject saved = backend.store.find("reports", "crowid", "rp1");
        assertEquals("K3+400", saved.get("stake").getAsString());
        assertEquals(1, saved.getAsJsonArray("reportItemList").size());
        // The removed item is not left out: the update carries it as the list's only entry with
        // operateType delete.
        assertEquals("delete", saved.getAsJsonArray("reportItemList").get(0).getAsJsonObject().get("operateType").getAsString());
        // The untouched photo keeps its stored id img1.
        assertEquals("img1", saved.getAsJsonArray("reportPanoramaFileList").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aBaseKeepersReportWithoutLossItemsWaitsToBeSubmitted() throws Exception {
        // Connects a second time as another user, whose saved report ends with status 4 instead of
        // 0.
        CommonRun.connect(backend, "13900139000");
        FragmentActivity home = CommonRun.host();
        // Opens the fill screen directly through the fragment's companion, without the module's
        // main screen.
        ReportedDamageFragment.Companion.show(home, true, "");
        CommonContainFragActivity fill = CommonRun.launchNext(CommonContainFragActivity.class);
        ReportRun.settle(500);
        CommonRun.fix(23.1455, 113.3755, "广东省", "广州市", "天河区");
        LayoutReportedDamagePointBinding form = CommonRun.fragment(fill, ReportedDamagePointFragment.class).binding.point;
        // Only waits for some road to be found; the search below replaces it.
        CommonRun.waitFor("nearby road", () -> !form.inputLxmc.getInputText().isEmpty());
        // a route of another district searched and picked; the stake and coordinates are entered again
        CommonRun.withText(form.inputLxmc, "搜索").performClick();
        RecyclerView routes = ReportRun.popup().getContentView().findViewById(R.id.recyclerView);
        // The search results fill in asynchronously, so the row is waited for before it is tapped.
        ReportRun.waitForRow(routes, "黄埔大道 X285", "黄埔大道 X285").performClick();
        ReportRun.settle(1000);
        form.inputZh.setInputText("K1+200");
        // Coordinates are written longitude first, as 113.45,23.103.
        form.inputLatlon.setInputText("113.45,23.103");
        // a unit typed in instead of picked
        CommonRun.find(form.inputUnit, EditText.class).setText("天河区龙洞养护班");
        form.selectOccurTime.performClick();
        CommonRun.idle();
        ReportRun.pickWheel(-1);
        form.selectOccurReason.performClick();
        CommonRun.idle();
        // Index 0 of the reason and disaster type wheels; neither value is asserted, only that the
        // fields are filled for saving.
        ReportRun.pickWheel(0);
        form.selectDisasterType.performClick();
        CommonRun.idle();
        ReportRun.pickWheel(0);
        ReportRun.addPhoto(fill, form.photoList, "bk.png");
        ReportRun.settle(1000);
        CommonRun.withText(fill.getWindow().getDecorView(), "保存").performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("saved", () -> backend.store.find("reports", "unit", "天河区龙洞养护班") != null);
        JsonObject saved = backend.store.find("reports", "unit", "天河区龙洞养护班");
        // Status 4 with statusName 待上报: the report waits for the base keeper to submit it, and no
        // reportItemList key is sent at all.
        assertEquals("4", saved.get("status").getAsString());
        assertEquals("待上报", saved.get("statusName").getAsString());
        assertEquals("440112", saved.get("xzqhbm").getAsString());
        assertFalse(saved.has("reportItemList"));
    }
}
