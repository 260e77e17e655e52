/*
 * Login screen. On first resume it restores the last account, the saved password if kept, and the
 * agreement tick from preferences. On submit it checks network, input and agreement, saves those
 * choices, then logs in through AppModel. On success it opens IndexActivity with the notification
 * payload it was started with and finishes; on failure it shows the returned message. Other links
 * open forgot-password, registration, and the agreement and privacy pages. showNewTask clears the
 * task and carries a tip that is toasted on arrival.
 */
package com.mellano.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellano.app.model.AppModel;
import com.mellano.app.ui.fragment.password.ForgetPasswordFragment;
import com.mellano.app.ui.fragment.regist.RegisterFragment;
import com.mellano.insurance.R;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.ui.BusinessActivity;
import com.mellano.safeproduction.databinding.ActivityLoginBinding;
import com.peldavio.app.basics.ui.webview.WebViewActivity;
import com.peldavio.app.basics.ui.webview.WebViewConfig;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.view.widget.view_group.input.delegate.CustomInputDelegate;

/** 登录页面 */
public class LoginActivity extends BusinessActivity {

    private ActivityLoginBinding binding;
    private CustomInputDelegate inputDelegate;

    private AppModel appModel;
    /**
     * Notification payload, passed unchanged to IndexActivity after a successful login.
     */
    private String json;


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initActivityView(Bundle savedInstanceState, View rootView, Intent intent, String title) {
        binding = ActivityLoginBinding.bind(rootView);

        this.json = intent.getStringExtra("json");


        String tips = intent.getStringExtra("tips");
        if (!StringUtils.isEmpty(tips) && tips != null) {
            toastInfo(tips);
        }

        // The delegate checks both inputs. submit treats a non-empty message from it as the reason
        // to refuse.
        inputDelegate = new CustomInputDelegate(binding.nameInput,binding.pwdInput);

        appModel = new AppModel();

        binding.loginLoginTextView.setOnClickListener(view -> {
            // Taps that AntiShakeUtils marks invalid are dropped, so submit is not started twice.
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            submit();
        });

        //忘记密码
        binding.forget.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            ForgetPasswordFragment.Companion.show(this);
        });

        //注册
        binding.register.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            RegisterFragment.Companion.show(this);
        });

        //记住密码
        binding.loginKeepLayout.setOnClickListener(view -> binding.loginKeepLayout.setSelected(!binding.loginKeepLayout.isSelected()));

        //用户协议
        binding.loginAgreementTextView.setOnClickListener(view -> goWebView(ApiService.userProtocolUrl(), "用户协议"));

        //隐私政策
        binding.loginPrivacyTextView.setOnClickListener(view -> goWebView(ApiService.privacyPolicyUrl(), "隐私政策"));

        //已阅读用户协议
        binding.loginBottomLayout.setOnClickListener(view -> binding.loginBottomLayout.setSelected(!binding.loginBottomLayout.isSelected()));
    }

    /**
     * The selected state of the two layouts acts as the remember-password and agreement
     * checkboxes. submit reads them back.
     */
    @Override
    protected void onFirstResume() {
        //区域信息
        String regionName = SharedPreferencesManager.getStringValue(this, "KEY_AREA_NAME");
        boolean isRememberPassword = SharedPreferencesManager.getBooleanValue(this, "KEY_REMEMBER_PASSWORD");
        String name = SharedPreferencesManager.getStringValue(this, "KEY_LAST_ACCOUNT");
        String password = SharedPreferencesManager.getStringValue(this, "KEY_LAST_PASSWORD");
        boolean isAgreeProtocol = SharedPreferencesManager.getBooleanValue(this, "KEY_AGREE_PROTOCOL");

        // The area label is hidden when no area name is stored.
        binding.areaTv.setText(StringUtils.formatString(regionName, "农村公路灾毁保险平台"));
        binding.areaTv.setVisibility(StringUtils.isEmpty(regionName) ? View.GONE : View.VISIBLE);

        binding.loginKeepLayout.setSelected(isRememberPassword);
        binding.nameInput.setInputText(name);
        // This is empty if remember-password was off at the last submit, because submit then
        // stores an empty password.
        binding.pwdInput.setInputText(password);
        binding.loginBottomLayout.setSelected(isAgreeProtocol);

    }

    private void submit() {

        // Returns early if any of the three fields has not been set.
        if (binding == null || inputDelegate == null || appModel == null) {
            return;
        }

        // Checks run in order: network, input, then agreement. The first failure shows a toast and
        // stops before anything is saved.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            toastInfo("请检查网络");
            return;
        }

        String info = inputDelegate.checkInputCanSubmit();
        if (!StringUtils.isEmpty(info)) {
            toastInfo(info);
            return;
        }


        if(!binding.loginBottomLayout.isSelected()){
            toastInfo("请先阅读并勾选协议");
            return;
        }

        // Preferences are written only after all checks pass and before the request, so they are
        // kept even if the login fails.
        boolean isKeepPassword = binding.loginKeepLayout.isSelected();
        // This is always true here because of the check above, so the agreement flag saved below
        // is true.
        boolean isSelected = binding.loginBottomLayout.isSelected();

        String inputUserName = binding.nameInput.getInputText();
        String inputPassword = binding.pwdInput.getInputText();

        if (isKeepPassword) {
            SharedPreferencesManager.saveValue(this, "KEY_REMEMBER_PASSWORD", true);
        } else {
            SharedPreferencesManager.saveValue(this, "KEY_REMEMBER_PASSWORD", false);
        }

        SharedPreferencesManager.saveValue(this, "KEY_AGREE_PROTOCOL", isSelected);
        SharedPreferencesManager.saveValue(this, "KEY_LAST_ACCOUNT", inputUserName);
        // The password is kept only when remember is ticked. Otherwise an empty string overwrites
        // any earlier one.
        SharedPreferencesManager.saveValue(this, "KEY_LAST_PASSWORD", isKeepPassword ? inputPassword : "");

        showLoadingDialog("登录中...", false);

        // A non-null result means success. The loading dialog is dismissed on both paths.
        appModel.login(this, inputUserName, inputPassword, (t, msg) -> {
            disLoadingDialog();
            if (t != null) {
                IndexActivity.show(this, json);
                finish();
            } else {
                toastError(msg);
            }
        });

    }

    public static void show(Context context, String json) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);

    }

    /**
     * Clears the existing task so the login screen starts a fresh one. initActivityView toasts
     * tips when it is non-empty.
     */
    public static void showNewTask(Context context, String tips) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("tips", tips);
        context.startActivity(intent);

    }

    /**
     * The page shows the given fixed title rather than the web page's own title.
     */
    private void goWebView(String url, String title) {
        WebViewActivity.skipToActivity(this, new WebViewConfig.Builder()
                .setUseWebViewTitle(false)
                .setUrl(url)
                .setTitle(title)
                .setNarResId(R.drawable.shape_page_top)
                .build());
    }

}
