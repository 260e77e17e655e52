/*
 * Serves the video collection screens by wrapping server calls built from VideoCollectApi URLs and
 * two local stores: an offline route SQLite database (SQLITE_DATABASE) and a DAO of records not
 * yet uploaded, reached through RoomHelper.impl. When the offline database is open, route lists
 * and route counts come from SQL text built by getRouteDbSqlPath; otherwise they come from the
 * server. The count methods start background queries that write into the shared count fields, then
 * merge those fields into the server result when the network callback runs. Local work runs on the
 * IO thread, and its results are posted to the UI thread only while the given Activity is alive.
 * Every method reports through INetworkCallback.onComplete(data, error).
 */
package com.mellano.module_video_collect.model;

import static com.mellano.module_common.manager.UserManager.getId;
import static com.mellano.module_video_collect.VideoCollectUtils.getRouteCollectStatusName;
import static com.mellano.module_video_collect.db.VideoCollectRouteCacheDelegate.SQLITE_DATABASE;
import static com.peldavio.app.basics.utils.activity.ActivityStatusUtils.isActivityIsAlive;
import static com.peldavio.app.basics.utils.collection.CollectionUtils.indexOfStrInList;
import static com.peldavio.app.basics.utils.collection.CollectionUtils.listHasValue;
import static com.peldavio.app.basics.utils.collection.CollectionUtils.listSize;
import static com.peldavio.app.basics.utils.log.LoggerUtils.logD;
import static com.peldavio.app.basics.utils.string.StringUtils.cutOutString;
import static com.peldavio.app.basics.utils.string.StringUtils.isChz;
import static com.peldavio.app.basics.utils.string.StringUtils.isEmpty;

import android.app.Activity;
import android.database.Cursor;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.business_module.area.entity.AreaTree;
import com.mellano.module_common.business_module.area.model.AreaModel;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_db.dao.VideoCollectDao;
import com.mellano.module_db.entity.TVideoCollect;
import com.mellano.module_map.MapUtil;
import com.mellano.module_video_collect.VideoCollectUtils;
import com.mellano.module_video_collect.entity.VideoCollectNum;
import com.mellano.module_video_collect.entity.VideoCollectRoute;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;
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

public class VideoCollectModel {
  /**
   * Log tag passed to logD.
   */
  private final String TAG = "VideoCollectModel";
  /**
   * Headers sent with every request this class builds; the constructor fills them in.
   */
  private final Map<String, String> headers = new HashMap<>();
  /**
   * Source of the area tree that getAreaThree filters.
   */
  private final AreaModel areaModel = new AreaModel();
  
  // 本地数据 -> 所有采集路线数
  private int localAllRouteNum = -1;
  // 本地数据 -> 已采集路线数
  private int localDownRouteNum = -1;
  // 本地数据 -> 未采集路线数
  private int localUnRouteNum = -1;
  
  // 本地采集记录数
  private int unUploadNum = 0;
  
  /**
   * Adds the Routepath header once, so every later request config that uses headers carries it.
   */
  public VideoCollectModel() {
    headers.put("Routepath", "/videoCollect");
  }
  
  /**
   * Returns immediately with no callback when callback is null. On success it passes the server
   * list with an empty error; on failure it passes null with the error text.
   */
  public void getNextArea(INetworkCallback<List<VideoCollectRoute>> callback) {
    if (null == callback) return;
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getNextArea())
      .setHeaders(headers).build();
    HttpManager.getInstance().get(config, new NetworkCallback<List<VideoCollectRoute>>() {
      @Override
      protected void onRespondSuccess(List<VideoCollectRoute> data, String dataJson) {
        callback.onComplete(data, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }
  
  /**
   * 获取区域树
   * @param tab 选中页签
   * @param searchText 搜索文本
   * @param userAreaCode 用户配置区域code
   * @param offlineAreaList 本地下载区域列表
   * @param callback 回调区域树列表
   */
  public void getAreaThree(String tab, String searchText, String userAreaCode, List<String> offlineAreaList, INetworkCallback<ArrayList<AreaTree>> callback) {
    // The empty first argument and searchText go to AreaModel. Only the children of the first
    // returned root are used, as the county-level list. Each county's leaf areas are marked
    // hasDown when their id is in offlineAreaList, and then filtered by tab. Take county A with
    // children a1 (downloaded) and a2 (not). Tab "已下载" gives A with children [a1]; tab "未下载" gives
    // A with children [a2]. Any other tab gives an empty list. callback is not null-checked here.
    areaModel.getAreaThreeWithSearch("", searchText, (data, error) -> {
      // 结果信息
      String resultMsg = "";
      // 区县列表
      ArrayList<AreaTree> areaThreeList = new ArrayList<>();
      if (listHasValue(data)) {
        areaThreeList = data.get(0).getChildren();
      }
      if (listHasValue(areaThreeList)) {
        if (listHasValue(offlineAreaList)) {
          // 最终数据 区县列表
          ArrayList<AreaTree> finalAreaThreeList = new ArrayList<>();
          for (AreaTree areaTwo : areaThreeList) {
            if (null == areaTwo) continue;
            ArrayList<AreaTree> areaOneList = new ArrayList<>();
            // A county with no children is treated as its own single leaf, so counties without
            // sub-areas can still be matched against the offline list.
            ArrayList<AreaTree> originOneList = areaTwo.getChildren();
            if (!listHasValue(originOneList)) {
              if (null == originOneList) originOneList = new ArrayList<>();
              originOneList.add(areaTwo);
            }
            boolean hasDownload = false;
            for (AreaTree areaOne : originOneList) {
              if (null == areaOne) continue;
              // 判断是否已下载
              int fileIndex = indexOfStrInList(areaOne.getId(), offlineAreaList);
              // indexOfStrInList gives -1 when the id is not in the offline list.
              if (fileIndex != -1) {
                // The flag is set whatever the tab, so downloaded state is visible in both tabs.
                areaOne.setHasDown(true);
                // Only a downloaded area whose id equals the user's configured area code gets its
                // switch turned on.
                if (!isEmpty(userAreaCode) && userAreaCode.equals(areaOne.getId())) {
                  areaOne.setSwitchOn(true);
                }
                if ("已下载".equals(tab)) {
                  areaOneList.add(areaOne);
                  hasDownload = true;
                }
              } else {
                // 未下载页签加入未下载的区域
                if ("未下载".equals(tab)) {
                  areaOneList.add(areaOne);
                }
              }
            }
            // Counties left with no matching leaves are dropped. The children list is replaced
            // only for kept counties.
            if (listHasValue(areaOneList)) {
              // 区域替换为筛选后的子区域列表
              areaTwo.setChildren(areaOneList);
              // hasDownload can only be true on the "已下载" tab, so the else branch covers the "未下载"
              // tab. Together the two branches keep any county that has a matching leaf.
              if (hasDownload) {
                // 已下载页签加入含已下载子区域的区域
                finalAreaThreeList.add(areaTwo);
              } else if ("未下载".equals(tab)) {
                finalAreaThreeList.add(areaTwo);
              }
            }
          }
          callback.onComplete(finalAreaThreeList, error);
        } else {
          // With no offline areas at all, the downloaded tab is empty and gets a "暂无数据" message.
          // Any other tab gets the unfiltered county list.
          if ("已下载".equals(tab)) {
            resultMsg = "暂无数据";
            callback.onComplete(new ArrayList<>(), resultMsg);
          } else {
            callback.onComplete(areaThreeList, error);
          }
        }
      } else {
        // An empty tree still passes a non-null empty list, together with the "暂无数据" message.
        resultMsg = "暂无数据";
        callback.onComplete(areaThreeList, resultMsg);
      }
    });
  }
  
  /**
   * 获取默认采集类型
   * @param callback 回调采集类型
   */
  public void getCollectRouteType(INetworkCallback<String> callback) {
    // On failure it falls back to type "0", so the caller always gets a value along with the error
    // text.
    if (null == callback) return;
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getCollectType())
      .setHeaders(headers).build();
    HttpManager.getInstance().get(config, new NetworkCallback<String>() {
      @Override
      protected void onRespondSuccess(String data, String dataJson) {
        callback.onComplete(data, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete("0", errorInfo);
      }
    });
  }
  
  /**
   * 设置默认采集类型
   * @param defType 采集类型
   * @param callback 设置采集类型结果回调
   */
  public void setCollectRouteType(String defType, INetworkCallback<Boolean> callback) {
    // Sends defType as the "type" query parameter on a GET request. Success is reported as true
    // whatever the response body holds.
    if (null == callback) return;
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("type", defType);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.setCollectType())
      .setHeaders(headers)
      .setQueryParams(queryParams).build();
    HttpManager.getInstance().get(config, new NetworkCallback<Object>() {
      @Override
      protected void onRespondSuccess(Object data, String dataJson) {
        callback.onComplete(true, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(false, errorInfo);
      }
    });
  }
  
  /**
   * 获取列表数量信息
   * @param activity 页面
   * @param district 行政区
   * @param keywords 关键字
   * @param callback 回调列表信息
   */
  public void getListNum(Activity activity, String district, String keywords, INetworkCallback<VideoCollectNum> callback) {
    // 重置数量，-1时不使用本地数量
    localAllRouteNum = -1;
    // 有本地缓存数据库时，同时从本地统计路线数
    if (null != SQLITE_DATABASE) {
      // This count runs on the IO thread while the server request below is in flight.
      // localAllRouteNum is overwritten only if the cursor has a first row. The SELECT built for
      // listing is turned into a count by replacing its star with COUNT(*).
      ThreadUtils.runOnIoThread(() -> {
        // 本地数据库查询语句
        String queryAll = getRouteDbSqlPath("", district, keywords);
        // 数据库查询
        queryAll = queryAll.replace("*", "COUNT(*)");
        Cursor cursorAll = SQLITE_DATABASE.rawQuery(queryAll, null);
        if (null != cursorAll && cursorAll.moveToFirst()) {
          localAllRouteNum = cursorAll.getInt(0);
          cursorAll.close();
        }
        logD(TAG, "获取采集路线列表数量 query：" + queryAll);
      });
    }
    // 获取未上传的本地采集记录数
    getUnUploadList(activity, keywords, (data, error) -> {
      if (null != data) {
        unUploadNum = listSize(data.getList());
      }
    });
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("search", keywords);
    queryParams.put("regionCode", district);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getCollectListNum())
      .setHeaders(headers)
      .setQueryParams(queryParams).build();
    HttpManager.getInstance().get(config, new NetworkCallback<VideoCollectNum>() {
      @Override
      protected void onRespondSuccess(VideoCollectNum data, String dataJson) {
        // updateListNum reads localAllRouteNum and unUploadNum as they stand when this callback
        // runs.
        updateListNum(data, callback);
      }
      
      @Override
      public void onFailed(String errorInfo) {
        // On failure an empty VideoCollectNum is still filled with the local counts and reported
        // with an empty error, so the caller never sees the failure text.
        updateListNum(new VideoCollectNum(), callback);
      }
    });
  }
  
  /**
   * 更新列表数量
   * @param networkData 网络数据
   * @param callback 回调数据
   */
  private void updateListNum(VideoCollectNum networkData, INetworkCallback<VideoCollectNum> callback) {
    // Returns without a callback if either argument is null. A local route count of -1 means no
    // local value, so the server's routeCount is kept. A value of 0 or more replaces it, for
    // example 12 becomes "12". unUploadCount is always set from unUploadNum, which starts at 0 and
    // keeps the last stored size.
    if (null == networkData || null == callback) return;
    if (localAllRouteNum >= 0) {
      networkData.setRouteCount(String.valueOf(localAllRouteNum));
    }
    networkData.setUnUploadCount(String.valueOf(unUploadNum));
    callback.onComplete(networkData, "");
  }
  
  /**
   * 获取路线数量信息
   * @param district 行政区
   * @param keywords 关键字
   * @param callback 回调路线数量信息
   */
  public void getRouteNum(String district, String keywords, INetworkCallback<VideoCollectNum> callback) {
    // 重置数量，-1时不使用本地数量
    localAllRouteNum = -1;
    // All three counts are reset so that counts from an earlier call are not merged into this
    // result.
    localDownRouteNum = -1;
    localUnRouteNum = -1;
    // 有本地缓存数据库时，同时从本地统计路线数
    if (null != SQLITE_DATABASE) {
      ThreadUtils.runOnIoThread(() -> {
        // 本地数据库查询语句
        String queryAll = getRouteDbSqlPath("", district, keywords);
        // 数据库查询 所有路线
        queryAll = queryAll.replace("*", "COUNT(*)");
        Cursor cursorAll = SQLITE_DATABASE.rawQuery(queryAll, null);
        if (null != cursorAll && cursorAll.moveToFirst()) {
          localAllRouteNum = cursorAll.getInt(0);
          cursorAll.close();
        }

        // 本地数据库查询语句
        String queryDown = getRouteDbSqlPath("3", district, keywords);
        // 数据库查询 已采集路线
        queryDown = queryDown.replace("*", "COUNT(*)");
        Cursor cursorDown = SQLITE_DATABASE.rawQuery(queryDown, null);
        if (null != cursorDown && cursorDown.moveToFirst()) {
          localDownRouteNum = cursorDown.getInt(0);
          cursorDown.close();
        }

        // 本地数据库查询语句
        String queryUn = getRouteDbSqlPath("1", district, keywords);
        // 数据库查询 未采集路线
        queryUn = queryUn.replace("*", "COUNT(*)");
        Cursor cursorUn = SQLITE_DATABASE.rawQuery(queryUn, null);
        if (null != cursorUn && cursorUn.moveToFirst()) {
          localUnRouteNum = cursorUn.getInt(0);
          cursorUn.close();
        }
        logD(TAG, "获取路线清单数量 allQuery：" + queryAll);
        logD(TAG, "获取路线清单数量 downQuery：" + queryDown);
        logD(TAG, "获取路线清单数量 unQuery：" + queryUn);
      });
    }
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("search", keywords);
    queryParams.put("regionCode", district);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getRouteNum())
      .setHeaders(headers)
      .setQueryParams(queryParams).build();
    HttpManager.getInstance().get(config, new NetworkCallback<VideoCollectNum>() {
      @Override
      protected void onRespondSuccess(VideoCollectNum data, String dataJson) {
        // updateRouteNum merges whichever of the three local counts have been stored by the time
        // the response arrives.
        updateRouteNum(data, callback);
      }
      
      @Override
      public void onFailed(String errorInfo) {
        // A failed request still yields a result, built from the local counts alone, with an empty
        // error.
        updateRouteNum(new VideoCollectNum(), callback);
      }
    });
  }
  
  /**
   * 更新路线数量
   * @param networkData 网络数据
   * @param callback 回调数据
   */
  private void updateRouteNum(VideoCollectNum networkData, INetworkCallback<VideoCollectNum> callback) {
    // Each of the three server counts is replaced independently, and only when its local
    // counterpart is 0 or more. For example, all=-1, down=4, un=7 keeps the server total but sets
    // collectCount "4" and notCollectCount "7".
    if (null == networkData || null == callback) return;
    if (localAllRouteNum >= 0) {
      networkData.setRouteCount(String.valueOf(localAllRouteNum));
    }
    if (localDownRouteNum >= 0) {
      networkData.setCollectCount(String.valueOf(localDownRouteNum));
    }
    if (localUnRouteNum >= 0) {
      networkData.setNotCollectCount(String.valueOf(localUnRouteNum));
    }
    callback.onComplete(networkData, "");
  }

  /**
   * 获取采集路线列表
   * @param activity 页面
   * @param tab 类型（路线清单，已上传，未上传）
   * @param page 页面页签
   * @param district 行政区
   * @param keywords 关键字
   * @param currPage 当前页面
   * @param pageSize 每页数量
   * @param callback 回调列表
   */
  public void getCollectRouteList(Activity activity, String tab, String page, String district, String keywords, int currPage, int pageSize, INetworkCallback<PageListResult<VideoCollectRoute>> callback) {
    // Dispatches on the tab label. The route list is always requested with inOrder true. The
    // unuploaded tab ignores district, page and paging.
    if ("路线清单".equals(tab)) {
      getRouteList(activity, true, page, district, keywords, currPage, pageSize, callback);
    } else if ("已上传".equals(tab)) {
      getUploadList(district, keywords, currPage, pageSize, callback);
    } else if ("未上传".equals(tab)) {
      getUnUploadList(activity, keywords, callback);
    } else {
      // An unknown tab reports null with an input error message. callback is not null-checked on
      // this path.
      callback.onComplete(null, "入参有误");
    }
  }

  /**
   * 获取路段列表
   * @param activity 页面
   * @param inOrder 是否排序
   * @param page 页面类型
   * @param district 行政区
   * @param keywords 关键字
   * @param currPage 当前页
   * @param pageSize 一页数据数量
   * @param callback 回调列表
   */
  public void getRouteList(Activity activity, boolean inOrder, String page, String district, String keywords, int currPage, int pageSize, INetworkCallback<PageListResult<VideoCollectRoute>> callback) {
    if (null == callback) return;
    // 有本地缓存数据库时走离线逻辑
    if (null != SQLITE_DATABASE) {
      // In offline mode, every matching row is read in one pass: currPage and pageSize are
      // ignored, and lastPage is set to true so the caller stops paging.
      ThreadUtils.runOnIoThread(() -> {
        List<VideoCollectRoute> routeList = new ArrayList<>();
        // 本地数据库查询语句
        String queryAll = getRouteDbSqlPath(page, district, keywords);
        // 数据库查询
        Cursor cursor = SQLITE_DATABASE.rawQuery(queryAll, null);
        // The offline table must have every column read below. getColumnIndex returns -1 for a
        // missing column, and the cursor then cannot read it.
        if (null != cursor) {
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            VideoCollectRoute route = new VideoCollectRoute();
            route.setRegionCode(cursor.getString(cursor.getColumnIndex("region_code")));
            route.setRouteName(cursor.getString(cursor.getColumnIndex("route_name")));
            route.setRouteCode(cursor.getString(cursor.getColumnIndex("route_code")));
            route.setPileStart(cursor.getString(cursor.getColumnIndex("pile_start")));
            route.setPileEnd(cursor.getString(cursor.getColumnIndex("pile_end")));
            route.setSectionCount(cursor.getString(cursor.getColumnIndex("section_count")));
            route.setCollectCount(cursor.getString(cursor.getColumnIndex("collect_count")));
            route.setSerialNum(cursor.getString(cursor.getColumnIndex("serial_num")));
            route.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            routeList.add(route);
            cursor.moveToNext();
          }
          cursor.close();
        }
        PageListResult<VideoCollectRoute> finalData = new PageListResult<>();
        finalData.setList(routeList);
        finalData.setLastPage(true);
        // The result is delivered on the UI thread, and only while the activity is alive.
        // Otherwise no callback happens.
        if (isActivityIsAlive(activity)) {
          activity.runOnUiThread(() -> {
            callback.onComplete(finalData, "");
          });
        }
        logD(TAG, "获取路线清单列表 sql：" + queryAll);
      });
    } else {
      // The server request sends page as the status filter, plus the current GPS longitude (jd)
      // and latitude (wd) from GlobalSingleton, plus the paging values.
      Map<String, String> queryParams = new HashMap<>();
      queryParams.put("status", page);
      queryParams.put("regionCode", district);
      queryParams.put("search", keywords);
      queryParams.put("jd", String.valueOf(GlobalSingleton.getInstance().getCurGpsLon()));
      queryParams.put("wd", String.valueOf(GlobalSingleton.getInstance().getCurGpsLat()));
      queryParams.put("page", String.valueOf(currPage));
      queryParams.put("size", String.valueOf(pageSize));
      // queryDis=1 is sent only when no ordering is requested. getCollectRouteList always requests
      // ordering, so it never sends this.
      if (!inOrder) {
        queryParams.put("queryDis", "1");
      }
      OkHttpClientConfig config = new OkHttpClientConfig.Builder()
        .setUrl(VideoCollectApi.getCollectRouteList())
        .setHeaders(headers)
        .setQueryParams(queryParams).build();
      HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<VideoCollectRoute>>() {
        @Override
        protected void onRespondSuccess(PageListResult<VideoCollectRoute> data, String dataJson) {
          callback.onComplete(data, "");
        }
        
        @Override
        public void onFailed(String errorInfo) {
          callback.onComplete(null, errorInfo);
        }
      });
    }
  }

  /**
   * 获取已上传列表
   * @param district 行政区
   * @param keywords 关键字
   * @param currPage 当前页
   * @param pageSize 一页数据数量
   * @param callback 回调列表
   */
  private void getUploadList(String district, String keywords, int currPage, int pageSize, INetworkCallback<PageListResult<VideoCollectRoute>> callback) {
    // Paging goes in the query string; filters and the sort by end_collection_time descending go
    // in the JSON body of a POST request.
    if (null == callback) return;
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("page", String.valueOf(currPage));
    queryParams.put("size", String.valueOf(pageSize));
    Map<String, Object> params = new HashMap<>();
    params.put("regionCode", district);
    params.put("search", keywords);
    params.put("orderField", "end_collection_time");
    params.put("orderType", "desc");
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getUploadList())
      .setHeaders(headers)
      .setQueryParams(queryParams)
      .setJson(OkHttpUtils.hashMap2Json(params)).build();
    HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<VideoCollectRoute>>() {
      @Override
      protected void onRespondSuccess(PageListResult<VideoCollectRoute> data, String dataJson) {
        callback.onComplete(data, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }

  /**
   * 获取未上传列表
   * @param activity 页面
   * @param keywords 关键字
   * @param callback 回调列表
   */
  private void getUnUploadList(Activity activity, String keywords, INetworkCallback<PageListResult<VideoCollectRoute>> callback) {
    // Reads only the current user's records (getId()). With keywords it uses queryByRoute,
    // otherwise queryAll. The DAO entities are converted to VideoCollectRoute by a JSON round
    // trip, so only fields with matching JSON names carry over.
    ThreadUtils.runOnIoThread(() -> {
      VideoCollectDao videoCollectDao = RoomHelper.impl.videoCollectDao();
      String unUploadListJson;
      // 如果是模糊搜索
      if (!isEmpty(keywords)) {
        unUploadListJson = JsonAnalyzeUtils.fromObject2Json(videoCollectDao.queryByRoute(getId(), keywords));
      } else {
        unUploadListJson = JsonAnalyzeUtils.fromObject2Json(videoCollectDao.queryAll(getId()));
      }
      List<VideoCollectRoute> routeList = JsonAnalyzeUtils.fromJson2List(unUploadListJson, VideoCollectRoute.class);
      // A failed or empty conversion becomes an empty list, so the callback never gets a null
      // list. lastPage is true because all local records are returned at once.
      if (null == routeList) {
        routeList = new ArrayList<>();
      }
      PageListResult<VideoCollectRoute> data = new PageListResult<>();
      data.setList(routeList);
      data.setLastPage(true);
      // callback has no null check, and nothing is delivered once the activity is gone.
      if (isActivityIsAlive(activity)) {
        activity.runOnUiThread(() -> {
          callback.onComplete(data, "");
        });
      }
    });
  }

  /**
   * 获取地图显示范围内的已采集路线
   * @param southwestLatLng 西南角点
   * @param northeastLatLng 东北角点
   * @param level 地图级别
   * @param callback 回调已采集路线
   */
  public void getMapHasCollect(LatLng southwestLatLng, LatLng northeastLatLng, int level, INetworkCallback<List<VideoCollectRoute>> callback) {
    // Returns with no callback if either corner or the callback is null.
    if (null == southwestLatLng || null == northeastLatLng || null == callback) return;
    Map<String, String> queryParams = new HashMap<>();
    // Page 1 with a very large page size asks for everything inside the view in a single page.
    queryParams.put("page", "1");
    queryParams.put("size", "99999999");
    // 高德地图坐标系 GCJ-02 转 GPS84
    LatLng leftBottom = MapUtil.GCJ02ToGPS84(southwestLatLng.latitude, southwestLatLng.longitude);
    LatLng rightTop = MapUtil.GCJ02ToGPS84(northeastLatLng.latitude, northeastLatLng.longitude);
    Map<String, Object> params = new HashMap<>();
    params.put("leftBottomLon", leftBottom.longitude);
    params.put("leftBottomLat", leftBottom.latitude);
    params.put("rightTopLon", rightTop.longitude);
    params.put("rightTopLat", rightTop.latitude);
    params.put("level", level);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getCollectList())
      .setHeaders(headers)
      .setQueryParams(queryParams)
      .setJson(OkHttpUtils.hashMap2Json(params)).build();
    HttpManager.getInstance().post(config, new NetworkCallback<List<VideoCollectRoute>>() {
      @Override
      protected void onRespondSuccess(List<VideoCollectRoute> data, String dataJson) {
        callback.onComplete(data, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }

  /**
   * 获取详情
   * @param activity 页面
   * @param collectId 采集记录ID
   * @param isUploaded 是否已上传
   * @param callback 回调详情
   */
  public void getDetails(Activity activity, String collectId, boolean isUploaded, INetworkCallback<VideoCollectRoute> callback) {
    if (null == callback) return;
    // An uploaded record is fetched from the server. A local record is read from the DAO for the
    // current user on the IO thread.
    if (isUploaded) {
      getUploadDetails(collectId, callback);
    } else {
      ThreadUtils.runOnIoThread(() -> {
        VideoCollectDao videoCollectDao = RoomHelper.impl.videoCollectDao();
        String detailJson = JsonAnalyzeUtils.fromObject2Json(videoCollectDao.queryEntity(getId(), collectId));
        // A missing local record becomes an empty route, so the track lookup still runs, with null
        // codes.
        VideoCollectRoute detail = JsonAnalyzeUtils.fromJson2Bean(detailJson, VideoCollectRoute.class);
        if (null == detail) {
          detail = new VideoCollectRoute();
        }
        VideoCollectRoute finalRoute = detail;
        // 获取路线轨迹坐标点
        getRouteTrack(finalRoute.getRouteCode(), VideoCollectUtils.getUploadRoadNo(finalRoute.getSerialNum()), (data, error) -> {
          finalRoute.setShape(null == data ? new ArrayList<>() : data);
          // The detail reaches the caller only on the UI thread, and only if the activity is still
          // alive when the track lookup returns.
          if (isActivityIsAlive(activity)) {
            activity.runOnUiThread(() -> {
              callback.onComplete(finalRoute, "");
            });
          }
        });
      });
    }
  }

  /**
   * 请求上传详情
   * @param collectId 采集记录ID
   * @param callback 回调详情
   */
  private void getUploadDetails(String collectId, INetworkCallback<VideoCollectRoute> callback) {
    // The id is appended as a path segment. An empty id or a null callback returns silently, with
    // no callback.
    if (isEmpty(collectId) || null == callback) return;
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getDetails() + "/" + collectId)
      .setHeaders(headers).build();
    HttpManager.getInstance().get(config, new NetworkCallback<VideoCollectRoute>() {
      @Override
      protected void onRespondSuccess(VideoCollectRoute data, String dataJson) {
        callback.onComplete(data, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }

  /**
   * 删除已上传采集记录
   * @param collectId 采集记录ID
   * @param callback 删除结果回调
   */
  public void deleteHasUploadCollect(String collectId, INetworkCallback<Boolean> callback) {
    // Sends an HTTP DELETE with the id as a query parameter. Success is reported as true whatever
    // the body holds.
    if (isEmpty(collectId) || null == callback) return;
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("id", collectId);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getDel())
      .setHeaders(headers)
      .setQueryParams(queryParams).build();
    HttpManager.getInstance().del(config, new NetworkCallback<Object>() {
      @Override
      protected void onRespondSuccess(Object data, String dataJson) {
        callback.onComplete(true, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(false, errorInfo);
      }
    });
  }

  /**
   * 删除未上传采集记录
   * @param activity 页面
   * @param videoCollectId 采集记录ID
   * @param callback 删除结果回调
   */
  public void deleteUnUploadCollect(Activity activity, String videoCollectId, INetworkCallback<Boolean> callback) {
    // Deletes by id on the IO thread and always reports true. No callback fires if the activity is
    // no longer alive.
    ThreadUtils.runOnIoThread(() -> {
      VideoCollectDao videoCollectDao = RoomHelper.impl.videoCollectDao();
      videoCollectDao.deleteById(videoCollectId);
      if (isActivityIsAlive(activity)) {
        activity.runOnUiThread(() -> {
          callback.onComplete(true, "");
        });
      }
    });
  }

  /**
   * 获取上传方向
   * @param routeCode 路段编码
   * @param callback 回调上传方向列表
   */
  public void getRoadNo(String routeCode, INetworkCallback<ArrayList<String>> callback) {
    // Returns silently when routeCode is empty or callback is null.
    if (isEmpty(routeCode) || null == callback) return;
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("routeCode", routeCode);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getRoadNo())
      .setHeaders(headers)
      .setQueryParams(queryParams).build();
    HttpManager.getInstance().get(config, new NetworkCallback<ArrayList<String>>() {
      @Override
      protected void onRespondSuccess(ArrayList<String> data, String dataJson) {
        // Empty entries are skipped and each code is left-padded to three digits: "1" becomes
        // "001" and "12" becomes "012", while "123" or longer codes are unchanged. Duplicates are
        // dropped after padding, so "7" and "007" yield one "007". The input order is otherwise
        // kept.
        ArrayList<String> finalData = new ArrayList<>();
        if (listHasValue(data)) {
          for (String item : data) {
            if (isEmpty(item)) continue;
            // 补0处理
            if (item.length() == 1) {
              item = "00" + item;
            } else if (item.length() == 2) {
              item = "0" + item;
            }
            if (finalData.contains(item)) continue;
            finalData.add(item);
          }
        }
        callback.onComplete(finalData, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }

  /**
   * 提交服务器数据
   * @param activity 页面
   * @param collectRoute 路段详情数据
   * @param callback 提交结果回调
   */
  public void submitData(Activity activity, VideoCollectRoute collectRoute, INetworkCallback<Object> callback) {
    // Submits a record that is not from local storage, so nothing local is deleted afterwards.
    submitData(activity, false, collectRoute, callback);
  }

  /**
   * 提交服务器
   * @param activity 页面
   * @param isLocalData 是否从本地数据上传
   * @param collectRoute 路段详情数据
   * @param callback 提交结果回调
   */
  public void submitData(Activity activity, boolean isLocalData, VideoCollectRoute collectRoute, INetworkCallback<Object> callback) {
    // Posts the whole route as JSON. Returns with no callback if the route or callback is null.
    if (null == collectRoute || null == callback) return;
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getSubmitData())
      .setHeaders(headers)
      .setJson(JsonAnalyzeUtils.fromObject2Json(collectRoute)).build();
    HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
      @Override
      protected void onRespondSuccess(Object data, String dataJson) {
        // For a local record, the local copy is deleted after a successful upload, and the caller
        // is told only when the delete reports back. That report is dropped if the activity is
        // gone. On failure the local record is kept.
        if (isLocalData) {
          // 本地数据上传成功后删除本地记录
          deleteUnUploadCollect(activity, collectRoute.getId(), (deleteResult, deleteMessage) -> {
            callback.onComplete(data, "");
          });
        } else {
          callback.onComplete(data, "");
        }
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }

  /**
   * 数据本地存储
   * @param activity 页面
   * @param collectRoute 路段详情数据
   * @param callback 存储结果回调
   */
  public void saveData(Activity activity, VideoCollectRoute collectRoute, INetworkCallback<Object> callback) {
    if (null == collectRoute || null == callback) return;
    // The route is converted to the TVideoCollect entity by a JSON round trip, then stamped with
    // the current user, the collection start time as createTime, and the current time as
    // updateTime.
    ThreadUtils.runOnIoThread(() -> {
      VideoCollectDao videoCollectDao = RoomHelper.impl.videoCollectDao();
      TVideoCollect videoCollect = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(collectRoute), TVideoCollect.class);
      // If the conversion yields null, nothing is stored and no callback fires. Only the log lines
      // below still run.
      if (null != videoCollect) {
        videoCollect.setUserId(getId());
        videoCollect.setCreateTime(collectRoute.getStartCollectionTime());
        videoCollect.setUpdateTime(DateFormatUtils.getCurTimeSeconds());
        videoCollectDao.insert(videoCollect);
        if (isActivityIsAlive(activity)) {
          activity.runOnUiThread(() -> {
            callback.onComplete(true, "");
          });
        }
      }
      LoggerUtils.log("保存采集记录 route：" + JsonAnalyzeUtils.fromObject2Json(collectRoute));
      LoggerUtils.log("保存采集记录 videoCollect：" + JsonAnalyzeUtils.fromObject2Json(videoCollect));
    });
  }

  /**
   * 根据上传方向获取路线轨迹坐标点信息
   * @param routeCode 路段编码
   * @param roadNo 上传方向
   * @param callback 回调路线轨迹坐标点信息
   */
  public void getRouteTrack(String routeCode, String roadNo, INetworkCallback<ArrayList<String>> callback) {
    // Sends routeCode and roadNo (as serialNum) on a GET request. Success passes the server's list
    // of track point strings; failure passes null.
    if (null == callback) return;
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("routeCode", routeCode);
    queryParams.put("serialNum", roadNo);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getRouteTrack())
      .setHeaders(headers)
      .setQueryParams(queryParams).build();
    HttpManager.getInstance().get(config, new NetworkCallback<ArrayList<String>>() {
      @Override
      protected void onRespondSuccess(ArrayList<String> data, String dataJson) {
        callback.onComplete(data, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }

  /**
   * 根据上传方向获取起始里程对应的中桩号信息
   * @param routeCode 路段编码
   * @param roadNo 上传方向
   * @param callback 回调起始里程对应的中桩号信息
   */
  public void getStartEndZh(String routeCode, String roadNo, INetworkCallback<VideoCollectRoute> callback) {
    // Uses the same query as getRouteTrack, but asks for the pile numbers at the start and end of
    // the route in the given direction.
    if (null == callback) return;
    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("routeCode", routeCode);
    queryParams.put("serialNum", roadNo);
    OkHttpClientConfig config = new OkHttpClientConfig.Builder()
      .setUrl(VideoCollectApi.getStartEndZh())
      .setHeaders(headers)
      .setQueryParams(queryParams).build();
    HttpManager.getInstance().get(config, new NetworkCallback<VideoCollectRoute>() {
      @Override
      protected void onRespondSuccess(VideoCollectRoute data, String dataJson) {
        callback.onComplete(data, "");
      }
      
      @Override
      public void onFailed(String errorInfo) {
        callback.onComplete(null, errorInfo);
      }
    });
  }

  /**
   * 生成本地数据拉取路线的sql
   * @param page 页面页签
   * @param district 行政区
   * @param keywords 关键字
   * @return sql语句
   */
  private String getRouteDbSqlPath(String page, String district, String keywords) {
    // Returns an empty string when no offline database is open. Otherwise the table name is
    // "table_" followed by a code that VideoCollectUtils.getOfflineAreaCode_ derives from the
    // database file path.
    String sqlPath = "";
    if (null != SQLITE_DATABASE) {
      sqlPath = "select * from table_" + VideoCollectUtils.getOfflineAreaCode_(SQLITE_DATABASE.getPath());
      // 状态
      String status = getRouteCollectStatusName(page);
      // The status clause is added only when the page maps to a non-empty status name. An empty
      // page such as "" therefore counts all routes.
      if (!isEmpty(status)) {
        sqlPath += " where status == '" + status + "' ";
      }
      // 截取行政区编码前4位
      district = cutOutString(district, 4);
      // Each later clause checks for an existing "where" to choose between "where" and "and". For
      // example, district "330102" with no status becomes " where region_code like '%3301%' ".
      if (!isEmpty(district)) {
        // 转义单引号，防止拼接SQL注入
        String safeDistrict = district.replace("'", "''");
        if (sqlPath.contains("where")) {
          sqlPath += " and region_code like '%" + safeDistrict + "%' ";
        } else {
          sqlPath += " where region_code like '%" + safeDistrict + "%' ";
        }
      }
      if (!isEmpty(keywords)) {
        // 转义单引号，防止拼接SQL注入
        String safeKeywords = keywords.replace("'", "''");
        // Chinese keywords match route_name; any other keywords match route_code. For example,
        // "G60" after a status clause appends " and  route_code like '%G60%'".
        if (isChz(keywords)) {// 中文搜索路线名称
          if (sqlPath.contains("where")) {
            sqlPath += " and route_name like '%" + safeKeywords + "%' ";
          } else {
            sqlPath += " where route_name like '%" + safeKeywords + "%' ";
          }
        } else {// 非中文搜索路线编码
          if (sqlPath.contains("where")) {
            sqlPath += " and  route_code like '%" + safeKeywords + "%'";
          } else {
            sqlPath += " where  route_code like '%" + safeKeywords + "%'";
          }
        }
      }
    }
    return sqlPath;
  }
}
