/*
 * Applies the WebView settings shared by every page WebViewActivity opens. A null view is ignored.
 * It enables JavaScript and DOM storage, disables caching, allows pinch zoom without on-screen
 * controls, and permits file access while keeping cross-file-URL access off.
 */
package com.peldavio.app.basics.ui.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettingsUtils {

    public static void setWebSettings(WebView webView) {
        if (null == webView) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches each resource from the network instead of reusing cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);//************设置支持缩放*********
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSavePassword(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // These two are a default only: WebViewActivity switches both on before loading a PDF
        // wrapped in the asset viewer.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }
}
