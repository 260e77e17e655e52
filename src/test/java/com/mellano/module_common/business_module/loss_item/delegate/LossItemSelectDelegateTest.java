package com.mellano.module_common.business_module.loss_item.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType;
import com.mellano.module_common.business_module.loss_item.model.LossItemModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.backend.Backend;

/**
 * The loss-item picker: the dictionary of the user's province loads from the backend stand-in,
 * the two-level wheel offers it and reports the chosen item; offline, the saved copy is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LossItemSelectDelegateTest {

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
    public void pickerOffersTheDictionaryAndTheSavedCopyServesOffline() throws Exception {
        CommonRun.connect(backend, "13800138000");
        // The dictionary caches are static and outlive a test (other tests fill them), while the
        // saved copy does not: start empty, as a fresh process does.
        LossItemModel.sFirstTypeList.clear();
        LossItemModel.sSecondTypeMap.clear();
        FragmentActivity host = CommonRun.host();
        LossItemSelectDelegate delegate = new LossItemSelectDelegate(host, "路面", "水泥路面断板");
        Object[] chosen = new Object[4];
        LossItemSelectDelegate.Callback callback = new LossItemSelectDelegate.Callback() {
            @Override
            public void onSuccess(String first, String second, EchoLossItemType entity, int itemPosition) {
                chosen[0] = first;
                chosen[1] = second;
                chosen[2] = entity;
                chosen[3] = itemPosition;
            }
        };

        // The first call only loads the dictionary; the next one opens the wheel.
        delegate.selectLossItem(host.findViewById(android.R.id.content), callback, 3);
        CommonRun.waitFor("the loss dictionary", () -> !LossItemModel.sFirstTypeList.isEmpty());
        delegate.selectLossItem(host.findViewById(android.R.id.content), callback, 3);
        PopupWindow wheel = shadowOf(CommonRun.app()).getLatestPopupWindow();
        assertNotNull(wheel);
        CommonRun.tap(CommonRun.withText(wheel.getContentView(), "确定"));

        assertEquals("路面", chosen[0]);
        assertEquals("水泥路面断板", chosen[1]);
        assertEquals("m²", ((EchoLossItemType) chosen[2]).getUnit());
        assertEquals("260", ((EchoLossItemType) chosen[2]).getPrice());
        assertEquals(3, chosen[3]);

        // Offline the dictionary is rebuilt from the copy the online answer saved.
        LossItemModel.sFirstTypeList.clear();
        LossItemModel.sSecondTypeMap.clear();
        ConnectivityManager connectivity = (ConnectivityManager) CommonRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<?>[] offline = new List<?>[1];
        new LossItemModel().getLossProjectTypeAll(CommonRun.app(), (data, msg) -> offline[0] = data);
        assertEquals(8, offline[0].size());
        assertEquals(Arrays.asList("路面", "路基", "桥涵", "交通安全设施"), LossItemModel.sFirstTypeList);
        assertEquals(3, LossItemModel.sSecondTypeMap.get("路面").size());
    }
}
