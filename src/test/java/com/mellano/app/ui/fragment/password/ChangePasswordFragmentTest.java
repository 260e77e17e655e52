/*
 * Drives the change-password screen end to end against the backend's store. changePassword() first
 * overwrites the stored password hash of PHONE with md5(OLD), so the old password the tests type
 * matches what the backend holds, and then opens the screen from the user's "mine" page. fill()
 * types the old, new and repeated passwords and taps the confirm button by its label. One test
 * expects a successful change to start the log-in screen with a tips extra, store the new hash and
 * leave the user logged out. The other expects a mismatched repeat to be refused with a toast,
 * with no screen started and the stored hash unchanged.
 */
package com.mellano.app.ui.fragment.password;

import static com.mellano.app.AppRun.lastToast;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.type;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.mellano.app.AppRun;
import com.mellano.app.AppTest;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.insurance.R;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;

import org.junit.Test;

/** Change password (我的 -> 修改密码). */
public class ChangePasswordFragmentTest extends AppTest {

    /** The app only takes an old password that follows its rule, so the user has such a one. */
    private static final String OLD = "Road@2023";

    private static CommonContainFragActivity changePassword() throws Exception {
        com.google.gson.JsonObject password = new com.google.gson.JsonObject();
        password.addProperty("password", md5(OLD));
        // The store update has to come before the screen is opened, so that the old password typed
        // later is the one the backend checks against.
        backend.store.update("users", "phone", PHONE, password);
        click(mine(OLD), R.id.mine_pwd);
        return launchNext(CommonContainFragActivity.class);
    }

    private static void fill(CommonContainFragActivity screen, String old, String password, String again) {
        type(screen.findViewById(R.id.old_pwd), old);
        type(screen.findViewById(R.id.new_pwd), password);
        type(screen.findViewById(R.id.sure_pwd), again);
        // The button is found by its visible text rather than by an id.
        tap(screen.getWindow().getDecorView(), "确认修改");
    }

    @Test
    public void aChangedPasswordIsStoredAndTheUserLogsInAgain() throws Exception {
        CommonContainFragActivity screen = changePassword();
        fill(screen, OLD, "Road@2024", "Road@2024");
        Intent[] login = new Intent[1];
        // The one-element array lets the lambda hand the started intent out to the assertions that
        // follow.
        waitFor("the log-in screen", () -> (login[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals("密码修改成功，请用新密码重新登录", login[0].getStringExtra("tips"));
        assertEquals(md5("Road@2024"), user(PHONE).get("password").getAsString());
        assertFalse(UserManager.isLogin(screen));
    }

    @Test
    public void theNewPasswordMustBeTypedTwiceTheSame() throws Exception {
        CommonContainFragActivity screen = changePassword();
        fill(screen, OLD, "Road@2024", "Road@2025");
        assertEquals("新密码和确认密码不一致", lastToast());
        // Runs the main looper once more, so an activity the refusal might still have started
        // would show up before nextStarted() is checked.
        AppRun.idle();
        assertNull(nextStarted());
        assertEquals(md5(OLD), user(PHONE).get("password").getAsString());
    }
}
