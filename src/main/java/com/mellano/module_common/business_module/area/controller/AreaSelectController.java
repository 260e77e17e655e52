/*
 * Shows a two-level area picker popup and reports the chosen pair of names and ids through
 * IAreaSelectCallback. setData should come first, because it supplies the callback, the starting
 * selection and the area code used for loading. The first selectArea call finds the cache empty
 * and loads the area tree through AreaModel while a loading dialog is shown. It then builds one
 * left entry from the first returned node and calls selectArea again, which opens the popup. Each
 * later call reuses that cached list.
 */
package com.mellano.module_common.business_module.area.controller;

import android.app.Activity;
import android.view.View;

import com.mellano.module_common.business_module.area.entity.AreaTree;
import com.mellano.module_common.business_module.area.model.AreaModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.wheel.widget.imp.DoubleWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectController {

    private final String TAG = "AreaSelectController";
    private Activity activity;
    private View view;
    private DoubleWheel doubleWheel;
    private AreaModel areaModel;
    private LoadingDialog loadingDialog;
    private IAreaSelectCallback callback;
    public interface IAreaSelectCallback {
        default void onSelect(String leftValue, String leftCode, String rightValue, String rightCode) {}
    }
    private List<WheelEntity> wheelEntityList = new ArrayList<>();
    // 当前地区code
    private String areaCode = "";
    private String curLeftValue = "";
    private String curRightValue = "";
    public AreaSelectController(Activity activity, View view, String title) {
        // With a null activity every field stays null, and selectArea then does nothing because
        // getAreaTreeData's null guard skips the request.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.view = view;
        areaModel = new AreaModel();
        loadingDialog = new LoadingDialog(activity);
        doubleWheel = new DoubleWheel(activity);
        doubleWheel.setWheelViewBaseData(title);
    }

    /**
     * @param areaCode 地区代码
     * @param leftValue 父级
     * @param rightValue 子集
     * @param callback 回调
     */
    public void setData(String areaCode, String leftValue, String rightValue, IAreaSelectCallback callback) {
        // Only stores values: curLeftValue and curRightValue become the initial selection when
        // selectArea builds the wheel, and areaCode matters only while the cache is still empty.
        this.areaCode = areaCode ;
        this.curLeftValue = leftValue;
        this.curRightValue = rightValue;
        this.callback = callback;
    }

    public void selectArea() {
        // Data is fetched once per controller, so a later setData with a different areaCode does
        // not reload the list.
        if (CollectionUtils.listHasValue(wheelEntityList)) {
            doubleWheel.setWheelViewData(wheelEntityList, curLeftValue, curRightValue, new BasePopupWindow.IWheelCallBack() {
                @Override
                public void onDoubleSuccess(String leftValue, Object leftObj, String rightValue, Object rightObj) {
                    // The selection is dropped when either side has no backing object, and an
                    // object that is not an AreaTree yields an empty code.
                    if (callback != null && leftObj != null && rightObj != null) {
                        String leftCode = leftObj instanceof AreaTree ? ((AreaTree) leftObj).getId() : "";
                        String rightCode = rightObj instanceof AreaTree ? ((AreaTree) rightObj).getId() : "";
                        // Remembering the picked names makes the next opening start on the same
                        // pair.
                        curLeftValue = leftValue;
                        curRightValue = rightValue;
                        callback.onSelect(leftValue, leftCode, rightValue, rightCode);
                        LoggerUtils.logD(TAG, "选择 leftValue：" + leftValue + " leftCode：" + leftCode);
                        LoggerUtils.logD(TAG, "选择 rightValue：" + rightValue + " rightCode：" + rightCode);
                    }
                }
            });
            if (doubleWheel != null && view != null) {
                doubleWheel.showPopupWindow(view);
            }
        } else {
            // On success the load callback fills wheelEntityList and calls selectArea again, which
            // then takes the branch above.
            getAreaTreeData(areaCode);
        }
    }

    private void getAreaTreeData(String areaCode) {
        if (areaModel != null && loadingDialog != null) {
            loadingDialog.showDialog();
            areaModel.getAreaThree(areaCode, (data, msg) -> {
                loadingDialog.disDialog();
                if (CollectionUtils.listHasValue(data)) {
                    if (wheelEntityList == null) {
                        wheelEntityList = new ArrayList<>();
                    }
                    // Only the first root is used. Its right column lists the root itself first,
                    // then its non-null children, e.g. root A with children A1 and A2 gives left A
                    // and right A, A1, A2.
                    AreaTree areaTree = data.get(0);
                    // The dialog is already closed here, so a null first node ends quietly with no
                    // popup and no toast.
                    if (areaTree == null) {
                        return;
                    }
                    WheelEntity wheelEntity = new WheelEntity(areaTree.getName(), areaTree);
                    List<WheelEntity> thridWheels = new ArrayList<>();
                    thridWheels.add(wheelEntity);
                    List<AreaTree> children = areaTree.getChildren();
                    if (CollectionUtils.listHasValue(children)) {
                        for (AreaTree item : children) {
                            if (item == null) {
                                continue;
                            }
                            thridWheels.add(new WheelEntity(item.getName(), item));
                        }
                    }
                    wheelEntity.children = thridWheels;
                    wheelEntityList.add(wheelEntity);
                    selectArea();
                } else {
                    // Reached on failure and also on a successful but empty reply, where AreaModel
                    // passes an empty message.
                    ToastShow.error(activity, msg);
                }
            });
        }
    }

}
