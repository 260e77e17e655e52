/*
 * Drives the home screen's four-column icon grid. It keeps a fixed table from route codes to icon
 * entries, fetches the user's enabled routes, shows the matching icons in server order, and opens
 * the matching module when an icon is clicked. When online, each route also starts a button-level
 * configuration request, and a watermark logo request runs beside them. Results go into
 * GlobalSingleton and into SharedPreferences under "insuranceConfig". When offline, getData reads
 * those saved values back instead. The constructor must run first, because it creates the adapter
 * and the code table that updateIcon relies on.
 */
package com.mellano.app.controller;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mellano.app.adapter.IndexIconAdapter;
import com.mellano.app.comparator.ButtonConfigComparator;
import com.mellano.app.entity.IndexIcon;
import com.mellano.app.model.AppModel;
import com.mellano.insurance.R;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ICaseLossAssessService;
import com.mellano.module_common.auto_service.module.ICompletionAcceptanceService;
import com.mellano.module_common.auto_service.module.IDisasterReSurveyService;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.auto_service.module.IRiskWarningService;
import com.mellano.module_common.auto_service.module.IRoadCollectService;
import com.mellano.module_common.auto_service.module.ISurveyTaskService;
import com.mellano.module_common.auto_service.module.IVideoCollectService;
import com.mellano.module_common.auto_service.module.IVideoQueryService;
import com.mellano.module_common.auto_service.module.IWindPatrolService;
import com.mellano.module_common.business_module.down_data.model.DownModel;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.manager.UserManager;
import com.mellano.safeproduction.databinding.FragIndexBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.entity.DownConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's click callback, so taps on grid cells come back to onIconClick with the
 * cell's code and title.
 */
public class IndexIconController implements IndexIconAdapter.IIndexIconCallback {
    // 定位权限
    public static final int REQUEST_LOCATION_CODE = 10010;
    // 存储权限
    public static final int REQUEST_STORAGE_CODE = 10086;
    // 去设置界面权限请求码
    public static final int GO_SYSTEM_SET_REQUEST_CODE = 1006;
    /**
     * Serves as the context for the network check, preference reads and writes, service lookup and
     * the logo download.
     */
    private final FragmentActivity activity;
    private final String TAG = "IndexIconController";
    /**
     * Created once in initView; updateIcon skips the grid update while it is null.
     */
    private IndexIconAdapter adapter;
    private final AppModel appModel;
    private final DownModel downModel;
    /**
     * Maps each route code to its icon entry. Filled once in initIconHashMap; a code with no entry
     * is dropped when the grid is built.
     */
    private HashMap<String, IndexIcon> hashMap;

    /**
     * The steps run in this order because getData and updateIcon need appModel, the adapter and
     * the table to exist.
     */
    public IndexIconController(FragmentActivity activity, FragIndexBinding binding) {
        this.activity = activity;
        appModel = new AppModel();
        downModel = new DownModel();
        initView(activity, binding);
    }

    private void initView(FragmentActivity activity, FragIndexBinding binding) {
        // Four columns, so the ten entries in the table fill at most three rows: 4 + 4 + 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 4);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new IndexIconAdapter(activity, this);
        binding.recyclerView.setAdapter(adapter);
        // The table is built before any caller can reach getData, so lookups in updateIcon never
        // meet a null map.
        initIconHashMap();
    }

    /**
     * Each key equals the entry's code and matches a branch in onIconClick, ten entries in all.
     * "/messageNotice" has no entry, so it never appears as an icon, though its button
     * configuration is still fetched and stored.
     */
    private void initIconHashMap() {
        hashMap = new HashMap<>();
        IndexIcon indexIcon;
        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/reportedDamage");
        indexIcon.setIconResId(R.drawable.icon_case_report);
        indexIcon.setIconTitle("案件报损");
        hashMap.put("/reportedDamage", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/fieldSurvey");
        indexIcon.setIconResId(R.drawable.icon_survey_tasks);
        indexIcon.setIconTitle("现场查勘");
        hashMap.put("/fieldSurvey", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/reportedLoss");
        indexIcon.setIconResId(R.drawable.icon_case_loss);
        indexIcon.setIconTitle("案件定损");
        hashMap.put("/reportedLoss", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/disasterRecoverySurvey");
        indexIcon.setIconResId(R.drawable.icon_disaster_compound);
        indexIcon.setIconTitle("灾后复勘");
        hashMap.put("/disasterRecoverySurvey", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/windSurveyPatrol");
        indexIcon.setIconResId(R.drawable.icon_wind_patrol);
        indexIcon.setIconTitle("风勘巡查");
        hashMap.put("/windSurveyPatrol", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/videoCollect");
        indexIcon.setIconResId(R.drawable.icon_video_collect);
        indexIcon.setIconTitle("视频采集");
        hashMap.put("/videoCollect", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/verification");
        indexIcon.setIconResId(R.drawable.icon_completion_acceptance);
        indexIcon.setIconTitle("完工核验");
        hashMap.put("/verification", indexIcon);
        
        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/riskWaring");
        indexIcon.setIconResId(R.drawable.icon_risk_waring);
        indexIcon.setIconTitle("风险预警");
        hashMap.put("/riskWaring", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/routeAcquisition");
        indexIcon.setIconResId(R.drawable.icon_road_collect);
        indexIcon.setIconTitle("库外路采集");
        hashMap.put("/routeAcquisition", indexIcon);

        indexIcon = new IndexIcon();
        indexIcon.setIconCode("/videoQuery");
        indexIcon.setIconResId(R.drawable.icon_video_query);
        indexIcon.setIconTitle("视频查询");
        hashMap.put("/videoQuery", indexIcon);
    }

    /**
     * Loads the icon list online, or rebuilds it from the saved codes and button lists offline.
     * The callback's onIconList fires only on a successful online reply that has entries.
     */
    public void getData(IIndexIconCallback callBack) {
        if (appModel == null) {
            return;
        }
        if (NetWorkUtils.isNetworkAvailable(activity)) {
            String userPhone = UserManager.getPhone();
            String platformId = UserManager.getPlatformId();
            // A failed request changes nothing: no grid update, no callback and no save, so the
            // cached icon list is kept.
            appModel.getConfigIcon(userPhone, platformId, (data, error) -> {
                if (!StringUtils.isEmpty(error)) {
                    return;
                }
                List<String> iconCodeList = new ArrayList<>();
                if (CollectionUtils.listHasValue(data)) {
                    for (IndexConfigIcon indexConfigIcon : data) {
                        // Null entries and entries without a route add no icon code and start no
                        // button-level request.
                        if (indexConfigIcon == null || StringUtils.isEmpty(indexConfigIcon.getMenuRoute())) {
                            continue;
                        }
                        // Codes keep the server's order, so a reply of [/videoQuery, /fieldSurvey]
                        // shows video query first.
                        iconCodeList.add(indexConfigIcon.getMenuRoute());
                        // Starts one more asynchronous request per route. Its reply lands
                        // independently of this one and of the other routes' replies.
                        getConfigButtonLevel(indexConfigIcon);
                    }
                    updateIcon(iconCodeList);
                    if (callBack != null) {
                        // Receives the raw reply, including the entries skipped above.
                        callBack.onIconList(data);
                    }
                }
                // The list is saved even when it is empty, so an empty response replaces
                // the cached codes with an empty list. A later offline start then keeps whatever
                // the adapter already shows, because updateIcon returns early on an empty list.
                SharedPreferencesManager.saveValue(activity, "insuranceConfig", "indexIcon",
                        JsonAnalyzeUtils.fromObject2Json(iconCodeList));
                LoggerUtils.logD(TAG, "获取配置 data：" + JsonAnalyzeUtils.fromObject2Json(data));
            });
            // Runs only when online and does not wait for the icon reply, so the logo path may be
            // set before or after the grid changes.
            getConfigWaterLogo();
        } else {
            // Saved codes go through the same updateIcon path, which returns early on a null or
            // empty list, so the grid keeps its current content.
            String indexIconStr = SharedPreferencesManager.getStringValue(activity, "insuranceConfig",
                    "indexIcon");
            List<String> iconCodeList = JsonAnalyzeUtils.fromJson2List(indexIconStr, String.class);
            updateIcon(iconCodeList);

            // These keys must match the ones getConfigButtonLevel writes, or the offline lists
            // will not find the saved data.
            String button_survey_str = SharedPreferencesManager.getStringValue(activity, "insuranceConfig", "button_survey");
            List<IndexConfigIcon> buttonSurveyList = JsonAnalyzeUtils.fromJson2List(button_survey_str, IndexConfigIcon.class);
            // The singleton's list is replaced by whatever this parse returns, even when nothing
            // was saved for that key.
            GlobalSingleton.getInstance().setFieldSurveyBtnConfigList(buttonSurveyList);

            String button_video_collect_str = SharedPreferencesManager.getStringValue(activity, "insuranceConfig",
                    "button_video_collect");
            List<IndexConfigIcon> videoCollectList = JsonAnalyzeUtils.fromJson2List(button_video_collect_str,
                    IndexConfigIcon.class);
            GlobalSingleton.getInstance().setVideoCollectBtnConfigList(videoCollectList);

            String button_msg_notice_str = SharedPreferencesManager.getStringValue(activity, "insuranceConfig",
                    "button_msg_notice");
            List<IndexConfigIcon> msgNoticeList = JsonAnalyzeUtils.fromJson2List(button_msg_notice_str,
                    IndexConfigIcon.class);
            GlobalSingleton.getInstance().setMsgNoticeBtnConfigList(msgNoticeList);
        }
    }

    /**
     * Turns codes into grid entries in input order, skipping empty codes and codes missing from
     * the table. For ["/fieldSurvey", "/messageNotice", "/videoQuery"], two icons are shown. A
     * non-empty list with no known codes passes an empty list to the adapter and clears the grid.
     * A repeated code puts the same entry in the grid twice.
     */
    private void updateIcon(List<String> iconCodeList) {
        if (iconCodeList == null || iconCodeList.size() == 0) {
            return;
        }
        List<IndexIcon> indexIconList = new ArrayList<>();
        for (String iconCode : iconCodeList) {
            if (StringUtils.isEmpty(iconCode)) {
                continue;
            }
            IndexIcon indexIcon = hashMap.get(iconCode);
            if (indexIcon != null) {
                indexIconList.add(indexIcon);
            }
        }
        if (adapter != null) {
            adapter.updateList(indexIconList);
        }
    }

    /**
     * Fetches the sub-button settings of one route. Only "/fieldSurvey", "/videoCollect" and
     * "/messageNotice" store the reply; other routes only log it.
     */
    private void getConfigButtonLevel(IndexConfigIcon indexConfigIcon) {
        if (appModel == null) {
            return;
        }
        if (indexConfigIcon == null) {
            return;
        }
        appModel.getConfigIconButtonLevel(indexConfigIcon, (data, error) -> {
            // A failed request keeps the current list and the saved value.
            if (!StringUtils.isEmpty(error)) {
                return;
            }
            // The list is sorted only when it has entries. Even empty or null data from a
            // successful reply still replaces the singleton's list and the saved value.
            if (CollectionUtils.listHasValue(data)) {
                // The sort works in place on the reply list, so both the singleton and the saved
                // JSON hold the sorted order.
                Collections.sort(data, new ButtonConfigComparator());
            }
            // Each route writes a singleton list and a preference key, which the offline branch of
            // getData reads back.
            if ("/fieldSurvey".equals(indexConfigIcon.getMenuRoute())) {
                GlobalSingleton.getInstance().setFieldSurveyBtnConfigList(data);
                SharedPreferencesManager.saveValue(activity, "insuranceConfig", "button_survey",
                        JsonAnalyzeUtils.fromObject2Json(data));
            } else if ("/videoCollect".equals(indexConfigIcon.getMenuRoute())) {
                GlobalSingleton.getInstance().setVideoCollectBtnConfigList(data);
                SharedPreferencesManager.saveValue(activity, "insuranceConfig", "button_video_collect",
                        JsonAnalyzeUtils.fromObject2Json(data));
            } else if ("/messageNotice".equals(indexConfigIcon.getMenuRoute())) {
                GlobalSingleton.getInstance().setMsgNoticeBtnConfigList(data);
                SharedPreferencesManager.saveValue(activity, "insuranceConfig", "button_msg_notice",
                        JsonAnalyzeUtils.fromObject2Json(data));
            }
            LoggerUtils.logD(TAG, "获取按钮级配置 data:" + JsonAnalyzeUtils.fromObject2Json(data));
        });
    }

    /**
     * Unlike the icon requests, this one runs without a network check. The callback gets the data
     * even when the request failed, so callers must handle a null or empty value.
     */
    public void getSystemConfig(String keyCode, IIndexIconCallback callBack) {
        if (appModel == null) {
            return;
        }
        appModel.getSystemConfig(keyCode, (data, error) -> {
            if (callBack != null) {
                callBack.onSystemConfig(data);
            }
            LoggerUtils.logD(TAG, "获取系统配置 data:" + data);
        });
    }

    /**
     * Errors are not checked here. A failed request with null data goes to the else branch and
     * clears the logo path.
     */
    private void getConfigWaterLogo() {
        if (appModel == null) {
            return;
        }
        appModel.getConfigWaterLogo((data, error) -> {
            // A value is treated as a logo address only if it begins with "http", which also
            // admits "https" addresses. Any other value clears the path.
            if (data != null && !StringUtils.isEmpty(data) && data.startsWith("http")) {
                downloadWaterLogo(data);
            } else {
                GlobalSingleton.getInstance().setWaterLogoPath("");
            }
            LoggerUtils.logD(TAG, "获取水印Logo配置 data:" + data);
        });
    }

    /**
     * Always writes to the same file name in the download directory, so each new download replaces
     * the last logo.
     */
    private void downloadWaterLogo(String logoUrl) {
        File file = new File(FileCacheManager.getDownDir(), "config_water_logo.png");
        DownConfig downConfig = new DownConfig.Builder().setUrl(logoUrl).setFile(file).build();
        // Only success is handled. A failed download leaves the singleton's previous path
        // unchanged, since the path is not cleared before starting.
        downModel.downFile(activity, downConfig, new NetworkCallback<Object>() {
            @Override
            public void onDownLoadSuccess(File resFile) {
                if (resFile == null) {
                    return;
                }
                String filePath = resFile.getAbsolutePath();
                if (!StringUtils.isEmpty(filePath)) {
                    GlobalSingleton.getInstance().setWaterLogoPath(filePath);
                }
                LoggerUtils.logD(TAG, "下载水印Logo:" + filePath);
            }
        });
    }

    /**
     * Looks up the module service for the tapped code and opens it. If the lookup returns null, or
     * the code matches no branch, the tap does nothing. Each service takes its own arguments, so
     * branches pass the title, a numeric argument, or both.
     */
    @Override
    public void onIconClick(String iconCode, String iconTitle) {
        if ("/fieldSurvey".equals(iconCode)) {
            ISurveyTaskService autoService = AutoServiceManager.getAutoService(activity,
                    ISurveyTaskService.class);
            if (autoService != null) {
                // Passes -1 as the second argument, unlike the other branches.
                autoService.show(activity, -1);
            }
        } else if ("/routeAcquisition".equals(iconCode)) {
            IRoadCollectService autoService = AutoServiceManager
                    .getAutoService(activity, IRoadCollectService.class);
            if (autoService != null) {
                autoService.show(activity);
            }
        } else if ("/windSurveyPatrol".equals(iconCode)) {
            IWindPatrolService autoService = AutoServiceManager.getAutoService(activity,
                    IWindPatrolService.class);
            if (autoService != null) {
                autoService.show(activity, iconTitle);
            }
        } else if ("/videoQuery".equals(iconCode)) {
            IVideoQueryService autoService = AutoServiceManager.getAutoService(activity,
                    IVideoQueryService.class);
            if (autoService != null) {
                autoService.show(activity);
            }
        } else if ("/disasterRecoverySurvey".equals(iconCode)) {
            IDisasterReSurveyService autoService = AutoServiceManager.getAutoService(activity,
                    IDisasterReSurveyService.class);
            if (autoService != null) {
                autoService.show(activity, iconTitle);
            }
        } else if ("/reportedDamage".equals(iconCode)) {
            IReportedDamageService autoService = AutoServiceManager.getAutoService(activity,
                    IReportedDamageService.class);
            if (autoService != null) {
                autoService.show(activity, iconTitle, 0);
            }
        } else if ("/videoCollect".equals(iconCode)) {
            IVideoCollectService autoService = AutoServiceManager.getAutoService(activity,
                    IVideoCollectService.class);
            if (autoService != null) {
                autoService.show(activity, iconTitle, 0);
            }
        } else if ("/reportedLoss".equals(iconCode)) {
            ICaseLossAssessService autoService = AutoServiceManager.getAutoService(activity,
                    ICaseLossAssessService.class);
            if (autoService != null) {
                autoService.show(activity, iconTitle);
            }
        } else if ("/verification".equals(iconCode)) {
            ICompletionAcceptanceService autoService = AutoServiceManager.getAutoService(activity,
                    ICompletionAcceptanceService.class);
            if (autoService != null) {
                autoService.show(activity, iconTitle);
            }
        } else if ("/riskWaring".equals(iconCode)) {
            IRiskWarningService autoService = AutoServiceManager.getAutoService(activity,
                    IRiskWarningService.class);
            if (autoService != null) {
                autoService.show(activity, iconTitle);
            }
        }
    }

    /**
     * Both methods default to no-ops, so a caller overrides only the result it needs and may pass
     * null, which every call site checks.
     */
    public interface IIndexIconCallback {
        default void onIconList(List<IndexConfigIcon> list) { }

        default void onSystemConfig(String systemConfig) { }
    }
}
