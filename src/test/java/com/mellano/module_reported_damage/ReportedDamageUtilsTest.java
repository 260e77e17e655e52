/*
 * Exercises the static helpers of ReportedDamageUtils directly, without screens. The first test
 * builds the photo and loss-item lists that an edit uploads from a loaded list and the current
 * one. The second covers which reports may be selected or deleted for a tab label and status, how
 * selected crowids are joined and turned back into a parameter array, and the audit tip text. The
 * helpers image and report build entities with only a file path or a status set, so each assertion
 * turns on that one field.
 */
package com.mellano.module_reported_damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mellano.module_common.business_module.loss_item.entity.LossItem;
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.entity.MImageInfo;
import com.garbelix.analyze.JsonAnalyzeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the report screens rest on: what an edit sends back, who may select or delete what. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportedDamageUtilsTest {

    private static MImageInfo image(String path) {
        MImageInfo info = new MImageInfo();
        info.setFilePath(path);
        return info;
    }

    private static ReportDamageDetailed report(String status) {
        ReportDamageDetailed detailed = new ReportDamageDetailed();
        detailed.setStatus(status);
        return detailed;
    }

    @Test
    public void anEditSendsKeptAndNewPhotosAndMarksRemovedOnesForDeletion() {
        // The two a.jpg entries are separate instances with equal paths, so the kept photo is
        // recognised by its content rather than by identity.
        List<MImageInfo> loaded = Arrays.asList(image("http://h/a.jpg"), image("http://h/b.jpg"));
        List<MImageInfo> now = new ArrayList<>(Arrays.asList(image("http://h/a.jpg"), image("/sdcard/c.jpg")));
        // Traced result of three entries: the kept a.jpg, the new /sdcard/c.jpg with its file name
        // taken from the last path segment, and the dropped b.jpg appended last.
        List<MImageInfo> sent = ReportedDamageUtils.getActionList(loaded, now);
        assertEquals(3, sent.size());
        assertEquals("/sdcard/c.jpg", sent.get(1).getFilePath());
        assertEquals("c.jpg", sent.get(1).getFileName());
        assertEquals("http://h/b.jpg", sent.get(2).getFilePath());
        // The operate type is checked on the serialized JSON: the removed photo carries "delete",
        // while the kept one has no operateType key at all.
        assertTrue(JsonAnalyzeUtils.fromObject2Json(sent.get(2)).contains("\"operateType\":\"delete\""));
        assertFalse(JsonAnalyzeUtils.fromObject2Json(sent.get(0)).contains("operateType"));

        // a removed loss item goes back marked for deletion; nothing left and nothing loaded sends nothing
        LossItem kept = new LossItem();
        kept.setCrowid("i1");
        kept.setSsxmFirst("路面");
        kept.setSsxmSecond("沥青路面坑槽");
        kept.setImgFileList(new ArrayList<>());
        LossItem removed = new LossItem();
        removed.setCrowid("i2");
        // getLossItemListRemove runs on the current list (kept plus a blank item), and
        // getUploadLossItemList sets it against the loaded list; two entries come back, the second
        // marked delete, so the blank item adds no third.
        List<LossItem> items = ReportedDamageUtils.getUploadLossItemList(Arrays.asList(kept, removed),
                ReportedDamageUtils.getLossItemListRemove(new ArrayList<>(Arrays.asList(kept, new LossItem()))));
        assertEquals(2, items.size());
        assertEquals("delete", items.get(1).getOperateType());
        // A null loaded list with an empty current list gives null rather than an empty list, so
        // callers must check for null.
        assertNull(ReportedDamageUtils.getUploadLossItemList(null, ReportedDamageUtils.getLossItemListRemove(new ArrayList<>())));
    }

    @Test
    public void selectionAndDeletionFollowTheTabAndTheStatus() {
        // surveyors complete their pending reports (0, and 3 sent up by a base keeper)
        assertTrue(ReportedDamageUtils.canSelectData("待报损", report("0")));
        // The tab label must be exactly 待报损, and the status must be 0 or 3; the 全部 tab rejects
        // even status 0.
        assertTrue(ReportedDamageUtils.canSelectData("待报损", report("3")));
        assertFalse(ReportedDamageUtils.canSelectData("全部", report("0")));
        assertFalse(ReportedDamageUtils.canSelectData("待报损", report("1")));
        // base keepers submit their unsubmitted reports (4)
        assertTrue(ReportedDamageUtils.canSelectDataBk("待上报", report("4")));
        assertFalse(ReportedDamageUtils.canSelectDataBk("待上报", report("-1")));
        // Deletion ignores the tab: surveyors may delete status 0 but not 3, and base keepers may
        // delete -1 and 4 but not 3.
        assertTrue(ReportedDamageUtils.canDelData(report("0")));
        assertFalse(ReportedDamageUtils.canDelData(report("3")));
        assertTrue(ReportedDamageUtils.canDelDataBk(report("-1")));
        assertTrue(ReportedDamageUtils.canDelDataBk(report("4")));
        assertFalse(ReportedDamageUtils.canDelDataBk(report("3")));

        ReportDamageDetailed a = report("0");
        a.setCrowid("a");
        ReportDamageDetailed b = report("0");
        b.setCrowid("b");
        // The null entry is skipped, and the crowids are joined in list order with a bare comma:
        // "a,b".
        String ids = ReportedDamageUtils.getFinishReportedCrowId(new ArrayList<>(Arrays.asList(a, null, b)));
        assertEquals("a,b", ids);
        // The joined string is split back into a JSON array of strings, ["a","b"].
        assertEquals("[\"a\",\"b\"]", ReportedDamageUtils.getFinishReportedParameters(ids).toString());

        ReportDamageDetailed returned = report("-1");
        returned.setAuditOpinion("照片不清晰");
        // A status -1 report gets its audit opinion after the prefix 上级审核信息：, while status 0 gets
        // an empty string rather than null.
        assertEquals("上级审核信息：照片不清晰", ReportedDamageUtils.getDetailsTips(returned));
        assertEquals("", ReportedDamageUtils.getDetailsTips(report("0")));
    }
}
