/*
 * Holds map data for one response and turns it into a list of drawable points that depends on zoom
 * level. The same type serves as the container and as each point: the container carries region
 * aggregates plus four raw point lists, and every entry in those lists is itself a MapAggregation
 * with its own coordinates. getMapAggregation consults getDataByAggregation first. At low zoom it
 * builds new points from the nested Aggregation entries; otherwise it returns the raw list chosen
 * by Source, filling longitude and latitude in place. The class is Serializable, so the nested
 * Aggregation type is too.
 */
package com.mellano.module_map.cluster.entity;

import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * desc 地图聚合显示
 * </p>
 */
@SuppressWarnings({"ConstantConditions", "unused"})
public class MapAggregation implements Serializable{
    //聚合的层级
    public static final int AGGREGATION_ZOOM = 8;
    // Chooses which raw list getMapAggregation returns above the threshold; at or below the
    // threshold the value is ignored.
    public static enum Source {FLOOD_POINT, RISK_POINT,INSURANCE_VIDEO,INSURANCE_IMG}
    // Region aggregates, read only in aggregated mode; each usable entry becomes a new
    // MapAggregation point and the list itself is left unchanged.
    private List<Aggregation> aggregationPointVos;
    // Raw lists returned as-is above the threshold; their elements are MapAggregation instances,
    // and the video and image lists get their coordinate fields written by getMapAggregation.
    private List<MapAggregation> floodPoints;
    private List<MapAggregation> disasterAllVos;//风险
    private List<MapAggregation> ldCutVideoListVos;//保险视频
    private List<MapAggregation> insCutLdImgVos;//保险图片
    private String controlId;// string 监控ID
    private String zhType;// 注记类型
    //保险视频
    private String centerPoint;
    // Copied unchanged into longitude and latitude for entries of the image list, including when
    // null.
    private String startLon;
    private String startLat;
    private ArrayList<String> previewUrls;
    private String dxId;
    // Output coordinates are kept as strings; no numeric parsing or range check happens anywhere
    // in this class.
    private String longitude;
    private String latitude;
    private String num;
    private String areaName;
    private String previewUrl;
    // Except in aggregated mode, the list returned is the object's own field, so callers that
    // change it also change this object. Returns null only when zoom is above the threshold and
    // source is null, because each of the four Source constants has a branch.
    public List<MapAggregation> getMapAggregation(int zoom, Source source){
        if (getDataByAggregation(zoom)){
            //聚合的点
            List<MapAggregation> aggregations = new ArrayList<>();
            // A null or empty aggregate list yields an empty result list rather than null.
            List<Aggregation> aggregationPointVos = this.aggregationPointVos;
            if (CollectionUtils.listHasValue(aggregationPointVos)){
                for (Aggregation aggregation : aggregationPointVos){
                    if (aggregation == null) {
                        continue;
                    }
                    String centerCoord = aggregation.centerCoord;
                    if (!StringUtils.isEmpty(centerCoord)){
                        // Example: "POINT (116.4 39.9)" becomes "116.4 39.9", which splits into
                        // longitude "116.4" and latitude "39.9".
                        centerCoord = centerCoord.replace("POINT (","").replace(")","");
                        String[] split = centerCoord.split(" ");
                        // Any other token count is skipped silently. For example, "POINT (116.4
                        // 39.9)" with two spaces splits into "116.4", "" and "39.9".
                        if (split.length == 2){
                            MapAggregation mapAggregation = new MapAggregation();
                            mapAggregation.longitude = split[0];
                            mapAggregation.latitude = split[1];
                            mapAggregation.num = aggregation.num;
                            mapAggregation.areaName = aggregation.regionName;
                            mapAggregation.previewUrl = aggregation.previewUrl;
                            aggregations.add(mapAggregation);
                        }
                    }
                }
            }
            return aggregations;
        }else if (Source.FLOOD_POINT == source){
            //缩放级别足够大 直接显示
            if (floodPoints==null){
                floodPoints = new ArrayList<>();
            }
            return floodPoints;
        }else if (Source.RISK_POINT==source){
            if (disasterAllVos==null){
                disasterAllVos = new ArrayList<>();
            }
            return disasterAllVos;
        } else if (Source.INSURANCE_VIDEO==source){
            if (ldCutVideoListVos==null){
                ldCutVideoListVos = new ArrayList<>();
            }
            // Elements are updated in place, so calling this again re-parses to the same values.
            // An entry with empty or malformed text keeps whatever coordinates it already had.
            if (CollectionUtils.listHasValue(ldCutVideoListVos)){
                int size = ldCutVideoListVos.size();
                for (int i = 0; i < size; i++) {
                    MapAggregation mapAggregation = ldCutVideoListVos.get(i);
                    String centerPoint = mapAggregation.centerPoint;
                    if (!StringUtils.isEmpty(centerPoint)) {
                        centerPoint = centerPoint.replace("POINT (","").replace(")","");
                        String[] split = centerPoint.split(" ");
                        if (split.length == 2){
                            mapAggregation.longitude = split[0];
                            mapAggregation.latitude = split[1];
                            ldCutVideoListVos.set(i,mapAggregation);
                        }
                    }
                }
            }
            return ldCutVideoListVos;
        } else if (Source.INSURANCE_IMG==source){
            if (insCutLdImgVos==null){
                insCutLdImgVos = new ArrayList<>();
            }
            if (CollectionUtils.listHasValue(insCutLdImgVos)){
                int size = insCutLdImgVos.size();
                for (int i = 0; i < size; i++) {
                    MapAggregation mapAggregation = insCutLdImgVos.get(i);
                    // Overwrites unconditionally: an entry without startLat ends up with a null
                    // latitude.
                    mapAggregation.latitude= mapAggregation.startLat;
                    mapAggregation.longitude = mapAggregation.startLon;
                    insCutLdImgVos.set(i,mapAggregation);
                }
            }
            return insCutLdImgVos;
        }
        return null;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getDxId() {
        return dxId;
    }

    public void setDxId(String dxId) {
        this.dxId = dxId;
    }

    public String getZhType() {
        return zhType;
    }

    public void setZhType(String zhType) {
        this.zhType = zhType;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public List<Aggregation> getAggregationPointVos() {
        return aggregationPointVos;
    }

    public void setAggregationPointVos(List<Aggregation> aggregationPointVos) {
        this.aggregationPointVos = aggregationPointVos;
    }

    public List<MapAggregation> getFloodPoints() {
        return floodPoints;
    }

    public void setFloodPoints(List<MapAggregation> floodPoints) {
        this.floodPoints = floodPoints;
    }

    public List<MapAggregation> getDisasterAllVos() {
        return disasterAllVos;
    }

    public void setDisasterAllVos(List<MapAggregation> disasterAllVos) {
        this.disasterAllVos = disasterAllVos;
    }

    public List<MapAggregation> getLdCutVideoListVos() {
        return ldCutVideoListVos;
    }

    public void setLdCutVideoListVos(List<MapAggregation> ldCutVideoListVos) {
        this.ldCutVideoListVos = ldCutVideoListVos;
    }

    public List<MapAggregation> getInsCutLdImgVos() {
        return insCutLdImgVos;
    }

    public void setInsCutLdImgVos(List<MapAggregation> insCutLdImgVos) {
        this.insCutLdImgVos = insCutLdImgVos;
    }

    public String getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(String centerPoint) {
        this.centerPoint = centerPoint;
    }

    public ArrayList<String> getPreviewUrls() {
        return previewUrls;
    }

    public void setPreviewUrls(ArrayList<String> previewUrls) {
        this.previewUrls = previewUrls;
    }

    public String getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    // Returns true when aggregated mode applies. For example, zoom 8 gives true and zoom 9 gives
    // false.
    public boolean getDataByAggregation(int zoom){
        return zoom <= AGGREGATION_ZOOM;
    }
    /**
     * <p>
     * desc 聚合点
     * </p>
     */
    public static class Aggregation implements Serializable {
        private String regionCode;
        private String regionName;//地区名称
        private String centerCoord;//String centerCoord 中心坐标
        /**
         * Point count carried as text and passed through without parsing.
         */
        private String num;//点位数
        private String previewUrl;//String previewUrl 预览地址

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getCenterCoord() {
            return centerCoord;
        }

        public void setCenterCoord(String centerCoord) {
            this.centerCoord = centerCoord;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }
    }
}
