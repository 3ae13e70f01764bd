/*
 * Shows an existing order's delivery date and slot, loading and unloading addresses, vehicle type
 * and price, and lets the user confirm that order with the server. The order arrives as a
 * serializable extra, and onCreate closes the screen at once if it is absent. Click handling, the
 * submit result and delayed updates live in separate helper classes that each receive the
 * activity; the package-private fields and the final methods submitOrder and scheduleUpdate are
 * the members those helpers can reach. onDestroy clears recordState and stops the shared voice
 * manager.
 */
package com.alsalio.freight.activity.delivery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.utils.SpanFormatter;
import com.alsalio.normandie.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

public class ConfirmPayActivity extends Activity {

	ImageButton recordButton;

	boolean recording = false;

	long startTime;

	int recordState;

	int[] recordIcons = { R.drawable.record1, R.drawable.record2, R.drawable.record3, R.drawable.record4 };

	private TextView confirmButton;

	/**
	 * scheduleUpdate posts its delayed tasks to this handler.
	 */
	private Handler handler = new ConfirmPayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_pay);
		// Created before the extra check, so submitOrder always has a dialog to use.
		progressDialog = new ProgressDialog(this);
		// Without the "order" extra, the views and listeners are never set up; a "parameter error"
		// toast is shown and the screen closes.
		if (getIntent().hasExtra("order")) {
			order = (OrderEntity) getIntent().getSerializableExtra("order");
			initViews();
			setListeners();
		} else {
			ToastUtils.show(this, "参数错误");
			finish();
		}
	}

	private void setListeners() {
		recordButton.setOnClickListener(new ConfirmPayRecordClickListener(this));
		confirmButton.setOnClickListener(new ConfirmPayConfirmClickListener(this));
		findViewById(R.id.price_table_iv).setOnClickListener(new ConfirmPayPriceTableClickListener(this));
		findViewById(R.id.back_btn).setOnClickListener(new ConfirmPayBackClickListener(this));
	}

	OrderEntity order;

	ProgressDialog progressDialog;

	/**
	 * The one dialog is reused and shown only if hidden, so a second tap does not show it twice;
	 * the confirm request carries only the order id.
	 */
	final void submitOrder() {
		progressDialog.setMessage("提交中");
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		BizManager.getInstance().getOrderModule().confirmOrder(order.getOrderid(), new ConfirmPaySubmitCallback(this));
	}

	private void initViews() {
		LinearLayout voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
		// publish mode 11 is a voice order
		if (order.getPublishMode() == 11) {
			voiceLayout.setVisibility(View.VISIBLE);
		} else {
			voiceLayout.setVisibility(View.GONE);
		}
		confirmButton = (TextView) findViewById(R.id.confirm_btn);
		recordButton = (ImageButton) findViewById(R.id.record_btn);

		TextView deliveryHour = (TextView) findViewById(R.id.delivery_type_tv);
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		// Delivery time is in epoch seconds; the 1000L keeps the multiplication in long, since
		// values such as 1,700,000,000 × 1000 overflow int. The date and the delivery string are
		// joined with no separator, e.g. "03-15" followed by the slot text.
		deliveryHour.setText(String.format("%s%s", format.format(new java.util.Date(order.getDeliveryTime() * 1000L)), order.getDeliveryStr()));
		((TextView) findViewById(R.id.delivery_address_tv)).setText(order.findAddresByid(0).getName());
		((TextView) findViewById(R.id.unload_address_tv)).setText(order.findAddresByid(1).getName());
		((TextView) findViewById(R.id.car_mode_tv)).setText(BizManager.getInstance().getCarModeManager().getCarModeName(this, order.getCarMode()));
		// The 元 unit is appended; the spans below size from offset 0 at 20 and the final
		// character, the unit, at 13.
		String tempPrice = order.getPrice() + "元";
		((TextView) findViewById(R.id.price_tv)).setText(SpanFormatter.applySizes(tempPrice, new SpanFormatter.SizeSpanInfo[] { new SpanFormatter.SizeSpanInfo(20, 0, tempPrice.length() - 2), new SpanFormatter.SizeSpanInfo(13, tempPrice.length() - 1, tempPrice.length()) }));

	}

	/**
	 * A null order only shows an "order does not exist" toast; otherwise the order travels under
	 * the "order" key that onCreate reads.
	 */
	public static void launch(Context context, OrderEntity order) {
		if (order == null) {
			ToastUtils.show(context, "订单不存在");
		} else {
			context.startActivity(new Intent(context, ConfirmPayActivity.class).putExtra("order", order));
		}
	}

	final void scheduleUpdate(int index) {
		// Each task carries the caller's index and runs 500 ms later.
		handler.postDelayed(new ConfirmPayUpdateTask(this, index), 500);
	}

	@Override
	protected void onDestroy() {
		recordState = 0;
		// The voice manager comes from the app-wide singleton, so it is stopped explicitly when
		// this screen goes away.
		BizManager.getInstance().getVoiceManager().stop();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking pairs with onPageEnd/onPause in onPause under the same page name.
		MobclickAgent.onPageStart("ConfirmPayActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ConfirmPayActivity");
		MobclickAgent.onPause(this);
	}

}
