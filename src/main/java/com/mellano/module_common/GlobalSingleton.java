/*
 * Process-wide holder of values loaded at runtime: the watermark logo path, the three map layer
 * paths that ApiService turns into download URLs, a contact phone, per-screen button configuration
 * lists, two display flags, and the latest map and GPS positions. One instance is created lazily
 * through the nested holder class. Every getter returns what the last setter stored, or the
 * field's default. Nothing here persists, so the values must be set again after the process
 * restarts.
 */
package com.mellano.module_common;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_common.entity.IndexConfigIcon;

import java.util.List;

public class GlobalSingleton {
    /**
     * 系统水印logo
     */
    private String waterLogoPath;

    /**
     * Relative paths read by the map download helpers in ApiService; an empty one makes those
     * helpers return an empty string.
     */
    private String map_nb_path;

    private String map_zb_path;

    private String map_fx_path;

    /**
     * 系统信息电话
     */
    private String sys_config_phone;

    /**
     * 现场查勘 按钮配置
     */
    private List<IndexConfigIcon> field_survey_btn_config_list;
    /**
     * 视频采集 按钮配置
     */
    private List<IndexConfigIcon> video_collect_btn_config_list;
    /**
     * 消息通知设置 按钮配置
     */
    private List<IndexConfigIcon> msg_notice_btn_config_list;

    /**
     * Both display flags start as false, so the price and claim amount stay hidden until a setter
     * turns them on.
     */
    private boolean showFieldSurveyPrice = false;
    private boolean showFieldSurveyMoney = false;

    /**
     * Private, so the holder's single instance is the only one.
     */
    private GlobalSingleton() {
    }

    public static GlobalSingleton getInstance() {
        // The instance is built when ViewHolder is first initialised, which happens on the first
        // call here; JVM class initialisation runs that only once.
        return GlobalSingleton.ViewHolder.INSTANCE;
    }

    public void setWaterLogoPath(String path) {
        waterLogoPath = path;
    }

    public String getWaterLogoPath() {
        return waterLogoPath;
    }

    public void setMapNbPath(String map_nb_path) {
        this.map_nb_path = map_nb_path;
    }

    public String getMapNbPath(){
        return map_nb_path;
    }

    public void setMapZbPath(String map_zb_path) {
        this.map_zb_path = map_zb_path;
    }

    public String getMapZbPath(){
        return map_zb_path;
    }

    public void setMapFxPath(String map_fx_path){
        this.map_fx_path = map_fx_path;
    }

    public String getMapFxPath(){
        return map_fx_path;
    }

    public void setSysConfigPhone(String phone) {
        sys_config_phone = phone;
    }

    public String getSysConfigPhone() {
        return sys_config_phone;
    }

    /**
     * 现场查勘按钮配置
     */
    public void setFieldSurveyBtnConfigList(List<IndexConfigIcon> field_survey_btn_config_list) {
        this.field_survey_btn_config_list = field_survey_btn_config_list;
    }

    /**
     * 现场查勘按钮配置
     */
    public List<IndexConfigIcon> getFieldSurveyBtnConfigList() {
        return this.field_survey_btn_config_list;
    }

    /**
     * 现场查勘是否显示价格
     */
    public void setFieldSurveyPrice(boolean showFieldSurveyPrice){
        this.showFieldSurveyPrice = showFieldSurveyPrice;
    }

    /**
     * 现场查勘是否显示价格
     */
    public boolean getFieldSurveyPrice(){
        return showFieldSurveyPrice;
    }

    /**
     * 现场查勘是否显示理赔金额
     */
    public void setFieldSurveyMoney(boolean showFieldSurveyMoney){
        this.showFieldSurveyMoney = showFieldSurveyMoney;
    }

    /**
     * 现场查勘是否显示理赔金额
     */
    public boolean getFieldSurveyMoney(){
        return showFieldSurveyMoney;
    }

    /**
     * 视频采集按钮配置
     */
    public void setVideoCollectBtnConfigList(List<IndexConfigIcon> video_collect_btn_config_list) {
        this.video_collect_btn_config_list = video_collect_btn_config_list;
    }

    /**
     * 视频采集按钮配置
     */
    public List<IndexConfigIcon> getVideoCollectBtnConfigList() {
        return this.video_collect_btn_config_list;
    }

    /**
     * 消息推送设置按钮配置
     */
    public void setMsgNoticeBtnConfigList(List<IndexConfigIcon> msg_notice_btn_config_list) {
        this.msg_notice_btn_config_list = msg_notice_btn_config_list;
    }

    /**
     * 消息推送设置按钮配置
     */
    public List<IndexConfigIcon> getMsgNoticeBtnConfigList() {
        return this.msg_notice_btn_config_list;
    }

    /**
     * Two positions are kept, the map's own coordinates and raw GPS; they are set and read
     * separately and are not converted into each other here.
     */
    private LatLng gaodeLatLng;
    private LatLng gpsLatLng;

    public void setCurGaoDeLatLng(LatLng latLng) {
        this.gaodeLatLng = latLng;
    }

    public double getCurGaoDeLat() {
        // Returns 0 until a position is set, so 0 also stands for no position; callers cannot tell
        // it apart from a real coordinate of 0.
        return this.gaodeLatLng != null ? this.gaodeLatLng.latitude : 0;
    }

    public double getCurGaoDeLon() {
        return this.gaodeLatLng != null ? this.gaodeLatLng.longitude : 0;
    }

    public void setCurGpsLatLng(LatLng latLng) {
        this.gpsLatLng = latLng;
    }

    public double getCurGpsLat() {
        return this.gpsLatLng != null ? this.gpsLatLng.latitude : 0;
    }

    public double getCurGpsLon() {
        return this.gpsLatLng != null ? this.gpsLatLng.longitude : 0;
    }

    public static class ViewHolder {
        private static final GlobalSingleton INSTANCE = new GlobalSingleton();
    }
}
