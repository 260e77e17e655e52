package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.Backend.Bare;
import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;

import static stub.backend.Store.array;
import static stub.backend.Store.num;
import static stub.backend.Store.str;

/**
 * The statistics tab's paths (StatisticalAnalysisApi): every figure is computed from the seeded
 * collections statCases (cases with their progress times, amounts in 元, loss items and severity),
 * statRegions (per district: SVG outline, road and insured mileage, premiums in 万元, insured
 * mileage by road grade), statLegends (colour intervals of the coloured maps) and statLossTypes
 * (colours of the loss types), with region names from areas.
 * <p>
 * Region parameters (xzqh or regionCode) select by prefix: 440100 gives every district of 4401,
 * a district code gives that district. year selects cases by the year of reportTime ("" = all).
 * The seeded case dates are written as if the newest year were the current one: on install they are
 * moved forward by whole years so that the current year, the app's default, has figures.
 */
final class StatisticsRoutes {

    private static final String[] STATUS_NAMES = {"", "待报损", "待定损", "待确损", "待赔付", "已结案"};
    private static final Pattern DATE = Pattern.compile("^(\\d{4})(-\\d\\d-\\d\\d.*)$");

    private StatisticsRoutes() {
    }

    static void install(Backend b) {
        ageCases(b.store);
        String s = "A:statisticAnalysis/";
        b.on("GET", "A:sysArea/getXzqhPolygonSvg", r -> new Bare(shapes(r)));
        // 投保理赔情况
        b.on("GET", s + "getInsureClaimSituationTotal", StatisticsRoutes::insureTotal);
        b.on("GET", s + "getInsureCoverageAnalysis", StatisticsRoutes::coverage);
        b.on("GET", s + "getInsureCoverageAnalysisCounty", StatisticsRoutes::coverageByGrade);
        b.on("GET", s + "getInsurePremiumPaymentSta", r -> premiums(r, "xzqh"));
        b.on("GET", s + "getInsurePremiumPaymentStaCounty", r -> premiums(r, "regionCode"));
        b.on("GET", s + "getCompensationSituationAnalysis", r -> compensation(r, "xzqh"));
        b.on("GET", s + "getCompensationSituationAnalysisCounty", r -> compensation(r, "regionCode"));
        b.on("GET", s + "getMonthlyLossTrendAnalysis", StatisticsRoutes::monthlyLoss);
        // 案件进展情况
        b.on("GET", s + "caseStatisticAnalysis", StatisticsRoutes::caseTotal);
        b.on("GET", s + "jtCaseStatisticAnalysis", r -> Handlers.count(cases(r, "regionCode", "search"), "jtCaseStatus",
                "total=*,reported=1,determined=2,undetermined=3,compensated=4,closed=5"));
        b.on("GET", s + "caseStatisticAnalysisList", StatisticsRoutes::caseList);
        b.on("GET", s + "getScheduleByCaseNo", StatisticsRoutes::schedule);
        // 灾毁变化规律 (the 报损 count comes from ins/loss/report/location/stat/num)
        b.on("GET", s + "getDisasterDestructionChangeTotal", StatisticsRoutes::disasterTotal);
        b.on("GET", s + "getDistributionOfAccidentsLossTotal", StatisticsRoutes::distribution);
        b.on("GET", s + "getAccidentSeverityAnalysis", StatisticsRoutes::severity);
        b.on("GET", s + "getAccidentSeverityAnalysisCounty", StatisticsRoutes::severity);
        b.on("GET", s + "getLossTypeAnalysisByLossNumber", StatisticsRoutes::lossTypes);
        b.on("GET", s + "getMonthlyRiskTrendAnalysis", StatisticsRoutes::monthlyCases);
    }

    // ---------------------------------------------------------------- selections

    /** Moves every date of statCases forward by the years between its newest reportTime and today. */
    static void ageCases(Store store) {
        int newest = 0;
        for (JsonObject c : store.all("statCases")) {
            newest = Math.max(newest, year(str(c, "reportTime")));
        }
        int shift = LocalDate.now().getYear() - newest;
        if (newest == 0 || shift == 0) return;
        for (JsonObject c : store.all("statCases")) {
            store.update("statCases", "caseNo", str(c, "caseNo"), (JsonObject) shift(c, shift));
        }
    }

    private static JsonElement shift(JsonElement e, int years) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), shift(x.getValue(), years)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(shift(x, years)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive((Integer.parseInt(m.group(1)) + years) + m.group(2));
        }
        return e;
    }

    private static int year(String date) {
        Matcher m = DATE.matcher(date);
        return m.matches() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** The cases of the request's year and region (and search text, when searchParam is given), newest first. */
    private static List<JsonObject> cases(Req r, String codeParam, String searchParam) {
        String year = r.get("year");
        String prefix = Handlers.region(r.get(codeParam));
        String search = searchParam == null ? "" : r.get(searchParam);
        List<JsonObject> out = r.backend.store.select("statCases", c -> str(c, "reportTime").startsWith(year)
                && str(c, "areaCode").startsWith(prefix)
                && (search.isEmpty() || str(c, "caseNo").contains(search) || str(c, "happenedLocation").contains(search)
                || str(c, "reportPerson").contains(search) || str(c, "occurReason").contains(search)));
        out.sort(Comparator.comparing((JsonObject c) -> str(c, "reportTime")).reversed());
        return out;
    }

    private static List<JsonObject> regions(Req r, String codeParam) {
        String prefix = Handlers.region(r.get(codeParam));
        List<JsonObject> out = r.backend.store.select("statRegions", o -> str(o, "areaCode").startsWith(prefix));
        for (JsonObject o : out) {
            JsonObject area = r.backend.store.find("areas", "id", str(o, "areaCode"));
            o.addProperty("areaName", area == null ? "" : str(area, "name"));
        }
        return out;
    }

    private static List<JsonObject> legends(Req r, String kind) {
        return r.backend.store.select("statLegends", o -> kind.equals(str(o, "kind")));
    }

    /** The colour of the legend interval [min, max) that holds value (the last interval includes its max). */
    private static String colour(List<JsonObject> legends, double value) {
        for (JsonObject l : legends) {
            if (value >= num(l, "minValue") && (value < num(l, "maxValue")
                    || value == num(l, "maxValue") && legends.stream().allMatch(x -> num(x, "maxValue") <= num(l, "maxValue")))) {
                return str(l, "intervalColor");
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- 投保理赔情况

    private static JsonArray shapes(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : regions(r, "regionCode")) {
            out.add(Routes.fields("areaCode", str(o, "areaCode"), "areaName", str(o, "areaName"), "shape", str(o, "shape")));
        }
        return out;
    }

    private static Object insureTotal(Req r) {
        double road = 0, insured = 0, premium = 0, paidPremium = 0, compensation = 0;
        for (JsonObject o : regions(r, "regionCode")) {
            road += num(o, "roadMileage");
            insured += num(o, "insuredMileage");
            premium += num(o, "totalPremium");
            paidPremium += num(o, "realPayPremium");
        }
        for (JsonObject c : cases(r, "regionCode", null)) {
            compensation += num(c, "paymentAmount") / 10000;
        }
        return Routes.fields("insureRate", percent(insured, road) + "%",
                "totalPremiumAmount", round(premium),
                "realPayPremiumAmount", round(paidPremium),
                "totalCompensationAmount", round(compensation),
                "simplePayoutRate", percent(compensation, premium) + "%");
    }

    private static Object coverage(Req r) {
        List<JsonObject> layers = legends(r, "coverage");
        JsonArray list = new JsonArray();
        for (JsonObject o : regions(r, "xzqh")) {
            double rate = num(o, "roadMileage") > 0 ? num(o, "insuredMileage") / num(o, "roadMileage") : 0;
            list.add(Routes.fields("xzqh", str(o, "areaCode"), "intervalColor", colour(layers, rate)));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("layers", Backend.array(layers));
        return out;
    }

    /** Insured mileage by road grade, summed over the selected districts in the order grades first appear. */
    private static Object coverageByGrade(Req r) {
        Map<String, Double> byGrade = new LinkedHashMap<>();
        for (JsonObject o : regions(r, "regionCode")) {
            for (JsonElement g : array(o, "grades")) {
                byGrade.merge(str(g.getAsJsonObject(), "ldxzdj"), num(g.getAsJsonObject(), "tblc"), Double::sum);
            }
        }
        JsonArray out = new JsonArray();
        byGrade.forEach((grade, km) -> out.add(Routes.fields("ldxzdj", grade, "tblc", round(km))));
        return out;
    }

    private static Object premiums(Req r, String codeParam) {
        JsonArray out = new JsonArray();
        for (JsonObject o : regions(r, codeParam)) {
            JsonObject p = new JsonObject();
            p.addProperty("xzqhmc", str(o, "areaName"));
            p.addProperty("totalPremium", num(o, "totalPremium"));
            p.addProperty("realPayPremium", num(o, "realPayPremium"));
            out.add(p);
        }
        return out;
    }

    /** Adjusted (理算) against paid amounts of the selected cases, in 万元, with the paid and unpaid shares in percent. */
    private static Object compensation(Req r, String codeParam) {
        double settled = 0, paid = 0;
        for (JsonObject c : cases(r, codeParam, null)) {
            settled += num(c, "compensationAmount") / 10000;
            paid += num(c, "paymentAmount") / 10000;
        }
        double unpaid = Math.max(0, settled - paid);
        JsonObject out = Routes.fields("settledLoss", round(settled), "paidIndemnityAmount", round(paid),
                "unPaidIndemnityAmount", round(unpaid), "unPaidRate", percent(unpaid, settled) + "%");
        out.addProperty("paidPercent", Double.parseDouble(percent(paid, settled)));
        out.addProperty("unpaidPercent", Double.parseDouble(percent(unpaid, settled)));
        return out;
    }

    /** Adjusted amounts by month of report (元), each month's payout rate against the premiums, and the totals. */
    private static Object monthlyLoss(Req r) {
        double premium = 0;
        for (JsonObject o : regions(r, "xzqh")) premium += num(o, "totalPremium");
        Map<String, Double> byMonth = new TreeMap<>();
        String year = r.get("year");
        if (!year.isEmpty()) {
            for (int m = 1; m <= 12; m++) byMonth.put(String.format(Locale.ROOT, "%s-%02d", year, m), 0d);
        }
        double total = 0;
        for (JsonObject c : cases(r, "xzqh", null)) {
            byMonth.merge(str(c, "reportTime").substring(0, 7), num(c, "compensationAmount"), Double::sum);
            total += num(c, "compensationAmount") / 10000;
        }
        JsonArray months = new JsonArray();
        for (Map.Entry<String, Double> e : byMonth.entrySet()) {
            months.add(Routes.fields("yf", e.getKey(), "determinedCompensation", round(e.getValue()),
                    "simplePayoutRate", percent(e.getValue() / 10000, premium)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalInsuranceAmount", Double.parseDouble(round(total)));
        out.addProperty("totalRate", percent(total, premium) + "%");
        out.add("monthlyLossTrendAnalysisVos", months);
        return out;
    }

    // ---------------------------------------------------------------- 案件进展情况

    /** Reported, filed and closed counts, the closing rate and the average days from report to close. */
    private static Object caseTotal(Req r) {
        List<JsonObject> cases = cases(r, "regionCode", null);
        int filed = 0, closed = 0;
        long days = 0;
        for (JsonObject c : cases) {
            if (!str(c, "filedTime").isEmpty()) filed++;
            if ("5".equals(str(c, "jtCaseStatus"))) {
                closed++;
                days += ChronoUnit.DAYS.between(date(str(c, "reportTime")), date(str(c, "closeTime")));
            }
        }
        return Routes.fields("report", cases.size(), "filed", filed, "caseClosedTotal", closed,
                "caseClosedPercent", percent(closed, cases.size()),
                "aveAging", closed == 0 ? 0 : Math.round((double) days / closed));
    }

    /** One page of the cases of a status ("" = all) as a plain list; caseNo carries the search text. */
    private static Object caseList(Req r) {
        String status = r.get("jtCaseStatus");
        List<JsonObject> cases = cases(r, "regionCode", "caseNo");
        cases.removeIf(c -> !status.isEmpty() && !status.equals(str(c, "jtCaseStatus")));
        JsonArray list = Handlers.page(r, cases).getAsJsonArray("list");
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            int code = (int) num(c, "jtCaseStatus");
            out.add(Routes.fields("caseNo", str(c, "caseNo"),
                    "jtCaseStatus", code > 0 && code < STATUS_NAMES.length ? STATUS_NAMES[code] : "",
                    "reportPerson", str(c, "reportPerson"), "reportTime", str(c, "reportTime"),
                    "occurReason", str(c, "occurReason"), "happenedLocation", str(c, "happenedLocation")));
        }
        return out;
    }

    /** The steps a case has gone through, from its progress times: 1 报案 … 7 结案. */
    private static Object schedule(Req r) {
        JsonObject c = r.backend.store.find("statCases", "caseNo", r.get("caseNo"));
        if (c == null) throw new Fail(500, "案件不存在");
        String[] times = {"reportTime", "surveyTime", "filedTime", "adjustTime", "approveTime", "payTime", "closeTime"};
        JsonArray out = new JsonArray();
        for (int i = 0; i < times.length; i++) {
            if (str(c, times[i]).isEmpty()) continue;
            JsonObject step = Routes.fields("status", i + 1, "evolveTime", str(c, times[i]));
            switch (i + 1) {
                case 1:
                    step = Routes.fields("status", 1, "evolveTime", str(c, times[i]), "personnel", str(c, "reportPerson"),
                            "phone", str(c, "phone"), "location", str(c, "happenedLocation"), "accidentReason", str(c, "occurReason"));
                    break;
                case 2:
                    step.addProperty("personnel", str(c, "surveyor"));
                    step.addProperty("checkNum", str(c, "checkNum"));
                    step.add("allFileList", array(c, "files"));
                    break;
                case 4:
                    step.addProperty("compensationAmount", str(c, "compensationAmount"));
                    break;
                case 6:
                    step.addProperty("paymentAmount", str(c, "paymentAmount"));
                    break;
                default:
                    break;
            }
            out.add(step);
        }
        return out;
    }

    // ---------------------------------------------------------------- 灾毁变化规律

    private static Object disasterTotal(Req r) {
        Set<String> places = new LinkedHashSet<>();
        int items = 0;
        double assessed = 0;
        for (JsonObject c : cases(r, "xzqh", null)) {
            places.add(str(c, "happenedLocation"));
            for (JsonElement item : array(c, "lossItems")) items += (int) num(item.getAsJsonObject(), "number");
            assessed += num(c, "assessAmount") / 10000;
        }
        return Routes.fields("locationTotal", places.size(), "lossNumberTotal", items, "payoutTotalAmount", round(assessed));
    }

    /** Case counts of each district, coloured by the accident legend. */
    private static Object distribution(Req r) {
        List<JsonObject> layers = legends(r, "accident");
        List<JsonObject> cases = cases(r, "xzqh", null);
        JsonArray list = new JsonArray();
        for (JsonObject o : regions(r, "xzqh")) {
            long n = cases.stream().filter(c -> str(c, "areaCode").startsWith(str(o, "areaCode"))).count();
            list.add(Routes.fields("xzqhbm", str(o, "areaCode"), "number", n, "intervalColor", colour(layers, n)));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("layers", Backend.array(layers));
        return out;
    }

    /** Case counts of each district by severity. */
    private static Object severity(Req r) {
        List<JsonObject> cases = cases(r, "xzqh", null);
        JsonArray out = new JsonArray();
        for (JsonObject o : regions(r, "xzqh")) {
            JsonObject row = new JsonObject();
            row.addProperty("regionName", str(o, "areaName"));
            for (String level : new String[]{"commonly", "heavy", "serious", "extraHeavy"}) {
                row.addProperty(level, cases.stream().filter(c -> str(c, "areaCode").startsWith(str(o, "areaCode"))
                        && level.equals(str(c, "severity"))).count());
            }
            out.add(row);
        }
        return out;
    }

    /** Loss items summed by type, in the order of statLossTypes, each with its colour. */
    private static Object lossTypes(Req r) {
        Map<String, Integer> byType = new LinkedHashMap<>();
        for (JsonObject t : r.backend.store.all("statLossTypes")) byType.put(str(t, "ssxmType"), 0);
        for (JsonObject c : cases(r, "xzqh", null)) {
            for (JsonElement item : array(c, "lossItems")) {
                byType.merge(str(item.getAsJsonObject(), "ssxmType"), (int) num(item.getAsJsonObject(), "number"), Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        byType.forEach((type, n) -> {
            if (n == 0) return;
            JsonObject t = r.backend.store.find("statLossTypes", "ssxmType", type);
            out.add(Routes.fields("ssxmType", type, "number", n, "intervalColor", t == null ? "#999999" : str(t, "intervalColor")));
        });
        return out;
    }

    /** Case counts by month of report (1 to 12). */
    private static Object monthlyCases(Req r) {
        int[] n = new int[12];
        for (JsonObject c : cases(r, "xzqh", null)) n[Integer.parseInt(str(c, "reportTime").substring(5, 7)) - 1]++;
        JsonArray out = new JsonArray();
        for (int m = 0; m < 12; m++) {
            JsonObject o = new JsonObject();
            o.addProperty("yf", String.valueOf(m + 1));
            o.addProperty("number", n[m]);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    private static LocalDate date(String time) {
        return LocalDate.parse(time.substring(0, 10), DateTimeFormatter.ISO_LOCAL_DATE);
    }

    private static String round(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** part of whole in percent with two decimals, "0.00" when whole is 0. */
    private static String percent(double part, double whole) {
        return round(whole == 0 ? 0 : part / whole * 100);
    }
}
