// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served by any Maven repository):
// the page the navigation screen opens on.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}
