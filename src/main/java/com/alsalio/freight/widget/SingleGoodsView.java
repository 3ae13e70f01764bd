/*
 * An input block for goods volume, weight, piece count and a remark. A tap on the volume, weight
 * or piece field creates a GoodsInputDialog for that quantity, using the matching upper bound from
 * setLimits and the listener from setGoodsListener, so both should be set before the user taps.
 * The setters store each quantity and show it with its unit, and the stored value seeds the next
 * dialog. Clicks on the remark row go to a listener supplied by the caller.
 */
package com.alsalio.freight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.ui.dialog.GoodsInputDialog;

public class SingleGoodsView extends LinearLayout implements View.OnClickListener {

	private LayoutInflater inflater;
	private TextView volumeTv;
	private TextView weightTv;
	private View volumeLayout;
	private View weightLayout;
	private TextView packTv;
	private View packLayout;
	private TextView remarkTv;
	private LinearLayout remarkLayout;

	@TargetApi(11)
	public SingleGoodsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		// setListeners must run after initView, because it uses the views that initView looks up.
		setListeners();
	}

	public SingleGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		setListeners();
	}

	public SingleGoodsView(Context context) {
		super(context);
		initView();
		setListeners();
	}

	private void initView() {
		this.inflater = LayoutInflater.from(this.getContext());
		this.inflater.inflate(R.layout.widget_single_view, this);
		this.volumeTv = (TextView) this.findViewById(R.id.custom_order_frag_volume);
		this.weightTv = (TextView) this.findViewById(R.id.custom_order_frag_weight);
		this.volumeLayout = findViewById(R.id.custom_order_frag_volume_layout);
		this.weightLayout = findViewById(R.id.custom_order_frag_weight_layout);
		this.packLayout = findViewById(R.id.custom_order_frag_pack);
		this.packTv = (TextView) this.findViewById(R.id.custom_order_frag_pack_edittext);
		this.remarkTv = (TextView) this.findViewById(R.id.custom_order_frag_et);
		this.remarkLayout = (LinearLayout) this.findViewById(R.id.custom_order_frag_ll);
	}

	/**
	 * Each text field and its surrounding layout both route to onClick, so a tap anywhere on a row
	 * creates the same dialog.
	 */
	private void setListeners() {
		volumeTv.setOnClickListener(this);
		weightTv.setOnClickListener(this);
		volumeLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		packTv.setOnClickListener(this);
		packLayout.setOnClickListener(this);
	}

	/**
	 * onClick does not handle the remark row; its handler comes only from this setter.
	 */
	public void setRemarkClickListener(OnClickListener listener) {
		remarkLayout.setOnClickListener(listener);
	}

	public void setWeightText(String text) {
		weightTv.setText(text);
	}

	public void setVolumeText(String text) {
		volumeTv.setText(text);
	}

	public String getRemark() {
		return remarkTv.getText().toString();
	}

	public void setRemark(String text) {
		remarkTv.setText(text);
	}

	private GoodsInputDialog.GoodsInputListener goodsListener;

	public void setGoodsListener(GoodsInputDialog.GoodsInputListener listener) {
		this.goodsListener = listener;
	}

	GoodsInputDialog goodsDialog;

	@Override
	public void onClick(View v) {
		// Each case builds a new dialog that replaces the one in goodsDialog, and seeds it only
		// when the stored value is positive. For example, weight 1.5 gives the initial text "1.5",
		// while pack 3 is stored as a double and gives "3.0".
		switch (v.getId()) {
		case R.id.custom_order_frag_weight:
		case R.id.custom_order_frag_weight_layout:
			// 2: 重量
			goodsDialog = new GoodsInputDialog(this.getContext(),
					2, weightMax, goodsListener);
			if (weight > 0.0) {
				goodsDialog.setInitialValue(weight + "");
			}
			break;
		case R.id.custom_order_frag_volume:
		case R.id.custom_order_frag_volume_layout:
			// 1: 体积
			goodsDialog = new GoodsInputDialog(this.getContext(),
					1, volumeMax, goodsListener);
			if (volume > 0.0) {
				goodsDialog.setInitialValue(volume + "");
			}
			break;
		case R.id.custom_order_frag_pack:
		case R.id.custom_order_frag_pack_edittext:
			// 3: 件数
			goodsDialog = new GoodsInputDialog(this.getContext(), 3, packMax, goodsListener);
			if (pack > 0.0) {
				goodsDialog.setInitialValue(pack + "");
			}
			
			break;
		default:
			break;
		}
	}

	private double volume;// 体积
	private double volumeMax;// 最大体积
	private double weight;// 重量
	private double weightMax;// 最大重量
	private double pack;// 件数
	private double packMax;// 最大件数

	/**
	 * The limits are 0 until this is called. They are read when a dialog is created, so new limits
	 * apply only to later taps.
	 */
	public void setLimits(double volumeLimit, double weightLimit, double packLimit) {
		this.volumeMax = volumeLimit;
		this.weightMax = weightLimit;
		this.packMax = packLimit;
	}

	public void setVolume(double volume) {
		this.volume = volume;
		// Zero clears the field. Any other value uses Java's double formatting, so 2.5 shows
		// "2.5方" and 2 shows "2.0方".
		if (volume == 0.0) {
			this.volumeTv.setText("");
		} else {
			String volumeStr = volume + "方";
			this.volumeTv.setText(volumeStr);
		}
	}

	public void setWeight(double weight) {
		this.weight = weight;
		// Same rule as setVolume: 0 clears the field and 3 shows "3.0吨".
		if (weight == 0.0) {
			this.weightTv.setText("");
		} else {
			String weightStr = weight + "吨";
			this.weightTv.setText(weightStr);
		}
	}

	public void setPack(int pack) {
		// The count is stored as a double to seed the dialog, but the text uses the int, so 4
		// shows "4件" with no decimal.
		this.pack = pack;
		if (this.pack == 0.0) {
			this.packTv.setText("");
		} else {
			String packStr = pack + "件";
			this.packTv.setText(packStr);
		}
	}
}
