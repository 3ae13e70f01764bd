/*
 * WebView client for WebViewActivity. Each navigation goes to UrlSchemeHandler first and is loaded
 * by the WebView only when that handler declines it. When a page finishes, the client hides the
 * loading indicator and injects a JavaScript appCall() function that calls Android.finishPage().
 */
package com.alsalio.android.user.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alsalio.normandie.web.scheme.UrlSchemeHandler;

class WebViewActivityClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("JSUrl", url);
        // URLs the app handles itself are not loaded by the WebView
        return UrlSchemeHandler.getInstance().handleUrl(url, this.activity) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skips the loading UI of an activity that is already finishing.
        if (!this.activity.isFinishing()) {
            this.activity.hideLoading();
        }

        // lets the page close itself through appCall()
        this.activity.webView.loadUrl("javascript:function appCall(){ Android.finishPage();}");
    }
}
