package com.mellano.module_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapsInitializer;
import com.google.android.material.tabs.TabLayout;
import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.encryption.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/**
 * How module_common's tests drive the code: joined to the backend stand-in the way the app joins
 * at start and log-in (ApiService's two bases, HttpManager, UserManager with the user the server
 * returns), waiting for answers on the main thread, starting the activities the code starts.
 */
public final class CommonRun {

    private CommonRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * As the app's start and log-in do: points ApiService at the stand-in, sets up the file cache and
     * the network layer, and logs in as phone (password 123456).
     */
    public static UserInfo connect(Backend backend, String phone) throws Exception {
        ApiService.init("test", backend.systemUrl(), backend.apiUrl());
        // the map SDK's own calls to its vendor's servers stay off under test
        MapsInitializer.setNetWorkEnable(false);
        FileCacheManager.init(app());
        OkHttpEntity entity = new OkHttpEntity();
        entity.userAgent = "Andriod_" + System.currentTimeMillis();
        HttpManager.getInstance().initOkHttp(app(), entity, new IInterceptorCallback() {
            @Override
            public void onLoginTimeOut(String msg) {
            }

            @Override
            public void onAccountCancel(String msg) {
            }
        });
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", new MD5Util().createMD5("123456"));
        UserInfo[] user = new UserInfo[1];
        HttpManager.getInstance().post(new OkHttpClientConfig.Builder()
                .setUrl(ApiService.getBaseUrl("auth/pc/login")).setParams(form).build(), new NetworkCallback<UserInfo>() {
            @Override
            protected void onRespondSuccess(UserInfo data, String json) {
                user[0] = data;
            }
        });
        waitFor("log-in", () -> user[0] != null);
        UserManager.setUserInfo(app(), user[0]);
        return user[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run (and answers arrive) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A plain activity to start screens from, as the module screens that call show() are. */
    public static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Waits for the code to start an activity of the given class and brings it up. */
    public static <T extends Activity> T launchNext(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(),
                () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        idle();
        return activity;
    }

    /** Taps the view once the app's 500 ms double-tap guard (AntiShakeUtils) lets a tap through. */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    /** Waits for a dialog showing this text and taps it. */
    public static void answer(String text) {
        View[] button = new View[1];
        waitFor("a dialog offering " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && (button[0] = withText(dialog.getWindow().getDecorView(), text)) != null;
        });
        tap(button[0]);
    }

    /** The text of the latest toast (the app's toasts carry a view of their own), or "". */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return toast == null ? "" : String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        TextView text = find(toast.getView(), TextView.class);
        return text == null ? "" : text.getText().toString();
    }

    /** The visible view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A fragment of the activity, searched through the child fragment managers. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : allFragments(activity)) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The activity's fragments and, under each added one, its child fragments. */
    public static List<Fragment> allFragments(FragmentActivity activity) {
        List<Fragment> out = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void collect(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment f : fragments) {
            out.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** Lays a list out again so the rows of fresh data are bound. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        idle();
        return list;
    }

    /** Counts the rows that the adapter announces as inserted from now on. */
    public static int[] countInserted(RecyclerView.Adapter<?> adapter) {
        int[] announced = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });
        return announced;
    }

    /** The texts of the tabs (custom tab views) of the TabLayout under root. */
    public static List<String> tabs(View root) {
        TabLayout tabs = find(root, TabLayout.class);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(com.view.widget.R.id.item_textView)).getText().toString());
        }
        return out;
    }

    /** Hands the location service one fix with the given address parts. */
    public static void fix(double lat, double lon, String province, String city, String district) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putString(AMapLocation.KEY_PROVINCE, province);
        extras.putString(AMapLocation.KEY_CITY, city);
        extras.putString(AMapLocation.KEY_DISTRICT, district);
        location.setExtras(extras);
        LocationManager manager = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }
}
