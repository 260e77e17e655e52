/*
 * Tests of the personal info screen opened from 我的. It shows the user's details, saves a changed
 * name to both the stub backend and UserManager, and rejects a malformed email locally.
 */
package com.mellano.app.ui.fragment.info;

import static com.mellano.app.AppRun.lastToast;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.type;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.app.AppTest;
import com.mellano.insurance.R;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;

import org.junit.Test;

/** Personal info (我的 -> 个人资料). */
public class PersonalInfoFragmentTest extends AppTest {

    /**
     * Opens the screen and waits for the loaded details, using the organisation name as the
     * marker.
     */
    private static CommonContainFragActivity personalInfo() {
        click(mine(), R.id.mine_info);
        CommonContainFragActivity screen = launchNext(CommonContainFragActivity.class);
        waitFor("the details", () -> screen(screen).contains("广州市公路保险查勘中心"));
        return screen;
    }

    @Test
    public void theDetailsAreShownAndAChangedNameIsSaved() {
        CommonContainFragActivity screen = personalInfo();
        String shown = screen(screen);
        for (String value : new String[]{"陈志强", "13800138000", "chenzq@example.com", "广州市"}) {
            assertTrue(value, shown.contains(value));
        }
        type(screen.findViewById(R.id.name), "陈志远");
        tap(screen.getWindow().getDecorView(), "保存");
        waitFor("the answer", () -> "更新成功".equals(lastToast()));
        // user(PHONE) reads the stub's stored record, and UserManager holds the local copy. Both
        // must carry the new name.
        assertEquals("陈志远", user(PHONE).get("userName").getAsString());
        assertEquals("陈志远", UserManager.getUserName());
    }

    @Test
    public void anInvalidEmailIsNotSent() {
        CommonContainFragActivity screen = personalInfo();
        type(screen.findViewById(R.id.email), "chenzq-at-example");
        tap(screen.getWindow().getDecorView(), "保存");
        // The toast is asserted without waiting, so the email is checked before any request is
        // made. The stored email stays unchanged.
        assertEquals("请填写有效的邮箱", lastToast());
        assertEquals("chenzq@example.com", user(PHONE).get("emailAddress").getAsString());
    }
}
