/*
 * Bottom popup that builds a case number from an 18-character prefix and a 4-character suffix,
 * each chosen from a server-filled list or typed into a search field. A prefix search fills the
 * upper list. Picking a prefix loads the suffix list, using the last suffix search text. The match
 * button validates both lengths. In COMPLETION_ACCEPTANCE_TASK mode it reports the joined number
 * at once; otherwise it verifies the number first and shows a dialog whose choices match, search
 * or create it. Results leave through CaseMatchPopupWindowCallback, and resetData must be called
 * after the view is built to clear the previous state and attach the CaseMatch used for creation.
 */
package com.mellano.module_common.business_module.case_match.view;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.mellano.module_common.R;
import com.mellano.module_common.business_module.case_match.adapter.CaseMatchAdapter;
import com.mellano.module_common.business_module.case_match.entity.CaseMatch;
import com.mellano.module_common.business_module.case_match.model.CaseMatchModel;
import com.mellano.module_common.databinding.PopupwindowCaseNumberMatchBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.popup_window.BasePopupWindow;
import com.peldavio.app.view.widget.view.edittext.CustomNumberLetterInputFilter;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.List;

/**
 * @function: 案件匹配弹框
 */

public class CaseMatchPopupWindow extends BasePopupWindow {

    private final String TAG = "CaseMatchPopupWindow";

    private PopupwindowCaseNumberMatchBinding binding;

    private CaseMatchPopupWindowCallback mCallback;

    private CaseMatchModel mModel;
    private LoadingDialog mLoading;

    // 案件匹配模块标识
    private final CaseMatchModel.ModelEnum mModelEnum;

    /**
     * Lists hold the last server response and may be null; positions index into them, with -1
     * meaning no selection.
     */
    private List<String> mBeforeList;
    private CaseMatchAdapter mBeforeAdapter;
    private List<String> mAfterList;
    private CaseMatchAdapter mAfterAdapter;
    private int mBeforePosition;
    /**
     * mBeforePosition starts at 0, but resetData and every prefix load set it to -1 before it is
     * read.
     */
    private int mAfterPosition = -1;
    /**
     * Last text typed in the suffix search, reused as the filter whenever a prefix is picked.
     */
    private String mAfterSearch = "";

    /**
     * Set only by resetData and sent as route and location data when a case number is created.
     */
    private CaseMatch caseMatch;

    /**
     * 前18位
     */
    private String mBeforeValue = "";

    /**
     * 后4位
     */
    private String mAfterValue = "";

    /**
     * 案件匹配模块标识
     */
    public CaseMatchPopupWindow(Activity activity, CaseMatchModel.ModelEnum enumType) {
        super(activity, AnimType.BOTTOM);
        // The mode is fixed for the popup's lifetime and picks URLs, validation and the match
        // path.
        mModelEnum = enumType;
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.popupwindow_case_number_match;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View contentView) {
        // binding stays null until this runs, so resetData called earlier returns without storing
        // anything.
        this.binding = PopupwindowCaseNumberMatchBinding.bind(contentView);
        mLoading = new LoadingDialog(activity);
        mModel = new CaseMatchModel();

        binding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                dismissPopupWindow();
            }
        });

        binding.bSearch.setFilters(new CustomNumberLetterInputFilter());
        binding.bSearch.setCallback(new CustomSearch.ISearchCallback() {
            @Override
            public void onSearch(String text) {
                // The typed text is sent as prefixCaseNo to filter the prefix list.
                getCaseNoBefore(text);
            }
        });

        // Picking a prefix fills the search field, then loads suffixes for that prefix with the
        // saved suffix filter.
        mBeforeAdapter = new CaseMatchAdapter(((itemView, position) -> {
            if (binding == null || mBeforeAdapter == null) {
                return;
            }
            // 刷新选中值
            String value = getValue(mBeforeList, position);
            // 更新选中位置
            mBeforeAdapter.updatePosition(position);
            // 更新搜索值
            binding.bSearch.updateValue(value);
            // 获取后四位
            getCaseNoAfter(value, mAfterSearch);
            // 记录案件号前18位
            mBeforePosition = position;
        }));
        mBeforeAdapter.setHasMore(false);
        binding.bRecyclerView.setHasFixedSize(true);
        binding.bRecyclerView.setAdapter(mBeforeAdapter);


        binding.aSearch.setFilters(new CustomNumberLetterInputFilter());
        binding.aSearch.setCallback(new CustomSearch.ISearchCallback() {
            @Override
            public void onSearch(String text) {
                if (binding == null) {
                    return;
                }
                // 记录案件号后四位
                mAfterSearch = text;
                // 获取后四位
                getCaseNoAfter(binding.bSearch.getValue(), text);
            }
        });

        mAfterAdapter = new CaseMatchAdapter((itemView, position) -> {
            if (mAfterAdapter == null) {
                return;
            }
            // 刷新选中值
            String value = getValue(mAfterList, position);
            // 更新选中位置
            mAfterAdapter.updatePosition(position);
            // 更新搜索值
            binding.aSearch.updateValue(value);

            // 记录案件号后四位
            mAfterPosition = position;
        });
        mAfterAdapter.setHasMore(false);
        binding.aRecyclerView.setHasFixedSize(true);
        binding.aRecyclerView.setAdapter(mAfterAdapter);

        binding.match.setOnClickListener(v -> {
            // Rapid repeated taps are dropped so that verification is not started twice.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            caseMatch();
        });
    }

    /**
     * 重置数据
     * 1. 清空前18位
     * 2. 清空后4位
     * 3. 清空选中位置
     */
    public void resetData(CaseMatch caseMatch) {
        if (binding == null) {
            return;
        }

        this.caseMatch = caseMatch;

        // -1 makes getValue return "", so task mode cannot match until new items are picked.
        mBeforePosition = -1;
        mAfterPosition = -1;
        mAfterSearch = "";

        binding.bSearch.updateValue("");
        binding.aSearch.updateValue("");

        if (mBeforeAdapter != null) {
            mBeforeAdapter.updatePosition(-1);
            mBeforeAdapter.clearData();
        }

        if (mAfterAdapter != null) {
            mAfterAdapter.updatePosition(-1);
            mAfterAdapter.clearData();
        }

    }

    // 前18位
    public void getCaseNoBefore(String text) {
        if (mActivity == null || mModel == null || mLoading == null) {
            return;
        }
        // The loading dialog appears only for an unfiltered load, yet disDialog runs after every
        // response.
        if (StringUtils.isEmpty(text)) {
            mLoading.showDialog();
        }
        mModel.getCaseNoBefore(mModelEnum, text, (list, msg) -> {
            if (mBeforeAdapter == null) {
                return;
            }

            mBeforeList = list;

            if (list != null && list.size() > 0) {
                mBeforeAdapter.setData(list);
            } else {
                mBeforeAdapter.clearData();
            }


            // The selection is cleared because old indices do not point into the new list.
            mBeforePosition = -1;
            mBeforeAdapter.updatePosition(-1);
            mLoading.disDialog();
        });
    }

    // 后4位
    private void getCaseNoAfter(String before, String after) {
        if (mActivity == null || mModel == null || mLoading == null) {
            return;
        }
        // Without a prefix there is nothing to query suffixes for.
        if (StringUtils.isEmpty(before)) {
            return;
        }
        if (StringUtils.isEmpty(after)) {
            mLoading.showDialog();
        }

        mModel.getCaseNoAfter(mModelEnum, before, after, (list, msg) -> {
            if (mAfterAdapter == null) {
                return;
            }
            mAfterList = list;
            if (list != null && list.size() > 0) {
                mAfterAdapter.setData(list);
            } else {
                mAfterAdapter.clearData();
            }
            // A new suffix list also drops the earlier suffix selection.
            mAfterPosition = -1;
            mAfterAdapter.updatePosition(-1);
            mLoading.dismissDialog();
        });
    }

    // 案件匹配
    private void caseMatch() {
        if (binding == null || mActivity == null || mModel == null || mLoading == null) {
            return;
        }
        // Task mode reads only list selections, so typed text that was never picked is ignored;
        // other modes read the fields, which picking also fills.
        if (CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE_TASK == mModelEnum) {
            mBeforeValue = getValue(mBeforeList, mBeforePosition);
            mAfterValue = getValue(mAfterList, mAfterPosition);
        } else {
            // 获取前18位
            mBeforeValue = binding.bSearch.getValue();
            // 获取后4位
            mAfterValue = binding.aSearch.getValue();
        }
        if (StringUtils.isEmpty(mBeforeValue)) {
            ToastShow.info(mActivity, "案件号前18位不可为空");
            return;
        }
        // Example: an 18-character prefix plus a 4-character suffix gives the 22-character number
        // that is matched or verified.
        if (mBeforeValue.length() != 18) {
            ToastShow.info(mActivity, "案件号前18位长度必须是18位");
            return;
        }
        if (StringUtils.isEmpty(mAfterValue)) {
            ToastShow.info(mActivity, "案件号后4位不可为空");
            return;
        }
        if (mAfterValue.length() != 4) {
            ToastShow.info(mActivity, "案件号后4位长度必须是4位");
            return;
        }

        if (CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE_TASK == mModelEnum) {
            // No server check in this mode; the joined number is reported and the popup closes.
            mCallback.onMatchCaseNo(mBeforeValue + mAfterValue);
            dismissPopupWindow();
        } else {
            // 校验案件号
            mLoading.showDialog("案件号校验中");
            // The joined number is verified first, and showTipsDialog chooses the next step from
            // the returned code.
            mModel.verifyCaseNo(mModelEnum, mBeforeValue + mAfterValue, (code, msg) -> {
                mLoading.disDialog();

                // A null code means the request failed, so only the error message is shown.
                if (code != null) {
                    showTipsDialog(mBeforeValue, mAfterValue, code);
                } else {
                    ToastShow.error(mActivity, msg);
                }

                LoggerUtils.logD(TAG, "校验案件号 data:" + code);
            });
        }

        // Logged as soon as the request starts, before verification returns.
        LoggerUtils.logD(TAG, "案件匹配 before:" + mBeforeValue + " after:" + mAfterValue);
    }

    /**
     * 提示框
     * 1. 匹配提示
     * 2. 创建逻辑
     */
    private void showTipsDialog(String before, String after, Integer code) {
        if (code == null || mActivity == null) {
            return;
        }

        // HTML so that the suffix shows in bold blue when rendered through Html.fromHtml.
        String content = before + " " + "<font color='#4590E7'><strong>" + after + "</strong></font>" + " ";
        ToastDialog dialog = new ToastDialog(mActivity.get());


        // 按钮文案
        String tips = "是否匹配该案件号？" + "\n" + content;
        String sure = "是";
        String cancel = "否";

        // Code 2 swaps the buttons to search or choose again; code 3 asks to create; any other
        // code asks only to confirm the match.
        boolean case2 = code == 2;
        boolean case3 = code == 3;
        boolean searchCaseNo = false;

        if (case2) {
            tips = content + "\n" + "该案件号已被匹配，请重新选择案件号，或搜索该案件号。";
            sure = "搜索";
            cancel = "重新选择";
            searchCaseNo = true;
        } else if (case3) {
            tips = "是否创建并匹配该案件号？" + "\n" + content;
        }
        // An effectively final copy so the anonymous listener can read it.
        boolean finalSearchCaseNo = searchCaseNo;
        dialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object o) {
                if (mCallback == null || mModel == null || mLoading == null) {
                    return;
                }
                // 创建匹配
                if (case3) {
                    // Creation sends the joined number with the fields of the CaseMatch stored by
                    // resetData.
                    mLoading.showDialog("案件号生成中");

                    // Unlike the branches below, this branch dismisses the popup only when
                    // creation succeeds.
                    mModel.createCaseNo(before + after, caseMatch,(data, msg) -> {
                        mLoading.disDialog();
                        if (Boolean.TRUE == data) {
                            mCallback.onMatchCaseNo(before + after);
                            dismissPopupWindow();
                        } else {
                            ToastShow.error(mActivity, msg);
                        }

                        LoggerUtils.logD(TAG, "生成案件号 data:" + data);
                    });
                    // Logged right after the request starts, not after the result.
                    LoggerUtils.logD(TAG, "生成案件号 caseMatch:" + JsonAnalyzeUtils.fromObject2Json(caseMatch));
                } else {
                    // 搜索
                    if (finalSearchCaseNo) {
                        mCallback.onSearchCaseNo(before + after);
                    }
                    // 匹配
                    else {
                        mCallback.onMatchCaseNo(before + after);
                    }
                    // Both the search and the match choices close the popup at once.
                    dismissPopupWindow();
                }
            }
        });

        dialog.showDialog(new DialogConfig.Builder()
                .setCharSequenceContent(Html.fromHtml(tips))
                .setCancel(cancel).setSure(sure)
                .build());
    }

    /**
     * 获取指定位置的值，越界时返回空串
     */
    private String getValue(List<String> list, int position) {
        // Returns "" for a null list or an out-of-range position such as -1.
        if (CollectionUtils.canOperations(list, position)) {
            return list.get(position);
        }
        return "";
    }

    /**
     * 设置回调
     */
    public void setCallback(CaseMatchPopupWindowCallback callback) {
        // Without a callback the dialog's sure button returns early without acting.
        mCallback = callback;
    }


    /**
     * CaseMatchPopupWindowCallback
     * {@link #setCallback(CaseMatchPopupWindowCallback)}
     * 1. 案件匹配
     * 2. 搜索案件号
     */
    public interface CaseMatchPopupWindowCallback {

        /**
         * 案件匹配
         */
        default void onMatchCaseNo(String caseNo) {
        }

        /**
         * 搜索案件号
         */
        default void onSearchCaseNo(String caseNo) {
        }
    }
}
