/*
 * Checks map point clustering on a Robolectric map. Nearby items merge into one cluster marker
 * while a distant one gets its own, and a tapped marker is claimed only by the overlay that drew
 * it. Each test builds a bare activity, a MapView created with no saved state, and one or two
 * overlays on its map with a gap of 80. Items are added and the main looper is idled so queued
 * work runs. The results are then read back through a renderer or click listener that records what
 * it is handed.
 */
package com.mellano.module_map.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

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
        // The renderer is asked for an icon per cluster and is handed that cluster's item count;
        // recording the counts is how the test sees the grouping, and the blank 40 by 40 bitmap
        // only fills the return value.
        overlay.setClusterRenderer(num -> {
            clusterSizes.add(num);
            return new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        });

        // Items arrive from a worker thread, as MapClusterMarkerDelegate adds them.
        Thread worker = new Thread(() -> {
            // A and B differ by 0.005° in latitude and longitude, well under a kilometre, so they
            // fall in one cluster; C lies 0.42° of latitude further north, roughly 46 km, so it
            // forms a cluster of one.
            overlay.addClusterItem(new RegionItem(new LatLng(26.080, 119.300), "风险点", "119.3，26.08", "A"));
            overlay.addClusterItem(new RegionItem(new LatLng(26.085, 119.305), "风险点", "119.305，26.085", "B"));
            overlay.addClusterItem(new RegionItem(new LatLng(26.500, 119.300), "风险点", "119.3，26.5", "C"));
        });
        worker.start();
        worker.join();
        // Idling the main looper after join runs whatever the adds left queued there, so the
        // renderer has been called before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Sorted because the order in which clusters are drawn is not under test; [1, 2] means one
        // lone point and one pair.
        Collections.sort(clusterSizes);
        assertEquals(Arrays.asList(1, 2), clusterSizes);
    }

    @Test
    public void aTappedMarkerIsAnsweredOnlyByTheOverlayThatMadeIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        mapView.onCreate(null);
        // two point layers on one map, as the map tab shows wind survey and accident points
        ClusterOverlay wind = new ClusterOverlay(mapView.getMap(), 80, activity);
        ClusterOverlay accident = new ClusterOverlay(mapView.getMap(), 80, activity);
        List<Object> windTaps = new ArrayList<>();
        List<Object> accidentTaps = new ArrayList<>();
        wind.setOnClusterClickListener((marker, items) -> windTaps.add(((RegionItem) items.get(0)).getTag()));
        accident.setOnClusterClickListener((marker, items) -> accidentTaps.add(((RegionItem) items.get(0)).getTag()));
        accident.addClusterItem(new RegionItem(new LatLng(26.080, 119.300), "出险点", "119.3，26.08", "D"));
        shadowOf(Looper.getMainLooper()).idle();

        // the accident point's marker (the map lists no markers before it draws) is tapped: the map
        // hands it to each of its marker listeners
        java.lang.reflect.Field clusters = ClusterOverlay.class.getDeclaredField("mClusters");
        // mClusters and the cluster's marker field are reached by name through reflection, so
        // renaming either field breaks this test at run time, not at compile time.
        clusters.setAccessible(true);
        Object cluster = ((List<?>) clusters.get(accident)).get(0);
        java.lang.reflect.Field marker = cluster.getClass().getDeclaredField("marker");
        marker.setAccessible(true);
        Marker tapped = (Marker) marker.get(cluster);
        // The wind overlay drew no marker, so it must return false and leave its listener
        // untouched; the accident overlay returns true and hands its listener the item tagged D.
        assertFalse(wind.onMarkerClick(tapped));
        assertTrue(accident.onMarkerClick(tapped));
        assertEquals(Collections.emptyList(), windTaps);
        assertEquals(Collections.singletonList("D"), accidentTaps);
    }
}
