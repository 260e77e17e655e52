package com.mellano.module_reported_damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_reported_damage.ui.ReportedDamageMainActivity;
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
    public void createsAReportFromTheHomeIcon() {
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
        assertNotNull(point);
        CommonRun.waitFor("near route", () -> !point.binding.point.inputLxmc.getInputText().isEmpty());
        System.out.println("ADDR " + point.binding.point.inputAddress.getInputText() + " LX " + point.binding.point.inputLxmc.getInputText());
    }
}
