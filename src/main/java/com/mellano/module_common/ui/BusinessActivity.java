package com.mellano.module_common.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.mellano.module_common.R;
import com.peldavio.app.basics.ui.BasicActivity;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

/**
 * BusinessActivity类
 * 主要是封装了 dialog Loading、toast、网络、导航栏、搜索
 */

public abstract class BusinessActivity extends BasicActivity {

    /**
     * These fields stay null until initView runs, or when the layout lacks the matching id. Every
     * setter below then returns without doing anything.
     */
    private TextView titleTextView;
    private TextView rightTextView;
    private LoadingDialog loadingDialog;
    private CustomSearch customSearch;

    /**
     * 设置导航栏返回按钮图片
     * -1 不显示
     * 大于0 显示
     *
     * @return 图片
     */
    protected int setNavigationBarBackImage() {
        // Only exactly -1 hides the back image. Any other value is passed to setBackgroundResource
        // as a drawable id.
        return R.drawable.icon_back_black;
    }

    /**
     * 设置导航栏的标题
     *
     * @param title 标题
     */
    protected void setNavigationBarTitle(String title) {
        if (null == titleTextView) {
            return;
        }
        titleTextView.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return getActivityLayoutId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Intent intent, Bundle savedInstanceState) {
        // The dialog is created before initNavigationBar, which calls initActivityView, so
        // showLoadingDialog also works from inside initActivityView.
        loadingDialog = new LoadingDialog(this);
        // 初始化导航栏
        initNavigationBar(intent, savedInstanceState);
    }
    //*******************************************************************************************//
    // 抽象 & 钩子
    //*******************************************************************************************//

    /**
     * 需要子类实现 获取Activity 的布局Id
     *
     * @return 布局Id
     */
    @LayoutRes
    protected abstract int getActivityLayoutId();

    /**
     * 钩子、子类初始化UI
     *
     * @param savedInstanceState savedInstanceState
     * @param childView          内容布局
     * @param intent             意图 跳转
     * @param titleValue         titleValue 值
     */
    protected abstract void initActivityView(Bundle savedInstanceState, View childView, Intent intent, String titleValue);
    //*******************************************************************************************//
    // 本地方法
    //*******************************************************************************************//

    /**
     * 初始化导航栏
     */
    private void initNavigationBar(Intent intent, Bundle savedInstanceState) {
        // getStringExtra returns null when the intent has no "title" extra, and that null is
        // passed on to initActivityView.
        String titleValue = intent.getStringExtra("title");
        // 返回键
        RelativeLayout backLayout = findViewById(R.id.back_layout);
        ImageView backImageView = findViewById(R.id.back_image);
        // The layout needs both back_layout and back_image. If either is missing, no back handler
        // is set and the image visibility is left as inflated.
        if (null != backLayout && null != backImageView) {
            backLayout.setOnClickListener(view -> {
                // 防抖动
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // 返回
                if (StringUtils.isEmpty(setNavigationBarBackClick())) {
                    finish();
                } else {
                    onNavigationBarBackClick();
                }
            });
            // The hook is read twice here and must return the same value both times.
            if (setNavigationBarBackImage() != -1) {
                backImageView.setBackgroundResource(setNavigationBarBackImage());
                backImageView.setVisibility(View.VISIBLE);
            } else {
                backImageView.setVisibility(View.GONE);
            }
        }
        // 标题
        titleTextView = findViewById(R.id.title_tv);
        // 右键
        rightTextView = findViewById(R.id.right_tv);
        if (null != rightTextView) {
            // The text is always set, and the view is hidden when the hook returns an empty value.
            // Clicks are passed to onNavigationBarRightClick.
            rightTextView.setOnClickListener(view -> {
                // 防抖动
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                onNavigationBarRightClick(view);
            });
            rightTextView.setText(setNavigationBarRight());
            rightTextView.setVisibility(StringUtils.isEmpty(setNavigationBarRight()) ? View.GONE : View.VISIBLE);
        }
        // 子类内容
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Same last-child rule as the base class. With an empty content frame, initActivityView
        // never runs.
        if (null != viewGroup && viewGroup.getChildCount() > 0) {
            //获取内容布局
            initActivityView(savedInstanceState, viewGroup.getChildAt(viewGroup.getChildCount() - 1), intent, titleValue);
        }
    }

    /**
     * Activity - 默认设置搜索
     */
    protected void initNavigationBarSearch() {
        // An empty screen value hides the filter area.
        initNavigationBarSearch("");
    }

    /**
     * Activity - 设置搜索
     *
     * @param screenValue 筛选值
     */
    protected void initNavigationBarSearch(String screenValue) {
        // The search view is only looked up here, so the search setters below do nothing until a
        // subclass calls this method.
        customSearch = findViewById(R.id.search);
        if (null == customSearch) {
            return;
        }
        customSearch.setVisibility(View.VISIBLE);
        customSearch.setCallback(new CustomSearch.ISearchCallback() {
            @Override
            public void onScreen(String search) {
                onNavigationBarSearchScreen(search);
            }

            @Override
            public void onSearch(String search) {
                onNavigationBarSearchSearch(search);
            }

            @Override
            public void onSelect(String selectValue) {
                onNavigationBarSearchSelect(selectValue);
            }
        });
        // The filter area is shown only for a non-empty value, but the value is passed to the view
        // even when it is empty.
        customSearch.showScreenLayout(!StringUtils.isEmpty(screenValue));
        customSearch.updateScreenValue(screenValue);
    }

    //*******************************************************************************************//
    // Callback
    //*******************************************************************************************//

    /**
     * 点击导航栏的返回键
     */
    protected void onNavigationBarBackClick() {
    }

    /**
     * 点击导航栏的右键
     * 子类重写
     *
     * @param view 右键view
     */
    protected void onNavigationBarRightClick(View view) {
    }

    /**
     * Activity - 筛选
     * 子类需要重写
     * @param screenValue 具体值
     */
    protected void onNavigationBarSearchScreen(String screenValue) {
    }
    /**
     * Activity - 搜索
     * 子类需要重写
     * @param searchValue 具体值
     */
    protected void onNavigationBarSearchSearch(String searchValue) {
    }
    /**
     * Activity - 选中事件传递
     * 子类需要重写
     * @param selectValue 具体值
     */
    protected void onNavigationBarSearchSelect(String selectValue) {
    }
    //*******************************************************************************************//
    // 设置 NavigationBar 右键文字
    //*******************************************************************************************//

    /**
     * 子类重写，设置导航栏右键文字
     * 空 不显示右侧view
     *
     * @return 右键文字
     */
    protected String setNavigationBarRight() {
        return "";
    }

    /**
     * 设置导航栏返回键的点击事件
     * 不为空时回调 onNavigationBarBackClick，需要进行重写
     *
     * @return name 不为空需要重写
     */
    protected String setNavigationBarBackClick() {
        // Empty means the back button finishes the activity. Return any non-empty string to get
        // onNavigationBarBackClick instead.
        return "";
    }

    /**
     * Activity - 设置导航栏右键文字
     * 空 不显示右侧view
     */
    protected void setNavigationBarRight(String nameValue) {
        if (null == rightTextView) {
            return;
        }
        rightTextView.setText(nameValue);
        rightTextView.setVisibility(StringUtils.isEmpty(nameValue) ? View.GONE : View.VISIBLE);
    }


    /**
     * Activity - 设置搜索类型
     *
     * @param searchType 搜索类型
     */
    protected void setNavigationBarSearchType(int searchType) {
        setNavigationBarSearchType(searchType, "");
    }

    /**
     * Activity - 设置搜索类型
     *
     * @param searchType 搜索类型
     * @param hintValue  输入框 hint
     */
    protected void setNavigationBarSearchType(int searchType, String hintValue) {
        if (null == customSearch) {
            return;
        }
        customSearch.setType(searchType);
        //设置 搜索类型提示
        if (!StringUtils.isEmpty(hintValue)) {
            customSearch.updateSelectHint(hintValue);
        }
    }

    /**
     * Activity - 设置是否显示筛选框
     *
     * @param isShow true
     */
    protected void setNavigationBarSearchScreen(boolean isShow) {
        if (null == customSearch) {
            return;
        }
        customSearch.showScreenLayout(isShow);
    }


    /**
     * Activity - 设置搜索筛选框内容
     *
     * @param screenValue 具体值
     */
    protected void setNavigationBarSearchScreen(String screenValue) {
        if (null == customSearch) {
            return;
        }
        customSearch.updateScreenValue(screenValue);
    }

    /**
     * Activity - 设置搜索输入框hint
     *
     * @param inputHint 具体值
     */
    protected void setNavigationBarSearchHint(String inputHint) {
        if (null == customSearch) {
            return;
        }
        customSearch.updateHintValue(inputHint);
    }

    /**
     * Activity - 设置搜索选中
     *
     * @param selectValue 选中的值
     */
    protected void setNavigationBarSearchSelectValue(String selectValue) {
        if (null == customSearch) {
            return;
        }
        customSearch.updateSelectValue(selectValue);
    }

    /**
     * Tab带数量显示
     *
     * @param tabLayout 视图
     * @param num       显示数量
     */
    protected void setTabItemNum(CustomTabLayout tabLayout, String desc, int num) {
        if (null == tabLayout) {
            return;
        }
        // The default cap is 10000.
        setTabItemNum(tabLayout, desc, num, 10000);
    }

    /**
     * Tab带数量显示
     *
     * @param tabLayout 视图
     * @param num       显示数量
     * @param max       最大显示
     */
    protected void setTabItemNum(CustomTabLayout tabLayout, String desc, int num, int max) {
        if (null == tabLayout) {
            return;
        }
        tabLayout.setTabLayoutNum(desc, num, max);
    }
    //*******************************************************************************************//
    // 对话框
    //*******************************************************************************************//

    /**
     * 显示Loading对话框
     */
    protected void showLoadingDialog() {
        // The default dialog is cancelable.
        showLoadingDialog("数据加载中...", true);
    }

    /**
     * 显示Loading对话框
     *
     * @param message 显示消息
     */
    protected void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * 显示Loading对话框
     *
     * @param message  显示消息
     * @param cancelAble 取消Loading
     */
    protected void showLoadingDialog(String message, boolean cancelAble) {
        // Null before initView, so a call made that early is ignored.
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.showDialog(message, cancelAble);
    }

    /**
     * 隐藏Loading对话框
     */
    protected void disLoadingDialog() {
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.disDialog();
    }

    //*******************************************************************************************//
    // 网络判断
    //*******************************************************************************************//

    /**
     * 当前是否有网络
     *
     * @return true 有网络
     */
    protected boolean isNetworkAvailable() {
        return NetWorkUtils.isNetworkAvailable(this);
    }

    //*******************************************************************************************//
    // Toast 提示
    //*******************************************************************************************//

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
