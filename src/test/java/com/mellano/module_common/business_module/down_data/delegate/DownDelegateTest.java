/*
 * Checks the data-package download for a case-loss assessment. In the first test, storage and
 * media read permissions are granted and the proposed file name is confirmed. The test waits for
 * the success dialog, checks that it shows the saved path, and opens the zip to find the case in
 * case.json. The second test grants nothing, calls downData directly and expects the progress
 * dialog to be closed at once. texts flattens a dialog's view tree into searchable text.
 */
package com.mellano.module_common.business_module.down_data.delegate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.business_module.down_data.entity.DownParameter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stub.backend.Backend;

/**
 * The data-package download: the user confirms the file name, the package of the case is saved
 * under Download/公路灾毁保险 and the saved path is offered for copying.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownDelegateTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Depth-first walk. A TextView, including subclasses such as Button, yields its text plus a
     * newline and is not descended into. A ViewGroup concatenates its children in index order. Any
     * other view yields an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void caseLossPackageIsSavedUnderTheConfirmedName() throws Exception {
        CommonRun.connect(backend, "13800138000");
        // Both the older storage permissions and the per-media read permissions are granted, so
        // the download's permission check passes.
        shadowOf(CommonRun.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FragmentActivity host = CommonRun.host();
        DownParameter parameter = new DownParameter();
        parameter.setCaseNo("PDAA202444010000001001");

        // The third argument is the proposed file name. Answering 确定 confirms it, and the file is
        // then expected as 定损数据包.zip.
        new DownDelegate(DownDelegate.DownModule.CASE_LOSS_ASSESS).down(host, parameter, "定损数据包");
        CommonRun.answer("确定");

        // Resolved against Robolectric's external storage directory; the success dialog must show
        // the same relative path.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/公路灾毁保险/定损数据包.zip");
        // Success is judged by the dialog's text, not by the file existing, because the dialog
        // appears only after saving completes.
        CommonRun.waitFor("the saved path", () -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("数据下载成功"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Download/公路灾毁保险/定损数据包.zip"));
        // try-with-resources closes the zip. case.json is decoded as UTF-8 and the raw JSON is
        // passed as the assertion message, so a failure shows its content.
        try (ZipFile zip = new ZipFile(saved)) {
            ZipEntry entry = zip.getEntry("case.json");
            assertNotNull(entry);
            String json = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(json, json.contains("PDAA202444010000001001"));
        }
    }

    @Test
    public void withoutStoragePermissionTheProgressDialogCloses() throws Exception {
        CommonRun.connect(backend, "13800138000");
        FragmentActivity host = CommonRun.host();
        DownParameter parameter = new DownParameter();
        parameter.setCaseNo("PDAA202444010000001001");

        // No permissions are granted here, because Robolectric sets up the application again for
        // each test. downData is called directly, skipping the name confirmation.
        new DownDelegate(DownDelegate.DownModule.CASE_LOSS_ASSESS).downData(host, parameter, "定损数据包");

        // Checked right after the call with no waiting: the progress dialog must already be
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
