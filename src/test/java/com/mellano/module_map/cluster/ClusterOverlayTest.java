package com.mellano.module_map.cluster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClusterOverlayTest {

    @Test
    public void nearbyPointsShareOneClusterAndADistantOneStandsAlone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        mapView.onCreate(null);
        // 80 px at the map's scale (about 117 m/px here) groups points closer than about 9 km.
        ClusterOverlay overlay = new ClusterOverlay(mapView.getMap(), 80, activity);
        List<Integer> clusterSizes = new ArrayList<>();
        overlay.setClusterRenderer(num -> {
            clusterSizes.add(num);
            return new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        });

        // Items arrive from a worker thread, as MapClusterMarkerDelegate adds them.
        Thread worker = new Thread(() -> {
            overlay.addClusterItem(new RegionItem(new LatLng(26.080, 119.300), "风险点", "119.3，26.08", "A"));
            overlay.addClusterItem(new RegionItem(new LatLng(26.085, 119.305), "风险点", "119.305，26.085", "B"));
            overlay.addClusterItem(new RegionItem(new LatLng(26.500, 119.300), "风险点", "119.3，26.5", "C"));
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        Collections.sort(clusterSizes);
        assertEquals(Arrays.asList(1, 2), clusterSizes);
    }
}
