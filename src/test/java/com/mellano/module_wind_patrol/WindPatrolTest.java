/*
 * Exercises the wind patrol feature against a Backend and a Room database set up for each test.
 * setUp starts the backend, opens the database, grants location, camera, audio and media
 * permissions and opens WindPatrolMainActivity through IWindPatrolService, where every test then
 * starts. recordPoint walks the fill page through a location fix, the road lookup, a problem type
 * and an album photo; tests then upload with tvRight or save a local draft with tvLeft. Each 1234
 * result is handed back to main by hand so its lists reload. Drafts are read from Room on a
 * worker, and uploads are checked in the backend's stored windPatrols.
 */
package com.mellano.module_wind_patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IWindPatrolService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_db.entity.TWindPatrol;
import com.mellano.module_wind_patrol.adapter.WindPatrolAdapter;
import com.mellano.module_wind_patrol.entity.WindPatrol;
import com.mellano.module_wind_patrol.ui.WindPatrolMainActivity;
import com.mellano.module_wind_patrol.ui.fragment.mine.WindPatrolMineFragment;
import com.mellano.module_wind_patrol.ui.fragment.mine.upload.WindPatrolHasUploadFragment;
import com.mellano.module_wind_patrol.ui.fragment.mine.upload.WindPatrolUnUploadFragment;
import com.mellano.module_wind_patrol.ui.fragment.work.WindPatrolWorkFragment;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormLatLon;
import com.peldavio.app.wheel.widget.inner.view.WheelView;
import com.peldavio.audio.form.AudioEntity;
import com.peldavio.audio.form.AudioForm;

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
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import stub.backend.Backend;
import stub.backend.Store;

/** Wind patrol, entered from the home icon's service, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindPatrolTest {

    private Backend backend;
    private WindPatrolMainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        CommonRun.connect(backend, "13800138000");
        // The database is opened under a name that tearDown deletes again, and must be ready
        // before the main screen loads its drafts.
        RoomHelper.INSTANCE.init(CommonRun.app(), "wind-test.db", 11);
        // Granting these up front keeps permission prompts out of the location, camera, recorder
        // and album steps below.
        shadowOf(CommonRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FragmentActivity home = CommonRun.host();
        // show opens the feature under the given title; launchNext takes the activity it started
        // and keeps it in main for every test.
        AutoServiceManager.getAutoService(home, IWindPatrolService.class).show(home, "风勘巡查");
        main = CommonRun.launchNext(WindPatrolMainActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // The database is closed on a worker, like every other Room call here, before its file is
        // deleted.
        io(() -> {
            RoomHelper.impl.close();
            return null;
        });
        CommonRun.app().deleteDatabase("wind-test.db");
        backend.stop();
    }

    /** Room refuses the main thread, so looks into the drafts run on a worker. */
    private static <T> T io(Callable<T> call) throws Exception {
        // Each call submits to a new single-thread executor; get blocks until the task ends and
        // rethrows any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private List<TWindPatrol> drafts() {
        // Failures are rethrown as AssertionError, an unchecked error, so drafts() can be called
        // inside waitFor lambdas and stream checks.
        try {
            return io(() -> RoomHelper.impl.windPatrolDao().queryAll("1"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void tapDialog(String button) {
        // The button is found by its text in the latest dialog's window; idling afterwards lets
        // its action run before the next check.
        CommonRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        CommonRun.idle();
    }

    /** Taps the add tile of a media field. */
    private static void addTile(CommonInputMedia media, int text) {
        // The grid is laid out first, so its tiles exist as child views before the add tile is
        // searched for.
        RecyclerView grid = CommonRun.find(media, RecyclerView.class);
        CommonRun.layout(grid);
        View tile = CommonRun.withText(grid, CommonRun.app().getString(text));
        while (tile.getParent() != grid) tile = (View) tile.getParent();
        tile.performClick();
        CommonRun.idle();
    }

    private static int items(CommonInputMedia media) {
        // The count includes the add tile while it is shown.
        return CommonRun.find(media, RecyclerView.class).getAdapter().getItemCount();
    }

    /** Opens the fill page from the work page and records a point: location, road, problem, photo. */
    private CommonContainFragActivity recordPoint(int problem) throws Exception {
        Thread.sleep(600); // a second tap on the start button within half a second is ignored
        CommonRun.fragment(main, WindPatrolWorkFragment.class).requireView().findViewById(R.id.btn_start).performClick();
        CommonContainFragActivity fill = CommonRun.launchNext(CommonContainFragActivity.class);
        // Advances the main looper by 300 ms so delayed work posted by the new fill page runs
        // before the location fix is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The road name and code fields are filled from this fix, which the next wait checks.
        CommonRun.fix(23.1380, 113.3450, "广东省", "广州市", null);
        CommonRun.waitFor("nearby road", () -> "广州环城高速".equals(((CustomForm) fill.findViewById(R.id.input_lxmc)).getInputText()));
        // The current popup is kept so the wait below can tell when the problem picker has opened
        // a new one.
        PopupWindow before = shadowOf(CommonRun.app()).getLatestPopupWindow();
        fill.findViewById(R.id.select_problem).performClick();
        CommonRun.waitFor("problem types", () -> shadowOf(CommonRun.app()).getLatestPopupWindow() != before);
        View wheel = shadowOf(CommonRun.app()).getLatestPopupWindow().getContentView();
        // the configured types: 路面积水, 边坡塌方, 树木倒伏, 路基沉陷, 护栏损坏
        ((WheelView) wheel.findViewById(com.gallaria.widget.R.id.wheelView)).setCurrentItem(problem);
        // Confirming writes the chosen type into the form; for example index 1 gives 边坡塌方, which
        // the upload test asserts.
        wheel.findViewById(com.gallaria.widget.R.id.sureTextView).performClick();

        // A photo from the album.
        File png = new File(CommonRun.app().getCacheDir(), "wind.png");
        // A small real PNG, so the album result points at an image file that can be decoded.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommonInputMedia photos = fill.findViewById(R.id.photo_list);
        // The count is taken before adding, so the wait sees the photo arrive however many tiles
        // were already there.
        int tiles = items(photos);
        addTile(photos, com.mellano.module_common.R.string.common_add_image);
        tapDialog("相册");
        // The album request is answered with the file's Uri; reusing the started intent keeps the
        // request matching what the page expects.
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        CommonRun.waitFor("photo", () -> items(photos) > tiles);
        return fill;
    }

    @Test
    public void recordPointWithMediaUploadAndDetails() throws Exception {
        CommonContainFragActivity fill = recordPoint(1);
        // The road code comes from the same lookup as the road name.
        assertEquals("G1501", ((CustomForm) fill.findViewById(R.id.input_lxbm)).getInputText());
        assertTrue(((CustomFormLatLon) fill.findViewById(R.id.input_latlon)).getLon() > 113.33);

        // A video from the recorder and a recording of more than two seconds.
        File mp4 = new File(CommonRun.app().getCacheDir(), "wind.mp4");
        // Four bytes are enough: the video field needs an existing file, not one that plays.
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24});
        CommonInputMedia videos = fill.findViewById(R.id.video_list);
        addTile(videos, com.mellano.module_common.R.string.common_add_video);
        // The recorder's result carries the file path in the filePath extra.
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("filePath", mp4.getAbsolutePath()));
        AudioForm audios = fill.findViewById(R.id.audio_list);
        audios.findViewById(com.peldavio.audio.R.id.tv_record).performClick();
        CommonRun.idle();
        // The record dialog is found by the tag it is shown under, its class name.
        Dialog recorder = ((DialogFragment) fill.getSupportFragmentManager()
                .findFragmentByTag("com.peldavio.audio.dialog.AudioRecordDialog")).getDialog();
        recorder.findViewById(com.peldavio.audio.R.id.tv_record).performClick();
        // 2100 ms of real time passes between start and confirm, so the recording is long enough
        // to be kept.
        Thread.sleep(2100);
        recorder.findViewById(com.peldavio.audio.R.id.iv_ok).performClick();
        CommonRun.idle();
        AudioEntity audio = audios.getData().get(0);
        // the recorder of the device wrote the file
        Files.write(new File(audio.getFilePath()).toPath(), new byte[]{1, 2});
        ((CustomFormDetails) fill.findViewById(R.id.remark)).setInputText("树木倒伏压住护栏");

        // tvRight uploads directly; the page sets result code 1234 when it finishes.
        fill.findViewById(com.view.widget.R.id.tvRight).performClick();
        CommonRun.waitFor("uploaded", () -> shadowOf(fill).getResultCode() == 1234);
        // get(0) is the record just uploaded, checked field by field.
        JsonObject stored = backend.store.all("windPatrols").get(0);
        assertEquals("边坡塌方", Store.str(stored, "description"));
        assertEquals("G1501", Store.str(stored, "routeCode"));
        assertEquals("树木倒伏压住护栏", Store.str(stored, "remarks"));
        for (String media : new String[]{"imgFileList", "videoFileList", "audioFileList"}) {
            JsonArray files = Store.array(stored, media);
            assertEquals(media, 1, files.size());
            // Each media list holds one file whose path now starts with http, which shows the file
            // went through upload instead of its local path being sent.
            assertTrue(media, Store.str(files.get(0).getAsJsonObject(), "filePath").startsWith("http"));
        }
        // A successful upload leaves no local draft behind.
        assertTrue(drafts().isEmpty());

        // The result refreshes the uploaded list of "mine"; its new row opens the details.
        shadowOf(main).receiveResult(fill.getIntent(), 1234, shadowOf(fill).getResultIntent());
        View uploaded = CommonRun.fragment(main, WindPatrolHasUploadFragment.class).requireView();
        // The list is laid out again on each check, so the child count follows the reloaded data.
        CommonRun.waitFor("uploaded list", () -> CommonRun.layout(uploaded.findViewById(com.mellano.module_common.R.id.recyclerView)).getChildCount() == 4);
        // Row 0 is the point just uploaded, as the details asserted below show; its form opens the
        // details page.
        CommonRun.layout(uploaded.findViewById(com.mellano.module_common.R.id.recyclerView)).getChildAt(0).findViewById(R.id.form).performClick();
        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        CommonRun.waitFor("details", () -> "边坡塌方".equals(((CustomForm) details.findViewById(R.id.select_problem)).getInputText()));
        assertEquals("广州环城高速", ((CustomForm) details.findViewById(R.id.input_lxmc)).getInputText());
        assertEquals(1, ((AudioForm) details.findViewById(R.id.audio_list)).getData().size());
    }

    @Test
    public void theVideoThatFillsTheListIsUploadedToo() throws Exception {
        CommonContainFragActivity fill = recordPoint(1);
        CommonInputMedia videos = fill.findViewById(R.id.video_list);
        // Each of the five videos goes through a tile click and a recorder result in turn.
        for (int i = 0; i < 5; i++) {
            File mp4 = new File(CommonRun.app().getCacheDir(), "wind" + i + ".mp4");
            Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24});
            Thread.sleep(600); // a second tap on the tile within half a second is ignored
            addTile(videos, com.mellano.module_common.R.string.common_add_video);
            shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("filePath", mp4.getAbsolutePath()));
        }
        // the fifth video takes the add tile's place
        assertEquals(5, items(videos));

        fill.findViewById(com.view.widget.R.id.tvRight).performClick();
        CommonRun.waitFor("uploaded", () -> shadowOf(fill).getResultCode() == 1234);
        // All five reach the backend, the one that replaced the add tile included.
        assertEquals(5, Store.array(backend.store.all("windPatrols").get(0), "videoFileList").size());
    }

    @Test
    public void aWesternLongitudeAndASouthernLatitudeKeepTheirSign() throws Exception {
        CommonContainFragActivity fill = recordPoint(0);
        CustomFormLatLon latLon = fill.findViewById(R.id.input_latlon);
        ((EditText) latLon.findViewById(com.view.widget.R.id.et_input_lon)).setText("-77.0365");
        ((EditText) latLon.findViewById(com.view.widget.R.id.et_input_lat)).setText("-12.0464");
        // tvLeft saves a local draft instead of uploading, so the coordinates are checked in Room.
        fill.findViewById(com.view.widget.R.id.tvLeft).performClick();
        CommonRun.waitFor("saved", () -> shadowOf(fill).getResultCode() == 1234);
        // Both values must match to within 1e-9 with their minus signs kept.
        assertEquals(-77.0365, drafts().get(0).getJd(), 1e-9);
        assertEquals(-12.0464, drafts().get(0).getWd(), 1e-9);
    }

    private static String problemOf(View row) {
        // The problem text sits in the row's problem form under the shared content id.
        return ((android.widget.TextView) row.findViewById(R.id.problem).findViewById(com.view.widget.R.id.content)).getText().toString();
    }

    private RecyclerView localList() {
        // The list is laid out first so its child views match the adapter's current data.
        return CommonRun.layout(CommonRun.fragment(main, WindPatrolUnUploadFragment.class).requireView().findViewById(com.mellano.module_common.R.id.recyclerView));
    }

    /**
     * Returns the shown row whose problem text matches, or null if none is shown; rows without a
     * problem view are skipped.
     */
    private View localRow(String problem) {
        RecyclerView list = localList();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.problem) != null && problem.equals(problemOf(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Records each point, saves it as a local draft and hands the result to the main screen. */
    private void saveDrafts(int... problems) throws Exception {
        // Each point is recorded and saved in turn, and its result is passed to main after each
        // save so the local list reloads.
        for (int problem : problems) {
            CommonContainFragActivity fill = recordPoint(problem);
            fill.findViewById(com.view.widget.R.id.tvLeft).performClick();
            CommonRun.waitFor("saved", () -> shadowOf(fill).getResultCode() == 1234);
            shadowOf(main).receiveResult(fill.getIntent(), 1234, shadowOf(fill).getResultIntent());
        }
    }

    @Test
    public void localDraftsEditDeleteAndBatchUpload() throws Exception {
        saveDrafts(2, 3);
        // Two saves give two drafts in Room.
        assertEquals(2, drafts().size());
        CommonRun.waitFor("local list", () -> localRow("树木倒伏") != null && localRow("路基沉陷") != null);

        // Edit one draft: its saved values are shown and the remark is updated locally.
        localRow("树木倒伏").findViewById(R.id.editor).performClick();
        CommonContainFragActivity edit = CommonRun.launchNext(CommonContainFragActivity.class);
        CommonRun.waitFor("draft", () -> "树木倒伏".equals(((CustomForm) edit.findViewById(R.id.select_problem)).getInputText()));
        assertEquals("G1501", ((CustomForm) edit.findViewById(R.id.input_lxbm)).getInputText());
        ((CustomFormDetails) edit.findViewById(R.id.remark)).setInputText("已拍照待处理");
        edit.findViewById(com.view.widget.R.id.tvRight).performClick();
        CommonRun.waitFor("updated", () -> shadowOf(edit).getResultCode() == 1234);
        // Still two drafts: the edit changed the existing one instead of adding another.
        assertEquals(2, drafts().size());
        assertTrue(drafts().stream().anyMatch(d -> "已拍照待处理".equals(d.getRemarks())));
        shadowOf(main).receiveResult(edit.getIntent(), 1234, shadowOf(edit).getResultIntent());
        // The wait checks the adapter's data rather than row views, since the reload may not have
        // rebound the rows yet.
        CommonRun.waitFor("reloaded", () -> ((WindPatrolAdapter) CommonRun.layout(CommonRun.fragment(main, WindPatrolUnUploadFragment.class).requireView()
                .findViewById(com.mellano.module_common.R.id.recyclerView)).getAdapter()).getData().stream().anyMatch(p -> "已拍照待处理".equals(p.getRemarks())));

        // Delete the other draft.
        localRow("路基沉陷").findViewById(R.id.del).performClick();
        tapDialog("确定");
        CommonRun.waitFor("deleted", () -> drafts().size() == 1);

        // Upload what is left in one batch.
        View unUploaded = CommonRun.fragment(main, WindPatrolUnUploadFragment.class).requireView();
        // Selecting and submitting sends the remaining draft once the confirm dialog is accepted.
        unUploaded.findViewById(com.view.widget.R.id.tv_select).performClick();
        unUploaded.findViewById(com.view.widget.R.id.tv_submit).performClick();
        tapDialog("确定");
        CommonRun.waitFor("batch upload", () -> drafts().isEmpty());
        // The uploaded record carries the edited remark and the one photo added by recordPoint.
        JsonObject stored = backend.store.all("windPatrols").get(0);
        assertEquals("树木倒伏", Store.str(stored, "description"));
        assertEquals("已拍照待处理", Store.str(stored, "remarks"));
        assertEquals(1, Store.array(stored, "imgFileList").size());
    }

    @Test
    public void theDraftBelowADeletedOneIsTheOneSelected() throws Exception {
        saveDrafts(2, 3, 4);
        WindPatrolAdapter adapter = (WindPatrolAdapter) localList().getAdapter();
        CommonRun.waitFor("local list", () -> adapter.getData().size() == 3);
        // A copy of the order shown before the delete, since the adapter's own list changes.
        List<WindPatrol> shown = new ArrayList<>(adapter.getData());
        // The top draft is deleted, so the other two must move up by one.
        localRow(shown.get(0).getDescription()).findViewById(R.id.del).performClick();
        tapDialog("确定");
        CommonRun.waitFor("deleted", () -> adapter.getData().size() == 2);
        // the row below moved up without being bound again; selecting it keeps both drafts listed
        CommonRun.tap(localRow(shown.get(1).getDescription()).findViewById(R.id.iv_check));
        // After the tap the list must still hold the second and third drafts in order, with the
        // first of them selected.
        assertEquals(Arrays.asList(shown.get(1).getDescription(), shown.get(2).getDescription()),
                adapter.getData().stream().map(WindPatrol::getDescription).collect(Collectors.toList()));
        assertTrue(adapter.getData().get(0).isSelect());
    }

    @Test
    public void aRecreatedScreenStillListsAPointSavedLocally() throws Exception {
        // A second instance built from main's intent, so it can be recreated under a controller.
        ActivityController<WindPatrolMainActivity> controller =
                Robolectric.buildActivity(WindPatrolMainActivity.class, main.getIntent()).setup();

        controller.recreate();
        // main is reassigned so recordPoint and the result below use the recreated instance.
        main = controller.get();
        CommonContainFragActivity fill = recordPoint(2);
        fill.findViewById(com.view.widget.R.id.tvLeft).performClick();
        CommonRun.waitFor("saved", () -> shadowOf(fill).getResultCode() == 1234);
        shadowOf(main).receiveResult(fill.getIntent(), 1234, shadowOf(fill).getResultIntent());
        // the work page shown after the recreation reports the save, and the list shown reloads
        CommonRun.waitFor("local list", () -> localRow("树木倒伏") != null);
    }

    @Test
    public void failedUploadsKeepThePointLocally() throws Exception {
        // Every insert POST fails with status 500 and the message the toasts below must show.
        backend.on("POST", "A:jmemo/app/insert", r -> {
            throw new Backend.Fail(500, "服务器繁忙");
        });
        // A direct upload that fails is kept as a local draft.
        CommonContainFragActivity fill = recordPoint(0);
        Thread.sleep(600); // toasts closer than half a second apart are not shown
        fill.findViewById(com.view.widget.R.id.tvRight).performClick();
        CommonRun.waitFor("kept", () -> shadowOf(fill).getResultCode() == 1234);
        // The toast joins the server's message with the note that the point was kept locally.
        assertEquals("服务器繁忙 该数据已暂存到本地", CommonRun.lastToast());
        assertEquals("路面积水", drafts().get(0).getDescription());

        // A batch upload that fails reports the error and keeps the draft.
        shadowOf(main).receiveResult(fill.getIntent(), 1234, shadowOf(fill).getResultIntent());
        CommonRun.waitFor("local list", () -> localRow("路面积水") != null);
        Thread.sleep(600); // toasts closer than half a second apart are not shown
        View unUploaded = CommonRun.fragment(main, WindPatrolUnUploadFragment.class).requireView();
        unUploaded.findViewById(com.view.widget.R.id.tv_select).performClick();
        unUploaded.findViewById(com.view.widget.R.id.tv_submit).performClick();
        tapDialog("确定");
        CommonRun.waitFor("error", () -> "服务器繁忙".equals(CommonRun.lastToast()));
        // The failed batch leaves the draft in Room.
        assertEquals(1, drafts().size());
    }

    @Test
    public void patrolsAddedToAnEmptyListAnnounceTheirFooter() throws Exception {
        // Switches to the mine page, then to its second tab, the uploaded list.
        main.findViewById(com.mellano.module_common.R.id.two).performClick();
        CommonRun.idle();
        CommonRun.find(CommonRun.fragment(main, WindPatrolMineFragment.class).requireView(), TabLayout.class).getTabAt(1).select();
        CommonRun.idle();
        View uploaded = CommonRun.fragment(main, WindPatrolHasUploadFragment.class).requireView();
        RecyclerView rows = uploaded.findViewById(com.mellano.module_common.R.id.recyclerView);
        CommonRun.waitFor("the uploaded list", () -> rows.getAdapter().getItemCount() > 0);
        WindPatrolAdapter adapter = (WindPatrolAdapter) rows.getAdapter();
        List<WindPatrol> shown = new ArrayList<>(adapter.getData());
        // The adapter is emptied and laid out, so the list is in its empty state before addData
        // runs.
        adapter.setData(Collections.emptyList());
        CommonRun.layout(rows);

        // the rows come back through addData: every row, the footer too, is announced as inserted
        int[] announced = CommonRun.countInserted(adapter);
        adapter.addData(shown);
        // One item more than the rows, for the footer: for example 3 rows give 4 items.
        assertEquals(shown.size() + 1, adapter.getItemCount());
        // The inserted count reported after addData must equal every item, the footer included.
        assertEquals(adapter.getItemCount(), announced[0]);
    }
}
