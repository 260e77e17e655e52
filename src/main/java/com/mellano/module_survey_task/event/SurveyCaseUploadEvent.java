/*
 * Wraps an uploaded MSurveyCase as the payload of a MessageEvent, handing it to the superclass
 * constructor together with a From value that records where the upload came from. The source is
 * fixed when the event is built. Route name, route code, crowId and the accident point are
 * optional extras that stay null unless their setters are called before the event is sent.
 */
package com.mellano.module_survey_task.event;

import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.peldavio.tools.event.MessageEvent;

public class SurveyCaseUploadEvent extends MessageEvent<MSurveyCase> {
    private String routeName;
    private String routeCode;
    private String crowId;
    private VAccidentPoint point;
    // 上报来源
    private final From from;
    /**
     * The case becomes the MessageEvent payload; from is final, so the upload source cannot change
     * after this point.
     */
    public SurveyCaseUploadEvent(MSurveyCase result, From from) {
        super(result);
        this.from = from;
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

    public String getCrowId() {
        return crowId;
    }

    public void setCrowId(String crowId) {
        this.crowId = crowId;
    }

    public VAccidentPoint getPoint() {
        return point;
    }

    public void setPoint(VAccidentPoint point) {
        this.point = point;
    }

    public From getFrom() {
        return from;
    }

    public enum From{
        LOSS_LIST,
        CONFIRMED_SIGN, // 已确认
        UN_UPLOADED_LIST,
        ADD_NEW_POINT,// 新增一个点
        SURVEY_LIST_UPLOAD_OFFLINE,
        SURVEY_LIST_UPLOAD_LINE
    }
}
