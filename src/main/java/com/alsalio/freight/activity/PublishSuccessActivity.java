/*
 * Confirms a just-published order passed in the "order" serializable extra. It shows the start and
 * end address names, the delivery time, a fixed transport type and a sentence about pickup and
 * delivery. onCreate binds the views and header before reading the order. If the extra is missing,
 * it shows a tip and finishes; otherwise it fills the screen and sets the title. The back button
 * is hidden, so the right header button is the exit in the header: it opens the intercity order
 * detail for this order and closes this screen.
 */
package com.alsalio.freight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.utils.OrderUtils;

import java.util.List;

/**
 * 发布订单成功界面展示
 */
public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView transportTimeText;
	private TextView transportTypeText;
	private TextView startAddressText;
	private TextView endAddressText;
	private TextView adviseText;
	
	/**
	 * Assigned only in readOrderFromIntent, then read by fillOrderInfo and onClick.
	 */
	private OrderEntity order;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_success);
		initViews();
		setupHeader();
		// Must follow initViews, because fillOrderInfo writes into the TextViews that initViews
		// looks up.
		readOrderFromIntent();
	}
	
	private void setupHeader() {
		getRightButton().setButtonText("完成");
		getRightButton().setOnClickListener(this);
	}
	
	private void fillOrderInfo() {
		// After sorting, the first entry is treated as the start and the last as the end, so a
		// single address shows the same name in both fields.
		List<AddressEntity> addresses = OrderUtils.sortAddresses(order.getAddressList());
		if (addresses != null && addresses.size() >= 1) {
			AddressEntity address = addresses.get(0);
			startAddressText.setText(address.getName());
			
			address = addresses.get(addresses.size() - 1);
			endAddressText.setText(address.getName());
		}
		
		// The delivery time is in seconds, and the L suffix keeps the multiplication by 1000 in
		// long arithmetic, so the millisecond value cannot overflow int.
		transportTimeText.setText(DateUtil.format(order.getDeliveryTime() * 1000L, "MM-dd HH:mm"));
		transportTypeText.setText("零担");
		
		StringBuilder sb = new StringBuilder();
		sb.append(order.getSpecialLineName()).append("已经接受您的订单");
		
		// The four branches cover every combination of the pickup and delivery flags. For example,
		// pickup without delivery appends ",并负责提货". Only the case with neither flag ends the
		// sentence with a full stop.
		if (OrderUtils.needsTakeDelivery(order) && OrderUtils.needsDelivery(order))
			sb.append(",并负责提货和送货");
		else if (OrderUtils.needsTakeDelivery(order) && !OrderUtils.needsDelivery(order))
			sb.append(",并负责提货");
		else if (!OrderUtils.needsTakeDelivery(order) && OrderUtils.needsDelivery(order))
			sb.append(",并负责送货");
		else
			sb.append("。");
		
		adviseText.setText(sb.toString());
	}

	private void readOrderFromIntent() {
		Intent intent = this.getIntent();
		order = (OrderEntity) intent.getSerializableExtra("order");
		
		if (order == null) {
			// readOrderFromIntent is the last step of onCreate, so no further setup runs after
			// finish is requested here.
			showTips("数据传递异常:OrderEntity不能为空");
			finish();
		} else {
			fillOrderInfo();
			setHeadTitle("下单成功");
		}
	}
	
	private void initViews() {
		transportTimeText = (TextView) findViewById(R.id.transport_time);
		transportTypeText = (TextView) findViewById(R.id.transport_type);
		
		startAddressText = (TextView) findViewById(R.id.address_start_tv);
		endAddressText = (TextView) findViewById(R.id.address_end_tv);
		adviseText = (TextView) findViewById(R.id.activity_matching_advise);
		
		getRightButton().setVisibility(View.VISIBLE);
		// With the back button gone, the right button wired in setupHeader is the header's way
		// out.
		getBackButton().setVisibility(View.GONE);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Matches the header right button that setupHeader registers; clicks on any other view are
		// ignored.
		case R.id.head_right_button:
			InterCityOrderDetailActivity.start(this, order.getOrderid());
			// Finishing after starting the detail screen keeps this confirmation off the back
			// stack.
			finish();
			break;
		}
	}

}
