package com.mellano.module_completion_acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mellano.module_completion_acceptance.entity.CompletionAcceptance;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Which tasks may be completed together, and which photo ids a repair item is saved with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompletionAcceptanceUtilsTest {

    private static CompletionAcceptance task(String status) {
        CompletionAcceptance task = new CompletionAcceptance();
        task.setStatus(status);
        return task;
    }

    @Test
    public void onlyMatchedTasksAreSelectedForCompletion() {
        ArrayList<CompletionAcceptance> tasks = new ArrayList<>(Arrays.asList(task("1"), task("2"), task("3"), task("4")));
        assertTrue(CompletionAcceptanceUtils.canAllSelectData(tasks));
        ArrayList<CompletionAcceptance> selected = CompletionAcceptanceUtils.getSelectData(CompletionAcceptanceUtils.allSelectData(tasks));
        assertEquals(1, selected.size());
        assertEquals("2", selected.get(0).getStatus());
        assertFalse(CompletionAcceptanceUtils.canAllSelectData(new ArrayList<>(Arrays.asList(task("1"), task("3")))));
        // a completed task can no longer be edited
        assertFalse(task("3").canEditor());
        assertTrue(task("4").canEditor());
    }

    @Test
    public void anItemIsSavedWithTheIdsOfItsUploadedPhotos() {
        CompletionAcceptanceLossItem item = new CompletionAcceptanceLossItem();
        item.setFileIds(Arrays.asList("old"));
        assertEquals(Arrays.asList("7", "9"),
                CompletionAcceptanceUtils.getRepairImgUploadList(item, Arrays.asList("7", "", "9")).getFileIds());
        // nothing new uploaded leaves the ids as they were
        assertEquals(Arrays.asList("7", "9"), CompletionAcceptanceUtils.getRepairImgUploadList(item, new ArrayList<>()).getFileIds());
        // what the item shows to look the loss up: the survey details once the task has a case
        assertEquals(CompletionAcceptanceUtils.TITLE_REPORT_DAMAGE, item.getLookLossItemTitle());
        item.setCaseNo("PDAA202444010000001001");
        assertEquals(CompletionAcceptanceUtils.TITLE_SURVEY, item.getLookLossItemTitle());
    }
}
