package com.mellano.module_reported_damage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.widget.R;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.communication.LiveDataBus;
import com.mellano.module_common.widget.CommonInputMedia;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * How the reported damage and completion acceptance tests drive the screens: find fragments, lay
 * lists out, answer dialogs, pick in popups and feed a position fix.
 */
public final class ReportRun {

    private ReportRun() {
    }

    /** Lets the main looper run for a while (debounced text watchers, delayed posts). */
    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown dialog: types into its field when given, then taps the button with this text. */
    public static void answer(String input, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        if (input != null) {
            EditText field = CommonRun.find(root, EditText.class);
            field.setText(input);
        }
        CommonRun.withText(root, button).performClick();
        CommonRun.idle();
    }

    public static PopupWindow popup() {
        return shadowOf(CommonRun.app()).getLatestPopupWindow();
    }

    /** The permissions the screens ask for before they locate or pick photos. */
    public static void grant() {
        shadowOf(CommonRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Picks row index of the latest wheel popup (all its wheels when several) and confirms. */
    public static void pickWheel(int index) {
        View content = popup().getContentView();
        WheelView wheel = content.findViewById(R.id.wheelView);
        if (wheel != null && index >= 0) {
            wheel.setCurrentItem(index);
        }
        content.findViewById(R.id.sureTextView).performClick();
        CommonRun.idle();
    }

    /**
     * Adds one photo to a media field the way a user picks one from the album: the add tile, the
     * "相册" choice, the picker's answer with a PNG file.
     */
    public static void addPhoto(Activity activity, CommonInputMedia media, String name) throws Exception {
        File png = new File(CommonRun.app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = CommonRun.layout(CommonRun.find(media, RecyclerView.class));
        String add = CommonRun.app().getString(com.mellano.module_common.R.string.common_add_image);
        View tile = CommonRun.withText(grid, add);
        while (tile != null && tile.getParent() != grid) {
            tile = (View) tile.getParent();
        }
        // the tile may have been tapped for an earlier photo: wait out the app's double-tap guard
        CommonRun.tap(tile);
        answer(null, "相册");
        int before = grid.getAdapter().getItemCount();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // copied and watermarked off the main thread, then listed
        CommonRun.waitFor("photo " + name, () -> grid.getAdapter().getItemCount() > before);
    }

    /** The row of a laid-out list that shows this text somewhere. */
    public static View row(RecyclerView list, String text) {
        View row = rowOrNull(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(list));
        }
        return row;
    }

    /** The same, or null while no row shows it (a list being reloaded). */
    public static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CommonRun.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until a row of the list shows both texts, and returns it. */
    public static View waitForRow(RecyclerView list, String text, String also) {
        View[] found = new View[1];
        CommonRun.waitFor(text + " " + also, () -> {
            found[0] = rowOrNull(CommonRun.layout(list), text);
            return found[0] != null && CommonRun.withText(found[0], also) != null;
        });
        return found[0];
    }

    /** Every visible text under root, for messages. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(String.valueOf(((TextView) root).getText()));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Lets the answers to requests still under way (list reloads after an action) arrive while the
     * test's backend runs, so none of them fails, or shows its toast, during the next test.
     */
    public static void quiesce() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            settle(100);
        }
    }

    /**
     * The bus keeps one receiver per key for the process, dropped when the receiving screen goes:
     * screens left open by a test are forgotten here so the next test's screens can listen.
     */
    public static void clearBus() {
        LiveDataBus.getInstance().clearMap("MSG_REPORT_LIST_ACTION_SUCCESS");
        LiveDataBus.getInstance().clearMap("MSG_SURVEY_BACK_REPORTED");
    }
}
