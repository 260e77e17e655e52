/*
 * Drives the area picker end to end under Robolectric. A user is connected to a Backend that is
 * shared by the class. An AreaSelectController is built on the host's content view and preset to a
 * city and district. The test then waits for the wheel popup, confirms it untouched and checks
 * what the callback received.
 */
package com.mellano.module_common.business_module.area.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.CommonRun;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/**
 * The area picker: the user's area and its districts load from the backend stand-in into the
 * two-column wheel, which opens on the area chosen before and reports names and codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreaSelectControllerTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void wheelOffersTheUsersAreaAndItsDistrictsAndReportsTheChoice() throws Exception {
        // The wheel's rows are loaded for the connected user, so the connection must come before
        // selectArea.
        CommonRun.connect(backend, "13800138000");
        FragmentActivity host = CommonRun.host();
        View anchor = host.findViewById(android.R.id.content);
        AreaSelectController controller = new AreaSelectController(host, anchor, "选择行政区划");
        // The anonymous callback writes here, hence an array. Slots 0 to 3 follow the callback's
        // parameter order: left name, left code, right name, right code.
        String[] chosen = new String[4];
        // After the empty first argument come the city and district the wheel opens on. Confirming
        // without scrolling must report exactly these two, with their codes.
        controller.setData("", "广州市", "天河区", new AreaSelectController.IAreaSelectCallback() {
            @Override
            public void onSelect(String leftValue, String leftCode, String rightValue, String rightCode) {
                chosen[0] = leftValue;
                chosen[1] = leftCode;
                chosen[2] = rightValue;
                chosen[3] = rightCode;
            }
        });

        controller.selectArea();
        // The popup may appear only once the area data has arrived, so the test waits for the
        // latest popup to be showing rather than reading it at once.
        CommonRun.waitFor("the area wheel", () -> {
            PopupWindow popup = shadowOf(CommonRun.app()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        PopupWindow wheel = shadowOf(CommonRun.app()).getLatestPopupWindow();
        assertNotNull(CommonRun.withText(wheel.getContentView(), "选择行政区划"));
        CommonRun.tap(CommonRun.withText(wheel.getContentView(), "确定"));

        assertArrayEquals(new String[]{"广州市", "440100", "天河区", "440106"}, chosen);
    }
}
