/*
 * Lets the user add to the freight price of an order. onCreate reads the order id from the
 * launching intent and hands this activity to the confirm button's listener. submitPrice parses
 * the typed amount and sends it with the session token. handleResponse closes the screen when the
 * server reports success and otherwise toasts the server's message. The completed and exception
 * listeners are also given this activity.
 */
package com.alsalio.freight.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.alsalio.android.http.order.AddPrice;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.normandie.hessian.HessianUrlManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 追加运费
 * 
 */
public class AddPriceActivity extends BaseActivity {

	private EditText priceEdit;
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("AddPriceActivity", "onCreate");
		super.onCreate(savedInstanceState);
		setTitleText("追加运费");
		setContentView(R.layout.layout_order_add_tip);
		priceEdit = (EditText) findViewById(R.id.input_price);
		// 订单编号
		orderId = getIntent().getStringExtra("orderId");
		// 确定按钮
		Button confirmBtn = (Button) findViewById(R.id.order_add_tip_confirm_btn);
		confirmBtn.setOnClickListener(new ConfirmClickListener(this));
	}

	final void submitPrice() {
		// Without an orderId extra, nothing is sent and the tap has no visible effect.
		if (orderId != null) {
			showProgress("正在提交请求", 5000L);
			try {
				// Long.valueOf throws NumberFormatException for empty, non-numeric or fractional
				// input such as "12.5". That is caught below and shown as a toast, after the
				// progress indicator has already been shown.
				long price = Long.valueOf(priceEdit.getText().toString());
				// 请求体参数
				AddPrice.QueryParameter param = new AddPrice.QueryParameter();
				param.orderId = orderId;
				param.price = price;
				// 请求
				final AddPrice addPrice = new AddPrice(HessianUrlManager.getInstance().get("freight"));
				addPrice.setTimeout(5000);
				addPrice.setContext(AddPriceActivity.this);
				addPrice.setToken(UserSession.getToken());
				addPrice.setBody(param);
				addPrice.setOnCompletedListener(new CompletedListener(this));
				addPrice.setOnExceptionListener(new ExceptionListener(this));
				addPrice.request();
			} catch (NumberFormatException e) {
				runOnUiThread(new BaseActivityNoTitle.ToastRunnable("输入金额不正确"));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	void handleResponse(JSONObject jsonObject) {
		try {
			// State 0 means success; any other value shows the msg field. A response lacking state
			// or msg throws JSONException, which is only printed, so the screen stays open with no
			// message.
			final int state = jsonObject.getInt("state");
			if (state == 0) {
				// 成功
				finish();
			} else {
				// 失败
				String msg = jsonObject.getString("msg");
				runOnUiThread(new BaseActivityNoTitle.ToastRunnable(msg));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
