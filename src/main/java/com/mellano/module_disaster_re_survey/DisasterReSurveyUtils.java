/*
 * Static helpers for the disaster re-survey module. They translate between the string status codes
 * and the Chinese repair labels, join upload ids into one comma-separated string, and split a list
 * of file entities into images and attachments by type code. They also show an exit confirmation
 * dialog that closes an activity. Every method is stateless, so callers may use them in any order.
 */
package com.mellano.module_disaster_re_survey;

import android.app.Activity;

import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyDetails;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;

import java.util.ArrayList;
import java.util.List;

public class DisasterReSurveyUtils {
    /**
     * Status codes checked by getListCondition; "0", "1" and "2" share values with the REPAIR_*
     * codes below, so either set can be passed.
     */
    public static final String HAS_STATUS = "2";
    public static final String ING_STATUS = "1";
    public static final String NO_STATUS = "0";
    public static final String NO_ACTION_STATUS = "3";
    public static final String REPAIR_HAS_STATUS = "2";
    public static final String REPAIR_ING_STATUS = "1";
    public static final String REPAIR_NO_STATUS = "0";
    /**
     * Display labels for repaired, repairing and not repaired; getListCondition emits them and
     * getRepairCode maps them back, so the strings must match exactly.
     */
    public static final String REPAIR_HAS_STATUS_NAME = "已修复";
    public static final String REPAIR_ING_STATUS_VALUE = "修复中";
    public static final String REPAIR_NO_STATUS_VALUE = "未修复";

    /**
     * Type codes compared with FileEntity.getType() by the image and attachment filters below; an
     * entity whose type is neither code lands in neither list.
     */
    public static final String FILE_IMG = "25";
    public static final String FILE_FILE = "26";


    /**
     * show exit dialog
     */
    public static void showExitDialog(Activity activity) {
        // A null activity shows nothing rather than failing on dialog construction.
        if(activity == null) {
            return;
        }
        ToastDialog dialog = new ToastDialog(activity);
        dialog.setDialogListener(new IDialogCallback(){

            // Only confirmation has a handler, and it finishes the activity through
            // ActivityStatusUtils; cancelling sets no callback here, so the page stays open.
            @Override
            public void onSureClick(Object value) {
                ActivityStatusUtils.finishActivity(activity);
            }
        });
        // The content text warns that unsaved data will be lost on exit; the cancel button label
        // is set explicitly.
        dialog.showDialog(new DialogConfig.Builder()
                .setContent("当前有暂未保存的数据，退出页面后未保存的数据不会保存，确定退出页面？")
                .setCancel("取消")
                .build());
    }

    /**
     * get card show condition
     * @param status  status
     */
    public static String getListCondition(String status) {
        // Calling equals on the constant makes a null status fall through to "". For example, "1"
        // returns the repairing label and "3" returns "", because NO_ACTION_STATUS has no label.
        if(NO_STATUS.equals(status)) {
            return REPAIR_NO_STATUS_VALUE;
        }else if(ING_STATUS.equals(status)) {
            return REPAIR_ING_STATUS_VALUE;
        }else if(HAS_STATUS.equals(status)) {
            return REPAIR_HAS_STATUS_NAME;
        }
        return "";
    }

    /**
     * get repair code
     * @param repair  有值时的显示标记
     */
    public static String getRepairCode(String repair) {
        // Inverse of getListCondition for the three labels, so
        // getRepairCode(getListCondition("2")) gives back "2". Null or any other text returns "".
        if(REPAIR_HAS_STATUS_NAME.equals(repair)) {
            return REPAIR_HAS_STATUS;
        }else if(REPAIR_ING_STATUS_VALUE.equals(repair)) {
            return REPAIR_ING_STATUS;
        }else if(REPAIR_NO_STATUS_VALUE.equals(repair)) {
            return REPAIR_NO_STATUS;
        }
        return "";
    }

    /**
     * get file id
     * @param fileUploadIdList   files id list
     */
    public static String getUploadFileId(List<String> fileUploadIdList) {
        // Empty or null ids are skipped and each kept id is followed by a comma. For ["a", "",
        // "b"] the builder holds "a,b," before it is passed to StringUtils.removeLastChar. If
        // every id is empty, that call receives "".
        StringBuilder stringBuilder = new StringBuilder();
        if(CollectionUtils.listHasValue(fileUploadIdList)) {
            for (String id: fileUploadIdList) {
                if(StringUtils.isEmpty(id)) {
                    continue;
                }
                stringBuilder.append(id);
                stringBuilder.append(",");
            }
            return StringUtils.removeLastChar(stringBuilder.toString());
        }
        // Reached when CollectionUtils.listHasValue rejects the list, and returns the still-empty
        // builder as "".
        return stringBuilder.toString();
    }

    /**
     * get re survey after appendix image list
     * @param sourceList data list
     */
    public static List<DisasterReSurveyDetails.FileEntity> getReSurveyImgList(List<DisasterReSurveyDetails.FileEntity> sourceList) {
        // Always returns a new list, never null. Null entries are skipped, and the kept entities
        // keep source order and are the same object references.
        List<DisasterReSurveyDetails.FileEntity> resultList = new ArrayList<>();
        if(CollectionUtils.listHasValue(sourceList)) {
            for (DisasterReSurveyDetails.FileEntity item: sourceList) {
                if(item == null) {
                    continue;
                }
                if(FILE_IMG.equals(item.getType())) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }

    /**
     * get re survey after appendix file list
     * @param sourceList data list
     */
    public static List<DisasterReSurveyDetails.FileEntity> getReSurveyAttachmentList(List<DisasterReSurveyDetails.FileEntity> sourceList) {
        // Same filter as getReSurveyImgList but keeps FILE_FILE entities. Image and attachment
        // results never overlap, since each item has one type.
        List<DisasterReSurveyDetails.FileEntity> resultList = new ArrayList<>();
        if(CollectionUtils.listHasValue(sourceList)) {
            for (DisasterReSurveyDetails.FileEntity item: sourceList) {
                if(item == null) {
                    continue;
                }
                if(FILE_FILE.equals(item.getType())) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }
}
