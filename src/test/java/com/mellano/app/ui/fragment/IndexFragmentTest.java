/*
 * Tests of the home tab. They cover the menu grid built from the server's menu and cached for
 * offline starts, and the config prefetch into GlobalSingleton and the insuranceConfig
 * preferences. They also cover the location permission gate on tiles, the task card counts and the
 * location header. Each test starts through home() or throughWelcome. Because the loading is
 * asynchronous, each result is waited for with waitFor before views or stored values are asserted.
 * Stub backend handlers are swapped with backend.on and restored in finally.
 */
package com.mellano.app.ui.fragment;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.idle;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.mellano.app.AppTest;
import com.mellano.app.Screen;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.insurance.R;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_road_collect.main.RoadMainActivity;
import com.mellano.module_survey_task.main.SurveyMainActivity;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import stub.backend.Backend;
import stub.backend.Handlers;

/** The menu grid and config prefetch, the task cards and the location header on the home tab. */
public class IndexFragmentTest extends AppTest {

    /**
     * Route key of the menu request in the form backend.on takes, used to replace and later
     * restore its handler.
     */
    private static final String MENU = "S:menuApp/menuAppTree/user/menu/byPhoneOrPlatformId";

    /**
     * Expected tile titles in grid order. waitForTiles first waits for this count and then
     * compares the exact list.
     */
    private static final String[] TILES = {"案件报损", "现场查勘", "案件定损", "灾后复勘", "风勘巡查", "视频采集",
            "完工核验", "风险预警", "库外路采集", "视频查询"};

    /** The home tab's own view. */
    public static View indexView(IndexActivity home) {
        // The home tab's root is the parent of its nested scroll view. Searching from it keeps
        // lookups and taps inside the home tab.
        return (View) home.findViewById(R.id.switchNestedScrollView).getParent();
    }

    /**
     * Reads the name of each child the RecyclerView currently holds, so only laid-out tiles are
     * counted.
     */
    static List<String> tiles(IndexActivity home) {
        RecyclerView grid = indexView(home).findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return titles;
    }

    static void waitForTiles(IndexActivity home) {
        // Waiting on the count alone lets the following equality report any wrong title or order
        // in full.
        waitFor("the menu grid", () -> tiles(home).size() == TILES.length);
        assertEquals(java.util.Arrays.asList(TILES), tiles(home));
    }

    private static void grant(String... permissions) {
        // Grants on the application's shadow, so later permission checks in any activity see them.
        shadowOf(app()).grantPermissions(permissions);
    }

    @Test
    public void theGridFollowsTheServersMenuAndTheConfigIsFetchedForLater() {
        // a fresh process holds no config yet
        GlobalSingleton.getInstance().setSysConfigPhone(null);
        // Nulls the values the prefetch fills, so the wait below proves they were fetched in this
        // run.
        GlobalSingleton.getInstance().setMapNbPath(null);
        GlobalSingleton.getInstance().setFieldSurveyMoney(false);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        IndexActivity home = home();
        waitForTiles(home);
        // The raw menu JSON is cached under indexIcon. It must include the /videoQuery and
        // /messageNotice entries that other screens use.
        String cached = SharedPreferencesManager.getStringValue(home, "insuranceConfig", "indexIcon");
        assertTrue(cached, cached.contains("/videoQuery") && cached.contains("/messageNotice"));

        File logo = new File(FileCacheManager.getDownDir(), "config_water_logo.png");
        // The phone number, watermark logo path and road map layer path all arrive from the
        // prefetch. Each is compared to exact values so that a partial load keeps waiting.
        waitFor("the config", () -> "020-83888888".equals(GlobalSingleton.getInstance().getSysConfigPhone())
                && logo.getAbsolutePath().equals(GlobalSingleton.getInstance().getWaterLogoPath())
                && "map/tiles/nb_440100".equals(GlobalSingleton.getInstance().getMapNbPath()));
        // The logo must be downloaded into the file, not just named.
        assertTrue(logo.length() > 0);
        assertEquals("map/tiles/zb_440100", SharedPreferencesManager.getStringValue(home, "insuranceConfig", "tbMapUrl"));
        // the loss dictionaries kept for offline use, the loss amount display setting
        waitFor("the loss config", () -> GlobalSingleton.getInstance().getFieldSurveyMoney()
                && SharedPreferencesManager.getStringValue(home, "insuranceConfig", "firstSecondItem").contains("fatherProject"));

        // a tile opens its module
        tap(indexView(home), "库外路采集");
        assertEquals(RoadMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineTheGridComesFromTheCache() {
        waitForTiles(home());
        // With no active network, the next start has to build the grid from the cache.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // the next start, without a network
        IndexActivity offline = throughWelcome(null, IndexActivity.class);
        waitForTiles(offline);
    }

    @Test
    public void aFailedMenuRequestKeepsTheCachedGridForOfflineStarts() {
        waitForTiles(home());
        AtomicLong asked = new AtomicLong();
        // Records when the menu request arrived and fails it with 500.
        backend.on("GET", MENU, r -> {
            asked.set(System.currentTimeMillis());
            throw new Backend.Fail(500, "服务器繁忙");
        });
        try {
            // a start while the server fails the menu request
            throughWelcome(null, IndexActivity.class);
            // Waits until more than 500 ms after the failed request, so the app's handling of the
            // failure has run before the offline start.
            waitFor("the failed menu request", () -> asked.get() > 0 && System.currentTimeMillis() - asked.get() > 500);
        } finally {
            // The finally puts the normal menu handler back even if the wait times out.
            backend.on("GET", MENU, Handlers.list("menus", "platformId"));
        }
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The offline start still shows all tiles, so the failed request did not wipe the cached
        // menu.
        waitForTiles(throughWelcome(null, IndexActivity.class));
    }

    @Test
    public void aTileWaitsForTheLocationPermissionAndADenialOffersTheSettingsToGrantIt() {
        IndexActivity home = home();
        waitForTiles(home);
        tap(indexView(home), "库外路采集");
        // Tapping the tile asks for fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // the system's permission prompt, and no module
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());

        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivers a denial for every asked permission to the activity under request code 10010.
        home.onRequestPermissionsResult(10010, asked, denied);
        idle();
        assertTrue(Screen.of(home).contains("您拒绝了相关权限"));
        tapDialog(true);
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        // The settings screen is started for a result with request code 1006.
        assertEquals(1006, settings.requestCode);
        // the user allows location there and comes back: the header locates
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Returning from settings with RESULT_CANCELED, after the grant, must still lead the
        // header to locate.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        locate(home);
    }

    @Test
    public void theTaskCardsShowTheServersCounts() throws Exception {
        // a second point waits for re-survey, so the card's two numbers differ (2 to do, 1 done)
        backend.store.insert("resurveys", com.google.gson.JsonParser.parseString(
                "{\"locationId\":\"rs9\",\"status\":\"0\",\"xzqhbm\":\"440106\"}").getAsJsonObject());
        IndexActivity home = home();
        String api = backend.apiUrl();
        // Asks the stub backend the same requests the cards send, so the expected totals come from
        // the stub's data rather than fixed numbers.
        JsonObject survey = answer("POST", api + "investigation/countLossSuveryInfoByStatus", "{\"test\":\"11\"}").getAsJsonObject();
        JsonObject assessment = answer("GET", api + "caseLossDecide/getAppLossDecideCountVo?search=&areaCode=440100", null).getAsJsonObject();
        JsonObject video = answer("GET", api + "videoCapture/getAppVideoCountVo?areaCode=440100", null).getAsJsonObject();
        View index = indexView(home);
        waitFor("the survey card", () -> index.findViewById(R.id.survey_task_layout).getVisibility() == View.VISIBLE
                && title(index, R.id.survey_task_title).equals("共 " + survey.get("total").getAsInt() + " 个"));
        waitFor("the assessment card", () -> title(index, R.id.assessment_task_title).equals("共 " + assessment.get("total").getAsInt() + " 个"));
        waitFor("the video card", () -> title(index, R.id.collect_video_title).equals("共 " + video.get("total").getAsInt() + " 个"));
        waitFor("the re-survey card", () -> value(index, R.id.re_prospecting_un).equals("2"));
        assertEquals("1", value(index, R.id.re_prospecting_finish));
        assertEquals(View.VISIBLE, index.findViewById(R.id.report_damage_task_layout).getVisibility());
        assertEquals(View.VISIBLE, index.findViewById(R.id.collect_video_layout).getVisibility());
        // a card opens its module on the card's tab
        index.findViewById(R.id.survey_task_layout).performClick();
        Intent tasks = nextStarted();
        assertEquals(SurveyMainActivity.class.getName(), tasks.getComponent().getClassName());
        // The survey card opens SurveyMainActivity with type 1. The -1 default fails the check if
        // the extra is missing.
        assertEquals(1, tasks.getIntExtra("type", -1));
    }

    /**
     * Reads the tv_num text inside the given card.
     */
    private static String title(View index, int card) {
        return ((TextView) index.findViewById(card).findViewById(R.id.tv_num)).getText().toString();
    }

    /**
     * Reads the tv_value text inside the given count view.
     */
    private static String value(View index, int count) {
        return ((TextView) index.findViewById(count).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void theHeaderShowsTheTownshipOfTheLocation() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(home());
    }

    /** A position in 天河区 reaches the device; the header shows it. */
    private static void locate(IndexActivity home) {
        // Builds a GPS fix with city and district in AMap's extra keys and feeds it through the
        // location manager's shadow. The header is expected to show the district in
        // location_textView and the city in org_textView.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1247);
        fix.setLongitude(113.3612);
        Bundle address = new Bundle();
        address.putString(AMapLocation.KEY_CITY, "广州市");
        address.putString(AMapLocation.KEY_DISTRICT, "天河区");
        fix.setExtras(address);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        View index = indexView(home);
        waitFor("the township", () -> "天河区".equals(((TextView) index.findViewById(R.id.location_textView)).getText().toString()));
        assertEquals("广州市", ((TextView) index.findViewById(R.id.org_textView)).getText().toString());
    }
}
