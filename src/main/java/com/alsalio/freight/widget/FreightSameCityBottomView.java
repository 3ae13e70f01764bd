/*
 * Bottom action bar of a same-city freight order detail screen, with buttons for evaluation,
 * adding to the price, an electronic waybill, complaint and receipt confirmation. The host passes
 * in the order and evaluation info and sets the visibility and text of the buttons. onClick then
 * opens the matching dialog or activity itself. For complaint and confirmation it calls a
 * ReceiptActionListener instead.
 */
package com.alsalio.freight.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.DriverRateActivity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.dialog.AmountInputDialog;
import com.alsalio.service.user.api.entities.EvaluateInfo;

/**
 * 同城货运订单详情底部功能区
 */
public class FreightSameCityBottomView extends LinearLayout implements
		View.OnClickListener {

	private LayoutInflater inflater;

	private Button evaluationButton,addPriceButton,electronButton;

	/**
	 * 订单信息
	 */
	private OrderEntity order;

	/**
	 * 评价信息
	 */
	private EvaluateInfo evaluateInfo;
	
	/**
	 * 数量更改监听器
	 */
	QuantityChangeListener listener;
	
	/**
	 * Host-side callbacks, registered through setQuantityListener.
	 */
	public interface QuantityChangeListener{
		/**
		 * 数量发生更改回调
		 */
		public void onQuantityChanged(int quantity);

		/**
		 * 自定义金额回调 (the amount typed in the add-price dialog, above 0)
		 */
		public void onCustomAmount(int amount);
	}

	public FreightSameCityBottomView(Context context) {
		super(context);
		initViews(context);
	}

	public FreightSameCityBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@TargetApi(11)
	public FreightSameCityBottomView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_samecity_freight_orderdetail_bottom,
				this);
		evaluationButton = (Button) findViewById(R.id.activity_samecity_evaluation);
		addPriceButton = (Button) findViewById(R.id.activity_samecity_addprice);
		electronButton = (Button) findViewById(R.id.activity_samecity_electron);
		// These two fields are declared further down but assigned here; in Java the order of field
		// declarations does not matter for this.
		complaintButton = (Button) findViewById(R.id.activity_receipt_complaint);
		confirmButton = (Button) findViewById(R.id.activity_receipt_confirmation);
		// All five buttons share this view's onClick, which branches on the view id.
		addPriceButton.setOnClickListener(this);
		electronButton.setOnClickListener(this);
		evaluationButton.setOnClickListener(this);
		complaintButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 设置数量修改监听
	 */
	public void setQuantityListener(QuantityChangeListener listener){
		this.listener = listener;
	}
	
	/**
	 * 写入订单数据
	 */
	public void setOrder(OrderEntity order) {
		// Until an order is set, add-price does nothing and the waybill button only shows a
		// no-data toast.
		this.order = order;
	}

	private Button complaintButton;
	private Button confirmButton;

	public void setEvaluateInfo(EvaluateInfo evaluateInfo) {
		this.evaluateInfo = evaluateInfo;
	}

	public void setEvaluationVisible(boolean visible) {
		evaluationButton.setVisibility(visible? View.VISIBLE: View.GONE);
	}
	
	public void setAddPriceVisible(boolean visible) {
		addPriceButton.setVisibility(visible? View.VISIBLE: View.GONE);
	}
	
	public void setEvaluationText(String text) {
		evaluationButton.setText(text);
	}
	
	public void setConfirmVisible(boolean visible) {
		confirmButton.setVisibility(visible? View.VISIBLE: View.GONE);
	}
	
	public void setComplaintVisible(boolean visible) {
		complaintButton.setVisibility(visible? View.VISIBLE: View.GONE);
	}
	
	public void setComplaintText(String text) {
		complaintButton.setText(text);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.activity_samecity_addprice){
			if(order == null){
				return;
			}
			AmountInputDialog dialog = new AmountInputDialog(getContext(),0);
			// The dialog opens prefilled with 350, and its confirmation goes to a
			// CustomAmountConfirmListener bound to this view.
			dialog.setAmount(350);
			dialog.setOnConfirmListener(new CustomAmountConfirmListener(this));
			dialog.show();
		}

		if (v.getId() == R.id.activity_samecity_electron) {
			if (order == null) {
				Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
			} else if (order != null) {
				// Opens the web view titled 电子运单 with a waybill URL that carries the order id and
				// the current session token as query parameters.
				Intent intent = new Intent(getContext(),WebViewActivity.class);
				intent.putExtra("title", "电子运单");//标题
				String url = "https://www.freight-bills.example/order/mobilebill?id="+order.getOrderid()+"&token="+UserSession.getToken();
				intent.putExtra("url",url);//地址
				getContext().startActivity(intent);
			}
		}else if (v.getId() == R.id.activity_samecity_evaluation) {
			// The order and the evaluation info travel as extras, and evaluateInfo is still null
			// if setEvaluateInfo was never called. The result returns to the hosting activity with
			// request code 0x101 (257), and the cast requires this view's context to be an
			// Activity.
			Intent intent = new Intent();
			intent.setClass(getContext(), DriverRateActivity.class);
			intent.putExtra("data", order);
			intent.putExtra("evaluateInfo", evaluateInfo);
			((Activity) getContext()).startActivityForResult(intent, 0x101);
		} else if(v.getId() == R.id.activity_receipt_complaint) {
			// Complaint and confirmation do nothing unless a ReceiptActionListener has been set.
			if (actionListener != null) {
				actionListener.onComplaintClick();
			}
		} else if(v.getId() == R.id.activity_receipt_confirmation) {
			if (actionListener != null) {
				actionListener.onConfirmClick();
			}
		}
	}
	
	public interface ReceiptActionListener {
		public void onComplaintClick();
		public void onConfirmClick();
	}
	
	private ReceiptActionListener actionListener;
	public void setActionListener(ReceiptActionListener actionListener) {
		this.actionListener = actionListener;
	}
}
