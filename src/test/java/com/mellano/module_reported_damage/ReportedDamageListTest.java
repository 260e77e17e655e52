/*
 * Exercises the report list screens against a local backend for two users. It covers tab counts,
 * details with a return opinion, delete and complete actions on rows, a recreated screen that
 * still reloads, and a base keeper's submission for review. openList logs in, opens the module on
 * its list tab and waits for rows, so those tests start from laid-out rows. Actions follow one
 * pattern: tap a row button, confirm the dialog, wait for the store to change, then wait for the
 * reloaded list to show the new state. tearDown drains late answers before stopping the backend
 * and clears the bus so a screen left open does not keep its keys.
 */
package com.mellano.module_reported_damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_reported_damage.ui.ReportedDamageMainActivity;
import com.mellano.module_reported_damage.ui.fragment.ReportedDamageListFragment;
import com.mellano.module_reported_damage.ui.fragment.list.base_keeper.ReportedDamageAllBkFragment;
import com.mellano.module_reported_damage.ui.fragment.list.normal.ReportedDamageAllFragment;
import com.mellano.module_reported_damage.ui.fragment.list.normal.ReportedDamageUnReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Browse the damage reports and act on them, entered from the home icon's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportedDamageListTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend with the seeded reports, so the deletes and status
        // changes here start from the same data.
        backend = Backend.start(0);
    }

    @After
    public void tearDown() throws Exception {
        ReportRun.quiesce();
        backend.stop();
        ReportRun.clearBus();
    }

    /** Logs in, opens the module on its list tab and waits for the rows of the first page. */
    private RecyclerView openList(String phone, Class<? extends Fragment> allPage) throws Exception {
        // Login comes before the service is asked to show, so the list loads for this user.
        CommonRun.connect(backend, phone);
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IReportedDamageService.class).show(home, "案件报损", 1);
        ReportedDamageMainActivity main = CommonRun.launchNext(ReportedDamageMainActivity.class);
        ReportRun.settle(600);
        Fragment all = CommonRun.fragment(main, allPage);
        // Children are counted after layout, so the wait ends only once rows of the first page
        // have arrived and been laid out.
        CommonRun.waitFor("list", () -> all.getView() != null
                && CommonRun.layout(all.getView().findViewById(R.id.recyclerView)).getChildCount() > 1);
        return all.getView().findViewById(R.id.recyclerView);
    }

    private View root(RecyclerView list) {
        // The tab titles with their counts sit outside the list fragment's view, so searches start
        // at the window's root view.
        return list.getRootView();
    }

    @Test
    public void countsDetailsAndReturnWithOpinion() throws Exception {
        RecyclerView list = openList("13800138000", ReportedDamageAllFragment.class);
        // 待报损 counts statuses 0 and 3, 已报损 1 and 2; status 4 (base keeper, unsubmitted) is not listed
        CommonRun.waitFor("counts", () -> CommonRun.withText(root(list), "全部(3)") != null);
        assertNotNull(CommonRun.withText(root(list), "待报损(1)"));
        assertNotNull(CommonRun.withText(root(list), "已报损(1)"));
        assertNotNull(CommonRun.withText(root(list), "已退回(1)"));
        assertEquals(4, list.getChildCount());

        // The row's form button opens the details; 退回 there asks for an opinion, typed into the
        // dialog's field before 确定.
        ReportRun.row(list, "暴雨冲刷").findViewById(R.id.form).performClick();
        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        CommonRun.waitFor("details", () -> ReportRun.texts(details.getWindow().getDecorView()).contains("天河区公路养护站"));
        CommonRun.withText(details.getWindow().getDecorView(), "退回").performClick();
        CommonRun.idle();
        ReportRun.answer("照片不清晰，请补拍", "确定");
        // Returning sets status -1 and stores the typed text as auditOpinion.
        CommonRun.waitFor("returned", () -> "-1".equals(backend.store.find("reports", "crowid", "rp1").get("status").getAsString()));
        assertEquals("照片不清晰，请补拍", backend.store.find("reports", "crowid", "rp1").get("auditOpinion").getAsString());
        CommonRun.waitFor("closed", details::isFinishing);
    }

    @Test
    public void completesAndDeletesFromTheList() throws Exception {
        // rp4 has been submitted for review by its base keeper
        JsonObject submitted = new JsonObject();
        // Status 3 is set before the list opens, so rp4 (树木倒伏) is listed and counted under 待报损
        // from the first load.
        submitted.addProperty("status", "3");
        backend.store.update("reports", "crowid", "rp4", submitted);
        RecyclerView list = openList("13800138000", ReportedDamageAllFragment.class);

        // The row of 暴雨冲刷 is rp1, the record later found gone from the store.
        View pending = ReportRun.row(list, "暴雨冲刷");
        assertEquals(View.VISIBLE, pending.findViewById(R.id.del).getVisibility());
        pending.findViewById(R.id.del).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("deleted", () -> backend.store.find("reports", "crowid", "rp1") == null);

        // a submitted report can be completed (or sent back) but not deleted
        CommonRun.waitFor("reloaded", () -> CommonRun.layout(list).getChildCount() == 4);
        // Both texts are waited for so the reloaded row shows the 待报损 state, not a stale one.
        View review = ReportRun.waitForRow(list, "树木倒伏", "待报损");
        assertEquals(View.GONE, review.findViewById(R.id.del).getVisibility());
        // On a submitted report the fill button reads 退回 and delete is hidden; finish completes
        // it.
        assertEquals("退回", ((TextView) review.findViewById(R.id.fill)).getText().toString());
        review.findViewById(R.id.finish).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        // Completing sets status 1, which the reloaded list shows as 已报损.
        CommonRun.waitFor("completed", () -> "1".equals(backend.store.find("reports", "crowid", "rp4").get("status").getAsString()));
        // reloaded: now reported, it offers no more actions
        View done = ReportRun.waitForRow(list, "树木倒伏", "已报损");
        assertEquals(View.GONE, done.findViewById(R.id.actionLayout).getVisibility());
    }

    @Test
    public void aRecreatedListReloadsAfterADelete() throws Exception {
        CommonRun.connect(backend, "13800138000");
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IReportedDamageService.class).show(home, "案件报损", 1);
        // The started intent is taken instead of launching through CommonRun, so an
        // ActivityController owns the screen and can recreate it.
        Intent started = shadowOf(CommonRun.app()).getNextStartedActivity();
        ActivityController<ReportedDamageMainActivity> controller =
                Robolectric.buildActivity(ReportedDamageMainActivity.class, started).setup();
        ReportRun.settle(600);

        // Recreating builds a new activity, so fragments are looked up again from controller.get()
        // afterwards.
        controller.recreate();
        ReportRun.settle(600);
        Fragment all = CommonRun.fragment(controller.get(), ReportedDamageAllFragment.class);
        CommonRun.waitFor("list", () -> all.getView() != null
                && ReportRun.rowOrNull(CommonRun.layout(all.getView().findViewById(R.id.recyclerView)), "暴雨冲刷") != null);
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        // deleted from the 待报损 page, the report leaves the 全部 page too
        View tabs = CommonRun.fragment(controller.get(), ReportedDamageListFragment.class).getView().findViewById(R.id.tab);
        // Tab 1 is 待报损; its fragment is a separate page from the 全部 list captured above.
        CommonRun.find(tabs, TabLayout.class).getTabAt(1).select();
        CommonRun.idle();
        Fragment pending = CommonRun.fragment(controller.get(), ReportedDamageUnReportFragment.class);
        RecyclerView pendingList = pending.getView().findViewById(R.id.recyclerView);
        View row = ReportRun.waitForRow(pendingList, "暴雨冲刷", "暴雨冲刷");
        row.findViewById(R.id.del).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("deleted", () -> backend.store.find("reports", "crowid", "rp1") == null);
        // The 全部 list is never touched; the row vanishing from it shows the delete on the other
        // page reached it after recreation.
        CommonRun.waitFor("all reloaded", () -> ReportRun.rowOrNull(CommonRun.layout(list), "暴雨冲刷") == null);
    }

    @Test
    public void baseKeeperSubmitsForReview() throws Exception {
        // The base keeper's list is a different fragment class with its own tabs.
        RecyclerView list = openList("13900139000", ReportedDamageAllBkFragment.class);
        // the base keeper's tabs: 待上报 is status 4, 已上报 1, 2 and 3, 待确认 -1; 待报损 (0) is not theirs
        CommonRun.waitFor("counts", () -> CommonRun.withText(root(list), "待上报(1)") != null);
        assertNotNull(CommonRun.withText(root(list), "全部(3)"));
        View row = ReportRun.row(list, "树木倒伏");
        // rp4 (树木倒伏) still has status 4, so its finish button offers 上报审核.
        assertEquals("上报审核", ((TextView) row.findViewById(R.id.finish)).getText().toString());
        row.findViewById(R.id.finish).performClick();
        CommonRun.idle();
        ReportRun.answer(null, "确定");
        // Submitting moves rp4 from status 4 to 3.
        CommonRun.waitFor("submitted", () -> "3".equals(backend.store.find("reports", "crowid", "rp4").get("status").getAsString()));
        // an empty tab shows no number
        CommonRun.waitFor("counted", () -> CommonRun.withText(root(list), "已上报(2)") != null);
        // With rp4 gone from it, 待上报 is empty, so its title shows no count, while 已上报 grows from 1
        // to 2.
        assertNotNull(CommonRun.withText(root(list), "待上报"));
        // The reloaded row shows 审核中 for status 3.
        ReportRun.waitForRow(list, "树木倒伏", "审核中");
    }
}
