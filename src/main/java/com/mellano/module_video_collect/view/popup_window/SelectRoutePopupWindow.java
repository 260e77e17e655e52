/*
 * Shows a popup that slides in from the bottom and lists routes page by page. The user can narrow
 * the list by a keyword and by a collection-status filter, and the tapped route is handed back to
 * the caller. initPopupWindowView creates the binding, loading dialog, model and adapter, and
 * later methods check those for null. The search bar, the status dialog and the adapter's
 * load-more hook each update the shared mSearch, mScreen and mPage fields, then call getRouteList,
 * which turns them into one request for ten rows. Tapping an item closes the popup and then
 * reports the route through the callback given to setCallback.
 */
package com.mellano.module_video_collect.view.popup_window;

import android.app.Activity;
import android.view.View;

import com.mellano.module_video_collect.R;
import com.mellano.module_video_collect.VideoCollectUtils;
import com.mellano.module_video_collect.adapter.VideoCollectAdapter;
import com.mellano.module_video_collect.databinding.PopupwindowSelectRouteBinding;
import com.mellano.module_video_collect.entity.VideoCollectRoute;
import com.mellano.module_video_collect.model.VideoCollectModel;
import com.mellano.module_video_collect.view.dialog.ScreenRouteTypeDialog;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.popup_window.BasePopupWindow;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.Arrays;
import java.util.List;

public class SelectRoutePopupWindow extends BasePopupWindow implements VideoCollectAdapter.Callback {
    private SelectRoutePopupWindowCallback mCallback;
    private PopupwindowSelectRouteBinding mBinding;
    private LoadingDialog mLoadingDialog;
    private VideoCollectModel mModel;
    /**
     * Status labels offered by the filter dialog. The list is filled at the end of setup and is
     * read only from showScreenDialog.
     */
    private List<String> mScreenList;
    private VideoCollectAdapter mAdapter;
    private String mSearch = "";
    /**
     * Current filter label. It starts equal to the first entry of mScreenList and is shown on the
     * search bar during setup. It is turned into a status code only when a request is built.
     */
    private String mScreen = "未采集";
    /**
     * One-based page to fetch next. onLoadMore raises it. A new search, a new filter or dismissal
     * resets it to 1. getRouteList lowers it again when a later page fails.
     */
    private int mPage = 1;

    public SelectRoutePopupWindow(Activity activity) {
        super(activity, AnimType.BOTTOM);
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.popupwindow_select_route;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View view) {
        // Without a view or an activity nothing is built, and the null checks in the other methods
        // then turn later calls into no-ops.
        if (view == null || activity == null) {
            return;
        }

        mBinding = PopupwindowSelectRouteBinding.bind(view);
        mLoadingDialog = new LoadingDialog(activity);
        mModel = new VideoCollectModel();

        mBinding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                dismissPopupWindow();
            }
        });

        mBinding.search.setCallback(new CustomSearch.ISearchCallback() {
            @Override
            public void onScreen(String item) {
                showScreenDialog();
            }

            @Override
            public void onSearch(String content) {
                mSearch = content;
                // A new search starts again from the first page
                mPage = 1;
                // The loading dialog is shown only when the search text is empty; a keyword search
                // refreshes the list without it.
                getRouteList(StringUtils.isEmpty(content));
            }
        });

        mBinding.search.updateScreenValue(mScreen);

        mAdapter = new VideoCollectAdapter(activity, "路线清单搜索", this);

        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(mAdapter);

        mScreenList = Arrays.asList("未采集", "采集中", "完成采集");
    }

    @Override
    protected void onPopupWindowDismiss() {
        // Only the page is reset. The keyword and the filter survive, so the next getRouteList
        // after reopening repeats the last query from page 1.
        mPage = 1;
    }

    private void showScreenDialog() {
        if (mActivity == null) {
            return;
        }

        Activity activity = mActivity.get();
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            return;
        }

        ScreenRouteTypeDialog dialog = new ScreenRouteTypeDialog(activity, new ScreenRouteTypeDialog.IScreenRouteTypeCallback() {
            @Override
            public void onSure(String screen) {
                // Choosing an empty label, or the label already active, changes nothing and sends
                // no request.
                if (StringUtils.isEmpty(screen) || screen.equals(mScreen) || mBinding == null) {
                    return;
                }
                mScreen = screen;
                mBinding.search.updateScreenValue(screen);
                // A new filter starts again from the first page
                mPage = 1;
                getRouteList(true);
            }
        });

        // The dialog receives the current label as its content and the label list serialised to
        // JSON as its object.
        dialog.showDialog(new DialogConfig.Builder()
                .setTitle("路线采集状态")
                .setCancel("取消")
                .setSure("确定")
                .setContent(mScreen)
                .setObject(JsonAnalyzeUtils.fromObject2Json(mScreenList))
                .build());
    }

    @Override
    public void onItemClick(View view, int position, VideoCollectRoute routeInfo) {
        // The popup closes before the callback runs. When no callback was set, the chosen route is
        // simply dropped.
        dismissPopupWindow();
        if (mCallback != null) {
            mCallback.onSuccess(routeInfo);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is sent; getRouteList lowers it again if that page
        // fails.
        mPage++;
        getRouteList(false);
    }

    public void getRouteList(boolean showLoadingDialog) {
        if (mActivity == null || mModel == null || mLoadingDialog == null) {
            return;
        }

        if (showLoadingDialog) {
            mLoadingDialog.showDialog();
        }

        String status = VideoCollectUtils.getRouteCollectStatusCode(mScreen);
        // The requested page is captured so that the async callback can tell whether mPage moved
        // on while the request was in flight.
        final int page = mPage;

        mModel.getRouteList(mActivity.get(), false, status, "", mSearch, mPage,
                10, (result, message) -> {
            mLoadingDialog.disDialog();
            if (mAdapter == null || result == null) {
                ToastShow.error(mActivity, message);
                // Rollback applies only to a later page that is still current. If page 3 fails
                // while mPage is still 3, mPage goes back to 2 and the next load-more asks for 3
                // again. If a failure arrives after a reset to page 1, mPage is left alone.
                if (page > 1 && mPage == page) {
                    mPage--;
                }
                return;
            }

            // This branch reads mPage when the response arrives, not when the request was sent: at
            // page 1 the result replaces the list, and at any later page it is appended.
            if (mPage == 1) {
                mAdapter.setData(result.getList());
            } else {
                mAdapter.addData(result.getList());
            }

            // Load-more stays enabled until the result reports its last page.
            mAdapter.setHasMore(!result.isLastPage());
        });

        LoggerUtils.log("获取路线列表 mSearch:" +mSearch+" mScreen:"+mScreen+" status:"+status);

    }

    @Override
    public void onSelect(View view, int position, VideoCollectRoute routeInfo) {
    }

    @Override
    public void onItemUpload(int position, VideoCollectRoute routeInfo) {
    }

    @Override
    public void onItemDel(int position, VideoCollectRoute routeInfo) {
    }

    @Override
    public void onNavigation(boolean start, VideoCollectRoute detailed) {
    }

    public interface SelectRoutePopupWindowCallback {
        default void onSuccess(VideoCollectRoute routeInfo) {
        }
    }

    public void setCallback(SelectRoutePopupWindowCallback callback) {
        mCallback = callback;
    }
}
