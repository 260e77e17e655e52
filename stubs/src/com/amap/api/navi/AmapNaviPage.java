// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served by any Maven repository):
// the navigation screen. There is no route planner here: showRouteActivity keeps the route it
// was asked for, which getLastRouteParams returns.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams lastRouteParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * @param callback the screen's event listener; this stand-in has no screen to report from.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        lastRouteParams = params;
    }

    public AmapNaviParams getLastRouteParams() {
        return lastRouteParams;
    }
}
