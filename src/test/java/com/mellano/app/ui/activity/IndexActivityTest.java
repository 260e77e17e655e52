package com.mellano.app.ui.activity;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mellano.app.AppTest;

import org.junit.Test;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** Push registration when home opens. */
public class IndexActivityTest extends AppTest {

    private static Intent sent(String action) {
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void homeRegistersForPushWithTheUsersAliasAndArea() {
        home();
        // the push service confirms the alias and the tag it was given
        waitFor("the push registration", () -> sent(JPushInterface.ACTION_ALIAS_RESULT) != null
                && sent(JPushInterface.ACTION_TAG_RESULT) != null);
        assertTrue(JPushInterface.isInited());
        assertEquals(-1, JPushInterface.getBadgeNumber());
        // alias: the first two digits of the area and the user id; tag: the area
        assertEquals("44_1", sent(JPushInterface.ACTION_ALIAS_RESULT).getStringExtra(JPushInterface.EXTRA_ALIAS));
        assertEquals(Collections.singletonList("440100"),
                sent(JPushInterface.ACTION_TAG_RESULT).getStringArrayListExtra(JPushInterface.EXTRA_TAGS));
    }
}
