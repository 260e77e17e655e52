/*
 * A full-width, focusable popup lists reported damage records for selection, navigation and detail
 * viewing, acting as its adapter's callback and relaying search, load-more, submit, dismiss and
 * back events to one ReportDamageDetailedPopupWindowCallback. The constructor binds the layout,
 * wires the search box, list and bottom select bar, then subscribes to a LiveDataBus message that
 * closes the popup. Selection lives both in the adapter's items and in mSelectList, which each
 * selection path recomputes and pushes to the bottom bar's count, and setData resets. Callers set
 * the callback, feed pages through setData, addData and setHasMore, and call onDestroy to clear
 * the bus key.
 */
package com.mellano.module_completion_acceptance.view.popup_window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.communication.LiveDataBus;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_completion_acceptance.CompletionAcceptanceUtils;
import com.mellano.module_completion_acceptance.R;
import com.mellano.module_completion_acceptance.adapter.ReportDamageDetailedAdapter;
import com.mellano.module_completion_acceptance.databinding.PopupwindowReportDamageDetailedsBinding;
import com.mellano.module_map.MapUtil;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReportDamageDetailedPopupWindow extends PopupWindow implements ReportDamageDetailedAdapter.Callback {
    private final String TAG = "ReportDamageDetailedPopupWindow";
    /**
     * Held weakly so the popup does not keep the activity reachable; each use goes through get(),
     * which can return null once it is collected.
     */
    private final WeakReference<Activity> mActivity;
    /**
     * These coordinates are the navigation start point and are used as given, while each
     * destination is converted first.
     */
    private final double mCurLatitude;
    private final double mCurLongitude;
    private PopupwindowReportDamageDetailedsBinding mBinding;
    private ReportDamageDetailedAdapter mAdapter;
    private CustomBottomSelect mCommonBottomSelect;
    /**
     * Selected records, or null after select-all is cleared or a dismissal; submit sends nothing
     * while it is null or empty.
     */
    private List<ReportDamageDetailed> mSelectList;
    private ReportDamageDetailedPopupWindowCallback mCallback;

    public ReportDamageDetailedPopupWindow(Activity mActivity, LifecycleOwner owner, double latitude, double longitude) {
        super(mActivity);
        this.mActivity = new WeakReference<>(mActivity);
        this.mCurLatitude = latitude;
        this.mCurLongitude = longitude;
        View view = View.inflate(mActivity, R.layout.popupwindow_report_damage_detaileds, null);
        initPopupWindow(view, mActivity);

        // Subscribing happens after binding because the message handler calls onDismiss and the
        // callback.
        getLiveDataMsg(owner);
    }

    @SuppressLint("SetTextI18n")
    private void initPopupWindow(View convertView, Activity activity) {
        // Returning early leaves mBinding, mAdapter and mCommonBottomSelect null, which the public
        // methods check before use.
        if (null == convertView || null == activity) return;
        mBinding = PopupwindowReportDamageDetailedsBinding.bind(convertView);
        //标题栏关闭
        mBinding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                // The close button goes through onDismiss so it follows the same single-callback
                // dismissal path as outside touches.
                ReportDamageDetailedPopupWindow.this.onDismiss();
            }
        });
        mBinding.llSearch.setCallback(new CustomSearch.ISearchCallback() {
            @Override
            public void onSearch(String content) {
                if (null != mCallback) {
                    mCallback.onSearch(content);
                }
            }
        });
        mAdapter = new ReportDamageDetailedAdapter(activity, this);
        mBinding.recyclerView.setHasFixedSize(true);//设置固定大小
        mBinding.recyclerView.setAdapter(mAdapter);
        //底部
        mCommonBottomSelect = mBinding.bottomSelect;
        mCommonBottomSelect.setCallback(activity, new CustomBottomSelect.IBottomSelectCallback() {
            @Override
            public void onSelect(boolean isSelectAll) {
                if (null == mAdapter || null == mCommonBottomSelect) return;
                // A true flag clears every selection and a false one selects every loaded record,
                // then the selection is recomputed from the updated adapter data.
                if (isSelectAll) {
                    mAdapter.updateAllData(CompletionAcceptanceUtils.cancelReportedAllSelectData(mAdapter.getData()));
                    mSelectList = null;
                } else {
                    mAdapter.updateAllData(CompletionAcceptanceUtils.allReportedSelectData(mAdapter.getData()));
                    mSelectList = CompletionAcceptanceUtils.getReportedSelectData(mAdapter.getData());
                }
                // The bar's count comes from mSelectList, so after a clear it is built from null
                // rather than from the adapter.
                mCommonBottomSelect.updateSelectStatus(CollectionUtils.listSize(mSelectList));
            }

            @Override
            public void onSubmit() {
                // With nothing selected the submit tap does nothing and the callback is not told.
                if (CollectionUtils.listHasValue(mSelectList)) {
                    if (null != mCallback) {
                        mCallback.onSubmit(mSelectList);
                    }
                }
            }
        });
        setContentView(convertView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的背景
        setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置PopupWindow能响应外部点击事件
        setOutsideTouchable(true);
        // 关闭时回调并恢复屏幕透明度
        setOnDismissListener(() -> {
            // Every dismissal, including outside touches and the back key, ends here, so onDismiss
            // runs its second pass and the activity background is set back to fully opaque.
            onDismiss();
            // 屏幕不透明
            ActivityStatusUtils.setBackgroundAlpha(activity, 1.0F);
        });
        //防止蒙版盖住PopupWindow，挡住输入框
        setInputMethodMode(INPUT_METHOD_NEEDED);
        //防止蒙版盖住输入框
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @SuppressLint("SetTextI18n")
    public void updateNum(int num) {
        if (null == mBinding) return;
        // The fixed notice text and num, formatted by StringUtils.formatInteger, are passed as
        // separate arguments along with the remaining fixed options.
        mBinding.toastTv.setContent(
                "截止目前，已有 QZA 处灾毁损失，" +
                        "请尽快组织施工修复，" +
                        "修复完成后进行完工核验。",
                StringUtils.formatInteger(num),
                "",
                true,
                false, 1.4f
        );
    }

    @Override
    public void onSelect(ReportDamageDetailed reportDamageDetailed, int position) {
        if (null == mAdapter || null == mCommonBottomSelect) return;
        // The tapped record is toggled in place, then the whole selection is rebuilt from the
        // adapter data, so the count stays consistent with select-all.
        reportDamageDetailed.setSelect(!reportDamageDetailed.isSelect());
        mAdapter.updateData(reportDamageDetailed, position);
        mSelectList = CompletionAcceptanceUtils.getReportedSelectData(mAdapter.getData());
        mCommonBottomSelect.updateSelectStatus(CollectionUtils.listSize(mSelectList));
    }

    @Override
    public void onNavigation(String lat, String lng) {
        double latitude = StringUtils.getDoubleByString(lat);
        double longitude = StringUtils.getDoubleByString(lng);
        // Both parsed values must be strictly above zero; a string such as "0" or a negative value
        // shows the toast instead of navigating.
        if (latitude > 0 && longitude > 0) {
            LatLng sLatLng = new LatLng(mCurLatitude, mCurLongitude);
            // The destination is converted from GPS84 to GCJ02 by MapUtil before being passed to
            // the map navigation together with the start point.
            LatLng eLatLng = MapUtil.GPS84ToGCJ02(latitude, longitude);
            MapUtil.mapNavigation(mActivity.get(), sLatLng, eLatLng);
        } else {
            ToastShow.info(mActivity, "经纬度有误，不可导航");
        }
    }

    @Override
    public void onDetails(ReportDamageDetailed reportDamageDetailed) {
        if (null == mActivity) return;
        reportDamageDetailed.setCanBack(true);
        // The detail screen comes from whatever IReportedDamageService AutoServiceManager
        // resolves; when none is found the tap has no effect beyond setting canBack.
        IReportedDamageService reportDamage_fragmentProvider = AutoServiceManager.getAutoService(mActivity.get(), IReportedDamageService.class);
        if (null != reportDamage_fragmentProvider) {
            reportDamage_fragmentProvider.showDetail(((BaseActivity) mActivity.get()), reportDamageDetailed);
        }
    }

    @Override
    public void onLoadMore() {
        if (null != mCallback) {
            mCallback.onLoadMore();
        }
    }

    /**
     * Dismisses only while the activity is alive; dismissing calls the dismiss listener, which
     * comes back here, so the callback and the cleared selection happen once either way.
     */
    private void onDismiss() {
        if (null == mActivity) return;
        if (ActivityStatusUtils.isActivityIsAlive(mActivity.get()) && isShowing()) {
            dismiss();
            return;
        }
        // Reached when the popup is already hidden, as in the pass from the dismiss listener, or
        // when the activity is no longer alive.
        if (null != mCallback) {
            mCallback.onDismiss();
        }
        mSelectList = null;
        LoggerUtils.logD(TAG, "onDismiss...");
    }

    public void setData(List<ReportDamageDetailed> specifyData) {
        // A null or empty list is ignored and the previous rows stay; clearData is the way to
        // empty the list.
        if (!CollectionUtils.listHasValue(specifyData) || null == mAdapter) {
            return;
        }
        mAdapter.setData(specifyData);
        // After 300 ms the list scrolls to its first row and the selection and its count reset to
        // zero for the replaced data.
        mBinding.recyclerView.postDelayed(() -> {
            mBinding.recyclerView.scrollToPosition(0);
            if (null != mCommonBottomSelect) {
                mSelectList = null;
                mCommonBottomSelect.updateSelectStatus(0);
            }
        }, 300);
    }

    public void addData(List<ReportDamageDetailed> specifyData) {
        if (!CollectionUtils.listHasValue(specifyData) || null == mAdapter) {
            return;
        }
        // Appended pages leave mSelectList and the bar's count as they were until the next
        // selection change.
        mAdapter.addData(specifyData);
    }

    public void clearData() {
        if (null == mAdapter) return;
        mAdapter.clearData();
    }

    public void setHasMore(boolean hasMore) {
        if (null == mAdapter) return;
        // The flag is handed to the adapter, whose onLoadMore calls reach the callback through
        // onLoadMore above.
        mAdapter.setHasMore(hasMore);
    }

    private void getLiveDataMsg(LifecycleOwner owner) {
        if (null == owner) return;
        LiveDataBus.getInstance().receivedMsg("MSG_SURVEY_BACK_REPORTED", owner, data -> {
            // onDismiss runs first, so when the popup is showing the callback's onDismiss fires
            // before onBack.
            onDismiss();
            if (null != mCallback) {
                mCallback.onBack();
            }
            LoggerUtils.logD(TAG, "退回...");
        });
    }

    public void onDestroy() {

        // Only the bus entry for this message key is cleared; the popup is not dismissed here.
        LiveDataBus.getInstance().clearMap(
                "MSG_SURVEY_BACK_REPORTED"
        );

        LoggerUtils.logD(TAG, "销毁...");
    }

    public void setCallback(ReportDamageDetailedPopupWindowCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Each of these is invoked only while a callback has been set through setCallback.
     */
    public interface ReportDamageDetailedPopupWindowCallback {
        void onDismiss();

        void onSubmit(List<ReportDamageDetailed> selectData);

        void onSearch(String s);

        void onBack();

        void onLoadMore();
    }
}
