package com.peldavio.app.basics.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.basics.R;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.os.statusbar.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 基类
 */
public abstract class BasicActivity extends AppCompatActivity {

    /**
     * Holds one pending callback per request code; an entry lasts until any result for that code
     * arrives.
     */
    private final Map<Integer, IBasicActivityCallback> activityResulMap = new HashMap<>();
    private boolean mIsFirstResume = true;

    /**
     * Hide the status bar
     */
    protected boolean isHideStatusBar() {
        return false;
    }

    /**
     * Determines the color of the status bar font.
     *
     * @return true for a dark font, false for a white font
     */
    protected boolean isStatusBarTextDark() {
        return true;
    }

    /**
     * Determines whether the status bar draws the status bar color
     *
     * @return Return to true, local color displaying status bar, return to false, custom color displaying status bar
     */
    protected boolean isShowLocalColor() {
        return false;
    }

    /**
     * The status bar displays the color
     */
    @ColorRes
    protected int statusBarColorId() {
        return R.color.white;
    }

    /**
     * Set the status bar color mode
     *
     * @param statusBarTextDark true for a dark font, false for a white font
     */
    protected void setStatusBarMode(boolean statusBarTextDark, @ColorRes int statusBarColor) {
        StatusBarUtil.setStatusBarMode(this, statusBarTextDark, false, statusBarColor);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the action bar, status bar and initView steps, so initView can
        // look up views.
        setContentView(getLayoutId());
        removeActionBar();
        actionStatusBar();
        initView(getIntent(), savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the hook runs, so onFirstResume fires once per activity
        // instance. A recreated activity fires it again.
        if (mIsFirstResume) {
            onFirstResume();
            mIsFirstResume = false;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Intent intent, Bundle savedInstanceState);

    /**
     * 第一次执行onResume方法
     */
    protected void onFirstResume() {

    }

    /**
     * The callback is registered before the launch, so the result can find it.
     */
    public void startActivityForResult(Intent intent, int requestCode, IBasicActivityCallback callback) {
        addActivityResultCallback(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A null callback is ignored. The first registration wins: a second callback for a code that
     * is still pending is dropped until that code's result clears it.
     */
    public synchronized void addActivityResultCallback(int requestCode, IBasicActivityCallback callback) {
        if (activityResulMap == null || callback == null) {
            return;
        }
        if (!activityResulMap.containsKey(requestCode)) {
            activityResulMap.put(requestCode, callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback runs only for RESULT_OK, but the entry is removed for every result code, so
        // a cancelled request frees its code.
        if (RESULT_OK == resultCode) {
            IBasicActivityCallback callback = activityResulMap.get(requestCode);
            if (callback != null) {
                callback.onActResult(requestCode, data);
            }
        }
        activityResulMap.remove(requestCode);
        LoggerUtils.logD("BasicActivity", "Activity基类 requestCode:" + requestCode + " resultCode:" + resultCode);
    }

    /**
     * 去除标题栏
     */
    private void removeActionBar() {
        //取消ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * @see #statusBarColorId()
     */
    private void actionStatusBar() {
        if (isHideStatusBar()) {
            DisplayUtils.transparentStatusBar(this.getWindow());
        } else {
            StatusBarUtil.setStatusBarMode(this,
                    isStatusBarTextDark(),
                    isShowLocalColor(),
                    statusBarColorId());
        }
    }

    public interface IBasicActivityCallback {
        default void onActResult(int requestCode, Intent result) {
        }
    }
}
