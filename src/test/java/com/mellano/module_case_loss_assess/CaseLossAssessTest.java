package com.mellano.module_case_loss_assess;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.mellano.module_case_loss_assess.ui.CaseLossAssessMainActivity;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ICaseLossAssessService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;

/** Job 28: case loss assess, entered from the home icon's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaseLossAssessTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        CommonRun.connect(backend, "13800138000");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static List<String> tabs(CaseLossAssessMainActivity activity) {
        TabLayout tabs = CommonRun.find(activity.findViewById(R.id.tab), TabLayout.class);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(com.view.widget.R.id.item_textView)).getText().toString());
        }
        return out;
    }

    @Test
    public void assessAndComplete() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, ICaseLossAssessService.class).show(home, "灾情定损");
        CaseLossAssessMainActivity main = CommonRun.launchNext(CaseLossAssessMainActivity.class);
        CommonRun.waitFor("counts", () -> tabs(main).get(0).contains("("));
        System.out.println("TABS " + tabs(main));
    }
}
