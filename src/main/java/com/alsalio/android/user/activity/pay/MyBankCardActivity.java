/*
 * Manages the user's bound bank card with three panels: addCardView when no card is bound,
 * fillCardView for entering card details, and changeCardView for showing the bound card. The page
 * either queries the existing card with tag 1793 or, when opened from cash, first sends the user
 * to PwdCheckActivity. Binding submits the form with tag 1797, then goes through
 * SmsValidateActivity before the card panel is shown. Unbinding is sent with tag 1795 after a
 * password check. Results from the started activities arrive in onActivityResult, and server
 * replies arrive in onHandlerResult or onError.
 */
package com.alsalio.android.user.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.odin.bridge.trade.dto.entity.BankCardEntity;
import com.alsalio.odin.bridge.trade.dto.entity.BankEntity;
import com.alsalio.odin.bridge.trade.dto.request.BindBankCardRequestDTO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.io.Serializable;

/**
 * 我的银行卡页面：添加、绑定、删除银行卡
 */
public class MyBankCardActivity extends BaseActivity {
	private static final String TAG = MyBankCardActivity.class.getSimpleName();

	/** 首次加载，没有银行卡时显示的布局 */
	View addCardView;
	/** 绑定银行卡时显示的布局 */
	View fillCardView;
	/** 绑定成功后显示的布局 */
	View changeCardView;
	/** 下一步 */
	private Button nextButton;
	/** 银行卡信息对象 */
	private BindBankCardRequestDTO bindRequest;

	/**
	 * Bank picked in BankSelectActivity; onBindComplete later takes the card logo from it.
	 */
	private BankEntity selectedBank;
	/**
	 * Card returned by the 1793 query; when unbinding, its number is used before the one in
	 * bindRequest.
	 */
	private BankCardEntity bankCard;

	ConfirmDialog errorDialog;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_my_bank_card);
		setHeaderTitle("我的银行卡");
		findViews();
		setupViews();
	}
	
	/**
	 * 子控件初始化
	 */
	private void findViews() {
		addCardView = findViewById(R.id.rootView_addCard);
		changeCardView = findViewById(R.id.rootView_changeCard);
		fillCardView = findViewById(R.id.rootView_fillCard);
		addCardView.setOnClickListener(new AddCardClickListener(this));
	}

	/**
	 * 初始化业务对象
	 */
	private void setupViews() {
		nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setOnClickListener(new NextClickListener(this));
		((Button)changeCardView.findViewById(R.id.changeCard)).setOnClickListener(new ChangeCardClickListener(this));
		((TextView)fillCardView.findViewById(R.id.bind_bank_name)).setOnClickListener(new BankSelectClickListener(this));
		// When the page is opened with extra from=cash, the password must be checked first. 4102
		// equals 0x1006, the case that handles the check's result. Otherwise the bound card is
		// queried at once.
		if(getIntent()!=null && "cash".equals(getIntent().getStringExtra("from"))) {
			Intent intent = new Intent(this, PwdCheckActivity.class);
			startActivityForResult(intent, 4102);
		} else
			checkBindPermission();
	}

	/**
	 * 显示、隐藏更多菜单
	 * @param visible
     */
	private void showMoreMenu(int visible) {
		ActionBarButton rightButton = getRightButton();
		rightButton.setVisibility(visible);
		rightButton.setIconResource(R.drawable.more_menu);
		rightButton.setOnClickListener(new MoreMenuClickListener(this));
	}

	/**
	 * 打开银行选择页面
	 */
	final void openBankSelect() {
		Intent intent = new Intent(this, BankSelectActivity.class);
		// 4101 equals 0x1005, the onActivityResult case that reads the chosen bank.
		startActivityForResult(intent, 4101);
	}

	/**
	 * 检查绑定权限并执行相关UI操作
	 */
	private void checkBindPermission() {
		String sessionToken = BizManager.getInstance().getUserModule().getUserId();
		// A null or empty user id is treated as not logged in.
		if ( sessionToken != null && !"".equals(sessionToken)) {
			showProgress( "鉴定绑定权限" );
			// 已经登录，调用查询用户银行卡信息接口
			BizManager.getInstance().getPayModule().queryBankCard(1793, MyBankCardActivity.this);
		} else {
			// 没有登录，提示用户登录后再操作
			showMessage( "您尚未登录,请登录" );
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			MyBankCardActivity.this.startActivity(intent);
		}
	}

	/**
	 * 绑定时对用户输入信息进行校验
	 */
	final boolean validateInput(){
		// Checks the ID number, then the card number, then the phone number, and stops at the
		// first one that fails. The failing field turns red, fields checked before it are reset to
		// dark text, and fields after it keep their previous colour. Returns true only when all
		// three pass.
		boolean ret = true;
		if (!StringUtil.isIdCardNumber(((EditText) fillCardView.findViewById(R.id.bind_personal_card)).getText().toString())) {
			((EditText) fillCardView.findViewById(R.id.bind_personal_card)).setTextColor(Color.rgb(255, 0, 0));
			ret = false;
		} else {
			((EditText) fillCardView.findViewById(R.id.bind_personal_card)).setTextColor(Color.rgb(3, 3, 3));
			if (!StringUtil.isBankCardNumber(((EditText) fillCardView.findViewById(R.id.bind_card_num)).getText().toString())) {
				((EditText) fillCardView.findViewById(R.id.bind_card_num)).setTextColor(Color.rgb(255, 0, 0));
				ret = false;
			} else {
				((EditText) fillCardView.findViewById(R.id.bind_card_num)).setTextColor(Color.rgb(3, 3, 3));
				if (!StringUtil.isPhoneNumber(((EditText) fillCardView.findViewById(R.id.bind_phone_num)).getText().toString())) {
					((EditText) fillCardView.findViewById(R.id.bind_phone_num)).setTextColor(Color.rgb(255, 0, 0));
					ret = false;
				} else {
					((EditText) fillCardView.findViewById(R.id.bind_phone_num)).setTextColor(Color.rgb(3, 3, 3));
				}
			}
		}
		return ret;
	}

	/**
	 * 从绑定视图中取出信息提交到服务器
	 */
	final void submitBindRequest(){
		showProgress( "正在提交数据,请稍后..." );
		// The button stays disabled until onError or the 1797 reply enables it again, so a second
		// submit cannot be sent while one is pending.
		nextButton.setEnabled(false);
		// One request object is reused across attempts; the SMS page, onBindComplete and the
		// unbind fallback read it later.
		if( bindRequest==null )
			bindRequest = new BindBankCardRequestDTO();
		bindRequest.setBankAccount(((EditText) fillCardView.findViewById(R.id.bind_user_name)).getText().toString());
		// The ID number is upper-cased, so an x is sent as X.
		bindRequest.setIdentityLicence(((EditText) fillCardView.findViewById(R.id.bind_personal_card)).getText().toString().toUpperCase());
		bindRequest.setBankCardNumber(((EditText) fillCardView.findViewById(R.id.bind_card_num)).getText().toString());
		// The bank name is read from the label filled in after bank selection, not from
		// selectedBank.
		bindRequest.setBankName(((TextView) fillCardView.findViewById(R.id.bind_bank_name)).getText().toString());
		bindRequest.setBankPhone(((EditText) fillCardView.findViewById(R.id.bind_phone_num)).getText().toString());
		// The 1797 reply decides whether the SMS validation page is opened.
		BizManager.getInstance().getPayModule().bindBankCard(bindRequest, 1797, this);
	}

	/**
	 * 显示删除确认对话框
	 */
	final void showDeleteDialog() {
		View deleteView = LayoutInflater.from(MyBankCardActivity.this).inflate(R.layout.dialog_delete, null);
		final Dialog deleteDialog = new Dialog(this);
		deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		Window dialogWindow = deleteDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);  // 设置对话框显示在底部
		dialogWindow.setWindowAnimations(R.style.mystyle);// 设置弹出效果
		deleteDialog.setContentView(deleteView);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽度
		WindowManager.LayoutParams attr = deleteDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Setting the width to the display width makes the bottom-anchored dialog span the screen.
		attr.width = d.getWidth();
		deleteDialog.getWindow().setAttributes(attr); // 使设置好的属性set到Dialog上
		deleteDialog.show();
		deleteView.findViewById(R.id.delete).setOnClickListener(new DeleteConfirmListener(this, deleteDialog));
		deleteView.findViewById(R.id.cancel).setOnClickListener(new DialogCancelListener(this, deleteDialog));
	}

	/**
	 * 清空表单内容
	 */
	private void clearForm() {
		((EditText) fillCardView.findViewById(R.id.bind_user_name)).setText("");
		((EditText) fillCardView.findViewById(R.id.bind_personal_card)).setText("");
		((EditText) fillCardView.findViewById(R.id.bind_card_num)).setText("");
		((TextView) fillCardView.findViewById(R.id.bind_bank_name)).setText("");
		((EditText) fillCardView.findViewById(R.id.bind_phone_num)).setText("");
	}

	/**
	 * 切换显示不同的panel
	 * @param origin 原来的panel
	 * @param dest 目标panel
     */
	private void switchPanel(View origin, View dest){
		// Either panel may be null; with a null origin, only dest is shown, as after the first
		// card query.
		if(origin != null){
			origin.setVisibility(View.GONE);
		}
		if(dest != null){
			dest.setVisibility(View.VISIBLE);
		}
		// The more menu follows the card panel: it is visible exactly when changeCardView is
		// showing.
		if(changeCardView.getVisibility() == View.VISIBLE) {
			showMoreMenu(View.VISIBLE);
		} else
			showMoreMenu(View.GONE);
	}

	@Override
	public void onError(int what, String msg, AsynEventException e) {
		super.onError(what, msg, e);
		// Re-enables the button that submitBindRequest disabled, so the user can submit again
		// after any failed request.
		nextButton.setEnabled(true);
		showTips( msg );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 获取选择的银行信息
			case 0x1005:
				// 100 means a bank was chosen; the BankEntity arrives in the selectData extra, and
				// the label is reset from a possible error colour to dark text.
				if (100 == resultCode) {
					Serializable serializable = data.getSerializableExtra("selectData");
					selectedBank = (BankEntity) serializable;
					((TextView) fillCardView.findViewById(R.id.bind_bank_name)).setTextColor(Color.rgb(3, 3, 3));
					((TextView) fillCardView.findViewById(R.id.bind_bank_name)).setText(selectedBank.getBankName());
				}
				break;
			// 登录密码验证
			case 0x1006:
				// PwdCheckActivity answers 100 for a correct password and 101 for a wrong one; any
				// other code shows the add-card panel.
				if (100 == resultCode) {
					switchPanel(addCardView, fillCardView);
				} else if(101 == resultCode){
					errorDialog = new ConfirmDialog(this, true);
					errorDialog.setMessage( "登录密码错误，请重试" );
					errorDialog.setTitleVisibility( View.GONE );
					errorDialog.setCancelVisibility( View.GONE );
					errorDialog.setConfirmButton( "确定", new PwdErrorOkListener(this));
				} else {
					switchPanel(null, addCardView);
				}
				break;
			// 短信验证
			case 0x1007:
				if(100 == resultCode) {
					// Only 100 from SmsValidateActivity completes the bind; other codes leave the
					// form as it is.
					onBindComplete();
				}
				break;
			// 删除密码验证
			case 0x1008:
				if (100 == resultCode) {
					// Uses the number from the queried card when it has one. Otherwise it falls
					// back to the number last submitted in bindRequest, for example a card bound
					// on this page before any new query.
					if (bankCard != null && bankCard.getBankCardNumber() != null && bankCard.getBankCardNumber().length() > 0) {
						BizManager.getInstance().getPayModule().unbindBankCard(bankCard.getBankCardNumber(), 1795, MyBankCardActivity.this);
					} else {
						if (null != bindRequest) {
							BizManager.getInstance().getPayModule().unbindBankCard(bindRequest.getBankCardNumber(), 1795, MyBankCardActivity.this);
						} else {
							showTips( "服务端数据异常" );
						}
					}
				} else if(101 == resultCode) {
					errorDialog = new ConfirmDialog(this, true);
					errorDialog.setMessage( "登录密码错误，请重试" );
					errorDialog.setTitleVisibility( View.GONE );
					errorDialog.setCancelVisibility( View.GONE );
					errorDialog.setConfirmButton( "确定", new DeleteErrorOkListener(this));
				}
				break;
		}
	}
	
	private void onBindComplete(){
		clearForm();
		// bindRequest still holds the submitted values after clearForm empties the fields, so the
		// card is shown from it. selectedBank must have been set by the bank-select step, because
		// the logo is read from it.
		showBankCard(bindRequest.getBankName(), bindRequest.getBankCardNumber(), selectedBank.getBankLogo());
		switchPanel(fillCardView, changeCardView);
	}

	@Override
	public void onLoading(int what) {
		// Progress is shown before the base class handles the loading event.
		showProgress( "正在加载数据..." );
		super.onLoading(what);
	}

	@Override
	public void onHandlerResult(int what, Object obj) {
		super.onHandlerResult(what, obj);
		switch (what) {
			// 查询用户是否已经绑定银行卡信息
			case 1793:
				if(null == obj) {
					showTips( "绑定失败，数据错误" );
				} else {
					bankCard = (BankCardEntity) obj;
					// 没有绑定银行卡权限的用户不能绑卡
					switch (bankCard.getStatus()) {
					// Status 0 allows binding, status 1 shows a tip and closes the page, and any
					// other status changes nothing.
					case 0:
						// An empty bank account means no card is bound yet, so the add-card panel
						// is shown; otherwise the bound card is displayed.
						if(bankCard.getBankAccount() == null || "".equals(bankCard.getBankAccount())) {
							switchPanel(null, addCardView);
						} else {
							switchPanel(null, changeCardView);
							showBankCard(bankCard.getBankName(), bankCard.getBankCardNumber(), bankCard.getBankLogo());
						}
						break;
					case 1:
						showTips( "您当前没有绑定银行卡权限" );
						finish();
						break;
					}
				}
				break;
			case 1795:
				// A null or non-Boolean reply throws while being cast or unboxed; the catch then
				// shows the same tip as a false reply.
				try {
					if ((Boolean) obj) {
						showResultTips("删除成功", true);
						switchPanel(changeCardView, addCardView);
					} else
						showTips("删除失败，请确认");
				} catch (Exception e) {
					showTips("删除失败，请确认");
				}
				break;
			// 提交账户信息并触发短信验证码
			case 1797:
				Logger.getInstance(). info(TAG, "触发短信验证码成功");
				if (obj != null) {
					// true means the details were accepted; the SMS page receives bindRequest and
					// is started with 0x1007, which onActivityResult handles.
					if((Boolean) obj) {
						nextButton.setEnabled(true);
						// 启动短信校验页面
						Intent intent = new Intent(MyBankCardActivity.this, SmsValidateActivity.class);
						intent.putExtra("data", bindRequest);
						MyBankCardActivity.this.startActivityForResult(intent, 0x1007);
					} else {
						nextButton.setEnabled(true);
						showTips( "提交信息错误，请确认" );
					}
				} else {
					nextButton.setEnabled(true);
					showTips( "提交信息错误，请确认" );
				}
				break;
		}
	}

	/**
	 * 展示银行卡信息
	 * @param bankName
	 * @param cardId
	 * @param logoUrl
     */
	private void showBankCard(String bankName, String cardId, String logoUrl) {
		((TextView) changeCardView.findViewById(R.id.bank_name)).setText(bankName);
		((TextView) changeCardView.findViewById(R.id.card_num)).setText(cardId.substring(cardId.length() - 4, cardId.length()));
		// The card-number line above keeps only the last four digits, so 6222000011112222 shows as
		// 2222; it needs at least four characters. ImageLoader then loads the logo from logoUrl
		// into the icon view.
		ImageLoader.getInstance().displayImage(logoUrl, (ImageView) changeCardView.findViewById(R.id.bank_icon));
	}
}
