/*
 * Tests that the notification settings screen hides a switch whose /messageNotice button has no
 * right. The button record in the stub store is changed first. The test then waits for home to
 * load the buttons into GlobalSingleton before opening the screen from 我的.
 */
package com.mellano.app.ui.fragment.notice;

import static com.mellano.app.AppRun.launchNext;
import static com.mellano.app.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.mellano.app.AppTest;
import com.mellano.app.ui.activity.IndexActivity;
import com.mellano.insurance.R;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;

import org.junit.Test;

import java.util.List;

/** Notification settings show the switches the /messageNotice buttons allow. */
public class NoticeSettingFragmentTest extends AppTest {

    @Test
    public void aSwitchWithoutTheRightIsHidden() {
        JsonObject noRight = new JsonObject();
        noRight.addProperty("hasRight", "0");
        // Sets hasRight to 0 on the button whose powerCode is message:weather:warning.
        backend.store.update("buttons", "powerCode", "message:weather:warning", noRight);

        IndexActivity home = mine();
        // the home screen fetches the buttons of /messageNotice
        waitFor("the notice buttons", () -> {
            List<IndexConfigIcon> list = GlobalSingleton.getInstance().getMsgNoticeBtnConfigList();
            return list != null && list.stream().anyMatch(b -> "0".equals(b.getHasRight()));
        });
        click(home, R.id.mine_notice);
        CommonContainFragActivity screen = launchNext(CommonContainFragActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bsNotice).getVisibility());
        // Only qxNotice is expected to be hidden, and the other two switches stay visible.
        assertEquals(View.GONE, screen.findViewById(R.id.qxNotice).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zhNotice).getVisibility());
        assertTrue(screen(screen).contains("消息通知设置"));
    }
}
