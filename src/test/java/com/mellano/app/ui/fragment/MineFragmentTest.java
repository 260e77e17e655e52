/*
 * Tests of the 我的 tab's actions. Logout clears the user and opens login in a cleared task. A newer
 * version record in the stub store is offered, downloaded and handed to the installer. The
 * agreement, privacy and manual links open from the backend, and the road network layer is saved
 * as an offline tile database. Each test opens the tab through mine() and checks results through
 * started intents, toasts, dialogs and files in FileCacheManager's directories.
 */
package com.mellano.app.ui.fragment;

import static com.mellano.app.AppRun.dialog;
import static com.mellano.app.AppRun.idle;
import static com.mellano.app.AppRun.launch;
import static com.mellano.app.AppRun.lastToast;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mellano.app.AppRun;
import com.mellano.app.AppTest;
import com.mellano.app.ShadowPdfProcessor;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.insurance.R;
import com.mellano.module_common.GlobalSingleton;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.business_module.preview_pdf.PreviewPdfFragment;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.module_common.widget.PdfViewer;
import com.mellano.module_map.offline.LocalTileProvider;
import com.peldavio.app.basics.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

/** Log out, update, documents and offline map layers from the 我的 tab. */
public class MineFragmentTest extends AppTest {

    @Test
    public void loggingOutClearsTheUserAndOpensLogIn() {
        IndexActivity home = mine();
        click(home, R.id.loginTextView);
        assertTrue(screen(home).contains("退出系统需重新登录，确定退出？"));
        tapDialog(true);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The clear-task flag drops the home screen from the back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserManager.isLogin(home));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // A version record in the stub store that the update check returns. Because it is not
        // forced, the dialog offers 下次再说.
        JsonObject version = new JsonObject();
        version.addProperty("versionNo", 2);
        version.addProperty("versionName", "1.1");
        version.addProperty("fileName", "insurance-1.1.apk");
        version.addProperty("remarks", "修复已知问题");
        version.addProperty("forceUpdate", false);
        backend.store.insert("appVersions", version);

        IndexActivity home = mine();
        // home checks silently and offers it; later
        waitFor("the update offer", () -> dialog() != null && screen(home).contains("修复已知问题"));
        tapDialog("下次再说");
        // 我的 -> 检查更新 offers it again; update now
        click(home, R.id.mine_update);
        waitFor("the update offer", () -> dialog() != null && screen(home).contains("立即更新"));
        tapDialog("立即更新");
        // A one-element array lets the waitFor lambda keep the intent it polled.
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download is saved in the temp directory under the record's fileName.
        File apk = new File(FileCacheManager.getTempDir(), "insurance-1.1.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void theLatestVersionIsSaidToBeCurrent() {
        IndexActivity home = mine();
        click(home, R.id.mine_update);
        waitFor("the answer", () -> "当前已是最新版本".equals(lastToast()));
        // Lets any posted work run, so a late update dialog would show up in the check below.
        idle();
        assertEquals(null, dialog());
    }

    @Test
    @Config(shadows = ShadowPdfProcessor.class)
    public void theDocumentsOpenFromTheBackend() {
        IndexActivity home = mine();
        click(home, R.id.mine_agreement);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.apiUrl() + "hzzhbx/file/app/operatefile/protocol.html", web.getStringExtra("url"));
        // Launches the web activity with the same intent and checks that its WebView loaded the
        // given url.
        WebViewActivity page = launch(WebViewActivity.class, web);
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(com.basics.R.id.webView)).getLastLoadedUrl());
        click(home, R.id.mine_privacy);
        assertEquals(backend.apiUrl() + "hzzhbx/file/app/operatefile/yszc.html", nextStarted().getStringExtra("url"));
        click(home, R.id.mine_manual);
        Intent manual = nextStarted();
        assertEquals(CommonContainFragActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("用户手册", manual.getStringExtra("title"));
        assertEquals(PreviewPdfFragment.class.getName(), manual.getStringExtra("fragClassPath"));
        assertEquals(backend.apiUrl() + "hzzhbx/file/app/operatefile/APP操作培训.pdf",
                manual.getBundleExtra("bundle").getString("url"));
        // the manual is fetched from the backend for the PDF viewer
        CommonContainFragActivity viewer = launch(CommonContainFragActivity.class, manual);
        // The loading view hides once the manual has been fetched.
        waitFor("the manual", () -> viewer.findViewById(com.mellano.module_common.R.id.ll_loading).getVisibility() == View.GONE);
        PdfViewer pdf = viewer.findViewById(com.mellano.module_common.R.id.pdf_viewer);
        assertEquals(1, pdf.getPageCount());
        // Idles so the viewer can post the page's image before it is searched.
        idle();
        ImageView shown = AppRun.find(pdf, ImageView.class);
        assertNotNull("no page is shown", shown);
        assertNotNull(shown.getDrawable());
    }

    @Test
    public void theRoadNetworkMapIsDownloadedForOfflineUse() {
        IndexActivity home = mine();
        // the layer paths come with the home screen's config prefetch (sys/map/list)
        waitFor("the map config", () -> !StringUtils.isEmpty(GlobalSingleton.getInstance().getMapNbPath()));
        click(home, R.id.mine_routeMap);
        waitFor("the download", () -> "更新路网路线地图成功".equals(lastToast()));
        // The database is named after the user's area id.
        File map = new File(FileCacheManager.getMapDir(), "offline_map_nb_" + UserManager.getAreaId() + ".db");
        // the map tab reads the layer's tiles from it (stored level 7 = zoom 10)
        assertNotNull(new LocalTileProvider(home, map.getPath()).getTile(834, 444, 10));
    }
}
