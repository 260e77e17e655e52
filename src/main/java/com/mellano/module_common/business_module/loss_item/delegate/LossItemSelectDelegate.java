/*
 * Drives a two-level wheel popup for picking a loss item, with first-level names from
 * LossItemModel.sFirstTypeList and second-level EchoLossItemType entries from
 * LossItemModel.sSecondTypeMap. selectLossItem shows the popup from the cached wheelEntityList.
 * When that cache is empty, setLossItemData builds it from the static lists and calls
 * selectLossItem again. When the static lists are empty too, getLossItemData asks LossItemModel
 * for the data and only logs the reply, so no popup appears on that call. A confirmed pick updates
 * first and second, so the next popup opens on the last choice, and is reported through
 * Callback.onSuccess.
 */
package com.mellano.module_common.business_module.loss_item.delegate;

import android.app.Activity;
import android.view.View;

import com.mellano.module_common.business_module.loss_item.dialog.SelectLossItemTypeDialog;
import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType;
import com.mellano.module_common.business_module.loss_item.entity.LossItem;
import com.mellano.module_common.business_module.loss_item.model.LossItemModel;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.wheel.widget.imp.DoubleWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 损失项目选择
 */

public class LossItemSelectDelegate {

    private final String TAG = "LossItemSelectDelegate";
    private final LossItemModel model;
    private final Activity activity;
    private final DoubleWheel doubleWheel;
    /**
     * Labels of the current selection, passed to the wheel as its starting position; they begin as
     * the constructor values.
     */
    private String first,second;
    private View view;
    /**
     * Passed back unchanged in onSuccess so the caller can tell which of its rows started the
     * pick; the two-argument overload sets it to -1.
     */
    private int itemPosition;
    /**
     * Built once per instance and then reused, so later changes to the static lists are not picked
     * up.
     */
    private List<WheelEntity> wheelEntityList= new ArrayList<>();
    private Callback callback;
    /**
     * A non-empty value adds an extra first-level entry with one child of the same name; an empty
     * value removes the "全部" entry instead.
     */
    private final String addDefaultTitle;

    public interface Callback{

        /**
         * 选择回调
         * @param first 一级项目
         * @param second 二级项目
         * @param entity type
         * @param itemPosition 项目下标
         */
        default void onSuccess(String first, String second, EchoLossItemType entity, int itemPosition){
        }

        /**
         * 选择模型类型回调
         */
        default void onUiType(LossItem lossItem){
        }

    }

    public LossItemSelectDelegate(Activity activity, String first, String second) {
        this(activity, first, second, "");
    }

    public LossItemSelectDelegate(Activity activity, String first, String second, String addDefaultTitle) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.addDefaultTitle = addDefaultTitle;
        this.model = new LossItemModel();
        this.doubleWheel = new DoubleWheel(activity);
        this.doubleWheel.setWheelViewBaseData("选择损失项目");
    }

    /**
     * 选择损失项目
     * @param view
     * @param callback
     */
    public void selectLossItem(View view, Callback callback){
        selectLossItem(view, callback,-1);
    }

    /**
     * 选择损失项目
     * @param view view
     * @param callback callback
     * @param itemPosition 项目下标
     */
    public void selectLossItem(View view, Callback callback,int itemPosition){
        this.view = view;
        this.callback = callback;
        this.itemPosition = itemPosition;
        if(CollectionUtils.listHasValue(wheelEntityList)){
            // The listener is created anew on each call and reports to the callback and
            // itemPosition given in that call.
            doubleWheel.setWheelViewData(wheelEntityList, first, second, new BasePopupWindow.IWheelCallBack() {
                @Override
                public void onDoubleSuccess(String leftValue, Object leftData, String rightValue, Object rightData) {
                    // A pick missing data on either side is ignored and leaves first and second
                    // unchanged.
                    if(leftData == null || rightData == null){
                        return;
                    }
                    // Right-side data is the EchoLossItemType attached in setLossItemData, so only
                    // those picks change the stored selection and reach onSuccess.
                    if(rightData instanceof EchoLossItemType){
                        EchoLossItemType type = (EchoLossItemType) rightData;
                        first = leftValue;
                        second = rightValue;
                        if(callback != null){
                            callback.onSuccess(leftValue,rightValue,type,itemPosition);
                        }
                        LoggerUtils.logD(TAG,"选择 type："+JsonAnalyzeUtils.fromObject2Json(type));
                    }
                    LoggerUtils.logD(TAG,"选择 leftValue："+leftValue +" rightValue："+rightValue);
                }
            });
            if(view != null){
                doubleWheel.showPopupWindow(view);
            }
        }else{
            setLossItemData();
        }
    }

    /**
     * 设置损失项目数据
     */
    private void setLossItemData(){
        // Data is needed in both the list and the map; if either is empty, the request path runs
        // instead.
        if(CollectionUtils.listHasValue(LossItemModel.sFirstTypeList) && CollectionUtils.mapHasValue(LossItemModel.sSecondTypeMap)) {
            if(!StringUtils.isEmpty(addDefaultTitle)) {
                EchoLossItemType defaultType = new EchoLossItemType();
                defaultType.setFatherProject(addDefaultTitle);
                defaultType.setProject(addDefaultTitle);
                List<EchoLossItemType> child = new ArrayList<>();
                child.add(defaultType);
                // The static list and map are shared by every delegate, so the default entry is
                // added only once and stays there for later users. A later delegate with no
                // default title removes "全部" from the same list.
                if (!LossItemModel.sFirstTypeList.contains(addDefaultTitle)) {
                    LossItemModel.sFirstTypeList.add(0, addDefaultTitle);
                    LossItemModel.sSecondTypeMap.put(addDefaultTitle, child);
                }
            } else {
                LossItemModel.sFirstTypeList.remove("全部");
            }
            LoggerUtils.log("损失项目相关 选择项目 addDefaultTitle："+addDefaultTitle);
            if(wheelEntityList == null){
                wheelEntityList = new ArrayList<WheelEntity>();
            }
            for(String key:LossItemModel.sFirstTypeList){
                // Empty first-level names are skipped; a name with no second-level list is still
                // added, with no children.
                if(StringUtils.isEmpty(key)){
                    continue;
                }
                WheelEntity wheelEntity = new WheelEntity(key,key);
                List<EchoLossItemType> value = LossItemModel.sSecondTypeMap.get(key);
                if(CollectionUtils.listHasValue(value)){
                    List<WheelEntity> child = new ArrayList<>();
                    for(EchoLossItemType itemType: value){
                        if(itemType == null){
                            continue;
                        }
                        // The row shows the project name and carries the whole entry, which comes
                        // back as rightData in onDoubleSuccess.
                        child.add(new WheelEntity(itemType.getProject(),itemType));
                    }
                    wheelEntity.children = child;
                }
                wheelEntityList.add(wheelEntity);
            }
            selectLossItem(view, callback, itemPosition);
        }else{
            getLossItemData();
        }
    }

    /**
     * 获取损失项目数据
     */
    private void getLossItemData(){
        if(activity == null){
            return;
        }
        // The reply is only logged, and this call does not show the popup.
        model.getLossProjectTypeAll(activity, (data,error)->{
            LoggerUtils.log("首页无数据重新加载:"+JsonAnalyzeUtils.fromObject2Json(data));
        });
    }

    /**
     * 显示模型类型选择弹窗
     */
    public void showUiTypeDialog(DialogConfig dialogConfig, Callback callback){
        // Returns without showing anything when the activity is no longer alive; the callback here
        // is separate from the one saved by selectLossItem.
        if(!ActivityStatusUtils.isActivityIsAlive(activity)){
            return;
        }
        new SelectLossItemTypeDialog(activity,(lossItem) -> {
            if(callback != null){
                callback.onUiType(lossItem);
            }
        }).showDialog(dialogConfig);
    }
}
