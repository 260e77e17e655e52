package com.mellano.module_common.auto_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.auto.service.AutoService;
import com.mellano.module_common.CommonRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Module services are found the way the home grid finds them: registered with @AutoService, looked
 * up through java.util.ServiceLoader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoServiceManagerTest {

    /** A module service interface, as in auto_service.module. */
    public interface ProbeService {
        String show();
    }

    /** One that no module implements. */
    public interface UnregisteredService {
    }

    @AutoService(ProbeService.class)
    public static class ProbeServiceImpl implements ProbeService {
        @Override
        public String show() {
            return "shown";
        }
    }

    @Test
    public void findsTheRegisteredImplementationAndToastsWhenThereIsNone() {
        ProbeService service = AutoServiceManager.getAutoService(CommonRun.app(), ProbeService.class);
        assertTrue(service instanceof ProbeServiceImpl);
        assertEquals("shown", service.show());

        assertNull(AutoServiceManager.getAutoService(CommonRun.app(), UnregisteredService.class));
        assertEquals(UnregisteredService.class.getName() + "未注册", CommonRun.lastToast());
    }
}
