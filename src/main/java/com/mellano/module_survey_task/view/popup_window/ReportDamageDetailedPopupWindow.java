/*
 * Shows a popup listing reported damage records in which the user can pick items, search, load
 * more pages, navigate to a record's location, open its details and submit the picked items. The
 * constructor inflates the layout, wires the views and subscribes to a bus message, so a callback
 * should be set with setCallback before user actions are forwarded. The adapter holds the rows and
 * their select flags, and mSelectList is rebuilt from them after every change; the bottom bar
 * shows its size. Closing by button, outside touch or the bus message all go through onDismiss,
 * which resets the selection.
 */
package com.mellano.module_survey_task.view.popup_window;

import android.app.ActionBar;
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
import com.mellano.module_map.MapUtil;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyReportedDamageUtil;
import com.mellano.module_survey_task.adapter.ReportDamageDetailedAdapter;
import com.mellano.module_survey_task.databinding.PopupwindowReportDamageDetailedBinding;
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

/**
 * @describe;上报弹窗
 */
public class ReportDamageDetailedPopupWindow extends PopupWindow implements ReportDamageDetailedAdapter.Callback {

	private final String TAG = "ReportDamageDetailedPopupWindow";

	private PopupwindowReportDamageDetailedBinding mBinding;

	/**
	 * Held weakly, so get() may return null once the Activity is gone.
	 */
	private final WeakReference<Activity> mActivity;
	private CustomBottomSelect mCommonBottomSelect;
	private ReportDamageDetailedAdapter mAdapter;
	/**
	 * Null or empty means nothing is picked, which makes submit do nothing; it is always
	 * recomputed from the adapter's flags, never edited item by item.
	 */
	private List<ReportDamageDetailed> mSelectList; //选择的数据
	private ReportDamageDetailedPopupWindowCallback mCallback;
	/**
	 * Current position used as the navigation start, passed in as is, while each target is
	 * converted from GPS84 to GCJ02 before routing.
	 */
	private final double mCurLatitude, mCurLongitude;//经纬度

	public ReportDamageDetailedPopupWindow(Activity activity, LifecycleOwner lifecycleOwner, double lat, double lng) {
		super(activity);

		mActivity = new WeakReference<>(activity);
		mCurLatitude = lat;
		mCurLongitude = lng;

		View view = View.inflate(activity, R.layout.popupwindow_report_damage_detailed, null);
		initPopupWindow(view, activity);
		getLiveDataMsg(lifecycleOwner);
	}

	private void initPopupWindow(View view, Activity activity) {
		if (view == null || activity == null) {
			return;
		}

		mBinding = PopupwindowReportDamageDetailedBinding.bind(view);

		mBinding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
			@Override
			public void onClose() {
				// Goes through the shared dismiss path so the caller's onDismiss and the selection
				// reset also run for the close button.
				ReportDamageDetailedPopupWindow.this.onDismiss();
			}
		});

		mBinding.llSearch.setCallback(new CustomSearch.ISearchCallback() {
			@Override
			public void onSearch(String keywords) {
				if (mCallback != null) {
					mCallback.onSearch(keywords);
				}
			}
		});

		mAdapter = new ReportDamageDetailedAdapter(activity, this);
		mBinding.recyclerView.setHasFixedSize(true);
		mBinding.recyclerView.setAdapter(mAdapter);

		mCommonBottomSelect = mBinding.bottomSelect;

		mCommonBottomSelect.setCallback(activity, new CustomBottomSelect.IBottomSelectCallback() {
			@Override
			public void onSelect(boolean allSelect) {
				if (mAdapter == null || mCommonBottomSelect == null) {
					return;
				}
				// The flag reports the bar's current state: true means everything is already
				// picked, so a tap clears all flags and empties the selection; false picks every
				// row and rebuilds the list.
				if (allSelect) {
					//取消全选
					mAdapter.updateAllData(SurveyReportedDamageUtil.cancelAllSelectData(mAdapter.getData()));
					mSelectList = null;
				} else {
					//全选
					mAdapter.updateAllData(SurveyReportedDamageUtil.allSelectData(mAdapter.getData()));
					mSelectList = SurveyReportedDamageUtil.getSelectData(mAdapter.getData());
				}
				mCommonBottomSelect.updateSelectStatus(CollectionUtils.listSize(mSelectList));
			}

			@Override
			public void onSubmit() {
				if (CollectionUtils.listHasValue(mSelectList) && mCallback != null) {
					mCallback.onSubmit(mSelectList);
				}
			}
		});

		setContentView(view);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		// A background drawable is set along with outside-touchable so that touches outside the
		// popup can close it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setOnDismissListener(() -> {
			onDismiss();
			// Restores full opacity on the Activity window, which the code showing the popup may
			// have dimmed.
			ActivityStatusUtils.setBackgroundAlpha(activity, 1.0f);
		});
		this.setInputMethodMode(INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public void updateNum(int num) {
		if (mBinding == null) {
			return;
		}
		// The count is formatted and passed with the template to the toast view rather than
		// concatenated here.
		mBinding.toastTv.setContent(
				"截止目前，已有 QZA 处灾毁损失，请查勘员尽快根据报损信息，进行现场查勘！",
				StringUtils.formatInteger(num),
				"",
				true,
				false,
				1.4f
		);
	}

	@Override
	public void onSelect(ReportDamageDetailed reportDamageDetailed, int position) {
		if (mAdapter == null || mCommonBottomSelect == null) {
			return;
		}
		// Toggles the tapped row, redraws only that position, then rescans all rows, so the bar
		// count stays in step; e.g. picking a third row makes the bar show 3.
		reportDamageDetailed.setSelect(!reportDamageDetailed.isSelect());
		mAdapter.updateData(reportDamageDetailed, position);
		mSelectList = SurveyReportedDamageUtil.getSelectData(mAdapter.getData());
		mCommonBottomSelect.updateSelectStatus(CollectionUtils.listSize(mSelectList));
	}

	@Override
	public void onNavigation(String endLatitude, String endLongitude) {
		double endLat = StringUtils.getDoubleByString(endLatitude);
		double endLng = StringUtils.getDoubleByString(endLongitude);
		// Both parsed values must be above zero; a zero or negative latitude or longitude shows a
		// toast instead of starting navigation.
		if (endLat > 0 && endLng > 0) {
			LatLng start = new LatLng(mCurLatitude, mCurLongitude);
			LatLng end = MapUtil.GPS84ToGCJ02(endLat, endLng);
			MapUtil.mapNavigation(mActivity.get(), start, end);
		} else {
			ToastShow.info(mActivity, "经纬度有误，不可导航");
		}
	}

	@Override
	public void onDetails(ReportDamageDetailed reportedDamage) {
		if (mActivity == null) {
			return;
		}

		// Details are shown by a service looked up at run time; if none is registered, the tap
		// does nothing.
		IReportedDamageService service = AutoServiceManager.getAutoService(mActivity.get(), IReportedDamageService.class);
		if (service != null) {
			service.showDetail((BaseActivity) mActivity.get(), reportedDamage);
		}
	}

	@Override
	public void onLoadMore() {
		//加载更多
		if (mCallback != null) {
			mCallback.onLoadMore();
		}
	}

	private void onDismiss() {
		if (mActivity == null) {
			return;
		}
		// The popup is closed only while the Activity is alive; closing it calls the dismiss
		// listener, which comes back here and runs the callback and selection reset once.
		if (ActivityStatusUtils.isActivityIsAlive(mActivity.get()) && isShowing()) {
			dismiss();
			return;
		}
		if (mCallback != null) {
			mCallback.onDismiss();
		}
		mSelectList = null;
		LoggerUtils.logD(TAG, "onDismiss...");
	}

	/**
	 * An empty or null list is ignored, so the old rows stay; clearData must be called to empty
	 * the view.
	 */
	public void setData(List<ReportDamageDetailed> data) {
		if (!CollectionUtils.listHasValue(data)) {
			return;
		}
		if (mAdapter != null) {
			mAdapter.setData(data);
			// After 300 ms the list scrolls back to the top and the selection and bar count reset
			// to 0, since the new rows replace those that were picked.
			mBinding.recyclerView.postDelayed(() -> {
				mBinding.recyclerView.scrollToPosition(0);
				if (mCommonBottomSelect != null) {
					mSelectList = null;
					mCommonBottomSelect.updateSelectStatus(0);
				}
			}, 300);
		}
	}

	/**
	 * Appends a page for load more; the current selection is kept and is only recomputed on the
	 * next tap.
	 */
	public void addData(List<ReportDamageDetailed> data) {
		if (!CollectionUtils.listHasValue(data)) {
			return;
		}
		if (mAdapter != null) {
			mAdapter.addData(data);
		}
	}

	public void clearData() {
		if (mAdapter == null) {
			return;
		}
		mAdapter.clearData();
	}

	public void setHasMore(boolean hasMore) {
		if (mAdapter == null) {
			return;
		}
		mAdapter.setHasMore(hasMore);
	}

	private void getLiveDataMsg(LifecycleOwner lifecycleOwner) {
		if (lifecycleOwner == null) {
			return;
		}
		// When another screen sends this message, the popup closes first and the caller is then
		// told through onBack.
		LiveDataBus.getInstance().receivedMsg("MSG_SURVEY_BACK_REPORTED", lifecycleOwner, liveDataMsg -> {
			ReportDamageDetailedPopupWindow.this.onDismiss();
			if (mCallback != null) {
				mCallback.onBack();
			}
			LoggerUtils.logD(TAG, "退回...");
		});
	}

	public void onDestroy() {
		// Removes the subscription key from the bus; call it when the owner is destroyed so no
		// message reaches this closed popup.
		LiveDataBus.getInstance().clearMap("MSG_SURVEY_BACK_REPORTED");
		LoggerUtils.logD(TAG, "销毁...");
	}

	public void setCallback(ReportDamageDetailedPopupWindowCallback callback) {
		mCallback = callback;
	}

	/**
	 * 上报详情回调
	 */
	public interface ReportDamageDetailedPopupWindowCallback {

		void onDismiss();

		void onSubmit(List<ReportDamageDetailed> list);

		void onSearch(String keywords);

		void onLoadMore();

		void onBack();
	}
}
