/*
 * Drives WebViewActivity through its public entry point. The open helper builds a WebViewConfig,
 * lets skipToActivity start it from a host activity, captures that intent and builds the real
 * activity from it. One test checks that a non-empty URL is loaded into the WebView under the
 * configured title. The other checks that an empty URL hides the WebView, loads nothing and shows
 * the empty-link layout and its message instead.
 */
package com.peldavio.app.basics.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.basics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The agreement and privacy pages open in WebViewActivity under the given title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @Test
    public void theConfiguredPageLoadsUnderItsTitle() {
        String url = "http://127.0.0.1:8080/apiUrl/hzzhbx/file/app/operatefile/protocol.html";
        WebViewActivity page = open(url);

        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The shadow records the argument of the last loadUrl call, so equality shows the URL
        // passed through the config and intent unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anEmptyUrlShowsTheNoLinkMessageInsteadOfThePage() {
        WebViewActivity page = open("");

        WebView webView = page.findViewById(R.id.webView);
        assertEquals(View.GONE, webView.getVisibility());
        // Null here means loadUrl was never called, which is more than the view merely being
        // hidden.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_Layout).getVisibility());
        assertEquals("链接为空，无法展示页面", ((TextView) page.findViewById(R.id.no_TextView)).getText().toString());
    }

    private static WebViewActivity open(String url) {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // The title is fixed and the WebView's own title is switched off, so title_tv is expected
        // to show exactly this string.
        WebViewActivity.skipToActivity(mine, new WebViewConfig.Builder().setUrl(url).setTitle("用户协议").setUseWebViewTitle(false).build());
        // The intent that skipToActivity tried to start is picked up from the host's shadow and
        // used to build the page.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
