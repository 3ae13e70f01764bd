/*
 * Shows an order's warehouse and waybill numbers in an inflated note panel. Construction inflates
 * the layout, finds both text views and attaches a new OrderNoteClickListener, built from this
 * view, to the edit control. bindOrder then stores the order and the edit flag and fills in the
 * numbers.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.entity.OrderDetailEntity;

public class OrderNoteView extends LinearLayout {
	private boolean editable;
	private TextView warehouseNumTv;
	private TextView waybillNumTv;
	private OrderDetailEntity orderDetail;

	public OrderNoteView(Context context) {
		super(context);
		initView(context);
	}

	public OrderNoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OrderNoteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private Context context;

	private void initView(Context context) {
		// The context passed to the constructor is kept in a field.
		this.context = context;
		// The inflater is kept in the protected field declared at the end of the class.
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_note_detail, this);
		this.warehouseNumTv = (TextView) findViewById(R.id.widget_note_warehouse_num);
		this.waybillNumTv = (TextView) findViewById(R.id.widget_note_way_bill_num);
		this.setListeners();
	}

	private void setListeners() {
		// The edit control is looked up once here and is not stored in a field.
		View editTv = this.findViewById(R.id.note_edit);
		editTv.setOnClickListener(new OrderNoteClickListener(this));
	}

	/**
	 * orderDetail must not be null, because its fields are read directly. Only non-empty numbers
	 * are written, so a null or empty number leaves whatever text the view showed before,
	 * including text from an earlier order.
	 */
	public void bindOrder(OrderDetailEntity orderDetail, boolean editable) {
		this.editable = editable;
		this.orderDetail = orderDetail;
		if (!editable) {
			if (!TextUtils.isEmpty(orderDetail.warehouseNumber)) {
				this.warehouseNumTv.setText(orderDetail.warehouseNumber);
			}
			if (!TextUtils.isEmpty(orderDetail.waybillNumber)) {
				this.waybillNumTv.setText(orderDetail.waybillNumber);
			}
		} else {
			if (!TextUtils.isEmpty(orderDetail.warehouseNumber)) {
				this.warehouseNumTv.setText(orderDetail.warehouseNumber);
			}
			if (!TextUtils.isEmpty(orderDetail.waybillNumber)) {
				this.waybillNumTv.setText(orderDetail.waybillNumber);
			}
		}
	}

	protected LayoutInflater inflater;
}
