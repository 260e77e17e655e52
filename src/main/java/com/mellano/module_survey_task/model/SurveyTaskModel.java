/*
 * Acts as the data layer for field survey tasks. Remote methods build an OkHttpClientConfig, send
 * it through HttpManager and report back through INetworkCallback.onComplete(result, error). Local
 * methods read and write task, accident point, loss item and opinion rows through the database
 * DAOs. Every request carries the Routepath header from the shared headers map that the
 * constructor fills. Draft work goes into the database through save, which rewrites points and
 * losses and then inserts or updates the task row, and comes back out through loadSurveyTask,
 * loadVAccidentPoint and loadSurveyOpinions; upload turns the same view objects into one multipart
 * request, first creating the task on the server when it is an offline task.
 */
package com.mellano.module_survey_task.model;

import android.app.Activity;
import android.content.Context;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_db.dao.LossDao;
import com.mellano.module_db.dao.PointDao;
import com.mellano.module_db.dao.SurveyOpinionsDao;
import com.mellano.module_db.dao.SurveyTaskDao;
import com.mellano.module_db.entity.TLoss;
import com.mellano.module_db.entity.TPoint;
import com.mellano.module_db.entity.TSurveyOpinions;
import com.mellano.module_db.entity.TSurveyTask;
import com.mellano.module_survey_task.SurveyReportedDamageUtil;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.entity.CaseNoMatch;
import com.mellano.module_survey_task.entity.LossAmountConfig;
import com.mellano.module_survey_task.entity.MAccidentPoint;
import com.mellano.module_survey_task.entity.MConfirmedPdf;
import com.mellano.module_survey_task.entity.MHistoryPointDetail;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.entity.MSurveyNum;
import com.mellano.module_survey_task.entity.MSurveyReportInfo;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.entity.VCompanyOpinions;
import com.mellano.module_survey_task.entity.VSurveyOpinions;
import com.mellano.module_survey_task.event.SurveyCaseSaveEvent;
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;
import com.peldavio.audio.form.AudioEntity;
import com.peldavio.tools.event.MessageController;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;
import com.garbelix.network.okhttp.utils.OkHttpUtils;
import com.garbelix.thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SurveyTaskModel {

    /**
     * Request headers shared by every call in this class; each builder receives this map through
     * setHeaders. In the remote branch of loadAccidentPointList a local map with the same name
     * shadows it, so that branch refers to it as this.headers.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Overwritten for each accident point while an upload request is built, so it holds the route
     * of the last point in the list. Each upload copies it before sending, and its success
     * callback reads that copy.
     */
    private String routeName = "";
    /**
     * Companion of routeName. It is written in the same loop step from the same point, so after
     * the loop it also holds the last point's route code, and uploadFinally copies it into
     * uploadRouteCode before sending.
     */
    private String routeCode = "";

    /**
     * Puts the single Routepath entry into the shared headers map. Nothing else in the class
     * writes to the map, so this is the place to add a header that every request should carry.
     */
    public SurveyTaskModel() {
        headers.put("Routepath", "/fieldSurvey");
    }

    /**
     * Fetches one historic accident point and rebuilds it from the raw JsonObject, because the
     * payload nests the case, the point and the point's loss items in one object. An empty pointId
     * or a null callback returns without calling back at all, so the caller gets no answer in that
     * case.
     */
    public void loadHistoryPointDetail(String pointId, INetworkCallback<MHistoryPointDetail> callback) {
        if (StringUtils.isEmpty(pointId) || callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("crowid", pointId);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyAccidentPointHistoryDetail())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<JsonObject>() {
            @Override
            protected void onRespondSuccess(JsonObject data , String respond) {
                // A null body is reported with the same parse-error message as the catch block
                // below, so the caller sees one kind of failure for both.
                if (data == null) {
                    callback.onComplete(null, "解析异常");
                    return;
                }
                // JsonObject.get returns null for a missing key, so an absent caseInfo,
                // accPointInfo, accidentPointId or itemList ends in a NullPointerException here.
                // The catch below turns that into a null result with the parse-error message
                // instead of a crash.
                try {
                    JsonObject caseInfo = data.get("caseInfo").getAsJsonObject();
                    JsonObject accPointInfo = data.get("accPointInfo").getAsJsonObject();
                    // itemList is removed before accPointInfo is mapped to MAccidentPoint, so the
                    // nested items are left out of that mapping and are parsed separately in the
                    // loop below. remove returns the removed element, which the loop iterates.
                    JsonElement itemList = accPointInfo.remove("itemList");

                    MSurveyCase mCase = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(caseInfo), MSurveyCase.class);
                    StringUtils.defaultValue(mCase);

                    MAccidentPoint point = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(accPointInfo), MAccidentPoint.class);
                    // The point id arrives under accidentPointId and is copied into crowid. Each
                    // loss built below takes its accidentPointId from this value, so this line
                    // must run before the loop.
                    point.setCrowid(accPointInfo.get("accidentPointId").getAsString());
                    // The media lists are read from the same object and converted through a JSON
                    // string round trip into typed lists, then set on the point explicitly.
                    JsonElement audioList = accPointInfo.get("audioFilesList");
                    JsonElement picList = accPointInfo.get("imgFilesList");
                    point.setAudioFileList(JsonAnalyzeUtils.fromJson2List(JsonAnalyzeUtils.fromObject2Json(audioList), AudioEntity.class));
                    point.setImgFileList(JsonAnalyzeUtils.fromJson2List(JsonAnalyzeUtils.fromObject2Json(picList), MImageInfo.class));
                    StringUtils.defaultValue(point);

                    // Each element of itemList becomes one MLossProject, in array order, with its
                    // own image list parsed the same way as the point's. An empty array gives an
                    // empty lossList, not an error.
                    List<MLossProject> lossList = new LinkedList<>();
                    for (JsonElement el : itemList.getAsJsonArray()) {
                        JsonElement lossPicList = el.getAsJsonObject().get("imgFilesList");
                        MLossProject loss = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(el), MLossProject.class);
                        loss.setAccidentPointId(point.getCrowid());
                        loss.setImgFileList(JsonAnalyzeUtils.fromJson2List(JsonAnalyzeUtils.fromObject2Json(lossPicList), MImageInfo.class));
                        StringUtils.defaultValue(loss);
                        lossList.add(loss);
                    }

                    // The case, the point and its losses go back together in one
                    // MHistoryPointDetail with an empty error string, which callers read as
                    // success.
                    MHistoryPointDetail detail = new MHistoryPointDetail();
                    detail.setCaseInfo(mCase);
                    detail.setPointInfo(point);
                    detail.setLossList(lossList);

                    callback.onComplete(detail, "");
                } catch (Exception e) {
                    LoggerUtils.printException(e);
                    callback.onComplete(null, "解析异常");
                }
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Fetches the per-status task counts for the list screen. With no network the callback gets a
     * fresh MSurveyNum and an empty error, the same shape as a success, so the caller cannot tell
     * offline from an empty server answer by the error text.
     */
    public void loadSurveyTaskListNum(Context context, String mineTime, String taskType, String searchContext, INetworkCallback<MSurveyNum> callback) {
        if (context == null || callback == null) {
            return;
        }

        if (!NetWorkUtils.isNetworkAvailable(context)) {
            callback.onComplete(new MSurveyNum(), "");
            return;
        }

        // The year filter comes from mineTime: the literal compared below selects an empty year,
        // which queries across all years, and any other value, null included, is passed through
        // unchanged.
        final String year;
        if ("全部".equals(mineTime)) {
            // 查全部，年传空串
            year = "";
        } else {
            // 查指定年
            year = mineTime;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        // status is sent only when taskType has text. condition is put into the map whether or not
        // searchContext is empty.
        if (!StringUtils.isEmpty(taskType)) {
            params.put("status", taskType);
        }
        params.put("condition", searchContext);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyListNum())
                .setHeaders(headers)
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build();
        // A failure still hands the caller a non-null MSurveyNum together with the error, unlike
        // most other methods here, which pass null on failure.
        HttpManager.getInstance().post(config, new NetworkCallback<MSurveyNum>() {
            @Override
            protected void onRespondSuccess(MSurveyNum data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(new MSurveyNum(), error);
            }
        });
    }

    /**
     * Loads one page of survey cases. page and size travel as query parameters while the filters
     * go in the JSON body. Unlike the count call, there is no network check before sending.
     */
    public void loadSurveyTaskList(String mineTime,
                                   Integer[] taskType,
                                   String searchContext,
                                   int page,
                                   int size,
                                   INetworkCallback<PageListResult<MSurveyCase>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(size));

        final String year;
        // Same year rule as in loadSurveyTaskListNum, so counts and list stay aligned for one
        // selection.
        if ("全部".equals(mineTime)) {
            // 查全部，年传空串
            year = "";
        } else {
            // 查指定年
            year = mineTime;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        // statuses carries the whole Integer array, so several task states can be requested in one
        // call.
        params.put("statuses", taskType);
        params.put("condition", searchContext);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyList_())
                .setHeaders(headers)
                .setQueryParams(query)
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<MSurveyCase>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MSurveyCase> data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Returns accident points either from the local database or from the server, chosen by local.
     * The local branch reads on the IO thread and answers on the UI thread. The remote branch
     * answers from the HTTP callback. In the local branch searchContext is used as the task id
     * passed to loadVAccidentPoint.
     */
    public void loadAccidentPointList(Activity activity,
                                      boolean local,
                                      String queryCaseNo,
                                      String searchContext,
                                      String sort,
                                      String mLdbm,
                                      String majorType,
                                      String minorType,
                                      int page,
                                      int size,
                                      INetworkCallback<PageListResult<MAccidentPoint>> callback) {
        if (callback == null) {
            return;
        }
        if (local) {
            // The database read runs off the main thread, and the result is handed back through
            // activity.runOnUiThread below.
            ThreadUtils.runOnIoThread(() -> {
                List<VAccidentPoint> vAccidentPoints = loadVAccidentPoint(searchContext);//查本地
                if (vAccidentPoints == null) {
                    vAccidentPoints = new ArrayList<>();
                }

                PageListResult<MAccidentPoint> result = new PageListResult<>();
                List<MAccidentPoint> resultData = new ArrayList<>();
                // Null view entries and entries without a current point are skipped rather than
                // failing the whole list.
                for (VAccidentPoint vAccidentPoint : vAccidentPoints) {
                    if (vAccidentPoint == null) {
                        continue;
                    }
                    final MAccidentPoint point = vAccidentPoint.getCurrent();
                    if (point == null) {
                        continue;
                    }

                    // A fresh MAccidentPoint is built and only the fields set below are copied
                    // into it; any other field of the stored point, such as its loss list, keeps
                    // MAccidentPoint's default in the copy.
                    final MAccidentPoint passPoint = new MAccidentPoint();
                    passPoint.setAddress(point.getAddress());
                    passPoint.setAudioFileList(point.getAudioFileList());
                    passPoint.setCheckItemCount(point.getCheckItemCount());
                    passPoint.setCrowid(point.getCrowid());
                    passPoint.setImgFileList(point.getImgFileList());
                    passPoint.setJd(point.getJd());
                    passPoint.setRemarks(point.getRemarks());
                    passPoint.setRouteCode(point.getRouteCode());
                    passPoint.setRouteName(point.getRouteName());
                    passPoint.setDisName(point.getDisName());
                    passPoint.setReportDisName(point.getReportDisName());
                    passPoint.setVideoFilesList(point.getVideoFilesList());
                    passPoint.setWd(point.getWd());
                    passPoint.setXzqhbm(point.getXzqhbm());
                    passPoint.setZbFlag(point.getZbFlag());
                    passPoint.setZh(point.getZh());
                    passPoint.setTotalPrice(point.getTotalPrice());
                    resultData.add(passPoint);
                }
                //记得设置为最后一页
                result.setLastPage(true);
                // The whole local result is one page marked as the last, because
                // loadVAccidentPoint returns every stored point of the task at once; page and size
                // are not applied in this branch.
                result.setList(resultData);

                // If the activity is no longer alive the callback never runs, so a caller waiting
                // on it gets no answer after leaving the screen.
                if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                    activity.runOnUiThread(() -> callback.onComplete(result, ""));
                }
            });
        } else {

            // This local map shadows the field. It holds the token and area code, and the builder
            // below sends it as query parameters, while this.headers supplies the real HTTP
            // headers.
            Map<String, String> headers = new HashMap<>();
            headers.put("token", UserManager.getToken());
            headers.put("areaCode", UserManager.getAreaId());

            Map<String, Object> params = new HashMap<>();
            params.put("caseNo", queryCaseNo);
            params.put("surveyId", searchContext);//searchContext 是外层crowid
            params.put("sortType", sort);
            params.put("ldbm", mLdbm);
            params.put("lossFirstType", majorType);
            params.put("lossSecondType", minorType);

            // The current GPS position is read from GlobalSingleton and sent as strings. page and
            // size go in the JSON body in this call, not in the query string.
            params.put("gpsLat", String.valueOf(GlobalSingleton.getInstance().getCurGpsLat()));
            params.put("gpsLon", String.valueOf(GlobalSingleton.getInstance().getCurGpsLon()));

            params.put("page", String.valueOf(page));
            params.put("size", String.valueOf(size));

            OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                    .setUrl(SurveyTaskApi.caseSurveyAccidentPointAppList())
                    .setHeaders(this.headers)
                    .setQueryParams(headers)
                    .setJson(OkHttpUtils.hashMap2Json(params))
                    .build();
            HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<MAccidentPoint>>() {
                @Override
                protected void onRespondSuccess(PageListResult<MAccidentPoint> data , String respond) {
                    // The response is logged after the caller has been given the data.
                    callback.onComplete(data, "");
                    LoggerUtils.log("出险点 data：" + JsonAnalyzeUtils.fromObject2Json(data));
                }
                @Override
                public void onFailed(String error) {
                    callback.onComplete(null, error);
                }
            });
        }
    }


    /**
     * Loads the loss items of one accident point. With no network it answers with an empty
     * PageListResult and an empty error. Parameters are passed through setParams here, while most
     * other calls in this class use setQueryParams.
     */
    public void loadLossProjectList(Context context,
                                    String queryCaseNo,
                                    String pointId,
                                    int page,
                                    int size,
                                    INetworkCallback<PageListResult<MLossProject>> callback) {
        if (callback == null) {
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            callback.onComplete(new PageListResult<>(), "");
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("caseNo", queryCaseNo);//案件号
        query.put("accidentPointIds", pointId);
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyAccidentPointItemList())
                .setHeaders(headers)
                .setParams(query)
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<MLossProject>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MLossProject> data , String respond) {
                // The raw page goes through SurveyTaskUtil.filterAddableLossProject before it reaches the caller. Only
                // the log below shows it unchanged.
                callback.onComplete(SurveyTaskUtil.filterAddableLossProject(data), "");
                LoggerUtils.log("损失项 data：" + JsonAnalyzeUtils.fromObject2Json(data));
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }


    /**
     * Loads the loss items of an already uploaded point, filtered by case number, confirmation
     * time, point id and qrd.
     */
    public void loadUploadedLossProject(String queryCaseNo,
                                        String confirmedTime,
                                        String accidentPointId,
                                        String qrd,
                                        int page,
                                        int size,
                                        INetworkCallback<PageListResult<MLossProject>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> query = new HashMap<>();
        query.put("caseNo", queryCaseNo);//案件号
        query.put("accPointId", accidentPointId);
        query.put("qrd", qrd);
        query.put("confirmedTime", confirmedTime);
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.myUploadedAccPointItemList())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<MLossProject>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MLossProject> data , String respond) {
                // An answer whose list is empty is turned into a null result with a fixed message.
                // For example a page with zero items reaches the caller as null plus that message,
                // so callers see it the same way as a failure.
                if (data != null && CollectionUtils.listHasValue(data.getList())) {
                    callback.onComplete(data, "");
                } else {
                    callback.onComplete(null, "暂无损失项");
                }
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }


    /**
     * Loads one page of the cases this user has submitted, filtered by case number. No network
     * gives an empty page and an empty error.
     */
    public void loadUploadedList(Context context,
                                 String searchContext,//案件号
                                 int page,
                                 int size,
                                 INetworkCallback<PageListResult<MSurveyCase>> callback) {
        if (callback == null) {
            return;
        }

        if (!NetWorkUtils.isNetworkAvailable(context)) {
            callback.onComplete(new PageListResult<>(), "");
            return;
        }

        Map<String, String> query = new HashMap<>();
        query.put("caseNo", searchContext);
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyMySubmitList())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<MSurveyCase>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MSurveyCase> data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Entry point for uploading a case. An offline task must first exist on the server, so
     * createSurveyTask runs with an empty section code and uploadFinally continues only after it
     * succeeds. Any other task goes straight to uploadFinally. A null activity or callback returns
     * without calling back.
     */
    public void upload(Activity activity, MSurveyCase surveyCase, List<VAccidentPoint> list, VSurveyOpinions opinions, SurveyCaseUploadEvent.From from, INetworkCallback<String> callback) {
        if (activity == null || callback == null) {
            return;
        }
        if (SurveyTaskUtil.isOfflineTask(surveyCase)) {
            // The id goes through SurveyTaskUtil.getCrowId, the same conversion uploadFinally
            // applies to surveyId, so the task created here and the report sent next carry the
            // same id.
            String crowId = SurveyTaskUtil.getCrowId(surveyCase.getCrowid());
            String routeName = surveyCase.getRouteName();
            String routeCode = surveyCase.getRouteCode();
            String sectionCode = "";
            String surveyInfoName = surveyCase.getSurveyInfoName();
            createSurveyTask(crowId, routeName, routeCode, sectionCode, surveyInfoName, (result, error) -> {
                // Boolean.TRUE.equals also treats a null result as failure. On failure the error
                // text from createSurveyTask is replaced by a fixed message.
                if (Boolean.TRUE.equals(result)) {
                    uploadFinally(activity, surveyCase, list, opinions, from, callback);
                } else {
                    callback.onComplete(null, "离线任务上传失败");
                }
            });
        } else {
            uploadFinally(activity, surveyCase, list, opinions, from, callback);
        }
    }

    /**
     * Builds one MSurveyReportInfo for the whole case and sends it as a multipart request. The
     * report holds one MAccPointInfo per view point, and each of those holds one item per loss.
     * Local media and signature files are collected into fileMap and sent under the files key. The
     * routeName and routeCode fields are overwritten during the loop.
     */
    private void uploadFinally(Activity activity, MSurveyCase surveyCase, List<VAccidentPoint> list, VSurveyOpinions opinions, SurveyCaseUploadEvent.From from, INetworkCallback<String> callback) {
        if (callback == null) {
            return;
        }

        final Map<String, String> params = new HashMap<>();
        // Files are keyed by file name, so two files with the same name overwrite each other and
        // only the later path is sent.
        final HashMap<String, String> fileMap = new HashMap<>();

        final MSurveyReportInfo results = new MSurveyReportInfo();
        final String crowId = SurveyTaskUtil.getCrowId(surveyCase.getCrowid());
        results.setSurveyId(crowId);
        results.setCaseNo(surveyCase.getCaseNo());
        results.setSurveyInfoName(surveyCase.getSurveyInfoName());

        // With opinions present, the opinion texts, the signature file names and the company
        // fields are copied into the report, and the two signature files are queued for upload.
        if (opinions != null) {
            final VCompanyOpinions company = opinions.getCompanyOpinions();
            results.setBxgsckyj(opinions.getCompanyOpinionsText());
            results.setCkryqzImg(opinions.getCompanySignFileName());
            results.setBxryqzImg(opinions.getPersonSignFileName());
            results.setBxryYj(opinions.getPersonOpinions());

            results.setXcdbName(company.getBehalf());
            results.setXcdbTime(company.getTime());
            results.setCkyName(company.getSurveyor());
            results.setCity(UserManager.getAreaName());

            String personSignFilepath = opinions.getPersonSignFilepath();
            if (!StringUtils.isEmpty(personSignFilepath)) {
                // The key is the last path segment: a path such as /data/sign_a.png is stored
                // under sign_a.png. The report refers to the signature by file name, so the key
                // matches that form.
                fileMap.put(new File(personSignFilepath).getName(), personSignFilepath);
            }
            String companySignFilepath = opinions.getCompanySignFilepath();
            if (!StringUtils.isEmpty(companySignFilepath)) {
                fileMap.put(new File(companySignFilepath).getName(), companySignFilepath);
            }
        }
        // qrdType is 1 when opinions are supplied and 0 otherwise.
        results.setQrdType(opinions == null ? 0 : 1);

        // Unlike save, the entries here are not null-checked, so list, each VAccidentPoint and
        // each current point must be non-null.
        for (VAccidentPoint vAccidentPoint : list) {
            final MAccidentPoint point = vAccidentPoint.getCurrent();
            final MSurveyReportInfo.MAccPointInfo pointInfo = new MSurveyReportInfo.MAccPointInfo();
            String userDefineCrowId = point.getCrowid();
            pointInfo.setAccidentPointId(userDefineCrowId);
            // pointTag keeps the point's own id even when accidentPointId is blanked just below
            // for a point created on the device, so the request still carries the local id while
            // the empty accidentPointId marks the point as new.
            pointInfo.setPointTag(userDefineCrowId);//上传标记

            if (SurveyTaskUtil.isLocalAccPoint(point)) {
                pointInfo.setAccidentPointId("");//新建
            }

            pointInfo.setOldAccPointId(SurveyTaskUtil.appendPointId(point.getAppend()));
            pointInfo.setCaseNo(results.getCaseNo());
            pointInfo.setXzqhbm(point.getXzqhbm());
            pointInfo.setAddress(point.getAddress());
            pointInfo.setRouteName(point.getRouteName());
            pointInfo.setRouteCode(point.getRouteCode());
            pointInfo.setBelongYear(point.getBelongYear());
            pointInfo.setZh(point.getZh());
            pointInfo.setLdbm(point.getLdbm());
            // jd is sent as lon and wd as lat. save and loadVAccidentPoint use the same pairing
            // when they write and read the point table.
            pointInfo.setLon(point.getJd());
            pointInfo.setLat(point.getWd());
            pointInfo.setZbFlag(point.getZbFlag());
            pointInfo.setDisName(point.getDisName());
            pointInfo.setRemark(point.getRemarks());
            //记录路线名称和路线编号
            routeName = point.getRouteName();
            routeCode = point.getRouteCode();

            // Media already on the server keep only their JSON entry. A path that does not start
            // with http is a local file and is also attached, keyed by file name. A null path is
            // skipped. Videos and audio below follow the same rule.
            pointInfo.getImgFilesList().addAll(point.getImgFileList());
            for (MImageInfo image : pointInfo.getImgFilesList()) {
                String path = image.getFilePath();
                if (path != null && !path.startsWith("http")) {
                    fileMap.put(image.getFileName(), path);
                }
            }

            pointInfo.getVideoFilesList().addAll(point.getVideoFilesList());
            for (MImageInfo image : pointInfo.getVideoFilesList()) {
                String path = image.getFilePath();
                if (path != null && !path.startsWith("http")) {
                    fileMap.put(image.getFileName(), path);
                }
            }

            pointInfo.getAudioFilesList().addAll(point.getAudioFileList());
            for (AudioEntity audio : pointInfo.getAudioFilesList()) {
                String path = audio.getFilePath();
                if (path != null && !path.startsWith("http")) {
                    fileMap.put(audio.getFileName(), path);
                }
            }

            results.getAppAccPointInfoList().add(pointInfo);

            // Each loss becomes an item that inherits case number, ldbm and zh from its point. A
            // new loss has both checkCrowid and ssxTag blanked, unlike a point, whose tag keeps
            // the local id.
            for (MLossProject loss : vAccidentPoint.getChild()) {
                MSurveyReportInfo.MAccPointSsxmInfo item = new MSurveyReportInfo.MAccPointSsxmInfo();
                item.setCaseNo(pointInfo.getCaseNo());
                item.setLdbm(pointInfo.getLdbm());
                item.setZh(pointInfo.getZh());
                String userDefineItemCrowId = loss.getCheckCrowid();
                if (SurveyTaskUtil.isNewLoss(loss)) {
                    userDefineItemCrowId = "";
                }
                item.setCheckCrowid(userDefineItemCrowId);
                item.setSsxTag(userDefineItemCrowId);
                item.setLossId(loss.getLossId());
                item.setUiType(loss.getUiType());
                item.setSsxmFirst(loss.getSsxmFirst());
                item.setSsxmSecond(loss.getSsxmSecond());
                item.setLength(loss.getLength());
                item.setWidth(loss.getWidth());
                item.setHeight(loss.getHeight());
                item.setHighType(loss.getHighType());
                item.setCheckSsl(loss.getCheckSsl());
                item.setPrice(loss.getPrice());
                item.setTotalPrice(loss.getTotalPrice());
                item.setUnit(loss.getUnit());
                item.setLon(loss.getLon());
                item.setLat(loss.getLat());
                // Every uploaded item carries coverFlag 1, whatever the loss holds.
                item.setCoverFlag("1");
                item.setRepairPlan(loss.getRepairPlan());
                item.setBz(loss.getBz());

                item.getImgFilesList().addAll(loss.getImgFileList());
                // Loss images follow the same rule as point media: local paths are attached under
                // their file name, and paths starting with http are not.
                for (MImageInfo image : loss.getImgFileList()) {
                    String path = image.getFilePath();
                    if (path != null && !path.startsWith("http")) {
                        fileMap.put(image.getFileName(), path);
                    }
                }
                pointInfo.getItemList().add(item);
            }
        }
        // The route fields are copied into locals here because the success callback runs later,
        // and by then another upload through this instance may have overwritten the fields.
        final String uploadRouteName = routeName;
        final String uploadRouteCode = routeCode;
        // The whole report is serialised into the single form field reqJson. The files travel
        // beside it in the same multipart request.
        params.put("reqJson", JsonAnalyzeUtils.fromObject2Json(results));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyAccidentPointSubmit())
                .setHeaders(headers)
                .setParams(params)
                .setFileMap(fileMap)
                .setFileKey("files")
                .build();
        HttpManager.getInstance().upload(activity, config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data , String respond) {
                // The caller is told first. After that, SurveyCaseUploadEvent goes to the main
                // thread with the task id and the route copied from the fields.
                callback.onComplete("上传成功", "");

                SurveyCaseUploadEvent event = new SurveyCaseUploadEvent(surveyCase, from);
                event.setCrowId(surveyCase.getCrowid());
                event.setRouteName(uploadRouteName);
                event.setRouteCode(uploadRouteCode);
                MessageController.getInstance().post2main(event);
            }
            @Override
            public void onFailed(String error) {
                // On failure the result is an empty string rather than null, so callers should
                // judge the outcome by the error text.
                callback.onComplete("", error);
            }
        });
        // These logs record the request body and the local file paths that were queued.
        LoggerUtils.log("上传 reqJson:" + JsonAnalyzeUtils.fromObject2Json(results));
        LoggerUtils.log("上传 params:" + JsonAnalyzeUtils.fromObject2Json(params));
        LoggerUtils.log("上传 fileMap:" + JsonAnalyzeUtils.fromObject2Json(fileMap));
    }

    /**
     * Stores a draft of the case in the local database and then notifies listeners. For each point
     * it replaces the stored losses, then replaces every point of the task, inserts or updates the
     * task row, stores opinions when company data exists, and posts SurveyCaseSaveEvent.
     */
    public void save(MSurveyCase surveyCase, List<VAccidentPoint> list, VSurveyOpinions opinions) {
        final PointDao pointDao = RoomHelper.impl.pointDao();
        final LossDao lossDao = RoomHelper.impl.lossDao();

        List<TPoint> newAccPointList = new ArrayList<>();
        for (VAccidentPoint vAccidentPoint : list) {
            if (vAccidentPoint == null) {
                continue;
            }
            MAccidentPoint point = vAccidentPoint.getCurrent();
            if (point == null) {
                continue;
            }

            // When the view has no losses loaded, they are read back from the database so the
            // count and the rewrite below still include them. For example an empty child list with
            // three stored losses gives checkItemCount 3.
            List<MLossProject> lossList = vAccidentPoint.getChild();
            if (!CollectionUtils.listHasValue(lossList)) {
                lossList = getLossItemByVAccidentPoint(point.getCrowid());
            }

            // The point is mapped to TPoint through a JSON round trip, so fields with matching
            // names carry over. Fields whose names differ are set explicitly below.
            StringUtils.defaultValue(point);
            TPoint tPoint = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(point), TPoint.class);
            String crowid = surveyCase.getCrowid();
            tPoint.setTaskId(crowid);
            tPoint.setCaseNo(surveyCase.getCaseNo());
            tPoint.setCrowId(point.getCrowid());
            int count = CollectionUtils.listSize(lossList);
            tPoint.setCheckItemCount(count);
            // wd is stored as lat and jd as lon; loadVAccidentPoint reverses the same mapping.
            tPoint.setLat(point.getWd());
            tPoint.setLon(point.getJd());
            tPoint.setRemark(point.getRemarks());
            tPoint.setDisName(point.getDisName());
            tPoint.setImgJson(JsonAnalyzeUtils.fromObject2Json(point.getImgFileList()));
            tPoint.setVideoJson(JsonAnalyzeUtils.fromObject2Json(point.getVideoFilesList()));
            tPoint.setAudioJson(JsonAnalyzeUtils.fromObject2Json(point.getAudioFileList()));
            // The list's selected and expanded state is saved with the point so loadVAccidentPoint
            // can restore the screen as it was.
            tPoint.setSelected(vAccidentPoint.isSelected());
            tPoint.setExpand(vAccidentPoint.isExpand());
            StringUtils.defaultValue(tPoint);
            newAccPointList.add(tPoint);

            List<TLoss> newLossList = new ArrayList<>();
            if (CollectionUtils.listHasValue(lossList)) {
                for (MLossProject loss : lossList) {
                    if (loss == null) {
                        continue;
                    }
                    // A missing highType becomes 0 before mapping. The change is made on the
                    // caller's MLossProject, not on a copy.
                    if (loss.getHighType() == null) {
                        loss.setHighType("0");
                    }
                    StringUtils.defaultValue(loss);
                    TLoss tLoss = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(loss), TLoss.class);
                    tLoss.setTaskId(crowid);
                    tLoss.setCaseNo(surveyCase.getCaseNo());
                    tLoss.setCrowId(loss.getCheckCrowid());
                    tLoss.setAccidentPointId(point.getCrowid());
                    tLoss.setImgJson(JsonAnalyzeUtils.fromObject2Json(loss.getImgFileList()));
                    StringUtils.defaultValue(tLoss);
                    newLossList.add(tLoss);
                }
                // The stored losses of the point are deleted and the new ones inserted only when
                // the list has items. With an empty list, the existing rows for that point stay as
                // they were.
                lossDao.deleteByPointId(point.getCrowid());
                lossDao.insert(newLossList);
            }
        }

        // All points of the task are deleted by task id and the new list inserted, so the point
        // table ends up matching the list passed in.
        pointDao.deleteByTaskId(surveyCase.getCrowid());
        pointDao.insert(newAccPointList);

        //路线编号和名称取第一个出险点的
        String defaultRouteCode = "";
        // Both default to empty; they take the first point's route when list has a non-null first
        // entry with a current point, with null replaced by replaceNullBlank.
        String defaultRouteName = "";

        boolean listHasValue = CollectionUtils.listHasValue(list);
        if (listHasValue) {
            VAccidentPoint vAccidentPoint = list.get(0);
            MAccidentPoint point = null;
            if (vAccidentPoint != null) {
                point = vAccidentPoint.getCurrent();
            }

            if (point != null) {
                defaultRouteCode = point.getRouteCode();
                defaultRouteName = point.getRouteName();
                defaultRouteCode = StringUtils.replaceNullBlank(defaultRouteCode);
                defaultRouteName = StringUtils.replaceNullBlank(defaultRouteName);
            }
        }

        // An offline task already has a row, so it is updated; any other task gets a new row from
        // saveSurveyTask.
        if (SurveyTaskUtil.isOfflineTask(surveyCase)) {
            //离线任务已存在，更新
            updateSurveyTask(surveyCase.getCrowid(), defaultRouteCode, defaultRouteName);
        } else {
            saveSurveyTask(surveyCase, defaultRouteCode, defaultRouteName);
        }

        // Opinions are stored only when the company part exists, but the log line below runs
        // whenever opinions is non-null.
        if (opinions != null) {
            VCompanyOpinions company = opinions.getCompanyOpinions();
            if (company != null) {
                SurveyOpinionsDao surveyOpinionsDao = RoomHelper.impl.surveyOpinionDao();
                // The arguments must stay in the order of the TSurveyOpinions constructor; the
                // task crowid is the key loadSurveyOpinions and deleteSurveyTask use to find the
                // row again.
                TSurveyOpinions surveyOpinions = new TSurveyOpinions(
                        0,
                        surveyCase.getCaseNo(),
                        surveyCase.getCrowid(),
                        company.getCompany(),
                        company.getSurveyor(),
                        company.getBehalf(),
                        company.getYear(),
                        company.getMonth(),
                        company.getDay(),
                        opinions.getCompanyOpinionsText(),
                        opinions.getCompanySignFilepath(),
                        opinions.getPersonOpinions(),
                        opinions.getPersonSignFilepath());
                StringUtils.defaultValue(surveyOpinions);
                surveyOpinionsDao.insert(surveyOpinions);
            }
            LoggerUtils.log("暂存 查勘意见：" + JsonAnalyzeUtils.fromObject2Json(company));
        }

        // The event carries the same route values written to the task row, and it is delivered on
        // the main thread.
        SurveyCaseSaveEvent event = new SurveyCaseSaveEvent(surveyCase);
        event.setRouteCode(defaultRouteCode);
        event.setRouteName(defaultRouteName);
        MessageController.getInstance().post2main(event);
    }

    /**
     * Inserts a new task row for the current user, stamped with the current time in seconds and
     * the user name. Null case fields are stored through replaceNullBlank, and one column is
     * filled with a fixed empty string.
     */
    public void saveSurveyTask(MSurveyCase surveyCase, String defaultRouteCode, String defaultRouteName) {
        final SurveyTaskDao surveyTaskDao = RoomHelper.INSTANCE.getImpl().surveyTaskDao();
        TSurveyTask surveyTask = new TSurveyTask(
                0,
                UserManager.getId(),
                StringUtils.replaceNullBlank(surveyCase.getCaseNo()),
                StringUtils.replaceNullBlank(surveyCase.getCrowid()),
                StringUtils.replaceNullBlank(surveyCase.getStatus()),
                DateFormatUtils.getCurTimeSeconds(),
                UserManager.getUserName(),
                StringUtils.replaceNullBlank(defaultRouteCode),
                StringUtils.replaceNullBlank(defaultRouteName),
                StringUtils.replaceNullBlank(surveyCase.getPolicyNo()),
                StringUtils.replaceNullBlank(surveyCase.getInformant()),
                StringUtils.replaceNullBlank(surveyCase.getInsurance()),
                StringUtils.replaceNullBlank(surveyCase.getCaseReportTime()),
                "",
                StringUtils.replaceNullBlank(surveyCase.getPhone()),
                StringUtils.replaceNullBlank(surveyCase.getSurveyInfoName()));
        surveyTaskDao.insert(surveyTask);
        LoggerUtils.log("暂存 任务：" + JsonAnalyzeUtils.fromObject2Json(surveyTask));
    }

    /**
     * Refreshes an existing task row: create time is set to now, status to 2, and the route is
     * replaced. An empty crowId returns without touching the database. The route values are stored
     * as passed; save passes them already through replaceNullBlank.
     */
    public void updateSurveyTask(String crowId, String defaultRouteCode, String defaultRouteName) {
        if (StringUtils.isEmpty(crowId)) {
            return;
        }
        final SurveyTaskDao surveyTaskDao = RoomHelper.INSTANCE.getImpl().surveyTaskDao();
        final TSurveyTask surveyTask = surveyTaskDao.queryEntity(crowId);
        surveyTask.setCreateDate(DateFormatUtils.getCurTimeSeconds());
        surveyTask.setStatus("2");
        surveyTask.setRouteCode((defaultRouteCode));
        surveyTask.setRouteName((defaultRouteName));
        surveyTaskDao.update(surveyTask);
        LoggerUtils.log("更新 任务 id：" + crowId + " code:" + defaultRouteCode + " name:" + defaultRouteName);
        LoggerUtils.log("更新 任务：" + JsonAnalyzeUtils.fromObject2Json(surveyTask));
    }

    /**
     * Reads stored tasks back as MSurveyCase objects. Without a logged-in user id it returns an
     * empty list. A non-empty crowId takes priority over caseNo, and that lookup passes only
     * crowId, not the user id; with neither given, all tasks of the user are returned.
     */
    public List<MSurveyCase> loadSurveyTask(String crowId, String caseNo) {
        String userId = UserManager.getId();
        if (StringUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }

        List<MSurveyCase> result = new LinkedList<>();

        List<TSurveyTask> surveyTasks;
        SurveyTaskDao surveyTaskDao = RoomHelper.impl.surveyTaskDao();
        if (StringUtils.isEmpty(crowId)) {
            if (StringUtils.isEmpty(caseNo)) {
                surveyTasks = surveyTaskDao.queryAll(userId);
            } else {
                surveyTasks = surveyTaskDao.queryAll(userId, caseNo);
            }
        } else {
            surveyTasks = surveyTaskDao.query(crowId);
        }
        if (!CollectionUtils.listHasValue(surveyTasks)) {
            return result;
        }
        for (TSurveyTask surveyTask : surveyTasks) {
            MSurveyCase mSurveyCase = new MSurveyCase();
            mSurveyCase.setCaseNo(surveyTask.getCaseNo());
            mSurveyCase.setCrowid(surveyTask.getCrowId());
            mSurveyCase.setStatus(surveyTask.getStatus());
            // The stored create time is formatted back into a display string through
            // DateFormatUtils with format code 1.
            mSurveyCase.setCreateDate(DateFormatUtils.getTimeStringByString(surveyTask.getCreateDate(), 1));
            mSurveyCase.setCreateByName(surveyTask.getCreateByName());
            mSurveyCase.setRouteCode(surveyTask.getRouteCode());
            mSurveyCase.setRouteName(surveyTask.getRouteName());
            mSurveyCase.setPolicyNo(surveyTask.getPolicyNo());
            mSurveyCase.setInformant(surveyTask.getInformant());
            mSurveyCase.setInsurance(surveyTask.getInsurance());
            mSurveyCase.setCaseReportTime(surveyTask.getCaseReportTime());
            mSurveyCase.setPhone(surveyTask.getPhone());
            mSurveyCase.setSurveyInfoName(surveyTask.getSurveyInfoName());
            result.add(mSurveyCase);
        }
        LoggerUtils.log("获取 本地案件 result：" + JsonAnalyzeUtils.fromObject2Json(result));
        return result;
    }

    /**
     * Rebuilds the view objects of one task from the point and loss tables, one VAccidentPoint per
     * stored point with its losses attached. A task with no stored points gives an empty list.
     */
    public List<VAccidentPoint> loadVAccidentPoint(String crowId) {
        List<VAccidentPoint> list = new LinkedList<>();

        final PointDao pointDao = RoomHelper.impl.pointDao();
        final LossDao lossDao = RoomHelper.impl.lossDao();

        List<TPoint> tPoints = pointDao.queryAllByTaskId(crowId);
        if (CollectionUtils.listHasValue(tPoints)) {
            for (TPoint tPoint : tPoints) {

                if (tPoint == null) {
                    continue;
                }

                // Fields with matching names come across through the JSON round trip. Those named
                // differently in the table, such as lat and lon into wd and jd, are set by hand.
                MAccidentPoint point = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(tPoint), MAccidentPoint.class);
                point.setCrowid(tPoint.getCrowId());
                point.setCheckItemCount(tPoint.getCheckItemCount());
                point.setWd(tPoint.getLat());
                point.setJd(tPoint.getLon());
                point.setRemarks(tPoint.getRemark());
                point.setDisName(tPoint.getDisName());
                point.setImgFileList(JsonAnalyzeUtils.fromJson2List(tPoint.getImgJson(), MImageInfo.class));
                point.setVideoFilesList(JsonAnalyzeUtils.fromJson2List(tPoint.getVideoJson(), MImageInfo.class));
                point.setAudioFileList(JsonAnalyzeUtils.fromJson2List(tPoint.getAudioJson(), AudioEntity.class));

                List<MLossProject> lossProjectList = new LinkedList<>();
                List<TLoss> tLosses = lossDao.queryAllByPointId(tPoint.getCrowId());
                if (CollectionUtils.listHasValue(tLosses)) {
                    for (TLoss tLoss : tLosses) {

                        if (tLoss == null) {
                            continue;
                        }

                        MLossProject loss = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(tLoss), MLossProject.class);
                        loss.setCheckCrowid(tLoss.getCrowId());
                        loss.setImgFileList(JsonAnalyzeUtils.fromJson2List(tLoss.getImgJson(), MImageInfo.class));
                        lossProjectList.add(loss);
                    }
                }
                // The point's total is recomputed from its losses through
                // getPointLossItemSelectMoney instead of being read from the table.
                point.setTotalPrice(String.valueOf(SurveyTaskUtil.getPointLossItemSelectMoney(lossProjectList)));
                final VAccidentPoint vAccidentPoint = new VAccidentPoint(point, lossProjectList);
                // Selected and expanded state come back from the row save wrote. loadMore is reset
                // to false for every rebuilt point.
                vAccidentPoint.setSelected(tPoint.getSelected());
                vAccidentPoint.setLoadMore(false);
                vAccidentPoint.setExpand(tPoint.getExpand());
                list.add(vAccidentPoint);
            }
        }
        LoggerUtils.log("获取 本地出险点+损失项 result ：" + JsonAnalyzeUtils.fromObject2Json(list));
        return list;
    }

    /**
     * Reads the stored losses of one point with the same mapping as the inner loop of
     * loadVAccidentPoint. save uses it when a view point arrives without children.
     */
    public List<MLossProject> getLossItemByVAccidentPoint(String pointId) {

        List<MLossProject> lossProjectList = new LinkedList<>();
        final LossDao lossDao = RoomHelper.impl.lossDao();
        List<TLoss> tLosses = lossDao.queryAllByPointId(pointId);
        if (CollectionUtils.listHasValue(tLosses)) {
            for (TLoss tLoss : tLosses) {
                if (tLoss == null) {
                    continue;
                }
                MLossProject loss = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(tLoss), MLossProject.class);
                loss.setCheckCrowid(tLoss.getCrowId());
                loss.setImgFileList(JsonAnalyzeUtils.fromJson2List(tLoss.getImgJson(), MImageInfo.class));
                lossProjectList.add(loss);
            }
        }
        LoggerUtils.log("获取 损失项 pointId ：" + pointId);
        LoggerUtils.log("获取 损失项 result ：" + JsonAnalyzeUtils.fromObject2Json(lossProjectList));
        return lossProjectList;
    }

    /**
     * Rebuilds the opinions saved for a task, or returns null when none were stored. The company
     * date returns as separate year, month and day values, and the signatures come back as file
     * paths.
     */
    public VSurveyOpinions loadSurveyOpinions(String crowId) {
        SurveyOpinionsDao surveyOpinionsDao = RoomHelper.impl.surveyOpinionDao();
        TSurveyOpinions tSurveyOpinions = surveyOpinionsDao.queryAll(crowId);
        if (tSurveyOpinions == null) {
            return null;
        }
        VSurveyOpinions surveyOpinions = new VSurveyOpinions();
        VCompanyOpinions company = new VCompanyOpinions();
        company.setCompany(tSurveyOpinions.getCompany());
        company.setSurveyor(tSurveyOpinions.getSurveyor());
        company.setBehalf(tSurveyOpinions.getBehalf());
        company.setYear(tSurveyOpinions.getYear());
        company.setMonth(tSurveyOpinions.getMonth());
        company.setDay(tSurveyOpinions.getDay());
        surveyOpinions.setCompanyOpinions(company);
        surveyOpinions.setCompanyOpinionsText(tSurveyOpinions.getCompanyOpinionsText());
        surveyOpinions.setCompanySignFilepath(tSurveyOpinions.getCompanySignFilepath());
        surveyOpinions.setPersonOpinions(tSurveyOpinions.getPersonOpinions());
        surveyOpinions.setPersonSignFilepath(tSurveyOpinions.getPersonSignFilepath());

        LoggerUtils.log("获取 本地查勘意见 result：" + JsonAnalyzeUtils.fromObject2Json(surveyOpinions));
        return surveyOpinions;
    }

    /**
     * Removes everything stored for a task: its row, its points, its losses and its opinions, each
     * found by the task id.
     */
    public void deleteSurveyTask(String crowId) {

        SurveyTaskDao surveyTaskDao = RoomHelper.impl.surveyTaskDao();
        PointDao pointDao = RoomHelper.impl.pointDao();
        LossDao lossDao = RoomHelper.impl.lossDao();
        SurveyOpinionsDao surveyOpinionsDao = RoomHelper.impl.surveyOpinionDao();

        surveyTaskDao.delete(crowId);
        pointDao.deleteByTaskId(crowId);
        lossDao.deleteByTaskId(crowId);
        surveyOpinionsDao.delete(crowId);
        LoggerUtils.log("删除 本地数据库中的查勘任务：" + crowId);
    }

    /**
     * Removes a point on the server with an HTTP DELETE carrying locationId, and reports the
     * outcome as a Boolean.
     */
    public void deletePointInServer(String locationId, INetworkCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("locationId", locationId);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyAccidentPointItemRemove_())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().del(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data , String respond) {
                callback.onComplete(true, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * Removes one loss on the server. It is sent as a GET with the point id and the loss's
     * checkCrowid as query parameters.
     */
    public void deleteLossInServer(String accidentPointId, String checkCrowid, INetworkCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("accidentPointId", accidentPointId);
        query.put("checkCrowid", checkCrowid);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.caseSurveyAccidentPointItemRemove())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data , String respond) {
                callback.onComplete(true, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * Requests page 1 with a very large size so that all confirmed documents of the case come back
     * in one page.
     */
    public void loadMineUploadedConfirmedPdfList(String caseNo,
                                                 INetworkCallback<PageListResult<MConfirmedPdf>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("page", "1");
        query.put("size", "99999999");
        query.put("caseNo", caseNo);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.myUploadedConfirmed())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<MConfirmedPdf>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MConfirmedPdf> data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Same single-page request as the confirmed list, for uploaded points that are not yet
     * confirmed.
     */
    public void loadMineUploadedUnConfirmedList(String caseNo,
                                                INetworkCallback<PageListResult<MAccidentPoint>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("page", "1");
        query.put("size", "99999999");
        query.put("caseNo", caseNo);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.myUploadedUnconfirmed())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<MAccidentPoint>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MAccidentPoint> data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Sets the case state on the server, posting caseNo and crowid as parameters, and reports the
     * outcome as a Boolean.
     */
    public void completeSurveyCase(String caseNo,
                                   String crowid,
                                   INetworkCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("caseNo", caseNo);
        query.put("crowid", crowid);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.lossCheckSetCaseInfoState())
                .setHeaders(headers)
                .setParams(query)
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data , String respond) {
                callback.onComplete(true, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * Checks a case number against a task; the task's crowid is sent under the key id in the JSON
     * body, and the server's CaseNoMatch goes to the caller unchanged.
     */
    public void caseNoMatch(String crowid, String caseNo, INetworkCallback<CaseNoMatch> callback) {
        if (callback == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", crowid);
        params.put("caseNo", caseNo);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.getCaseNoMatch())
                .setHeaders(headers)
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<CaseNoMatch>() {
            @Override
            protected void onRespondSuccess(CaseNoMatch data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Creates the task on the server from its id, route, section code and name. upload calls it
     * for offline tasks and goes on only when it reports true.
     */
    public void createSurveyTask(String crowid,
                                 String routeName,
                                 String routeCode,
                                 String sectionCode,
                                 String taskName,
                                 INetworkCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("crowid", crowid);
        params.put("routeName", routeName);
        params.put("routeCode", routeCode);
        params.put("sectionCode", sectionCode);
        params.put("surveyInfoName", taskName);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.createTask())
                .setHeaders(headers)
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data , String respond) {
                callback.onComplete(true, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * Deletes a task on the server with an HTTP DELETE keyed by surveyId.
     */
    public void delSurveyTask(String surveyId, INetworkCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("surveyId", surveyId);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.delSurveyTask())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().del(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data , String respond) {
                callback.onComplete(true, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * Looks up route information for a route code and a pile number, sending zh as pileNumber.
     * With no network it answers with an empty SearchRouteInfo and an empty error.
     */
    public void routeZhWarranty(Context context,
                                String routeCode,
                                String zh,
                                INetworkCallback<SearchRouteInfo> callback) {
        if (callback == null) {
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            callback.onComplete(new SearchRouteInfo(), "");
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("routeCode", routeCode);
        query.put("pileNumber", zh);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.getRouteZhWarranty())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<SearchRouteInfo>() {
            @Override
            protected void onRespondSuccess(SearchRouteInfo data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Fetches the loss amount configuration list. The request carries no parameters beyond the
     * shared headers.
     */
    public void getLossAmountConfig(INetworkCallback<List<LossAmountConfig>> callback) {
        if (callback == null) {
            return;
        }
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.lossAmountConfig())
                .setHeaders(headers)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<LossAmountConfig>>() {
            @Override
            protected void onRespondSuccess(List<LossAmountConfig> data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Fetches the count of reported damage records for the user's area, sent as the areaCode
     * parameter.
     */
    public void getReportDamageDetailedNum(INetworkCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", UserManager.getAreaId());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.reportDamageDetailedNum())
                .setHeaders(headers)
                .setParams(params)
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Integer>() {
            @Override
            protected void onRespondSuccess(Integer data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Loads one page of reported damage records, with status fixed at 1 and sorted by create_date
     * in descending order, filtered by keywords.
     */
    public void getReportDamageDetailed(String searchContext, int page, int size, INetworkCallback<PageListResult<ReportDamageDetailed>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("status", "1");
        query.put("keywords", searchContext);
        query.put("sortColumn", "create_date desc");
        query.put("page", String.valueOf(page));
        query.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.reportDamageDetailed())
                .setHeaders(headers)
                .setQueryParams(query)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<ReportDamageDetailed>>() {
            @Override
            protected void onRespondSuccess(PageListResult<ReportDamageDetailed> data , String respond) {
                callback.onComplete(data, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Turns the checked damage records into a case under the given title. The JSON body is built
     * by SurveyReportedDamageUtil.getReported2CaseParameters and sent as a string.
     */
    public void getReportDamageDetailed2Case(String title,
                                             List<ReportDamageDetailed> checked,
                                             INetworkCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(SurveyTaskApi.reportDamageDetailedDetails2Case())
                .setHeaders(headers)
                .setJson(SurveyReportedDamageUtil.getReported2CaseParameters(title, checked).toString())
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data , String respond) {
                callback.onComplete(true, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }
}
