/*
 * Drives a payment made through an attached card-reading device. On attach it gives the shared
 * device manager a ColorfulDevice that reports back to this view, then opens the device. The step
 * field records which device action or server request is in flight, and onResponse, onError and
 * the device callbacks branch on it. A rules response builds the card input list, an optional
 * service checkbox and the pay button, and tapping pay hands the checked input to the device. In
 * the GET_ATC_CARDS step, a response carrying a query id starts status polling, which ends on
 * success, failure or when the retry budget runs out.
 */
package com.unionpay.mobile.android.pro.cardpay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.global.TextSizes;
import com.unionpay.mobile.android.model.PayModel;
import com.unionpay.mobile.android.nocard.utils.ResultHelper;
import com.unionpay.mobile.android.nocard.views.BaseView;
import com.unionpay.mobile.android.pro.vipos.ViposManager;
import com.unionpay.mobile.android.pro.vipos.colorful.ColorfulDevice;
import com.unionpay.mobile.android.pro.vipos.listener.DeviceListener;
import com.unionpay.mobile.android.rules.RuleInputView;
import com.unionpay.mobile.android.text.Strings;
import com.unionpay.mobile.android.upwidget.ServiceCheckBox;
import com.unionpay.mobile.android.utils.DisplayUtils;
import com.unionpay.mobile.android.utils.JsonUtils;
import com.unionpay.mobile.android.utils.LogUtils;
import com.unionpay.mobile.android.utils.ResponseUtils;
import com.unionpay.mobile.android.widgets.TitleBar;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 彩条支付
 * 
 */
public final class ColorfulPayView extends BaseView implements RuleInputView.Listener, DeviceListener {
	/**
	 * The tip strings are built once, when the view is created. Field initializers run right after
	 * the BaseView constructor returns, so the label comes from payInfo.channelInfo as it stands
	 * at that moment.
	 */
	private final String hintText = Strings.current.deviceWaitingTip;

	private final String confirmText = String.format(Strings.current.deviceReconnectFormat,
			JsonUtils.getString(payInfo.channelInfo, "label"));

	private final String retryText = String.format(Strings.current.deviceRetryFormat,
			JsonUtils.getString(payInfo.channelInfo, "label"));

	private final String abortText = String.format(Strings.current.deviceReconnectFormat,
			JsonUtils.getString(payInfo.channelInfo, "label"));

	private final String loadingText = Strings.current.deviceClosingTip;

	/**
	 * Set to false on every plug event. While it is false, onResponse and onError drop their
	 * input.
	 */
	private boolean ready = false;

	/**
	 * Shared device manager, fetched in the constructor. Its device is installed on attach and
	 * released on detach or destroy.
	 */
	ViposManager viposManager = null;

	JSONObject f55Json;
	JSONArray rules;

	JSONObject rulesButton;
	String title;
	String timeoutMsg;

	JSONObject checkboxParam;

	String orderInfo;

	ServiceCheckBox cardCheckBox;

	RuleInputView cardList;

	/**
	 * Which request or device action is in flight. onResponse, onError, onDeviceError and
	 * onDevicePlugOut read it to decide how to treat what arrives.
	 */
	int step = Step.IDLE;

	private interface Step {
		public final static int IDLE = 0;
		public final static int ENTRY = 1;
		public final static int CLOSE = 2;
		public final static int QUERY_BANK_LIST = 3;
		public final static int PAYMENT = 4;
		public final static int GET_ATC_CARDS = 5;
		public final static int PAY_STATUS = 6;

	}

	/**
	 * Status polls left. It is set to 20 when polling starts and lowered by one for each query
	 * request sent.
	 */
	private int retryCount = 0;

	/**
	 * The step that started the current status polling, carried unchanged across repeated queries.
	 */
	private int pendingStep = Step.IDLE;

	/**
	 * Fixed key pairs, filled once by the static block at class load.
	 */
	private static HashMap<String, String> keyMap = new HashMap<String, String>();

	static {
		keyMap.put("tm", "submit_time");

		keyMap.put("randomNumber", "dynamic_key_data");
		keyMap.put("expiryDate", "expiryDate");

		keyMap.put("encTrack3", "track3_data");
		keyMap.put("encTrack2", "track2_data");
		keyMap.put("maskedPAN", "pan");
	}

	HashMap<String, String> tradeFields;

	/**
	 * 初始化 调用父类构造，并按照特定布局的要求进行修改
	 */
	public ColorfulPayView(Context context, PayModel model) {
		super(context, model);

		pageType = 15;

		setBackgroundColor(-1052684);

		// initViews must run before the next lines, because tipView and titleBar are only created
		// in initContent and initTitleBar.
		initViews();

		tipView.setTipText(hintText);
		titleBar.setRightButtonVisibility(View.GONE);

		// Start on the tip, with the card container hidden until a rules response fills it.
		switchView(true);

		viposManager = ViposManager.getInstance();

		LogUtils.debug("uppay", " UPViewColorful0 :" + toString());
	}

	/**
	 * Shows either the tip or the card container, never both. The null checks let it run before
	 * the content views exist, and visibility is only set when it differs from the wanted value.
	 */
	private void switchView(boolean showTip) {
		if (showTip) {
			if (tipView != null && tipView.getVisibility() == View.GONE)
				tipView.setVisibility(View.VISIBLE);
			if (cardContainer != null
					&& cardContainer.getVisibility() == View.VISIBLE)
				cardContainer.setVisibility(View.GONE);
		} else {
			if (tipView != null && tipView.getVisibility() == View.VISIBLE)
				tipView.setVisibility(View.GONE);
			if (cardContainer != null
					&& cardContainer.getVisibility() == View.GONE)
				cardContainer.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Sends one status query for payInfo.queryId and spends one retry. pendingStep keeps the step
	 * that asked, so repeat polls from onResponse pass it along unchanged.
	 */
	private void queryStatus(int step) {
		this.step = Step.PAY_STATUS;
		pendingStep = step;
		int msgId = retryCount;
		network.sendRequest("query", payInfo.queryId, 3);
		--retryCount;
	}

	/**
	 * Step ENTRY lets onDeviceError show the open-error tip if opening fails.
	 */
	private void startVipos() {
		step = Step.ENTRY;
		viposManager.open(this);
	}

	/**
	 * Step CLOSE makes a device error during closing show the closing tip and call close again.
	 */
	void stopVipos() {
		step = Step.CLOSE;
		viposManager.close();
	}

	@Override
	public void onDevicePlugOut() {
		LogUtils.debug("uppay", " UPViewColorful1 :" + toString());

		ready = false;
		titleBar.setRightButtonVisibility(View.GONE);

		// Unplugging while the card or bank list step is pending ends the page and frees the
		// device. In any other step the view stays and shows the reconnect tip instead.
		if (step == Step.GET_ATC_CARDS || step == Step.QUERY_BANK_LIST) {
			if (dialog.isShowing())
				dialog.dismiss();

			finishWithCode(Step.CLOSE);
			viposManager.release();
			step = Step.IDLE;
		} else {
			tipView.setTipText(confirmText);
			switchView(true);
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

	@Override
	public void onDevicePlugIn() {
		// Replugging resets the tip to the waiting text and opens the device again, which puts
		// step back at ENTRY.
		ready = false;
		titleBar.setRightButtonVisibility(View.GONE);
		tipView.setTipText(hintText);
		startVipos();
		if (dialog.isShowing())
			dialog.dismiss();
	}

	private TitleBar titleBar;

	private TipView tipView = null;

	private LinearLayout cardContainer = null;

	private TextView payButton = null;

	@Override
	protected final void initTitleBar() {
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		// The title falls back to an empty string when there is no channel info.
		final String title = payInfo.channelInfo != null
				? JsonUtils.getString(payInfo.channelInfo, "label") : "";
		titleBar = new TitleBar(getContext(), title, payInfo.titleOption, this);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		titleLayout.addView(titleBar, layoutParams);
		// The right button opens page 16, the page type VposCardsView sets. The button is hidden
		// in the constructor and on every plug event.
		titleBar.setRightButtonListener(new OnClickListener() {

			public void onClick(View arg0) {
				showPage(16);

			}
		});

	}

	/**
	 * Holds one centered text line with 30 dp above and below it, used for every device status
	 * message.
	 */
	private final class TipView extends RelativeLayout {
		private Context context = null;
		private TextView text = null;

		public TipView(Context context) {
			super(context);

			this.context = context;

			final TextView text = new TextView(this.context);
			text.setTextSize(TextSizes.largeSize);
			text.setTextColor(-10705958);// Color(92,163,218)
			text.setGravity(Gravity.CENTER);

			LayoutParams layoutParams = new LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			layoutParams.topMargin = DisplayUtils.dpToPx(this.context, 30f);
			layoutParams.bottomMargin = layoutParams.topMargin;

			this.addView(text, layoutParams);

			this.text = text;
		}

		/**
		 * The text is parsed as HTML, so tip strings may carry markup. It returns this so calls
		 * can be chained.
		 */
		public TipView setTipText(String msg) {
			if (text != null) {
				text.setText(Html.fromHtml(msg));
			}

			return this;
		}
	}

	@Override
	protected final void initContent() {

		// initialize the tip view
		tipView = new TipView(context);
		// RelativeLayout.BELOW needs an id on the anchor view. The hash code serves as that id, so
		// the card container can sit under the tip.
		tipView.setId(tipView.hashCode());
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		layoutParams2.leftMargin = layoutParams2.rightMargin = Dimens.padding;
		contentLayout.addView(tipView, layoutParams2);

		// initialize the card container
		cardContainer = new LinearLayout(context);
		cardContainer.setOrientation(LinearLayout.VERTICAL);
		layoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.BELOW, tipView.getId());
		contentLayout.addView(cardContainer, layoutParams2);
	}

	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();

		// On every attach, a fresh ColorfulDevice reporting to this view is installed before the
		// device is opened.
		if (viposManager != null) {
			viposManager.setDevice(new ColorfulDevice(context, this));
			startVipos();
		}
	}

	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Frees the device whenever the view leaves the window.
		if (viposManager != null)
			viposManager.release();
	}

	@Override
	public void onResponse(JSONObject jn) {
		// Responses are only handled while ready is true. Otherwise they are logged and dropped.
		if (!ready) {
			LogUtils.debug("uppay", "parserParamJsonObj --- dev not ready!!!");
			return;
		}

		switch (step) {
		case Step.QUERY_BANK_LIST: {
			dialog.dismiss();

			rules = JsonUtils.getJsonArray(
					jn, "rules");
			f55Json = JsonUtils.getJsonObject(
					jn, "f55");
			rulesButton = JsonUtils.getJsonObject(
					jn, "rules_button");
			title = JsonUtils.getString(jn, "title");

			timeoutMsg = JsonUtils.getString(jn, "timeout_msg");

			checkboxParam = JsonUtils.getJsonObject(jn,
					"service_checkbox");

			// Both rules and rules_button are required. If either is missing, the device is closed
			// and the message for error 2 is shown.
			boolean viewCreate = (rulesButton != null) && (rules != null);
			if (!viewCreate) {
				viposManager.close();
				showError(getErrorMessage(2));
			} else {
				switchView(false);

				// The container is cleared first, so a repeated rules response replaces the
				// earlier form rather than stacking under it.
				cardContainer.removeAllViews();

				cardList = new RuleInputView(context, rules,
						network.getSessionKey(), this, orderInfo,
						false);
				LinearLayout.LayoutParams mLinearParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				mLinearParams.topMargin = Dimens.padding;
				cardContainer.addView(cardList, mLinearParams);

				if (checkboxParam != null) {
					cardCheckBox = new ServiceCheckBox(
							context,
							checkboxParam,
							checkboxListener);
					cardContainer.addView(cardCheckBox);
				}

				payButton = new TextView(context);
				payButton.setText(JsonUtils.getString(rulesButton,
						"label"));
				payButton.setTextSize(TextSizes.largeSize);
				payButton.setOnClickListener(payClickListener);
				payButton.setTextColor(getButtonTextColor());
				payButton.setGravity(Gravity.CENTER);
				// cardList was just created, so the button starts enabled only when the rule list
				// reports complete input.
				payButton.setEnabled(!(cardList != null) || cardList.isComplete());
				final int height = Dimens.buttonHeight;
				final Drawable drawable = drawables.getDrawable(2008);
				payButton.setBackgroundDrawable(drawable);

				mLinearParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, height);
				mLinearParams.topMargin = Dimens.padding;
				mLinearParams.leftMargin = mLinearParams.rightMargin = DisplayUtils.dpToPx(
						context, 10.0F);
				cardContainer.addView(payButton, mLinearParams);
				// Step goes back to IDLE once the form is built, so later responses are not parsed
				// as a bank list.
				step = Step.IDLE;
			}
			break;
		}
		case Step.PAY_STATUS: {
			final String status = JsonUtils.getString(jn, "status");

			// A 01 status with retries left sends another query. For example, polling starts at
			// 20, so up to 20 queries go out; if the 20th still returns 01, retryCount is 0, and
			// the final branch shows timeoutMsg.
			if (retryCount > 0 && status.equalsIgnoreCase(String.valueOf("01"))) {
				queryStatus(pendingStep);
				break;
			}
			step = Step.IDLE;
			// On 00 the base state is reset and the result fields are copied into payInfo. The
			// rule list is then told of success and page 8 is shown.
			if (status.equalsIgnoreCase(String.valueOf("00"))) {
				int currentStep = pendingStep;
				super.resetState();

				payInfo.resultArray = JsonUtils.getJsonArray(
						jn, "result");

				payInfo.openUpgradeFlag = JsonUtils.getString(jn,
						"openupgrade_flag");

				payInfo.temporaryPayFlag = JsonUtils.getString(jn,
						"temporary_pay_flag");

				payInfo.temporaryPayInfo = JsonUtils.getString(jn,
						"temporary_pay_info");
				payInfo.frontUrl = JsonUtils.getString(jn, "front_url");

				payInfo.frontRequest = JsonUtils.getString(jn,
						"front_request");

				payInfo.resultTitle = JsonUtils.getString(jn, "title");

				payInfo.successInfo = JsonUtils.getString(jn, "succ_info");

				ResultHelper.parseResultInfo(jn, payInfo);

				ResultHelper.parseExtraInfo(jn, payInfo);

				if (cardList != null) {
					cardList.onSuccess();
				}

				showPage(8);
			} else if (status.equalsIgnoreCase(String.valueOf("03"))) {
				showError("" + JsonUtils.getString(jn, "fail_msg"));
			} else if (retryCount <= 0)
			{
				showMessage(timeoutMsg, true);
			}
			break;
		}
		case Step.GET_ATC_CARDS:
			// The device-card response is parsed into a query id. A missing or empty id is
			// reported as error 2; otherwise polling starts with 20 retries and pendingStep set to
			// GET_ATC_CARDS.
			final String atcCsn = ResponseUtils.parse(jn
					.toString());
			payInfo.queryId = atcCsn;
			if (payInfo.queryId == null || payInfo.queryId.length() <= 0)
				onError(2);
			else {
				retryCount = 20;
				queryStatus(step);
			}
			break;
		// Responses in the PAYMENT step are ignored here.
		case Step.PAYMENT:
			break;
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		viposManager.release();
	}

	private final OnClickListener payClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps are ignored while the base view reports busy.
			if (isBusy())
				return;

			// finishInput commits the field being edited before the rules are checked.
			cardList.finishInput();

			RuleInputView.CheckResult cardResult = cardList
					.getCheckResult();
			// An invalid result carries its error text in value, while a valid one carries the
			// data handed to the device.
			if (cardResult.isValid()) {
				if (cardCheckBox != null && !cardCheckBox.isChecked()) {
					showError(cardCheckBox.getUncheckedMessage());
				} else {
					dialog.showLoading(Strings.current.processingTip);
					// Step is set to PAYMENT before the device call, so a device error during
					// payment opens the payment error dialog.
					step = Step.PAYMENT;
					// vpos starts to pay process.
					viposManager.pay(cardResult.value,
							tradeFields.get("tm"), payInfo.tradeInfo);
				}
			} else {
				showError(cardResult.value);
			}
		}
	};

	private final OnClickListener checkboxListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Input is committed and the keyboard hidden before the agreement page opens.
			cardList.finishInput();
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);// hide
			showAgreement(cardCheckBox.getAgreementTitle(), cardCheckBox.getAgreementUrl());
		}
	};

	@Override
	public void onDeviceError(int action) {
		// Device errors are read according to the current step. Errors in any other step are
		// ignored.
		switch (step) {
		case Step.CLOSE:
			// A failure while closing shows the closing tip and tries to close again, leaving step
			// at CLOSE.
			tipView.setTipText(loadingText);
			stopVipos();
			break;
		case Step.ENTRY:
			final String mainTipText = String.format(Strings.current.deviceOpenErrorFormat,
					JsonUtils.getString(payInfo.channelInfo, "label"));
			// Action -10 selects the reconnect text instead of the open-error text.
			final String tipText = action == -10 ? abortText : mainTipText;
			tipView.setTipText(tipText);
			break;
		case Step.PAYMENT:
			// The dialog's single button only dismisses it, leaving the form in place for another
			// attempt.
			dialog.setButtonListeners(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			}, null);
			dialog.show(Strings.current.dialogTitle, String.format(Strings.current.paymentErrorFormat,
					JsonUtils.getString(payInfo.channelInfo, "label")), Strings.current.dialogButton);
			break;
		}
	}

	@Override
	public void onDeviceStatus(int action) {

		// Only action 1 is handled; it switches the tip to the retry text.
		switch (action) {
		case 1:
			tipView.setTipText(retryText);
			break;
		}
	}

	@Override
	public void onMessage(String tn) {

	}

	@Override
	public void onCheckResult(RuleInputView.CheckResult payResult) {
	}

	@Override
	public void onKeyValue(String key, String value) {
	}

	@Override
	public void onInputChanged(boolean enable) {
		// payButton exists only after a rules response has built the form. Before that, this call
		// does nothing.
		if (payButton != null)
			payButton.setEnabled(!enable);
	}

	@Override
	public void onError(int type) {
		LogUtils.info("uppay", "doErrHappended +++");
		if (!ready) {
			LogUtils.debug("uppay", "doErrHappended---dev not ready!!!");
			return;
		}

		// In the bank-list step, a non-common error gets a dialog whose button also closes the
		// device. Every other case goes to BaseView.
		if (Step.QUERY_BANK_LIST == step && !isCommonError(type)) {
			dialog.setButtonListeners(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					stopVipos();
				}
			}, null);
			dialog.show(Strings.current.dialogTitle, getErrorMessage(type),
					Strings.current.dialogButton);
			LogUtils.info("uppay", "doErrHappended ---");
		} else
			super.onError(type);
	}
}
