/*
 * Wraps an AMap location client that is built once in the constructor and driven by startLocation,
 * stopLocation and destroyLocation. Each fix reaches a listener that turns the AMap location into
 * a LocationEntity and hands it to the callback set through setMapLocationCallback. The client
 * always runs continuously at the configured interval. Single-shot mode is produced in the
 * listener with a flag: startLocation sets it, and the first delivered fix clears it. If the
 * context is null, or the client cannot be created, the client stays null and every public method
 * quietly does nothing.
 */
package com.mellano.module_map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

/**
 * 高德地图定位
 */
public class LocationManager {

    private final String TAG = LocationManager.class.getSimpleName();

    private final Context mContext;

    // 单次定位时有效
    private boolean mStartLocation = true;


    // 定位间隔
    private final int mInterval;

    // 是否单次定位
    private final boolean mOnceLocation;

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption mLocationOption = null;

    //声明定位回调监听器
    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Drops fixes while there is no location or no callback. It then builds the entity from
        // the processed coordinates and the address fields, calls the callback, and logs both the
        // raw fix and the entity as JSON.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // This check runs before the single-shot flag is touched. So a fix that arrives before
            // a callback is set does not use up the one delivery allowed in single-shot mode.
            if (aMapLocation != null && mCallback != null) {
                // In single-shot mode the client keeps running. Fixes after the first are ignored
                // until startLocation sets the flag again.
                if (mOnceLocation) {
                    if (!mStartLocation) {
                        return;
                    }
                    mStartLocation = false;
                }
                double rawLat = aMapLocation.getLatitude();
                double rawLon = aMapLocation.getLongitude();

                LatLng raw = new LatLng(rawLat, rawLon);
                // The raw latitude and longitude are passed through MapUtil.scale with 6. The
                // entity gets those values, and the untouched AMapLocation is kept as its
                // location.
                LatLng data = MapUtil.scale(raw, 6);
                double lat = data.latitude;
                double lon = data.longitude;
                String areaCode = aMapLocation.getAdCode();
                String countryName = aMapLocation.getCountry();
                String provinceName = aMapLocation.getProvince();
                String cityName = aMapLocation.getCity();

                String townShipName = aMapLocation.getDistrict();
                String streetName = aMapLocation.getStreet();
                String streetNumber = aMapLocation.getStreetNum();
                String addressName = aMapLocation.getAddress();

                LocationEntity entity = new LocationEntity(
                        lat, lon, areaCode, countryName, provinceName, cityName, townShipName,
                        streetName, streetNumber, addressName, aMapLocation);

                mCallback.onLocation(entity);

                LoggerUtils.logD(TAG, "定位回调 location：" + aMapLocation);
                LoggerUtils.logD(TAG, "定位回调 entity：" + JsonAnalyzeUtils.fromObject2Json(entity));
            }
        }
    };
    /**
     * The callback field is declared after the listener, but the listener reads it on each fix, so
     * it can be set at any time.
     */
    private LocationCallback mCallback = null;

    public LocationManager(Context context, boolean onceLocation) {
        // Uses a 2000 ms interval by default.
        this(context, 2000, onceLocation);
    }

    public LocationManager(Context context, int interval, boolean onceLocation) {
        mContext = context;
        mInterval = interval;
        mOnceLocation = onceLocation;
        // The client and option exist right after construction, because initLocation is called
        // only here. Once destroyLocation has run, a new instance is needed to locate again.
        initLocation();
    }

    private void initLocation() {
        if (mContext == null) {
            return;
        }
        // 初始化定位
        try {
            // The client gets the application context rather than the one passed in, so it holds
            // no reference to an Activity.
            mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            // A failed construction is only logged. The null check below then leaves the manager
            // inactive.
            LoggerUtils.printException(e);
        }

        if (mLocationClient == null) {
            return;
        }

        //初始化AMapLocationClientOption对象
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Re-applies the option and sets the single-shot flag again on each start, so a single-shot
     * manager can be restarted for a new fix. After destroyLocation this does nothing.
     */
    public void startLocation() {
        if (mLocationClient != null && mLocationOption != null) {
            mStartLocation = true;
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient == null) {
            return;
        }
        // Only stops a client that reports itself as started. The log that follows shows the state
        // after stopping.
        if (isLocation()) {
            mLocationClient.stopLocation();
        }
        LoggerUtils.logD(TAG, "停止定位 isLocation：" + isLocation());
    }

    /**
     * Releases the client and clears both the client and the option. Later calls to startLocation,
     * stopLocation and isLocation then do nothing or return false.
     */
    public void destroyLocation() {
        // 释放定位资源
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * 判断当前是否在定位状态
     *
     * @return true为在启动状态<br>false为非启动状态
     */
    public boolean isLocation() {
        // Returns false when there is no client, for example after destroyLocation or a failed
        // setup.
        if (mLocationClient != null) {
            return mLocationClient.isStarted();
        }
        return false;
    }


    /**
     * Builds the single option used for every start: high accuracy with GPS first, a 30000 ms
     * request timeout, the constructor's interval, and address data included. It also turns on
     * Wi-Fi scanning and cached locations, and turns off sensors.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置高精度定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mOption.setGpsFirst(true);//设置gps优先


        mOption.setHttpTimeOut(30000);//设置网络请求超时时间

        // The interval is in milliseconds: 2000 by default, or whatever was passed to the
        // constructor.
        mOption.setInterval(mInterval);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息

        // This is always continuous whatever onceLocation is. Single-shot behavior comes only from
        // the listener's flag.
        mOption.setOnceLocation(false);//设置非单次定位
        mOption.setOnceLocationLatest(false);
        //设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 不使用传感器
        mOption.setSensorEnable(false);
        // 开启wifi扫描
        mOption.setWifiScan(true);
        // 使用缓存定位
        mOption.setLocationCacheEnable(true);
        // 设置返回结果解析语种
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }


    /**
     * The callback can be set before or after startLocation. Fixes that arrive while it is null
     * are discarded.
     */
    public void setMapLocationCallback(LocationCallback callback) {
        mCallback = callback;
    }

    public interface LocationCallback {
        void onLocation(LocationEntity entity);
    }
}
