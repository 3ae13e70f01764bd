/*
 * Withdrawal request screen: it loads withdrawal data (bound card, available amount, limits) under
 * request code 1799 and lets the user enter an amount. After a password step it submits the
 * withdrawal under code 1798. The header title depends on whether the account module reports a
 * balance or a salary account. The password step reports back in onActivityResult under code 4102:
 * 100 carries the password in the "pwd" extra and triggers submitWithdraw, while 101 shows a
 * wrong-password dialog. Server results arrive in onHandlerResult, and errors in onError, which
 * shows them as a tip.
 */
package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.utils.StringTransformer;
import com.alsalio.odin.bridge.trade.dto.WithdrawDataDTO;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 提现申请界面
 */
public class CashActivity extends BaseActivity {
    static final String TAG = CashActivity.class.getSimpleName();

    EditText amountInput;

    Button submitButton;

    private TextView bankNameView;

    private TextView maxAmountView;

    /**
     * Last withdrawal data received for request 1799; it stays null until that response arrives.
     */
    WithdrawDataDTO withdrawData;
    
    ConfirmDialog dialog;

    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        if(BizManager.getInstance().getAccountModule().isBalanceAccount()){
            this.setHeaderTitle("余额提现");
        }else if(BizManager.getInstance().getAccountModule().isSalaryAccount()){
            this.setHeaderTitle("工资提现");
        }
        initViews();
        bindListeners();
        loadWithdrawData();
    }

    private void initViews() {
        this.amountInput = (EditText) findViewById(R.id.cash_need);
        this.submitButton = (Button)findViewById(R.id.submit);
        this.submitButton.setEnabled(false);
        this.bankNameView = (TextView) findViewById(R.id.name_bank);
        this.maxAmountView = (TextView) findViewById(R.id.cash_max);
        this.contentView = (TextView) findViewById(R.id.activity_cash_content_tv);
    }

    private TextWatcher amountWatcher = new AmountTextWatcher(this);

    private void bindListeners() {
        this.amountInput.addTextChangedListener(amountWatcher);
        amountInput.requestFocus();
        amountInput.requestFocusFromTouch();
        new EditText(this);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void loadWithdrawData() {
        String driverId = BizManager.getInstance().getUserModule().getUserId();
        // A missing or empty user id stops here with an alert, so no progress dialog is shown and
        // no request is sent.
        if(null == driverId || "".equals(driverId)){
            showAlert("您尚未登录请重新登录");
            return;
        }
        showProgressDialog("正在获取相关信息");
        BizManager.getInstance().getPayModule().requestWithdrawData(1799, this);
    }

    private void showWithdrawInfo(WithdrawDataDTO withdrawDataDTO) {
        if(null == withdrawDataDTO){
            showTips("获取绑定信息失败");
        }
        // A null or blank account means no card is bound. The available amount shows 0, input is
        // locked, and unless the activity is finishing, a ConfirmDialog is built with
        // BindCardClickListener as its confirm action.
        if(null == withdrawDataDTO.getBankAccount() || "".equals(withdrawDataDTO.getBankAccount().trim())){
            maxAmountView.setText("0");
            amountInput.setEnabled(false);
            if (!isFinishing()) {
                dialog = new ConfirmDialog(this,true);
                dialog.setTitleVisibility(View.GONE);
                dialog.setMessage("系统检测到您当前并未绑卡\n是否现在绑定银行卡?");
                dialog.setConfirmButton("确定", new BindCardClickListener(this));
            }
        }else{
            // With bank name X and account 12345678, this shows X(5678). An account shorter than
            // four characters makes substring throw; that is logged and leaves the bank name and
            // amount unset.
            try {
                // Show only the last four digits of the bank account
                this.bankNameView.setText(withdrawDataDTO.getBankName()+"("+withdrawDataDTO.getBankAccount().substring(withdrawDataDTO.getBankAccount().length()-4,withdrawDataDTO.getBankAccount().length())+")");
                this.maxAmountView.setText("" + withdrawDataDTO.getAvailableAmount());
            } catch (Exception e) {
                Logger.getInstance().logException(TAG, e);
            }
        }
        // Reached in both branches, so the per-withdrawal limit and the withdrawals left this week
        // show whether or not a card is bound.
        contentView.setText("每次最多提现" + withdrawDataDTO.getSingleWithdrawAmountMaxValue() + "元，当前可提现" + withdrawDataDTO.getWithdrawAvailTimesInThisWeek() + "次");
    }

    private void submitWithdraw(String driverPassword) {
        String amountStr = amountInput.getText().toString();
        // The password goes through StringTransformer before sending. The amount must be a whole
        // number: text such as 12.5, or an empty field, makes Integer.parseInt throw
        // NumberFormatException.
        BizManager.getInstance().getPayModule().requestWithdraw(StringTransformer.transform(driverPassword), Integer.parseInt(amountStr), 1798, this);
    }

    @Override
    public void onHandlerResult(int reqCode, Object result) {
        super.onHandlerResult(reqCode, result);
        switch (reqCode) {
            case 1798:
                // Any result for 1798 is treated as success here; failures reach onError, which
                // only shows a tip.
                dialog = new ConfirmDialog(this,true);
                dialog.setTitleVisibility(View.GONE);
                dialog.setMessage("提现在两个工作日内到账");
                dialog.setCancelVisibility(View.GONE);
                dialog.setConfirmButton("确定", new WithdrawSuccessClickListener(this));
                break;
            case 1799:
                // A result of any other type is ignored, so withdrawData and the views keep their
                // previous state.
                if(result instanceof WithdrawDataDTO){
                    withdrawData = (WithdrawDataDTO)result;
                    showWithdrawInfo(withdrawData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int reqCode, String error, AsynEventException exception) {
        super.onError(reqCode, error, exception);
        showTips(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4102:
                // Only 100 and 101 are handled; any other result code from the password step does
                // nothing.
                if (100 == resultCode) {
                    submitWithdraw(data.getStringExtra("pwd"));
                } else if (101 == resultCode) {
                    dialog = new ConfirmDialog(this, true);
                    dialog.setTitle("登录密码错误，请重试");
                    dialog.setMessageVisibility(View.GONE);
                    dialog.setCancelVisibility(View.GONE);
                    dialog.setConfirmButton("确定", new PasswordErrorClickListener(this));
                }
                break;
            default:
                break;
        }
    }
}
