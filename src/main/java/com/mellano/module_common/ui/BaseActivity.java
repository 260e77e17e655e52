/*
 * Abstract activity base that fixes the startup order: onCreate inflates the subclass layout,
 * hides the action bar when there is one, styles the status bar through overridable hooks, and
 * then passes the inflated root view to initView. onCreate is final, so subclasses can change
 * startup only through getLayoutId, initView, the status bar hooks and onFirstResume. The toast
 * helpers pass the message straight to ToastShow with this activity as the context.
 */
package com.mellano.module_common.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.os.statusbar.StatusBarUtil;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.tools.R;
import com.peldavio.tools.RootActivity;

/**
 * BaseActivity类
 */

public abstract class BaseActivity extends RootActivity {

    /**
     * Starts true and is cleared after the first onResume, so onFirstResume runs once per activity
     * instance and not again when the activity returns from the background.
     */
    private boolean mIsFirstResume = true;

    //*******************************************************************************************//
    // 生命周期
    //*******************************************************************************************//
    @Override
    final protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before performInitView looks for it under the
        // content frame, and the status bar is styled before subclass views are set up.
        super.onCreate(savedInstanceState);
        // 设置布局资源Id
        setContentView(getLayoutId());
        // 去掉ActionBar
        removeActionBar();
        // 处理状态栏
        actionStatusBar();
        // 初始化
        performInitView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only after onFirstResume returns, so if the hook throws, it runs
        // again on the next resume.
        if (mIsFirstResume) {
            onFirstResume();
            mIsFirstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //*******************************************************************************************//
    // 状态栏操作
    //*******************************************************************************************//

    /**
     * 初始化状态栏
     */
    private void actionStatusBar() {
        // Hiding takes priority: when isHideStatusBar returns true, the text colour, local colour
        // and colour id hooks are never consulted.
        if (isHideStatusBar()) {
            // 透明状态栏
            DisplayUtils.transparentStatusBar(getWindow());
        } else {
            // 设置状态栏文字颜色
            setStatusBarMode();
        }
    }

    /**
     * 子类重写，设置状态栏的颜色
     *
     * @return int
     */
    @ColorRes
    protected int statusBarColorId() {
        // Default status bar colour used by setStatusBarMode; subclasses override it to change the
        // colour.
        return R.color.white;
    }

    /**
     * 设置状态栏的文字颜色
     */
    private void setStatusBarMode() {
        // Combines the three hooks, for example with the defaults: light text, no local colour,
        // and the white colour resource.
        StatusBarUtil.setStatusBarMode(this, isStatusBarTextDark(), isShowLocalColor(), statusBarColorId());
    }

    /**
     * 设置状态栏的文字颜色
     *
     * @param statusBarTextDark  是否已黑色文字显示
     * @param statusBarColorInId 状态栏颜色  色值资源Id
     */
    protected void setStatusBarMode(boolean statusBarTextDark, int statusBarColorInId) {
        // Unlike the private overload, this always passes false for the local colour flag,
        // whatever isShowLocalColor returns.
        StatusBarUtil.setStatusBarMode(this, statusBarTextDark, false, statusBarColorInId);
    }

    //*******************************************************************************************//
    // 本地方法
    //*******************************************************************************************//

    /**
     * 去掉ActionBar
     */
    private void removeActionBar() {
        // When there is no action bar, nothing happens.
        if (null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }
    }

    /**
     * 初始化数据
     */
    private void performInitView(Bundle savedInstanceState) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The last child of the content frame is the view inflated by setContentView; if the frame
        // is empty, initView is never called.
        if (viewGroup.getChildCount() > 0) {
            initView(viewGroup.getChildAt(viewGroup.getChildCount() - 1), savedInstanceState);
        }
    }
    //*******************************************************************************************//
    // 子类实现
    //*******************************************************************************************//

    /**
     * 子类实现，获取布局文件
     *
     * @return int
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 子类实现，初始化View
     *
     * @param view               子View
     * @param savedInstanceState Bundle
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 子类重写、是否隐藏状态栏
     *
     * @return boolean
     */
    protected boolean isHideStatusBar() {
        // Default false keeps the status bar visible and styled by setStatusBarMode.
        return false;
    }

    /**
     * 子类重写，本地是否设置状态栏颜色
     *
     * @return boolean
     */
    protected boolean isShowLocalColor() {
        // Passed to StatusBarUtil as its local colour flag; the default is false.
        return false;
    }

    /**
     * 子类重写、是否将状态栏文字设置为深色
     *
     * @return boolean
     */
    protected boolean isStatusBarTextDark() {
        // Default false asks StatusBarUtil for light status bar text.
        return false;
    }

    /**
     * 子类重写，初次进入Resume
     */
    protected void onFirstResume() {
    }

    /**
     * Toast - 信息
     *
     * @param message 消息
     */
    protected void toastInfo(String message) {
        ToastShow.info(this, message);
    }
    /**
     * Toast - 成功
     *
     * @param message 消息
     */
    protected void toastSuccess(String message) {
        ToastShow.success(this, message);
    }

    /**
     * Toast - 警告
     *
     * @param message 消息
     */
    protected void toastWarning(String message) {
        ToastShow.warning(this, message);
    }

    /**
     * Toast - 错误
     *
     * @param message 消息
     */
    protected void toastError(String message) {
        ToastShow.error(this, message);
    }
}
