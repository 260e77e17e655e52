/*
 * Checks two pure rules of the loss assessment helpers without any screen. item() builds a loss
 * item with a surveyed quantity of 40, a repair quantity of 10 and a unit price of 85, and varies
 * only the degree, basis and touched flag. The first test shows that an editor is built only from
 * touched items, and that any touched item missing a field spoils the whole list. The second works
 * out the amount from each source's quantity and sums a point's stored amounts.
 */
package com.mellano.module_case_loss_assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The rules the loss assessment of a point rests on: what is saved and how amounts are reckoned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaseLossAssessRulesTest {

    /**
     * Fixed quantities and price leave the degree and the source as the only inputs that change
     * the computed amount.
     */
    private static CaseLossAssessDetails.LossItem item(String checkId, String degree, String basis, boolean touched) {
        CaseLossAssessDetails.LossItem item = new CaseLossAssessDetails.LossItem();
        item.setCheckId(checkId);
        item.setSsl("40");
        item.setRepairQuantity("10");
        item.setLossStandardUnitPrice("85");
        item.setLossDegree(degree);
        item.setLossAssessmentBasis(basis);
        item.setAction(touched);
        return item;
    }

    @Test
    public void onlyTouchedItemsWithEveryRequiredFieldAreSaved() {
        Application context = RuntimeEnvironment.getApplication();
        CaseLossAssessDetails point = new CaseLossAssessDetails();
        point.setLocationId("ll1");
        CaseLossAssessDetails.LossItem done = item("c1", "50", "按实际工程量", true);
        CaseLossAssessDetails.LossItem untouched = item("c2", "", "", false);
        CaseLossAssessDetails.LossItem noBasis = item("c3", "30", "", true);

        // With no touched item there is nothing to save, so no editor is built.
        assertNull(CaseLossAssessUtils.getCaseLossAssessEditor(context, "PDAA1", point, Arrays.asList(untouched)));
        // The complete item does not rescue the list: one touched item lacking a basis makes the
        // whole result null.
        assertNull(CaseLossAssessUtils.getCaseLossAssessEditor(context, "PDAA1", point, Arrays.asList(done, noBasis)));
        // The untouched item is dropped and only c1 reaches the editor's item list.
        CaseLossAssessEditor editor = CaseLossAssessUtils.getCaseLossAssessEditor(context, "PDAA1", point,
                Arrays.asList(untouched, done));
        assertEquals("PDAA1", editor.getCaseNo());
        assertEquals("ll1", editor.getAccidentPointId());
        assertEquals(1, editor.getItemList().size());
        assertEquals("c1", editor.getItemList().get(0).getCheckCrowid());
    }

    @Test
    public void amountIsQuantityTimesDegreeTimesPriceWithTheSourcesQuantity() {
        CaseLossAssessDetails.LossItem item = item("c1", "50", "", true);
        // a surveyor's case counts the surveyed quantity, a verification the repaired one
        assertEquals(1700, CaseLossAssessUtils.getLossAmount(item, CaseLossAssessUtils.SOURCE_SURVEYOR), 1e-9);
        // Verification source: 10 × 50% × 85 = 425.
        assertEquals(425, CaseLossAssessUtils.getLossAmount(item, CaseLossAssessUtils.SOURCE_VERIFICATION), 1e-9);
        item.setLossAmount("1700");
        CaseLossAssessDetails.LossItem other = item("c2", "", "", false);
        other.setLossAmount("300.5");
        // The null entry is skipped and the untouched item's stored amount still counts: 1700 +
        // 300.5 = 2000.5.
        assertEquals(2000.5, CaseLossAssessUtils.getPointMoney(Arrays.asList(item, null, other)), 1e-9);
    }
}
