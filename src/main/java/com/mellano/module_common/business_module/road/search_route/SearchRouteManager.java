/*
 * Runs two route-selection flows for a screen: a nearby-route lookup through RoadRouteModel behind
 * a loading dialog, and a route list in a popup at the bottom of the screen. Both report back
 * through ISearchRouteCallback. Its two default no-op methods let a caller override only the one
 * it needs. The activity is held through a weak reference, and the popup is shown only after
 * ActivityStatusUtils confirms the activity is alive.
 */
package com.mellano.module_common.business_module.road.search_route;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute;
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo;
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel;
import com.mellano.module_common.business_module.road.search_route.widget.SearchRoutePopupWindow;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.okhttp.HttpManager;

import java.lang.ref.WeakReference;

public class SearchRouteManager {
    /**
     * Also the tag passed to HttpManager.cancelTag when the loading dialog is dismissed.
     */
    private final String TAG = "SearchRouteManager";

    private final WeakReference<Activity> weakReference;
    private final RoadRouteModel roadRouteModel;
    private final LoadingDialog loadingDialog;

    public SearchRouteManager(Activity activity) {
        weakReference = new WeakReference<>(activity);
        roadRouteModel = new RoadRouteModel();
        loadingDialog = new LoadingDialog(activity);
    }

    public interface ISearchRouteCallback {
        default void onListRoute(SearchRouteInfo searchRouteInfo) {
        }

        default void onNearRoute(MRoadRoute mRoadRoute) {
        }
    }

    /**
     * 获取附近路线
     *
     * @param lat      纬度
     * @param lon      经度
     * @param callback 回调
     */
    public void getNearRouteList(double lat, double lon, ISearchRouteCallback callback) {
        loadingDialog.showDialog("路线加载中...");
        // Dismissing the loading dialog cancels the HTTP work registered under TAG.
        loadingDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onDismiss() {
                HttpManager.getInstance().cancelTag(TAG);
            }
        });
        roadRouteModel.getNearRouteInfo(lat, lon, (data, msg) -> {
            // Only the first route of a result with values is passed on. Otherwise msg is shown as
            // a toast and the callback is not called.
            if (CollectionUtils.listHasValue(data)) {
                if (null != callback) callback.onNearRoute(data.get(0));
            } else {
                ToastShow.info(weakReference, msg);
            }
            // Closed on both branches, after the callback or the toast.
            loadingDialog.disDialog();
            LoggerUtils.logD(TAG, "附近路线 data：" + JsonAnalyzeUtils.fromObject2Json(data));
        });
    }

    /**
     * 显示路线PopupWindow列表
     */
    public void showRoutePopupWindow(View view, ISearchRouteCallback callback) {
        if (null == view) return;
        SearchRoutePopupWindow popupWindow = new SearchRoutePopupWindow(weakReference.get());
        popupWindow.setCallback(new SearchRoutePopupWindow.SearchRoutePopupWindowCallback() {
            @Override
            public void onSuccess(SearchRouteInfo searchRouteInfo) {
                if (null != callback) callback.onListRoute(searchRouteInfo);
            }
        });

        // The popup and its callback are built in every case, but it is shown, with the window
        // dimmed to half alpha, only when the alive check passes.
        if (ActivityStatusUtils.isActivityIsAlive(weakReference)) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            ActivityStatusUtils.setBackgroundAlpha(weakReference.get(), 0.5f);
        }
    }
}
