/*
 * Provides static helpers for the case loss-assessment screens: status-code constants, an exit
 * confirmation, money totals and per-item amounts, label text that switches between loss and
 * repair wording, and assembly of a save request. getCaseLossAssessEditor keeps only the loss
 * items marked as acted on. It stops with a toast if none remain or if any of them lacks required
 * fields, and otherwise copies case and item fields into a CaseLossAssessEditor. The class holds
 * no state, so its methods can be called in any order.
 */
package com.mellano.module_case_loss_assess;

import android.app.Activity;
import android.content.Context;

import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessEditor;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.util.ArrayList;
import java.util.List;

public class CaseLossAssessUtils {
    /**
     * The DS status values "1" to "3" are the same strings as the FILL_*_CODE constants below.
     * HAS_DS_STATUS is the one tested by showExitDialog and getDetailsTitle.
     */
    public static final String NO_DS_STATUS = "1";
    public static final String ING_DS_STATUS = "2";
    public static final String HAS_DS_STATUS = "3";
    public static final String RE_DS_STATUS = "4";
    /**
     * Only SOURCE_VERIFICATION switches the title helpers to repair wording. Any other type,
     * including null and SOURCE_SURVEYOR, gets loss wording.
     */
    public static final String SOURCE_SURVEYOR = "1";
    public static final String SOURCE_VERIFICATION = "2";

    /**
     * 定损状态-未定损
     */
    public static final String FILL_UN_STATUS_CODE = "1";
    public static final String FILL_UN_STATUS_VALUE = "未定损";
    /**
     * 定损状态-定损中
     */
    public static final String FILL_ING_STATUS_CODE = "2";
    public static final String FILL_ING_STATUS_VALUE = "定损中";
    /**
     * 定损状态-已完成
     */
    public static final String FILL_HAS_STATUS_CODE = "3";
    public static final String FILL_HAS_STATUS_VALUE = "已完成";
    /**
     * 定损状态-全部
     */
    public static final String FILL_ALL_STATUS_VALUE = "全部";

    /**
     * A null activity does nothing. In the completed status the page closes at once. For any other
     * status, including null, a dialog warns that unsaved data will be lost, and only its sure
     * button finishes the activity.
     */
    public static void showExitDialog(final Activity activity, String status) {
        if (activity == null) {
            return;
        }

        if (HAS_DS_STATUS.equals(status)) {
            // 该状态下不弹确认框，直接退出
            ActivityStatusUtils.finishActivity(activity);
            return;
        }

        ToastDialog toastDialog = new ToastDialog(activity);
        toastDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object obj) {
                ActivityStatusUtils.finishActivity(activity);
            }
        });

        toastDialog.showDialog(new DialogConfig.Builder()
                .setContent("当前有暂未保存的数据，退出页面后未保存的数据不会保存，确定退出页面？")
                .setCancel("取消").build());
    }

    /**
     * Adds up the lossAmount of each non-null item, parsed through StringUtils.getDoubleByString.
     * A null or empty list returns 0. For example, amounts "12.5" and "7.5" give 20.0.
     */
    public static double getPointMoney(List<CaseLossAssessDetails.LossItem> lossItemList) {
        double money = 0;
        if (CollectionUtils.listHasValue(lossItemList)) {
            for (CaseLossAssessDetails.LossItem lossItem : lossItemList) {
                if (lossItem == null) {
                    continue;
                }

                money += StringUtils.getDoubleByString(lossItem.getLossAmount());
            }
        }
        return money;
    }

    /**
     * Maps a displayed status label back to its code. The "all" label, any unknown text and null
     * all give an empty string.
     */
    public static String getFillStatusCode(String status) {
        if (FILL_UN_STATUS_VALUE.equals(status)) {
            return FILL_UN_STATUS_CODE;
        } else if (FILL_ING_STATUS_VALUE.equals(status)) {
            return FILL_ING_STATUS_CODE;
        } else if (FILL_HAS_STATUS_VALUE.equals(status)) {
            return FILL_HAS_STATUS_CODE;
        } else {
            return "";
        }
    }

    /**
     * The completed status gets the details title, and every other status gets the editing title.
     */
    public static String getDetailsTitle(String status) {
        if (HAS_DS_STATUS.equals(status)) {
            return "案件定损详情";
        } else {
            return "案件定损";
        }
    }

    /**
     * The amount is quantity times degree times standard unit price, divided by 100 because the
     * degree is entered as a percentage. The quantity is read with getSsl(type). For example,
     * quantity 4, degree 50 and price 30 give 4*50*30/100 = 60. A null item gives 0.
     */
    public static double getLossAmount(CaseLossAssessDetails.LossItem lossItem, String type) {
        double lossNumber = 0;
        double lossRate = 0;
        double unitPrice = 0;
        double money = 0;

        if (lossItem != null) {
            lossNumber = StringUtils.getDoubleByString(lossItem.getSsl(type));
            lossRate = StringUtils.getDoubleByString(lossItem.getLossDegree());
            unitPrice = StringUtils.getDoubleByString(lossItem.getLossStandardUnitPrice());
            money = (lossNumber * lossRate * unitPrice) / 100;
        }
        return money;
    }

    public static CaseLossAssessEditor getCaseLossAssessEditor(Context context, String preCaseNo,
                                                               CaseLossAssessDetails details,
                                                               List<CaseLossAssessDetails.LossItem> mLossItemList) {

        // These early exits return null without any toast, so the caller gets no message to the
        // user.
        if (context == null || details == null || !CollectionUtils.listHasValue(mLossItemList)) {
            return null;
        }

        CaseLossAssessEditor result = new CaseLossAssessEditor();
        List<CaseLossAssessDetails.LossItem> actionLossItemList = new ArrayList<>();
        for (CaseLossAssessDetails.LossItem lossItem : mLossItemList) {
            if (lossItem == null) {
                continue;
            }

            // Only items whose isAction flag is set go into the save request. The others are left
            // out entirely.
            if (!lossItem.isAction()) {
                continue;
            }

            actionLossItemList.add(lossItem);
        }

        // If no item was acted on, the user is told there is nothing to save, and null is
        // returned.
        if (!CollectionUtils.listHasValue(actionLossItemList)) {
            ToastShow.info(context, "没有操作任何损失项，不需要保存");
            return null;
        }

        for (CaseLossAssessDetails.LossItem actLossItem : actionLossItemList) {
            if (actLossItem == null) {
                continue;
            }

            // An item passes only when this isEmpty check on standard unit price, loss degree and
            // assessment basis is false. The first item that fails stops the whole save with a
            // toast.
            if (!StringUtils.isEmpty(
                    actLossItem.getLossStandardUnitPrice(),
                    actLossItem.getLossDegree(),
                    actLossItem.getLossAssessmentBasis())) {
                continue;
            }

            // 存在必填项未填写，不可保存
            ToastShow.info(context, "有必填项未填写，不可保存");
            return null;
        }

        // The case number comes from the argument, while the point id, zh and address are taken
        // from details.
        result.setCaseNo(preCaseNo);
        result.setAccidentPointId(details.getLocationId());
        result.setZh(details.getZh());
        result.setAddress(details.getAddress());
        List<CaseLossAssessEditor.LossItem> items = new ArrayList<>();
        // Each item is copied field by field. The loss amount is passed on as its stored string
        // and is not recomputed with getLossAmount.
        for (CaseLossAssessDetails.LossItem actLossItem : actionLossItemList) {
            if (actLossItem == null) {
                continue;
            }

            CaseLossAssessEditor.LossItem item = new CaseLossAssessEditor.LossItem();
            item.setCheckCrowid(actLossItem.getCheckId());
            item.setDecideCrowid(actLossItem.getDecideId());
            item.setLossQuotaUnitPrice(actLossItem.getLossQuotaUnitPrice());
            item.setLossDegree(actLossItem.getLossDegree());
            item.setLossAmount(actLossItem.getLossAmount());
            item.setLossAssessmentBasis(actLossItem.getLossAssessmentBasis());
            item.setLossStandardUnitPrice(actLossItem.getLossStandardUnitPrice());
            items.add(item);
        }

        result.setItemList(items);
        return result;
    }

    /**
     * The title helpers come in pairs: one form ends with a colon for inline labels, and the
     * WithOut form has no colon.
     */
    public static String getItemTitle(String type) {
        if (SOURCE_VERIFICATION.equals(type)) {
            return "修复项目：";
        }
        return "损失项目：";
    }

    public static String getItemTitleWithOut(String type) {
        if (SOURCE_VERIFICATION.equals(type)) {
            return "修复项目";
        }
        return "损失项目";
    }

    public static String getAmountTitle(String type) {
        if (SOURCE_VERIFICATION.equals(type)) {
            return "修复量";
        }
        return "损失量";
    }

    public static String getImgTitle(String type) {
        if (SOURCE_VERIFICATION.equals(type)) {
            return "修复后照片";
        }
        return "损失项照片";
    }

    public static String getRateTitle(String type) {
        if (SOURCE_VERIFICATION.equals(type)) {
            return "赔付比例(%)";
        }
        return "损失程度(%)";
    }

    public static String getRateTitleWithOut(String type) {
        if (SOURCE_VERIFICATION.equals(type)) {
            return "赔付比例";
        }
        return "损失程度";
    }

    /**
     * Gives the input hint for the rate field, following the same type rule as getRateTitle.
     */
    public static String getRateHint(String type) {
        if (SOURCE_VERIFICATION.equals(type)) {
            return "请输入赔付比例";
        }
        return "请输入损失程度";
    }
}
