/*
 * Static helpers for a completion-acceptance screen. They cover a back-press guard and selection
 * handling for two kinds of lists: acceptance records and reported-damage records. An acceptance
 * record can be selected or cleared in bulk only when its status equals HAS_CASE_STATUS, while a
 * reported-damage record is toggled whenever it is non-null. The bulk methods change the elements
 * of the caller's list and return that same list, or a new empty list when the input has no
 * values. The getters collect the currently flagged elements into a fresh list.
 */
package com.mellano.module_completion_acceptance;

import android.app.Activity;

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptance;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItem;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收明细
 */
public class CompletionAcceptanceUtils {

    /**
     * Status values are strings, so they are compared with equals, never ==.
     */
    public static final String NO_CASE_STATUS = "1";

    /**
     * 可选择的状态
     */
    public static final String HAS_CASE_STATUS = "2";

    public static final String HAS_VER_STATUS = "3";

    public static final String RE_VER_STATUS = "4";

    /**
     * 查勘明细标题
     */
    public static final String TITLE_SURVEY = "查勘明细";

    /**
     * 报损明细标题
     */
    public static final String TITLE_REPORT_DAMAGE = "报损明细";

    /**
     * 显示返回对话框
     */
    public static void showExitDialog(final Activity activity, boolean hasEditor) {
        // A null activity makes the call a no-op: nothing is finished and no dialog is shown.
        if (activity == null) {
            return;
        }
        // With no unsaved edits the activity is finished at once and the confirmation dialog is
        // skipped.
        if(!hasEditor){
            ActivityStatusUtils.finishActivity(activity);
            return;
        }
        ToastDialog toastDialog = new ToastDialog(activity);
        // Only the confirm callback finishes the activity; it captures the final activity
        // parameter.
        toastDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object object) {
                ActivityStatusUtils.finishActivity(activity);
            }
        });
        // The content warns that unsaved data is lost on exit; only the cancel label is set here,
        // and finishing happens through the confirm callback above.
        toastDialog.showDialog(new DialogConfig.Builder()
                .setContent("当前有暂未保存的数据，退出页面后未保存的数据不会保存，确定退出页面？").setCancel("取消")
                .build());
    }

    /**
     * 验收明细能否多选
     */
    public static boolean canAllSelectData(ArrayList<CompletionAcceptance> data) {
        // Returns true at the first selectable record, so statuses [1, 2] give true on the second
        // element. Null or empty input gives false.
        if (CollectionUtils.listHasValue(data)) {
            for (CompletionAcceptance completionAcceptance : data) {
                if (canSelectData(completionAcceptance)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 验收明细能否选择
     */
    public static boolean canSelectData(CompletionAcceptance completionAcceptance) {
        if (completionAcceptance != null) {
            // The constant goes first so that a null status yields false instead of throwing.
            return HAS_CASE_STATUS.equals(completionAcceptance.getStatus());
        }
        return false;
    }

    /**
     * 取消验收明细全选
     */
    public static ArrayList<CompletionAcceptance> cancelAllSelectData(ArrayList<CompletionAcceptance> data) {
        // Only records that pass canSelectData are cleared; a record in any other status keeps its
        // select flag even if it is set.
        if (CollectionUtils.listHasValue(data)) {
            for (int i = 0, size = data.size(); i < size; i++) {
                CompletionAcceptance completionAcceptance = data.get(i);
                if (CompletionAcceptanceUtils.canSelectData(completionAcceptance)) {
                    if (completionAcceptance.isSelect()) {
                        completionAcceptance.setSelect(false);
                        // Writes back the same object that was already changed in place, so the
                        // list's size and order are unchanged.
                        data.set(i, completionAcceptance);
                    }
                }
            }
            // This is the caller's own list, so anyone holding the reference sees the cleared
            // flags.
            return data;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 验收明细全选
     */
    public static ArrayList<CompletionAcceptance> allSelectData(ArrayList<CompletionAcceptance> data) {
        // Mirrors cancelAllSelectData: only records with HAS_CASE_STATUS are flagged, and records
        // in other statuses keep whatever flag they had.
        if (CollectionUtils.listHasValue(data)) {
            for (int i = 0, size = data.size(); i < size; i++) {
                CompletionAcceptance completionAcceptance = data.get(i);
                if (CompletionAcceptanceUtils.canSelectData(completionAcceptance)) {
                    if (!completionAcceptance.isSelect()) {
                        completionAcceptance.setSelect(true);
                        data.set(i, completionAcceptance);
                    }
                }
            }
            // Returns the input list itself; an empty or null input instead gets a new, unrelated
            // empty list.
            return data;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取验收明细选中数据
     */
    public static ArrayList<CompletionAcceptance> getSelectData(ArrayList<CompletionAcceptance> data) {
        ArrayList<CompletionAcceptance> caseInformationList = new ArrayList<>();
        // Unlike the bulk methods, this ignores status: every non-null record with the flag set is
        // returned, in list order.
        if (CollectionUtils.listHasValue(data)) {
            for (CompletionAcceptance completionAcceptance : data) {
                if (completionAcceptance == null) {
                    continue;
                }
                if (completionAcceptance.isSelect()) {
                    caseInformationList.add(completionAcceptance);
                }
            }
        }
        return caseInformationList;
    }

    /**
     * 获取修复后图片
     */
    public static CompletionAcceptanceLossItem getRepairImgUploadList(CompletionAcceptanceLossItem lossItem, List<String> imgUploadList) {
        // When the upload list has no values, the item's existing file ids are left untouched
        // rather than cleared.
        if (CollectionUtils.listHasValue(imgUploadList)) {
            List<String> images = new ArrayList<>();
            for (String img : imgUploadList) {
                // Empty entries are dropped, so [a, (empty), b] becomes [a, b].
                if (StringUtils.isEmpty(img)) {
                    continue;
                }
                images.add(img);
            }
            // Replaces the file ids on the given item and returns that same item; lossItem must be
            // non-null whenever images were supplied.
            lossItem.setFileIds(images);
        }
        return lossItem;
    }

    /**
     * 获取选中报损明细
     */
    public static ArrayList<ReportDamageDetailed> getReportedSelectData(ArrayList<ReportDamageDetailed> data) {
        ArrayList<ReportDamageDetailed> reportDamageList = new ArrayList<>();
        // Null elements are skipped and the remaining records with the flag set are kept in order;
        // null input gives an empty list.
        if (CollectionUtils.listHasValue(data)) {
            for (ReportDamageDetailed reportDamageDetailed : data) {
                if (reportDamageDetailed == null) {
                    continue;
                }
                if (reportDamageDetailed.isSelect()) {
                    reportDamageList.add(reportDamageDetailed);
                }
            }
        }
        return reportDamageList;
    }

    /**
     * 报损明细全选
     */
    public static ArrayList<ReportDamageDetailed> allReportedSelectData(ArrayList<ReportDamageDetailed> data) {
        // Reported-damage records have no status gate, so every non-null record ends up selected.
        if (CollectionUtils.listHasValue(data)) {
            for (int i = 0, size = data.size(); i < size; i++) {
                ReportDamageDetailed reportDamageDetailed = data.get(i);
                if (reportDamageDetailed == null) {
                    continue;
                }
                if (!reportDamageDetailed.isSelect()) {
                    reportDamageDetailed.setSelect(true);
                    data.set(i, reportDamageDetailed);
                }
            }
            return data;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 取消报损明细全选
     */
    public static ArrayList<ReportDamageDetailed> cancelReportedAllSelectData(ArrayList<ReportDamageDetailed> data) {
        // Clears the flag on every non-null record in place and returns the same list.
        if (CollectionUtils.listHasValue(data)) {
            for (int i = 0, size = data.size(); i < size; i++) {
                ReportDamageDetailed reportDamageDetailed = data.get(i);
                if (reportDamageDetailed == null) {
                    continue;
                }
                if (reportDamageDetailed.isSelect()) {
                    reportDamageDetailed.setSelect(false);
                    data.set(i, reportDamageDetailed);
                }
            }
            return data;
        } else {
            return new ArrayList<>();
        }
    }
}
