/*
 * Loads three server configurations so that later screens can work offline. Each request checks
 * network availability on its own at call time. Map paths go to GlobalSingleton and are saved
 * under the "insuranceConfig" preferences, and when offline the saved paths are read back into the
 * singleton instead. The loss-amount display flags are set only on GlobalSingleton and are not
 * restored offline. The loss item type response is only logged here.
 */
package com.mellano.app.controller;

import android.app.Activity;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.business_module.loss_item.model.LossItemModel;
import com.mellano.module_common.business_module.map.model.MapModel;
import com.mellano.module_survey_task.entity.LossAmountConfig;
import com.mellano.module_survey_task.model.SurveyTaskModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.List;

/**
 * @Description: 首页缓存数据控制类
 */
public class IndexCacheController {

    /**
     * Tag for every debug line this class writes.
     */
    private final String TAG = "IndexCacheController";

    private final Activity activity;
    private final MapModel mapModel;
    private final LossItemModel lossItemModel;
    private final SurveyTaskModel surveyTaskModel;

    /**
     * Creates its own model instances, one for each kind of request.
     */
    public IndexCacheController(Activity activity) {
        this.activity = activity;
        this.mapModel = new MapModel();
        this.lossItemModel = new LossItemModel();
        surveyTaskModel = new SurveyTaskModel();
    }

    /**
     * 获取缓存数据用于离线
     */
    public void getCacheData() {
        // 获取地图配置
        getMapConfig();
        // 获取损失项目类型配置
        getLossItemConfig();
        // 获取现场查勘定损金额显示配置
        getSurveyTaskConfig();
    }

    /**
     * 获取地图配置
     */
    private void getMapConfig() {
        // Network state is checked once per call, and the result decides between refreshing the
        // saved paths and reading them back.
        if (NetWorkUtils.isNetworkAvailable(activity)) {
            mapModel.getMapConfig((data, error) -> {
                // A null result leaves both the singleton and the saved paths unchanged, so the
                // last stored values stay in use.
                if (data != null) {
                    // nb地图路径
                    GlobalSingleton.getInstance().setMapNbPath(data.getAppNblxPath());
                    // zb地图路径
                    GlobalSingleton.getInstance().setMapZbPath(data.getAppZblxPath());
                    // fx地图路径
                    GlobalSingleton.getInstance().setMapFxPath(data.getAppFxldPath());

                    // 缓存地图配置
                    SharedPreferencesManager.saveValue(
                            activity, "insuranceConfig", "nbMapUrl", data.getAppNblxPath());
                    // The Zb path is saved under the key "tbMapUrl", and the offline branch reads
                    // the same key, so the two must change together.
                    SharedPreferencesManager.saveValue(
                            activity, "insuranceConfig", "tbMapUrl", data.getAppZblxPath());
                    SharedPreferencesManager.saveValue(
                            activity, "insuranceConfig", "fxMapUrl", data.getAppFxldPath());
                }
                // Runs whether or not data arrived; the error value is not inspected.
                LoggerUtils.logD(
                        TAG, "获取地图配置 data:" + JsonAnalyzeUtils.fromObject2Json(data));
            });
        } else {
            // 读取缓存地图配置
            String nbMapUrl = SharedPreferencesManager.getStringValue(
                    activity, "insuranceConfig", "nbMapUrl");
            String tbMapUrl = SharedPreferencesManager.getStringValue(
                    activity, "insuranceConfig", "tbMapUrl");
            String fxMapUrl = SharedPreferencesManager.getStringValue(
                    activity, "insuranceConfig", "fxMapUrl");
            // Overwrites the singleton even if nothing was ever saved, using whatever the
            // preferences manager returns for a missing key.
            GlobalSingleton.getInstance().setMapNbPath(nbMapUrl);
            GlobalSingleton.getInstance().setMapZbPath(tbMapUrl);
            GlobalSingleton.getInstance().setMapFxPath(fxMapUrl);
            LoggerUtils.logD(
                    TAG, "获取离线地图配置" + " nbPath:" + nbMapUrl + " zbPath:" + tbMapUrl + " fxPath:" + fxMapUrl);
        }
    }

    /**
     * 获取损失项目类型配置
     */
    private void getLossItemConfig() {
        if (NetWorkUtils.isNetworkAvailable(activity)) {
            // Here the response is used only for the log line.
            lossItemModel.getLossProjectTypeAll(activity, (data, error) -> {
                LoggerUtils.logD(
                        TAG, "获取损失项目配置 data："
                                + JsonAnalyzeUtils.fromObject2Json(data));
            });
        }
    }

    /**
     * 获取现场查勘定损金额是否显示的配置
     */
    private void getSurveyTaskConfig() {
        // Without network, the two flags keep their current singleton values.
        if (NetWorkUtils.isNetworkAvailable(activity)) {
            surveyTaskModel.getLossAmountConfig((data, error) -> {
                // A null or empty list leaves both flags as they were.
                if (CollectionUtils.listHasValue(data)) {
                    for (LossAmountConfig datum : data) {
                        if (datum == null) {
                            continue;
                        }
                        // Keys match exactly and other keys are skipped. If a key appears twice,
                        // the last entry wins.
                        if ("price".equals(datum.getKey())) {
                            // 价格显示配置
                            GlobalSingleton.getInstance().setFieldSurveyPrice(datum.isConfig());
                        }
                        if ("lossAmount".equals(datum.getKey())) {
                            // 定损金额显示配置
                            GlobalSingleton.getInstance().setFieldSurveyMoney(datum.isConfig());
                        }
                    }
                }
                LoggerUtils.logD(
                        TAG, "获取现场查勘定损金额是否显示 data:"
                                + JsonAnalyzeUtils.fromObject2Json(data));
            });
        }

    }

}
