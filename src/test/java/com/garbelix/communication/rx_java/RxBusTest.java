/*
 * Checks RxBus type filtering and keyed disposal. A subscription for Agreed is delivered on the
 * main thread and saved under an owner object. It ignores a posted String and gets one Agreed once
 * the main looper is idled. After the owner is disposed, it gets nothing more.
 */
package com.garbelix.communication.rx_java;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The privacy agreement posts a message that the application receives once to start its full
 * initialisation, then it disposes what it saved under itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    static class Agreed {
    }

    @Test
    public void subscribersGetTheirTypeOnTheMainThreadUntilTheirKeyIsDisposed() {
        Object owner = new Object();
        List<Object> received = new ArrayList<>();
        RxBus.getInstance().saveDisposable(owner, RxBus.getInstance().doDisposable(Agreed.class,
                AndroidSchedulers.mainThread(), received::add, Throwable::printStackTrace));

        RxBus.getInstance().post("another type");
        RxBus.getInstance().post(new Agreed());
        // Delivery is scheduled on the main thread, so the count stays 0 until the looper is idled
        // on the next line.
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        RxBus.getInstance().dispose(owner);
        // After dispose(owner), another Agreed must not reach the list, so the count stays at 1.
        RxBus.getInstance().post(new Agreed());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
