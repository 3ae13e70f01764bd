/*
 * Shows the electronic bill for one order, taken as a serialized OrderEntity from the "data" extra
 * of the launching intent. onCreate sets the layout and then calls bindOrder, which fills the text
 * views and builds two address lists. Addresses with id 0 become delivery addresses and all others
 * become receiver addresses. bindOrder then attaches the grid adapter and calls loadAttachments.
 * That sends an HTTP GET with the session token and an AttachmentCallback holding this activity.
 * showAttachments hands a result to ShowAttachmentsRunnable on the UI thread.
 */
package com.alsalio.android.user.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.order.GetAttachments;
import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.android.user.util.TimeUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.hessian.HessianUrlManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class OrderBillActivity extends BaseActivity {
	
	/**
	 * Set once in bindOrder from the intent. loadAttachments later reads its order id, so
	 * bindOrder must run first.
	 */
	private OrderEntity order;
	/**
	 * Replaced with an empty list in bindOrder just before the grid is given the adapter.
	 */
	List<String> attachments;
	
	/**
	 * Built when the activity is constructed, holding this activity. It is attached to the grid
	 * only in bindOrder.
	 */
	BaseAdapter attachmentAdapter = new AttachmentAdapter(this);
	
	/**
	 * Pairs an address with the contact found by that address's id. The contact may be null, and
	 * addAddresses handles that.
	 */
	private class ContactAddress{
		public ContactEntity contact;
		public AddressEntity address;
		public ContactAddress(ContactEntity contact, AddressEntity address){
			this.contact = contact;
			this.address = address;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("OrderBillActivity", "onCreate");
		super.onCreate(savedInstanceState);
		setTitleText("电子货单");
		setContentView(R.layout.layout_order_bill);
		// bindOrder calls findViewById, so it must run after setContentView.
		bindOrder();
	}

	@Override
	public void onResume(){
		super.onResume();
	}
	
	/**
	 * Requires the intent to carry an OrderEntity under "data".
	 */
	private void bindOrder(){
		order = (OrderEntity) getIntent().getSerializableExtra("data");
		
		List<ContactAddress> startAddresses = new ArrayList<ContactAddress>();
		List<ContactAddress> endAddresses = new ArrayList<ContactAddress>();
		
		List<AddressEntity> entities = order.getAddressEntitys();
		for (AddressEntity entity : entities){
			ContactEntity contact = order.findContactById(entity.getId());
			ContactAddress contactAddress = new ContactAddress(contact, entity);
			// An id of 0 marks a delivery (start) address, and any other id marks a receiver
			// address.
			if (entity.getId() == 0){
				startAddresses.add(contactAddress);
			}else{
				endAddresses.add(contactAddress);
			}
		}
		
		((TextView)findViewById(R.id.order_bill_id)).setText(order.getOrderNumber());
		
		addAddresses(startAddresses, R.id.order_bill_delivery_address);
		addAddresses(endAddresses, R.id.order_bill_receiver_address);
		
		String[] ORDER_MODES = OrderEntity.ORDER_MODES;
		
		int mode = order.getMode();
		// A mode of 0 or below is treated as 1, so ORDER_MODES[mode - 1] starts at index 0. For
		// example, mode 0 becomes 1 and shows ORDER_MODES[0] with the car mode name.
		if (mode <= 0){
			mode = 1;
		}
		TextView text = (TextView)findViewById(R.id.order_bill_delivery_type);
		if (mode == 1){
			text.setText(String.format("%s(%s)", ORDER_MODES[mode - 1],
					BizManager.getInstance().getCarModeManager().getCarModeName(this, order.getCarMode())));
		}else{
			String[] volumes = getResources().getStringArray(R.array.volumeArray);
			String[] sizes = getResources().getStringArray(R.array.sizeArray);
			String c = "";
			// Size and weight are 1-based indexes into sizeArray and volumeArray, and values of 0
			// or below are left out. For example, size 2 and weight 1 give "sizes[1] volumes[0]".
			if(order.getSize()>0)
				c = c+sizes[order.getSize()-1];
			if(order.getWeight()>0){
				if(!c.isEmpty())
					c+=" ";
				c+=volumes[order.getWeight()-1];
			}
			text.setText(String.format("%s(%s %s)", ORDER_MODES[mode - 1], order.getGoodsName(),c));
		}

		// The "hh" pattern gives the hour on a 12-hour clock.
		SimpleDateFormat format = new SimpleDateFormat("M月d日 hh:mm");
		// The publish time is treated as seconds. The 1000L literal makes the product a long
		// before it becomes milliseconds.
		Date createdTime = new Date(order.getPublisheTime()*1000L);
		text = (TextView)findViewById(R.id.order_bill_receive_time);
		text.setText(format.format(createdTime));
			
		// Type 0 appends the on-call text. Any other type appends the scheduled slot formatted
		// from the creation time and the delivery time.
		if (order.getDeliveryTimeType() == 0){
			text.append(" 随叫随到 尽快配送");
		}else{
			text.append(" 定日达-" + TimeUtil.formatDeliveryTime(order.getCreated(), order.getDeliveryTime()));
		}
		
		text = (TextView)findViewById(R.id.order_bill_a_word);
		text.setText(order.getNote());
		
		// The whole tip row is hidden when the tip is 0 or less. The pay line below still
		// subtracts the tip from the price.
		if (order.getTip() > 0){
			((TextView)findViewById(R.id.order_bill_tip)).setText(order.getTip() + "元");
		}else{
			findViewById(R.id.order_bill_tip_layout).setVisibility(View.GONE);
		}

		((TextView)findViewById(R.id.order_bill_pay)).setText(order.getPrice() - order.getTip() + "元");
		
		((TextView)findViewById(R.id.order_bill_total_cost)).setText(order.getPrice() + "元");

		attachments = new ArrayList<String>();
		GridView gridView = (GridView)findViewById(R.id.order_bill_attachments);
		gridView.setAdapter(attachmentAdapter);
		loadAttachments();
	}
	
	private void loadAttachments() {
		GetAttachments.QueryParameter parameter = new GetAttachments.QueryParameter();
		// The attachment query is keyed by the order id.
		parameter.id = order.getOrderid();
		try {
			// The GetAttachments constructor can throw IllegalAccessException. That case is only
			// printed, so no request is sent and the grid stays empty.
			BaseHttpGet request = new GetAttachments(HessianUrlManager.getInstance().get("user"), parameter);
			request.setToken(UserSession.getToken());
			// The timeout is 5 seconds, given in milliseconds.
			request.setTimeout(5*1000);
			request.setOnCompletedListener(new AttachmentCallback(this));
			request.request();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * runOnUiThread lets a result arriving on another thread update views on the UI thread.
	 */
	final void showAttachments(JSONObject result){
		runOnUiThread(new ShowAttachmentsRunnable(this, result));
	}
	
	/**
	 * Inflates one row per entry and appends the rows in list order to the container viewId. An
	 * empty list adds nothing.
	 */
	private void addAddresses(List<ContactAddress> addresses, int viewId){
		LayoutInflater inflater = LayoutInflater.from(this);
		for (ContactAddress entity : addresses){
			// The row is inflated with no parent and then added to the container below.
			View item = inflater.inflate(R.layout.order_bill_address, null);
			AddressEntity address = entity.address;
			ContactEntity contact = entity.contact;
			ViewGroup parent = (ViewGroup) findViewById(viewId);
			parent.addView(item);
			String addressStr = address.getName();
			// The detail address is appended only when it differs from the name. For example, name
			// "X" and address "X" show just "X".
			if (!address.getName().equals(address.getAddress())){
				addressStr += "  " + address.getAddress();
			}
			TextView text = (TextView)item.findViewById(R.id.order_bill_address);
			text.setText(addressStr);
			TextView name= (TextView)item.findViewById(R.id.order_bill_name);
			TextView phone = (TextView)item.findViewById(R.id.order_bill_phone);
			// Without a matching contact, the name and phone views are hidden rather than left
			// blank.
			if (contact != null){
				name.setText(contact.getName());
				phone.setText(contact.getPhoneNumber());
			}else{
				name.setVisibility(View.GONE);
				phone.setVisibility(View.GONE);
			}
		}
	}

}
