package com.mellano.module_survey_task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ISurveyTaskService;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_survey_task.entity.MAccidentPoint;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.entity.VCompanyOpinions;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.entity.VSurveyOpinions;
import com.mellano.module_survey_task.main.SurveyMainActivity;
import com.mellano.module_survey_task.model.SurveyTaskModel;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.backend.Backend;

/**
 * How the field survey tests drive the module: logged in against the backend stand-in with the local
 * database open, entered from the home icon's service, then tapping the real screens.
 */
final class SurveyRun {

    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /** The screens a test brought up, destroyed at its end so their subscriptions end with it. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> SCREENS = new ArrayList<>();

    private SurveyRun() {
    }

    static void start(Backend backend) throws Exception {
        // Packages and PDFs go to the device's storage (Download/公路灾毁保险), not the working directory.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(CommonRun.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        CommonRun.connect(backend, "13800138000");
        RoomHelper.INSTANCE.init(CommonRun.app(), "survey-test.db", 11);
    }

    static void stop() throws Exception {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError e) {
                // already finished or destroyed by the test itself
            }
        }
        SCREENS.clear();
        // Dialogs left open by this test must not be answered by the next one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        ShadowDialog.reset();
        // The screens of a test are not destroyed, so the bus keys they registered are released
        // here, as their onDestroyView does.
        for (String key : new String[]{"MSG_SURVEY_START_FILL_SUCCESS", "MSG_SURVEY_START_SAVE_SUCCESS",
                "MSG_SURVEY_FINISH_DEL_SUCCESS", "MSG_SURVEY_SIGN", "MSG_SURVEY_SIGN_SURE_CANCEL",
                "MSG_SURVEY_EDITOR_LOSS_ITEM", "MSG_SURVEY_BACK_REPORTED"}) {
            com.mellano.module_common.communication.LiveDataBus.getInstance().clearMap(key);
        }
        // The database stays open (each test has its own files): closing it while a screen's query
        // is still opening it deadlocks Room.
    }

    /** A plain activity to start screens from, as the home screen is. */
    static FragmentActivity host() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> c =
                org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup();
        SCREENS.add(c);
        CommonRun.idle();
        return c.get();
    }

    /** Waits for the code to start an activity of the given class and brings it up. */
    static <T extends Activity> T launchNext(Class<T> type) {
        android.content.Intent[] started = new android.content.Intent[1];
        CommonRun.waitFor("start of " + type.getSimpleName(),
                () -> (started[0] = shadowOf(CommonRun.app()).getNextStartedActivity()) != null);
        if (started[0].getComponent() == null || !type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0] + " instead of " + type.getSimpleName());
        }
        org.robolectric.android.controller.ActivityController<T> c =
                org.robolectric.Robolectric.buildActivity(type, started[0]).setup();
        SCREENS.add(c);
        CommonRun.idle();
        return c.get();
    }

    /** Room refuses the main thread, so direct looks into the database run on a worker. */
    static <T> T io(Callable<T> call) throws Exception {
        return IO.submit(call).get();
    }

    /** Taps the home icon's entry: ISurveyTaskService.show(activity, 1) opens the task list. */
    static CommonContainerFragActivity openTaskList() {
        FragmentActivity home = host();
        ISurveyTaskService service = AutoServiceManager.getAutoService(home, ISurveyTaskService.class);
        service.show(home, 1);
        launchNext(SurveyMainActivity.class);
        return launchNext(CommonContainerFragActivity.class);
    }

    /** Opens the module from the home icon and turns to its "我的" page. */
    static FragmentActivity openMine() {
        FragmentActivity home = host();
        ISurveyTaskService service = AutoServiceManager.getAutoService(home, ISurveyTaskService.class);
        service.show(home, -1);
        SurveyMainActivity main = launchNext(SurveyMainActivity.class);
        CommonRun.withText(main.getWindow().getDecorView(), "我的").performClick();
        CommonRun.idle();
        return main;
    }

    /** Taps the tab (of a TabLayout) showing this title. */
    static void tab(Activity activity, String title) {
        ((View) CommonRun.withText(activity.getWindow().getDecorView(), title).getParent()).performClick();
        CommonRun.idle();
    }

    /** Scrolls the list to the row at position, as a user would, and returns its view. */
    static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        CommonRun.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The latest showing dialog that has Sure/Cancel buttons (not the loading one). */
    static Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing() && latest.findViewById(com.dialog.widget.R.id.tvSure) != null) {
            return latest;
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(com.dialog.widget.R.id.tvSure) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** Answers the shown dialog: types into its field when given, then taps Sure (or Cancel). */
    static void answer(String input, boolean sure) {
        waitFor("a dialog", () -> {
            try {
                return dialog() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        Dialog dialog = dialog();
        if (input != null) {
            EditText field = dialog.findViewById(com.dialog.widget.R.id.edittext);
            field.setText(input);
        }
        dialog.findViewById(sure ? com.dialog.widget.R.id.tvSure : com.dialog.widget.R.id.tvCancel).performClick();
        CommonRun.idle();
    }

    /**
     * Rows are reused and their views debounce taps closer than 500 ms (AntiShakeUtils, real time),
     * so a tap on a freshly bound row waits that long, as a user would.
     */
    static void pauseForTaps() {
        long end = System.currentTimeMillis() + 550;
        while (System.currentTimeMillis() < end) {
            CommonRun.idle();
        }
    }

    /** Like CommonRun.waitFor, but lets the main thread's clock run too (postDelayed work). */
    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        // Generous: the machine may be busy with other builds.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main thread's due and delayed work (debounces, postDelayed) for a while. */
    static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** The content text of the latest dialog, or "". */
    static String dialogText() {
        Dialog latest = ShadowDialog.getLatestDialog();
        android.widget.TextView content = latest == null ? null : latest.findViewById(com.dialog.widget.R.id.tvContent);
        return content == null || !latest.isShowing() ? "" : content.getText().toString();
    }

    /** A photo file on the device, as the camera leaves one. */
    static File photo(String name) throws Exception {
        File file = new File(CommonRun.app().getFilesDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A point of 广州环城高速 K3+200 with a photo and one loss item, as filling in leaves it. */
    static VAccidentPoint point(String crowId) throws Exception {
        MAccidentPoint point = new MAccidentPoint();
        point.setCrowid(crowId);
        point.setRouteName("广州环城高速");
        point.setRouteCode("G1501");
        point.setZh("K3+200");
        point.setAddress("广东省广州市天河区");
        point.setJd(113.3755);
        point.setWd(23.1455);
        point.setDisName("水毁");
        point.setZbFlag("1");
        MImageInfo image = new MImageInfo();
        image.setFilePath(photo(crowId + ".jpg").getAbsolutePath());
        image.setFileName(crowId + ".jpg");
        point.getImgFileList().add(image);
        MLossProject loss = new MLossProject();
        loss.setCheckCrowid("new_loss_project_" + crowId);
        loss.setSsxmFirst("路面");
        loss.setSsxmSecond("路面沉陷");
        loss.setUnit("m²");
        loss.setCheckSsl("12");
        loss.setPrice("120");
        loss.setTotalPrice(1440);
        loss.setBz("路面沉陷12平方米");
        List<MLossProject> losses = new ArrayList<>();
        losses.add(loss);
        return new VAccidentPoint(point, losses);
    }

    /** The opinions of a signed survey: the insurer's, with its on-site representative, and the insured's. */
    static VSurveyOpinions opinions() {
        VSurveyOpinions opinions = new VSurveyOpinions();
        VCompanyOpinions company = new VCompanyOpinions();
        company.setBehalf("李海燕");
        opinions.setCompanyOpinions(company);
        opinions.setCompanyOpinionsText("现场代表李海燕到场");
        opinions.setPersonOpinions("同意查勘结果");
        return opinions;
    }

    /** Saves a draft of the task locally, the way the survey's "暂存" does. */
    static void saveDraft(String crowId, String name) throws Exception {
        saveDraft(crowId, name, null, null);
    }

    /** A draft of the task with its case number, signed when opinions are given. */
    static void saveDraft(String crowId, String name, String caseNo, VSurveyOpinions opinions) throws Exception {
        List<VAccidentPoint> points = new ArrayList<>();
        points.add(point("local_accident_point_1"));
        saveDraft(crowId, name, caseNo, opinions, points);
    }

    /** A draft of the task with the given points. */
    static void saveDraft(String crowId, String name, String caseNo, VSurveyOpinions opinions,
                          List<VAccidentPoint> points) throws Exception {
        MSurveyCase task = new MSurveyCase();
        task.setCrowid(crowId);
        task.setCaseNo(caseNo);
        task.setStatus("1");
        task.setSurveyInfoName(name);
        io(() -> {
            new SurveyTaskModel().save(task, points, opinions);
            return null;
        });
        CommonRun.idle();
    }

    /** Taps the add tile of a media list and, as a user would, picks the file from the album. */
    static void pickPhoto(Activity activity, View mediaList, File file) {
        tapAddTile(mediaList);
        answer(null, false);
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        android.content.Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        forgetStarted();
        CommonRun.waitFor("the photo", () -> {
            RecyclerView grid = CommonRun.find(mediaList, RecyclerView.class);
            return grid.getAdapter().getItemCount() > 1;
        });
    }

    /** Taps the add tile of the video list and lets the recorder hand back a clip. */
    static File recordVideo(Activity activity, View mediaList) throws Exception {
        tapAddTile(mediaList);
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        android.content.Intent record = started.intent;
        File clip = new File(CommonRun.app().getFilesDir(), "现场.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadow.receiveResult(record, Activity.RESULT_OK, new android.content.Intent().putExtra("filePath", clip.getAbsolutePath()));
        forgetStarted();
        CommonRun.idle();
        return clip;
    }

    /** The album and the recorder were answered: drop them from the started activities. */
    private static void forgetStarted() {
        while (shadowOf(CommonRun.app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    private static void tapAddTile(View mediaList) {
        // Forget what was started before, so the next started intent is this tile's.
        org.robolectric.shadows.ShadowActivity shadow = shadowOf((Activity) mediaList.getContext());
        while (shadow.getNextStartedActivityForResult() != null) {
            shadow.getNextStartedActivity();
        }
        RecyclerView grid = CommonRun.layout(CommonRun.find(mediaList, RecyclerView.class));
        grid.getChildAt(0).performClick();
        CommonRun.idle();
    }

    /** Taps a signature field and signs with a stroke of the finger. */
    static void sign(View field) {
        pauseForTaps();
        field.performClick();
        CommonRun.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup pad = dialog.findViewById(com.mellano.module_survey_task.R.id.fl_container);
        View canvas = pad.getChildAt(pad.getChildCount() - 1);
        canvas.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 400, 300);
        long t = android.os.SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 150, 120, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 300, 200, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 300, 200, 0));
        dialog.findViewById(com.mellano.module_survey_task.R.id.btn_confirm).performClick();
        CommonRun.idle();
    }

    static PopupWindow popup() {
        return shadowOf(CommonRun.app()).getLatestPopupWindow();
    }

}
