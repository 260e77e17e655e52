/*
 * Hosts the four main tabs on top of the common tab base class, which gets its pages from
 * getPagers and calls initTabView and onFirstResume. initTabView reads the notification payload
 * from the launching intent. On first resume, push is set up and the payload is passed to the push
 * manager one second later. Permission and activity results go to the home tab. The home tab's
 * callback switches to the statistics tab. Leaving takes two back presses within two seconds.
 */
package com.mellano.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mellano.app.InsuranceApplication;
import com.mellano.app.ui.fragment.IndexFragment;
import com.mellano.app.ui.fragment.MineFragment;
import com.mellano.module_common.business_module.map.ui.MapFragment;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.activity.CommonTabActivity;
import com.mellano.module_jg_push.JPushInitialize;
import com.mellano.module_jg_push.JPushManager;
import com.mellano.module_statistical_analysis.ui.StatisticalFragment;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.util.ArrayList;

/** 主界面 */
public class IndexActivity extends CommonTabActivity {

    /**
     * Window in milliseconds for the second back press that closes the screen.
     */
    private static final int TIME_INTERVAL = 2000;

    /**
     * Not final because initTabView may replace this instance with the one restored after
     * recreation. The same holds for staFragment.
     */
    private IndexFragment indexFragment = new IndexFragment();
    private final MapFragment mapFragment = new MapFragment();
    private StatisticalFragment staFragment = new StatisticalFragment();
    private final MineFragment mineFragment = new MineFragment();


    /** 退出应用 */
    private long mBackPressed;
    /**
     * Notification payload from the launching intent. It may be null, and then onFirstResume skips
     * notice handling.
     */
    private String json;


    @Override
    protected void initTabView(View view, Bundle savedInstanceState, Intent intent, String title) {
        this.json = intent.getStringExtra("json");
        LoggerUtils.logD("IndexActivity", "接收传递值 json：" + this.json);
        // After recreation the pager's restored pages replace the held ones. They are found by
        // class: the home banner's pager adds its pages to the same manager under the same "f<n>"
        // tags.
        if (savedInstanceState != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof IndexFragment) {
                    indexFragment = (IndexFragment) restored;
                } else if (restored instanceof StatisticalFragment) {
                    staFragment = (StatisticalFragment) restored;
                }
            }
        }

        // Set after the restore loop so the callback is attached to the instance that is kept.
        // Index 2 in getPagers is the statistics tab, and its page 1 is then selected.
        indexFragment.setCallback(() -> {
            selectTab(2);
            staFragment.select(1);
        });

    }

    @Override
    protected ArrayList<Fragment> getPagers() {
        ArrayList<Fragment> list = new ArrayList<>();
        // The order here fixes the tab indices: 0 home, 1 map, 2 statistics, 3 mine. selectTab(2)
        // in the home callback depends on it.
        list.add(indexFragment);
        list.add(mapFragment);
        list.add(staFragment);
        list.add(mineFragment);
        return list;
    }

    @Override
    protected void onFirstResume() {
        initJPush();
        if (!StringUtils.isEmpty(json)) {
            // Posted on the root view to run one second after initJPush, and only when a payload
            // arrived.
            binding.getRoot().postDelayed(() -> JPushManager.dealWithNotice(this, json), 1000);
        }
    }

    /**
     * The home grid asks for location and storage through this activity, and the settings page is
     * opened from it; the home tab handles the answers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This override passes results only to the home tab.
        indexFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        indexFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // mBackPressed starts at 0, so the first press always shows the toast. For example, a
        // press at 10,000 ms followed by one at 11,500 ms finishes, since 10,000 + 2,000 > 11,500.
        // A second press at 12,500 ms only shows the toast again and resets the time.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            finish();
        } else {
            ToastShow.info(this, "再次点击返回键退出系统");
            mBackPressed = System.currentTimeMillis();
        }
    }

    private void initJPush() {
        // The logging flag is the inverse of the application's no-log switch.
        JPushInitialize.initJPush(getApplication(), !InsuranceApplication.IS_NO_LOG);
        setBadgeNumber();
        setJPushAliasAndTags();
    }

    private void setBadgeNumber() {
        JPushInitialize.setBadgeNumber(this, -1);
    }

    private void setJPushAliasAndTags() {
        UserInfo userInfo = UserManager.getUserInfo();
        if(userInfo!=null){
            // The alias is StringUtils.cutOutString(areaId, 2), then an underscore, then the user
            // id. The tag is the full area id. Both are skipped when no user is stored.
            JPushInitialize.setAlias(this, 100, StringUtils.cutOutString(userInfo.getAreaId(),2)+"_"+userInfo.getId());
            JPushInitialize.setTags(this, 100, userInfo.getAreaId());
        }
    }

    public static void show(Context context, String json) {
        // A null context is ignored silently. The payload itself may be null.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }
}
