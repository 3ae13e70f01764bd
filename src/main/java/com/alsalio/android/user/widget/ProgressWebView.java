/*
 * WebView that shows a thin horizontal ProgressBar while a page loads. The bar is added as a child
 * placed with AbsoluteLayout parameters. onScrollChanged moves it by the scroll offset so it stays
 * at the top of the visible area. The chrome client set in the constructor feeds load progress
 * into the bar.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// Full width, 3 pixels high, at the content origin; onScrollChanged later casts these
		// params back, so they must stay AbsoluteLayout.LayoutParams.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
		addView(progressBar);

		setWebChromeClient(new ProgressChromeClient());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		layoutParams.x = l;
		layoutParams.y = t;
		progressBar.setLayoutParams(layoutParams);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides; any lower value shows it again, so a new load after a finished
			// one brings the bar back.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE) {
					progressBar.setVisibility(VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
