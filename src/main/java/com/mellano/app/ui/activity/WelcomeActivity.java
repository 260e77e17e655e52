/*
 * Splash screen gated by the privacy agreement. Until it has been accepted once, a dialog must be
 * accepted first, and declining exits the process. After acceptance, stored or just given, it runs
 * the map privacy update and a countdown started with 3, with a skip control. When the countdown
 * ends or skip is pressed, dealWithActivity opens IndexActivity if logged in, otherwise
 * LoginActivity. It passes on the notification payload and finishes.
 */
package com.mellano.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellano.insurance.R;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.communication.LiveDataMsg;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.BusinessActivity;
import com.mellano.module_map.MapUtil;
import com.mellano.safeproduction.databinding.ActivityWelcomeBinding;
import com.peldavio.app.basics.ui.webview.WebViewActivity;
import com.peldavio.app.basics.ui.webview.WebViewConfig;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.CountDownTimerManager;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.privacy.PrivacyAgreementDialog;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.communication.rx_java.RxBus;

/** 欢迎页面 */
public class WelcomeActivity extends BusinessActivity {

    private ActivityWelcomeBinding mBinding;
    private CountDownTimerManager mCountDownTimerManager;
    private PrivacyAgreementDialog mPrivacyAgreementDialog;
    /**
     * Notification payload from the launching intent, forwarded to whichever screen comes next.
     */
    private String mJson;


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initActivityView(Bundle savedInstanceState, View rootView, Intent intent, String title) {
        DisplayUtils.setDefaultDisplay(this);
        mBinding = ActivityWelcomeBinding.bind(rootView);
        this.mJson = intent.getStringExtra("json");

        LoggerUtils.logD("WelcomeActivity", "接收传递值 mJson："+mJson);

        // Only the dialog's accept callback writes this flag.
        boolean isAgree = SharedPreferencesManager.getBooleanValue(this, "KEY_IS_AGREE_PRIVACY_AGREEMENT");

        if (!isAgree) {
            // The skip control stays hidden until countDown shows it, so it cannot bypass the
            // dialog.
            mBinding.llGoto.setVisibility(View.GONE);
            showPrivacyAgreementDialog();
        } else {
            countDown();
            MapUtil.updateGaoDeMapPrivacy(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog and timer are released here. The timer is non-null only once countDown has
        // run.
        if (mPrivacyAgreementDialog != null) {
            mPrivacyAgreementDialog.dismissDialog();
            mPrivacyAgreementDialog = null;
        }

        if (mCountDownTimerManager != null) {
            mCountDownTimerManager.cancelTime();
        }

    }

    private void showPrivacyAgreementDialog() {
        runOnUiThread(() -> {
            mPrivacyAgreementDialog = new PrivacyAgreementDialog(WelcomeActivity.this);
            //dialog回调
            mPrivacyAgreementDialog.setDialogListener(new IDialogCallback() {
                @Override
                public void onSureClick(Object object) {
                    SharedPreferencesManager.saveValue(WelcomeActivity.this, "KEY_IS_AGREE_PRIVACY_AGREEMENT", true);
                    // Notifies listeners on the bus that the agreement was accepted.
                    RxBus.getInstance().post(new LiveDataMsg());
                    MapUtil.updateGaoDeMapPrivacy(WelcomeActivity.this);
                    countDown();
                }

                @Override
                public void onCancelClick(Object object) {
                    // Declining ends the whole process, not just this activity.
                    System.exit(0);
                }

                @Override
                public void onBeforeContentClick() {
                    goWebView(ApiService.userProtocolUrl(), "用户协议");
                }

                @Override
                public void onAfterContentClick() {
                    goWebView(ApiService.privacyPolicyUrl(), "隐私政策");
                }
            });
            //dialog参数配置
            DialogConfig dialogConfig =
                    new DialogConfig.Builder()
                            .setCancel("取消")
                            .build();

            mPrivacyAgreementDialog.showDialog(dialogConfig);
        });
    }

    /**
     * Returns if the binding is gone. Otherwise it shows the skip control, starts the timer, and
     * makes skip cancel the timer and move on at once.
     */
    final void countDown() {
        if (mBinding == null) {
            return;
        }
        mBinding.llGoto.setVisibility(View.VISIBLE);
        mCountDownTimerManager = new CountDownTimerManager(new CountDownTimerManager.CountDownTimerCallback() {
            @Override
            public void onTimeDoIng(long difference) {
                if (mBinding != null) {
                    // Shows the remaining count, formatted by StringUtils.formatString with "s ".
                    String time = StringUtils.formatString(String.valueOf(difference), "s ");
                    mBinding.tvTime.setText(time);
                }
            }

            @Override
            public void onTimeDone() {
                dealWithActivity();
            }
        }, 3);
        mCountDownTimerManager.startTime();

        // The timer is cancelled before navigating so that onTimeDone does not also call
        // dealWithActivity.
        mBinding.llGoto.setOnClickListener(v -> {
            mCountDownTimerManager.cancelTime();
            dealWithActivity();
        });

    }


    private void dealWithActivity() {
        if (UserManager.isLogin(this)) {
            // The stored user JSON is parsed into UserManager before IndexActivity starts. Its
            // push alias setup reads UserManager.getUserInfo.
            String json = SharedPreferencesManager.getStringValue(this, "KEY_USER_INFO");

            UserManager.setUserInfo(this, JsonAnalyzeUtils.fromJson2Bean(json, UserInfo.class));

            IndexActivity.show(this, mJson);
        } else {
            LoginActivity.show(this, mJson);
        }
        // Finished in both branches, so going back from the next screen does not return here.
        finish();
    }

    /**
     * Same page setup as the login screen: a fixed title, not the page's own.
     */
    final void goWebView(String url, String title) {
        WebViewActivity.skipToActivity(this, new WebViewConfig.Builder()
                        .setUseWebViewTitle(false).setUrl(url).setTitle(title)
                .setNarResId(R.drawable.shape_page_top)
                        .build());
    }

}
