// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served by any Maven repository):
// the travel mode of a route.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
