/*
 * Runnable that loads its URL into the owning activity's WebView and then shows a loading
 * indicator, which the activity's WebView client hides when the page finishes.
 */
package com.alsalio.android.user.activity;

class PageLoadTask implements Runnable {
    final WebViewActivity activity;
    final String url;

    PageLoadTask(WebViewActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        this.activity.webView.loadUrl(this.url);
        this.activity.showLoading("加载中...");
    }
}
