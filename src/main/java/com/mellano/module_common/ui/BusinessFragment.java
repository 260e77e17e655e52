/*
 * Abstract fragment base built on BasicFragment. getLayoutId comes from getFragmentLayoutId, and
 * initView wires the navigation bar found inside the fragment view, creates the loading dialog,
 * can read shared data from an activity-scoped ViewModel, and then calls initFragmentView. The
 * title, right button, search bar, loading dialog and location manager are held in fields that
 * stay null until set up, and the helpers that use them return without doing anything while they
 * are null. onDestroyView clears AppConstant.actTags and releases the location manager.
 */
package com.mellano.module_common.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProvider;

import com.mellano.module_common.AppConstant;
import com.mellano.module_common.ICommonCallback;
import com.mellano.module_common.R;
import com.mellano.module_common.view_model.ActivityFragmentShareEntity;
import com.mellano.module_common.view_model.ActivityFragmentViewModel;
import com.mellano.module_common.view_model.ViewModelFactory;
import com.mellano.module_map.LocationManager;
import com.peldavio.app.basics.ui.BasicFragment;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

/**
 * BusinessFragment类
 */
public abstract class BusinessFragment extends BasicFragment {

    /**
     * Stays null unless isUseViewModelPassValue returns true; after that it holds the shared
     * LiveData's current value, which may itself be null, and getTitleByShare falls back to a
     * default while it is null.
     */
    protected ActivityFragmentShareEntity mShareEntity;
    /**
     * Looked up in initNavigationBar; it stays null when the layout has no title_tv, which makes
     * setNavigationBarTitle do nothing.
     */
    private TextView titleTextView;
    /**
     * Null when the layout has no right_tv, which makes setNavigationBarRight do nothing.
     */
    private TextView rightTextView;
    /**
     * Created in initView, so showLoadingDialog and disLoadingDialog do nothing before then; it is
     * protected so subclasses can reach it directly.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Set by initLocationManager and reset to null by destroyLocationManager when the view is
     * destroyed.
     */
    private LocationManager locationManager;
    /**
     * Set only by initNavigationBarSearch; every search setter does nothing until that has run and
     * found a search view.
     */
    private CustomSearch customSearch;

    /**
     * Set through setCallback. initLocationManager has a parameter with the same name, which
     * shadows this field inside that method.
     */
    protected ICommonCallback commonCallback;

    /**
     * 设置导航栏返回按钮图片
     * -1 不显示
     * 大于0 显示
     *
     * @return 图片
     */
    protected int setNavigationBarBackImage() {
        // Default back icon. Returning -1 hides the back image instead.
        return R.drawable.icon_main;
    }

    /**
     * 设置导航栏的标题
     *
     * @param title 标题
     */
    public void setNavigationBarTitle(String title) {
        if (null == titleTextView) {
            return;
        }
        titleTextView.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return getFragmentLayoutId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 初始化导航栏
        initNavigationBar(view);
        // Created after the navigation bar is wired but before initFragmentView, so subclasses can
        // already show the dialog from inside initFragmentView.
        loadingDialog = new LoadingDialog(mContext);
        // The ViewModel block runs only when the subclass opts in; otherwise mShareEntity stays
        // null.
        if (isUseViewModelPassValue()) {
            //拿到ViewModelProvider
            ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), new ViewModelFactory());
            // 拿到Model
            ActivityFragmentViewModel activityFragmentViewModel = viewModelProvider.get(ActivityFragmentViewModel.class);
            // The observer is bound to the fragment view lifecycle, not the activity lifecycle.
            // It delivers only once the view starts, so the current value is taken now for
            // initFragmentView. mShareEntity always holds the latest delivered value.
            mShareEntity = activityFragmentViewModel.getSharedLiveData().getValue();
            activityFragmentViewModel.getSharedLiveData().observe(getViewLifecycleOwner(), it -> {
                mShareEntity = it;
            });
        }
        // 子类初始化UI
        initFragmentView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // actTags is cleared every time this fragment's view is destroyed, which also affects any
        // other code that reads that collection.
        super.onDestroyView();
        // 清除 Activity标签
        AppConstant.actTags.clear();
        // Releasing location here stops location callbacks for a view that no longer exists, and a
        // later initLocationManager call starts from a fresh manager.
        destroyLocationManager();
    }

    //*******************************************************************************************//
    // 抽象 & 钩子
    //*******************************************************************************************//

    /**
     * 需要子类实现 获取Fragment 的布局Id
     *
     * @return int
     */
    @LayoutRes
    protected abstract int getFragmentLayoutId();

    /**
     * 钩子、子类初始化UI
     *
     * @param parentView view
     * @param savedInstanceState savedInstanceState
     */
    protected abstract void initFragmentView(View parentView, Bundle savedInstanceState);
    //*******************************************************************************************//
    // 本地方法
    //*******************************************************************************************//

    /**
     * 初始化导航栏
     *
     * @param parentView parentView
     */
    private void initNavigationBar(View parentView) {
        // 返回键
        RelativeLayout backLayout = parentView.findViewById(R.id.back_layout);
        ImageView backImageView = parentView.findViewById(R.id.back_image);
        // The back button is wired only when both views exist; otherwise it gets no click listener
        // and the image keeps its layout state.
        if (null != backLayout && null != backImageView) {
            backLayout.setOnClickListener(view -> {
                // 防抖动
                if (AntiShakeUtils.isInvalidClick(view)) {
                    // When AntiShakeUtils reports the click as invalid, it is dropped without
                    // running either back action.
                    return;
                }
                // 返回
                if (StringUtils.isEmpty(setNavigationBarBackClick())) {
                    backActivity();
                } else {
                    onNavigationBarBackClick();
                }
            });
            // The hook is read twice, so an override should return the same value each time. -1
            // hides the image, and any other value is used as a background resource.
            if (setNavigationBarBackImage() != -1) {
                backImageView.setBackgroundResource(setNavigationBarBackImage());
                backImageView.setVisibility(View.VISIBLE);
            } else {
                backImageView.setVisibility(View.GONE);
            }
        }
        // 标题
        titleTextView = parentView.findViewById(R.id.title_tv);
        // 右键
        rightTextView = parentView.findViewById(R.id.right_tv);
        // Only the click listener is set here; the right button's text and visibility stay as the
        // layout defines them until setNavigationBarRight(String) is called.
        if (null != rightTextView) {
            rightTextView.setOnClickListener(view -> {
                // 防抖动
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                onNavigationBarRightClick(view);
            });
        }
    }

    /**
     * Fragment - 设置搜索
     *
     * @param view 根布局
     */
    protected void initNavigationBarSearch(View view) {
        initNavigationBarSearch(view, "");
    }

    /**
     * Fragment - 设置搜索
     *
     * @param view        view
     * @param screenValue 筛选值
     */
    protected void initNavigationBarSearch(View view, String screenValue) {
        // The search view is looked up under the view passed in, not the fragment root. Calling
        // this again replaces the stored view and its callback.
        customSearch = view.findViewById(R.id.search);
        if (null == customSearch) {
            return;
        }
        customSearch.setVisibility(View.VISIBLE);
        // Forwards the three search events to the overridable onNavigationBarSearch hooks.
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
        // The screen area is shown only for a non-empty value, so the one-argument overload, which
        // passes "", hides it.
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
     * Fragment - 筛选
     * 子类需要重写
     * @param screenValue 具体值
     */
    protected void onNavigationBarSearchScreen(String screenValue) {
    }
    /**
     * Fragment - 搜索
     * 子类需要重写
     * @param searchValue 具体值
     */
    protected void onNavigationBarSearchSearch(String searchValue) {
    }
    /**
     * Fragment - 选中事件传递
     * 子类需要重写
     * @param selectValue 具体值
     */
    protected void onNavigationBarSearchSelect(String selectValue) {
    }

    //*******************************************************************************************//
    // 关于 ViewModel 传值
    //*******************************************************************************************//

    /**
     * 子类根据需求重写
     *
     * @return boolean
     */
    protected boolean isUseViewModelPassValue() {
        // Default false means initView skips the ViewModel and getTitleByShare returns its
        // fallback.
        return false;
    }

    /**
     * 设置导航栏返回键的点击事件
     * 不为空时回调 onNavigationBarBackClick，需要进行重写
     *
     * @return String
     */
    protected String setNavigationBarBackClick() {
        // Default empty string keeps the back button calling backActivity().
        return "";
    }

    /**
     * Fragment - 设置导航栏右键文字
     * 空 不显示右侧view
     */
    protected void setNavigationBarRight(String nameValue) {
        if (null == rightTextView) {
            return;
        }
        rightTextView.setText(nameValue);
        // An empty name hides the button, and any other text shows it.
        rightTextView.setVisibility(StringUtils.isEmpty(nameValue) ? View.GONE : View.VISIBLE);
    }
    /**
     * Fragment - 设置搜索类型
     *
     * @param searchType 搜索类型
     */
    protected void setNavigationBarSearchType(int searchType) {
        // Passes an empty hint, which the two-argument overload skips, so any existing select hint
        // is kept.
        setNavigationBarSearchType(searchType, "");
    }

    /**
     * Fragment - 设置搜索类型
     *
     * @param searchType 搜索类型
     * @param hintValue  输入框 hint
     */
    protected void setNavigationBarSearchType(int searchType, String hintValue) {
        if (null == customSearch) {
            return;
        }
        customSearch.setType(searchType);
        // The select hint is changed only for a non-empty value; the search type is always
        // applied.
        if (!StringUtils.isEmpty(hintValue)) {
            customSearch.updateSelectHint(hintValue);
        }
    }

    /**
     * Fragment - 设置是否显示筛选框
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
     * Fragment - 设置搜索筛选框内容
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
     * Fragment - 设置搜索输入框hint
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
     * Fragment - 设置搜索Input
     *
     * @param searchValue 输入框的值
     */
    protected void setNavigationBarSearchValue(String searchValue) {
        if (null == customSearch) {
            return;
        }
        customSearch.updateValue(searchValue, true);
    }
    /**
     * Fragment - 设置搜索选中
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
     * 获取共享的标题，未共享时返回默认值
     *
     * @return String
     */
    protected String getTitleByShare() {
        // Falls back to "首页" while no shared entity has been received.
        return null != mShareEntity ? mShareEntity.getTitle() : "首页";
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
        // The three-argument form uses a maximum of 10000; the null check is repeated in the
        // four-argument form, so either entry point can take a null layout.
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
        // Default message, and the dialog can be cancelled by the user.
        showLoadingDialog("数据加载中...", true);
    }

    /**
     * 显示Loading对话框
     *
     * @param message 显示消息
     */
    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * 显示Loading对话框
     *
     * @param message    显示消息
     * @param cancelAble 取消Loading
     */
    protected void showLoadingDialog(String message, boolean cancelAble) {
        // Does nothing if called before initView has created the dialog.
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.showDialog(message, cancelAble);
    }

    /**
     * 隐藏Loading对话框
     */
    public void disLoadingDialog() {
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.disDialog();
    }

    /**
     * 当前是否有网络
     *
     * @return 是否有网络
     */
    protected boolean isNetworkAvailable() {
        return NetWorkUtils.isNetworkAvailable(mContext);
    }

    //*******************************************************************************************//
    // Toast 提示
    //*******************************************************************************************//

    /**
     * Toast - 信息
     *
     * @param message 消息
     */
    public void toastInfo(String message) {
        ToastShow.info(mContext, message);
    }

    /**
     * Toast - 成功
     *
     * @param message 消息
     */
    public void toastSuccess(String message) {
        ToastShow.success(mContext, message);
    }

    /**
     * Toast - 警告
     *
     * @param message 消息
     */
    protected void toastWarning(String message) {
        ToastShow.warning(mContext, message);
    }

    /**
     * Toast - 错误
     *
     * @param message 消息
     */
    public void toastError(String message) {
        ToastShow.error(mContext, message);
    }
    //*******************************************************************************************//
    // Fragment 传值
    //*******************************************************************************************//

    /**
     * 子类传值回调
     *
     * @param callback 回调
     */
    public void setCallback(ICommonCallback callback) {
        commonCallback = callback;
    }

    //*******************************************************************************************//
    // 定位相关
    //*******************************************************************************************//

    /**
     * 初始化定位
     *
     * @param isOnceAble        是否一次
     * @param commonCallback 回调
     */
    protected void initLocationManager(boolean isOnceAble, ICommonCallback commonCallback) {
        // The once flag is passed straight to LocationManager. Each call replaces the stored
        // manager and its callback.
        locationManager = new LocationManager(mContext, isOnceAble);
        locationManager.setMapLocationCallback(entity -> {
            // Fixes from LocationManager reach the callback passed to this method, not the
            // commonCallback field; a null entity or a null callback is dropped.
            if (null == commonCallback || null == entity) {
                return;
            }
            commonCallback.onLocation(entity);
        });
    }

    /**
     * 开始定位
     */
    protected void startLocationManager() {
        // Does nothing until initLocationManager has run, or after onDestroyView has released the
        // manager.
        if (null == locationManager) {
            return;
        }
        // 需要定位权限
        if (PermissionUtil.hasLocationPermission(mContext)) {
            locationManager.startLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocationManager() {
        // The manager is stopped, then destroyed, then cleared, so a second call does nothing.
        if (null != locationManager) {
            locationManager.stopLocation();
            locationManager.destroyLocation();
            locationManager = null;
        }
    }
}
