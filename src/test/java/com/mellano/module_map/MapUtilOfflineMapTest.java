/*
 * Saves offline-map entries through MapUtil and reads their paths back by area and type. The test
 * checks that an unmatched lookup returns an empty string and that the earliest entry is no longer
 * found after more are saved.
 */
package com.mellano.module_map;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mellano.module_map.offline.OfflineMapInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The downloaded offline map files that OfflineMapDelegate remembers and reuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapUtilOfflineMapTest {

    private static void save(Application app, String areaId, String type) {
        OfflineMapInfo info = new OfflineMapInfo();
        info.setAreaId(areaId);
        info.setType(type);
        // The path names both type and area, as in offline_map_投保_3507.db, so each expected path
        // shows which entry was returned.
        info.setPath("/maps/offline_map_" + type + "_" + areaId + ".db");
        MapUtil.saveOfflineMapInfo(app, info);
    }

    @Test
    public void theNewestSavedMapsAreFoundByAreaAndType() {
        Application app = RuntimeEnvironment.getApplication();
        String[] areas = {"3501", "3502", "3503", "3504", "3505", "3506", "3507"};
        for (String area : areas) {
            save(app, area, "投保");
        }
        // A repeat save of 3507 follows the seven areas. After it, 3507 and 3506 are still found,
        // while the earliest area, 3501, is not.
        save(app, "3507", "投保");

        assertEquals("/maps/offline_map_投保_3507.db", MapUtil.getOfflineMapPath(app, "3507", "投保"));
        assertEquals("/maps/offline_map_投保_3506.db", MapUtil.getOfflineMapPath(app, "3506", "投保"));
        assertEquals("", MapUtil.getOfflineMapPath(app, "3507", "年报"));
        // Only the latest entries are kept.
        assertEquals("", MapUtil.getOfflineMapPath(app, "3501", "投保"));
    }
}
