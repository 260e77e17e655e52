/*
 * Shows a full-width popup where the user searches routes by name or code and picks one. The
 * constructor inflates the layout, and initPopupWindow wires the binding, the RoadRouteModel, the
 * loading dialog and the adapter, then requests the first page for an empty search. mSearch and
 * mPage carry the current query between calls. A new search resets to page 1, and the adapter's
 * onLoadMore fetches the next page, which is appended. Picking an item or tapping the top layout
 * dismisses the popup, then reports to the optional SearchRoutePopupWindowCallback. Every
 * dismissal restores the activity's background alpha to 1.
 */
package com.mellano.module_common.business_module.road.search_route.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mellano.module_common.R;
import com.mellano.module_common.business_module.road.search_route.adapter.SearchRouteAdapter;
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo;
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel;
import com.mellano.module_common.databinding.PopupwindowSearchRouteBinding;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;

import java.lang.ref.WeakReference;

public class SearchRoutePopupWindow extends PopupWindow implements View.OnClickListener, SearchRouteAdapter.Callback {
    /**
     * Held weakly, so the popup does not keep the activity reachable. onDismiss checks that it is
     * still alive before dismissing.
     */
    private final WeakReference<Activity> mActivity;
    private PopupwindowSearchRouteBinding mBinding;
    private SearchRouteAdapter mAdapter;
    private RoadRouteModel mModel;
    private LoadingDialog mLoadingDialog;

    private SearchRoutePopupWindowCallback mCallback;
    /**
     * The current query, reused by onLoadMore so later pages match the search that produced page
     * 1.
     */
    private String mSearch = "";
    /**
     * Page numbers start at 1, and getRouteList replaces the adapter data only for page 1.
     */
    private int mPage = 1;

    public SearchRoutePopupWindow(Activity activity) {
        super(activity);
        mActivity = new WeakReference<>(activity);
        initPopupWindow(View.inflate(activity, R.layout.popupwindow_search_route, null), activity);
    }

    private void initPopupWindow(View view, Activity activity) {
        // If this returns early the fields stay null, which getRouteList checks before doing
        // anything.
        if (null == view || activity == null) {
            return;
        }

        mModel = new RoadRouteModel();
        mLoadingDialog = new LoadingDialog(activity);

        mBinding = PopupwindowSearchRouteBinding.bind(view);
        mBinding.title.setText("搜索路线");
        mBinding.topLayout.setOnClickListener(this);
        mBinding.search.setCallback(new CustomSearch.ISearchCallback() {
            @Override
            public void onSearch(String search) {
                mSearch = search;
                // A new search starts again from the first page
                mPage = 1;
                getRouteList(search, mPage);
            }
        });

        mAdapter = new SearchRouteAdapter(this);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The first load runs with an empty query at page 1, so the list is filled before the user
        // types anything.
        getRouteList(mSearch, mPage);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // Runs on every dismissal, including outside touches, and resets the activity's background
        // alpha to 1.
        setOnDismissListener(() -> {
            onDismiss();
            ActivityStatusUtils.setBackgroundAlpha(activity, 1f);
        });

        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks that AntiShakeUtils marks as invalid are ignored.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        if (v.getId() == R.id.top_layout) {
            // Tapping the top layout closes the popup without a selection, so the callback gets
            // onClose rather than onSuccess.
            onDismiss();

            if (null != mCallback) {
                mCallback.onClose();
            }
        }
    }

    @Override
    public void onItemClick(View v, SearchRouteInfo searchRouteInfo) {
        onDismiss();
        if (null != mCallback) {
            mCallback.onSuccess(searchRouteInfo);
        }
    }

    @Override
    public void onLoadMore() {
        // The pre-increment means the request asks for the page after the last one loaded. For
        // example, after page 1, the request is for page 2.
        getRouteList(mSearch, ++mPage);
    }

    private void getRouteList(String keyword, int page) {
        if (mBinding == null || mModel == null || null == mLoadingDialog) {
            return;
        }

        // The blocking dialog appears only when the keyword is empty, such as the initial load.
        // disDialog is still called on every response.
        if (StringUtils.isEmpty(keyword)) {
            mLoadingDialog.showDialog();
        }
        mBinding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        // Each request asks for 30 rows.
        mModel.getSearchRoute(keyword, page, 30, (mSearchRouteInfoPageListResult, message) -> {
            mLoadingDialog.disDialog();

            boolean hasData = (null != mSearchRouteInfoPageListResult && CollectionUtils.listHasValue(mSearchRouteInfoPageListResult.getList()));
            // The adapter changes only when a result object arrived. Page 1 replaces the rows,
            // later pages append them, and setHasMore receives the inverse of isLastPage.
            if (null != mAdapter && null != mSearchRouteInfoPageListResult) {
                if (page == 1) {
                    mAdapter.setData(mSearchRouteInfoPageListResult.getList());
                } else {
                    mAdapter.addData(mSearchRouteInfoPageListResult.getList());
                }
                mAdapter.setHasMore(!mSearchRouteInfoPageListResult.isLastPage());
            }

            // The list and the empty view swap visibility based on whether this response held
            // rows.
            mBinding.recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
            mBinding.empty.loadingEmptyLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
            mBinding.empty.loadingEmptyTextView.setText("暂无数据");
        });
    }

    private void onDismiss() {
        // dismiss() is skipped once the activity is no longer alive.
        if (null == mActivity) {
            return;
        }

        if (ActivityStatusUtils.isActivityIsAlive(mActivity.get())) {
            dismiss();
        }
    }

    public void setCallback(SearchRoutePopupWindowCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Both methods are no-op defaults, so a caller overrides only the one it needs.
     */
    public interface SearchRoutePopupWindowCallback {
        default void onClose() {

        }

        default void onSuccess(SearchRouteInfo searchRouteInfo) {

        }
    }
}
