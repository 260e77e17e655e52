/*
 * Loads the loss-item category hierarchy and caches it in two static collections.
 * getLossProjectTypeAll fetches the full flat list, from the network or, when offline, from
 * SharedPreferences. It then groups the entries into an ordered list of first-level names and a
 * map from each name to its second-level entries, and it saves non-empty network results for later
 * offline use. The other two getters answer from those caches when they hold data and otherwise
 * send their own request, whose result is not cached. Each method reports through the callback,
 * passing a null list and a message on failure.
 */
package com.mellano.module_common.business_module.loss_item.model;

import android.content.Context;

import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LossItemModel {
    /**
     * Static, so it is shared by every instance. Only getLossProjectTypeAll fills it. Order
     * follows first appearance in the data: entries with fathers A, B, A give [A, B].
     */
    public static final List<String> sFirstTypeList = new ArrayList<>();  //保存一级类型
    /**
     * Keyed by fatherProject. Each value holds that father's entries in data order and is filled
     * in the same pass as sFirstTypeList.
     */
    public static final Map<String, List<EchoLossItemType>> sSecondTypeMap = new HashMap<>();  //保存二级类型

    public LossItemModel() {
    }

    //获取损失项目层级一级类型
    public void getLossProjectFirstType(INetworkCallback<List<String>> callback) {
        // With no callback there is nowhere to report a result, so no request is made.
        if (callback == null) {
            return;
        }
        if (CollectionUtils.listHasValue(sFirstTypeList)) {
            // Hands out a copy so the caller cannot change the shared cache. An empty message
            // means success.
            callback.onComplete(new ArrayList<>(sFirstTypeList), "");
            return;
        }
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(LossItemApi.insLossItemWeiXinQueryFirstItems())
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<String>>() {
            @Override
            protected void onRespondSuccess(List<String> res, String source) {
                // The result is not written to sFirstTypeList, so this request repeats on every
                // call until getLossProjectTypeAll fills the cache.
                callback.onComplete(res, "");
            }

            @Override
            public void onFailed(String errMsg) {
                callback.onComplete(null, errMsg);
            }
        });
    }

    //获取损失项目层级二级类型
    public void getLossProjectSecondType(String fatherProject, INetworkCallback<List<EchoLossItemType>> callback) {
        if (callback == null) {
            return;
        }
        // A cache hit needs the key to be present and its list to be non-null. A father missing
        // from the last full load falls through to a request.
        if (CollectionUtils.mapHasValue(sSecondTypeMap) && sSecondTypeMap.containsKey(fatherProject)) {
            List<EchoLossItemType> typeList = sSecondTypeMap.get(fatherProject);
            if(typeList != null) {
                callback.onComplete(new ArrayList<>(typeList), "");
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("fatherProject", fatherProject);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(LossItemApi.insLossItemWeiXinQueryLossDictByFather())
                .setQueryParams(params)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<EchoLossItemType>>() {
            @Override
            protected void onRespondSuccess(List<EchoLossItemType> res, String source) {
                // Not stored in sSecondTypeMap, so only a full load makes later calls for this
                // father answer from the cache.
                callback.onComplete(res, "");
            }

            @Override
            public void onFailed(String errMsg) {
                callback.onComplete(null, errMsg);
            }
        });
    }

    //获取所有一级二级列表，两种请求方式，有网络：获取网络数据；无网络：获取本地数据，并将网络数据缓存
    public void getLossProjectTypeAll(final Context context, INetworkCallback<List<EchoLossItemType>> callback) {
        if (callback == null) {
            return;
        }
        // The offline path reads the JSON that the online success branch below saved under
        // "insuranceConfig" / "firstSecondItem".
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            List<EchoLossItemType> itemTypeList = JsonAnalyzeUtils.fromJson2List(SharedPreferencesManager.getStringValue(context, "insuranceConfig", "firstSecondItem"), EchoLossItemType.class);
            // If nothing is stored, or it parses to an empty list, a null list and a message are reported.
            if (CollectionUtils.listHasValue(itemTypeList)) {
                // The caches are cleared only when stored data exists, so they are rebuilt from
                // scratch without mixing in an older load. When no stored data exists, the caches
                // are left as they were.
                sFirstTypeList.clear();
                sSecondTypeMap.clear();
                for (EchoLossItemType itemType : itemTypeList) {
                    // Null entries are skipped for grouping, but they stay in the flat list passed
                    // to the callback.
                    if (itemType == null) {
                        continue;
                    }
                    String fatherProject = itemType.getFatherProject();
                    // Keeps each father once in the list while the map collects all of its
                    // children.
                    if (!sFirstTypeList.contains(fatherProject)) {
                        sFirstTypeList.add(fatherProject);
                    }
                    List<EchoLossItemType> typeList = sSecondTypeMap.get(fatherProject);
                    if (typeList == null) {
                        typeList = new ArrayList<>();
                        sSecondTypeMap.put(fatherProject, typeList);
                    }
                    typeList.add(itemType);
                }
                callback.onComplete(itemTypeList, "");
            } else {
                callback.onComplete(null, "无网络且无本地损失项目数据");
            }
            return;
        }
        // The areaCode query value is the id returned by UserManager.getAreaId(2).
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(LossItemApi.insLossItemWeiXinQueryLossDictsAreaCode(UserManager.getAreaId(2)))
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<EchoLossItemType>>() {
            @Override
            protected void onRespondSuccess(List<EchoLossItemType> res, String source) {
                // Both caches are cleared before res is checked. A null or empty success response
                // therefore leaves them empty, and the saved offline copy is not touched.
                sFirstTypeList.clear();
                sSecondTypeMap.clear();
                if (CollectionUtils.listHasValue(res)) {
                    for (EchoLossItemType itemType : res) {
                        if (itemType == null) {
                            continue;
                        }
                        String fatherProject = itemType.getFatherProject();
                        if (!sFirstTypeList.contains(fatherProject)) {
                            sFirstTypeList.add(fatherProject);
                        }
                        List<EchoLossItemType> typeList = sSecondTypeMap.get(fatherProject);
                        if (typeList == null) {
                            typeList = new ArrayList<>();
                            sSecondTypeMap.put(fatherProject, typeList);
                        }
                        typeList.add(itemType);
                    }
                    // Only non-empty responses are saved, so the offline copy always holds the
                    // last non-empty result.
                    SharedPreferencesManager.saveValue(context, "insuranceConfig", "firstSecondItem", JsonAnalyzeUtils.fromObject2Json(res));
                }
                callback.onComplete(res, "");
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure the caches and the saved copy stay as they were.
                callback.onComplete(null, errMsg);
            }
        });
    }

}
