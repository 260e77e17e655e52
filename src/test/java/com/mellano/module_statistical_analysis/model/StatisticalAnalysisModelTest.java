/*
 * Calls StatisticalAnalysisModel's request methods directly and checks the decoded answers. One
 * Backend serves the whole class, and a login is made before each test. The answer helper turns
 * each callback request into a blocking call, so the tests read results in order: the city and
 * county lists, the severity of a county, and the case totals and coverage for various years and
 * codes.
 */
package com.mellano.module_statistical_analysis.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garbelix.network.api.imp.INetworkCallback;
import com.mellano.module_common.CommonRun;
import com.mellano.module_statistical_analysis.entity.AccidentsSeverityAnalysisVo;
import com.mellano.module_statistical_analysis.entity.CaseProgressTotal;
import com.mellano.module_statistical_analysis.entity.InsureCoverageAnalysisSummary;
import com.mellano.module_statistical_analysis.entity.InsurePremiumPaymentSta;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stub.backend.Backend;

/**
 * How StatisticalAnalysisModel shapes its requests and answers, against the backend stand-in: the
 * county switch of path and key, the reversed lists, the "全部" year and the six-character cut.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticalAnalysisModelTest {

    /**
     * Static because it is started once in startBackend and stopped once in stopBackend for all
     * tests.
     */
    private static Backend backend;
    private final StatisticalAnalysisModel model = new StatisticalAnalysisModel();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each request is sent with a login.
        CommonRun.connect(backend, "13800138000");
    }

    /**
     * Passes a callback that stores the data and raises a flag, waits for the flag, and returns
     * the first data received; the message is ignored. The arrays are there because lambdas can
     * capture only effectively final locals.
     */
    private static <T> T answer(Consumer<INetworkCallback<T>> request) {
        List<T> out = new ArrayList<>();
        boolean[] done = new boolean[1];
        request.accept((data, message) -> {
            out.add(data);
            done[0] = true;
        });
        CommonRun.waitFor("the answer", () -> done[0]);
        return out.get(0);
    }

    @Test
    public void countyCodesTakeTheCountyPathsAndListsComeInReverse() {
        // The city code 440100 gives three districts, in the order 黄埔区, 天河区, 荔湾区.
        List<InsurePremiumPaymentSta> city = answer(cb -> model.loadInsurePremiumPaymentSta("全部", "440100", cb));
        List<String> names = new ArrayList<>();
        for (InsurePremiumPaymentSta p : city) {
            names.add(p.getXzqhmc());
        }
        assertEquals(List.of("黄埔区", "天河区", "荔湾区"), names);

        // The county code 440106 gives only its own district, 天河区.
        List<InsurePremiumPaymentSta> county = answer(cb -> model.loadInsurePremiumPaymentSta("全部", "440106", cb));
        assertEquals(1, county.size());
        assertEquals("天河区", county.get(0).getXzqhmc());

        // the severity of a county goes to the county path with the code still under xzqh
        List<AccidentsSeverityAnalysisVo> severity = answer(cb -> model.getAccidentSeverityAnalysis("全部", "440112", cb));
        assertEquals(1, severity.size());
        assertEquals("黄埔区", severity.get(0).getRegionName());
        assertEquals(1, severity.get(0).getExtraHeavy());
    }

    @Test
    public void allYearsAreAskedForAsAnEmptyYearAndLongCodesAreCutToSix() {
        // The current year reports 7 cases and 全部 reports 8, so 全部 is not sent as a literal year.
        CaseProgressTotal thisYear = answer(cb -> model.caseTotal(String.valueOf(java.time.LocalDate.now().getYear()), "440100", cb));
        CaseProgressTotal allYears = answer(cb -> model.caseTotal("全部", "440100", cb));
        assertEquals("7", thisYear.getReport());
        assertEquals("8", allYears.getReport());

        // A twelve-digit code still gives the three entries of the city.
        InsureCoverageAnalysisSummary coverage = answer(cb -> model.insureCoverage("全部", "440100000000", cb));
        assertEquals(3, coverage.getList().size());
    }
}
