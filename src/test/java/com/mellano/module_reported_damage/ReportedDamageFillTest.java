package com.mellano.module_reported_damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_reported_damage.databinding.LayoutReportedDamagePointBinding;
import com.mellano.module_reported_damage.ui.ReportedDamageMainActivity;
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamageLossItemFragment;
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamagePointFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Job 22: create or edit a damage report, entered from the home icon's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportedDamageFillTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        CommonRun.connect(backend, "13800138000");
        ReportRun.grant();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void createsAReportFromTheHomeIcon() throws Exception {
        FragmentActivity home = CommonRun.host();
        IReportedDamageService service = AutoServiceManager.getAutoService(home, IReportedDamageService.class);
        assertNotNull(service);
        service.show(home, "案件报损", 0);
        ReportedDamageMainActivity main = CommonRun.launchNext(ReportedDamageMainActivity.class);
        main.findViewById(R.id.btn_start).performClick();
        CommonContainFragActivity fill = CommonRun.launchNext(CommonContainFragActivity.class);
        ReportRun.settle(500);
        ReportRun.fix(23.1702, 113.3705, "广东省", "广州市", "天河区");
        ReportedDamagePointFragment point = ReportRun.fragment(fill, ReportedDamagePointFragment.class);
        LayoutReportedDamagePointBinding form = point.binding.point;
        // the fix fills the address and coordinates, the nearby road the route and stake
        CommonRun.waitFor("nearby road", () -> "广园快速路".equals(form.inputLxmc.getInputText()));
        assertEquals("广东省广州市天河区", form.inputAddress.getInputText());
        assertEquals("S15", form.inputLxbm.getInputText());
        assertEquals("陈志强", form.inputReportPerson.getInputText());

        // owner unit from the units of the user's area
        CommonRun.withText(form.inputUnit, "选择").performClick();
        CommonRun.waitFor("owner units", () -> ReportRun.popup() != null && ReportRun.popup().isShowing());
        ReportRun.pickWheel(1);
        assertEquals("天河区公路养护站", form.inputUnit.getInputText());

        // occur time: the weather of that time at the point is shown under it
        form.selectOccurTime.performClick();
        CommonRun.idle();
        ReportRun.pickWheel(-1);
        assertFalse(form.selectOccurTime.getInputText().isEmpty());
        form.selectOccurReason.performClick();
        CommonRun.idle();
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
        ReportedDamageLossItemFragment loss = ReportRun.fragment(fill, ReportedDamageLossItemFragment.class);
        System.out.println("LOSS " + loss);

        CommonRun.withText(fill.getWindow().getDecorView(), "保存").performClick();
        CommonRun.idle();
        System.out.println("TOAST " + CommonRun.lastToast() + " DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        ReportRun.answer(null, "确定");
        CommonRun.waitFor("saved", () -> backend.store.find("reports", "unit", "天河区公路养护站") != null
                && !"rp1".equals(backend.store.find("reports", "unit", "天河区公路养护站").get("crowid").getAsString()));
        System.out.println("SAVED " + backend.store.select("reports", o -> true).get(0));
    }
}
