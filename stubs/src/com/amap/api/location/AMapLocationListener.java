// Stand-in for AMap's location SDK (com.amap.api.location, not served by any Maven repository):
// the callback that receives each fix from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
