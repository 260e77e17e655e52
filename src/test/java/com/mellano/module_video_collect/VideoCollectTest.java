/*
 * Robolectric tests of the video collection module, run against a local Backend with a shadowed
 * Bluetooth camera. setUp starts a fresh backend and a VideoCollectRun session. Each test opens
 * VideoCollectMainActivity from the home service and drives it with taps and waits. It then checks
 * the backend store, the local database or the bytes the camera received. The helpers chooseRoute,
 * startRecording and finish must be called in that order: pick a route, start the camera, end the
 * recording. tearDown releases the module's statics before it stops the backend.
 */
package com.mellano.module_video_collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IVideoCollectService;
import com.mellano.module_common.databinding.FragCommonMapBinding;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.ui.fragment.CommonMapFragment;
import com.mellano.module_video_collect.adapter.VideoCollectAdapter;
import com.mellano.module_video_collect.db.VideoCollectRouteCacheDelegate;
import com.mellano.module_video_collect.entity.VideoCollectRoute;
import com.mellano.module_video_collect.ui.fragment.VideoCollectCollectFragment;
import com.mellano.module_video_collect.ui.fragment.VideoCollectOfflineFragment;
import com.mellano.module_video_collect.ui.fragment.list.VideoCollectRouteFragment;
import com.mellano.module_video_collect.ui.fragment.list.VideoCollectUnUploadFragment;
import com.mellano.module_video_collect.ui.VideoCollectMainActivity;
import com.peldavio.app.dialog.widget.down.DownLoadDialog;
import com.peldavio.app.wheel.widget.inner.view.WheelView;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import stub.backend.Store;

/** Video collection from the home icon, the camera driven over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCollectTest {

    /**
     * A new backend for each test; tests read and change its store, add request handlers with on,
     * or stop it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must be running first, because VideoCollectRun.start logs in against it.
        backend = Backend.start(0);
        VideoCollectRun.start(backend);
    }

    @After
    public void tearDown() throws Exception {
        // The pack database and the bus entry are released while the backend is still up.
        VideoCollectRun.stop();
        backend.stop();
    }

    /**
     * Builds a JSON object from alternating keys and values, e.g. ("value", "0") gives
     * {"value":"0"}; an odd count throws at kv[i + 1].
     */
    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Opens the form and takes the first not yet collected route of the list. */
    private static void chooseRoute(VideoCollectMainActivity activity) {
        // normal_start shows the collect form; collect_routeName opens the route popup.
        VideoCollectRun.tap(activity.findViewById(R.id.normal_start));
        VideoCollectRun.tap(activity.findViewById(R.id.collect_routeName));
        PopupWindow routes = VideoCollectRun.popup();
        RecyclerView routeList = routes.getContentView().findViewById(R.id.recyclerView);
        // The route list fills asynchronously and is then laid out, so that child 0 exists before
        // it is tapped.
        CommonRun.waitFor("the route list", () -> routeList.getAdapter().getItemCount() > 0);
        CommonRun.layout(routeList);
        // Tapping the form view of child 0 takes the first route into the form.
        VideoCollectRun.tap(routeList.getChildAt(0).findViewById(R.id.form));
    }

    /** Starts from the QR code popup and waits until the camera records. */
    private static void startRecording(VideoCollectMainActivity activity) {
        VideoCollectRun.tap(activity.findViewById(R.id.collect_btn));
        // tvRight on the QR code popup confirms the start.
        VideoCollectRun.popup().getContentView().findViewById(com.view.widget.R.id.tvRight).performClick();
        TextView button = activity.findViewById(R.id.collect_btn);
        // The button switches to 结束采集 only once the camera has accepted its commands and recording
        // has begun.
        CommonRun.waitFor("recording", () -> "结束采集".equals(button.getText().toString()));
    }

    /** Ends the recording and picks 直接上传 (upload_layout) or 保存本地 (save_layout). */
    private static void finish(VideoCollectMainActivity activity, int choice) {
        VideoCollectRun.tap(activity.findViewById(R.id.collect_btn));
        // choice serves both as the id that locates the dialog and as the view that is clicked.
        CommonRun.waitFor("the finish dialog", () -> VideoCollectRun.dialog(choice) != null);
        VideoCollectRun.dialog(choice).findViewById(choice).performClick();
    }

    @Test
    public void collectARouteWithTheCameraAndUploadIt() throws Exception {
        // the first use: no route type chosen yet
        backend.store.update("configs", "keyCode", "videoType", fields("value", "0"));
        // A writable camera, so the time and start commands are accepted.
        BluetoothDevice camera = VideoCollectRun.camera(true);
        VideoCollectMainActivity activity = VideoCollectRun.open();

        // route type: 投保路线
        CommonRun.waitFor("the route type dialog", () -> VideoCollectRun.dialog(com.view.widget.R.id.tvRight) != null);
        // The dialog holding tvRight at this point is the route type chooser.
        Dialog type = VideoCollectRun.dialog(com.view.widget.R.id.tvRight);
        RecyclerView types = type.findViewById(R.id.recyclerView);
        // Laid out so its children exist; clicking child 1 and confirming saves the value "2" in
        // the videoType config, which the next wait checks.
        CommonRun.layout(types);
        types.getChildAt(1).performClick();
        type.findViewById(com.view.widget.R.id.tvRight).performClick();
        CommonRun.waitFor("the saved route type", () -> "2".equals(Store.str(backend.store.find("configs", "keyCode", "videoType"), "value")));

        // set-up: route from the list, serial number, stakes
        chooseRoute(activity);
        // The route popup is kept so that the serial number popup can be told apart from it by
        // identity.
        PopupWindow routes = VideoCollectRun.popup();
        CustomForm code = activity.findViewById(R.id.collect_routeCode);
        // The first route of the list fills the route code with G1501.
        assertEquals("G1501", code.getInputText());

        VideoCollectRun.tap(activity.findViewById(R.id.collect_no));
        // Waits for a popup that differs from the route popup and is showing.
        CommonRun.waitFor("the serial numbers", () -> VideoCollectRun.popup() != routes && VideoCollectRun.popup().isShowing());
        View wheel = VideoCollectRun.popup().getContentView();
        ((WheelView) wheel.findViewById(com.gallaria.widget.R.id.wheelView)).setCurrentItem(1);
        // Confirming wheel item 1 gives serial number 001, which the upload asserts below, and
        // fills the start stake with K0+000.
        wheel.findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        CustomFormZh start = activity.findViewById(R.id.collect_startZh);
        CommonRun.waitFor("the stakes", () -> "K0+000".equals(start.getInputText()));

        // start: the QR code that names the camera's files, then time and start over BLE
        VideoCollectRun.tap(activity.findViewById(R.id.collect_btn));
        View qr = VideoCollectRun.popup().getContentView();
        assertEquals("文件名前缀：G1501001", ((TextView) qr.findViewById(com.view.widget.R.id.imageView_tips_tv)).getText().toString());
        // The file prefix joins the route code and the serial number: G1501 + 001 = G1501001.
        assertEquals("oMBASE=\"G1501001[yymmddHHMMSS]-\"", VideoCollectRun.decodeQr(qr.findViewById(com.view.widget.R.id.imageView)));
        qr.findViewById(com.view.widget.R.id.tvRight).performClick();
        TextView button = activity.findViewById(R.id.collect_btn);
        CommonRun.waitFor("recording", () -> "结束采集".equals(button.getText().toString()));
        // received keeps the latest write of each connection, so two entries mean two connections:
        // first the time, then the start command.
        List<byte[]> commands = VideoCollectRun.received(camera);
        assertEquals(2, commands.size());
        byte[] time = commands.get(0);
        Calendar now = Calendar.getInstance();
        // Byte 0 is 0x09. Bytes 3 and 4 hold the year, high byte first. Byte 5 holds the month,
        // counted from 1, while Calendar.MONTH counts from 0.
        assertEquals(0x09, time[0]);
        assertEquals(now.get(Calendar.YEAR), ((time[3] & 0xFF) << 8) | (time[4] & 0xFF));
        assertEquals(now.get(Calendar.MONTH) + 1, time[5]);
        // {3,1,1,1} starts the camera; {3,1,1,0} at the end stops it.
        assertArrayEquals(new byte[]{3, 1, 1, 1}, commands.get(1));

        // the GPS track
        VideoCollectRun.fix(activity, 23.1402, 113.3401, 5);
        VideoCollectRun.fix(activity, 23.1405, 113.3404, 6);

        // no leaving while recording
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back during recording must show the warning dialog; closing it with tvSure leaves the
        // activity open.
        CommonRun.idle();
        assertNotNull(CommonRun.withText(VideoCollectRun.dialog(com.dialog.widget.R.id.tvSure).getWindow().getDecorView(), "采集过程中不可退出"));
        VideoCollectRun.dialog(com.dialog.widget.R.id.tvSure).findViewById(com.dialog.widget.R.id.tvSure).performClick();
        assertFalse(activity.isFinishing());

        // finish: stop the camera, upload
        finish(activity, com.dialog.widget.R.id.upload_layout);
        // the server stores the capture first, then counts it on its route
        CommonRun.waitFor("the upload", () -> backend.store.select("videoCaptures", o -> "G1501".equals(Store.str(o, "routeCode"))).size() == 1
                && "1".equals(Store.str(backend.store.find("videoRoutes", "id", "vr1"), "collectCount")));
        // Taken only after the wait has seen exactly one capture and the route's collectCount set
        // to 1.
        JsonObject capture = backend.store.select("videoCaptures", o -> "G1501".equals(Store.str(o, "routeCode"))).get(0);
        assertEquals("001", Store.str(capture, "serialNum"));
        assertEquals("440106", Store.str(capture, "regionCode"));
        // One entry per fix in both the location and the time lists.
        assertEquals(2, Store.str(capture, "location").split(",").length);
        assertEquals(2, Store.str(capture, "timeCollection").split(",").length);
        // The two fixes lie about 45 m apart, so the stored mileage must be larger than 0.03.
        assertTrue(Double.parseDouble(Store.str(capture, "captureMileage")) > 0.03);
        commands = VideoCollectRun.received(camera);
        // The last write the camera received is the stop command.
        assertArrayEquals(new byte[]{3, 1, 1, 0}, commands.get(commands.size() - 1));
        assertEquals("1", Store.str(backend.store.find("videoRoutes", "id", "vr1"), "collectCount"));
        CommonRun.waitFor("the form reset", () -> "开始采集".equals(button.getText().toString()));
    }

    @Test
    public void aFailedTimeCalibrationNeverStartsTheCamera() throws Exception {
        // This camera only offers a characteristic with a different UUID, so no command write can
        // land.
        BluetoothDevice camera = VideoCollectRun.camera(false);
        VideoCollectMainActivity activity = VideoCollectRun.open();
        chooseRoute(activity);
        // without a serial number the route has no track: that error is shown first
        Thread.sleep(600);
        CommonRun.idle();
        VideoCollectRun.tap(activity.findViewById(R.id.collect_btn));
        Thread.sleep(600); // toasts closer than half a second apart are not shown
        VideoCollectRun.popup().getContentView().findViewById(com.view.widget.R.id.tvRight).performClick();
        // The time calibration fails with this toast; nothing was written, only the single
        // calibration connection was opened, and the button still reads 开始采集.
        CommonRun.waitFor("the camera's answer", () -> "入参有误".equals(CommonRun.lastToast()));
        assertTrue(VideoCollectRun.received(camera).isEmpty());
        assertEquals(1, shadowOf(camera).getBluetoothGatts().size());
        assertEquals("开始采集", ((TextView) activity.findViewById(R.id.collect_btn)).getText().toString());
    }

    @Test
    public void aRecordingSavedLocallyIsListedAndUploadedFromTheList() throws Exception {
        // The recording is saved locally rather than uploaded, then uploaded from the list.
        BluetoothDevice camera = VideoCollectRun.camera(true);
        VideoCollectMainActivity activity = VideoCollectRun.open();
        chooseRoute(activity);
        // a short recording: the GPS had no fix yet
        startRecording(activity);
        finish(activity, com.dialog.widget.R.id.save_layout);
        // Polled through VideoCollectRun's IO thread, because Room refuses queries on the main
        // thread.
        CommonRun.waitFor("the local record", () -> VideoCollectRun.localRecords() == 1);
        // The stop command is sent even when the recording is only saved.
        assertArrayEquals(new byte[]{3, 1, 1, 0}, VideoCollectRun.received(camera).get(VideoCollectRun.received(camera).size() - 1));

        // 采集列表 -> 未上传: the record, uploaded from its row
        activity.findViewById(com.mellano.module_common.R.id.two).performClick();
        CommonRun.idle();
        TabLayout tabs = CommonRun.find(activity.findViewById(R.id.tab), TabLayout.class);
        // Tab 1 of the collect list is 未上传.
        tabs.getTabAt(1).select();
        CommonRun.idle();
        VideoCollectUnUploadFragment unUpload = CommonRun.fragment(activity, VideoCollectUnUploadFragment.class);
        RecyclerView rows = unUpload.getView().findViewById(com.mellano.module_common.R.id.recyclerView);
        CommonRun.waitFor("the un-uploaded list", () -> rows.getAdapter().getItemCount() == 2);
        CommonRun.layout(rows);
        // The upload button sits on row 0, which is the saved record.
        VideoCollectRun.tap(rows.getChildAt(0).findViewById(R.id.upload));
        Dialog sure = VideoCollectRun.dialog(com.dialog.widget.R.id.tvSure);
        sure.findViewById(com.dialog.widget.R.id.tvSure).performClick();
        CommonRun.waitFor("the upload", () -> backend.store.select("videoCaptures", o -> "G1501".equals(Store.str(o, "routeCode"))).size() == 1);
        // No serial number was picked in this test, so the capture carries 000.
        assertEquals("000", Store.str(backend.store.select("videoCaptures", o -> "G1501".equals(Store.str(o, "routeCode"))).get(0), "serialNum"));
        // A successful upload deletes the local record.
        CommonRun.waitFor("the local record removed", () -> VideoCollectRun.localRecords() == 0);
    }

    @Test
    public void afterARecordingTheSetUpCanBeEditedAgain() throws Exception {
        VideoCollectRun.camera(true);
        VideoCollectMainActivity activity = VideoCollectRun.open();
        chooseRoute(activity);
        startRecording(activity);
        // While recording, the route field is disabled; after the reset, the loop below requires
        // all five set-up fields to be enabled again.
        assertFalse(activity.findViewById(R.id.collect_routeName).isEnabled());
        finish(activity, com.dialog.widget.R.id.save_layout);
        TextView button = activity.findViewById(R.id.collect_btn);
        CommonRun.waitFor("the form reset", () -> "开始采集".equals(button.getText().toString()));
        for (int id : new int[]{R.id.collect_routeName, R.id.collect_routeCode, R.id.collect_no, R.id.collect_startZh, R.id.collect_endZh}) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void aRouteTappedInTheRecreatedListOpensTheCollectForm() throws Exception {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IVideoCollectService.class).show(home, "视频采集", 0);
        // The start intent is taken directly so that the activity can be built by a controller
        // that is able to recreate it.
        Intent started = shadowOf(CommonRun.app()).getNextStartedActivity();
        ActivityController<VideoCollectMainActivity> controller =
                Robolectric.buildActivity(VideoCollectMainActivity.class, started).setup();
        CommonRun.idle();

        // After recreate, controller.get() returns the new activity instance; the old one is not
        // used again.
        controller.recreate();
        VideoCollectMainActivity activity = controller.get();
        CommonRun.idle();
        // 采集列表 -> 路线清单: a tapped route is taken to the collect form of the first tab
        activity.findViewById(com.mellano.module_common.R.id.two).performClick();
        CommonRun.idle();
        RecyclerView rows = CommonRun.fragment(activity, VideoCollectRouteFragment.class).getView().findViewById(com.mellano.module_common.R.id.recyclerView);
        // Waits for more than one item before laying the list out.
        CommonRun.waitFor("the routes", () -> rows.getAdapter().getItemCount() > 1);
        CommonRun.layout(rows);
        VideoCollectRun.tap(rows.getChildAt(0).findViewById(R.id.form));
        // A visible collect_layout and a gone normal_start mean the tapped route opened the
        // collect form.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.normal_start).getVisibility());
    }

    /** The row of the area list that shows the area's name, expanded to its pack row. */
    private static View packRow(View offline, String area, int areaCount) {
        // areaCount must match the adapter exactly: 3 on the area tab, 1 on the downloaded tab
        // after the download.
        RecyclerView areas = offline.findViewById(R.id.recyclerView);
        CommonRun.waitFor("the areas", () -> areas.getVisibility() == View.VISIBLE && areas.getAdapter().getItemCount() == areaCount);
        CommonRun.layout(areas);
        View row = CommonRun.withText(areas, area);
        // Climbs from the text view to the list's direct child, the area row that takes the tap.
        while (row.getParent() != areas) {
            row = (View) row.getParent();
        }
        VideoCollectRun.tap(row);
        // Laid out again after expanding, so that the nested pack list has children.
        CommonRun.layout(areas);
        RecyclerView packs = row.findViewById(com.mellano.module_common.R.id.recyclerView);
        return packs.getChildAt(0);
    }

    /** The last download progress dialog shown, which must be there. */
    private static Dialog progressDialog() {
        Dialog progress = null;
        // Keeps the last DownLoadDialog in show order; earlier ones are overwritten.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DownLoadDialog) {
                progress = d;
            }
        }
        assertNotNull("the progress dialog", progress);
        return progress;
    }

    private static void confirm() {
        // Confirms the latest showing dialog that holds tvSure, then idles so the confirmation is
        // acted on.
        Dialog dialog = VideoCollectRun.dialog(com.dialog.widget.R.id.tvSure);
        dialog.findViewById(com.dialog.widget.R.id.tvSure).performClick();
        CommonRun.idle();
    }

    @Test
    public void anOfflineRoutePackServesTheRouteList() throws Exception {
        VideoCollectMainActivity activity = VideoCollectRun.open();
        // Tab three shows the offline pack screen.
        activity.findViewById(com.mellano.module_common.R.id.three).performClick();
        View offline = CommonRun.fragment(activity, VideoCollectOfflineFragment.class).getView();

        // download 天河区's pack
        VideoCollectRun.tap(packRow(offline, "天河区", 3).findViewById(com.mellano.module_common.R.id.action_layout));
        confirm();
        // The pack file is named after the area code 440106, the same code that the upload stores
        // as regionCode.
        File pack = new File(FileCacheManager.getDownDir(), "video_collect_route_440106.db");
        // the file is there while it is still being written; the download is done when its
        // progress dialog closes
        Dialog progress = progressDialog();
        // The closing of the progress dialog marks the end of the download; the file can exist
        // while it is still being written.
        CommonRun.waitFor("the pack", () -> !progress.isShowing());
        assertTrue(pack.exists());
        CommonRun.idle();

        // the server's list changes; the pack keeps what it was given
        backend.store.remove("videoRoutes", "id", Collections.singletonList("vr2"));

        // 已下载: switch the pack on
        TabLayout tabs = CommonRun.find(offline.findViewById(R.id.tab), TabLayout.class);
        // Tab 1 lists downloaded packs, so only the one area is there.
        tabs.getTabAt(1).select();
        CommonRun.idle();
        VideoCollectRun.tap(packRow(offline, "天河区", 1).findViewById(com.mellano.module_common.R.id.switch_layout));
        confirm();
        // Switching the pack on opens its database in this static field, which
        // VideoCollectRun.stop closes.
        assertNotNull(VideoCollectRouteCacheDelegate.SQLITE_DATABASE);

        // 采集列表 -> 路线清单 now reads the pack: 天河区's two routes
        activity.findViewById(com.mellano.module_common.R.id.two).performClick();
        VideoCollectRouteFragment routes = CommonRun.fragment(activity, VideoCollectRouteFragment.class);
        RecyclerView rows = routes.getView().findViewById(com.mellano.module_common.R.id.recyclerView);
        // A count of 3 is the pack's two routes plus the footer, as in the footer test below; the
        // route removed from the server after the download does not change what is shown.
        CommonRun.waitFor("the pack's routes", () -> rows.getAdapter().getItemCount() == 3);
        List<String> codes = new ArrayList<>();
        for (VideoCollectRoute route : ((VideoCollectAdapter) rows.getAdapter()).getData()) {
            codes.add(route.getRouteCode());
        }
        assertEquals(Arrays.asList("G1501", "S15"), codes);
        CommonRun.idle();
        // Each route row shows its collection status.
        assertNotNull("the status badge", CommonRun.withText(rows, "未采集"));
    }

    @Test
    public void aFailedPackDownloadClosesItsProgressDialog() throws Exception {
        VideoCollectMainActivity activity = VideoCollectRun.open();
        activity.findViewById(com.mellano.module_common.R.id.three).performClick();
        View offline = CommonRun.fragment(activity, VideoCollectOfflineFragment.class).getView();
        View pack = packRow(offline, "天河区", 3);

        // the network is gone when the download starts: the progress dialog closes on the failure
        backend.stop();
        VideoCollectRun.tap(pack.findViewById(com.mellano.module_common.R.id.action_layout));
        confirm();
        Dialog progress = progressDialog();
        Dialog shown = progress;
        // Once the request fails, the dialog must close by itself, without a tap.
        CommonRun.waitFor("the progress dialog closed", () -> !shown.isShowing());
    }

    @Test
    public void aCancelledPackDownloadWritesNoPack() throws Exception {
        // the server answers only once the download has been cancelled
        CountDownLatch cancelled = new CountDownLatch(1);
        // Holds the response until the latch opens (at most 5 seconds), then answers with 4096
        // zero bytes.
        backend.on("GET", "A:videoCapture/downloadRoute", r -> {
            cancelled.await(5, TimeUnit.SECONDS);
            return new Backend.Raw(new byte[4096], "application/octet-stream");
        });
        VideoCollectMainActivity activity = VideoCollectRun.open();
        activity.findViewById(com.mellano.module_common.R.id.three).performClick();
        View offline = CommonRun.fragment(activity, VideoCollectOfflineFragment.class).getView();
        VideoCollectRun.tap(packRow(offline, "天河区", 3).findViewById(com.mellano.module_common.R.id.action_layout));
        confirm();
        Dialog progress = progressDialog();
        // tvSure on the progress dialog cancels the download.
        progress.findViewById(com.dialog.widget.R.id.tvSure).performClick();
        // The server is released only after the cancel, so its answer arrives late.
        cancelled.countDown();
        // Gives the late answer time to arrive and be handled; after that, no pack file may exist.
        Thread.sleep(1000);
        CommonRun.idle();
        assertFalse(new File(FileCacheManager.getDownDir(), "video_collect_route_440106.db").exists());
    }

    @Test
    public void routesAddedToAnEmptyListAnnounceTheirFooter() throws Exception {
        VideoCollectMainActivity activity = VideoCollectRun.open();
        activity.findViewById(com.mellano.module_common.R.id.two).performClick();
        VideoCollectRouteFragment routes = CommonRun.fragment(activity, VideoCollectRouteFragment.class);
        RecyclerView rows = routes.getView().findViewById(com.mellano.module_common.R.id.recyclerView);
        CommonRun.waitFor("the routes", () -> rows.getAdapter().getItemCount() > 0);
        VideoCollectAdapter adapter = (VideoCollectAdapter) rows.getAdapter();
        // Copied so that the routes survive the adapter being emptied.
        List<VideoCollectRoute> shown = new ArrayList<>(adapter.getData());
        adapter.setData(Collections.emptyList());
        CommonRun.layout(rows);

        // the rows come back through addData: every row, the footer too, is announced as inserted
        int[] announced = CommonRun.countInserted(adapter);
        // Adds every route back to an empty adapter in one call.
        adapter.addData(shown);
        // One row per route plus one footer item.
        assertEquals(shown.size() + 1, adapter.getItemCount());
        // announced[0] counts the inserted items reported to the adapter's observers, and it must
        // cover the footer as well.
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    @Test
    public void collectedRoutesWhoseIdsContainOneAnotherAreAllDrawn() throws Exception {
        // two collected routes, the id of the later one part of the earlier one's ("12" in "112");
        // the map has no visible region here, so the server answers every capture
        backend.store.insert("videoCaptures", fields("id", "12", "location", "113.40 23.10,113.41 23.11"));
        // Together with "12" above, one id is contained in the other.
        backend.store.insert("videoCaptures", fields("id", "112", "location", "113.42 23.12,113.43 23.13"));
        // Answers every map query with all stored captures, whatever region the request names.
        backend.on("POST", "A:videoCapture/map/queryList", r -> backend.store.all("videoCaptures"));
        VideoCollectMainActivity activity = VideoCollectRun.open();
        VideoCollectCollectFragment map = CommonRun.fragment(activity, VideoCollectCollectFragment.class);
        CommonRun.tap(FragCommonMapBinding.bind(map.requireView()).mapController.llSwitch);
        View item = CommonRun.withText(shadowOf(CommonRun.app()).getLatestPopupWindow().getContentView(), "已采集路线");
        // Climbs from the label to the ancestor that holds the click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        CommonRun.tap(item);
        // The success toast marks that the collected routes have been loaded and drawn.
        CommonRun.waitFor("the collected routes", () -> "已采集路线加载成功".equals(CommonRun.lastToast()));
        // both are drawn (the seed's capture has no track to draw)
        Field lines = CommonMapFragment.class.getDeclaredField("polylineList");
        lines.setAccessible(true);
        assertEquals(2, ((List<?>) lines.get(map)).size());
    }
}
