package com.mellano.module_survey_task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ISurveyTaskService;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_survey_task.main.SurveyMainActivity;

import org.robolectric.shadows.ShadowDialog;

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

    private SurveyRun() {
    }

    static void start(Backend backend) throws Exception {
        System.setProperty("survey.direct", "true");
        shadowOf(CommonRun.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        CommonRun.connect(backend, "13800138000");
        RoomHelper.INSTANCE.init(CommonRun.app(), "survey-test.db", 11);
    }

    static void stop() throws Exception {
        io(() -> {
            RoomHelper.impl.close();
            return null;
        });
        CommonRun.app().deleteDatabase("survey-test.db");
    }

    /** Room refuses the main thread, so direct looks into the database run on a worker. */
    static <T> T io(Callable<T> call) throws Exception {
        return IO.submit(call).get();
    }

    /** Taps the home icon's entry: ISurveyTaskService.show(activity, 1) opens the task list. */
    static CommonContainerFragActivity openTaskList() {
        FragmentActivity home = CommonRun.host();
        ISurveyTaskService service = AutoServiceManager.getAutoService(home, ISurveyTaskService.class);
        if (Boolean.getBoolean("survey.direct")) {
            android.os.Bundle extras = new android.os.Bundle();
            extras.putSerializable("KEY_SHOW_BAR", false);
            CommonContainerFragActivity.show(home, ModulePagers.SURVEY_LIST, extras);
        } else {
            service.show(home, 1);
            CommonRun.launchNext(SurveyMainActivity.class);
        }
        return CommonRun.launchNext(CommonContainerFragActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : allFragments(activity)) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    static List<Fragment> allFragments(FragmentActivity activity) {
        List<Fragment> out = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void collect(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment f : fragments) {
            out.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** Lays the list out again so rows of fresh data are bound. */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        CommonRun.idle();
        return list;
    }

    /** The latest showing dialog that has Sure/Cancel buttons (not the loading one). */
    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(com.dialog.widget.R.id.tvSure) != null) {
                return d;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Dialog d : shown) {
            sb.append(d).append(" showing=").append(d.isShowing()).append(" sure=").append(d.findViewById(com.dialog.widget.R.id.tvSure)).append('\n');
        }
        throw new AssertionError("no dialog shown: " + sb);
    }

    /** Answers the shown dialog: types into its field when given, then taps Sure (or Cancel). */
    static void answer(String input, boolean sure) {
        Dialog dialog = dialog();
        if (input != null) {
            EditText field = dialog.findViewById(com.dialog.widget.R.id.edittext);
            field.setText(input);
        }
        dialog.findViewById(sure ? com.dialog.widget.R.id.tvSure : com.dialog.widget.R.id.tvCancel).performClick();
        CommonRun.idle();
    }

    /** Runs the main thread's due and delayed work (debounces, postDelayed) for a while. */
    static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    static PopupWindow popup() {
        return shadowOf(CommonRun.app()).getLatestPopupWindow();
    }

}
