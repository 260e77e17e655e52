/*
 * Checks CrashManager as an uncaught-exception handler. It is built with a version code and name,
 * handed an exception directly, and must pass that same throwable to the handler that was the
 * default when it was built. With the media read permissions granted it also writes a log under
 * external storage, which waitForCrashLog polls for because the write may not be done when
 * uncaughtException returns. Without those permissions the crash must still be passed on. Each
 * test swaps the JVM-wide default handler and restores it in finally, so other tests keep the
 * original one.
 */
package com.peldavio.app.basics.utils.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** An uncaught exception is written to <storage>/<app name>/crash/ and handed on to the previous handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashManagerTest {

    @Test
    public void crashesAreLoggedToAFileAndPassedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The media read permissions are granted here; the second test leaves them out to cover
        // the path without them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        // The recorder is installed before the CrashManager is built, so it is the previous
        // handler that the crash should be passed on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        try {
            // The version code comes first and the version name second, as the log checks below
            // show: "11" appears as VersionCode and "1.1" as VersionName.
            CrashManager crashManager = new CrashManager(app, "11", "1.1");
            // The cause carries its own message, so the log check can prove the cause chain is
            // written and not just the top exception.
            IllegalStateException crash = new IllegalStateException("boom", new RuntimeException("root cause"));
            crashManager.uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, passedOn.get());

            // The log lands in a folder named after the app, so the search starts at the storage
            // root and looks one level down.
            String log = waitForCrashLog(Environment.getExternalStorageDirectory());
            assertTrue(log, log.contains("App VersionName    : 1.1"));
            assertTrue(log, log.contains("App VersionCode    : 11"));
            assertTrue(log, log.contains("java.lang.IllegalStateException: boom"));
            assertTrue(log, log.contains("root cause"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void withoutStoragePermissionACrashIsStillPassedOn() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        try {
            CrashManager crashManager = new CrashManager(app, "11", "1.1");
            IllegalStateException crash = new IllegalStateException("boom");
            crashManager.uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, passedOn.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds. It looks for a crash folder under any direct
     * subfolder of root that holds exactly one file whose text contains the cause message.
     * Checking the text as well as the file avoids returning a file that is only partly written.
     * If nothing appears in time, the test fails.
     */
    private static String waitForCrashLog(File root) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            File[] apps = root.listFiles();
            // listFiles returns null while root does not exist yet, so an empty array keeps the
            // loop waiting until the deadline.
            for (File dir : apps == null ? new File[0] : apps) {
                File[] logs = new File(dir, "crash").listFiles();
                if (logs != null && logs.length == 1) {
                    String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
                    if (text.contains("root cause")) return text;
                }
            }
            Thread.sleep(20);
        }
        fail("no crash log under " + root);
        // fail throws, so this line only satisfies the method's return type.
        return null;
    }
}
