/*
 * Loads, submits and caches wind patrol records, choosing between the HTTP API and a local Room
 * table. Server requests go through HttpManager with a shared header map, and results come back
 * through INetworkCallback as (data, error) pairs. Unsent records are stored per user in the local
 * table and read back through the same list call as server pages; a successful submit of a local
 * record then deletes its row. Database work runs on an IO thread and reports on the UI thread,
 * and only while the given activity is still alive.
 */
package com.mellano.module_wind_patrol.model;

import android.app.Activity;

import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_db.dao.WindPatrolDao;
import com.mellano.module_db.entity.TWindPatrol;
import com.mellano.module_wind_patrol.entity.WindPatrol;
import com.mellano.module_wind_patrol.entity.WindPatrolDetails;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;
import com.peldavio.audio.form.AudioEntity;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;
import com.garbelix.network.okhttp.utils.OkHttpUtils;
import com.garbelix.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindPatrolModel {

    /**
     * Filled once in the constructor and then sent unchanged with every request this model builds.
     */
    private final Map<String, String> headers = new HashMap<>();

    public WindPatrolModel() {
        headers.put("Routepath", "/windSurveyPatrol");
    }

    /**
     * Returns without a request or callback when callback is null; on success the server list is
     * passed through as is, so it may be null.
     */
    public void getProblemType(INetworkCallback<List<String>> callback) {
        if (null == callback) return;

        Map<String, String> map = new HashMap<>();
        // The configuration key asked for is fixed, so this call always fetches the same value
        // list.
        map.put("keyCode", "fk_describe");

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(WindPatrolApi.getProblemType())
                .setHeaders(headers)
                .setQueryParams(map)
                .build();

        HttpManager.getInstance().get(config, new NetworkCallback<List<String>>() {

            @Override
            protected void onRespondSuccess(List<String> data, String t) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * When type equals the fixed marker string, rows come from the local table and pageIndex and
     * pageSize are ignored; any other type pages through the server.
     */
    public void getList(Activity activity, String type, String search, int pageIndex, int pageSize, INetworkCallback<PageListResult<WindPatrol>> callback) {
        if ("\u672a\u4e0a\u4f20".equals(type)) {
            getUnUploadList(activity, search, callback);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(pageIndex));
            map.put("size", String.valueOf(pageSize));

            Map<String, Object> body = new HashMap<>();
            body.put("search", search);
            // Sorting on createDate with sortAsc false asks the server for newest records first.
            body.put("sortColumn", "createDate");
            body.put("sortAsc", false);

            OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                    .setUrl(WindPatrolApi.getList())
                    .setHeaders(headers)
                    .setQueryParams(map)
                    .setJson(OkHttpUtils.hashMap2Json(body))
                    .build();

            HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<WindPatrol>>() {

                @Override
                protected void onRespondSuccess(PageListResult<WindPatrol> data, String t) {
                    // Both outcomes hand the callback a non-null result, replacing a null or
                    // failed response with an empty PageListResult.
                    callback.onComplete(null == data ? new PageListResult<>() : data, "");
                }

                @Override
                public void onFailed(String error) {
                    callback.onComplete(new PageListResult<>(), error);
                }
            });
        }
    }

    /**
     * Reads only rows belonging to the current user, filtered by the search text when it is
     * non-empty. Null rows and rows that fail to convert are dropped.
     */
    private void getUnUploadList(Activity activity, String search, INetworkCallback<PageListResult<WindPatrol>> callback) {
        ThreadUtils.runOnIoThread(() -> {
            List<TWindPatrol> list;

            WindPatrolDao dao = RoomHelper.impl.windPatrolDao();
            if (!StringUtils.isEmpty(search)) {
                list = dao.queryBySearch(UserManager.getId(), search);
            } else {
                list = dao.queryAll(UserManager.getId());
            }

            List<WindPatrol> subList = new ArrayList<>();
            if (CollectionUtils.listHasValue(list)) {
                for (TWindPatrol item : list) {
                    if (item == null) continue;

                    WindPatrol windPatrol = WindPatrolModel.this.fromEntity2Bean(item);
                    if (windPatrol != null) {
                        subList.add(windPatrol);
                    }
                }
            }

            PageListResult<WindPatrol> result = new PageListResult<>();
            result.setList(subList);
            // All local rows come back in one page, so lastPage is true and the caller stops
            // paging.
            result.setLastPage(true);

            // If the activity has finished by the time the query ends, the callback is never
            // called.
            if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                activity.runOnUiThread(() -> callback.onComplete(result, ""));
            }
        });
    }

    public void getDetails(String id, INetworkCallback<WindPatrolDetails> callback) {
        // An empty id or null callback ends the call silently, with no callback.
        if (StringUtils.isEmpty(id) || callback == null) return;

        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(WindPatrolApi.getDetails())
                .setHeaders(headers)
                .setQueryParams(map)
                .build();

        HttpManager.getInstance().get(config, new NetworkCallback<WindPatrolDetails>() {

            @Override
            protected void onRespondSuccess(WindPatrolDetails data, String t) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    public void submitData(Activity activity, WindPatrol bean, INetworkCallback<Boolean> callback) {
        // Treats the bean as a server-side record, so no local row is deleted after the upload.
        submitData(activity, false, bean, callback);
    }

    /**
     * Sends the bean as a multipart upload: its JSON goes in the "json" form field and new media
     * files go under "files". With localData true, a successful upload also removes the bean's
     * local row.
     */
    public void submitData(Activity activity, boolean localData, WindPatrol bean, INetworkCallback<Boolean> callback) {
        if (null == bean || callback == null) return;

        Map<String, String> map = new HashMap<>();
        map.put("json", JsonAnalyzeUtils.fromObject2Json(bean));

        HashMap<String, String> fileMap = new HashMap<>();
        // Only paths that do not start with "http" are added, since those are local files still to
        // send. Entries share one map keyed by file name, so a later file with the same name
        // replaces an earlier one, including across the image, video and audio lists.
        if (CollectionUtils.listHasValue(bean.getImgFileList())) {
            for (MImageInfo info : bean.getImgFileList()) {
                String path = info.getFilePath();
                if (path != null && !path.startsWith("http")) {
                    fileMap.put(info.getFileName(), path);
                }
            }
        }

        if (CollectionUtils.listHasValue(bean.getVideoFileList())) {
            for (MImageInfo info : bean.getVideoFileList()) {
                String path = info.getFilePath();
                if (path != null && !path.startsWith("http")) {
                    fileMap.put(info.getFileName(), path);
                }
            }
        }

        if (CollectionUtils.listHasValue(bean.getAudioFileList())) {
            for (AudioEntity info : bean.getAudioFileList()) {
                String path = info.getFilePath();
                if (path != null && !path.startsWith("http")) {
                    fileMap.put(info.getFileName(), path);
                }
            }
        }

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(WindPatrolApi.getSubmitData())
                .setHeaders(headers)
                .setParams(map)
                .setFileMap(fileMap)
                .setFileKey("files")
                .build();

        HttpManager.getInstance().upload(activity, config, new NetworkCallback<Object>() {

            @Override
            protected void onRespondSuccess(Object data, String t) {
                if (localData) {
                    // The deletion result is not checked; success is reported once the delete
                    // callback runs, which only happens while the activity is alive.
                    WindPatrolModel.this.deleteLocalEntity(activity, bean.getLocalId(), (deleted, error) -> {
                        callback.onComplete(true, "");
                    });
                } else {
                    callback.onComplete(true, "");
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure the local row is kept, so the record stays in the unsent list.
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * Inserts a new row built with id 0 for the current user. A null data returns without a
     * callback.
     */
    public void saveLocalEntity(Activity activity, WindPatrol data, INetworkCallback<Object> callback) {
        if (null == data) return;

        ThreadUtils.runOnIoThread(() -> {
            RoomHelper.impl.windPatrolDao().insert(WindPatrolModel.this.fromBean2Entity(0, data));

            if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                activity.runOnUiThread(() -> callback.onComplete(true, ""));
            }
        });
    }

    /**
     * Overwrites the stored row whose id is parsed from the bean's localId; despite the method
     * name, this only writes to the local table and sends no request.
     */
    public void uploadLocalEntity(Activity activity, WindPatrol data, INetworkCallback<Object> callback) {
        if (null == data) return;

        ThreadUtils.runOnIoThread(() -> {
            RoomHelper.impl.windPatrolDao().update(WindPatrolModel.this.fromBean2Entity(StringUtils.getIntByString(data.getLocalId()), data));

            if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                activity.runOnUiThread(() -> callback.onComplete(true, ""));
            }
        });
    }

    /**
     * Always returns a bean, empty when no row matches, so callers need no null check.
     */
    public void getLocalEntity(Activity activity, String localId, INetworkCallback<WindPatrol> callback) {
        ThreadUtils.runOnIoThread(() -> {
            TWindPatrol item = RoomHelper.impl.windPatrolDao().queryEntity(UserManager.getId(), localId);
            // Serializing the entity and parsing it as WindPatrol copies every field whose JSON
            // name matches in both classes.
            WindPatrol windPatrol = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(item), WindPatrol.class);
            if (null == windPatrol) {
                windPatrol = new WindPatrol();
            }

            // No stored record for this id: hand back the empty bean
            if (item != null) {
                windPatrol.setLocalId(String.valueOf(item.getId()));
                // The entity keeps its media lists as JSON strings, so each one is parsed back
                // into a typed list here.
                windPatrol.setImgFileList(JsonAnalyzeUtils.fromJson2List(item.getImgJson(), MImageInfo.class));
                windPatrol.setVideoFileList(JsonAnalyzeUtils.fromJson2List(item.getVideoJson(), MImageInfo.class));
                windPatrol.setAudioFileList(JsonAnalyzeUtils.fromJson2List(item.getAudioJson(), AudioEntity.class));
            }

            if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                // The lambda needs an effectively final copy because windPatrol may be reassigned
                // above.
                WindPatrol result = windPatrol;
                activity.runOnUiThread(() -> {
                    callback.onComplete(result, "");
                });
            }
        });
    }

    /**
     * Reports true without checking whether a row was actually deleted.
     */
    public void deleteLocalEntity(Activity activity, String localId, INetworkCallback<Boolean> callback) {
        ThreadUtils.runOnIoThread(() -> {
            RoomHelper.impl.windPatrolDao().deleteById(localId);

            if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                activity.runOnUiThread(() -> callback.onComplete(true, ""));
            }
        });
    }

    /**
     * Does the same conversion as getLocalEntity but returns null instead of an empty bean, so
     * getUnUploadList can skip rows that fail to convert.
     */
    private WindPatrol fromEntity2Bean(TWindPatrol entity) {
        if (null == entity) return null;

        WindPatrol bean = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(entity), WindPatrol.class);
        if (null == bean) return null;

        // The row id becomes localId as a string, which uploadLocalEntity and deleteLocalEntity
        // later use to find the row again.
        bean.setLocalId(String.valueOf(entity.getId()));
        bean.setImgFileList(JsonAnalyzeUtils.fromJson2List(entity.getImgJson(), MImageInfo.class));
        bean.setVideoFileList(JsonAnalyzeUtils.fromJson2List(entity.getVideoJson(), MImageInfo.class));
        bean.setAudioFileList(JsonAnalyzeUtils.fromJson2List(entity.getAudioJson(), AudioEntity.class));

        return bean;
    }

    /**
     * Stamps the row with the current user's id, name and phone and with the current time as both
     * a string and seconds, so each save or update resets the time. Null or blank text fields are
     * passed through replaceNullBlank; jd and wd are copied unchanged, and the three media lists
     * are stored as JSON strings.
     */
    private TWindPatrol fromBean2Entity(int id, WindPatrol data) {
        return new TWindPatrol(id, UserManager.getId(), StringUtils.replaceNullBlank(data.getCrowid()),
                DateFormatUtils.getCurTimeStr(), UserManager.getUserName(), UserManager.getPhone(), StringUtils.replaceNullBlank(data.getRegionCode()),
                StringUtils.replaceNullBlank(data.getRouteName()), StringUtils.replaceNullBlank(data.getRouteCode()), StringUtils.replaceNullBlank(data.getSectionCode()),
                StringUtils.replaceNullBlank(data.getZh()), data.getJd(), data.getWd(), StringUtils.replaceNullBlank(data.getRemarks()),
                StringUtils.replaceNullBlank(data.getDescription()), DateFormatUtils.getCurTimeSeconds(), JsonAnalyzeUtils.fromObject2Json(data.getImgFileList()), JsonAnalyzeUtils.fromObject2Json(data.getVideoFileList()), JsonAnalyzeUtils.fromObject2Json(data.getAudioFileList()));
    }
}
