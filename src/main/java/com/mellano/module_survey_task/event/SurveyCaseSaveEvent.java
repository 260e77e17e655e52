package com.mellano.module_survey_task.event;

import com.mellano.module_survey_task.entity.MSurveyCase;
import com.peldavio.tools.event.MessageEvent;

/**
 * Posted after a survey task was saved locally. The payload is the saved MSurveyCase; route name
 * and code (those of its first accident point) are set afterwards by the sender.
 */
public class SurveyCaseSaveEvent extends MessageEvent<MSurveyCase> {
    private String routeName;
    private String routeCode;

    public SurveyCaseSaveEvent(MSurveyCase result) {
        super(result);
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }
}
