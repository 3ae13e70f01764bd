/*
 * Submits an already recorded voice clip as a vehicle request. launch passes the clip's file name,
 * its length in seconds and a 1-based car mode. Submitting runs from checkAndSubmit, which
 * requires a non-empty start address, to uploadVoice, which shows a dialog and runs
 * QuickVoiceUploadTask on a new thread, and then to sendVoice, which submits the returned voice id
 * with the last known address as JSON and the car mode. showMessage and scheduleTask route work
 * through the handler, and onResume recomputes the delivery slot each time the screen returns.
 */
package com.alsalio.freight.activity.delivery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsalio.android.http.util.JSONPack;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class QuickVoiceActivity extends BaseActivity {

	private TextView startAddressTv;

	ImageButton recordButton;

	/**
	 * Clip length in seconds from the "time" extra, or -1 when it is missing.
	 */
	int duration;

	private TextView voiceLengthTv;

	String fileName;
	int state;

	long startTime;

	boolean recording = false;

	/**
	 * 1-based index into OrderEntity.CAR_MODES.
	 */
	int carMode;
	
	/**
	 * Delivery time in epoch seconds, set by refreshDeliveryTime.
	 */
	int deliveryTime;

	int[] recordIcons = { R.drawable.record1, R.drawable.record2, R.drawable.record3, R.drawable.record4 };

	private Button callCarButton;

	private Handler handler = new QuickVoiceHandler(this);
	ProgressDialog progressDialog3;

	public static void launch(Context context, String filename, int time, int carMode) {
		// carMode is 1-based: 3 names CAR_MODES[2]; a value outside 1..length throws here, before
		// the activity starts.
		Log.d("QuickVoiceActivity", OrderEntity.CAR_MODES[carMode - 1].getName());
		Intent intent = new Intent(context, QuickVoiceActivity.class);
		intent.putExtra("filename", filename);
		intent.putExtra("time", time);
		intent.putExtra("carMode", carMode);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_voice);
		setTitleText("语音叫车");
		// Must precede readIntent, which writes into voiceLengthTv that initViews looks up.
		initViews();
		readIntent();
		setListeners();
	}

	private void readIntent() {
		fileName = getIntent().getStringExtra("filename");
		duration = getIntent().getIntExtra("time", -1);
		// On the -1 sentinel, a toast appears, but the screen stays open and the length label is
		// left unset.
		if (duration == -1) {
			ToastUtils.show(this, "录音时间不对");
		} else {
			// For example, 8 seconds is shown as "8s".
			voiceLengthTv.setText(String.format("%ds", duration));
		}
	}

	private void setListeners() {
		recordButton.setOnClickListener(new QuickVoiceRecordClickListener(this));
		callCarButton.setOnClickListener(new QuickVoiceCallCarClickListener(this));
		findViewById(R.id.price_table_iv).setOnClickListener(new QuickVoicePriceTableClickListener(this));
	}

	final void scheduleTask() {
		handler.postDelayed(new QuickVoiceUpdateTask(this), 500);
	}

	private void initViews() {

		// Defaults to 3 when no car mode was passed.
		carMode = getIntent().getIntExtra("carMode", 3);
		((TextView) findViewById(R.id.car_mode_tv)).setText(OrderEntity.CAR_MODES[carMode - 1].getName());
		callCarButton = (Button) findViewById(R.id.call_car_btn);
		startAddressTv = (TextView) findViewById(R.id.start_address_tv);
		AddressEntity address = BizManager.getInstance().getLocationModule().getLastAddress();
		// With no address yet, the label stays empty, which checkAndSubmit later rejects.
		if (address != null) {
			startAddressTv.setText(address.getName());
		}
		recordButton = (ImageButton) findViewById(R.id.record_btn);
		voiceLengthTv = (TextView) findViewById(R.id.voice_length_tv);

		progressDialog3 = new ProgressDialog(this);
	}

	final void checkAndSubmit() {
		// An empty address label blocks the upload with a toast asking the user to leave and
		// retry.
		if ("".equals(startAddressTv.getText().toString())) {
			showToast("装货地址获取失败，请退出重试");
		} else {
			uploadVoice();
		}
	}

	private void uploadVoice() {
		progressDialog3.setMessage("正在提交语音");
		progressDialog3.show();
		// The upload runs off the main thread; results come back through sendVoice and
		// showMessage.
		new Thread(new QuickVoiceUploadTask(this)).start();
	}

	final void sendVoice(String voiceId) {
		// The address is read again at submit time, so it is what the location module holds now,
		// not necessarily what the label shows.
		AddressEntity address = BizManager.getInstance().getLocationModule().getLastAddress();
		String addressJsonArray;
		addressJsonArray = JSONPack.pack(address);
		BizManager.getInstance().getVoiceManager().submitVoiceOrder(voiceId, addressJsonArray, carMode, new QuickVoiceSubmitCallback(this, address), new QuickVoiceSubmitErrorCallback(this));
	}

	public final void showMessage(String message) {
		// Posting through the handler lets the upload thread report messages without touching
		// views itself.
		handler.post(new QuickVoiceMessageTask(this, message));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping voice playback and dismissing the dialog here keeps neither running while the
		// screen is not visible.
		BizManager.getInstance().getVoiceManager().stop();
		if (progressDialog3 != null && progressDialog3.isShowing())
			progressDialog3.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result for request 9527 retries the submit path.
		if (requestCode == 9527 && resultCode == RESULT_OK) {
			checkAndSubmit();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void refreshDeliveryTime() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Rounds forward by two hours: at 14:35 the slot becomes 16:00 today.
		if (hour < 22) {
			hour += 2;
			calendar.set(Calendar.HOUR_OF_DAY, hour);
		} else {
			// From 22:00 on, it moves to midnight of the next day, e.g. 22:10 becomes 00:00
			// tomorrow.
			calendar.setTimeInMillis(calendar.getTimeInMillis() + 24L * 3600 * 1000);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
		}
		calendar.set(Calendar.MINUTE, 0);
		// Minutes are zeroed above, and the millisecond clock is reduced to whole seconds.
		deliveryTime = (int) (calendar.getTimeInMillis() / 1000);

		TextView deliveryHour = (TextView) findViewById(R.id.delivery_type_tv);
		// The date shown is the delivery date, which is the next day once the time has rolled over.
		deliveryHour.setText(String.format("%s%s", format.format(calendar.getTime()), com.alsalio.android.user.util.DateUtil.formatHour(deliveryTime)));	 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshDeliveryTime();
	}
}
