/*
 * Drives the video query feature under Robolectric. Each test opens the feature through the
 * IVideoQueryService looked up from the host activity and takes the PagerContainerActivity that
 * show starts. It lays that window out at a fixed size so list rows exist, then searches and
 * checks the result list. A fresh Backend is started and connected before each test and stopped
 * after it, so no test sees another's requests. The play test also feeds Robolectric's media
 * metadata and network shadows before tapping preview, so both are in place when the detail screen
 * starts.
 */
package com.mellano.module_video_query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IVideoQueryService;
import com.mellano.module_common.ui.activity.PagerContainerActivity;
import com.google.android.material.tabs.TabLayout;
import com.mellano.module_video_query.search.SearchKeywordPager;
import com.mellano.module_video_query.search.SearchLatLonPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import stub.backend.Backend;

/** Video query from the home icon: search by road, evidence list, play, seek to a position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoQueryTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own Backend instance, which tearDown stops again.
        backend = Backend.start(0);
        // Connecting must happen before any screen is opened, since the screens opened below send
        // their requests through this connection.
        CommonRun.connect(backend, "13800138000");
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the backend is stopped either way.
        backend.stop();
    }

    /** Searches the road "环城" on the keyword tab and waits for its one video in the list. */
    private static RecyclerView searchRoad(PagerContainerActivity main) {
        // The pager may not be attached or inflated yet when the activity is returned, so both the
        // fragment and its view must exist before its fields are filled.
        CommonRun.waitFor("the keyword tab", () -> CommonRun.fragment(main, SearchKeywordPager.class) != null
                && CommonRun.fragment(main, SearchKeywordPager.class).getView() != null);
        View keyword = CommonRun.fragment(main, SearchKeywordPager.class).getView();
        ((EditText) keyword.findViewById(R.id.et_lxmc)).setText("环城");
        keyword.findViewById(R.id.btn_query).performClick();
        // The result list belongs to the activity, not to the keyword pager, so it is looked up on
        // main.
        RecyclerView list = main.findViewById(R.id.video_list);
        // The list only turns VISIBLE once a search has produced results, so visibility marks the
        // end of the request.
        CommonRun.waitFor("the evidence list", () -> list.getVisibility() == View.VISIBLE);
        // Exactly one video matches this road in the backend's data; a different count means the
        // search or the data changed.
        assertEquals(1, list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Measures and lays out at an exact 1080x1920 so RecyclerView creates child rows, which
     * getChildAt depends on; idling afterwards lets posted layout work run.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        CommonRun.idle();
    }

    @Test
    public void searchByRoadThenPlayTheEvidenceAndSeekToAPoint() {
        FragmentActivity home = CommonRun.host();
        // show starts the next activity rather than returning it; launchNext picks that activity
        // up.
        AutoServiceManager.getAutoService(home, IVideoQueryService.class).show(home);
        PagerContainerActivity main = CommonRun.launchNext(PagerContainerActivity.class);
        View root = main.getWindow().getDecorView();
        // The first layout gives the pagers a size before the search; the second, after results
        // arrive, binds the new row so getChildAt(0) is not null.
        layout(root);
        RecyclerView list = searchRoad(main);
        layout(root);
        View row = list.getChildAt(0);
        assertNotNull(CommonRun.withText(row, "G1501_20240508_01.mp4"));

        // the media decoder and the Wi-Fi connection are devices: Robolectric's shadows stand in
        String url = backend.apiUrl() + "files/view/vid1.mp4";
        // The metadata is keyed by the same URL the player is given, with no headers, so lookups
        // for that file return a 1280x720 video.
        DataSource source = DataSource.toDataSource(url, new HashMap<>());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ConnectivityManager connectivity = (ConnectivityManager) CommonRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to connected Wi-Fi before the preview tap, so the detail
        // screen finds it when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        row.findViewById(R.id.btn_preview).performClick();
        PagerContainerActivity detail = CommonRun.launchNext(PagerContainerActivity.class);
        VideoView video = CommonRun.find(detail.getWindow().getDecorView(), VideoView.class);
        ShadowVideoView player = shadowOf(video);
        // The player's path must equal the backend file URL built above, which also ties it to the
        // metadata registered for it.
        assertEquals(url, player.getVideoPath());
        // the metadata is read off the main thread; playback starts once it is in
        CommonRun.waitFor("playback", () -> player.getCurrentVideoState() == ShadowVideoView.START);

        ((EditText) detail.findViewById(R.id.et_lat)).setText("23.1455");
        ((EditText) detail.findViewById(R.id.et_lon)).setText("113.3755");
        detail.findViewById(R.id.btn_confirm).performClick();
        // 120000 ms is the position the detail screen must seek to for the entered coordinates;
        // the wait ends only when the position matches exactly.
        CommonRun.waitFor("the seek", () -> video.getCurrentPosition() == 120000);
    }

    @Test
    public void aLatLonSearchNeedsBothValuesAndFindsTheVideosNearby() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IVideoQueryService.class).show(home);
        PagerContainerActivity main = CommonRun.launchNext(PagerContainerActivity.class);
        layout(main.getWindow().getDecorView());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab index 1 is the lat/lon page; the layout after selecting it lets that page be
        // created.
        tabs.getTabAt(1).select();
        layout(main.getWindow().getDecorView());
        CommonRun.waitFor("the lat/lon tab", () -> CommonRun.fragment(main, SearchLatLonPager.class) != null
                && CommonRun.fragment(main, SearchLatLonPager.class).getView() != null);
        View latLon = CommonRun.fragment(main, SearchLatLonPager.class).getView();
        RecyclerView list = main.findViewById(R.id.video_list);

        ((EditText) latLon.findViewById(R.id.et_lat)).setText("23.1050");
        // Only the latitude is filled, so the query must be refused with the longitude prompt and
        // the list must stay GONE, as no search ran.
        latLon.findViewById(R.id.btn_query).performClick();
        CommonRun.idle();
        assertEquals("请输入经度", CommonRun.lastToast());
        assertEquals(View.GONE, list.getVisibility());

        ((EditText) latLon.findViewById(R.id.et_lon)).setText("113.4320");
        // a second tap, past the anti-shake guard of repeated taps
        latLon.findViewById(R.id.btn_query).setTag(com.basics.R.id.last_click_time, null);
        latLon.findViewById(R.id.btn_query).performClick();
        CommonRun.waitFor("the videos nearby", () -> list.getVisibility() == View.VISIBLE);
        // One video lies near the entered point in the backend's data.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(main.getWindow().getDecorView());
        assertNotNull(CommonRun.withText(list.getChildAt(0), "X285_20240508_01.mp4"));
    }

    @Test
    public void aKeywordSearchStillFindsTheVideosAfterTheScreenIsRecreated() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IVideoQueryService.class).show(home);
        // The intent show queued is taken directly instead of through launchNext, so the activity
        // can be built under a controller that is able to recreate it.
        Intent started = shadowOf(CommonRun.app()).getNextStartedActivity();
        ActivityController<PagerContainerActivity> controller =
                Robolectric.buildActivity(PagerContainerActivity.class, started).setup();
        layout(controller.get().getWindow().getDecorView());

        // recreate destroys the activity and builds a new one from saved state; the search helper
        // then checks that the rebuilt pagers still work.
        controller.recreate();
        // After recreation controller.get returns the new instance; the earlier reference would
        // point at the destroyed one.
        PagerContainerActivity main = controller.get();
        layout(main.getWindow().getDecorView());
        searchRoad(main);
    }
}
