/*
 * Robolectric tests for RoadSearchDialog and for MRoadRoute's pile range text, sharing one Backend
 * for the whole class. The dialog test shows the dialog on the CommonRun host and waits for the
 * first load. It then searches for a keyword with no match to reach the empty layout, and after
 * that for G1501. Finally it taps the single row and checks that the callback received that route
 * and that the dialog closed. The second test only formats pile ranges and needs no backend.
 */
package com.mellano.module_common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.R;
import com.mellano.module_common.adapter.CommonListAdapter;
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute;
import com.peldavio.app.dialog.widget.DialogConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.Backend;

/**
 * Road search: the dialog pages the routes the backend stand-in finds for the keyword, shows the
 * empty state for none, and hands the tapped route back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoadSearchDialogTest {

    /**
     * Shared by both tests; started before the first and stopped after the last.
     */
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
    public void searchListsTheMatchingRoutesAndHandsTheTappedOneBack() throws Exception {
        // Logs in here instead of in a @Before method, because only this test talks to the
        // backend.
        CommonRun.connect(backend, "13800138000");
        FragmentActivity host = CommonRun.host();
        // A one-element array lets the lambda store the picked list, since locals captured by a
        // lambda must be effectively final.
        List<?>[] picked = new List<?>[1];
        // The callback receives a list of routes even though a single row is tapped.
        RoadSearchDialog dialog = new RoadSearchDialog(host, "", RoadSearchDialog.SearchType.IN_ROUTE, true,
                routes -> picked[0] = routes);
        dialog.showDialog(new DialogConfig.Builder().build());
        View root = dialog.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.list_view);
        View loading = root.findViewById(R.id.fl_loading_layout);
        // The load counts as done once the loading layout is gone and the list shows more than one
        // child.
        CommonRun.waitFor("all routes", () -> loading.getVisibility() == View.GONE && list.getChildCount() > 1);

        EditText keyword = root.findViewById(R.id.et_search);
        keyword.setText("不存在的路线");
        CommonRun.tap(root.findViewById(R.id.btn_search));
        CommonRun.waitFor("no route", () -> root.findViewById(R.id.fl_empty_data).getVisibility() == View.VISIBLE);

        keyword.setText("G1501");
        CommonRun.tap(root.findViewById(R.id.btn_search));
        // The row text must match exactly, including the two spaces between name and code.
        CommonRun.waitFor("the route", () -> root.findViewById(R.id.fl_empty_data).getVisibility() == View.GONE
                && list.getChildCount() > 0 && CommonRun.withText(list, "广州环城高速  G1501") != null);
        // Checks the adapter's data, so exactly one route matched and not merely one visible row.
        assertEquals(1, ((CommonListAdapter<?>) list.getAdapter()).getList().size());

        View row = CommonRun.withText(list, "广州环城高速  G1501");
        // withText returns the text view inside the row, so the loop climbs to the view that is a
        // direct child of the list, which is the one that is tapped.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        CommonRun.tap(row);
        assertNotNull(picked[0]);
        assertEquals(1, picked[0].size());
        assertEquals("G1501", ((MRoadRoute) picked[0].get(0)).getRouteCode());
        // Picking a route also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pileRangeIsShownInKilometresAndMetres() {
        // 80.15 km is 80 km plus 150 m, giving K80+150; 80.9996 km becomes 81000 m, giving
        // K81+000.
        MRoadRoute route = new MRoadRoute();
        // two decimals are tenths and hundredths of a kilometre; a missing end pile gives an empty side
        assertEquals("K80+150~K81+000", route.getRangeZhText("80.15", "80.9996"));
        // 5.1 gives K5+100, and the null end pile leaves nothing after the tilde.
        assertEquals("K5+100~", route.getRangeZhText("5.1", null));
    }
}
