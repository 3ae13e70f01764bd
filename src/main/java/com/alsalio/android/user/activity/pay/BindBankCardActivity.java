/*
 * Lets the user bind a bank card and shows any existing binding. onCreate finds the views, sets
 * click listeners and calls loadBindInfo. If a uid exists, loadBindInfo shows a modal progress
 * dialog and asks the pay module for bind info with a BindStateCallback. The int field state picks
 * one of four screens in showBindState: 0 not bound, 1 under review, 2 bound, 3 failed. The commit
 * button is enabled only when four flags are true and the user name is not empty. The flags are
 * reset in initTextWatchers and refreshed by updateCommitButton. Several helpers post runnables
 * holding this activity to the UI thread. Others call BizManager modules with callbacks that also
 * hold this activity.
 */
package com.alsalio.android.user.activity.pay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.odin.bridge.trade.dto.entity.BankEntity;
import com.alsalio.android.user.widget.pickerview.option.OptionPicker;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.CommonDialog;
import com.alsalio.normandie.widget.wheelview.BankView;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends BaseActivity {

	TextView titleMessage;// 标题里的内容
	private LinearLayout titleLayout;// 主要用来控制标题显示和隐藏
	OptionPicker picker;
	private TextView titleName;// 标题头
	EditText bankNameEdit;
	EditText cardNumberEdit;
	String bankCity = "";
	TextView whichBankText;
	TextView bankDirectText;
	boolean whichBankOk;
	boolean bankCardOk;
	boolean bankNameOk;
	boolean bankDirectOk;
	/**
	 * showBindState reads this field. Only values 0 to 3 change the screen, and any other value
	 * leaves it untouched.
	 */
	public int state = 0;
	private Button commitButton;
	PopupWindow popupWindow;
	private View bindCardView;
	String userId;
	TextView userNameText;
	private TextView hintText;
	private TextView haveBindTip;
	ProgressDialog progressDialog2;
	static String TAG = BindBankCardActivity.class.getSimpleName();
	CommonDialog confirmDialog;
	CommonDialog dialog;
	BankView bankView;
	String[] cities;
	/**
	 * Both indexes start at -1, before any choice is made.
	 */
	int bankIndex = -1;
	int directIndex = -1;
	BankEntity[] banks;
	
	@Override
	protected void onCreate(Bundle data) {
		super.onCreate(data);
		setContentView(R.layout.activity_bind_bank_card);
		// initViews fills the view fields, so it must run before setClickListeners and
		// loadBindInfo, which use them.
		initViews();
		setClickListeners();
		loadBindInfo();
	}
	
	/**
	 * 加载城市列表
	 */
	final void loadCities() {
		BizManager.getInstance().getLocationModule().loadCities(new CityCallback(this), 0);
	}
	
	/**
	 * 加载绑定信息
	 */
	private void loadBindInfo() {
		// Without a uid only a toast is shown. No request is sent and the progress dialog never
		// opens.
		if (BizManager.getInstance().getUserModule().getUid() == null) {
			showToast("！！！请重新登录！！！");
		} else {
			titleLayout.setVisibility(View.GONE);
			progressDialog2 = new ProgressDialog(this);
			progressDialog2.setTitle("温馨提示:");
			progressDialog2.setMessage("正在获取绑定银行卡信息");
			// The dialog cannot be cancelled by the user, so the screen stays blocked until code
			// hides it.
			progressDialog2.setCancelable(false);
			progressDialog2.show();
			BizManager.getInstance().getPayModule().getBindInfo(BizManager.getInstance().getUserModule().getUid(), new BindStateCallback(this));
		}
	}
	
	/**
	 * 配置银行卡相关的文本监听
	 */
	private void initTextWatchers() {
		// All four flags are reset each time the unbound screen is shown, so the commit button
		// starts disabled.
		bankNameOk = false;
		bankDirectOk = false;
		whichBankOk = false;
		bankCardOk = false;
		bankNameEdit.addTextChangedListener(new BankNameWatcher(this));
		cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this));
	}
	
	/**
	 * 更新提交按钮的状态
	 */
	public void updateCommitButton() {
		Log.i("LGC", "banknameOK=" + bankNameOk + ",whichbankOK=" + whichBankOk + ",bankDirectOK=" + bankDirectOk + ",bankcardOK=" + bankCardOk);
		// All four flags and a non-empty user name must hold together. Enabling also restyles the
		// button, while the disabled branch only changes the enabled state.
		if (bankNameOk && whichBankOk && bankDirectOk && bankCardOk && userNameText.getText().toString().length() > 0) {
			commitButton.setEnabled(true);
			commitButton.setBackgroundResource(R.drawable.solid_button_bg_selector);
			commitButton.setTextColor(getResources().getColor(R.color.white));
		} else {
			commitButton.setEnabled(false);
		}
	}
	
	/**
	 * The parameter order differs from the setter order. whichBankStr goes to the bank picker text
	 * and bankNameStr goes to the bank name field.
	 */
	private void fillBankInfo(String whichBankStr, String cardNumberStr, String userNameStr, String bankNameStr, String bankDirectStr) {
		bankNameEdit.setText(bankNameStr);
		cardNumberEdit.setText(cardNumberStr);
		bankDirectText.setText(bankDirectStr);
		whichBankText.setText(whichBankStr);
		userNameText.setText(userNameStr);
	}
	
	final void refreshOnUiThread() {
		// Returns when the activity is finishing, so no runnable is posted.
		if (this == null || this.isFinishing()) {
			return;
		}
		runOnUiThread(new ReloadRunnable(this));
	}
	
	/**
	 * 设置点击事件
	 */
	private void setClickListeners() {
		// 确认按钮的点击事件
		commitButton.setOnClickListener(new CommitClickListener(this));
		// 选择银行的点击事件
		whichBankText.setOnClickListener(new BankClickListener(this));
		// 选择开户地的点击事件
		bankDirectText.setOnClickListener(new BranchClickListener(this));
	}
	
	/**
	 * Sends the current text of all five inputs, together with the uid, to the pay module, and
	 * SubmitCallback receives the outcome.
	 */
	final void submitBindCard() {
		BizManager.getInstance().getPayModule().bindBankCard(BizManager.getInstance().getUserModule().getUid(), cardNumberEdit.getText().toString(), whichBankText.getText().toString(), userNameText.getText().toString(), bankNameEdit.getText().toString(),
				bankDirectText.getText().toString(), new SubmitCallback(this));
	}
	
	/**
	 * 显示绑定状态
	 */
	final void showBindState(String bankname, String cardNumberStr, String userNameStr, String bankNameStr, String bankDirectStr) {
		// The caller must set state before calling this, because the switch reads the field and
		// not a parameter.
		switch (state) {
		case 0://未绑定
			setTitleText("绑定银行卡");
			commitButton.setVisibility(View.VISIBLE);
			commitButton.setText("提交绑定申请");
			commitButton.setBackgroundResource(R.drawable.solid_button_bg_selector);
			commitButton.setTextColor(getResources().getColor(R.color.white));
			// For state 0 the button starts disabled, and updateCommitButton enables it once the
			// inputs are valid.
			commitButton.setEnabled(false);
			titleLayout.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
			haveBindTip.setVisibility(View.GONE);
			cardNumberEdit.setText("");
			bankNameEdit.setText("");
			userNameText.setText(userNameStr);
			whichBankText.setText("请选择银行卡");
			bankDirectText.setText("请选择开户地");
			// Text watchers are added only on the unbound screen, where input is enabled.
			initTextWatchers();
			setInputEnabled(true);
			break;
		case 1://绑定中
			setTitleText("绑定银行卡");
			// While the binding is under review, the button is hidden and the saved values are
			// shown read-only.
			commitButton.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
			titleName.setText("银行卡绑定审核中,请耐心等待");
			titleMessage.setVisibility(View.GONE);
			fillBankInfo(bankname, cardNumberStr, userNameStr, bankNameStr, bankDirectStr);
			hintText.setVisibility(View.GONE);
			haveBindTip.setVisibility(View.GONE);
			setInputEnabled(false);
			break;
		case 2://已绑定:
			setTitleText("绑定信息");
			commitButton.setVisibility(View.VISIBLE);
			commitButton.setText("更换绑定银行");
			commitButton.setBackgroundResource(R.drawable.submit_cancel_layout);
			commitButton.setTextColor(getResources().getColor(R.color.black));
			fillBankInfo(bankname, cardNumberStr, userNameStr, bankNameStr, bankDirectStr);
			hintText.setVisibility(View.GONE);
			haveBindTip.setVisibility(View.VISIBLE);
			setInputEnabled(false);
			break;
		case 3://绑定失败
			setTitleText("绑定失败");
			titleLayout.setVisibility(View.VISIBLE);
			titleName.setText("银行卡绑定失败");
			commitButton.setVisibility(View.VISIBLE);
			commitButton.setText("重新绑定");
			commitButton.setBackgroundResource(R.drawable.submit_cancel_layout);
			commitButton.setTextColor(getResources().getColor(R.color.black));
			fillBankInfo(bankname, cardNumberStr, userNameStr, bankNameStr, bankDirectStr);
			haveBindTip.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			setInputEnabled(false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置输入框是否可修改
	 */
	public void setInputEnabled(boolean b) {
		userNameText.setEnabled(b);
		bankNameEdit.setEnabled(b);
		cardNumberEdit.setEnabled(b);
		whichBankText.setClickable(b);
		bankDirectText.setClickable(b);
	}
	
	private void initViews() {
		bankDirectText = (TextView) findViewById(R.id.activity_bind_bank_card_et_bankdirect);
		whichBankText = (TextView) findViewById(R.id.activity_bind_bank_card_whitchbank);
		bankNameEdit = (EditText) findViewById(R.id.activity_bind_bank_card_et_bankname);
		cardNumberEdit = (EditText) findViewById(R.id.activity_bind_bank_card_et_cardnumber);
		userNameText = (TextView) findViewById(R.id.activity_bind_bank_card_et_username);
		commitButton = (Button) findViewById(R.id.activity_bind_bank_card_btn_commit);
		hintText = (TextView) findViewById(R.id.activity_bind_bank_card_hint);
		haveBindTip = (TextView) findViewById(R.id.activity_bind_bank_card_havebind_tv);
		titleLayout = (LinearLayout) findViewById(R.id.activity_bind_bank_card_title_layout);
		titleMessage = (TextView) findViewById(R.id.activity_bind_bank_card_title_tv_message);
		titleName = (TextView) findViewById(R.id.activity_bind_bank_card_title_tv_name);
		bindCardView = findViewById(R.id.activity_bind_bank_card);
		userId = BizManager.getInstance().getUserModule().getUserId();
		setTitleText("绑定银行卡");
		getLeftButton().setVisibility(View.VISIBLE);
	}
	
	final void hideProgress2() {
		runOnUiThread(new HideProgressRunnable(this));
	}
	
	/**
	 * 显示自定义提示
	 */
	@Override
	public void showTip(String message) {
		// Returns when the activity is finishing. Otherwise MessageRunnable shows the message on
		// the UI thread.
		if (this == null || this.isFinishing()) {
			return;
		}
		runOnUiThread(new MessageRunnable(this, message));
	}
	
	public void loadBankCards() {
		// Success and failure go to separate callbacks, each holding this activity.
		BizManager.getInstance().getPayModule().getBankList(new BankCardSuccessCallback(this), new BankCardErrorCallback(this));
	}
	
	public void refreshBindState() {
		// Posts RefreshBindRunnable to the UI thread, so it can be called from a background
		// callback.
		runOnUiThread(new RefreshBindRunnable(this));
	}	
}
