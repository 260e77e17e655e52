/*
 * Drives the disaster re-survey screens end to end under Robolectric, against a Backend that
 * serves the lists and keeps submitted records in backend.store. setUp connects CommonRun to that
 * backend and grants the camera, phone-state and media permissions. It then opens the module
 * through its auto-service from the home activity and waits until the tab titles show counts,
 * which marks the end of the first load. Helpers find a list row by stake number, press dialog
 * buttons, return a picked photo to a media field, and fill the editor of the pending point. One
 * test submits the editor and checks the stored record, the refreshed counts, the details screen
 * and navigation. The other makes photo upload fail and checks that nothing is stored.
 */
package com.mellano.module_disaster_re_survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.google.gson.JsonObject;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IDisasterReSurveyService;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_disaster_re_survey.ui.DisasterReSurveyMainActivity;
import com.mellano.module_disaster_re_survey.ui.fragment.list.DisasterReSurveyAllFragment;
import com.mellano.module_map.MapUtil;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.backend.Backend;
import stub.backend.Store;

/** Disaster re-survey, entered from the home icon's service, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisasterReSurveyTest {

    /**
     * A new backend is started for each test and stopped in tearDown, so store changes from one
     * test do not reach the next.
     */
    private Backend backend;
    private DisasterReSurveyMainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        CommonRun.connect(backend, "13800138000");
        shadowOf(CommonRun.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FragmentActivity home = CommonRun.host();
        // The module is entered the way the home icon does it, through the service registered for
        // IDisasterReSurveyService, and not by starting the activity directly.
        AutoServiceManager.getAutoService(home, IDisasterReSurveyService.class).show(home, "灾后复勘");
        // launchNext takes the activity that show() started, so the test works on the screen the
        // service opened.
        main = CommonRun.launchNext(DisasterReSurveyMainActivity.class);
        // A "(" in the first tab title, as in "全部(2)", means the counts have arrived. Rows checked
        // before then could come from an empty list.
        CommonRun.waitFor("counts", () -> CommonRun.tabs(main.findViewById(R.id.tab)).get(0).contains("("));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The row of the "all" list that shows this stake number. */
    private View pointRow(String zh) {
        // The "all" tab's fragment is located by its type among the fragments the activity's
        // manager holds.
        DisasterReSurveyAllFragment all = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DisasterReSurveyAllFragment) all = (DisasterReSurveyAllFragment) f;
        }
        RecyclerView list = CommonRun.layout(all.requireView().findViewById(com.mellano.module_common.R.id.recyclerView));
        // Only children the RecyclerView has laid out are searched. A row that is not bound yet
        // gives null, which is why callers poll with waitFor.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CommonRun.withText(list.getChildAt(i), zh) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static void tapDialog(String button) {
        // Uses the dialog shown most recently, so it has to follow the click that opened it. idle
        // then runs the button's handler and any work it posts.
        CommonRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        CommonRun.idle();
    }

    /** A photo picked from the album into a media field: the add tile, "相册", the picker's answer. */
    private static void addPhoto(Activity activity, CommonInputMedia media) throws Exception {
        // A small green PNG in the cache directory is the file the picker hands back. Only its
        // arrival as a new grid tile is checked.
        File png = new File(CommonRun.app().getCacheDir(), "repair.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = CommonRun.find(media, RecyclerView.class);
        CommonRun.layout(grid);
        View tile = CommonRun.withText(grid, CommonRun.app().getString(com.mellano.module_common.R.string.common_add_image));
        while (tile.getParent() != grid) tile = (View) tile.getParent();
        // The loop above climbs from the matched label to the grid's direct child, so the whole
        // tile is clicked and not only its text.
        tile.performClick();
        CommonRun.idle();
        // The add tile opens a choice dialog, and "相册" picks the album.
        tapDialog("相册");
        // The item count taken before the result lets waitFor notice the new photo once the media
        // field has handled the picked file.
        int before = grid.getAdapter().getItemCount();
        // The album choice started an activity for a result. That request is answered with
        // RESULT_OK and the PNG's file URI as its data, as a picker would reply.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        CommonRun.waitFor("photo", () -> grid.getAdapter().getItemCount() > before);
    }

    /** Opens the editor of the pending point and fills it: repaired, cost, remarks, one photo. */
    private CommonContainFragActivity fillEditor() throws Exception {
        // K5+100 is the pending point, so its fill button opens the editor. The route name
        // appearing in lxmc shows that the point's data has loaded.
        pointRow("K5+100").findViewById(R.id.fill).performClick();
        CommonContainFragActivity editor = CommonRun.launchNext(CommonContainFragActivity.class);
        View form = editor.findViewById(R.id.reSurvey);
        CommonRun.waitFor("point", () -> "广州环城高速".equals(((CustomForm) editor.findViewById(R.id.lxmc)).getInputText()));
        assertEquals("第2次复勘", CommonRun.find(form.findViewById(R.id.times), TextView.class).getText().toString());
        // The repair field opens a wheel popup. Confirming item 0 with its sure button sets
        // "repaired", which the details screen later shows as "已修复".
        form.findViewById(R.id.repair).performClick();
        CommonRun.idle();
        View wheel = shadowOf(CommonRun.app()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(com.gallaria.widget.R.id.wheelView)).setCurrentItem(0);
        wheel.findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        ((CustomForm) form.findViewById(R.id.repairCost)).setInputText("1200");
        ((CustomFormDetails) form.findViewById(R.id.bz)).setInputText("边坡已清理加固");
        addPhoto(editor, form.findViewById(R.id.photo_list));
        return editor;
    }

    /**
     * Finds the stored re-survey record whose locationId matches. The tests read its status and
     * detail list after a submit.
     */
    private JsonObject point(String id) {
        return backend.store.find("resurveys", "locationId", id);
    }

    @Test
    public void countsReSurveyWithPhotoDetailsAndNavigation() throws Exception {
        // At the start, two points are listed: one pending and one completed.
        assertEquals(List.of("全部(2)", "待复勘(1)", "已完成(1)"), CommonRun.tabs(main.findViewById(R.id.tab)));
        CommonRun.waitFor("list", () -> pointRow("K5+100") != null);

        // The editor of the pending point: repaired, with cost, remarks and one photo.
        CommonContainFragActivity editor = fillEditor();
        editor.findViewById(com.view.widget.R.id.tvRight).performClick();
        tapDialog("确定");
        // The upload and save finish asynchronously, so the test polls until record rs1 holds
        // status "2".
        CommonRun.waitFor("submitted", () -> "2".equals(point("rs1").get("status").getAsString()));
        JsonObject record = Store.array(point("rs1"), "appResurveyDetailVos").get(0).getAsJsonObject();
        // The stored detail carries round "2", matching the editor's "第2次复勘", and the cost typed
        // in.
        assertEquals("2", Store.str(record, "cs"));
        assertEquals("1200", Store.str(record, "repairCost"));
        JsonObject photo = Store.array(record, "files").get(0).getAsJsonObject();
        assertEquals("25", Store.str(photo, "type"));

        // The message from the editor refreshes the counts: nothing pending, both completed.
        CommonRun.waitFor("counts", () -> CommonRun.tabs(main.findViewById(R.id.tab)).equals(List.of("全部(2)", "待复勘", "已完成(2)")));

        // The details of the point list the loss item and the new re-survey.
        pointRow("K5+100").findViewById(R.id.form).performClick();
        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        View content = details.findViewById(android.R.id.content);
        // The details load asynchronously, so the test waits until the re-survey section holds its
        // one entry before reading it.
        CommonRun.waitFor("details", () -> CommonRun.layout(content.findViewById(R.id.reSurvey_info)).getChildCount() == 1);
        View reSurvey = CommonRun.layout(content.findViewById(R.id.reSurvey_info)).getChildAt(0);
        assertEquals("已修复", ((CustomForm) reSurvey.findViewById(R.id.repair)).getInputText());
        assertEquals("陈志强", ((CustomForm) reSurvey.findViewById(R.id.people)).getInputText());
        assertEquals("第2次复勘", ((CustomForm) reSurvey.findViewById(R.id.times)).getInputText());
        View loss = CommonRun.layout(content.findViewById(R.id.loss_info)).getChildAt(0);
        assertEquals("路基(边坡塌方)", ((CustomForm) loss.findViewById(R.id.item)).getInputText());

        // Navigation to the point starts the AMap route page with the point (WGS-84 to GCJ-02).
        pointRow("K5+100").findViewById(R.id.navigation).performClick();
        AmapNaviParams route = AmapNaviPage.getInstance().getLastRouteParams();
        // The raw coordinates are converted with the same MapUtil call, and the route end has to
        // match within 1e-9. This shows the point is converted once before it is handed to AMap.
        LatLng end = MapUtil.GPS84ToGCJ02(23.1455, 113.3755);
        assertEquals(end.latitude, route.getEnd().getCoordinate().latitude, 1e-9);
        assertEquals(end.longitude, route.getEnd().getCoordinate().longitude, 1e-9);
    }

    @Test
    public void failedPhotoUploadSubmitsNothing() throws Exception {
        // Every photo upload answers 500 with this message, so the submit stops before any
        // re-survey record is saved.
        backend.on("POST", "A:resurvey/uploadImg", r -> {
            throw new Backend.Fail(500, "图片上传失败");
        });
        CommonRun.waitFor("list", () -> pointRow("K5+100") != null);
        CommonContainFragActivity editor = fillEditor();
        Thread.sleep(600); // toasts closer than half a second apart are not shown
        editor.findViewById(com.view.widget.R.id.tvRight).performClick();
        tapDialog("确定");
        CommonRun.waitFor("error", () -> "图片上传失败".equals(CommonRun.lastToast()));
        // The status stays "0", no detail is stored, and the tab counts are unchanged from the
        // start.
        assertEquals("0", point("rs1").get("status").getAsString());
        assertEquals(0, Store.array(point("rs1"), "appResurveyDetailVos").size());
        assertEquals(List.of("全部(2)", "待复勘(1)", "已完成(1)"), CommonRun.tabs(main.findViewById(R.id.tab)));
    }
}
