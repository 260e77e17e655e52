/*
 * Static helpers for a wind patrol screen: a confirmation dialog that closes an activity, and
 * three passes over a list of WindPatrol items that read or change each item's select flag. The
 * list helpers skip null entries and return an empty list when CollectionUtils.listHasValue
 * reports no values. cancelAllSelectData and allSelectData change the items in place and return
 * the same list, so callers also see the change through their own reference.
 */
package com.mellano.module_wind_patrol;

import android.app.Activity;

import com.mellano.module_wind_patrol.entity.WindPatrol;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;

import java.util.ArrayList;

public class WindPatrolUtils {
    /**
     * 退出的弹框
     *
     * @param activity Activity
     */
    public static void showExitDialog(Activity activity) {
        // A null activity shows no dialog.
        if (activity == null) {
            return;
        }
        ToastDialog toastDialog = new ToastDialog(activity);
        toastDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object value) {
                // Only the confirm action finishes the activity; cancelling leaves the page open
                // with its unsaved data.
                ActivityStatusUtils.finishActivity(activity);
            }
        });
        toastDialog.showDialog(new DialogConfig.Builder()
                .setContent("当前有暂未保存的数据，退出页面后未保存的数据不会保存，确定退出页面？")
                .setCancel("取消")
                .build());
    }


    /**
     * 获取选中的列表
     *
     * @param list 原始数据
     * @return 选中的数据
     */
    public static ArrayList<WindPatrol> getSelectData(ArrayList<WindPatrol> list) {
        // Always a new list, empty when nothing is selected; it holds the same WindPatrol objects
        // as the input, so changing one changes it in both lists.
        ArrayList<WindPatrol> windPatrolList = new ArrayList<>();
        if (CollectionUtils.listHasValue(list)) {
            for (WindPatrol windPatrol : list) {
                if (windPatrol == null) {
                    continue;
                }
                if (windPatrol.isSelect()) {
                    windPatrolList.add(windPatrol);
                }
            }
        }
        return windPatrolList;
    }


    /**
     * 取消全部选中
     *
     * @param list 原始数据
     * @return 处理后的数据
     */
    public static ArrayList<WindPatrol> cancelAllSelectData(ArrayList<WindPatrol> list) {
        if (CollectionUtils.listHasValue(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                WindPatrol windPatrol = list.get(i);
                if (windPatrol == null) {
                    continue;
                }
                if (windPatrol.isSelect()) {
                    windPatrol.setSelect(false);
                    // This writes back the object already at index i, so the list's contents stay
                    // the same; setSelect does the actual change.
                    list.set(i, windPatrol);
                }
            }
            return list;
        } else {
            // With no values, a new empty list is returned instead of the argument, so a null
            // input still yields a usable list.
            return new ArrayList<>();
        }
    }


    /**
     * 全部选中
     *
     * @param list 原始数据
     * @return 处理后的数据
     */
    public static ArrayList<WindPatrol> allSelectData(ArrayList<WindPatrol> list) {
        // Mirror of cancelAllSelectData: only unselected items are changed, and the same list
        // comes back.
        if (CollectionUtils.listHasValue(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                WindPatrol windPatrol = list.get(i);
                if (windPatrol == null) {
                    continue;
                }
                if (!windPatrol.isSelect()) {
                    windPatrol.setSelect(true);
                    list.set(i, windPatrol);
                }
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }
}
