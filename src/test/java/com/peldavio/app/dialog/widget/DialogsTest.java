/*
 * Exercises the dialog widgets on a plain Robolectric activity. Each test builds a DialogConfig,
 * shows a dialog, taps its views by id, and checks visibility, text and the calls made on the
 * shared recorder. The recorder turns each callback into a string such as "sure:7" or "cancel:"
 * and keeps them in order, so the tests read calls by position. Taps go through click, which
 * drains the main looper so that work posted by a tap has run before the asserts.
 */
package com.peldavio.app.dialog.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dialog.widget.R;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.down.DownLoadDialog;
import com.peldavio.app.dialog.widget.input.InputDialog;
import com.peldavio.app.dialog.widget.submit.SubmitDialog;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.app.dialog.widget.update.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsTest {

    private Activity activity;
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test and index 0 is always that test's first callback.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Distinct prefixes tell the three callback forms apart. "sure" and "cancel" come with closing
     * dialogs. "sureKeep" comes from the form that also receives the dialog, which is used when
     * needActionSure leaves the dialog open for the caller.
     */
    private final IDialogCallback recorder = new IDialogCallback() {
        @Override
        public void onSureClick(Object object) {
            calls.add("sure:" + object);
        }

        @Override
        public void onCancelClick(Object object) {
            calls.add("cancel:" + object);
        }

        @Override
        public void onSureClick(BaseDialog dialog, Object object) {
            calls.add("sureKeep:" + object);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void click(BaseDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Drains the main looper after the tap so that any dismissal or callback posted to it has
        // run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sureAndCancelCloseTheDialogUnlessTheCallerHandlesThem() {
        ToastDialog dialog = new ToastDialog(activity);
        dialog.setDialogListener(recorder);
        // No object is set, and the cancel label makes the cancel button available, unlike the
        // second dialog below.
        dialog.showDialog(new DialogConfig.Builder().setContent("确定删除吗？").setCancel("取消").build());
        assertTrue(dialog.isShowing());
        click(dialog, R.id.tvCancel);
        assertFalse(dialog.isShowing());
        // A null object reaches the callback as "".
        assertEquals("cancel:", calls.get(0));

        ToastDialog kept = new ToastDialog(activity);
        kept.setDialogListener(recorder);
        // setNeedActionSure(true) routes the sure tap to the callback that receives the dialog and
        // leaves dismissal to the caller, so the dialog is still showing after the click.
        kept.showDialog(new DialogConfig.Builder().setContent("提交？").setObject(7).setNeedActionSure(true).build());
        click(kept, R.id.tvSure);
        assertTrue(kept.isShowing());
        assertEquals("sureKeep:7", calls.get(1));
        // Without a cancel label the cancel button is not offered.
        assertEquals(View.GONE, kept.findViewById(R.id.tvCancel).getVisibility());
    }

    @Test
    public void submitDialogSavesThroughCancelAndUploadsThroughSure() {
        SubmitDialog dialog = new SubmitDialog(activity);
        dialog.setDialogListener(recorder);
        // One config is reused for both shows. Cancel maps to the save layout and sure maps to the
        // upload layout, and both report the object task-1.
        DialogConfig config = new DialogConfig.Builder().setTitle("提交").setCancel("暂存").setSure("上传").setObject("task-1").build();
        dialog.showDialog(config);
        click(dialog, R.id.save_layout);
        assertEquals("cancel:task-1", calls.get(0));
        assertFalse(dialog.isShowing());

        // The same instance is shown again after its dismissal, and the second callback lands at
        // index 1.
        dialog.showDialog(config);
        click(dialog, R.id.upload_layout);
        assertEquals("sure:task-1", calls.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateOffersNoCancelAndSureStartsTheUpdate() {
        UpdateDialog optional = new UpdateDialog(activity);
        // With a non-empty cancel label the cancel layout stays visible, and the title is put into
        // the version text after its prefix.
        optional.showDialog(new DialogConfig.Builder().setTitle("2.1").setContent("修复问题").setSure("立即更新").setCancel("下次再说").build());
        assertEquals(View.VISIBLE, optional.findViewById(R.id.cancel_layout).getVisibility());
        assertEquals("最新版本：2.1", ((TextView) optional.findViewById(R.id.code_tv)).getText().toString());

        UpdateDialog forced = new UpdateDialog(activity);
        forced.setDialogListener(recorder);
        // An empty cancel label marks a forced update, so the cancel layout is hidden. No object
        // is set, so the sure callback receives the empty string.
        forced.showDialog(new DialogConfig.Builder().setTitle("2.1").setSure("立即更新").setCancel("").build());
        assertEquals(View.GONE, forced.findViewById(R.id.cancel_layout).getVisibility());
        click(forced, R.id.sure_layout);
        assertEquals("sure:", calls.get(0));
        assertFalse(forced.isShowing());
    }

    @Test
    public void inputDialogRefusesEmptyInputAndHandsBackTheText() {
        InputDialog dialog = new InputDialog(activity);
        dialog.setDialogListener(recorder);
        dialog.showDialog(new DialogConfig.Builder().setTitle("退回意见").setEdittextHint("请输入退回意见").setEdittextLength(5).setCancel("取消").build());
        // A sure tap with empty text keeps the dialog open, shows the hint as a toast and calls
        // nothing on the recorder.
        click(dialog, R.id.tvSure);
        assertTrue(dialog.isShowing());
        assertEquals("请输入退回意见", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());

        EditText editText = dialog.findViewById(R.id.edittext);
        // setText also goes through the field's filters, so the seven characters are cut to the
        // first five.
        editText.setText("资料不全请补充");
        // The length filter cuts typed text at 5 characters.
        assertEquals("资料不全请", editText.getText().toString());
        click(dialog, R.id.tvSure);
        assertFalse(dialog.isShowing());
        assertEquals("sure:资料不全请", calls.get(0));
    }

    @Test
    public void downloadDialogShowsProgressAndTurnsIntoDoneAtTheEnd() {
        DownLoadDialog dialog = new DownLoadDialog(activity);
        dialog.showDialog(new DialogConfig.Builder().setTitle("温馨提示：APK下载中请勿退出").setSure("").build());
        TextView sure = dialog.findViewById(R.id.tvSure);
        // A forced update has no cancel label, so the button is hidden.
        assertEquals(View.INVISIBLE, sure.getVisibility());
        // The idle lets any UI update posted by updateProgress run before the bar is read.
        dialog.updateProgress(40);
        ShadowLooper.idleMainLooper();
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.load_progress_bar)).getProgress());
        // Reaching 100 turns the button text into the done label; only the text is checked here,
        // not the button's visibility.
        dialog.updateProgress(100);
        ShadowLooper.idleMainLooper();
        assertEquals("完成", sure.getText().toString());
    }
}
