package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import stub.backend.Backend.Bare;
import stub.backend.Backend.Fail;
import stub.backend.Backend.Handler;
import stub.backend.Backend.Msg;
import stub.backend.Backend.Raw;
import stub.backend.Backend.Req;

import static stub.backend.Handlers.count;
import static stub.backend.Handlers.distinct;
import static stub.backend.Handlers.filter;
import static stub.backend.Handlers.first;
import static stub.backend.Handlers.insert;
import static stub.backend.Handlers.list;
import static stub.backend.Handlers.one;
import static stub.backend.Handlers.page;
import static stub.backend.Handlers.remove;
import static stub.backend.Handlers.set;
import static stub.backend.Handlers.update;
import static stub.backend.Store.str;

/**
 * The route table of the backend stand-in: every path the app calls (shared/API.md), one line each
 * where a generic handler of {@link Handlers} does the work, a small lambda where it does not.
 * Collections are those of stubs/data/seed.json.
 */
final class Routes {

    private Routes() {
    }

    static void install(Backend b) {
        app(b);
        common(b);
        modules(b);
        StatisticsRoutes.install(b);
    }

    // ---------------------------------------------------------------- app: account, home, documents

    private static void app(Backend b) {
        b.open("POST", "S:auth/pc/login", Routes::login);
        b.open("GET", "S:auth/getCode", Routes::captcha);
        b.open("POST", "S:sys/user/register/insert", Routes::register);
        b.open("GET", "S:org/register/query", list("orgs", "areaId^areaId,platformId"));
        b.on("GET", "S:user/getDetailsByPhone", r -> {
            JsonObject user = first(r, "users", "phone");
            user.remove("password");
            return user;
        });
        b.on("POST", "S:user/modify", r -> {
            JsonObject changes = new JsonObject();
            for (String k : new String[]{"userName", "emailAddress"}) changes.addProperty(k, r.get(k));
            if (b.store.update("users", "phone", r.get("phone"), changes) == 0) throw new Fail(500, "用户不存在");
            return true;
        });
        b.open("GET", "S:userVerifyCode/sendCode", r -> {
            if (b.store.find("users", "phone", r.get("phone")) == null) throw new Fail(500, "该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            b.store.remove("smsCodes", "phone", List.of(r.get("phone")));
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", r.get("phone"));
            sms.addProperty("code", code);
            sms.addProperty("expires", System.currentTimeMillis() + 300_000);
            b.store.insert("smsCodes", sms);
            JsonObject out = new JsonObject();
            out.addProperty("message", "验证码已发送（测试环境验证码：" + code + "）");
            // minutes, as ForgetPasswordFragment reads it
            out.addProperty("validTime", 5);
            return out;
        });
        b.on("POST", "S:user/updatepassword-by-phone", r -> {
            JsonObject user = b.store.find("users", "phone", r.get("phone"));
            if (user == null || !str(user, "password").equalsIgnoreCase(r.get("oldPassword"))) throw new Fail(500, "原密码错误");
            return setPassword(b, r);
        });
        b.open("POST", "S:user/resetPasswordByUser", r -> {
            JsonObject sms = b.store.find("smsCodes", "phone", r.get("phone"));
            if (sms == null || !str(sms, "code").equals(r.get("code")) || Store.num(sms, "expires") < System.currentTimeMillis()) {
                throw new Fail(500, "验证码错误或已过期");
            }
            b.store.remove("smsCodes", "phone", List.of(r.get("phone")));
            return setPassword(b, r);
        });
        b.on("GET", "S:menuApp/menuAppTree/user/menu/byPhoneOrPlatformId", list("menus", "platformId"));
        b.on("GET", "S:menuApp/menuAppTree/user/button", list("buttons", "parMenuId"));

        b.on("POST", "A:appInfo/checkVersion", r -> b.store.all("appVersions").stream()
                .max(Comparator.comparingDouble(v -> Store.num(v, "versionNo"))).orElseThrow(() -> new Fail(500, "暂无版本信息")));
        b.on("GET", "A:appInfo/getApk", r -> {
            JsonObject v = b.store.all("appVersions").stream()
                    .max(Comparator.comparingDouble(x -> Store.num(x, "versionNo"))).orElseThrow(() -> new Fail(500, "暂无版本信息"));
            Map<String, Object> entries = new LinkedHashMap<>();
            entries.put("META-INF/version.json", v);
            return Files.zip(entries);
        });
        b.on("POST", "A:sysConfiguration/queryValue", Routes::configValue);
        b.on("POST", "A:sysConfiguration/queryLogoPath", Routes::configValue);
        b.on("GET", "A:sysConfiguration/getValue", r -> JsonParser.parseString(str(config(r), "value")));
        b.on("GET", "A:sysConfiguration/judgeLossAmountConfig", list("lossAmountConfigs", ""));
        // cases awaiting payment (status 3) by days since the loss was assessed: up to 30, 31 to 90, more
        b.on("GET", "A:appScreenController/getAppPayTimeEffectVo", r -> {
            JsonObject out = new JsonObject();
            int[] n = new int[3];
            for (JsonObject c : b.store.select("lossCases", o -> "3".equals(str(o, "status")))) {
                long days = daysSince(str(c, "lossAssessmentFinishTime"));
                n[days <= 30 ? 0 : days <= 90 ? 1 : 2]++;
            }
            out.addProperty("one", n[0]);
            out.addProperty("two", n[1]);
            out.addProperty("three", n[2]);
            return out;
        });
        b.on("GET", "A:HeFengWeatherController/real/region", r -> nearestRegion(r, "weather", r.get("regionCode")));

        for (String doc : new String[]{"protocol.html", "yszc.html"}) {
            b.open("GET", "A:hzzhbx/file/app/operatefile/" + doc, r -> Files.html(first(r, "documents", "name==" + doc)));
        }
        b.open("GET", "A:hzzhbx/file/app/operatefile/APP操作培训.pdf", r -> Files.pdf(first(r, "documents", "name==manual")));
    }

    // ---------------------------------------------------------------- module_common business modules

    private static void common(Backend b) {
        // files
        b.on("GET", "A:files/view/{id}", r -> {
            String id = r.get("id").replaceAll("\\..*$", "");
            JsonObject f = b.store.find("files", "id", id);
            byte[] data = b.store.getBytes(id);
            if (data == null && f != null && !str(f, "color").isEmpty()) {
                data = Files.png(64, 64, Color.decode(str(f, "color")), null);
            }
            if (f == null || data == null) throw new Fail(404, "文件不存在");
            return new Raw(data, Files.mime(str(f, "fileName")));
        });
        b.on("POST", "A:files/deleteFile", remove("files", "fileIds", "id"));
        b.on("POST", "A:resurvey/delImg", remove("files", "fileId", "id"));

        // area
        // the asked area as the one root, with its sub-areas as the tree below it
        b.on("GET", "A:sysArea/list", r -> {
            JsonObject root = b.store.find("areas", "id", r.get("belongXzqhbh"));
            if (root == null) return new ArrayList<>();
            root.add("children", Backend.array(areaTree(b, str(root, "id"))));
            return List.of(root);
        });
        // video collection's offline route packs: the user's area as the one root, its counties (whose
        // packs hold the routes) as leaves, filtered by name
        b.on("GET", "A:sysArea/queryTreeVideoRoute", r -> {
            JsonObject root = b.store.find("areas", "id", r.get("belongXzqhbh"));
            if (root == null) return new ArrayList<>();
            root.add("children", Backend.array(b.store.select("areas", o -> str(root, "id").equals(str(o, "parentId"))
                    && str(o, "name").contains(r.get("regionName")))));
            return List.of(root);
        });

        // case numbers
        for (String m : new String[]{"investigation", "insVerification"}) {
            b.on("GET", "A:" + m + "/getPrefixCaseNo", r -> prefixes(b, r));
            b.on("GET", "A:" + m + "/getSuffixCaseNo", r -> {
                Set<String> out = new LinkedHashSet<>();
                for (JsonObject c : b.store.all("insCases")) {
                    String no = str(c, "caseNo");
                    if (no.length() > 4 && no.substring(0, no.length() - 4).equals(r.get("prefixCaseNo"))
                            && no.substring(no.length() - 4).contains(r.get("suffixCaseNo"))) {
                        out.add(no.substring(no.length() - 4));
                    }
                }
                return out;
            });
        }
        // 3: no such case; 2: already taken by a survey (type 1) or an acceptance (type 2); 1: free
        b.on("GET", "A:investigation/checkSurveyCaseNo", r -> {
            if (b.store.find("insCases", "caseNo", r.get("caseNo")) == null) return 3;
            String taken = "1".equals(r.get("type")) ? "surveys" : "verifications";
            return b.store.find(taken, "caseNo", r.get("caseNo")) != null ? 2 : 1;
        });
        b.on("GET", "A:investigation/createInsCase", r -> {
            if (b.store.find("insCases", "caseNo", r.get("caseNo")) != null) throw new Fail(500, "案件号已存在");
            return insert("insCases", null, "").handle(r);
        });

        // loss items
        b.on("GET", "A:insLossItem/weixin/queryFirstItems", distinct("lossDicts", "fatherProject", ""));
        b.on("GET", "A:insLossItem/weixin/queryLossDictByFather", list("lossDicts", "fatherProject"));
        b.on("GET", "A:insLossItem/weixin/queryLossDicts", list("lossDicts", "areaCode^areaCode"));

        // map
        b.on("GET", "A:sys/map/list", list("mapLayers", "areaId^areaId"));
        b.on("GET", "A:map/tiles/{layer}", r -> Files.tileDb(first(r, "tileLayers", "layer")));
        b.on("GET", "A:memo/queryByCoord", near("windPatrols", "jd", "wd"));
        b.on("GET", "A:case/survey/accidentpoint/history", list("accidentPoints", ""));
        b.on("GET", "A:disaster/points", r -> {
            JsonObject out = new JsonObject();
            Predicate<JsonObject> box = box(r, "upperLeftLog", "lowerRightLat", "lowerRightLog", "upperLeftLat");
            out.add("aggregationPointVos", Backend.array(b.store.select("riskAggregations", box)));
            out.add("disasterAllVos", Backend.array(b.store.select("disasterPoints", box)));
            return out;
        });
        b.on("GET", "A:flood/points", r -> wrap("floodPoints", b.store.select("floodPoints",
                box(r, "upperLeftLog", "lowerRightLat", "lowerRightLog", "upperLeftLat"))));
        b.on("GET", "A:ldimg/queryLdCutImgVo", r -> wrap("insCutLdImgVos", b.store.select("cutImages",
                box(r, "leftBottomLon", "leftBottomLat", "rightTopLon", "rightTopLat"))));
        b.on("GET", "A:ldVideo/queryLdCutVideoVo", r -> wrap("ldCutVideoListVos", b.store.select("cutVideos",
                box(r, "leftBottomLon", "leftBottomLat", "rightTopLon", "rightTopLat"))));
        b.on("GET", "A:HeFengWeatherController/real/list", list("weather", "xzqhbm^regionCode"));
        b.on("GET", "A:HeFengWeatherController/getTypeName", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject w : b.store.select("warnings", filter(r, "regionCode^regionCode"))) {
                JsonObject t = new JsonObject();
                t.add("type", w.get("type"));
                t.add("typeName", w.get("typeName"));
                types.putIfAbsent(str(w, "type"), t);
            }
            return types.values();
        });
        b.on("GET", "A:HeFengWeatherController/warning/list", list("warnings", "xzqhbm^regionCode,type,severityColor"));
        b.on("GET", "A:weatherrealtime/queryDetailsByJwd", nearest("weather", "lon", "lat"));

        // point info card
        b.on("GET", "A:poin/info/card/getPointInfoCardVo", nearest("pointCards", "jd", "wd"));
        b.on("GET", "A:poin/info/card/getRiskList", nearest("riskPointCards", "jd", "wd"));
        b.on("GET", "A:poin/info/card/getDisasterList", nearest("historyDisasterCards", "jd", "wd"));
        b.on("GET", "A:jmemo/pageJMemoAppVo", near("windPatrols", "jd", "wd"));
        b.on("GET", "A:poin/info/card/getDisastrerVo", one("riskPointDetails", "id,type"));
        b.on("GET", "A:poin/info/card/getHistoryDisasterInfo", one("historyDisasters", "id"));

        // roads and sections
        b.on("GET", "A:jmemo/getVTlLxAllByJwd", nearest("roads", "jd", "wd"));
        b.on("GET", "A:insLossItem/weixin/appld", near("roads", "jd", "wd"));
        b.on("GET", "A:investigation/getRouteNameAndCodeVo", page("roads", "nameOrCode~routeName|routeCode"));
        b.on("GET", "A:investigation/nameOrCode", page("roads", "nameOrCode~routeName|routeCode|lxmc|lxbm"));
        b.on("POST", "A:outsideroad/queryOutsideRoadForPageList", page("outsideRoads", "keyword~ldmc|lxmc|ldbm,source,userNo"));
        b.on("GET", "A:lx/query", page("roads", "param~lxmc|lxbm|routeName|routeCode"));
        b.on("POST", "A:lx/app/queryAll", r -> {
            List<JsonObject> all = b.store.select("roads", filter(r, "param~lxmc|lxbm|routeName|routeCode"));
            all.addAll(b.store.select("outsideRoads", filter(r, "param~lxmc|ldmc|ldbm")));
            return Handlers.page(r, all);
        });
        b.on("POST", "A:cj/queryRoadForPageList", page("outsideRoads", "keyword~ldmc|lxmc|ldbm,source,userNo"));
        b.on("GET", "A:cj/list", list("outsideRoads", ""));
        b.on("GET", "A:policy/getLdInfo", near("sections", "jd", "wd"));
        b.on("GET", "A:policy/getPolicyInfo", one("sections", "ldbm"));

        // downloads built from stored records
        b.on("GET", "A:investigation/exportSuveryInfo", r -> {
            Map<String, Object> entries = new LinkedHashMap<>();
            for (String id : r.list("surveyIds")) {
                JsonObject s = b.store.find("surveys", "crowid", id);
                if (s == null) continue;
                entries.put(id + "/survey.json", s);
                List<JsonObject> points = b.store.select("accidentPoints", o -> id.equals(str(o, "surveyId")));
                entries.put(id + "/points.json", points);
                for (JsonObject p : points) {
                    entries.put(id + "/" + str(p, "crowid") + "/losses.json", b.store.select("lossProjects",
                            o -> str(p, "crowid").equals(str(o, "accidentPointId"))));
                }
            }
            if (entries.isEmpty()) throw new Fail(500, "没有可导出的查勘数据");
            return Files.zip(entries);
        });
        b.on("GET", "A:case/survey/exportLossAssessmentInfo", r -> {
            Map<String, Object> entries = new LinkedHashMap<>();
            entries.put("case.json", first(r, "lossCases", "caseNo"));
            entries.put("locations.json", b.store.select("lossLocations", filter(r, "caseNo")));
            for (JsonObject f : b.store.select("files", o -> r.get("caseNo").equals(str(o, "biz_caseNo")))) {
                byte[] data = b.store.getBytes(str(f, "id"));
                if (data != null) entries.put("files/" + str(f, "id") + "_" + str(f, "fileName"), data);
            }
            return Files.zip(entries);
        });
        b.on("GET", "A:caseLossDecide/appdownloadAttachment", r -> {
            byte[] data = b.store.getBytes(r.get("fileId"));
            if (data == null) throw new Fail(404, "附件不存在");
            return new Raw(data, "application/octet-stream");
        });
        b.on("GET", "A:insVerification/export", r -> {
            Map<String, Object> entries = new LinkedHashMap<>();
            entries.put("verification.json", first(r, "verifications", "id"));
            entries.put("items.json", b.store.select("verificationItems", o -> r.get("id").equals(str(o, "verificationId"))));
            return Files.zip(entries);
        });
        b.on("GET", "A:videoCapture/downloadRoute", r -> Files.routeDb(r.get("regionCode"),
                b.store.select("videoRoutes", filter(r, "regionCode^regionCode"))));
    }

    // ---------------------------------------------------------------- feature modules

    private static void modules(Backend b) {
        String report = "A:ins/loss/report/location/";
        // reported damage: 0 待报损, 1 已报损, 2 已立案(查勘中), 3 已上报, 4 待上报, -1 已退回
        String reportCounts = "allNum=*,unReportNum=0,reportedNum=1,surveyingNum=2,reportingNum=3,waitReportNum=4,rebackNum=-1";
        b.on("POST", "A:insLossItem/weixin/queryAllDeptFromXzqh", list("ownerUnits", "xzqhbm^xzqhbm"));
        // the statistics tab asks for the year and area (xzqh) it shows
        b.on("POST", report + "stat/num", count("reports", "keywords~address|occurReason|reportPerson|routeName|disName,year%createDate,xzqh^xzqhbm",
                "status", reportCounts));
        b.on("GET", report + "query/page", page("reports", "status@status,keywords~address|occurReason|reportPerson|routeName|disName"));
        b.on("GET", report + "detail/{crowid}", one("reports", "crowid"));
        b.on("POST", report + "reback", set("reports", "crowid", "crowid", "status=-1,statusName=已退回,auditOpinion=$auditOpinion"));
        b.on("POST", report + "delete/{crowid}", remove("reports", "crowid", "crowid"));
        b.on("POST", report + "complete", r -> {
            for (String id : r.list("crowids")) {
                b.store.update("reports", "crowid", id, fields("status", "1", "statusName", "已报损"));
            }
            return true;
        });
        b.on("POST", report + "app/report", insert("reports", "json", "status=0"));
        b.on("POST", report + "app/report/update", update("reports", "json"));
        // the base keeper submits one crowid or several joined by commas
        b.on("GET", report + "reportingByCrowid", set("reports", "crowid", "crowid", "status=3,statusName=已上报"));
        b.on("POST", report + "stat/survey/reported/num", r -> b.store.select("reports",
                filter(r, "status==1,areaCode^xzqhbm")).size());
        b.on("POST", report + "to/survey", r -> {
            JsonObject survey = fields("surveyInfoName", r.get("surveyTaskName"), "status", "1",
                    "reportIds", String.join(",", r.list("crowids")));
            JsonObject first = b.store.find("reports", "crowid", r.list("crowids").isEmpty() ? "" : r.list("crowids").get(0));
            if (first != null) {
                survey.add("routeName", first.get("routeName"));
                survey.add("routeCode", first.get("routeCode"));
                survey.add("address", first.get("address"));
            }
            JsonObject stored = b.store.insert("surveys", survey);
            for (String id : r.list("crowids")) {
                b.store.update("reports", "crowid", id, fields("status", "2", "statusName", "已立案", "surveyId", str(stored, "crowid")));
            }
            return stored;
        });

        // field survey: 1/2 待填报, 3 退回重填, 4 已完成
        String surveyFilter = "year%createDate,statuses@status,status,condition~caseNo|surveyInfoName|routeName|address";
        b.on("POST", "A:investigation/appQueryAll", page("surveys", surveyFilter));
        b.on("POST", "A:investigation/countLossSuveryInfoByStatus", count("surveys", surveyFilter, "status", "total=*,wait=1|2,finish=4,back=3"));
        b.on("POST", "A:case/survey/accidentpoint/app/list", page("accidentPoints", "caseNo,surveyId,ldbm"));
        b.on("POST", "A:case/survey/accidentpoint/item/list", page("lossProjects", "accidentPointIds@accidentPointId"));
        b.on("POST", "A:case/survey/accidentpoint/submit", Routes::submitSurvey);
        b.on("GET", "A:case/survey/my/submit/list", r -> Handlers.page(r, b.store.select("surveys",
                filter(r, "caseNo~caseNo").and(o -> r.userId.equals(str(o, "surveyBy"))))));
        // the point (accPointInfo: accidentPointId, imgFilesList, audioFilesList, itemList with each item's
        // imgFilesList) and its survey (caseInfo)
        b.on("GET", "A:case/survey/accidentpoint/history/detail", r -> {
            JsonObject point = first(r, "accidentPoints", "crowid");
            point.addProperty("accidentPointId", str(point, "crowid"));
            point.add("imgFilesList", point.has("imgFileList") ? point.get("imgFileList") : new JsonArray());
            point.add("audioFilesList", point.has("audioFileList") ? point.get("audioFileList") : new JsonArray());
            JsonArray items = new JsonArray();
            for (JsonObject item : b.store.select("lossProjects", o -> str(point, "crowid").equals(str(o, "accidentPointId")))) {
                item.add("imgFilesList", item.has("imgFileList") ? item.get("imgFileList") : new JsonArray());
                items.add(item);
            }
            point.add("itemList", items);
            JsonObject out = new JsonObject();
            out.add("accPointInfo", point);
            out.add("caseInfo", b.store.find("surveys", "crowid", str(point, "surveyId")));
            return out;
        });
        b.on("DELETE", "A:investigation/deleteLocation", remove("accidentPoints", "locationId", "crowid"));
        b.on("GET", "A:case/survey/accidentpoint/item/remove", remove("lossProjects", "checkCrowid", "checkCrowid"));
        b.on("GET", "A:case/survey/my/uploaded/unconfirmed", page("accidentPoints", "caseNo,confirmStatus==0"));
        b.on("GET", "A:case/survey/my/uploaded/confirmed", page("confirmedPdfs", "caseNo"));
        b.on("GET", "A:case/survey/my/upload/accpoint/item/list", page("lossProjects", "accPointId=accidentPointId,qrd=confirmStatus"));
        b.on("POST", "A:lossCheck/setCaseInfoState", set("surveys", "crowid", "crowid", "status=4"));
        b.on("POST", "A:investigation/appRelatedCases", r -> {
            set("surveys", "id", "crowid", "caseNo=$caseNo").handle(r);
            JsonObject s = b.store.find("surveys", "crowid", r.get("id"));
            return fields("caseNo", str(s, "caseNo"), "policyNo", str(s, "policyNo"), "insurant", str(s, "insurant"),
                    "reportTime", str(s, "caseReportTime"), "reportPerson", str(s, "reportPerson"),
                    "phone", str(s, "phone"), "surveyor", str(s, "surveyName"));
        });
        b.on("POST", "A:investigation/insLossSurveyInfoSaveApp", insert("surveys", null, "status=1"));
        b.on("GET", "A:investigation/underProtection", r -> {
            JsonObject road = first(r, "roads", "routeCode");
            double zh = parseZh(r.get("pileNumber"));
            boolean insured = b.store.select("sections", o -> r.get("routeCode").equals(str(o, "routeCode"))).stream()
                    .anyMatch(s -> parseZh(str(s, "qdzh")) <= zh && zh <= parseZh(str(s, "zdzh")));
            road.addProperty("underProtection", insured ? "1" : "0");
            return road;
        });
        b.on("DELETE", "A:investigation/deleteBySurveyId", remove("surveys", "surveyId", "crowid"));

        // case loss assess: 1/2 待定损, 3 已定损, 4 重新定损
        String lossFilter = "statusList@status,search~caseNo|routeName|routeCode|surveyor";
        b.on("GET", "A:caseLossDecide/getAppLossDecideCountVo", count("lossCases", lossFilter, "status", "total=*,dds=1|2,yds=3,cxds=4"));
        b.on("POST", "A:caseLossDecide/applist", page("lossCases", lossFilter));
        b.on("GET", "A:caseLossDecide/getAppLossLocationVo", list("lossLocations", "caseNo"));
        b.on("GET", "A:caseLossDecide/appCompleteForm", set("lossCases", "caseNo", "caseNo", "status=3,lossAssessmentFinishTime=$now"));
        b.on("POST", "A:caseLossDecide/appUpdateLossDecideVo", r -> {
            JsonObject editor = r.object(null);
            double total = 0;
            for (JsonElement e : Store.array(editor, "itemList")) {
                JsonObject item = e.getAsJsonObject();
                total += Store.num(item, "lossAmount");
                for (JsonObject loc : b.store.select("lossLocations", filter(r, "caseNo"))) {
                    JsonArray items = Store.array(loc, "appLossCheckVos");
                    for (JsonElement x : items) {
                        if (str(x.getAsJsonObject(), "checkId").equals(str(item, "checkCrowid"))) {
                            for (String k : new String[]{"lossDegree", "lossAmount", "lossStandardUnitPrice", "lossQuotaUnitPrice", "lossAssessmentBasis"}) {
                                x.getAsJsonObject().add(k, item.get(k));
                            }
                        }
                    }
                    b.store.update("lossLocations", "locationId", str(loc, "locationId"), fields("appLossCheckVos", items));
                }
            }
            JsonObject lossCase = first(r, "lossCases", "caseNo");
            // a saved assessment is in progress (定损中) until it is completed
            String status = "1".equals(str(lossCase, "status")) || "4".equals(str(lossCase, "status")) ? "2" : str(lossCase, "status");
            b.store.update("lossCases", "caseNo", r.get("caseNo"), fields("lossAssessmentAmount", String.valueOf(total),
                    "lossAssessmentTime", Store.now(), "status", status));
            return true;
        });
        b.on("GET", "A:caseLossDecide/attachment", r -> Handlers.page(r, b.store.select("files",
                o -> r.get("caseNo").equals(str(o, "biz_caseNo")))));
        b.on("POST", "A:caseLossDecide/uploadFile", r -> Handlers.saveFiles(r, ""));

        // completion acceptance: 1/2 待核验, 3 已核验, 4 重新核验
        String vFilter = "types@status,search~caseNo|verificationName|routeName|routeCode";
        b.on("GET", "A:insVerification/countInsVerificationCountVo", count("verifications", vFilter, "status",
                "total=*,unverified=1|2,verified=3,reverify=4"));
        b.on("POST", "A:insVerification/queryAll", page("verifications", vFilter));
        b.on("POST", "A:insVerification/insert", insert("verifications", null, "status=1"));
        b.on("GET", "A:insVerification/completeVerification", set("verifications", "id", "id",
                "status=3,finishTime=$now"));
        b.on("DELETE", "A:insVerification/delFlagByIds", remove("verifications", "ids", "id"));
        b.on("GET", "A:insVerification/matchCase", r -> {
            set("verifications", "id", "id", "caseNo=$caseNo,status=2").handle(r);
            return b.store.find("verifications", "id", r.get("id"));
        });
        b.on("GET", "A:insVerificationDetails/{id}", one("verificationItems", "id"));
        b.on("POST", "A:insVerificationDetails/queryAll", page("verificationItems", "verificationId,fatherProject,project"));
        b.on("GET", "A:insVerification/getInsVerificationLocationVo", page("verificationItems", "id=verificationId,search~routeName|zh|project"));
        b.on("PUT", "A:insVerification/update", update("verifications", null));
        b.on("POST", "A:case/uploadImg", r -> Handlers.saveFiles(r, r.get("fileType")));
        b.on("POST", "A:insVerificationDetails/insert", r -> b.store.insert("verificationItems", repairItem(b, r)));
        b.on("PUT", "A:insVerificationDetails/update", r -> {
            JsonObject item = repairItem(b, r);
            if (b.store.update("verificationItems", "id", str(item, "id"), item) == 0) throw new Fail(500, "记录不存在");
            return b.store.find("verificationItems", "id", str(item, "id"));
        });
        b.on("DELETE", "A:insVerificationDetails/delFlagById", remove("verificationItems", "id", "id"));
        b.on("GET", "A:insVerificationDetails/getInsVerificationLocationAndCheckVo", one("verificationItems", "id"));
        b.on("GET", "A:insVerification/preview", r -> r.url("insVerification/pdf/" + first(r, "verifications", "id").get("id").getAsString() + ".pdf"));
        b.on("GET", "A:insVerification/pdf/{id}", r -> {
            String id = r.get("id").replace(".pdf", "");
            JsonObject v = b.store.find("verifications", "id", id);
            if (v == null) throw new Fail(404, "核验任务不存在");
            JsonObject doc = fields("title", "完工核验报告：" + str(v, "verificationName"));
            JsonArray lines = new JsonArray();
            lines.add("案件号：" + str(v, "caseNo") + "　线路：" + str(v, "routeName") + "（" + str(v, "routeCode") + "）");
            lines.add("处理意见：" + str(v, "opinion"));
            for (JsonObject item : b.store.select("verificationItems", o -> id.equals(str(o, "verificationId")))) {
                lines.add(str(item, "fatherProject") + " / " + str(item, "project") + "　桩号 " + str(item, "zh")
                        + "　数量 " + str(item, "ssl") + str(item, "unit") + "　" + str(item, "repairPlan"));
            }
            doc.add("paragraphs", lines);
            return Files.pdf(doc);
        });
        b.on("POST", "A:insVerification/reportToVerification", r -> {
            List<String> ids = r.list("lossItemIds");
            JsonObject v = fields("verificationName", r.get("verificationName"), "status", "1", "reportIds", String.join(",", ids));
            JsonObject stored = b.store.insert("verifications", v);
            for (String id : ids) {
                JsonObject rep = b.store.find("reports", "crowid", id);
                if (rep == null) continue;
                b.store.insert("verificationItems", fields("verificationId", str(stored, "id"), "routeName", str(rep, "routeName"),
                        "routeCode", str(rep, "routeCode"), "zh", str(rep, "stake"), "fatherProject", str(rep, "occurReason"),
                        "project", str(rep, "disName")));
            }
            return stored;
        });

        // disaster re-survey: 0 未修复, 1 修复中, 2 已修复, 3 无需修复
        String rsFilter = "regionCode^xzqhbm,status@status,search~caseNo|routeName|routeCode";
        b.on("GET", "A:resurvey/getAppResurveyCountVo", count("resurveys", rsFilter, "status", "total=*,reSurveyed=2,incomplete=0|1|3"));
        b.on("GET", "A:resurvey/getAppResurveyVo", page("resurveys", rsFilter));
        b.on("GET", "A:resurvey/getAppDetailVo", one("resurveys", "locationId"));
        b.on("GET", "A:resurvey/getAppLocationVo", one("resurveys", "locationId"));
        b.on("POST", "A:resurvey/uploadImg", r -> Handlers.saveFiles(r, r.get("fileType")));
        b.on("POST", "A:resurvey/add", r -> {
            JsonObject point = b.store.find("resurveys", "locationId", r.get("locationId"));
            if (point == null) throw new Fail(500, "复勘点不存在");
            // the re-survey record shown in the details (appResurveyDetailVos), its photos typed by their fileType
            JsonArray files = new JsonArray();
            for (String id : r.list("imgFileIds")) {
                JsonObject f = b.store.find("files", "id", id);
                if (f != null) files.add(fields("id", id, "filePath", str(f, "filePath"), "type", str(f, "fileType")));
            }
            String repair = r.get("repair");
            String repairName = "0".equals(repair) ? "未修复" : "1".equals(repair) ? "修复中" : "2".equals(repair) ? "已修复" : "";
            JsonObject record = fields("cs", r.get("cs"), "resurveyTime", Store.now(), "operator", str(r.user(), "userName"),
                    "repair", repairName, "repairTime", r.get("repairTime"),
                    "repairCost", r.get("repairCost"), "remarks", r.get("remarks"));
            record.add("files", files);
            JsonArray records = Store.array(point, "appResurveyDetailVos");
            records.add(record);
            JsonObject changes = fields("status", repair, "repair", repair, "repairTime", r.get("repairTime"),
                    "repairCost", r.get("repairCost"), "remarks", r.get("remarks"), "cs", r.get("cs"), "resurveyTime", str(record, "resurveyTime"));
            changes.add("appResurveyDetailVos", records);
            b.store.update("resurveys", "locationId", r.get("locationId"), changes);
            return true;
        });

        // risk warning
        b.on("GET", "A:ins/warning/appPage", page("riskWarnings", "disasterType,search~areaName|disasterType|disasterName|warningLevelStr"));
        b.on("GET", "A:ins/warning/getRoutePage", page("riskSections", "warningId,search~routeName|sectionCode|warningLevelStr"));
        b.on("GET", "A:ins/warning/getLocationPage", page("riskPoints", "warningId,sectionCode"));

        // road collection
        // the track arrives as "lon lat,lon lat" and is kept as WKT, the form the lists return
        b.on("POST", "A:outsideroad/insert", r -> {
            JsonObject o = r.object(null);
            if (!str(o, "shape").isEmpty()) o.addProperty("shape", "LINESTRING (" + str(o, "shape").replace(",", ", ") + ")");
            o.addProperty("cjzt", "1");
            return b.store.insert("outsideRoads", o);
        });

        // video collection: routes carry status names; the list asks by code 1 未采集, 2 采集中, 3 完成采集
        b.on("GET", "A:videoCapture/getVideoRegionVo", r -> {
            Map<String, JsonObject> regions = new LinkedHashMap<>();
            for (JsonObject route : b.store.all("videoRoutes")) {
                regions.computeIfAbsent(str(route, "regionCode"), c -> fields("regionCode", c, "regionName", str(route, "regionName")));
            }
            return regions.values();
        });
        b.on("GET", "A:videoCapture/getVideoType", r -> str(config(b, "videoType", ""), "value"));
        b.on("GET", "A:videoCapture/insertVideoType", r -> {
            b.store.remove("configs", "keyCode", List.of("videoType"));
            b.store.insert("configs", fields("keyCode", "videoType", "regionCode", "", "value", r.get("type")));
            return true;
        });
        String vcFilter = "regionCode^regionCode,search~routeName|routeCode";
        b.on("GET", "A:videoCapture/getVideoCountVo", r -> {
            JsonObject out = count(b.store.select("videoRoutes", filter(r, vcFilter)), "status",
                    "routeCount=*,collectCount=完成采集,notCollectCount=未采集");
            out.addProperty("uploadCount", b.store.select("videoCaptures", filter(r, vcFilter)).size());
            return out;
        });
        b.on("GET", "A:videoCapture/getVideoPcCountVo", count("videoRoutes", vcFilter, "status", "routeCount=*,collectCount=完成采集,notCollectCount=未采集"));
        b.on("GET", "A:videoCapture/getAppVideoCountVo", count("videoRoutes", "", "status", "total=*,notCollect=未采集,collecting=采集中,completeCollect=完成采集"));
        b.on("GET", "A:videoCapture/queryVideoPageVo", r -> {
            String status = r.get("status").isEmpty() ? "" : List.of("未采集", "采集中", "完成采集").get(Integer.parseInt(r.get("status")) - 1);
            List<JsonObject> routes = b.store.select("videoRoutes", filter(r, vcFilter).and(o -> status.isEmpty() || status.equals(str(o, "status"))));
            if ("1".equals(r.get("queryDis"))) {
                routes.sort(Comparator.comparingDouble(o -> distance(r, o, "jd", "wd")));
            }
            return Handlers.page(r, routes);
        });
        b.on("POST", "A:videoCapture/map/queryList", r -> {
            double[] box = {r.getDouble("leftBottomLon", -180), r.getDouble("leftBottomLat", -90),
                    r.getDouble("rightTopLon", 180), r.getDouble("rightTopLat", 90)};
            return b.store.select("videoCaptures", o -> Store.array(o, "shape").asList().stream().anyMatch(p -> {
                String[] xy = p.getAsString().trim().split("[ ,]+");
                double x = Double.parseDouble(xy[0]), y = Double.parseDouble(xy[1]);
                return x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3];
            }));
        });
        b.on("POST", "A:videoCapture/queryAll", page("videoCaptures", vcFilter));
        b.on("GET", "A:videoCapture/{id}", one("videoCaptures", "id"));
        b.on("DELETE", "A:videoCapture/deleteById", remove("videoCaptures", "id", "id"));
        b.on("GET", "A:videoCapture/getSerialNumByRouteCode", distinct("videoRoutes", "serialNum", "routeCode"));
        b.on("POST", "A:videoCapture/insert", r -> {
            JsonObject stored = (JsonObject) insert("videoCaptures", null, "").handle(r);
            for (JsonObject route : b.store.select("videoRoutes", filter(r, "routeCode,serialNum"))) {
                int collected = (int) Store.num(route, "collectCount") + 1;
                String status = collected >= Store.num(route, "sectionCount") ? "完成采集" : "采集中";
                b.store.update("videoRoutes", "id", str(route, "id"), fields("collectCount", String.valueOf(collected), "status", status));
            }
            return stored;
        });
        b.on("GET", "A:videoCapture/getShapeByCode", r -> Store.array(first(r, "videoRoutes", "routeCode,serialNum"), "shape"));
        b.on("GET", "A:videoCapture/getVideoZhVo", one("videoRoutes", "routeCode,serialNum"));

        // video query
        b.on("GET", "A:ldVideo/getLdEvidence", r -> {
            List<JsonObject> all = b.store.select("roadVideos", filter(r, "lxmc~lxmc,ldbm"));
            if (r.get("lxmc").isEmpty() && r.get("ldbm").isEmpty() && !r.get("jd").isEmpty()) {
                all.removeIf(o -> distance(r, o, "jd", "wd") > 5);
            }
            return Handlers.page(r, all);
        });
        // the second of the video nearest to the given point, from its track [[lon, lat, second], …]
        b.on("GET", "A:ldVideo/getVideoLocation", r -> {
            // the app sends the file name without its extension
            JsonObject video = b.store.select("roadVideos", o -> str(o, "ldVideoName").replaceAll("\\.[^.]*$", "")
                    .equals(r.get("fileName"))).stream().findFirst().orElseThrow(() -> new Fail(500, "记录不存在"));
            int best = 0;
            double bestDistance = Double.MAX_VALUE;
            for (JsonElement p : Store.array(video, "track")) {
                JsonArray a = p.getAsJsonArray();
                double d = haversine(r.getDouble("jd", 0), r.getDouble("wd", 0), a.get(0).getAsDouble(), a.get(1).getAsDouble());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = a.get(2).getAsInt();
                }
            }
            return best;
        });

        // wind patrol
        b.on("POST", "A:jmemo/queryPage", page("windPatrols", "search~routeName|routeCode|description|remarks"));
        b.on("GET", "A:jmemo/queryById", one("windPatrols", "id=crowid"));
        b.on("POST", "A:jmemo/app/insert", insert("windPatrols", "json", "lon=$jd,lat=$wd"));
    }

    // ---------------------------------------------------------------- handlers

    private static Object login(Req r) {
        Backend b = r.backend;
        JsonObject user = b.store.find("users", "phone", r.get("phone"));
        if (user == null || r.get("password").isEmpty() || !str(user, "password").equalsIgnoreCase(r.get("password"))) {
            throw new Fail(500, "账号或密码错误");
        }
        user.addProperty("token", b.issueToken(str(user, "id")));
        user.remove("password");
        return user;
    }

    private static Object setPassword(Backend b, Req r) {
        if (r.get("newPassword").isEmpty() || !r.get("newPassword").equals(r.get("rePassword"))) {
            throw new Fail(500, "两次输入的新密码不一致");
        }
        b.store.update("users", "phone", r.get("phone"), fields("password", r.get("newPassword")));
        return true;
    }

    private static Object captcha(Req r) throws Exception {
        String code = String.format("%04d", new Random().nextInt(10000));
        r.backend.store.insert("captchas", fields("img", r.get("img"), "code", code));
        return new Raw(Files.png(120, 44, new Color(0xE8F0FE), code), "image/png");
    }

    /** Registers a user; the captcha must be one that was issued; the password defaults to the phone's last six digits. */
    private static Object register(Req r) throws Exception {
        Backend b = r.backend;
        if (r.backend.store.find("captchas", "code", r.get("code")) == null) throw new Fail(500, "图形验证码错误");
        if (r.get("phone").isEmpty() || b.store.find("users", "phone", r.get("phone")) != null) {
            throw new Fail(500, "该手机号已注册");
        }
        b.store.remove("captchas", "code", List.of(r.get("code")));
        JsonObject user = r.object(null);
        user.remove("code");
        String phone = r.get("phone");
        // kept as the MD5 hex that log-in compares; the app sends the register password plain
        String password = r.get("password");
        if (password.isEmpty()) password = phone.substring(Math.max(0, phone.length() - 6));
        user.addProperty("password", md5(password));
        user.addProperty("accountName", phone);
        JsonObject org = b.store.find("orgs", "id", r.get("orgId"));
        if (org != null) user.addProperty("orgName", str(org, "orgName"));
        // the chosen area's name from the area tree (the app pads the area code with zeros)
        String area = Handlers.region(r.get("areaId"));
        b.store.select("areas", o -> Handlers.region(str(o, "id")).equals(area)).forEach(a -> user.addProperty("areaName", str(a, "name")));
        b.store.insert("users", user);
        return new Msg("注册成功，请使用手机号登录" + (r.get("password").isEmpty() ? "（初始密码为手机号后六位）" : ""), true);
    }

    private static Object configValue(Req r) {
        return str(config(r), "value");
    }

    private static JsonObject config(Req r) {
        return config(r.backend, r.get("keyCode"), r.get("regionCode"));
    }

    /** The configuration value of a key for the longest matching region prefix ("" = everywhere). */
    private static JsonObject config(Backend b, String keyCode, String regionCode) {
        return b.store.select("configs", o -> keyCode.equals(str(o, "keyCode"))
                        && regionCode.startsWith(Handlers.region(str(o, "regionCode"))))
                .stream().max(Comparator.comparingInt(o -> Handlers.region(str(o, "regionCode")).length()))
                .orElseThrow(() -> new Fail(500, "未配置：" + keyCode));
    }

    /** The areas under a region, each with the tree of its own sub-areas. */
    private static List<JsonObject> areaTree(Backend b, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : b.store.select("areas", o -> parent.equals(str(o, "parentId")))) {
            a.add("children", Backend.array(areaTree(b, str(a, "id"))));
            out.add(a);
        }
        return out;
    }

    private static Object prefixes(Backend b, Req r) {
        Set<String> out = new LinkedHashSet<>();
        String area = Handlers.region(r.get("areaCode"));
        for (JsonObject c : b.store.all("insCases")) {
            String no = str(c, "caseNo");
            if (no.length() > 4 && no.contains(r.get("prefixCaseNo")) && str(c, "areaCode").startsWith(area)) {
                out.add(no.substring(0, no.length() - 4));
            }
        }
        return out;
    }

    /**
     * A survey upload: reqJson holds the survey's points (appAccPointInfoList) and their loss items
     * (itemList) with file entries; the files come as parts. Points and items are stored or replaced,
     * the survey is marked filled in by the caller and keeps the opinions and representative. A signed
     * upload (qrdType 1) confirms its points and items and lists them under a confirmation sheet: a
     * PDF of the points and opinions.
     */
    private static Object submitSurvey(Req r) throws Exception {
        Backend b = r.backend;
        JsonObject info = r.object("reqJson");
        Handlers.linkFiles(info, Handlers.saveFiles(r, ""));
        String surveyId = str(info, "surveyId");
        String confirmStatus = "1".equals(str(info, "qrdType")) ? "1" : "0";
        JsonArray points = new JsonArray();
        for (JsonElement e : Store.array(info, "appAccPointInfoList")) {
            JsonObject p = e.getAsJsonObject();
            String pointId = str(p, "accidentPointId").isEmpty() ? b.store.nextId() : str(p, "accidentPointId");
            JsonObject point = fields("crowid", pointId, "surveyId", surveyId, "caseNo", str(p, "caseNo"), "confirmStatus", confirmStatus);
            for (String k : new String[]{"routeName", "routeCode", "belongYear", "zbFlag", "disName", "ldbm", "xzqhbm", "zh", "address", "videoFilesList"}) {
                point.add(k, p.get(k));
            }
            point.add("jd", p.get("lon"));
            point.add("wd", p.get("lat"));
            point.add("lon", p.get("lon"));
            point.add("lat", p.get("lat"));
            point.add("remarks", p.get("remark"));
            point.add("imgFileList", p.get("imgFilesList"));
            point.add("audioFileList", p.get("audioFilesList"));
            JsonArray items = Store.array(p, "itemList");
            double total = 0;
            for (JsonElement x : items) {
                JsonObject item = x.getAsJsonObject().deepCopy();
                String checkId = str(item, "checkCrowid").isEmpty() ? b.store.nextId() : str(item, "checkCrowid");
                item.addProperty("checkCrowid", checkId);
                item.addProperty("accidentPointId", pointId);
                item.addProperty("confirmStatus", confirmStatus);
                item.add("imgFileList", item.remove("imgFilesList"));
                total += Store.num(item, "totalPrice");
                b.store.remove("lossProjects", "checkCrowid", List.of(checkId));
                b.store.insert("lossProjects", item);
            }
            point.addProperty("checkItemCount", items.size());
            point.addProperty("totalPrice", String.valueOf(total));
            b.store.remove("accidentPoints", "crowid", List.of(pointId, str(p, "oldAccPointId")));
            points.add(b.store.insert("accidentPoints", point));
        }
        JsonObject survey = fields("status", "2", "surveyBy", r.userId, "uploadTime", Store.now(), "caseNo", str(info, "caseNo"));
        for (String k : new String[]{"qrdType", "bxgsckyj", "bxryYj", "xcdbName", "xcdbTime", "ckyName", "city", "ckryqzImg", "bxryqzImg"}) {
            survey.add(k, info.get(k));
        }
        b.store.update("surveys", "crowid", surveyId, survey);
        if ("1".equals(confirmStatus)) {
            JsonObject doc = fields("title", "现场查勘确认单：" + str(info, "surveyInfoName"));
            JsonArray lines = new JsonArray();
            lines.add("案件号：" + str(info, "caseNo"));
            points.forEach(p -> lines.add(str(p.getAsJsonObject(), "routeName") + " " + str(p.getAsJsonObject(), "zh")
                    + "　损失金额 " + str(p.getAsJsonObject(), "totalPrice") + " 元"));
            lines.add("保险公司查勘意见：" + str(info, "bxgsckyj") + "　现场代表：" + str(info, "xcdbName") + " " + str(info, "xcdbTime"));
            lines.add("被保险人意见：" + str(info, "bxryYj"));
            doc.add("paragraphs", lines);
            String id = b.store.nextId();
            b.store.putBytes(id, Files.pdf(doc).bytes);
            b.store.insert("files", fields("id", id, "fileId", id, "fileName", "确认单.pdf", "createTime", Store.now()));
            b.store.insert("confirmedPdfs", fields("caseNo", str(info, "caseNo"), "confirmedFileId", id,
                    "confirmedFilePath", r.url("files/view/" + id + ".pdf"), "confirmedTime", Store.now(), "accPointList", points));
        }
        return true;
    }

    // ---------------------------------------------------------------- geometry

    /** Records within km (parameter, default 5) of the point jd/wd, nearest first. */
    private static Handler near(String collection, String lonField, String latField) {
        return r -> {
            double km = r.getDouble("km", 5);
            List<JsonObject> found = r.backend.store.select(collection, o -> distance(r, o, lonField, latField) <= km);
            found.sort(Comparator.comparingDouble(o -> distance(r, o, lonField, latField)));
            return found;
        };
    }

    /** The record nearest to the point jd/wd. */
    private static Handler nearest(String collection, String lonField, String latField) {
        return r -> r.backend.store.all(collection).stream()
                .min(Comparator.comparingDouble(o -> distance(r, o, lonField, latField)))
                .orElseThrow(() -> new Fail(500, "暂无数据"));
    }

    private static JsonObject nearestRegion(Req r, String collection, String regionCode) {
        return r.backend.store.select(collection, o -> regionCode.startsWith(Handlers.region(str(o, "regionCode"))))
                .stream().max(Comparator.comparingInt(o -> Handlers.region(str(o, "regionCode")).length()))
                .orElseThrow(() -> new Fail(500, "暂无天气数据"));
    }

    private static double distance(Req r, JsonObject o, String lonField, String latField) {
        return haversine(r.getDouble("jd", 0), r.getDouble("wd", 0), Store.num(o, lonField), Store.num(o, latField));
    }

    static double haversine(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Records whose longitude/latitude lie in the box given by four parameters. */
    private static Predicate<JsonObject> box(Req r, String minLon, String minLat, String maxLon, String maxLat) {
        double x1 = r.getDouble(minLon, -180), y1 = r.getDouble(minLat, -90), x2 = r.getDouble(maxLon, 180), y2 = r.getDouble(maxLat, 90);
        return o -> {
            double x = Store.num(o, "longitude"), y = Store.num(o, "latitude");
            return x >= Math.min(x1, x2) && x <= Math.max(x1, x2) && y >= Math.min(y1, y2) && y <= Math.max(y1, y2);
        };
    }

    /** A stake number "K12+300" or "12.3" in kilometres. */
    private static double parseZh(String zh) {
        String z = zh.toUpperCase().replace("K", "").replace("+", ".");
        try {
            return Double.parseDouble(z);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject wrap(String field, List<JsonObject> list) {
        JsonObject o = new JsonObject();
        o.add(field, Backend.array(list));
        return o;
    }

    /** An object of name/value pairs (values are strings or JSON). */
    static JsonObject fields(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    private static long daysSince(String time) {
        try {
            long then = new SimpleDateFormat("yyyy-MM-dd").parse(time).getTime();
            return (System.currentTimeMillis() - then) / 86_400_000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * A completion-acceptance repair item as the app saves it: the photos it keeps (fileVos still
     * stored) plus those just uploaded through case/uploadImg (fileIds) become its fileVos and its
     * check photos; its quantity is the ssl the details show.
     */
    private static JsonObject repairItem(Backend b, Req r) {
        JsonObject item = r.object(null);
        JsonArray photos = new JsonArray();
        for (JsonElement e : Store.array(item, "fileVos")) {
            if (e.isJsonObject() && b.store.find("files", "id", str(e.getAsJsonObject(), "id")) != null) photos.add(e);
        }
        for (String id : Store.strings(item.get("fileIds"))) {
            JsonObject file = b.store.find("files", "id", id);
            if (file != null) photos.add(file);
        }
        item.add("fileVos", photos);
        item.add("checkFileVos", photos.deepCopy());
        item.addProperty("ssl", str(item, "repairQuantity"));
        item.remove("imgFileJson");
        return item;
    }
}
