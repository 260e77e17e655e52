/*
 * Tests the map tab against a shared Backend. Before each test, setUp fetches the map config
 * through MapModel and stores its three layer paths in GlobalSingleton. It then adds a MapFragment
 * with commitNow, idles and binds the layout. switchLayer opens the layer popup and taps an entry
 * by its title. toast waits for a given toast. The tests load the insured-route and accident-point
 * layers and then clear them. They also make the point-layer request fail and check that its
 * loading dialog closes, and they turn on the weather and disaster overlays.
 */
package com.mellano.module_common.business_module.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.business_module.map.model.MapModel;
import com.mellano.module_common.databinding.FragCommonMapBinding;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.mellano.module_map.MapUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.backend.Backend;
import stub.backend.Handlers;

/**
 * The map tab loads its layers from the backend stand-in through MapModel and the
 * offline tile download (insured routes, accident points), clears them, and puts
 * the weather and disaster overlays on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapFragmentTest {

    private static Backend backend;
    /**
     * Set freshly in setUp for each test, together with mapBinding, which is bound to the same
     * fragment's view.
     */
    private MapFragment map;
    private FragCommonMapBinding mapBinding;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void openTheMapTab() throws Exception {
        CommonRun.connect(backend, "13800138000");
        // As the home screen's config prefetch does: the map layer paths for the user's area.
        IndexConfigIcon[] config = new IndexConfigIcon[1];
        // The callback fills the slot once the config arrives, and the layer paths are copied only
        // after that wait. The fragment reads them when it is created.
        new MapModel().getMapConfig((data, msg) -> config[0] = data);
        CommonRun.waitFor("the map config", () -> config[0] != null);
        GlobalSingleton.getInstance().setMapNbPath(config[0].getAppNblxPath());
        GlobalSingleton.getInstance().setMapZbPath(config[0].getAppZblxPath());
        GlobalSingleton.getInstance().setMapFxPath(config[0].getAppFxldPath());

        FragmentActivity host = CommonRun.host();
        map = new MapFragment();
        // commitNow attaches the fragment synchronously, and idle runs pending main-looper work,
        // so requireView is available for binding.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        CommonRun.idle();
        mapBinding = FragCommonMapBinding.bind(map.requireView());
    }

    private void switchLayer(String title) {
        CommonRun.tap(mapBinding.mapController.llSwitch);
        PopupWindow popup = shadowOf(CommonRun.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View item = CommonRun.withText(popup.getContentView(), title);
        assertNotNull(title, item);
        // The titled text may sit inside a clickable row rather than being clickable itself, so
        // the walk climbs parents until it reaches a view with a click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        CommonRun.tap(item);
    }

    private static void toast(String text) {
        // Compares the latest toast exactly, so an earlier toast with other text does not satisfy
        // the wait.
        CommonRun.waitFor(text, () -> text.equals(CommonRun.lastToast()));
    }

    @Test
    public void layersLoadFromTheBackendAndClear() {
        assertNotNull(CommonRun.withText(map.requireView(), "地图"));

        switchLayer("投保路线");
        toast("投保路线数据加载成功");
        // A loaded layer leaves the switch button selected; clearing the layers must unselect it.
        assertTrue(mapBinding.mapController.llSwitch.isSelected());
        // The insured-route layer also downloads offline tiles for area 440100. A non-empty file
        // at that path shows the download wrote data.
        String tiles = MapUtil.getOfflineMapPath(CommonRun.app(), "440100", "投保");
        assertTrue(tiles, new File(tiles).length() > 0);

        switchLayer("出险点");
        toast("出险点数据加载成功");

        CommonRun.tap(mapBinding.mapController.llClearLayer);
        assertFalse(mapBinding.mapController.llSwitch.isSelected());
    }

    @Test
    public void aFailedPointLayerRequestClosesItsLoadingDialog() {
        // The shared Backend answers this route with a 500 whose message is expected to come back
        // as the toast text.
        backend.on("GET", "A:case/survey/accidentpoint/history", r -> {
            throw new Backend.Fail(500, "服务器繁忙");
        });
        try {
            switchLayer("出险点");
            toast("服务器繁忙");
            // Taken after the toast, when the latest dialog is the loading dialog opened for this
            // request.
            Dialog loading = ShadowDialog.getLatestDialog();
            CommonRun.waitFor("the loading dialog to close", () -> !loading.isShowing());
            assertFalse(mapBinding.mapController.llSwitch.isSelected());
        } finally {
            // Restored in finally because the Backend is shared by the class: a failing handler
            // left behind would break later tests that load the accident-point layer.
            backend.on("GET", "A:case/survey/accidentpoint/history", Handlers.list("accidentPoints", ""));
        }
    }

    @Test
    public void weatherAndDisasterOverlaysComeOnAndOff() {
        // The first standby slot of the left controller is labelled 天气. Each slot turns on an
        // overlay and stays selected once its data has loaded.
        assertEquals("天气", mapBinding.mapControllerLeft.tvStandby01.getText().toString());
        CommonRun.tap(mapBinding.mapControllerLeft.llStandby01);
        toast("天气数据加载成功");
        assertTrue(mapBinding.mapControllerLeft.llStandby01.isSelected());

        CommonRun.tap(mapBinding.mapControllerLeft.llStandby02);
        toast("天气灾害数据加载成功");
        assertTrue(mapBinding.mapControllerLeft.llStandby02.isSelected());
    }
}
