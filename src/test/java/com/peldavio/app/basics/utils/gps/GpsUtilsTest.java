package com.peldavio.app.basics.utils.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Weather points come in WGS-84 and are drawn on AMap in GCJ-02; outside China there is no shift. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GpsUtilsTest {

    @Test
    public void wgs84PointsInChinaAreShiftedAndOthersGiveNull() {
        LatLng beijing = GpsUtils.GPS84ToGCJ02(39.915, 116.404);
        assertEquals(39.91640428150164, beijing.latitude, 1e-9);
        assertEquals(116.41024449916938, beijing.longitude, 1e-9);

        assertNull(GpsUtils.GPS84ToGCJ02(48.8566, 2.3522));
    }
}
