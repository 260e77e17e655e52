package com.mellano.module_video_collect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IVideoCollectService;
import com.mellano.module_common.communication.LiveDataBus;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_video_collect.db.VideoCollectRouteCacheDelegate;
import com.mellano.module_video_collect.ui.VideoCollectMainActivity;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.backend.Backend;

/**
 * How the video collection tests drive the module: logged in against the backend stand-in with the
 * local database open, a paired GoPro camera played by Robolectric's Bluetooth shadows, entered from
 * the home icon's service.
 */
final class VideoCollectRun {

    static final UUID GOPRO_COMMAND = UUID.fromString("b5f90072-aa8d-11e3-9046-0002a5d5c51b");
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();


    private VideoCollectRun() {
    }

    static void start(Backend backend) throws Exception {
        CommonRun.connect(backend, "13800138000");
        RoomHelper.INSTANCE.init(CommonRun.app(), "video-collect-test.db", 11);
        FileCacheManager.init(CommonRun.app());
        shadowOf(CommonRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
    }

    static void stop() throws Exception {
        // statics outlive the test's screens (which are not destroyed): the switched-on pack and the
        // message bus entry that the first list screen registered
        LiveDataBus.getInstance().clearMap("MSG_VIDEO_COLLECT_OFFLINE");
        if (VideoCollectRouteCacheDelegate.SQLITE_DATABASE != null) {
            VideoCollectRouteCacheDelegate.SQLITE_DATABASE.close();
            VideoCollectRouteCacheDelegate.SQLITE_DATABASE = null;
        }
        // The database stays open (each test has its own files): closing it while a screen's query
        // is still opening it deadlocks Room.
    }

    static <T> T io(Callable<T> call) throws Exception {
        return IO.submit(call).get();
    }

    /** The current user's records in the local database (Room refuses the main thread). */
    static int localRecords() {
        try {
            return io(() -> RoomHelper.impl.videoCollectDao().queryAll(UserManager.getId()).size());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The camera: a paired, connected "GoPro" whose command characteristic takes every write, or
     * (writable false) a camera that offers no such characteristic.
     */
    static BluetoothDevice camera(boolean writable) {
        shadowOf(CommonRun.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) CommonRun.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("A0:B1:C2:D3:E4:F5");
        shadowOf(device).setName("GoPro 7215");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt camera = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(GOPRO_COMMAND, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            UUID uuid = writable ? GOPRO_COMMAND : UUID.fromString("b5f90073-aa8d-11e3-9046-0002a5d5c51b");
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            camera.addDiscoverableService(service);
            camera.notifyConnection(device.getAddress());
        });
        return device;
    }

    /** The commands the camera received, one per connection, in order. */
    static List<byte[]> received(BluetoothDevice camera) {
        List<byte[]> out = new ArrayList<>();
        for (BluetoothGatt gatt : shadowOf(camera).getBluetoothGatts()) {
            if (shadowOf(gatt).getLatestWrittenBytes() != null) {
                out.add(shadowOf(gatt).getLatestWrittenBytes());
            }
        }
        return out;
    }

    /** Taps the home icon's entry: IVideoCollectService.show(activity, title, 0). */
    static VideoCollectMainActivity open() {
        FragmentActivity home = CommonRun.host();
        AutoServiceManager.getAutoService(home, IVideoCollectService.class).show(home, "视频采集", 0);
        return CommonRun.launchNext(VideoCollectMainActivity.class);
    }

    /**
     * A fix from the GPS receiver, waited for until the map's location engine has handed it to the
     * screen (the map's GPS accuracy shows it). The track keeps one point per wall-clock second, so
     * fixes are a second apart; each fix carries its own accuracy to tell them apart.
     */
    static void fix(Activity activity, double lat, double lon, int accuracy) throws InterruptedException {
        Thread.sleep(1000);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) CommonRun.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        TextView shown = activity.findViewById(com.mellano.module_map.R.id.tv_gps_accuracy);
        long end = System.currentTimeMillis() + 15000;
        while (!(accuracy + "m").equals(shown.getText().toString())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the fix did not reach the map");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    /** A click that the anti-shake guard of a repeated tap lets through. */
    static void tap(View view) {
        view.setTag(com.basics.R.id.last_click_time, null);
        view.performClick();
        CommonRun.idle();
    }

    static PopupWindow popup() {
        return shadowOf(CommonRun.app()).getLatestPopupWindow();
    }

    /** The latest showing dialog holding the given view id. */
    static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** The text of the QR code an ImageView shows, read back with ZXing. */
    static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        CommonRun.idle();
    }
}
