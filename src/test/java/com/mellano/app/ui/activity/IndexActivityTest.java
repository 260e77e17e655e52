package com.mellano.app.ui.activity;

import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import com.mellano.app.AppTest;

import org.junit.Test;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** Job 20: push registration when home opens. */
public class IndexActivityTest extends AppTest {

    @Test
    public void homeRegistersForPushWithTheUsersAliasAndArea() {
        home();
        waitFor("push registration", JPushInterface::isInited);
        assertEquals(-1, JPushInterface.getBadgeNumber());
        // alias: the first two digits of the area and the user id; tag: the area
        assertEquals("44_1", JPushInterface.getAlias());
        assertEquals(Collections.singleton("440100"), JPushInterface.getTags());
    }
}
