/*
 * Drives the attachment picker under Robolectric. setUp writes files with chosen names and sizes
 * into a temporary folder that is registered as external storage. The test starts the picker with
 * allowed types pdf, jpg, png and zip, a 1 MB size limit and a count limit of 2, and then taps
 * rows. It checks the toast for each refusal, the count on the confirm button, moving into and out
 * of a subfolder, and the paths returned.
 */
package com.garbelix.multiselectattachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
// Tall enough for every row of the folder to be laid out.
@Config(application = android.app.Application.class, qualifiers = "w360dp-h800dp")
public class AttachmentSelectActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File root;

    /**
     * Writes the given number of zero bytes under root and creates parent folders, so that a name
     * like sub/a.png works.
     */
    private File file(String name, int bytes) throws IOException {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Before
    public void setUp() throws IOException {
        root = folder.newFolder("docs");
        file("report.pdf", 10);
        file("photo.JPG", 10);
        file("scan.png", 10);
        file("notes.exe", 10);
        file("empty.pdf", 0);
        file("报告.pdf", 10);
        // This file is 2 MB, above the 1 MB limit set in the test.
        file("big.zip", 2 * 1024 * 1024);
        file("sub/a.png", 10);
        file("sub/.hidden.pdf", 10);
        // The picker reads the temporary folder as external storage, so storage must be mounted
        // and the folder registered as an external dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // All-files access granted, as the picker asks for it on this API level.
        ShadowEnvironment.addExternalDir(folder.getRoot().getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Idling before the tap lays out the list so the view holder exists, and idling after it runs
     * the click's queued work and toasts.
     */
    private static void tap(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickerListsAllowedFilesAndReturnsTheSelection() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> chosenBefore = new ArrayList<>();
        AttachmentSelectActivity.startActivity(host, new AttachmentConfig.Builder()
                .setFilePath(root.getAbsolutePath())
                .setFileType(new String[]{"pdf", "jpg", "png", "zip"})
                .setActivityRequestCode(1005)
                .setAttachmentLength(1L)
                .setAttachmentNumber(2)
                .setAttachmentHasSelect(chosenBefore)
                .build());
        // Under Robolectric, startActivity only records the intent on the host, so the picker is
        // built from that recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<AttachmentSelectActivity> controller =
                Robolectric.buildActivity(AttachmentSelectActivity.class, intent).setup();
        AttachmentSelectActivity picker = controller.get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        TextView sure = picker.findViewById(R.id.tv_sure);

        // Folders first, then files by name; notes.exe is not an allowed type.
        assertEquals(7, list.getAdapter().getItemCount());
        // The rows are sub, big.zip, empty.pdf, photo.JPG, report.pdf, scan.png and 报告.pdf, and
        // photo.JPG is listed although the type is given as jpg. With nothing chosen, the confirm
        // button is disabled.
        assertFalse(sure.isEnabled());

        // Each refused tap leaves the selection as it was, and the later count of 2/2 depends on
        // that.
        tap(list, 2); // empty.pdf
        assertEquals("所选附件为空，不可上传", ShadowToast.getTextOfLatestToast());
        tap(list, 1); // big.zip, 2 MB against a 1 MB limit
        assertEquals("所选附大小不可超过 1 M", ShadowToast.getTextOfLatestToast());
        tap(list, 6); // 报告.pdf
        assertEquals("附件名称暂时不支持带有中文", ShadowToast.getTextOfLatestToast());

        tap(list, 3); // photo.JPG
        tap(list, 4); // report.pdf
        tap(list, 5); // scan.png, over the count of 2
        assertEquals("所选附件已达上限", ShadowToast.getTextOfLatestToast());
        // Only photo.JPG and report.pdf were taken, so the label reads 2/2 and scan.png was not
        // added.
        assertTrue(sure.isEnabled());
        assertEquals("确定(2/2)", sure.getText().toString());

        // Into the sub folder, where the hidden file is left out, and back up.
        tap(list, 0);
        // sub holds a.png and .hidden.pdf, and only a.png is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        // Back inside a subfolder returns to the parent instead of closing the picker, which the
        // path label showing root again confirms.
        picker.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(root.getAbsolutePath(), ((TextView) picker.findViewById(R.id.tv_path)).getText().toString());

        // Confirm sets RESULT_OK, puts the absolute paths of photo.JPG and report.pdf under the
        // extra "paths", and finishes the picker.
        sure.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(new File(root, "photo.JPG").getAbsolutePath(), new File(root, "report.pdf").getAbsolutePath()),
                result.getStringArrayListExtra("paths"));
        assertTrue(picker.isFinishing());
    }
}
