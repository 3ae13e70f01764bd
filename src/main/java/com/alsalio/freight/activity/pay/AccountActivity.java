/*
 * Account screen that shows the balance and promotions for the user's city, and starts top-ups
 * through Alipay, UnionPay or WeChat Pay. onCreate registers a WeChat pay broadcast receiver,
 * which onDestroy unregisters, then wires the views and checks the city; onResume reloads the
 * balance each time the screen comes back. Tapping a channel records selectedPayType and opens an
 * amount dialog, whose listener receives this activity. The load*Channel methods then send a
 * recharge request for that channel, and startTopUp or startUnionPayTopUp hands off to the payment
 * helpers. Results from the city picker and from payment screens both arrive in onActivityResult.
 */
package com.alsalio.freight.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.normandie.ui.dialog.AmountInputDialog;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.user.CityChoiceActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.pay.PayModule;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.normandie.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 我的账户
 *
 */

public class AccountActivity extends BaseActivity implements View.OnClickListener {


    TextView balanceView;
    ImageView activityImageView;
    RelativeLayout activityLayout;
    private RelativeLayout amountLayout;

    TextView discountTitleView, discountContentView;
    /**
     * selectedPayType is 1 for Alipay, 2 for UnionPay and 3 for WeChat, and it is set in onClick.
     * topUpAmount, outTradeNo, remark and unionPayTn must already hold the current order when
     * startTopUp or startUnionPayTopUp runs.
     */
    int selectedPayType, topUpAmount;
    String defaultAmount, outTradeNo, remark, unionPayTn;
    private View alipayLayout, unionpayLayout, weixinLayout;

    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * 充值金额选择对话框
     **/
    AmountInputDialog amountDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // payResultReceiver has already been built by its field initializer, so it can be
        // registered before the views exist.
        registerPayReceiver();
        initViews();
        bindClickListeners();
        initCityInfo();
    }

    private void registerPayReceiver() {
        registerReceiver(payResultReceiver, new IntentFilter("com.alsalio.android.WXPAY_RESPONSE"));
    }

    private BroadcastReceiver payResultReceiver = new AccountPayReceiver(this);

    @Override
    protected void onDestroy() {
        unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume, rather than only in onCreate, refreshes the balance when the
        // user returns from a payment or login screen.
        loadBalance();
    }

    private void initCityInfo() {
        checkCityAndLoad();
    }

    private void checkCityAndLoad() {
        String cityCode = BizManager.getInstance().getLocationModule().getCityCode();
        // The code must be non-empty, numeric, not "0" and an opened city, because
        // loadDiscountInfo passes it to Integer.parseInt. Any failing code sends the user to the
        // city picker instead.
        if (StringUtils.isEmpty(cityCode) || !NumberUtil.isNumber(cityCode) || "0".equals(cityCode)
                || !BizManager.getInstance().getLocationModule().isCityOpened(cityCode)) {
            // 显示提示信息.
            showToast("无法获取城市或该城市尚未开通,请选择城市 获取相关促销活动");
            Intent intent = new Intent(AccountActivity.this, CityChoiceActivity.class);
            // Request code 273 is matched in onActivityResult together with result code 3000.
            startActivityForResult(intent, 273);
        } else {
            loadDiscountInfo(cityCode);
        }
    }

    private void loadDiscountInfo(String code) {
        //拉取充值折扣信息
        BizManager.getInstance().getPayModule().queryRechargeActivities(Integer.parseInt(code), new DiscountInfoListener(this));
    }

    private void bindClickListeners() {
        alipayLayout.setOnClickListener(this);
        unionpayLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        //点击充值
        amountLayout.setOnClickListener(new AmountLayoutClickListener(this));

    }

    private void initViews() {
        amountLayout = (RelativeLayout) findViewById(R.id.activity_account_layout_amount);
        alipayLayout = findViewById(R.id.activity_account_layout_alipay);
        unionpayLayout = findViewById(R.id.activity_account_layout_unionpay);
        weixinLayout = findViewById(R.id.activity_account_layout_weixin);
        discountTitleView = (TextView) findViewById(R.id.activity_account_discount_title_tv);
        discountContentView = (TextView) findViewById(R.id.activity_account_discount_content_tv);
        setTitleText("我的账户");
        balanceView = (TextView) findViewById(R.id.account_balance_tv);
        activityImageView = (ImageView) findViewById(R.id.activity_account_iv_activity);
        activityLayout = (RelativeLayout) findViewById(R.id.activity_account_layout_activity);
    }

    @Override
    public void onClick(View v) {
        // A click from any other view leaves selectedPayType at its previous value, but the amount
        // dialog still opens.
        switch (v.getId()) {
            case R.id.activity_account_layout_alipay:
                selectedPayType = 1;
                break;
            case R.id.activity_account_layout_unionpay:
                selectedPayType = 2;
                break;
            case R.id.activity_account_layout_weixin:
                selectedPayType = 3;
                break;
        }
        //显示金额选择对话框
        amountDialog = new AmountInputDialog(this, 0);
        // Entry is capped at 100000. A non-empty defaultAmount prefills the dialog, otherwise the
        // field starts blank.
        amountDialog.setMaxAmount(100000);
        amountDialog.setHintText("请输入充值金额");
        if (defaultAmount != null && !"".equals(defaultAmount)) {
            amountDialog.setAmountText(defaultAmount);
        } else {
            amountDialog.setAmountText("");
        }
        amountDialog.show(new AmountInputListener(this));
    }

    final void loadWeixinChannel(int money) {
        // The three load*Channel methods differ only in the PayModule channel constant and the
        // listener class that handles the recharge reply.
        BizManager.getInstance().getPayModule().recharge(money, PayModule.RECHARGE_WXPAY, new WeixinChargeListener(this));
    }

    final void loadUnionpayChannel(int money) {
        BizManager.getInstance().getPayModule().recharge(money, PayModule.RECHARGE_UNIONPAY, new UnionpayChargeListener(this));
    }

    final void loadAlipayChannel(int money) {
        BizManager.getInstance().getPayModule().recharge(money, PayModule.RECHARGE_ALIPAY, new AlipayChargeListener(this));
    }


    final void loadBalance() {
        // The progress dialog is shown before the login check. Without a user or uid, only a tip
        // is shown and no request is sent.
        showProgressDialog("正在获取余额");
        if (BizManager.getInstance().getUserModule().getCurrentUser() == null
                || BizManager.getInstance().getUserModule().getCurrentUser().getUid() == null) {
            showTip("您尚未登录~请登录");
            return;
        }
        //刷新账户余额
        BizManager.getInstance().getPayModule().fetchAccountInfo(
                BizManager.getInstance().getUserModule().getCurrentUser().getUid(), new AccountBalanceListener(this));
    }


    final void startTopUp() {
        // The amount is sent as a string, so a topUpAmount of 50 becomes "50".
        BizManager.getInstance().getPayModule().getPayHelper().pay(String.valueOf(topUpAmount), outTradeNo, this,
                new AccountPayListener(this), "充值", "星途充值", remark);
    }


    final void showMessageSafely(final String message) {
        // Nothing is shown once the activity is finishing. Otherwise runOnUiThread moves the
        // message onto the UI thread, because callers may be on network threads.
        if (!isFinishing()) {
            runOnUiThread(new ShowMessageTask(this, message));
        }
    }

    final void startUnionPayTopUp() {
        // A null, empty or whitespace-only tn shows a tip and never reaches the UnionPay helper.
        if (unionPayTn == null || "".equals(unionPayTn.trim())) {
            showTip("银联tn为空");
            return;
        }
        BizManager.getInstance().getPayModule().getUnionPayHelper().startPay(this, PayTopUpActivity.class, unionPayTn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the city case, data must be non-null because it is read without a check. Only a
        // non-empty code other than "0" reloads the discounts.
        if (requestCode == 273 && resultCode == 3000) {
            CityEntity city = (CityEntity) data.getSerializableExtra("CityEntity");
            if (city != null && city.getCode() != null && !"".equals(city.getCode())
                    && !"0".equals(city.getCode())) {
                loadDiscountInfo(city.getCode());
            } else {
                showToast("无法获取城市信息");
            }
        } else if (data != null) {
            String msg = "";
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                msg = "充值成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "充值失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了充值";
            }
            showToast(msg);
        }
    }


}
