/*
 * Drives AudioForm under Robolectric inside a real AppCompatActivity. Each test grants permissions
 * through the shadow application, puts a new form in the activity and hands it a temporary folder
 * and a list through setData. It then opens the recorder dialog with the form's record button and
 * starts recording with the dialog's own record button. The dialog's OK button finishes a
 * recording, after which the tests check the list given to setData, the form's RecyclerView and
 * whether the dialog still shows. Two tests move the activity through its lifecycle while
 * recording: one to the background and back, one through recreation.
 */
package com.peldavio.audio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavio.audio.R;
import com.peldavio.audio.dialog.AudioRecordDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioFormTest {

    /**
     * A new empty directory for each test, deleted afterwards; its path is the folder setData
     * gets, and the first test checks that the recording is written there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the form's record button and gives the recorder dialog it opens. */
    private static Dialog openRecorder(AppCompatActivity activity, AudioForm form) {
        // The form and the dialog each have a view with the tv_record id: this one opens the
        // dialog, while the dialog's one starts recording.
        form.findViewById(R.id.tv_record).performClick();
        // DialogFragment.show commits its transaction asynchronously, so the main looper must run
        // before the fragment can be found; without this the lookup gives null and getDialog below
        // throws.
        ShadowLooper.idleMainLooper();
        // The test expects the dialog fragment to be added with its class's canonical name as the
        // tag.
        return ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AudioRecordDialog.class.getCanonicalName())).getDialog();
    }

    @Test
    public void recordingAddsToTheFormUntilItIsFull() throws Exception {
        // The shadow application makes permission checks report these as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioForm form = new AudioForm(activity);
        activity.setContentView(form);
        // Four recordings already there: the fifth fills the form.
        List<AudioEntity> list = new ArrayList<>();
        // The remote-looking paths and 3000 ms durations are only there so the form starts with
        // four existing items.
        for (int i = 0; i < 4; i++) {
            AudioEntity audio = new AudioEntity();
            audio.setFilePath("http://server/audio" + i + ".mp3");
            audio.setDuration(3000);
            list.add(audio);
        }
        form.setData(folder.getRoot().getAbsolutePath(), list, true);

        // Taken before recording so its visibility can still be checked once the list is full.
        View record = form.findViewById(R.id.tv_record);
        Dialog dialog = openRecorder(activity, form);
        dialog.findViewById(R.id.tv_record).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.recording_layout).getVisibility());

        // Less than two seconds is refused and recording goes on.
        dialog.findViewById(R.id.iv_ok).performClick();
        assertEquals("录音不可少于2秒", ShadowToast.getTextOfLatestToast());
        // The form adds recordings to this same list object, which is why the test can count it
        // directly; the count is still four because the short recording was refused.
        assertEquals(4, list.size());

        // Waits in real time, 100 ms over the two-second minimum, so the next tap is accepted and
        // the duration checked below is at least 2000.
        Thread.sleep(2100);
        dialog.findViewById(R.id.iv_ok).performClick();
        // Runs anything that finishing posted to the main looper before the checks read the
        // results.
        ShadowLooper.idleMainLooper();
        assertEquals(5, list.size());
        AudioEntity recorded = list.get(4);
        assertTrue(recorded.getFileName().startsWith("audio_") && recorded.getFileName().endsWith(".mp3"));
        assertEquals(folder.getRoot().getAbsolutePath(), new java.io.File(recorded.getFilePath()).getParent());
        // This is at least 2000 because of the 2100 ms wait; the exact value depends on timing.
        assertTrue(recorded.getDuration() >= 2000);
        assertFalse(dialog.isShowing());
        assertEquals(5, ((RecyclerView) form.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Full: recording is no longer offered.
        assertEquals(View.GONE, record.getVisibility());
    }

    @Test
    public void recordingNeedsNoStoragePermissionFromAndroid13() {
        // From Android 13 on read-storage is never granted, so only the microphone is.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioForm form = new AudioForm(activity);
        activity.setContentView(form);
        // Starts from an empty list, so this test is only about whether recording can start.
        form.setData(folder.getRoot().getAbsolutePath(), new ArrayList<>(), true);

        Dialog dialog = openRecorder(activity, form);
        dialog.findViewById(R.id.tv_record).performClick();
        // A visible recording_layout means recording started even though only the microphone
        // permission was granted.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.recording_layout).getVisibility());
    }

    @Test
    public void aRecordingGoesOnWhileTheAppIsInTheBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The controller is kept so the activity can be moved through its lifecycle later.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        AudioForm form = new AudioForm(activity);
        activity.setContentView(form);
        List<AudioEntity> list = new ArrayList<>();
        form.setData(folder.getRoot().getAbsolutePath(), list, true);

        Dialog dialog = openRecorder(activity, form);
        dialog.findViewById(R.id.tv_record).performClick();
        // The user leaves the app and comes back while recording.
        controller.pause().stop().restart().start().resume();
        // Runs what the lifecycle changes posted; the same dialog object is tapped afterwards, so
        // the test expects it to outlive the stop and restart.
        ShadowLooper.idleMainLooper();

        Thread.sleep(2100);
        dialog.findViewById(R.id.iv_ok).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one recording reaches the list after the activity comes back to the foreground.
        assertEquals(1, list.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRecorderShownWhenTheScreenIsRecreatedClosesAndTheNewFormRecords() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AudioForm form = new AudioForm(controller.get());
        controller.get().setContentView(form);
        form.setData(folder.getRoot().getAbsolutePath(), new ArrayList<>(), true);
        // Opens the recorder on the first form but does not start recording.
        form.findViewById(R.id.tv_record).performClick();
        ShadowLooper.idleMainLooper();

        // The screen is rotated while the recorder is shown, and builds its form again.
        controller.recreate();
        // Lets the recreation finish; fragments kept in saved state are restored into the new
        // activity, so the old recorder can come back here, and the test expects it to close.
        ShadowLooper.idleMainLooper();
        // Fetched after recreate, because the activity fetched before is now destroyed.
        AppCompatActivity activity = controller.get();
        // A new form is needed because the old one belonged to the destroyed activity.
        AudioForm rebuilt = new AudioForm(activity);
        activity.setContentView(rebuilt);
        rebuilt.setData(folder.getRoot().getAbsolutePath(), new ArrayList<>(), true);

        // The tag lookup could also match a restored recorder; the test relies on that one being
        // gone, so the dialog found is the one the rebuilt form opened.
        Dialog dialog = openRecorder(activity, rebuilt);
        dialog.findViewById(R.id.tv_record).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.recording_layout).getVisibility());
    }
}
