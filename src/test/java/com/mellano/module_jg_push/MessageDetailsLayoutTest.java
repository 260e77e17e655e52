/*
 * Inflates the message-details binding from the application context and pins the resource ids of
 * its content and time views to fixed values, so a change that renumbers those ids fails here.
 */
package com.mellano.module_jg_push;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.mellano.module_jg_push.databinding.FragMessageDetailsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageDetailsLayoutTest {
    @Test
    public void bindingInflatesItsLayoutWithTheCheckedInIds() {
        FragMessageDetailsBinding binding = FragMessageDetailsBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(0x7f0800fc, binding.content.getId());
        assertEquals(0x7f0804c9, binding.time.getId());
    }
}
