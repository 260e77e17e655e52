/*
 * Exercises CaseMatchPopupWindow in the completion-acceptance model against a shared Backend. The
 * test shows the popup, fills it from a CaseMatch row and waits for the case-number prefix list to
 * load. It then types a number whose first part is too short and expects a length toast. Next it
 * types a valid one, confirms, and waits for the callback to report the joined number. A second
 * round reopens the same popup and matches again.
 */
package com.mellano.module_common.business_module.case_match.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.R;
import com.mellano.module_common.business_module.case_match.entity.CaseMatch;
import com.mellano.module_common.business_module.case_match.model.CaseMatchModel;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/**
 * Case-number match: the typed number's two parts are checked for length, then the server says
 * whether the case exists; a new one is created (with the row's route and stake) and matched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaseMatchPopupWindowTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void typedNumberIsCheckedCreatedAndMatched() throws Exception {
        CommonRun.connect(backend, "13800138000");
        FragmentActivity host = CommonRun.host();
        CaseMatchPopupWindow popup = new CaseMatchPopupWindow(host, CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE);
        // Null means nothing has been matched yet; the later wait and the reset both rely on that.
        String[] matched = new String[1];
        popup.setCallback(new CaseMatchPopupWindow.CaseMatchPopupWindowCallback() {
            @Override
            public void onMatchCaseNo(String caseNo) {
                matched[0] = caseNo;
            }
        });
        // The created case is built from this row's fields, so they must be set before resetData
        // hands the row to the popup.
        CaseMatch row = new CaseMatch();
        row.setMatchRouteCode("G1501");
        row.setMatchZh("K5+100");
        row.setMatchJd("113.3755");
        row.setMatchWd("23.1455");
        // The popup is shown first, then reset with the row. getCaseNoBefore with an empty filter
        // then fills the prefix list, which the wait below depends on.
        popup.showPopupWindow(host.findViewById(android.R.id.content));
        popup.resetData(row);
        popup.getCaseNoBefore("");
        View content = popup.getContentView();
        RecyclerView prefixes = content.findViewById(R.id.b_recyclerView);
        CommonRun.waitFor("the case number prefixes", () -> prefixes.getAdapter().getItemCount() > 0);

        CustomSearch before = content.findViewById(R.id.b_search);
        CustomSearch after = content.findViewById(R.id.a_search);
        // This is 17 characters, one short of the required 18, so the match is refused with the
        // length toast and the callback stays null.
        before.updateValue("PDAA2024440100000");
        after.updateValue("0099");
        CommonRun.tap(content.findViewById(R.id.match));
        assertEquals("案件号前18位长度必须是18位", CommonRun.lastToast());

        // This is 18 characters. Joined with the 4-character suffix "0099", it gives the
        // 22-character number asserted below.
        before.updateValue("PDAA20244401000000");
        CommonRun.tap(content.findViewById(R.id.match));
        // Answers the confirmation that lets the flow go on to create the case. The callback fires
        // only after that, which is why the test waits on the slot.
        CommonRun.answer("是");
        CommonRun.waitFor("the new case", () -> matched[0] != null);
        assertEquals("PDAA202444010000000099", matched[0]);
        assertFalse(popup.isShowing());

        // Now the case exists and no acceptance holds it: plain match, and the popup closes.
        matched[0] = null;
        // The search fields are not retyped, so the same number is matched again. This time the
        // case already exists.
        popup.showPopupWindow(host.findViewById(android.R.id.content));
        CommonRun.tap(content.findViewById(R.id.match));
        CommonRun.answer("是");
        assertEquals("PDAA202444010000000099", matched[0]);
        assertFalse(popup.isShowing());
    }
}
