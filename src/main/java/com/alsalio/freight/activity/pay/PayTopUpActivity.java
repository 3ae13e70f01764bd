/*
 * Payment screen for topping up a given amount. It shows promotion rows plus one final
 * custom-amount row, lets the user pick Alipay, UnionPay or WeChat Pay, and after a reported
 * success polls the account until a timeout. onCreate reads the required "payAmount" extra and
 * checks login; either check can call finish(), but the remaining steps still run because finish()
 * does not end onCreate. Payment results come in through onActivityResult and the WeChat broadcast
 * receiver. Pressing back returns result code 8198 with the last payResult.
 */
package com.alsalio.freight.activity.pay;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.ui.dialog.LoadingDialog;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.normandie.database.TopUpActivityEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 充值支付页面
 *
 */
public class PayTopUpActivity extends BaseActivity {

    /**
     * -1 marks "no amount received". currentAmount is the amount actually charged. payAmountInt is
     * payAmount truncated, so 99.8 becomes 99.
     */
    double payAmount = -1, currentAmount = -1;
    int payAmountInt = 0;

    String unionPayTn, payResult, tradeSubject;
    ListView amountListView;

    /**
     * Created in initViews, so validateAmount and startPollingStatus depend on initViews having
     * run first.
     */
    ProgressDialog progressDialog4;
    LoadingDialog loadingDialog;

    private View alipayLayout, unionpayLayout, weixinLayout;

    TopUpActivityAdapter adapter;

    double balanceAmount;
    /**
     * This Handler is created during construction on the main thread, so tasks posted to it run on
     * the UI thread.
     */
    private Handler refreshHandler = new Handler();
    /**
     * Replaced with a new Timer on every call to startPollingStatus.
     */
    Timer pollTimer = null;

    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    protected BaseHttpRequest.OnExceptionListener exceptionListener = new TopUpExceptionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_topup);
        // Views are found before listeners are bound, because bindListeners calls methods on those
        // views.
        initViews();
        bindListeners();
        readIntentAmount();
        // Registration happens even when an earlier check has called finish(), which keeps the
        // unregister in onDestroy balanced.
        registerPayReceiver();
        checkLogin();
        loadTopUpActivities();
    }

    private void checkLogin() {
        if (BizManager.getInstance().getUserModule().getUserId() == null) {
            showToast("您尚未登录,请登录");
            this.finish();
        }
    }

    private void loadTopUpActivities() {
        String userid = BizManager.getInstance().getUserModule().getUserId();
        // The screen's first data load is an account-info request, and its listener receives this
        // activity.
        BizManager.getInstance().getPayModule().fetchAccountInfo(userid, new TopUpActivitiesListener(this));
    }

    private void registerPayReceiver() {
        registerReceiver(payResultReceiver, new IntentFilter("com.alsalio.android.WXPAY_RESPONSE"));
    }

    private BroadcastReceiver payResultReceiver = new TopUpPayReceiver(this);


    final void loadPromotions(String cityCode) {
        // The loading task is posted before the query, so the UI shows progress while the request
        // is in flight. cityCode must be numeric for Integer.parseInt.
        runOnUiThread(new PromotionLoadingTask(this));
        BizManager.getInstance().getPayModule().queryRechargeActivities(Integer.parseInt(cityCode), new PromotionListener(this));
    }

    private void readIntentAmount() {
        payAmount = getIntent().getDoubleExtra("payAmount", -1d);
        if (payAmount == -1) {
            showToast("充值数据异常!");
            finish();
        } else {
            currentAmount = payAmount;
            payAmountInt = (int) payAmount;
        }
    }

    private void bindListeners() {
        amountListView.setOnItemClickListener(new AmountItemClickListener(this));

        alipayLayout.setOnClickListener(new AlipayClickListener(this));
        unionpayLayout.setOnClickListener(new UnionPayClickListener(this));
        weixinLayout.setOnClickListener(new WeixinPayClickListener(this));
        getLeftButton().setOnClickListener(new BackClickListener(this));
    }


    final void queryRechargeStatus() {
        // The wallet is read again; RechargeStatusListener compares it with the balance before the payment.
        BizManager.getInstance().getPayModule().fetchAccountInfo(BizManager.getInstance().getUserModule().getUserId(), new RechargeStatusListener(this));
    }

    final boolean validateAmount() {
        // The last adapter row is the custom amount, so choosing it charges payAmountInt. For
        // example, a payAmount of 50.5 charges 50.
        if (adapter != null && adapter.getSelectedIndex() == adapter.getCount() - 1) {
            currentAmount = payAmountInt;
        }
        // The return value is reversed: true means "stop" (not logged in, or amount not above 0),
        // and false means the checks passed and the progress dialog is now showing.
        if (BizManager.getInstance().getUserModule().getCurrentUser() == null) {
            showToastOnUi("请重新登录");
            return true;
        } else if (currentAmount <= 0) {
            showToastOnUi("充值金额应该大于0元");
            return true;
        } else {
            progressDialog4.setMessage("正在获取支付数据...");
            progressDialog4.show();
            return false;
        }
    }

    final void startUnionPay() {
        if (unionPayTn == null || "".equals(unionPayTn.trim())) {
            showTip("银联tn为空");
            return;
        }
        // Passing this class lets the UnionPay result return to this activity's onActivityResult.
        BizManager.getInstance().getPayModule().getUnionPayHelper().startPay(this, PayTopUpActivity.class, unionPayTn);
    }


    final void startTopUpPay() {
        // String.valueOf on a double gives a value such as "50.0". tradeSubject and payResult must
        // already be filled in before this call.
        BizManager.getInstance().getPayModule().getPayHelper().pay(String.valueOf(currentAmount), tradeSubject, this,
                new TopUpPayListener(this), "充值", "充值", payResult);
    }

    private void initViews() {
        setTitleText("支付");
        amountListView = (ListView) findViewById(R.id.activity_pay_topup_recharge_listview);
        alipayLayout = findViewById(R.id.activity_pay_top_alipay_layout);
        unionpayLayout = findViewById(R.id.activity_pay_top_union_layout);
        weixinLayout = findViewById(R.id.activity_pay_top_wxpay_layout);

        progressDialog4 = new ProgressDialog(this);
        progressDialog4.setMessage("正在获取促销活动信息...");
        // Cancelable, so the user can close it while a request or a polling run is still in
        // progress.
        progressDialog4.setCancelable(true);
    }

    /**
     * Rows 0 to items.size()-1 are promotions, and the extra last row is the custom amount, so
     * getCount is always one more than the list size.
     */
    class TopUpActivityAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            // Valid only for promotion rows. The custom-amount row has no entity behind it.
            return getItemAt(i);
        }

        /**
         * -1 means nothing is selected. It is compared with row positions, so the custom row
         * counts as selected when this equals items.size().
         */
        private int selectedIndex = -1;

        private LayoutInflater inflater;
        private List<TopUpActivityEntity> items;

        public TopUpActivityAdapter(List<TopUpActivityEntity> items) {
            if (items != null) {
                this.items = items;
            } else {
                this.items = new ArrayList<TopUpActivityEntity>();
            }
            inflater = LayoutInflater.from(PayTopUpActivity.this);
        }

        @Override
        public int getCount() {
            return items.size() + 1;
        }

        public TopUpActivityEntity getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every row returns the same id, so list logic must identify rows by position.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            int type = this.getItemViewType(i);
            if (type == 0) {
                return buildPromotionView(i, view);
            } else {
                return buildCustomAmountView(i, view);
            }

        }

        @Override
        public int getItemViewType(int position) {
            // With exactly two view types, ListView only hands back a recycled view of the same
            // type, so the tag cast in each builder matches its holder.
            return position < items.size() ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        private View buildCustomAmountView(int i, View view) {
            CustomAmountHolder holder = null;
            // Views are inflated and their children looked up only once. After that the holder
            // stored in the tag is reused.
            if (view == null) {
                holder = new CustomAmountHolder();
                view = inflater.inflate(R.layout.item_pay_custom_amount, null);

                holder.selectImage = (ImageView) view.findViewById(R.id.item_pay_custom_select_iv);
                holder.amountText = (TextView) view.findViewById(R.id.item_pay_custom_amount_tv);

                view.setTag(holder);
            } else {
                holder = (CustomAmountHolder) view.getTag();
            }

            if (selectedIndex == i) {
                holder.selectImage.setImageResource(R.drawable.big_select_blue);
            } else {
                holder.selectImage.setImageResource(R.drawable.big_select_gray);
            }
            holder.amountText.setText(payAmountInt + "元");
            return view;
        }

        private View buildPromotionView(int i, View view) {
            PromotionHolder holder = null;
            if (view == null) {
                holder = new PromotionHolder();
                view = inflater.inflate(R.layout.item_pay_promotions, null);

                holder.showImage = (ImageView) view
                        .findViewById(R.id.item_pay_promotions_show_iv);
                holder.selectImage = (ImageView) view
                        .findViewById(R.id.item_pay_promotions_select_iv);
                holder.contentText = (TextView) view
                        .findViewById(R.id.item_pay_promotions_tv);
                holder.numberText = (TextView) view
                        .findViewById(R.id.item_pay_promotions_show_layout_no);
                view.setTag(holder);
            } else {
                holder = (PromotionHolder) view.getTag();
            }

            TopUpActivityEntity entity = items.get(i);
            // The promotion image uses memory and disk caching, so scrolling back does not fetch
            // it again.
            ImageLoader.getInstance().displayImage(entity.getUrl(), holder.showImage, imageOptions);
            if (selectedIndex == i) {
                holder.selectImage.setImageResource(R.drawable.big_select_blue);
            } else {
                holder.selectImage.setImageResource(R.drawable.big_select_gray);
            }

            holder.numberText.setText("" + entity.getRechargeAmount());
            holder.contentText.setText(entity.getDescribe());

            return view;
        }

        public void setItems(List<TopUpActivityEntity> items) {
            // A non-null list is expected, since getCount reads its size. The notify call redraws
            // every row.
            this.items = items;
            this.notifyDataSetChanged();
        }

        class PromotionHolder {
            private ImageView showImage, selectImage;
            private TextView contentText, numberText;
        }

        class CustomAmountHolder {
            private ImageView selectImage;
            private TextView amountText;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int index) {
            // Only the index is stored. The rows repaint once the adapter is notified or its views
            // are rebuilt.
            selectedIndex = index;
        }

    }

    final void dismissAndShow(String text) {
        // Both steps go through runOnUiThread, so this can be called from network callbacks.
        dismissProgress2();
        showToastOnUi(text);
    }

    final void dismissProgress2() {
        runOnUiThread(new DismissProgressTask(this));
    }

    final void showToastOnUi(final String text) {
        runOnUiThread(new ShowToastTask(this, text));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check handles only the first event of a held back key. The caller then
        // receives 8198 along with the current payResult.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.setResult(8198, new Intent().putExtra("pay_result", payResult));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payResultReceiver);
        // An open dialog is dismissed here so it does not outlive its window.
        if (progressDialog4 != null && progressDialog4.isShowing()) {
            progressDialog4.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever comes back, the progress dialog is dismissed first.
        dismissProgress2();
        if (requestCode == 273 && resultCode == 3000) {
            CityEntity city = (CityEntity) data.getSerializableExtra("CityEntity");
            if (city != null && city.getCode() != null && !"".equals(city.getCode())
                    && !"0".equals(city.getCode())) {
                loadPromotions(city.getCode());
            } else {
                showToast("无法获取城市信息");
            }
        } else if (data != null) {
            String msg = "";
            String str = data.getExtras().getString("pay_result");
            // A client-side success is not trusted on its own. Polling the account confirms it on
            // the server.
            if (str.equalsIgnoreCase("success")) {
                // 需要手动调用接口确认
                showToastOnUi("支付成功！");
                startPollingStatus();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
                showToastOnUi(msg);
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
                showToastOnUi(msg);
            } else {
                msg = "支付失败！";
                showToastOnUi(msg);
            }
        }
    }

    final void loadUserBalance() {
        String userid = BizManager.getInstance().getUserModule().getUserId();
        BizManager.getInstance().getPayModule().fetchAccountInfo(userid, new TopUpBalanceListener(this));
    }

    final void startPollingStatus() {
        if (!isFinishing()) {
            progressDialog4.setMessage("正在获取服务器数据,请稍后....");
            progressDialog4.show();
        }
        // The first check runs after 1 s and then every 8 s. The 45 s timeout therefore allows
        // about six checks, at 1, 9, 17, 25, 33 and 41 s. The Timer runs its tasks on its own
        // background thread.
        pollTimer = new Timer();
        pollTimer.schedule(new RechargeStatusTimerTask(this), 1000, 8000);
        scheduleTimeout();
    }

    private void scheduleTimeout() {
        // The timeout task is posted on the main-thread Handler, so it runs on the UI thread.
        refreshHandler.postDelayed(new PollingTimeoutTask(this), 45000);
    }


}
