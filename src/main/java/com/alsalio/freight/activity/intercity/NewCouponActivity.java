/*
 * Runs a screen that creates a new coupon, or shows an existing one read-only, for a shop or for
 * one special line. onCreate must build the two row groups and the buttons before loadIntentData,
 * which reads them to pick one of three modes: load a coupon by id, load the coupon of a given
 * line, or start a blank shop or line coupon. Picker choices come back through onPick, text edits
 * through onChanged, and both re-run canSubmit to enable the save button. Server results arrive in
 * onRequestSuccess by event code. Once a coupon is loaded, item clicks are ignored and the fields
 * are disabled.
 */
package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.data.model.LineItemData;
import com.alsalio.freight.widget.CouponLayout;
import com.alsalio.freight.widget.LineItemGroup;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.activity.dto.request.CreateCouponRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobWithCouponIndexResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCityResponseDTO;
import com.umbra.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class NewCouponActivity extends BaseActivity implements com.alsalio.android.user.widget.pickerview.helper.PickerHelper.OnPickListener,
		LineItemGroup.ItemClickListener, LineItemGroup.ChangeListener {

	/**
	 * Rows of the info group, in the index order initViews and the static block rely on: 0 line, 1
	 * amount, 2 count, 3 per-person limit, 4 minimum-spend condition.
	 */
	private static final LineItemData[] COUPON_ITEMS = new LineItemData[]{
			new LineItemData("优惠线路"),
			new LineItemData("优惠券金额"),
			new LineItemData("优惠券数量").withUnit("张"),
			new LineItemData("单人限领张数"),
			new LineItemData("使用条件").withUnit("元")
	};

	/**
	 * Rows of the date group: 0 start date, 1 validity; initViews and onItemClick depend on this
	 * order.
	 */
	private static final LineItemData[] DATE_ITEMS = new LineItemData[]{
			new LineItemData("开放领取日期"),
			new LineItemData("有效期")
	};

	/**
	 * Each amount label ends in one unit character, which buildRequest and canSubmit drop before
	 * parseInt, so "20元" becomes 20.
	 */
	private static ArrayList<String> amountOptions = new ArrayList<>();

	static {
		amountOptions.add("5元");
		amountOptions.add("10元");
		amountOptions.add("20元");
		amountOptions.add("30元");
	}

	Button saveButton;
	CreateCouponRequestDTO request;
	CouponEntity coupon;
	DeliveryJobWithCouponIndexResponseDTO specialLine;
	private LineItemGroup.ItemViews lineItem, amountItem, countItem, conditionItem, validityItem, startDateItem;
	private View shareButton, numberInfoView;

	private boolean lineSelected, dateSelected;
	private List<SpecialLineWithCityResponseDTO> specialLines;
	private CouponLayout infoLayout;
	private com.alsalio.android.user.widget.pickerview.helper.PickerHelper picker;
	private int startSendTime, couponType;
	private boolean hasSpecialLine;
	private List<Long> dateMillis = new ArrayList<>();
	private ArrayList<String> dateLabels = new ArrayList<>(), lineLabels = new ArrayList<>();

	protected static ArrayList<String> dayOptions;

	static {
		dayOptions = new ArrayList<>();
		// The loop runs for i = 0 to 7, giving eight labels for 7 to 14 days; buildRequest drops
		// the one-character unit, so "14天" becomes validity 14.
		for (int i = 0; i <= 7; i++) {
			dayOptions.add(String.valueOf(i + 7) + "天");
		}
		// Index 3 gets no hint because initViews writes fixed text into that row instead.
		COUPON_ITEMS[0].hint = "请选择";
		COUPON_ITEMS[1].hint = "请选择";
		COUPON_ITEMS[4].hint = "请输入最低消费金额";
		COUPON_ITEMS[2].hint = "请输入发放总量";
		DATE_ITEMS[0].hint = "请选择";
		DATE_ITEMS[1].hint = "请选择";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_coupon);
		// This order matters: loadIntentData uses lineItem, infoLayout and saveButton, which
		// initViews and initButtons set.
		initViews();
		initButtons();
		loadIntentData();
	}

	private void initViews() {
		LinearLayout lineGroup = (LinearLayout) findViewById(R.id.line_group);
		LineItemGroup.ItemViews[] itemViews;
		infoLayout = new CouponLayout(this);
		infoLayout.populate(null, COUPON_ITEMS, null, this);
		infoLayout.setListener(this);
		// The group id is how onItemClick tells the info group from the date group.
		infoLayout.setId(R.id.new_coupon_info);
		itemViews = infoLayout.getItems();
		lineItem = itemViews[0];
		amountItem = itemViews[1];
		conditionItem = itemViews[4];
		countItem = itemViews[2];

		// The per-person limit is display text only; buildRequest never reads it.
		itemViews[3].valueView.setText("1张");

		lineItem.valueView.setHint(COUPON_ITEMS[0].hint);
		amountItem.valueView.setHint(COUPON_ITEMS[1].hint);
		int blackColor = Color.rgb(9, 9, 9);
		conditionItem.editField.setTextColor(blackColor);
		// A four-character cap keeps condition and count values to at most four digits, so
		// parseInt in canSubmit stays well inside int range.
		conditionItem.editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		conditionItem.valueView.setTextColor(blackColor);
		countItem.editField.setTextColor(blackColor);
		countItem.editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		countItem.valueView.setTextColor(blackColor);

		lineGroup.addView(infoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		CouponLayout infoNoScroll = new CouponLayout(this);
		infoNoScroll.populate(null, DATE_ITEMS, null, this);

		itemViews = infoNoScroll.getItems();
		validityItem = itemViews[1];
		startDateItem = itemViews[0];
		validityItem.valueView.setHint(DATE_ITEMS[1].hint);
		startDateItem.valueView.setHint(DATE_ITEMS[0].hint);

		infoNoScroll.setListener(this);
		infoNoScroll.setId(R.id.new_coupon_date);

		lineGroup.addView(infoNoScroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private void initButtons() {
		saveButton = (Button) findViewById(R.id.coupn_save);
		saveButton.setEnabled(false);
		saveButton.setOnClickListener(new SaveClickListener(this));
		shareButton = findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new CouponShareClickListener(this));
	}

	protected void loadIntentData() {
		int spLineId;
		Intent intent = getIntent();
		specialLine = (DeliveryJobWithCouponIndexResponseDTO) intent.getSerializableExtra("specialLine");

		couponType = intent.getIntExtra("coupon_type", 2);
		String couponId = intent.getStringExtra("coupon_id");
		// spLineId only chooses the line label below: type 2 shows all lines, any other type shows
		// the source>target route.
		spLineId = couponType == 2 ? 1 : 0;

		hasSpecialLine = specialLine != null;

		final String allLines = "所有线路";

		// An id means an existing coupon is shown; without one, a passed line loads that line's
		// coupon, and otherwise a blank form is shown.
		if (!com.umbra.util.StringUtil.isEmpty(couponId)) {
			setItemText(lineItem, specialLine == null ? allLines : (specialLine.getSourceCityName() + ">" + specialLine.getTargetCityName()));
			// Posting defers the load to a later turn of the UI thread, after onCreate returns.
			infoLayout.post(new LoadCouponRunnable(this, couponId));
		} else if (specialLine != null) {
			setItemText(lineItem, spLineId == 0 ? specialLine.getSourceCityName() + ">" + specialLine.getTargetCityName() : allLines);
			infoLayout.post(new LoadLineCouponRunnable(this));
		} else {
			String name = "新建店铺优惠券";
			// A line coupon has no line yet, so the row keeps a hint and the lines are loaded to
			// fill the picker that row 0 opens.
			if (couponType == 1) {
				name = "新建线路优惠券";
				lineItem.valueView.setHint("请选择");
				infoLayout.post(new LoadSpecialLinesRunnable(this));
			} else {
				setItemText(lineItem, allLines);
			}
			setHeaderTitle(name);
		}

		saveButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.GONE);
		picker = new com.alsalio.android.user.widget.pickerview.helper.PickerHelper().bind(this);

	}

	@Override
	public void onRequestStart(int i) {
		showProgressDialog("数据处理中...");
	}

	/**
	 * Disabling the field stops a loaded coupon's values from being edited.
	 */
	private void setDisabledText(LineItemGroup.ItemViews item, String text) {
		item.editField.setText(text);
		item.editField.setEnabled(false);
	}

	private void setItemText(LineItemGroup.ItemViews item, String text) {
		item.valueView.setText(text);
		item.valueView.setTextColor(Color.rgb(9, 9, 9));
	}

	/**
	 * Detaching the listener stops later edits from calling onChanged, so the hidden save button
	 * is never re-enabled.
	 */
	private void resetCountItem() {
		showCouponCounts();

		infoLayout.setListener(null);
		infoLayout.requestLayout();
		setDisabledText(countItem, "");
		countItem.editField.setHint("");
	}

	private void fillCouponInfo() {
		resetCountItem();
		try {
			// The rule is JSON; optInt yields 0 when "price" is absent, and a parse failure only
			// shows a tip, leaving the condition empty while the other rows still fill.
			JSONObject json = new JSONObject(coupon.getRule());
			setDisabledText(conditionItem, String.valueOf(json.optInt("price")));
		} catch (Exception e) {
			showTips("优惠券使用条件解析出错");
		}

		setItemText(amountItem, coupon.getDiscountAmount() + "元");
		setItemText(validityItem, coupon.getValidity() + "天");
		// startSendTime is in seconds, so it is scaled by 1000 to the milliseconds the formatter
		// takes.
		setItemText(startDateItem, com.alsalio.android.user.util.DateFormatUtil.DATE_FORMAT.format(coupon.getStartSendTime() * 1000L));
	}

	/**
	 * Assumes canSubmit has passed: an empty count, amount or validity makes parseInt throw
	 * NumberFormatException.
	 */
	final CreateCouponRequestDTO buildRequest() {
		CreateCouponRequestDTO request = new CreateCouponRequestDTO();
		request.setTotal(Integer.parseInt(countItem.getInputText()));

		String lineId = "", shopId;
		ShipperEntity shipper = com.alsalio.normandie.biz.BizManager.getInstance().getShipperModule().getShipper();
		// With no signed-in shipper the shop id is sent as an empty string.
		shopId = shipper == null ? "" : shipper.getUid();

		if (specialLine != null) {
			lineId = specialLine.getSpecialLineId();
		}
		try {
			JSONObject json = new JSONObject();
			// Type 1 puts the line id under "line"; any other type puts the shop id under
			// "shippingLine". For example, type 2, uid "u1" and condition "50" give
			// {"shippingLine":"u1","price":"50"}.
			json.put(couponType == 1 ? "line" : "shippingLine", couponType == 1 ? lineId : shopId);
			json.put("price", conditionItem.getInputText());
			request.setRule(json.toString());
		} catch (Exception e) {
			showTips("优惠券使用条件解析出错");
		}

		String amount = amountItem.valueView.getText().toString();
		amount = amount.substring(0, amount.length() - 1);
		request.setDiscountAmount(Integer.parseInt(amount));
		request.setSpecialLineId(lineId);

		String validity = validityItem.valueView.getText().toString();
		validity = validity.substring(0, validity.length() - 1);
		request.setValidity(Integer.parseInt(validity));
		request.setType(couponType);
		request.setShopId(shopId);
		// This is the value set by the start-date pick, in seconds; canSubmit refuses 0.
		request.setStartSendTime(startSendTime);
		return request;
	}

	private com.alsalio.normandie.ui.dialog.ConfirmDialog createDialog(String message) {
		final com.alsalio.normandie.ui.dialog.ConfirmDialog dialog = new com.alsalio.normandie.ui.dialog.ConfirmDialog(this, true);
		dialog.getMessageView().setGravity(Gravity.LEFT);
		dialog.setTitleVisibility(View.GONE);
		dialog.setMessage(message);
		return dialog;
	}

	final void confirmDelete() {
		StringBuilder str = new StringBuilder();
		// The count of received coupons is mentioned only when at least one has been taken.
		if (coupon.getReceivedTotal() > 0) {
			str.append("您的优惠券目前已经被领取" + coupon.getReceivedTotal() + "张,");
		}
		str.append("删除后，剩余的优惠券将不能被领取，但已被领取的仍可以使用。");
		com.alsalio.normandie.ui.dialog.ConfirmDialog confirm = createDialog(str.toString());
		confirm.setConfirmButton("", new DeleteConfirmListener(this, confirm));
		confirm.showDialog();
	}

	/**
	 * Rebuilds on every start-date tap; dateMillis and dateLabels stay parallel so onPick can map
	 * a picker index to a time.
	 */
	private void fillDateOptions() {
		dateMillis.clear();
		dateLabels.clear();
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		long day = 24 * 3600000L;
		// The current time is rounded down to a multiple of 86,400,000 ms, then 28,800,000 ms are
		// taken off; from 100,000,000 this gives 86,400,000, then 57,600,000. Seven entries
		// follow, one day apart.
		now -= now % day;
		now -= 3600000L * 8;
		c.setTimeInMillis(now);
		now = c.getTimeInMillis();
		for (int i = 0; i < 7; i++) {
			long n = now + i * day;
			dateMillis.add(n);
			dateLabels.add(com.alsalio.android.user.util.DateFormatUtil.DATE_FORMAT.format(n));
		}
	}

	/**
	 * lineNo is handed back as the first argument of onPick, which tells the picked rows apart; a
	 * null picker shows nothing.
	 */
	private void showPicker(int lineNo, ArrayList<String> labels, int which) {
		com.alsalio.android.user.widget.pickerview.PickerPopupWindow pv = picker.createPicker(lineNo, this, labels, which);
		if (pv != null) {
			pv.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public void onPick(int lineNo, int which, String label) {
		// Codes match the showPicker calls in onItemClick: 0 start date, 1 validity, 2 line, 3
		// amount.
		switch (lineNo) {
			case 0:
				// Stored in seconds to match the request field and the value read back in
				// fillCouponInfo.
				startSendTime = (int) (dateMillis.get(which) / 1000);
				setItemText(startDateItem, label);
				break;
			case 1:
				dateSelected = true;
				setItemText(validityItem, label);
				saveButton.setEnabled(canSubmit());
				break;
			case 2:
				SpecialLineWithCityResponseDTO temp = specialLines.get(which);
				// The first line choice creates an empty DTO, so buildRequest and setResultData
				// later see the chosen line id.
				if (specialLine == null) specialLine = new DeliveryJobWithCouponIndexResponseDTO();
				specialLine.setSpecialLineId(temp.getLineId());
				specialLine.setSourceCityName(temp.getSourceCity());
				specialLine.setTargetCityName(temp.getTargetCity());
				setItemText(lineItem, label);
				break;
			case 3:
				// lineSelected is set by the amount pick, and canSubmit requires it.
				lineSelected = true;
				setItemText(amountItem, label);
				saveButton.setEnabled(canSubmit());
				break;
		}

		onChanged(true);
	}

	/**
	 * Emptiness checks run first, so parseInt below sees only non-empty text. Since onChanged
	 * calls this on each edit, the two range tips can appear repeatedly. For example, count 150
	 * shows the limit tip, and condition 10 with amount "20元" fails because 10 < 20.
	 */
	private boolean canSubmit() {
		if (!lineSelected || (TextUtils.isEmpty(conditionItem.getInputText()))) {
			return false;
		}
		if (TextUtils.isEmpty(countItem.getInputText())) {
			return false;
		}
		if (!dateSelected || startSendTime <= 0) {
			return false;
		}

		if (couponType == 1 && specialLine == null) {
			return false;
		}
		if (Integer.parseInt(countItem.getInputText()) > 100) {
			showTips("目前系统最大支持100张优惠券，请确认");
			return false;
		}
		String amount = amountItem.valueView.getText().toString();
		amount = amount.substring(0, amount.length() - 1);
		if (Integer.parseInt(conditionItem.getInputText()) < Integer.parseInt(amount)) {
			showTips("优惠券使用金额条件不能低于单张优惠券的金额，请确认");
			return false;
		}
		return true;
	}

	@Override
	public void onRequestFailed(int eventCode, String msg, AsynEventException e) {
		super.onRequestFailed(eventCode, msg, e);
		// A failed request re-enables save so the user can retry.
		saveButton.setEnabled(true);
		showTips(msg);
	}

	@Override
	public void onRequestSuccess(int eventCode, Object obj) {
		switch (eventCode) {
			case 4097:
				specialLines = (List<SpecialLineWithCityResponseDTO>) obj;
				// Only non-null lines get a label of route plus departure time; departure time is
				// in seconds, so it is scaled by 1000.
				if (specialLines != null && specialLines.size() > 0) {
					lineLabels.clear();
					SpecialLineWithCityResponseDTO temp;
					for (int i = 0, n = specialLines.size(); i < n; i++) {
						if ((temp = specialLines.get(i)) != null) {
							lineLabels.add(temp.getSourceCity() + ">" + temp.getTargetCity() +
									"   " + com.alsalio.android.user.util.DateFormatUtil.formatTime(temp.getDepartureTime() * 1000L) + "发车");
						}
					}
				}
				break;
			case 4098:
				if ((Boolean) obj) {
					showTips("优惠券创建成功");
					// The result is set before finish so the caller receives the new total.
					setResultData(request.getTotal(), 0);
					finish();
				} else {
					showTips("创建优惠券失败");
				}
				break;
			case 4099:
				if ((Boolean) obj) {
					showToast("已删除", true);
					setResultData(0, 0);
					finish();
				}
				break;
			case 4100:
				CouponEntity entity = (CouponEntity) obj;
				// A null entity or empty id means the line has no coupon yet, so the blank form
				// stays editable.
				if (entity == null || TextUtils.isEmpty(entity.getId())) {
					//no coupon now
					setHeaderTitle("新建线路优惠券");
				} else {
					coupon = entity;
					setHeaderTitle("优惠券");
					getRightButton().setVisibility(View.VISIBLE);
					getRightButton().setLabel("删除");
					getRightButton().setOnClickListener(new DeleteClickListener(this));
					saveButton.setVisibility(View.GONE);
					fillCouponInfo();
					// Totals are reported now, so the caller gets them even if the user leaves by
					// back.
					setResultData(coupon.getTotal(), coupon.getReceivedTotal());
				}
				break;
		}
	}

	private void setResultData(int total, int received) {
		// Without a line no result is set, and the caller sees the default result.
		if (specialLine != null) {
			Intent intent = new Intent();
			intent.putExtra("spline_id", specialLine.getSpecialLineId());
			intent.putExtra("coupon_total", total);
			intent.putExtra("coupon_received", received);
			setResult(Activity.RESULT_OK, intent);
		}
	}


	@Override
	public void onItemClick(LinearLayout group, View itemValueView) {
		// A loaded coupon is read-only, so its rows open no pickers.
		if (coupon != null) return;
		int groupId = group.getId();
		int itemId = itemValueView.getId();
		switch (groupId) {
			case R.id.new_coupon_date:
				if (itemId == 1) {
					hideSoftKeyboard();
					showPicker(1, dayOptions, 0);
				} else if (itemId == 0) {
					hideSoftKeyboard();
					fillDateOptions();
					showPicker(0, dateLabels, 0);
				}
				break;
			case R.id.new_coupon_info:
				if (itemId == 1) {
					hideSoftKeyboard();
					showPicker(3, amountOptions, 0);
				} else if (itemId == 0) {
					// The line picker opens only after lines have loaded through the list branch
					// of onRequestSuccess.
					if (lineLabels.size() > 0) {
						hideSoftKeyboard();
						showPicker(2, lineLabels, 0);
					}
				}
				break;
		}
	}

	@Override
	public void onChanged(boolean checkButton) {
		if (checkButton) {
			saveButton.setEnabled(canSubmit());
		}
	}

	private boolean ensureInfoView() {
		// The stub is inflated only once, because a ViewStub cannot be inflated twice; it also
		// needs a loaded coupon, and returns false otherwise.
		if (numberInfoView == null) {
			if (countItem != null && coupon != null) {
				countItem.posStub.setLayoutResource(R.layout.coupon_number_infos);
				numberInfoView = countItem.posStub.inflate();
			}
		}
		return numberInfoView != null;
	}

	private void showCouponCounts() {
		if (ensureInfoView()) {
			TextView total = (TextView) numberInfoView.findViewById(R.id.coupon_total_value);
			TextView take = (TextView) numberInfoView.findViewById(R.id.coupon_take_value);
			TextView used = (TextView) numberInfoView.findViewById(R.id.coupon_used_value);
			total.setText(String.format("%d张", coupon.getTotal()));
			take.setText(String.format("%d张", coupon.getReceivedTotal()));
			used.setText(String.format("%d张", coupon.getUsedTotal()));
		}
	}

	/**
	 * Passes the line, coupon type and optional coupon id that loadIntentData reads back.
	 */
	public static void startForResult(BaseActivityNoTitle activity, int result, DeliveryJobWithCouponIndexResponseDTO entity, int type, String couponId) {
		Intent intent = new Intent(activity, NewCouponActivity.class);
		intent.putExtra("specialLine", entity);
		intent.putExtra("coupon_type", type);
		intent.putExtra("coupon_id", couponId);
		activity.startActivityForResult(intent, result);
	}

}
