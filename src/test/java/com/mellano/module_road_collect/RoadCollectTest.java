/*
 * Drives road collection under Robolectric with a Backend, a login, a Room database opened through
 * RoomHelper and location permissions granted. startCollectingAnEnteredRoad opens RoadMainActivity
 * from the home service, takes the RoadViewModel of RoadWorkFragment into vm and enters a road by
 * hand. collectAndFinish then feeds simulated locations through moveTo until each one adds a track
 * point. From there the tests upload and read the backend store, break the upload by stopping the
 * backend, rebuild the activity, or give up a short track. The fields main and vm are filled by
 * startCollectingAnEnteredRoad (main directly in the recreation test), so helpers that read them
 * must run after it.
 */
package com.mellano.module_road_collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IRoadCollectService;
import com.mellano.module_common.ui.activity.PagerContainerActivity;
import com.mellano.module_common.widget.CommonInputLabel;
import com.mellano.module_common.widget.CommonInputZh;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_road_collect.main.RoadMainActivity;
import com.mellano.module_road_collect.main.RoadWorkFragment;
import com.mellano.module_road_collect.mine.MineUnuploadFragment;
import com.mellano.module_road_collect.mine.MineUploadedFragment;
import com.mellano.module_road_collect.viewmodel.RoadViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.backend.Backend;

/**
 * Road collection from the home icon: enter a road, collect GPS points, finish, upload,
 * uploaded list and details; then the failed upload and the too-short track.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoadCollectTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        CommonRun.connect(backend, "13800138000");
        // The database is opened before any screen reads it and closed in tearDown, so each test
        // opens it again.
        RoomHelper.INSTANCE.init(CommonRun.app(), "fj-insurance.db", 11);
        // Without these grants the app would have no location access, and the simulated positions
        // could not reach it.
        shadowOf(CommonRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        RoomHelper.impl.close();
        backend.stop();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        CommonRun.idle();
    }

    /**
     * The GPS receiver reports this position once a second until the map's location tick (every
     * 10 s) has handed the track its next point.
     */
    private static void moveTo(RoadViewModel vm, double lat, double lon) throws InterruptedException {
        // Baseline track size; the loop below runs until this grows by one.
        int points = vm.getShapePointList().getValue().size();
        LocationManager manager = (LocationManager) CommonRun.app().getSystemService(Context.LOCATION_SERVICE);
        // Stops at 25 simulated seconds or as soon as a point is added. With the 10 s tick, a tick
        // that has just fired gives the next point about 10 s later, well within the limit.
        for (int second = 0; second < 25 && vm.getShapePointList().getValue().size() == points; second++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
            // idleFor advances the main looper's clock by one second and runs the timers due in
            // it; the short real sleeps around it let work on other threads finish.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
            CommonRun.idle();
        }
        // Exactly one new point is required: none means no tick came within 25 seconds.
        assertEquals(points + 1, vm.getShapePointList().getValue().size());
    }

    /**
     * Views can appear only after asynchronous loads, so this waits until the view exists and
     * isShown is true (itself and all ancestors visible); the resource entry name goes into the
     * wait message.
     */
    private static void tap(FragmentActivity activity, int id) {
        View view = activity.findViewById(id);
        CommonRun.waitFor("a visible " + activity.getResources().getResourceEntryName(id),
                () -> view != null && view.isShown());
        CommonRun.tap(view);
    }

    private List<JsonObject> uploaded() {
        // Every object the backend stored under outsideRoads, including the one already seeded
        // there, so counts run one above the uploads made in a test.
        return backend.store.all("outsideRoads");
    }

    private RoadMainActivity main;
    private RoadViewModel vm;

    /** From the home icon to a road entered by hand, collecting. */
    private void startCollectingAnEnteredRoad() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IRoadCollectService.class).show(home);
        main = CommonRun.launchNext(RoadMainActivity.class);
        layout(main.getWindow().getDecorView());
        // The ViewModel is taken from the provider scoped to RoadWorkFragment, so the test reads
        // the same instance the fragment updates.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoadWorkFragment) {
                vm = new ViewModelProvider(f).get(RoadViewModel.class);
            }
        }
        tap(main, R.id.btn_start);
        // the stored road loads on the IO pool; the editor marks only a loaded road as entered by hand
        CommonRun.waitFor("the stored road", () -> vm.getRoad().getValue() != null);
        // Opens the road editor; the stakes are entered in the K0+50 form, which the upload
        // converts.
        tap(main, R.id.tv_road_add);
        ((CommonInputLabel) main.findViewById(R.id.ldmc)).setInputText("华观路东段");
        ((CommonInputLabel) main.findViewById(R.id.ldbm)).setInputText("cj440106009");
        ((CommonInputZh) main.findViewById(R.id.qdzh)).setInputText("K0+50");
        ((CommonInputZh) main.findViewById(R.id.zdzh)).setInputText("K0+300");
        // Confirms the entered road, then starts collecting on it.
        tap(main, R.id.btn_confirm);
        tap(main, R.id.ll_collect_start);
    }

    /** Three points about 100 m apart, then 结束采集. */
    private void collectAndFinish() throws InterruptedException {
        // The points differ by 0.0009° of latitude; at about 111 km per degree, that is about 100
        // m.
        moveTo(vm, 23.17000, 113.37000);
        moveTo(vm, 23.17090, 113.37000);
        moveTo(vm, 23.17180, 113.37000);
        // Ends collection on a track of three points, the length the finish needs.
        tap(main, R.id.ll_collect_stop);
    }

    /** 我的, then its tab of the given page, once that page's list holds rows rows. */
    private <T extends Fragment> T mine(Class<T> page, int tab, int rows) {
        ((ViewPager) main.findViewById(com.mellano.module_common.R.id.view_pager)).setCurrentItem(1);
        // The pager switch needs a layout pass before the 我的 page's fragments have views to
        // search.
        layout(main.getWindow().getDecorView());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment whose view holds tab_layout is the 我的 page; its inner ViewPager2 is
            // moved without smooth scrolling, with tab 0 for not uploaded and 1 for uploaded, as
            // the tests use them.
            if (f.getView() != null && f.getView().findViewById(com.mellano.module_common.R.id.tab_layout) != null) {
                ((ViewPager2) f.getView().findViewById(com.mellano.module_common.R.id.view_pager)).setCurrentItem(tab, false);
            }
        }
        layout(main.getWindow().getDecorView());
        // A one-slot array lets the lambda hand out the fragment it finds.
        Object[] found = new Object[1];
        CommonRun.waitFor(rows + " rows of " + page.getSimpleName(), () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c.getClass() == page && c.getView() != null) {
                        found[0] = c;
                    }
                }
            }
            // Done only when the page of the wanted class has a view and its adapter holds exactly
            // rows entries.
            return found[0] != null && ((MineUnuploadFragment) found[0]).getAdapter().getList().size() == rows;
        });
        layout(main.getWindow().getDecorView());
        return page.cast(found[0]);
    }

    @Test
    public void enterARoadCollectPointsUploadAndSeeItUploaded() throws Exception {
        startCollectingAnEnteredRoad();
        collectAndFinish();
        tap(main, R.id.ll_collect_upload);
        // Two stored roads means the seeded one plus this upload.
        CommonRun.waitFor("the upload", () -> uploaded().size() == 2);

        JsonObject road = uploaded().get(0);
        assertEquals("华观路东段", road.get("ldmc").getAsString());
        // The road code is upper-cased, and stakes are sent as kilometres with three decimals:
        // K0+50 becomes 0.050 and K0+300 becomes 0.300.
        assertEquals("CJ440106009", road.get("ldbm").getAsString());
        assertEquals("0.050", road.get("qdzh").getAsString());
        assertEquals("0.300", road.get("zdzh").getAsString());
        assertEquals("2", road.get("source").getAsString());
        assertEquals("1", road.get("userNo").getAsString());
        String shape = road.get("shape").getAsString();
        // Three collected points give a WKT LINESTRING of three coordinate pairs separated by ",
        // ", and three comma-separated collection dates.
        assertTrue(shape, shape.startsWith("LINESTRING (") && shape.split(", ").length == 3);
        assertEquals(3, road.get("collectionDates").getAsString().split(",").length);

        // 我的 -> 已上传: the user's uploads (this one first, then the seeded one), then the details
        MineUploadedFragment list = mine(MineUploadedFragment.class, 1, 2);
        View row = ((RecyclerView) list.getView().findViewById(R.id.list_view)).getChildAt(0);
        assertNotNull(CommonRun.withText(row, "华观路东段  CJ440106009"));
        assertNotNull(CommonRun.withText(row, "K0+050~K0+300"));

        CommonRun.tap(row);
        PagerContainerActivity detail = CommonRun.launchNext(PagerContainerActivity.class);
        assertEquals("华观路东段", ((CommonInputLabel) detail.findViewById(R.id.ldmc)).getInputText());
        assertEquals("K0+300", ((CommonInputZh) detail.findViewById(R.id.zdzh)).getInputText());
    }

    @Test
    public void aRecreatedScreenStillOpensTheUploadedList() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IRoadCollectService.class).show(home);
        // Takes the Intent the service started, so the test can build the activity with a
        // controller that supports recreate.
        Intent started = shadowOf(CommonRun.app()).getNextStartedActivity();
        ActivityController<RoadMainActivity> controller = Robolectric.buildActivity(RoadMainActivity.class, started).setup();
        layout(controller.get().getWindow().getDecorView());

        controller.recreate();
        // recreate replaces the instance, so main must be read again from the controller.
        main = controller.get();
        layout(main.getWindow().getDecorView());
        // 我的 -> 已上传: the seeded upload
        MineUploadedFragment list = mine(MineUploadedFragment.class, 1, 1);
        assertNotNull(list.getView());
    }

    @Test
    public void aFailedUploadIsKeptLocallyAndListedAsNotUploaded() throws Exception {
        startCollectingAnEnteredRoad();
        collectAndFinish();
        // With the backend stopped the upload fails; 知道了 closes the failure dialog, and the toast
        // 已暂存本地 confirms the road was kept locally.
        backend.stop();
        tap(main, R.id.ll_collect_upload);
        CommonRun.answer("知道了");
        CommonRun.waitFor("the local save", () -> "已暂存本地".equals(CommonRun.lastToast()));

        // Tab 0 (not uploaded) shows the kept road with an 上传 action.
        MineUnuploadFragment list = mine(MineUnuploadFragment.class, 0, 1);
        View row = ((RecyclerView) list.getView().findViewById(R.id.list_view)).getChildAt(0);
        assertNotNull(CommonRun.withText(row, "华观路东段  CJ440106009"));
        assertNotNull(CommonRun.withText(row, "K0+50~K0+300"));
        assertNotNull(CommonRun.withText(row, "上传"));
    }

    @Test
    public void aTrackOfFewerThanThreePointsCannotBeFinishedOnlyGivenUp() throws Exception {
        startCollectingAnEnteredRoad();
        moveTo(vm, 23.17000, 113.37000);
        // With one point the stop offers only 放弃采集; choosing it empties fl_container.
        tap(main, R.id.ll_collect_stop);
        CommonRun.answer("放弃采集");

        assertEquals(0, ((ViewGroup) main.findViewById(R.id.fl_container)).getChildCount());
        // Room rejects queries on the main thread, which the test runs on, so the check runs on
        // its own thread.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            // the stored road is deleted on the IO pool after the dialog has closed
            CommonRun.waitFor("the road deleted", () -> {
                try {
                    // An empty result means the stored road is gone.
                    return io.submit(() -> RoomHelper.impl.roadProjectDao().loadAll("1", "0")).get().isEmpty();
                } catch (Exception e) {
                    // Any query failure is rethrown as an AssertionError, so it fails the test
                    // instead of being swallowed by the wait.
                    throw new AssertionError(e);
                }
            });
        } finally {
            // The executor is shut down even when the wait fails.
            io.shutdown();
        }
    }
}
