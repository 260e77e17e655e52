/*
 * Runs the profile tab. It binds the layout, routes every row tap through one click handler, and
 * on each resume refreshes the user's name, area, version and logout link. Taps start offline map
 * downloads, an update check, web pages for the policy and agreement, a PDF manual, or the notice,
 * password and profile screens. Logout asks for confirmation first.
 */
package com.mellano.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.mellano.app.controller.IndexUpdateController;
import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.app.ui.fragment.info.PersonalInfoFragment;
import com.mellano.app.ui.fragment.notice.NoticeSettingFragment;
import com.mellano.app.ui.fragment.password.ChangePasswordFragment;
import com.mellano.insurance.R;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.business_module.map.delegate.offline.OfflineMapDelegate;
import com.mellano.module_common.business_module.preview_pdf.PreviewPdfFragment;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.BusinessFragment;
import com.mellano.safeproduction.databinding.FragMineBinding;
import com.peldavio.app.basics.ui.webview.WebViewActivity;
import com.peldavio.app.basics.ui.webview.WebViewConfig;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;

public class MineFragment extends BusinessFragment implements View.OnClickListener {

    private FragMineBinding binding;
    private IndexUpdateController updateController;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initFragmentView(View rootView, Bundle savedInstanceState) {
        binding = FragMineBinding.bind(rootView);
        // Created once with the view and reused for each update tap.
        updateController = new IndexUpdateController(mContext);
        binding.mineRouteMap.setOnClickListener(this);
        binding.mineInsureMap.setOnClickListener(this);
        binding.mineRiskAreaMap.setOnClickListener(this);
        binding.mineUpdate.setOnClickListener(this);
        binding.mineNotice.setOnClickListener(this);
        binding.minePrivacy.setOnClickListener(this);
        binding.mineAgreement.setOnClickListener(this);
        binding.mineManual.setOnClickListener(this);
        binding.minePwd.setOnClickListener(this);
        binding.mineInfo.setOnClickListener(this);
        binding.loginTextView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume. With no stored user, the only change is that the
        // logout link is hidden.
        UserInfo user = UserManager.getUserInfo();
        if (user != null) {
            binding.userName.setText(user.getUserName());
            binding.orgName.setText(user.getAreaName());
            binding.mineUpdate.setTips(getAppVersionName());
            binding.loginTextView.setVisibility(View.VISIBLE);
        } else {
            binding.loginTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that AntiShakeUtils marks invalid are dropped before any branch runs.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        if (v.getId() == R.id.mine_routeMap) {
            // Each of the three map rows checks the network first. It then starts a fresh
            // OfflineMapDelegate with its own download address and label, and shows a success
            // toast when the callback receives the file path.
            if (!isNetworkAvailable()) {
                toastInfo("请检查网络");
                return;
            }
            new OfflineMapDelegate(mContext, true).setCallback(filepath -> toastSuccess("更新路网路线地图成功"))
                    .start(ApiService.downloadRoadLayerMap(), "年报");
        } else if (v.getId() == R.id.mine_insureMap) {
            if (!isNetworkAvailable()) {
                toastInfo("请检查网络");
                return;
            }
            new OfflineMapDelegate(mContext, true).setCallback(filepath -> toastSuccess("更新投保路线地图成功"))
                    .start(ApiService.downloadInsuranceLayerMap(), "投保");
        } else if (v.getId() == R.id.mine_riskAreaMap) {
            if (!isNetworkAvailable()) {
                toastInfo("请检查网络");
                return;
            }
            new OfflineMapDelegate(mContext, true).setCallback(filepath -> toastSuccess("更新风险区划地图成功"))
                    .start(ApiService.downloadFxLayerMap(), "风险");
        } else if (v.getId() == R.id.mine_update) {
            if (updateController != null) {
                // Passes true, where the home tab passes false on its first resume.
                updateController.checkUpdate(true);
            }
        } else if (v.getId() == R.id.mine_notice) {
            // The notice, password and profile screens open without a network check. The web pages
            // check inside goWebView, and the manual checks here.
            NoticeSettingFragment.Companion.show(mContext);
        } else if (v.getId() == R.id.mine_privacy) {
            goWebView(ApiService.privacyPolicyUrl(), "隐私政策");
        } else if (v.getId() == R.id.mine_agreement) {
            goWebView(ApiService.userProtocolUrl(), "用户协议");
        } else if (v.getId() == R.id.mine_manual) {
            if (!isNetworkAvailable()) {
                toastInfo("请检查网络");
                return;
            }
            PreviewPdfFragment.Companion.show(mContext, "用户手册", ApiService.userManual());
        } else if (v.getId() == R.id.mine_pwd) { // 修改密码
            ChangePasswordFragment.Companion.show(mContext);
        } else if (v.getId() == R.id.mine_info) {
            PersonalInfoFragment.Companion.show(mContext);
        } else if (v.getId() == R.id.loginTextView) {
            // Confirming clears the stored user and opens the login screen in a new task, with an
            // empty string as the argument.
            ToastDialog dialog = new ToastDialog(mContext);
            dialog.setDialogListener(new IDialogCallback() {
                @Override
                public void onSureClick(Object o) {
                    UserManager.setUserInfo(mContext, null);
                    LoginActivity.showNewTask(mContext, "");
                }
            });
            dialog.showDialog(new DialogConfig.Builder()
                    .setContent("退出系统需重新登录，确定退出？").setCancel("取消").build());
        }
    }

    /**
     * A version containing .apk loses its last four characters and is passed with the 版本号 prefix
     * to StringUtils.formatString, so 1.2.0.apk is trimmed to 1.2.0. Any other value, empty
     * included, goes through StringUtils.replaceNullBlank without the prefix.
     */
    private String getAppVersionName() {
        String version = AppUtils.getVersionName(mContext);
        if (!StringUtils.isEmpty(version)) {
            if (version.contains(".apk")) {
                return StringUtils.formatString("版本号 ",
                        version.substring(0, version.length() - 4));
            }
        }
        return StringUtils.replaceNullBlank(version);
    }

    private void goWebView(String url, String title) {
        // Every web page needs the network. The page shows the given title instead of the loaded
        // page's own title, and shape_page_top is set through setNarResId.
        if (!isNetworkAvailable()) {
            toastInfo("请检查网络");
            return;
        }
        WebViewConfig config = new WebViewConfig.Builder().setUseWebViewTitle(false)
                .setUrl(url)
                .setTitle(title)
                .setNarResId(R.drawable.shape_page_top).build();
        WebViewActivity.skipToActivity(mContext, config);
    }
}
