/*
 * Static helpers over a list of reported-damage entries: pick out the selected ones, mark every
 * entry selected or unselected, and build the JSON body sent with a survey task. Selection state
 * lives on each entry, so the select and cancel helpers change the caller's entries and hand back
 * the same list. getSelectData instead builds a new list that shares those entries.
 */
package com.mellano.module_survey_task;

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.peldavio.app.basics.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//查勘处理报损清单集合
public class SurveyReportedDamageUtil {
    /**
     * 获取选中的选择集合列表
     */
    public static ArrayList<ReportDamageDetailed> getSelectData(ArrayList<ReportDamageDetailed> dataList) {
        // Always returns a list, never null: empty when listHasValue rejects the input. Null
        // entries are skipped.
        ArrayList<ReportDamageDetailed> newList = new ArrayList<>();
        if (CollectionUtils.listHasValue(dataList)) {
            for (ReportDamageDetailed data : dataList) {
                if (null == data) continue;
                if (data.isSelect()) { //已被选中了
                    newList.add(data);
                }
            }
        }
        return newList;
    }

    /**
     * 全选
     */
    public static ArrayList<ReportDamageDetailed> allSelectData(ArrayList<ReportDamageDetailed> dataList) {
        if (CollectionUtils.listHasValue(dataList)) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                ReportDamageDetailed data = dataList.get(i);
                if (null == data) continue;
                if (!data.isSelect()) { //未被选中，则选中
                    data.setSelect(true);
                    // The object was already changed by setSelect; writing it back at the same
                    // index leaves the list contents unchanged.
                    dataList.set(i, data);
                }
            }
            // Returns the same list instance it changed, so the caller's list already reflects the
            // selection.
            return dataList;
        }
        // A fresh empty list comes back here, not the input.
        return new ArrayList<>();
    }

    /**
     * 取消已选中的选择集合列表
     */
    public static ArrayList<ReportDamageDetailed> cancelAllSelectData(ArrayList<ReportDamageDetailed> dataList) {
        if (CollectionUtils.listHasValue(dataList)) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                ReportDamageDetailed data = dataList.get(i);
                if (null == data) continue;
                if (data.isSelect()) { //已被选中了
                    data.setSelect(false);
                    dataList.set(i, data);
                }
            }
            return dataList;
        }
        return new ArrayList<>();
    }

    /**
     * 拼接提交后台的参数
     */
    public static JSONObject getReported2CaseParameters(String surveyTaskName, List<ReportDamageDetailed> list) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (CollectionUtils.listHasValue(list)) {
            // Each id goes to the index of its entry, so crowids keep the list's order.
            for (int i = 0, size = list.size(); i < size; i++) {
                ReportDamageDetailed data = list.get(i);
                try {
                    jsonArray.put(i, data.getCrowid());
                } catch (JSONException e) {
                    // JSONException is wrapped as unchecked, so callers need no try block.
                    throw new RuntimeException(e);
                }
            }
            // Both keys are added only when the list has values. For an empty list the result is
            // an empty object with no surveyTaskName.
            try {
                jsonObject.put("crowids", jsonArray);
                jsonObject.put("surveyTaskName", surveyTaskName);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return jsonObject;
    }
}
