/*
 * Shows a web page whose URL, title and navigation-bar styling arrive as intent extras, which
 * skipToActivity writes from a WebViewConfig. initView reads the extras, styles the bar and
 * installs the shared settings and two client callbacks. onFirstResume then shows either an
 * empty-link message or the page, routing URLs ending in ".pdf" or ".PDF" through a bundled asset
 * viewer. The clients drive a SeekBar as a progress indicator, swap in an error asset when the
 * main frame fails, and cancel SSL errors. Back presses walk the WebView history, except after the
 * error page is shown (mIsErrorPage), when the activity finishes.
 */
package com.peldavio.app.basics.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.basics.R;
import com.peldavio.app.basics.ui.BasicActivity;
import com.peldavio.app.basics.utils.os.OSUtil;
import com.peldavio.app.basics.utils.string.StringUtils;

public class WebViewActivity extends BasicActivity {

    private String mUrl;
    private LinearLayout mNoDataLayout;
    private TextView mNoDataTextView;
    private WebView mWebView;
    private SeekBar mSeekBar;
    /**
     * Set by setErrorPage; goActivity then finishes instead of calling goBack.
     */
    private boolean mIsErrorPage = false;
    /**
     * Only when true does onReceivedTitle pass a non-empty page title to setTitle.
     */
    private boolean mUseWebViewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Intent intent, Bundle savedInstanceState) {
        // These keys must match the ones written in skipToActivity.
        mUrl = intent.getStringExtra("url");
        final int nar = intent.getIntExtra("resId", -1);
        final String color = intent.getStringExtra("color");
        final String title = intent.getStringExtra("title");
        mUseWebViewTitle = intent.getBooleanExtra("useTitle", false);
        LinearLayout narLayout = findViewById(R.id.nar_layout);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(title);
        findViewById(R.id.back_layout).setOnClickListener(v -> {
            goActivity();
        });
        // -1 is the default when no resource id was sent. In that case the color string is used
        // only if StringUtils.isColorCorrect accepts it; otherwise the bar keeps its layout
        // background.
        if (nar != -1) {
            narLayout.setBackgroundResource(nar);
        } else {
            if (StringUtils.isColorCorrect(color)) {
                narLayout.setBackgroundColor(Color.parseColor(color));
            }
        }
        mSeekBar = findViewById(R.id.seekBar);
        mWebView = findViewById(R.id.webView);
        // The shared settings leave cross-file access off; onFirstResume changes only those two
        // flags, per load.
        WebViewSettingsUtils.setWebSettings(mWebView);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        mNoDataLayout = findViewById(R.id.no_Layout);
        mNoDataTextView = findViewById(R.id.no_TextView);
    }

    @Override
    protected void onFirstResume() {
        if (mWebView != null && mNoDataLayout != null && mNoDataTextView != null) {
            if (TextUtils.isEmpty(mUrl)) {
                mNoDataLayout.setVisibility(View.VISIBLE);
                mNoDataTextView.setText("链接为空，无法展示页面");
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                String finallyUrl = getFinallyUrl(mUrl);
                // Only the bundled pdf viewer needs to read other resources from a file:// page
                boolean usesPdfViewer = !finallyUrl.equals(mUrl);
                WebSettings settings = mWebView.getSettings();
                settings.setAllowFileAccessFromFileURLs(usesPdfViewer);
                settings.setAllowUniversalAccessFromFileURLs(usesPdfViewer);
                mWebView.loadUrl(finallyUrl);
            }
        }
    }

    /**
     * Ignores a null view. Once the error asset is loaded, the flag makes back navigation close
     * the screen.
     */
    private void setErrorPage(WebView web) {
        if (null == web) {
            return;
        }
        web.loadUrl("about:blank");
        web.loadUrl("file:///android_asset/qrcode_error.html");
        mIsErrorPage = true;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mSeekBar != null) {
                mSeekBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mSeekBar != null) {
                mSeekBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 on, errors are handled by the WebResourceRequest overload
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            } else {
                setErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures replace the page. A failed subresource, such as an image,
            // leaves the current page showing.
            if (null != view && null != request && null != error) {
                int errorCode = error.getErrorCode();
                String desc = error.getDescription().toString();
                if (request.isForMainFrame()) {
                    setErrorPage(view);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // With a null error or handler, nothing is called on the handler; otherwise cancel
            // aborts the load rather than proceeding past the certificate error.
            if (null == error || null == handler) {
                return;
            }
            handler.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        goActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Nulling the field makes goActivity fall through to finish if it runs after
            // destruction.
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Empty input gives "". Only an exact ".pdf" or ".PDF" suffix is wrapped; the asset page
     * chosen depends on OSUtil's device check, and the original URL is appended as its query
     * string.
     */
    private String getFinallyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
            String head = "";
            if (OSUtil.isXiaomi()) {
                head += "file:///android_asset/index_xiaomi.html?";
            } else {
                head += "file:///android_asset/index.html?";
            }
            url = head + url;
        }
        return url;
    }

    /**
     * The order of checks matters: the error flag wins over history. Otherwise goBack is used
     * while the WebView has history, and the activity finishes when there is none or the view is
     * gone.
     */
    private void goActivity() {
        if (mIsErrorPage) {
            finish();
        } else {
            if (mWebView != null) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs 0–100; the bar is shown on each update and hidden once it reaches
            // 100, alongside onPageFinished.
            if (mSeekBar != null) {
                mSeekBar.setVisibility(View.VISIBLE);
                mSeekBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    mSeekBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && mUseWebViewTitle) {
                setTitle(title);
            }
        }
    }

    /**
     * A null activity or config returns without starting anything. Every config field is copied
     * into the extras that initView reads.
     */
    public static void skipToActivity(Activity mActivity, WebViewConfig config) {
        if (null == mActivity || null == config) {
            return;
        }
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", config.mUrl);
        intent.putExtra("color", config.mNarColor);
        intent.putExtra("resId", config.mNarResId);
        intent.putExtra("title", config.mTitle);
        intent.putExtra("useTitle", config.mUseTitle);
        mActivity.startActivity(intent);
    }

    @Override
    protected boolean isHideStatusBar() {
        return true;
    }
}
