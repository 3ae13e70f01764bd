/*
 * Repays a credit bill with a chosen payment method. The bill id and the amount come from intent
 * extras, and that amount is also the upper limit the user may enter. Payment methods load under
 * tag 2053. Tapping the payment row opens RepaymentTypeActivity under request 0x301 to change the
 * selection. Before it calls repayBill (tag 4611), the repay button checks for a selection, a
 * valid bill id, a large enough balance for source 0, and a positive amount. When the balance is
 * short, recharging returns under request 0x302. The methods are then fetched again under tag 2054
 * and the same checks run before repaying. A successful repayment finishes with result code 100.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.entity.PaymentEntityList;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.recharge.RechargeActivity;
import com.alsalio.freight.convert.PaymentListConverter;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

public class RepaymentAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	private TextView paymentTypeText;
	private RelativeLayout layout;
	private EditText amountEdit;
	private Button repayButton;

	/**
	 * Amount to repay. It is -1 when the extra is missing; afterwards it holds the last valid
	 * value typed, so rejected input leaves the previous amount.
	 */
	int amount = -1;
	private PaymentEntityList kuaihua = null;

	private int billId;

	/**
	 * Upper limit for typed amounts, fixed once from the intent extra.
	 */
	private int maxAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_repayment);
		initViews();
		bindListeners();
		readIntentExtras();
		loadRepaymentInfo();
	}
	
	private void loadRepaymentInfo() {
		showLoading("正在获取还款信息...");
		BizManager.getInstance().getPayModule().queryPaymentTypes(2053, this);
	}
	
	private void readIntentExtras() {
		// A missing bill id stays -1, and the repay paths refuse any negative id.
		billId = getIntent().getIntExtra("BILLID", -1);
		amount = getIntent().getIntExtra("amount", -1);
		maxAmount = amount;
		if(amount!=-1){
			this.amountEdit.setText(amount + "");
			amountEdit.setSelection(amountEdit.getText().length());
		} else {
			showTips("还款金额异常!!!");
		}
	}

	private void bindListeners() {
		repayButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(this);
		layout.setOnClickListener(this);
	}

	private void initViews() {
		this.setTitleText("还款");
		paymentTypeText = (TextView) findViewById(R.id.activity_repayment_paymenttype);
		amountEdit = (EditText) findViewById(R.id.activity_repayment_et);
		repayButton = (Button) findViewById(R.id.activity_repayment_repay);
		layout = (RelativeLayout) findViewById(R.id.activity_repayment_layout);
	}

	PaymentEntityList.PaymentEntity selectedPayment = null;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_repayment_layout) {
			// The chooser opens only after payment methods have loaded; before that, taps on the
			// row do nothing.
			if(kuaihua != null){
				Intent intent = new Intent(this,RepaymentTypeActivity.class);
				intent.putExtra("kuaihua", kuaihua);
				intent.putExtra("activity_title", "支付方式");
				startActivityForResult(intent, 0x301);
			}
		} else if (v.getId() == R.id.activity_repayment_repay) {
			if(selectedPayment == null){
				showTips("无还款类型,请重试!!!");
			} else if(selectedPayment.isSelect){
				repayButton.setEnabled(true);
				if(billId < 0){
					showTips("账单Id无效");
					return;
				}
				// A short balance opens a recharge prompt instead of repaying. For example, amount
				// 500 with balance 120 offers to recharge 380.
				if (selectedPayment.source == 0 && selectedPayment.amount < amount) {
					dialog = new ConfirmDialog(RepaymentAccountActivity.this);
					dialog.showConfirm("您的余额不足,需要充值", "当前余额为:" + selectedPayment.amount + ",需充值" + (amount - selectedPayment.amount),
							"充值", repayCancelClickListener, new RechargeClickListener(this));
					return;
				}
				if (amount <= 0) {
					showTips("还款金额需要大于0元");
					return;
				}
				showLoading("正在还款,请稍后");
				BizManager.getInstance().getPayModule().repayBill(billId,amount,selectedPayment.source,4611, this);
			} else {
				repayButton.setEnabled(false);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RepaymentTypeActivity must answer with 0x301 as both the request and the result code;
		// the returned list's select index then picks the new method.
		if(requestCode == 0x301 && resultCode== 0x301){
			kuaihua = (PaymentEntityList) data.getSerializableExtra("kuaihua");
			selectedPayment = kuaihua.paymentEntities.get(kuaihua.select);
			updatePaymentType();
		}
		//充值返回,再进行快花还款
		else if( requestCode == 0x302 && resultCode == 3){
			showTips("充值成功!");
			// The methods are queried again under tag 2054 instead of repaying at once, so the
			// balance check uses refreshed amounts.
			requestRepay();
		}
		else if(requestCode == 0x302){
			showTips("充值失败!");
		}
	}
	
	private void requestRepay(){
		showLoading("正在还款...");
		BizManager.getInstance().getPayModule().queryPaymentTypes(2054,this);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		String temp = s.toString();
		if (StringUtil.isEmpty(temp)) {
			repayButton.setEnabled(false);
			return;
		}
		int value;
		try {
			value = Integer.parseInt(temp);
		} catch (NumberFormatException e) {
			showTips("还款金额不能大于超过"+maxAmount);
			repayButton.setEnabled(false);
			return;
		}
		// For example, with a limit of 300, typing 250 enables the button and sets amount, while
		// typing 350 disables it and keeps the old amount.
		if(value <= maxAmount){
			amount = value;
			repayButton.setEnabled(true);
		} else {
			showTips("还款金额不能大于超过"+maxAmount);
			repayButton.setEnabled(false);
		}
		
		
	}

	@Override
	public void onError(int tag, String description, AsynEventException exception) {
		super.onError(tag, description, exception);
		showErrorTips(description);
	}
	

	@Override
	public void onHandlerResult(int tag, Object resultData) {
		super.onHandlerResult(tag, resultData);
		switch (tag) {
		case 4611:
			if (resultData instanceof Boolean) {
				if ((Boolean) resultData) {
					showTips("还款成功!!!");
					isSuccess = true;
					finish();
				} else {
					showTips("还款失败!!!");
				}
			} else {
				showTips("还款异常!!!");
			}
			break;
		case 2053:
			repayButton.setEnabled(true);
			kuaihua = PaymentListConverter.toPaymentList(resultData);
			if (kuaihua != null && kuaihua.paymentEntities != null && kuaihua.paymentEntities.size() != 0) {
				// The list's select field is an index into paymentEntities and marks the default
				// method.
				selectedPayment = kuaihua.paymentEntities.get(kuaihua.select);
				updatePaymentType();
			}
			break;
			
		case 2054:
			kuaihua = PaymentListConverter.toPaymentList(resultData);
			// Requires a method chosen before the recharge; the fresh list then replaces it with
			// the entry at its select index.
			if(selectedPayment == null){
				showTips("无还款类型,请重试!!!");
				return;
			}
			
			if (kuaihua != null && kuaihua.paymentEntities != null && kuaihua.paymentEntities.size() != 0) {
				selectedPayment = kuaihua.paymentEntities.get(kuaihua.select);
			}
			if (selectedPayment.isSelect) {
				repayButton.setEnabled(true);
				if(billId < 0){
					showTips("账单Id无效");
					return;
				}
				if (selectedPayment.source == 0 && selectedPayment.amount < amount) {
					//进入充值界面充值
					Intent intent = new Intent(this,RechargeActivity.class);
					// The shortfall is sent as a double. The recharge screen returns under 0x302,
					// which starts this 2054 round again.
					intent.putExtra("payAmount",(double)(amount - selectedPayment.amount));
					startActivityForResult(intent, 0x302);
					return;
				}
				BizManager.getInstance().getPayModule().repayBill(billId,amount,selectedPayment.source,4611, this);
			} else {
				repayButton.setEnabled(false);
			}
			break;

		default:
			break;
		}
	}

	private void updatePaymentType() {
		if (selectedPayment == null)
			return;
		paymentTypeText.setText(selectedPayment.title);
		if (!selectedPayment.isSelect) {
			repayButton.setEnabled(false);
		} else {
			repayButton.setEnabled(true);
		}
	}

	View.OnClickListener repayCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
	};

	View.OnClickListener rechargeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
	};

	ConfirmDialog dialog;
	private boolean isSuccess = false;

	@Override
	public void finish() {
		// Result code 100 is set only after a successful repayment; a cancelled screen finishes
		// with the default result.
		if(isSuccess){
			setResult(100);
		}
		super.finish();
	}
	 
}
