/*
 * Turns a point's disposal suggestions into a two-level list for display and supplies fixed
 * disaster-type choices for a wheel picker. getDisposalSuggestionList builds one parent per
 * suggestion and one child per clause of its text. getDisasterTypeList returns a fresh list on
 * each call.
 */
package com.mellano.module_risk_warning;

import com.mellano.module_risk_warning.entity.RiskWarningPoint;
import com.mellano.module_risk_warning.entity.RiskWarningSuggestion;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;

import java.util.ArrayList;
import java.util.List;

public class RiskWarningUtils {
    public final static String STATUS_TIME_LIMIT = "已失效";
    public final static String STATUS_TIME_ING = "生效中";

    public static List<RiskWarningSuggestion> getDisposalSuggestionList(List<RiskWarningPoint.DisposalSuggestion> ori) {
        List<RiskWarningSuggestion> list = new ArrayList<>();
        // Null or empty input returns an empty list. Null elements are skipped, but a suggestion
        // with empty text still yields a parent with an empty child list.
        if (CollectionUtils.listHasValue(ori)) {
            for (RiskWarningPoint.DisposalSuggestion suggestion : ori) {
                if (suggestion == null) continue;
                RiskWarningSuggestion parent = new RiskWarningSuggestion();
                parent.setTitle(suggestion.getTransportationType());
                List<RiskWarningSuggestion> children = new ArrayList<>();
                if (!StringUtils.isEmpty(suggestion.getDisposeSuggestions())) {
                    // Splitting on the full-width semicolon removes the separators and any
                    // trailing empty pieces, so text made only of separators gives a zero-length
                    // array. Because no piece keeps a separator, each child gets exactly one
                    // appended, after any trailing full-width period is dropped: "A。；B" becomes
                    // "A；" and "B；".
                    String[] strings = suggestion.getDisposeSuggestions().split("；");
                    if (strings.length > 0) {
                        for (String result : strings) {
                            if (StringUtils.isEmpty(result)) continue;
                            if (result.endsWith("。")) {
                                result = result.substring(0, result.length() - 1);
                            }
                            if (!result.endsWith("；")) {
                                result = result + "；";
                            }
                            RiskWarningSuggestion childSuggestion = new RiskWarningSuggestion();
                            childSuggestion.setTitle(result);
                            children.add(childSuggestion);
                        }
                    }
                }
                parent.setChildren(children);
                list.add(parent);
            }
        }
        return list;
    }

    public static ArrayList<WheelEntity> getDisasterTypeList() {
        ArrayList<WheelEntity> list = new ArrayList<>();
        // The first entry pairs its label with an empty second argument; the other two pass the
        // same string as both arguments.
        list.add(new WheelEntity("全部", ""));
        list.add(new WheelEntity("台风", "台风"));
        list.add(new WheelEntity("三天预报", "三天预报"));
        return list;
    }
}
