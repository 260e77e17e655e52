/*
 * Uploads one collected road to the server. upload reads the road's stored shape points from the
 * Room database and turns them into a coordinate string and a matching time string. It converts
 * the start and end chainage to decimal kilometres and posts everything as JSON. The caller learns
 * the outcome only through the callback: true with an empty message on success, or false with the
 * failure message.
 */
package com.mellano.module_road_collect.model;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_db.entity.TRoadProject;
import com.mellano.module_db.entity.TShapePoint;
import com.mellano.module_map.MapUtil;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadUploadModel {

    /**
     * Shared by every request from this instance; the constructor adds the Routepath header before
     * any upload can run.
     */
    private final Map<String,String> headers = new HashMap<>();
    public RoadUploadModel(){
        headers.put("Routepath","/routeAcquisition");
    }

    public void upload(TRoadProject road, INetworkCallback<Boolean> callback){
        // A null road or callback ends the call with no request and no callback, so the caller
        // gets no signal at all.
        if (null==road||null==callback) return;

        List<TShapePoint> shapePoints = RoomHelper.impl.shapePointDao().loadListById(road.getUid());
        StringBuilder shape = new StringBuilder();
        if (CollectionUtils.listHasValue(shapePoints)){
            for (int i = 0, size = shapePoints.size(); i < size; i++) {
                TShapePoint item = shapePoints.get(i);
                LatLng latLng = MapUtil.GCJ02ToGPS84(item.getLat(), item.getLng());
                // Each point becomes "longitude latitude" after MapUtil.GCJ02ToGPS84, longitude
                // first, and the index check puts commas only between pairs, so two points give
                // "x1 y1,x2 y2"; when listHasValue is false the string stays empty.
                shape.append(latLng.longitude).append(" ").append(latLng.latitude);
                if (shapePoints.size()-1!=i){
                    shape.append(",");
                }
            }
        }
        List<TShapePoint> shapePointsTime = RoomHelper.impl.shapePointDao().loadListById(road.getUid());
        StringBuilder shapeTime = new StringBuilder();
        if (CollectionUtils.listHasValue(shapePointsTime)){
            for (int i = 0, size = shapePointsTime.size(); i < size; i++) {
                shapeTime.append(shapePointsTime.get(i).getTime());
                if (shapePointsTime.size()-1!=i){
                    shapeTime.append(",");
                }
            }
        }

        String qdzh = road.getQdzh();
        String zdzh = road.getZdzh();
        // A chainage like "K12+345" or "k12+345" becomes "12.345", and "K0+50" becomes "0.050" (the
        // metres in thousandths of a km). Values without a leading K are sent as stored.
        if (qdzh.toUpperCase().startsWith("K")){
            String[] split = qdzh.substring(1).split("\\+");
            // movePointLeft(3) divides the metres by 1000 exactly, so "K3+5" gives 3 + 0.005 =
            // 3.005, and toPlainString keeps the result out of exponent form; a K value without a
            // "+" has no split[1] and throws ArrayIndexOutOfBoundsException.
            qdzh = new BigDecimal(split[0]).add(new BigDecimal(split[1]).movePointLeft(3)).toPlainString();
        }

        if (zdzh.toUpperCase().startsWith("K")){
            String[] split = zdzh.substring(1).split("\\+");
            zdzh = new BigDecimal(split[0]).add(new BigDecimal(split[1]).movePointLeft(3)).toPlainString();
        }

        Map<String,Object> params = new HashMap<>();
        params.put("ldbm",road.getLdbm());
        params.put("ldmc",road.getLdmc());
        params.put("lxmc",road.getLdmc());
        params.put("qdzh",qdzh);
        params.put("zdzh",zdzh);
        params.put("cjsj",road.getCjsj());
        params.put("objectId",road.getObjectId());
        params.put("source",road.getSource());
        params.put("shape",shape.toString());
        params.put("collectionDates",shapeTime.toString());
        params.put("userNo",road.getUserNo());
        params.put("roadType",road.getRoadType());

        OkHttpClientConfig clientConfig = new OkHttpClientConfig.Builder()
                .setUrl(RoadCollectApi.Companion.roadCollectSubmit())
                .setHeaders(headers)
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build();
        // The success handler ignores both the response data and its message.
        HttpManager.getInstance().post(clientConfig, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String msg) {
                callback.onComplete(true,"");

            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(false,msg);
            }
        });
    }

}
