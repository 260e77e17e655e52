/*
 * Checks UserManager's log-in and log-out side effects and its area-code helpers, without a
 * Backend. setUserInfo with a parsed user must fill the HTTP client's global headers and params
 * and store the user and area name in SharedPreferences. setUserInfo with null must reset all of
 * these, and the map path in GlobalSingleton, to empty strings. The area helpers cut the six-digit
 * area id to a requested length and tell district codes from city codes.
 */
package com.mellano.module_common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.okhttp.HttpManager;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.entity.UserInfo;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * UserManager keeps the logged-in user for the requests that follow (token headers, areaCode) and
 * clears it on log-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {

    /** The user as auth/pc/login returns it. */
    private static final String LOGIN = "{\"id\":\"2\",\"userName\":\"李海燕\",\"phone\":\"13900139000\",\"token\":\"tk-2\","
            + "\"areaId\":\"440106\",\"areaName\":\"天河区\",\"areaCityId\":\"440100\",\"orgName\":\"天河区公路养护站\","
            + "\"platformId\":\"1\",\"sfszs\":\"0\",\"userTypes\":[{\"id\":\"1\",\"typeCode\":\"baseKeeper\","
            + "\"typeName\":\"基层养护单位\",\"baseKeeperUser\":true}]}";

    @Test
    public void keepsTheUserForLaterRequestsAndClearsItOnLogOut() {
        Application app = CommonRun.app();
        // The same JSON as the login answer is parsed into a UserInfo, so the stored copy can be
        // compared field by field.
        UserManager.setUserInfo(app, JsonAnalyzeUtils.fromJson2Bean(LOGIN, UserInfo.class));

        assertTrue(UserManager.isLogin(app));
        // The token goes into two global headers, token and Authorization, with the same value.
        // The area id becomes the global areaCode parameter.
        assertEquals("tk-2", HttpManager.getInstance().getGlobalHeaders().get("token"));
        assertEquals("tk-2", HttpManager.getInstance().getGlobalHeaders().get("Authorization"));
        assertEquals("440106", HttpManager.getInstance().getGlobalParams().get("areaCode"));
        assertEquals("天河区", SharedPreferencesManager.getStringValue(app, "KEY_AREA_NAME"));
        // The stored value is the user serialized as JSON. Parsing it back must yield the same id.
        UserInfo stored = JsonAnalyzeUtils.fromJson2Bean(SharedPreferencesManager.getStringValue(app, "KEY_USER_INFO"), UserInfo.class);
        assertEquals("2", stored.getId());
        assertTrue(UserManager.getUserInfoType().isBaseKeeperUser());
        assertEquals("1", UserManager.getPlatformId());

        // A map path is set before logging out, so the test can show that log-out clears
        // GlobalSingleton's map paths too.
        GlobalSingleton.getInstance().setMapNbPath("map/tiles/nb_440100");
        // Null means log-out.
        UserManager.setUserInfo(app, null);

        assertFalse(UserManager.isLogin(app));
        assertEquals("", UserManager.getToken());
        // After log-out the header and parameter stay present but hold empty strings, and the
        // stored user is an empty string as well.
        assertEquals("", HttpManager.getInstance().getGlobalHeaders().get("token"));
        assertEquals("", HttpManager.getInstance().getGlobalParams().get("areaCode"));
        assertEquals("", SharedPreferencesManager.getStringValue(app, "KEY_USER_INFO"));
        assertEquals("", GlobalSingleton.getInstance().getMapNbPath());
        assertEquals(null, UserManager.getUserInfoType());
        // With no user, the platform id falls back to a fixed value instead of the user's "1".
        assertEquals("1744622120663412738", UserManager.getPlatformId());
    }

    @Test
    public void areaCodesAreCutToTheirLevel() {
        // Each test sets the user itself rather than relying on state from the other test.
        UserManager.setUserInfo(CommonRun.app(), JsonAnalyzeUtils.fromJson2Bean(LOGIN, UserInfo.class));
        UserInfo user = UserManager.getUserInfo();

        // getAreaId(n) keeps the first n characters of "440106". For example, 2 gives "44" and 4
        // gives "4401". 9 exceeds the length and returns the whole id, and 0 returns an empty
        // string.
        assertEquals("44", UserManager.getAreaId(2));
        assertEquals("4401", user.getAreaId(4));
        assertEquals("440106", user.getAreaId(9));
        assertEquals("", UserManager.getAreaId(0));
        // The user's area id cut to 6 characters yields the city id "440100" from the login data.
        assertEquals("440100", user.getAreaCityId(user.getAreaId(6)));

        // Only the six-digit code not ending in 00 counts as a district or county. The city code
        // ending in 00 does not, and neither does the four-digit prefix.
        assertTrue(UserManager.isDistrictAndCounty("440106"));
        assertFalse(UserManager.isDistrictAndCounty("440100"));
        assertFalse(UserManager.isDistrictAndCounty("4401"));
    }
}
