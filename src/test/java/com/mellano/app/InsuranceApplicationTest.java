package com.mellano.app;

import static com.mellano.app.AppRun.idle;
import static com.mellano.app.AppRun.nextStarted;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.insurance.R;
import com.mellano.module_common.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.Backend;

/** An expired session (402) sends the user to log in, once per process. */
public class InsuranceApplicationTest extends AppTest {

    @Test
    public void anExpiredSessionSendsTheUserToLogInOnce() throws Exception {
        IndexActivity home = mine();
        // let the home screen's own calls finish, then the server forgets the session
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (nextStarted() != null) {
            idle();
        }
        int port = backend.port();
        backend.stop();
        backend = Backend.start(port);

        click(home, R.id.mine_update);
        Dialog checking = ShadowDialog.getLatestDialog();
        Intent[] login = new Intent[1];
        waitFor("the log-in screen", () -> (login[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", login[0].getStringExtra("tips"));
        assertTrue((login[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(UserManager.isLogin(home));
        waitFor("the check to end", () -> !checking.isShowing());

        // a second expired answer in the same process opens nothing more
        Thread.sleep(600); // toasts closer than 500 ms to the last one are dropped
        int toasts = ShadowToast.shownToastCount();
        click(home, R.id.mine_update);
        waitFor("the second answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("登录已过期，请重新登录", AppRun.lastToast());
        assertNull(nextStarted());
    }
}
