/*
 * Drives registration from the log-in screen against the backend. register() opens the form and
 * fill() types name, phone, password and e-mail. The main test reads the newest captcha code from
 * the store and picks an area on the wheel popup. It then picks a unit from a second popup that
 * appears only once the backend answers, and submits. It checks the success dialog and the stored
 * user fields, then logs in as the new user on the same log-in activity and finds the chosen area
 * on the info page. The other test expects a seven-digit phone to be refused by a toast, with no
 * user stored.
 */
package com.mellano.app.ui.fragment.regist;

import static com.mellano.app.AppRun.app;
import static com.mellano.app.AppRun.dialog;
import static com.mellano.app.AppRun.idle;
import static com.mellano.app.AppRun.lastToast;
import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.tap;
import static com.mellano.app.AppRun.type;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.mellano.app.AppTest;
import com.mellano.app.Screen;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.insurance.R;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.junit.Test;

import java.util.List;

/** Register (log-in -> 没有账号？立即注册). */
public class RegisterFragmentTest extends AppTest {

    /**
     * The phone the first test registers with and later uses to look the new user up and log in.
     */
    private static final String NEW_PHONE = "13700137000";

    private static CommonContainFragActivity register(LoginActivity login) {
        click(login, R.id.register);
        return launchNext(CommonContainFragActivity.class);
    }

    private static void fill(CommonContainFragActivity screen, String phone) {
        type(screen.findViewById(R.id.name_input), "王五");
        type(screen.findViewById(R.id.phone_input), phone);
        type(screen.findViewById(R.id.pwd_input), "Road@2024");
        type(screen.findViewById(R.id.email_input), "wangwu@example.com");
    }

    @Test
    public void aNewUserRegistersWithAreaUnitAndCaptchaAndLogsIn() {
        // logged out, the app asks for the units of its default platform
        LoginActivity login = throughWelcome(null, LoginActivity.class);
        CommonContainFragActivity screen = register(login);
        // the captcha image comes from the backend; the user reads its code off the image
        waitFor("the captcha", () -> !backend.store.all("captchas").isEmpty());
        List<JsonObject> captchas = backend.store.all("captchas");
        // The last stored captcha is used, so if the screen asked for more than one, the code
        // typed is the newest.
        String code = captchas.get(captchas.size() - 1).get("code").getAsString();
        fill(screen, NEW_PHONE);
        type(screen.findViewById(R.id.code_input), code);

        // the area picker from assets/city.json: 广东省 广州市 荔湾区
        screen.findViewById(R.id.area_input).findViewById(R.id.ll_select).performClick();
        idle();
        // The picker is kept in a local so the unit step can tell it apart from the popup that
        // comes next.
        PopupWindow area = shadowOf(app()).getLatestPopupWindow();
        ((WheelView) area.getContentView().findViewById(R.id.provinceWheelView)).setCurrentItem(1);
        idle();
        tap(area.getContentView(), "确定");
        assertTrue(screen(screen).contains("广东省广州市荔湾区"));

        // the units of that area from the backend
        screen.findViewById(R.id.unit_input).findViewById(R.id.ll_editor_select).performClick();
        // The latest popup stays the area picker until the units arrive from the backend, so the
        // test waits for a different popup object.
        waitFor("the unit picker", () -> shadowOf(app()).getLatestPopupWindow() != area);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "确定");
        assertTrue(screen(screen).contains("荔湾区公路养护站"));

        tap(screen.getWindow().getDecorView(), "注册");
        waitFor("the answer", () -> dialog() != null && screen(screen).contains("注册成功后，用户登录信息会发送您的邮箱，请注意查收！"));
        // The stored record shows that the chosen area and unit were sent with the form, as the
        // field values asserted below show.
        JsonObject user = user(NEW_PHONE);
        assertEquals("王五", user.get("userName").getAsString());
        assertEquals("440103000000", user.get("areaId").getAsString());
        assertEquals("3", user.get("areaLevel").getAsString());
        assertEquals("14", user.get("orgId").getAsString());
        assertEquals("1", user.get("isApp").getAsString());

        // the new user logs in with the password given and sees the tiles and the chosen area
        tapDialog(true);
        // The log-in activity from the start of the test is still usable after the registration
        // screen, so the test logs in on it directly.
        logIn(login, NEW_PHONE, "Road@2024");
        IndexActivity home = launchNext(IndexActivity.class);
        waitFor("the tiles", () -> screen(home).contains("案件报损"));
        tap(home.getWindow().getDecorView(), "我的");
        click(home, R.id.mine_info);
        CommonContainFragActivity info = launchNext(CommonContainFragActivity.class);
        // Waits because the info page loads the user's area after it is shown.
        waitFor("the area", () -> Screen.texts(info.findViewById(R.id.area)).contains("荔湾区"));
    }

    @Test
    public void anInvalidPhoneIsNotSent() {
        CommonContainFragActivity screen = register(throughWelcome(null, LoginActivity.class));
        // Seven digits, shorter than the eleven-digit NEW_PHONE, so the phone check fails.
        fill(screen, "1370013");
        type(screen.findViewById(R.id.code_input), "1234");
        screen.findViewById(R.id.area_input).findViewById(R.id.ll_select).performClick();
        idle();
        // Accepts the area wheel as it opens, without changing it, since the test only needs some
        // area filled in.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "确定");
        // The unit field here is typed into directly rather than chosen from the backend's picker.
        type(screen.findViewById(R.id.unit_input), "荔湾区公路养护站");
        tap(screen.getWindow().getDecorView(), "注册");
        // The toast is read at once, with no wait, so the check must happen on the tap itself,
        // before any request could finish.
        assertEquals("请使用有效手机号进行注册", lastToast());
        assertNull(user("1370013"));
    }
}
