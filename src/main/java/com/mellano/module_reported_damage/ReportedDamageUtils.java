/*
 * Static helpers for the reported-damage screens, in three groups. Status codes decide which
 * records can be selected, bulk-selected or deleted on list tabs, with the tab identified by its
 * title text; each Bk variant checks a different title and status set. Other helpers turn selected
 * records into a comma-separated crowid string and a JSON array. The rest convert loss items
 * between the editable LossItem and the upload model ReportDamageDetailed.LossItem. Before upload,
 * items and images that were in the original data but are missing from the edited data get operate
 * type "delete" and are appended, so the result carries both kept and removed entries.
 */
package com.mellano.module_reported_damage;

import android.app.Activity;
import android.text.TextUtils;

import com.mellano.module_common.business_module.loss_item.entity.LossItem;
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportedDamageUtils {
    /**
     * Status codes are compared as strings against ReportDamageDetailed.getStatus(), so a numeric
     * status would never match.
     */
    public static final String UN_REPORT_STATUS = "0";
    public static final String HAS_REPORT_STATUS = "1";
    public static final String HAS_CASE_STATUS = "2";
    public static final String HAS_UPLOAD_STATUS = "3";
    public static final String UN_UPLOAD_STATUS = "4";
    public static final String UN_SURE_STATUS = "-1";
    public static final String LOSS_ITEM_DEFAULT_BZ = "该损失项目损失量核定方式为：自定义";

    /**
     * A null activity shows nothing; the activity is finished only from the dialog's sure
     * callback, and cancelling leaves the page open.
     */
    public static void showExitDialog(Activity activity){
        if(activity == null){
            return;
        }
        ToastDialog toastDialog=new ToastDialog(activity);
        toastDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object o) {
                ActivityStatusUtils.finishActivity(activity);
            }
        });
        toastDialog.showDialog(new DialogConfig.Builder()
                .setContent("当前有暂未保存的数据，退出页面后未保存的数据不会保存，确定退出页面？")
                .setCancel("取消")
                .build());
    }

    /**
     * Returns false when UserManager has no user type.
     */
    public static boolean isBaseKeeperUser(){
        UserInfo.UserType userType = UserManager.getUserInfoType();
        if(userType != null){
            return  userType.isBaseKeeperUser();
        }
        return false;
    }

    /**
     * Joins the crowid of every non-null record with commas and trims the last comma; for example,
     * crowids "a" and "b" give "a,b". A null or empty list gives "".
     */
    public static String getFinishReportedCrowId(ArrayList<ReportDamageDetailed> list){
        if(CollectionUtils.listHasValue(list)){
            StringBuilder stringBuilder=new StringBuilder();
            for(ReportDamageDetailed detailed:list){
                if(detailed == null){
                    continue;
                }
                stringBuilder.append(detailed.getCrowid());
                stringBuilder.append(",");
            }
            String str=stringBuilder.toString();
            if(!StringUtils.isEmpty(str) && str.endsWith(",")){
                str=str.substring(0,str.length()-1);
            }

            return str;
        }
        return "";
    }

    /**
     * Splits ids on commas into a JSON array in the same order, e.g. "a,b" becomes ["a","b"], and
     * null or empty ids give an empty array. The else branch runs only when split yields no
     * elements, as for ",," whose trailing empty parts are dropped; the whole string then goes
     * into slot 0. A JSONException is rethrown unchecked.
     */
    public static JSONArray getFinishReportedParameters(String ids){
        JSONArray entityJsonList=new JSONArray();
        if(!StringUtils.isEmpty(ids)){
            String[] arr = ids.split(",");
            if(arr.length > 0){
                int i = 0;
                for(String str:arr){
                    try {
                        entityJsonList.put(i++,str);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }else{
                try {
                    entityJsonList.put(0,ids);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return entityJsonList;
    }

    /**
     * True as soon as one record passes canSelectDataBk; false for a null or empty list, or when
     * no record qualifies.
     */
    public static boolean canAllSelectDataBk(String fragmentTitle, ArrayList<ReportDamageDetailed> list){
        boolean haveSelect = false;
        if(CollectionUtils.listHasValue(list)){
            for(ReportDamageDetailed detailed:list){
                if(canSelectDataBk(fragmentTitle,detailed)){
                    haveSelect = true;
                    break;
                }
            }
        }
        return haveSelect;
    }

    /**
     * Same early-exit check as canAllSelectDataBk, but using the canSelectData rule.
     */
    public static boolean canAllSelectData(String fragmentTitle, ArrayList<ReportDamageDetailed> list){
        boolean haveSelect = false;
        if(CollectionUtils.listHasValue(list)){
            for(ReportDamageDetailed detailed:list){
                if(canSelectData(fragmentTitle,detailed)){
                    haveSelect = true;
                    break;
                }
            }
        }
        return haveSelect;
    }



    /**
     * Selection is allowed only on the tab titled "待报损", and there only for status "0" or "3". Any
     * other title returns false for every record.
     */
    public static boolean canSelectData(String fragmentTitle, ReportDamageDetailed detailed){
        if(detailed == null){
            return false;
        }
        if("待报损".equals(fragmentTitle)){
            //待报损选择状态
            if(UN_REPORT_STATUS.equals(detailed.getStatus()) || HAS_UPLOAD_STATUS.equals(detailed.getStatus())){
                return true;
            }
        }
        return false;
    }

    /**
     * Selection is allowed only on the tab titled "待上报", and only for status "4".
     */
    public static boolean canSelectDataBk(String fragmentTitle, ReportDamageDetailed detailed){
        if(detailed == null){
            return false;
        }
        if("待上报".equals(fragmentTitle)){
            //待上报选择状态
            if(ReportedDamageUtils.UN_UPLOAD_STATUS.equals(detailed.getStatus())){
                return true;
            }
        }
        return false;
    }


    /**
     * Clears the select flag on records that canSelectDataBk allows and leaves others untouched.
     * The list passed in is changed in place and returned. A null or empty list gives a new empty
     * list instead of the argument.
     */
    public static ArrayList<ReportDamageDetailed> cancelAllSelectDataBk(String fragmentTitle, ArrayList<ReportDamageDetailed> list){
        if(CollectionUtils.listHasValue(list)){
            ReportDamageDetailed detailed;
            int index = 0;
            int size = list.size();
            for(int i = 0;i < size; i++){
                detailed = list.get(i);
                index = i;
                if(canSelectDataBk(fragmentTitle,detailed)){
                    if(detailed.isSelect()){
                        detailed.setSelect(false);
                        list.set(index,detailed);
                    }
                }
            }
            return list;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Same in-place clearing as cancelAllSelectDataBk, but selectability follows canSelectData.
     */
    public static ArrayList<ReportDamageDetailed> cancelAllSelectData(String fragmentTitle, ArrayList<ReportDamageDetailed> list){
        if(CollectionUtils.listHasValue(list)){
            ReportDamageDetailed detailed;
            int index = 0;
            int size = list.size();
            for(int i = 0;i < size; i++){
                detailed = list.get(i);
                index = i;
                if(canSelectData(fragmentTitle,detailed)){
                    if(detailed.isSelect()){
                        detailed.setSelect(false);
                        list.set(index,detailed);
                    }
                }
            }
            return list;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Sets the select flag on each record that canSelectDataBk allows and leaves the rest as they
     * were. It works in place and returns the same list; a null or empty input gives a new empty
     * list.
     */
    public static ArrayList<ReportDamageDetailed> allSelectDataBk(String fragmentTitle, ArrayList<ReportDamageDetailed> list){
        if(CollectionUtils.listHasValue(list)){
            ReportDamageDetailed detailed;
            int index = 0;
            int size = list.size();
            for(int i = 0;i < size; i++){
                detailed = list.get(i);
                index = i;
                if(canSelectDataBk(fragmentTitle,detailed)){
                    if(!detailed.isSelect()){
                        detailed.setSelect(true);
                        list.set(index,detailed);
                    }
                }
            }
            return list;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Same in-place selection as allSelectDataBk, using the canSelectData rule.
     */
    public static ArrayList<ReportDamageDetailed> allSelectData(String fragmentTitle, ArrayList<ReportDamageDetailed> list){
        if(CollectionUtils.listHasValue(list)){
            ReportDamageDetailed detailed;
            int index = 0;
            int size = list.size();
            for(int i = 0;i < size; i++){
                detailed = list.get(i);
                index = i;
                if(canSelectData(fragmentTitle,detailed)){
                    if(!detailed.isSelect()){
                        detailed.setSelect(true);
                        list.set(index,detailed);
                    }
                }
            }
            return list;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Collects by the select flag alone, without re-checking status or tab. It always returns a
     * new list, never null.
     */
    public static ArrayList<ReportDamageDetailed> getSelectData(ArrayList<ReportDamageDetailed> list){
        ArrayList<ReportDamageDetailed> checkList = new ArrayList<>();
        if(CollectionUtils.listHasValue(list)){
            for(ReportDamageDetailed detailed:list){
                if(detailed == null){
                    continue;
                }
                if(detailed.isSelect()){
                    checkList.add(detailed);
                }
            }
        }
        return checkList;
    }

    /**
     * Only status "0" records can be deleted through this rule; null gives false.
     */
    public static boolean canDelData(ReportDamageDetailed detailed){
        if(detailed != null){
            return UN_REPORT_STATUS.equals(detailed.getStatus());
        }
        return false;
    }

    public static boolean canDelDataBk(ReportDamageDetailed detailed){
        //-1未审核通过；4未上传服务器；可删除
        if(detailed == null){
            return false;
        }
        if(UN_SURE_STATUS.equals(detailed.getStatus()) || UN_UPLOAD_STATUS.equals(detailed.getStatus())){
            return true;
        }
        return false;
    }

    /**
     * The audit opinion is shown only for status "-1" with a non-empty opinion; otherwise the tip
     * is "".
     */
    public static String getDetailsTips(ReportDamageDetailed detailed){
        if(detailed != null){
            if(UN_SURE_STATUS.equals(detailed.getStatus()) && !StringUtils.isEmpty(detailed.getAuditOpinion())){
                return "上级审核信息："+detailed.getAuditOpinion();
            }
        }
        return "";
    }

    /**
     * Builds the image list to upload. Example: oriList [A,B] with http paths and newList [A, C
     * with a local path]. newData keeps only A, since only http paths are compared. B is not
     * found, so it is marked "delete" and appended, giving [A, C, B(delete)]. This changes both
     * newList and the original entries. An empty oriList returns newList unchanged, possibly null.
     */
    public static List<MImageInfo> getActionList(List<MImageInfo> oriList, List<MImageInfo> newList){
        List<MImageInfo> result;
        if(CollectionUtils.listHasValue(oriList)){
            if(CollectionUtils.listHasValue(newList)){
                List<MImageInfo> newData = new ArrayList<>();
                for(MImageInfo nInfo:newList){
                    if(nInfo == null){
                        continue;
                    }
                    if(StringUtils.isEmpty(nInfo.getFilePath())){
                        continue;
                    }
                    // Only http paths count as already uploaded; local paths are new uploads and
                    // can never match an original image.
                    if(nInfo.getFilePath().startsWith("http")){
                        newData.add(nInfo);
                    }
                }
                for(MImageInfo oInfo:oriList){
                    if(oInfo == null){
                        continue;
                    }
                    if(!entityInList(oInfo,newData)){
                        oInfo.setOperateType("delete");
                        newList.add(oInfo);
                    }
                }
                result = newList;
            }else{
                // newList can be an empty but non-null list here, in which case the deletions are
                // appended to the caller's list rather than a new one.
                if(newList == null){
                    newList = new ArrayList<>();
                }
                for(MImageInfo oInfo:oriList){
                    if(oInfo == null){
                        continue;
                    }
                    oInfo.setOperateType("delete");
                    newList.add(oInfo);
                }
                result = newList;
            }
        }else{
            result = newList;
        }
        return result;
    }

    /**
     * Drops null items and items that StringUtils.isEmpty flags for their first and second project
     * values. A null or empty input returns null, not an empty list.
     */
    public static List<LossItem> getLossItemListRemove(List<LossItem> oriList){
        if(CollectionUtils.listHasValue(oriList)){
            List<LossItem> result = new ArrayList<>();
            for(LossItem lossItem:oriList){
                if(lossItem == null){
                    continue;
                }
                if(StringUtils.isEmpty(lossItem.getSsxmFirst(),lossItem.getSsxmSecond())){
                    continue;
                }
                result.add(lossItem);
            }
            return result;
        }
        return null;
    }

    /**
     * First, each original item whose crowid is absent from newList is marked "delete" and added
     * to newList; for this step newList must not be null when oriList has values. Then every item
     * not marked "delete" has its image list rebuilt by getActionList. The same newList instance
     * is returned.
     */
    public static List<LossItem> getUploadLossItemList(List<LossItem> oriList, List<LossItem> newList){
        if(CollectionUtils.listHasValue(oriList)){
            for(LossItem oLoss:oriList){
                if(oLoss == null){
                    continue;
                }
                if(!lossItemInList(oLoss,newList)){
                    oLoss.setOperateType("delete");
                    newList.add(oLoss);
                }
            }
        }
        if(CollectionUtils.listHasValue(newList)){
            LossItem lossItem;
            int index;
            // The size is read after the deletions were appended, so those entries are visited too
            // but skipped by the operate-type check.
            int size = newList.size();
            for(int i = 0; i < size; i++){
                lossItem = newList.get(i);
                index = i;
                if(lossItem == null){
                    continue;
                }
                if("delete".equals(lossItem.getOperateType())){
                    continue;
                }
                // oriImgJson is the snapshot that getShowLossItemList stored when the item was
                // loaded, so images removed since then come back as "delete" entries.
                List<MImageInfo> originImg = JsonAnalyzeUtils.fromJson2List(lossItem.getOriImgJson(),MImageInfo.class);
                List<MImageInfo> newImg = lossItem.getImgFileList();
                List<MImageInfo> resultImg = getActionList(originImg,newImg);
                lossItem.setImgFileList(resultImg);
                newList.set(index,lossItem);
            }
        }
        return newList;
    }
    
    /**
     * Copies each non-null LossItem field by field into the upload model. The entity's report item
     * list is replaced only when at least one item was converted; otherwise the entity is returned
     * as it came. A null or empty oriList leaves it untouched.
     */
    public static ReportDamageDetailed getUploadEntity(ReportDamageDetailed entity,List<LossItem> oriList){
        if(CollectionUtils.listHasValue(oriList)){
            List<ReportDamageDetailed.LossItem> itemList = new ArrayList<>();
            for(LossItem loss:oriList){
                if(loss == null){
                    continue;
                }
                ReportDamageDetailed.LossItem item = new ReportDamageDetailed.LossItem();
                item.setCrowid(loss.getCrowid());
                item.setOperateType(loss.getOperateType());
                item.setFatherProject(loss.getSsxmFirst());
                item.setLossItem(loss.getSsxmSecond());
                item.setLength(loss.getLength());
                item.setWidth(loss.getWidth());
                item.setHeight(loss.getHeight());
                item.setLossSize(loss.getCheckSsl());
                item.setLossUnit(loss.getUnit());
                item.setLossId(loss.getLossId());
                item.setUiType(loss.getUiType());
                item.setBz(loss.getBz());
                item.setItemFileList(loss.getImgFileList());
                itemList.add(item);
            }
            if(CollectionUtils.listHasValue(itemList)){
                entity.setReportItemList(itemList);
            }
        }
        return entity;
    }

    /**
     * Maps loaded items into editable LossItem objects and stores the current image list as JSON
     * in oriImgJson, which getUploadLossItemList later compares against. It always returns a
     * non-null list.
     */
    public static List<LossItem> getShowLossItemList(List<ReportDamageDetailed.LossItem> oriList){
        List<LossItem> result = new ArrayList<>();
        if(CollectionUtils.listHasValue(oriList)){
            for(ReportDamageDetailed.LossItem loss:oriList){
                if(loss == null){
                    continue;
                }
                LossItem lossItem = new LossItem();
                lossItem.setCrowid(loss.getCrowid());
                lossItem.setOperateType(loss.getOperateType());
                lossItem.setSsxmFirst(loss.getFatherProject());
                lossItem.setSsxmSecond(loss.getLossItem());
                lossItem.setPrice(loss.getPrice());
                lossItem.setLength(loss.getLength());
                lossItem.setWidth(loss.getWidth());
                lossItem.setHeight(loss.getHeight());
                lossItem.setCheckSsl(loss.getLossSize());
                lossItem.setUnit(loss.getLossUnit());
                lossItem.setLossId(loss.getLossId());
                lossItem.setUiType(loss.getUiType());
                lossItem.setBz(loss.getBz());
                lossItem.setImgFileList(loss.getItemFileList());
                lossItem.setOriImgJson(JsonAnalyzeUtils.fromObject2Json(loss.getItemFileList()));
                result.add(lossItem);
            }
        }
        return result;
    }

    /**
     * Items are matched by crowid with TextUtils.equals, so two null crowids also count as a
     * match.
     */
    private static boolean lossItemInList(LossItem lossItem, List<LossItem> data){
        boolean isIn = false;
        if(lossItem != null && CollectionUtils.listHasValue(data)){
            for(LossItem loss:data){
                if(loss == null){
                    continue;
                }
                if(TextUtils.equals(lossItem.getCrowid(),loss.getCrowid())){
                    isIn = true;
                    break;
                }
            }
        }
        return isIn;
    }

    /**
     * Images are matched by file path with TextUtils.equals; a null or empty list means no match.
     */
    private static boolean entityInList(MImageInfo entity,List<MImageInfo> list){
        if(entity != null && CollectionUtils.listHasValue(list)){
            for(MImageInfo mInfo:list){
                if(mInfo == null){
                    continue;
                }
                if(TextUtils.equals(entity.getFilePath(),mInfo.getFilePath())){
                    return true;
                }
            }
        }
        return false;
    }
}
