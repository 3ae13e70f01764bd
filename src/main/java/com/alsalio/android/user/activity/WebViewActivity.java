/*
 * Shows a web page in a WebView and bridges it to native code. The intent extras give the title
 * and the URL, and placeholders in the URL are filled from the location and user modules before
 * the page loads. Page script reaches the activity through an object exposed as "Android". Through
 * it the page can set share data, finish the page or request a share button update. Events named
 * "intent" and "call_event" either launch a share or other intent, or open a call dialog. A share
 * started by request code 0x1001 reports its result back to the page through a javascript: URL.
 */
package com.alsalio.android.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.bridge.action.ActionEventListener;
import com.alsalio.normandie.bridge.action.ActionManager;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.ui.dialog.PromptDialog;
import com.umbra.common.util.StringUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements
		ActionEventListener {

	protected WebView webView;

	private Handler handler = new Handler();
	Intent shareIntent;
	AlertDialog shareDialog;
	boolean showShopCardGuide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("WebViewActivity", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web);
		initWebView();
		handleIntentExtras();
	}

	/**
	 * Script, DOM storage and databases are on and file access is off. Every load skips the cache.
	 */
	@SuppressLint({ "AddJavascriptInterface", "SetJavaScriptEnabled" })
	private void initWebView() {

		webView = (WebView) findViewById(R.id.webview);
		WebChromeClient webChromeClient = new WebChromeClient();
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 判断系统版本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, HTTP subresources on HTTPS pages are blocked. Hardware layers are
			// used from KitKat up, software layers on Honeycomb up to KitKat, and older versions
			// keep the default.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// The page calls these methods as window.Android.*. The name must match what the page
		// scripts expect.
		webView.addJavascriptInterface(new ShareJsInterface(),"Android");
		webView.setWebChromeClient(webChromeClient);
		webView.setClickable(true);
		webView.setLongClickable(true);
		webView.setWebViewClient(new WebViewActivityClient(this));

	}

	/**
	 * Starts this activity with the "title" and "url" extras that handleIntentExtras reads.
	 */
	public static void openUrl(Context context, String title, String url) {
		context.startActivity(new Intent(context, WebViewActivity.class)
				.putExtra("title", title).putExtra("url", url));
	}

	/**
	 * WebView calls these methods off the UI thread. For that reason, setShareTitle posts its work
	 * through the activity's handler instead of touching views directly.
	 */
	public class ShareJsInterface {
		// outer activity, used by the tasks posted from this interface
		final WebViewActivity activity = WebViewActivity.this;

		@JavascriptInterface
		public void setShareTitle(String title) {
			handler.post(new ShareButtonUpdater(this, title));
		}

		@JavascriptInterface
		public void setShareData(String shareData) {
			// On malformed JSON the previous shareIntent is kept, so a later share may reuse older
			// data.
			try {
				shareIntent = ActionManager.getInstance()
						.toIntent(new JSONObject(shareData));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void finishPage() {
			onPageFinish();
		}
	}
	
	/**
	 * Each extra is optional. Without "url" nothing is loaded, and the page load is queued on the
	 * UI thread after the placeholders are filled.
	 */
	protected void handleIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("title"))
				setActionBarTitle(intent.getStringExtra("title"));

			if (intent.hasExtra("isShowShopCardGuide"))
				showShopCardGuide = intent.getBooleanExtra("isShowShopCardGuide", false);
			if (intent.hasExtra("url")) {
				String url = intent.getStringExtra("url");
				final String weburl = fillUrlPlaceholders(url);
				Log.i("LGC", "url=" + url);
				runOnUiThread(new PageLoadTask(this, weburl));
			}
		}
	}

	/**
	 * Replaces only the first occurrence of each placeholder. The lengths 8, 7 and 9 are the
	 * lengths of "{kccity}", "{kcuid}" and "{kctoken}". For example, "a?c={kccity}" with city "X"
	 * gives "a?c=X". An empty city, or no current user, leaves the matching placeholders in the
	 * URL as they are.
	 */
	private String fillUrlPlaceholders(String url) {
		StringBuilder newUrl = new StringBuilder(url);
		int cityIndex = newUrl.indexOf("{kccity}");
		String city = BizManager.getInstance().getLocationModule().getCityName();
		if (cityIndex != -1 && !StringUtil.isEmpty(city)) {
			newUrl.replace(cityIndex, cityIndex + 8, city);
		}
		UserEntity userEntity = BizManager.getInstance().getUserModule().getCurrentUser();
		if (userEntity != null) {
			int uidIndex = newUrl.indexOf("{kcuid}");
			if (uidIndex != -1) {
				newUrl.replace(uidIndex, uidIndex + 7, userEntity.getUid());
			}
			int tokenIndex = newUrl.indexOf("{kctoken}");
			if (tokenIndex != -1) {
				newUrl.replace(tokenIndex, tokenIndex + 9,
						userEntity.getToken());
			}
		}
		return newUrl.toString();
	}
	
	protected void onPageFinish() {
		finish();
	}

	/**
	 * Receives bridge events. Unknown method names are ignored.
	 */
	@Override
	public void onEvent(String method, Object params) {
		switch (method) {
		case "intent":
			if (params instanceof Intent) {
				Intent intent = (Intent) params;
				String action = intent.getAction();
				// The share action does not use the incoming intent. It launches the intent the
				// page stored through setShareData, and does nothing if none was stored.
				if ("com.alsalio.freight.SocialShare".equals(action)) {
					if (shareIntent != null) {
						startActivityForResult(shareIntent, 0x1001);
					}
				} else {
					launchIntent(intent);
				}
			}
			break;

		case "call_event": 
			// For "call_event", params is cast straight to String. A non-String value would throw
			// ClassCastException here.
			String phone = (String) params;
			if (StringUtil.isNotEmpty(phone)) {
				showCallDialog(this, phone);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The dialog shows the number as its message with the title hidden. The confirm button passes
	 * the dialog, the context and the number to CallPhoneClickListener.
	 */
	private void showCallDialog(final Context context, final String phone) {
		PromptDialog callDialog = new PromptDialog(
				context, true);
		callDialog.setMessage(phone);
		callDialog.setTitleVisibility(View.GONE);
		callDialog.setConfirmButton("呼叫", new CallPhoneClickListener(this, callDialog, context, phone));

	}

	/**
	 * Result OK is set before the type check. Only the coupon, coupon-manage and publish-order
	 * actions (types 1, 2 and 0) also close this page. Any other action leaves it open.
	 */
	private void launchIntent(Intent intent) {
		startActivity(intent);
		setResult(Activity.RESULT_OK);
		if (intent != null && StringUtil.isNotEmpty(intent.getAction())) {
			int type = -1;
			switch (intent.getAction()) {
			case "com.alsalio.freight.Coupon":
				type = 1;
				break;
			case "com.alsalio.freight.activity.action.COUPON_MANAGE":
				type = 2;
				break;
			case "com.alsalio.freight.PublishOrder":
				type = 0;
				break;
			default:
				break;
			}
			switch (type) {
			case 0:
			case 1:
			case 2:
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, or an empty "shareResult" extra, is reported as "fail".
		// The value is sent to the page's KCShare.success.
		if (requestCode == 0x1001) {
			String shareResult = "fail";
			if(resultCode==Activity.RESULT_OK){
				shareResult = data.getStringExtra("shareResult");
				if (TextUtils.isEmpty(shareResult))
					shareResult = "fail";
			}
			webView.loadUrl(String.format(Locale.CHINA,"javascript:KCShare.success(\"%s\")", shareResult));
		}
	}

	/**
	 * Reuses one dialog, showing it again if it is hidden. On first use it builds the dialog,
	 * places it at the top of the content area and aligns it with the button's top edge.
	 */
	void showShopCardGuideDialog(Activity activity, ActionBarButton button) {
		if (button != null) {
			Rect buttonRegion = new Rect();
			button.getGlobalVisibleRect(buttonRegion);
			if (shareDialog != null) {
				if (!shareDialog.isShowing()) {
					shareDialog.show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				shareDialog = builder.show();
				// 取得当前Dialog窗体
				Window window = shareDialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				WindowManager.LayoutParams params = window.getAttributes();
				Rect contentRegion = new Rect();
				activity.getWindow().findViewById(android.R.id.content)
						.getGlobalVisibleRect(contentRegion);
				// The offset is relative to the content view. For example, a button top of 300 and
				// a content top of 75 give y = 225.
				params.y = buttonRegion.top - contentRegion.top;
				params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
				params.gravity = Gravity.TOP;
				window.setAttributes(params);
				View view = View.inflate(activity,
						R.layout.shop_card_guide, null);
				// Tapping anywhere on the guide view, or outside the dialog, dismisses it.
				view.setOnClickListener(new DismissDialogListener(this));
				shareDialog.setCanceledOnTouchOutside(true);
				shareDialog.setCancelable(true);
				window.setContentView(view);
			}
		}
	}
}
