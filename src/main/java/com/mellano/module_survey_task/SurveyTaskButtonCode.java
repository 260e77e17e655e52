/*
 * Decides whether a field-survey button is shown, using a permission-code config list held in
 * GlobalSingleton, and can also relabel the button's TextView from that config. The first entry
 * whose power code equals the given code decides: hasRight "1" shows the button, any other value
 * hides it. An empty or missing list, an empty code, or no matching entry all fall back to showing
 * it.
 */
package com.mellano.module_survey_task;

import android.widget.TextView;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.List;

/**
 * 现场查勘相关按钮权限及名称修改
 */
public class SurveyTaskButtonCode {
    public static final String CREATE_TASK_CODE = "insureapp:chakan:task:create";//新建调查任务
    public static final String CREATE_OFFLINE_TASK_CODE = "insureapp:chakan:task:create:offline";//新建离线调查任务
    public static final String REPORT_DAMAGE_DETAILED_CODE = "insureapp:chakan:task:loss";//报损清单

    public static boolean isShowButton(String code) {
        // Visibility check only; no label is ever changed.
        return isShowButton(null, code);
    }

    public static boolean isShowButton(TextView textView, String code) {
        List<IndexConfigIcon> list = GlobalSingleton.getInstance().getFieldSurveyBtnConfigList();
        // Serializes and logs the whole config list on every call.
        LoggerUtils.log("现场查勘配置：" + JsonAnalyzeUtils.fromObject2Json(list));
        if (CollectionUtils.listHasValue(list) && !StringUtils.isEmpty(code)) {
            for (IndexConfigIcon config : list) {
                if (null == config) continue;
                if (code.equals(config.getPowerCode())) {
                    // Example: hasRight "0" or null gives false, and the text is then left as it
                    // was.
                    boolean showFlag = "1".equals(config.getHasRight());
                    // The label is replaced only for a shown button whose config name is
                    // non-empty.
                    if (null != textView && showFlag && !StringUtils.isEmpty(config.getName())) {
                        textView.setText(config.getName());
                    }
                    return showFlag;
                }
            }
            return true; //if you can't find the relevant configuration, you can see it by default.
        }
        return true;//if you have empty configuration data or never ask for it, you can see it by default.
    }
}
