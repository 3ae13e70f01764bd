/*
 * Base screen for order details: it inflates a shared layout, keeps its views in protected fields
 * for subclasses, and offers setters for the order id, publish time, state banner, contacts and
 * name/value rows. Taps on the state banner and the copy button go through small listener classes
 * back into this activity. requestOrderDetail asks the order module for notes under request code
 * 4626. onHandlerResult parses that string result as a JSON array into notes, then calls the
 * onNotesUpdated hook on the UI thread. onOrderStateClick and onNotesUpdated are empty hooks for
 * subclasses to override.
 */
package com.alsalio.android.user.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.widget.InterCityContactItemView;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BaseOrderDetailActivity extends BaseActivity {

	protected TextView orderIdView;
	protected RelativeLayout orderStateLayout;
	protected LinearLayout contactListLayout;
	protected TextView orderStateContentView;
	protected LinearLayout secondTopLayout;
	protected LinearLayout orderIdLayout;
	protected LinearLayout publishTimeLayout;
	protected TextView publishTimeView;
	protected LinearLayout payListLayout;
	protected TextView orderIdKeyView;
	protected TextView orderStateTimeView;
	protected TextView copyOrderIdView;
	protected LinearLayout bottomLayout;
	protected LinearLayout noteLayout;
	protected TextView interCityTypeView;
	private ImageView carIconView;
	protected View rightRowView;
	protected TextView extraInfoView;

	/**
	 * Note strings from the last parsed notes response; setNotes clears and refills it, and
	 * subclasses read it in onNotesUpdated.
	 */
	protected List<String> notes = new ArrayList<>();

	/**
	 * Uses the device's default time zone and locale, and does not zero-pad the month or day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_order_detail);
		// Every setter below uses the fields filled here, so none of them may run before onCreate
		// has finished.
		initViews();
	}

	private void initViews() {
		contactListLayout = (LinearLayout) findViewById(R.id.activity_order_detail_contact_list_layout);
		payListLayout = (LinearLayout) findViewById(R.id.activity_order_detail_pay_list_layout);
		noteLayout = (LinearLayout) findViewById(R.id.activity_order_note_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.activity_order_detail_bottom_layout);
		secondTopLayout = (LinearLayout) findViewById(R.id.activity_order_detail_layout_second_top);
		orderIdLayout = (LinearLayout) findViewById(R.id.activity_order_detail_top_layout_orderid);

		orderIdView = (TextView) findViewById(R.id.activity_order_detail_orderid_tv);
		copyOrderIdView = (TextView) findViewById(R.id.activity_order_detail_copy_tv);

		orderStateContentView = (TextView) findViewById(R.id.activity_order_detail_order_state_content_tv);
		rightRowView = findViewById(R.id.activity_order_detail_right_row);
		orderStateTimeView = (TextView) findViewById(R.id.activity_order_detail_order_state_time);
		interCityTypeView = (TextView) findViewById(R.id.activity_order_detail_orderid_intercity_type_tv);
		extraInfoView = (TextView) findViewById(R.id.activity_order_detail_thirdty);

		orderIdKeyView = (TextView) findViewById(R.id.activity_order_detail_orderid_tv_key);

		orderStateLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_order_state_layout);
		carIconView = (ImageView) findViewById(R.id.activity_order_detail_car_icon);
		orderStateLayout.setOnClickListener(new OrderStateClickListener (this));
		publishTimeLayout = (LinearLayout) findViewById(R.id.activity_order_detail_publish_time_top);
		publishTimeView = (TextView) findViewById(R.id.activity_order_detail_publish_time_tv);
		copyOrderIdView.setOnClickListener(new CopyOrderIdListener (this));
	}

	protected void onOrderStateClick() {

	}

	/**
	 * A null or empty id is ignored, so the view keeps its previous text.
	 */
	public void setOrderId(String orderId) {
		if (!StringUtil.isEmpty(orderId)) {
			orderIdView.setText(orderId);
		}
	}

	public void setPublishTime(int publishTime) {
		// publishTime is in epoch seconds. Multiplying by the long 1000l avoids int overflow:
		// 1500000000 becomes 1500000000000 ms. A value of zero or less hides the whole row.
		if (publishTime > 0) {
			publishTimeView.setText(dateFormat.format(new Date(publishTime * 1000l)));
			publishTimeLayout.setVisibility(View.VISIBLE);
		} else {
			publishTimeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike updateOrderState, this keeps the current colors, icon and background. An empty
	 * argument leaves its text unchanged.
	 */
	protected void setOrderState(String state, String time) {
		if (!StringUtil.isEmpty(state)) {
			orderStateContentView.setText(state);
		}

		if (!StringUtil.isEmpty(time)) {
			orderStateTimeView.setText(time);
		}
	}

	/**
	 * color, carIconRes and bgRes are resource ids. The color is applied only to non-empty state
	 * or time text, while the icon and background are always replaced.
	 */
	protected void updateOrderState(String state, String time, int color, int carIconRes, int bgRes) {
		if (!StringUtil.isEmpty(state)) {
			orderStateContentView.setText(state);
			orderStateContentView.setTextColor(getResources().getColor(color));
		}
		
		if (!StringUtil.isEmpty(time)) {
			orderStateTimeView.setText(time);
			orderStateTimeView.setTextColor(getResources().getColor(color));
		}
		
		carIconView.setImageResource(carIconRes);
		orderStateLayout.setBackgroundResource(bgRes);
	}

	protected void setRightRowVisibility(int visibility) {
		rightRowView.setVisibility(visibility);
	}

	/** Adds a contact card of the order to the contact list. */
	protected void addContact(ContactDetailEntity contact) {
		InterCityContactItemView itemView = new InterCityContactItemView(this);
		itemView.setContact(contact);
		contactListLayout.addView(itemView);
	}

	/** Adds a "name  value" row to layout (the pay list or the notes). */
	protected void addInfoRow(LinearLayout layout, String name, String value) {
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// 12dp in pixels: at density 2.0 this gives 24px side padding and 12px top and bottom.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding / 2, padding, padding / 2);
		TextView nameView = new TextView(this);
		nameView.setText(name);
		nameView.setTextColor(getResources().getColor(R.color.ui_gray));
		// Zero width with weight 1 lets the name fill the space the value does not need, which
		// pushes the value to the right end.
		row.addView(nameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView valueView = new TextView(this);
		valueView.setText(value == null ? "" : value);
		valueView.setTextColor(getResources().getColor(R.color.black));
		row.addView(valueView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(row);
	}

	public void requestOrderDetail(String orderCode) {
		// onHandlerResult matches 4626 to recognise the notes response, and this activity is the
		// callback.
		BizManager.getInstance().getOrderModule().requestOrderNotes(orderCode, 4626, this);
	}

	/**
	 * A null array keeps the old notes and fires no update. Otherwise the list is rebuilt, and
	 * onNotesUpdated is posted to the UI thread so subclasses may touch views.
	 */
	private void setNotes(JSONArray notesArray) {
		if (notesArray != null) {
			notes.clear();
			for (int i = 0; i < notesArray.length(); i++) {
				String note = notesArray.optString(i);
				notes.add(note);
			}

			runOnUiThread(new OrderDataReadyRunnable (this));
		}
	}

	protected void onNotesUpdated() {
	}

	@Override
	public void onError(int requestCode, String errorMsg, AsynEventException exception) {
		super.onError(requestCode, errorMsg, exception);
	}

	@Override
	public void onHandlerResult(int requestCode, Object result) {
		super.onHandlerResult(requestCode, result);

		// Only the notes response is handled. An empty result or malformed JSON leaves notes
		// untouched, and a parse error is only printed.
		if (requestCode == 4626) {
			String _result = (String) result;
			if (StringUtil.isNotEmpty(_result)) {

				try {
					JSONArray notesArray = new JSONArray(_result);
					setNotes(notesArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
