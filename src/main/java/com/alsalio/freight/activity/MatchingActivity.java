/*
 * Runs the driver-matching screen for the order passed in the intent extra "order". It shows the
 * order's route, cargo type and time window, then starts a 120-second countdown and search that
 * messageHandler drives through messages 1 and 2. Driver counts reported under action 4097 are
 * revealed one step at a time by a self-rescheduling chain guarded by isRunning. The no-driver
 * dialogs offer manual dispatch or an add-price path: checkBalance, an optional recharge under
 * request 4098, then submitAddPrice, whose success restarts matching. Countdown, counts and dialog
 * flags are fields shared by the callbacks and the posted runnables.
 */
package com.alsalio.freight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.user.util.DateUtil;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.widget.ProgressImageView;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.recharge.RechargeActivity;
import com.alsalio.freight.widget.AddPriceDialog;
import com.alsalio.freight.widget.MatchAlertDialog;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.utils.OrderUtils;
import com.alsalio.normandie.utils.SpanFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MatchingActivity extends BaseActivity {

    /**
     * Log tag used by every Log call in this activity.
     */
    private static final String TAG = "MatchingActivity";

    private AddPriceDialog addPriceDialog;
    private TextView remainTimeView;
    private ProgressImageView progressView;
    private TextView adviseView;
    OrderEntity order;

    View successLayout;

    /**
     * 已推送的司机数
     */
    private int driverCount = 0;
    private boolean isRunning;

    boolean isPriceAdding;

    boolean isSuccess;

    boolean isWaitDismissed = false;

    /**
     * Seconds left in the match countdown. startMatching resets it to 120. showDriverPushCount
     * switches to longer hints once it is 58 or less, and onOrderStateChanged offers a retry only
     * while it is above zero.
     */
    int countdownSeconds = 120;

    long lastRequestTime = 0;

    /**
     * 匹配提示框
     */
    MatchAlertDialog matchDialog;

    /**
     * 匹配过程layout
     */
    View matchingLayout;

    ImageButton recordButton;

    int recordLength;

    int matchStartDelay;

    /**
     * Prefix of the preference key that marks an order as kept waiting. The order number is
     * appended, and the value is set to "1" when a no-driver dialog finds chosen drivers.
     */
    static final String KEEP_WAIT_NO = "keepWaitNo";

    int[] recordIcons = {R.drawable.record1, R.drawable.record2, R.drawable.record3, R.drawable.record4};


    /**
     * Writes the order's current delivery time and state into the local order store, so that the
     * stored copy matches what this screen shows.
     */
    private void syncOrderModel() {

        // Looks up an existing stored model by order id. If none is found, a fresh model built
        // from the order is saved instead.
        OrderModel model = OrderBiz.getInstance().findOrderModel(order.getOrderid());
        if (model != null) {
            // When the model already exists, the delivery time and the state are saved to it.
            model.setDeliveryTime(order.getDeliveryTime());
            model.setState(order.getState());
            OrderBiz.getInstance().saveOrderModel(model);
        } else {
            OrderBiz.getInstance().saveOrderModel(order.getOrderModel());
        }
    }

    /**
     * Re-renders the page: it clears the countdown area, shows driver info, schedules a new match
     * start after 500 ms, rebinds the time window and then persists the order.
     */
    final void refreshPage() {
        setLoadingState(true, null);
        showDriverInfo();
        postStartMatch();
        bindTransportTime();
        syncOrderModel();
    }


    private void initDialog() {
        // A showing dialog is dismissed at creation, so the screen starts with no match dialog
        // visible.
        matchDialog = new MatchAlertDialog(this, false);
        if (matchDialog.isDialogShowing()) {
            matchDialog.dismissDialog();
        }
    }

    private void postStartMatch() {
        // Posts a MatchStartRunnable after half a second instead of starting the match at once.
        messageHandler.postDelayed(new MatchStartRunnable(this), 500);
    }


    /**
     * Fills the driver header only when the order carries a driver. With no driver, the views keep
     * their layout defaults.
     */
    private void showDriverInfo() {
        DriverEntity driver = order.getDriverEntity();
        if (driver != null) {
            ImageView iconView = (ImageView) findViewById(R.id.driver_head_iv);
            // The same online-head drawable serves as the placeholder for an empty URL, a load
            // failure and the loading state.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.freight_head_online)
                    .showImageOnFail(R.drawable.freight_head_online)
                    .showImageOnLoading(R.drawable.freight_head_online)
                    .build();
            ImageLoader.getInstance().displayImage(driver.getIconUrl(), iconView, options);

            TextView nameTextView = (TextView) findViewById(R.id.driver_brief_tv);
            StringBuilder builder = new StringBuilder();
            // Name and car number are joined by one space, and either part is skipped when empty.
            // With only a car number, the text starts with that space.
            if (!StringUtil.isEmpty(driver.getDriverName()))
                builder.append(driver.getDriverName());
            if (!StringUtil.isEmpty(driver.getCarNumber()))
                builder.append(" ").append(driver.getCarNumber());
            nameTextView.setText(builder.toString());

            TextView promptTv = (TextView) findViewById(R.id.delivery_prompt_tv);
            StringBuilder sb = new StringBuilder();
            sb.append(OrderUtils.formatDeliveryTime(order));
            // For a delivery that counts as soon, the tomorrow prefix goes in front of the
            // formatted time, so the prompt reads as a pickup before that time tomorrow.
            if (OrderUtils.isDeliverySoon(order)) {
                sb.insert(0, "明天");
            }
            promptTv.setText(String.format("司机将在%s前上门提货", sb.toString()));


        }
    }


    /**
     * Turns the match dialog into the accepted-with-delay notice. It returns early while the
     * activity is finishing, so no dialog is shown on a closing window.
     */
    final void showAcceptTime() {
        if (isFinishing())
            return;
        setLoadingState(false, null);
        matchDialog.setTitle("已接单 延迟提货！");
        // The strings start empty, so the message still formats when the order has no driver or
        // the car number is blank.
        String name = "", number = "";
        if (order.getDriverEntity() != null) {
            name = order.getDriverEntity().getDriverName();
            if (!StringUtil.isEmpty(order.getDriverEntity().getCarNumber()))
                number = order.getDriverEntity().getCarNumber();
            matchDialog.loadHeadImage(order.getDriverEntity().getIconUrl(), R.drawable.freight_head_online);
        }
        matchDialog.setMessage(String.format("司机 %s %s 已接单", name, number));

        // A field-change flag of 0 lets the user refuse or agree, with a 30-second auto-agree
        // countdown. Any other value goes straight to the single confirm button.
        if (order.getIsFieldValueChange() == 0) {
            matchDialog.setLeftButton("残忍拒绝", new RefuseDelayListener(this));
            matchDialog.setRightButton("同意延迟", new AgreeDelayListener(this));
            showDelayCountdown(30);
        } else {
            showFinalConfirm();
        }
        matchDialog.showDialog();

        Log.d(TAG, "showAcceptTime:start");
    }

    /**
     * Counts down the delay prompt once per second. When it is called with a negative count, it
     * switches to the final confirm. After isWaitDismissed is set, every further tick does
     * nothing.
     */
    final void showDelayCountdown(int count) {

        if (isWaitDismissed)
            return;

        if (count < 0) {
            showFinalConfirm();
        } else {
            // len is the digit count of count, for example 2 for 30. It sets the width of the blue
            // span.
            int len = new StringBuilder().append(count).length();
            String str = String.format("由于当前运力紧张\n司机将在2小时后上门提货\n%ss后自动同意", count);
            // The fixed text before the number is 22 characters: 8, a newline, 12 and another
            // newline. With count 30, indices 0–22 are gray, 22–24 ("30") are blue and the rest is
            // gray.
            matchDialog.setPrompt(SpanFormatter.applyColors(str, new SpanFormatter.ColorSpanInfo[]{
                    new SpanFormatter.ColorSpanInfo(getResources().getColor(R.color.light_gray), 0, 22),
                    new SpanFormatter.ColorSpanInfo(getResources().getColor(R.color.bule), 22, 22 + len),
                    new SpanFormatter.ColorSpanInfo(getResources().getColor(R.color.light_gray), 22 + len, str.length())}));

            Log.d(TAG, "text:" + str.length() + ",size:" + len);

            // The next tick is scheduled with count - 1. Starting from 30, the prompt shows 30
            // down to 0, and a call with -1 triggers showFinalConfirm.
            messageHandler.postDelayed(new CountdownRunnable(this, count - 1, count), 1000);
        }
    }


    final void showFinalConfirm() {

        // Setting isWaitDismissed first stops any CountdownRunnable already queued from updating
        // the prompt again.
        isWaitDismissed = true;
        matchDialog.setLeftButton("", null);
        matchDialog.setPrompt("由于当前运力紧张\n司机将在2小时后上门提货");
        matchDialog.setRightButton("确定", new ConfirmWaitListener(this));

    }

    /**
     * Stops the countdown display. The progress ring and advice text are hidden, and messages 1
     * and 2 are removed from messageHandler. With reset, the time text is cleared and the check
     * background shown. Otherwise, a non-null remainTime replaces the text, and null leaves it
     * unchanged.
     */
    private void setLoadingState(boolean reset, String remainTime) {
        progressView.setVisibility(View.GONE);
        if (reset)
            remainTimeView.setText("");
        else if (remainTime != null)
            remainTimeView.setText(remainTime);
        if (reset)
            remainTimeView.setBackgroundResource(R.drawable.right_gou);
        adviseView.setVisibility(View.GONE);
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
    }


    /**
     * When the order has no chosen drivers, the manual-dispatch dialog is shown. When it has some,
     * the order is marked as kept waiting and the screen moves on to the invoice.
     */
    final void showNoDriverDialog() {
        setLoadingState(false, null);
        if (StringUtil.isEmpty(order.getChooseDriverList()) && StringUtil.isEmpty(order.getChooseDriverList())) {
            if (isFinishing())
                return;
            Calendar calendar = Calendar.getInstance();
            // The created time is in seconds, so it is scaled to milliseconds. An order created
            // before noon is promised by 18:00. Any later order is promised by noon the next day.
            calendar.setTimeInMillis(order.getCreated() * 1000L);

            String tomorrow;
            if (calendar.get(Calendar.HOUR_OF_DAY) < 12) {
                tomorrow = "18";
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                tomorrow = "明天上午12";
            }

            // The add-price-and-repush button appears only if at least one driver was pushed. With
            // zero, the right button is blanked.
            if (driverCount > 0) {
                matchDialog.setMessage(String.format("当前运力繁忙，我们承诺%s点前帮您安排司机，请勿撤单，如果紧急，加价试试？", tomorrow));
                matchDialog.setRightButton("加钱重新推送", new AddPriceRepushListener(this));
            } else {
                matchDialog.setMessage(String.format("当前运力繁忙，我们承诺%s点前帮您安排司机，请勿撤单。", tomorrow));
                matchDialog.setRightButton("", null);
            }
            matchDialog.setTitle("");
            matchDialog.setHeadImageResource(R.drawable.vacant_match_icon);
            matchDialog.setPrompt("");
            matchDialog.setLeftButton("等待人工调度", new ManualDispatchListener(this));
            matchDialog.showDialog();
        } else {
            SharedPreferenceUtil.saveString(String.format("%s%s", KEEP_WAIT_NO, order.getOrderNumber()), "1");
            gotoInvoice();
        }
    }


    /**
     * Variant for rush orders, with the same chosen-driver check and preference marking as
     * showNoDriverDialog. The message promises no deadline, and the buttons use the retry and
     * cancel-manual listeners.
     */
    final void showRushNoDriverDialog() {
        setLoadingState(false, null);
        if (StringUtil.isEmpty(order.getChooseDriverList()) && StringUtil.isEmpty(order.getChooseDriverList())) {
            if (isFinishing())
                return;
            matchDialog.setTitle("");
            matchDialog.setHeadImageResource(R.drawable.vacant_match_icon);
            if (driverCount > 0) {
                matchDialog.setMessage("当前运力繁忙，我们会尽快帮您指派车辆，请勿撤销订单。如果紧急，加价试试？");
                matchDialog.setRightButton("加钱重新推送", new AddPriceRetryListener(this));
            } else {
                matchDialog.setMessage("当前运力繁忙，我们会尽快帮您指派车辆，请勿撤销订单。");
                matchDialog.setRightButton("", null);
            }
            matchDialog.setPrompt("");
            matchDialog.setLeftButton("等待人工调度", new CancelManualListener(this));

            matchDialog.showDialog();
        } else {
            SharedPreferenceUtil.saveString(String.format("%s%s", KEEP_WAIT_NO, order.getOrderNumber()), "1");
            gotoInvoice();
        }
    }


    /**
     * Opens the add-price panel only when it is hidden. It never closes an open panel.
     */
    final void toggleAddPricePanel() {
        if (!addPriceDialog.isPanelShowing()) {
            addPriceDialog.showPanel();
        }
    }


    /**
     * The progress dialog cannot be cancelled, so the user must wait for CancelOrderCallback. The
     * callback receives the confirm dialog and the reset flag.
     */
    final void cancelOrder(ConfirmDialog dialog, boolean reset) {
        showProgressDialog("订单取消中...");
        progressDialog.setCancelable(false);
        BizManager.getInstance().getOrderModule().cancelOrder(order.getOrderid(), new CancelOrderCallback(this, dialog, reset));
    }


    /**
     * The result is set to OK and this activity finishes before the invoice screen starts, so
     * going back from the invoice does not return here. Any exception while building the intent is
     * logged, and the screen stays.
     */
    final void gotoInvoice() {
        if (isFinishing())
            return;

        try {
            Intent intent = InvoiceActivity.createIntent(this);

            Bundle bundle = new Bundle();
            // The order id is nested in a Bundle under "data", not put directly as an intent
            // extra.
            bundle.putSerializable("orderId", order.getOrderid());
            intent.putExtra("data", bundle);

            setResult(RESULT_OK);
            finish();
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "catch the exception");
            e.printStackTrace();
        }
    }


    final void pollOrderStatus() {
        // Asks the order module for the current state, and the answer goes to OrderStatusCallback.
        BizManager.getInstance().getOrderModule().queryOrderState(order.getOrderid(), new OrderStatusCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        setTitleText("匹配司机");

        // initViews must run before bindOrderInfo, because binding reads recordButton and the
        // dialogs, and it starts matching on progressView.
        order = (OrderEntity) getIntent().getSerializableExtra("order");
        initViews();
        bindOrderInfo();
    }

    private void bindOrderInfo() {
        // The list must have at least one address. Index 0 is the start point, and the last entry
        // is the destination.
        List<AddressEntity> addressList = order.getAddressList();
        AddressEntity address = addressList.get(0);
        ((TextView) findViewById(R.id.address_start_tv)).setText(address.getName());

        TextView endTv = (TextView) findViewById(R.id.address_end_tv);
        TextView endVoiceTv = (TextView) findViewById(R.id.voice_length_tv);

        Calendar calendarTime1 = Calendar.getInstance();
        Calendar calendarTime2 = Calendar.getInstance();
        String date = DateUtil.formatMillis(Calendar.getInstance().getTimeInMillis(), "yyyyMMdd");
        if (date.equals(DateUtil.formatMillis(order.getDeliveryTime() * 1000L, "yyyyMMdd"))) {
            calendarTime1.set(Calendar.HOUR_OF_DAY, 5);
            calendarTime1.set(Calendar.MINUTE, 0);
            calendarTime2.set(Calendar.HOUR_OF_DAY, 19);
            calendarTime2.set(Calendar.MINUTE, 0);
        } else {
            calendarTime1.setTimeInMillis(calendarTime1.getTimeInMillis() + 3600 * 1000 * 24);
            calendarTime1.set(Calendar.HOUR_OF_DAY, 5);
            calendarTime1.set(Calendar.MINUTE, 0);
            calendarTime2.setTimeInMillis(calendarTime1.getTimeInMillis() + 3600 * 1000 * 24);
            calendarTime2.set(Calendar.HOUR_OF_DAY, 19);
            calendarTime2.set(Calendar.MINUTE, 0);
        }

        // With publish mode 11, the destination text is replaced by a voice-record button and its
        // length. recordLength stays at its previous value when the order has no record.
        if (order.getPublishMode() == 11) {
            endTv.setText("");
            recordButton.setVisibility(View.VISIBLE);
            endVoiceTv.setVisibility(View.VISIBLE);
            if (order.getRecordEntity() != null) {
                recordLength = order.getRecordEntity().getLength();
            }
            endVoiceTv.setText(String.valueOf(recordLength));

            recordButton.setOnClickListener(new RecordClickListener(this));
        } else {
            recordButton.setVisibility(View.GONE);
            endVoiceTv.setVisibility(View.GONE);
            AddressEntity deAddress = addressList.get(addressList.size() - 1);
            endTv.setText(deAddress.getName());
        }

        // A type of 0 or less is treated as 1, so type - 1 stays a valid index into loadTypeNames.
        // Type 2 shows the goods name, and is left unset when that is null. Any other type shows
        // the car mode name.
        int type = order.getType();
        if (type <= 0) {
            type = 1;
        }

        TextView typeTv = (TextView) findViewById(R.id.transport_type);
        if (type == 2) {
            if (order.getGoodsName() != null) {
                typeTv.setText(String.format("%s(%s)", OrderUtils.loadTypeNames[type - 1], order.getGoodsName()));
            }
        } else {
            typeTv.setText(String.format("%s(%s)", OrderUtils.loadTypeNames[type - 1], BizManager.getInstance().getCarModeManager().getCarModeName(this, order.getCarMode())));
        }

        // Stops between start and end are counted as size - 2. Four addresses give 中途站(2) with the
        // circled marker.
        if (addressList.size() > 2) {
            ((TextView) findViewById(R.id.address_mid_tv)).setText(String.format("中途站(%d)", addressList.size() - 2));
            ((ImageView) findViewById(R.id.address_mid_iv)).setImageResource(R.drawable.gray_point_circle);
        } else {
            ((TextView) findViewById(R.id.address_mid_tv)).setText("");
            ((ImageView) findViewById(R.id.address_mid_iv)).setImageResource(R.drawable.gray_point);
        }


        getBackButton().setVisibility(View.VISIBLE);
        getBackButton().setOnClickListener(new BackClickListener(this));

        ActionBarButton rightButton = getRightButton();
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("取消");
        rightButton.setTextColor(getResources().getColor(R.color.black));
        rightButton.setOnClickListener(new CancelClickListener(this));

        // Matching starts immediately, and a DelayedMatchRunnable follows two seconds later.
        bindTransportTime();


        //start match...
        startMatching();
        messageHandler.postDelayed(new DelayedMatchRunnable(this), 2000);
    }

    /**
     * Needs a logged-in user with a uid. Otherwise it only shows a re-login message. The
     * non-cancellable loading dialog stays up until BalanceCallback handles the wallet answer for
     * the requested price.
     */
    final void checkBalance(final int price) {
        UserEntity user = BizManager.getInstance().getUserModule().getCurrentUser();
        if (user == null || user.getUid() == null) {
            showMessage("您的登录信息已失效，请重新登录");
            return;
        }
        showLoadingDialog("余额获取中...");
        progressDialog.setCancelable(false);
        BizManager.getInstance().getPayModule().queryWallet(user.getUid(), new BalanceCallback(this, price));
    }


    /**
     * Request code 4098 makes onActivityResult submit the add-price after a result code of 3.
     */
    final void gotoRecharge(double amount) {
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("payAmount", amount);
        startActivityForResult(intent, 4098);
    }


    final void submitAddPrice(int price) {
        // 4098 is also the action id that onLoading, onHandlerResult and onError treat as the
        // add-price request.
        BizManager.getInstance().getPayModule().addPrice(this, 4098, order.getOrderid(), price);
    }


    /**
     * Initialised as a field, so it exists before onCreate posts to it. Messages 1 and 2 are the
     * ones startMatching sends and setLoadingState and onDestroy remove.
     */
    Handler messageHandler = new MatchingHandler(this);


    /**
     * Shows the pushed-driver count one step per call and reschedules itself until number passes
     * driverCount. It reads the field each time, so counts added mid-chain extend the run. For
     * example, with driverCount 5 and number 0, it shows 0 through 5 and then clears isRunning.
     */
    final void showDriverPushCount(int number, long interval) {
        if (isFinishing())
            return;
        Log.d(TAG, "DriverCount:" + number + ",Interval:" + interval);

        // A number already above driverCount ends the chain at once. A driverCount of 0 only shows
        // the searching-farther hint, after 62 seconds have elapsed.
        if (number <= driverCount) {
            if (driverCount <= 0) {
                if (countdownSeconds <= 58)
                    adviseView.setText("附近司机运力繁忙，正在为您寻找更远距离司机，请勿撤单重发");
                isRunning = false;

            } else {
                if (countdownSeconds <= 58)
                    adviseView.setText(String.format("已为您推送%s个司机，请勿撤单重发\n附近司机运力繁忙，正在为您寻找更远距离司机。", number));
                else
                    adviseView.setText(String.format("已为您推送%s个司机，请勿撤单重发", number));
                number++;
                if (number > driverCount) {
                    isRunning = false;
                } else {
                    messageHandler.postDelayed(new DriverPushRunnable(this, number, interval), interval);
                }
            }
        } else {
            isRunning = false;
        }
    }


    /**
     * Records a user-back event with the analytics agent before closing, so the back key and the
     * back button both report.
     */
    final void exitWithEvent() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Event", "USER_BACK_SELF");
        MobclickAgent.onEvent(this, "MatchingPage", map);
        finish();
    }

    private void bindTransportTime() {
        TextView tv = (TextView) findViewById(R.id.transport_time);

        String label = "";
        // Today takes priority over soon. The label stays empty for any later day, and the plain
        // text is used.
        if (OrderUtils.isDeliveryToday(order)) {
            label = "今天";
        } else if (OrderUtils.isDeliverySoon(order)) {
            label = "明天";
        }

        StringBuilder builder = new StringBuilder()
                .append(new SimpleDateFormat("MM-dd").format(new Date(order.getDeliveryTime() * 1000L)))
                .append(" ").append(label)
                .append(" ")
                .append(OrderUtils.formatStartTime(order)).append("-").append(OrderUtils.formatDeliveryTime(order));

        if ("".equals(label))
            tv.setText(builder.toString());
        else {
            // The MM-dd date and its space fill indices 0–6, and the two-character label at 6–8 is
            // orange. These offsets hold only while the date is five characters and the label two.
            tv.setText(SpanFormatter.applyColors(builder.toString(), new SpanFormatter.ColorSpanInfo[]{
                    new SpanFormatter.ColorSpanInfo(getResources().getColor(R.color.black), 0, 6),
                    new SpanFormatter.ColorSpanInfo(getResources().getColor(R.color.orange), 6, 8),
                    new SpanFormatter.ColorSpanInfo(getResources().getColor(R.color.black), 8, builder.length())}));
        }
    }


    /**
     * Resets the countdown UI to 120 s. Message 2 is sent before message 1, and both go out before
     * max and countdownSeconds are reset.
     */
    final void startMatching() {
        progressView.setVisibility(View.VISIBLE);
        adviseView.setVisibility(View.VISIBLE);
        remainTimeView.setBackgroundResource(0x0);
        adviseView.setText("正在为您匹配司机，请稍候...");

        messageHandler.sendEmptyMessage(2);
        messageHandler.sendEmptyMessage(1);
        progressView.setMax(120.0F);
        countdownSeconds = 120;
    }


    final void updateCountdown() {
        progressView.setProgress(countdownSeconds);
        String str = String.format("%s秒", countdownSeconds);
        // The number is drawn at size 40 and the final 秒 at size 14. For "120秒", that is indices
        // 0–3 and 3–4.
        remainTimeView.setText(SpanFormatter.applySizes(str, new SpanFormatter.SizeSpanInfo[]{
                new SpanFormatter.SizeSpanInfo(40, 0, str.length() - 1),
                new SpanFormatter.SizeSpanInfo(14, str.length() - 1, str.length())}));
    }

    final void scheduleCountdownUpdate() {
        // Uses uiHandler rather than messageHandler, so setLoadingState's removal of messages 1
        // and 2 leaves this post in place.
        uiHandler.postDelayed(new CountdownStartRunnable(this), 500);
    }

    private Handler uiHandler = new Handler();

    private void initViews() {
        recordButton = (ImageButton) findViewById(R.id.record_btn);
        progressView = (ProgressImageView) findViewById(R.id.match_progress_iv);
        remainTimeView = (TextView) findViewById(R.id.remain_time_tv);
        matchingLayout = findViewById(R.id.matching_layout);
        successLayout = findViewById(R.id.success_layout);

        adviseView = (TextView) findViewById(R.id.activity_matching_advise);

        initLayoutListener();
        initDialog();
        initAddPriceDialog();
    }

    private void initAddPriceDialog() {
        addPriceDialog = new AddPriceDialog(this);
        addPriceDialog.setListener(new AddPriceListener(this));
    }

    private void initLayoutListener() {
        View contentView = findViewById(R.id.match_main_view);

        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // The listener receives the content view, so it can measure it once layout has run.
        vto.addOnGlobalLayoutListener(new MyGlobalLayoutListener(this, contentView));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default back handling never runs and the analytics event
        // is always sent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onOrderStateChanged(int actionId, String message, int state) {
        // Only action 2 is handled. State 1 is written to the order and pushed to the module.
        // States 2 and above, except 9, offer a retry on the UI thread while the countdown is
        // still running. Every action still reaches super.
        switch (actionId) {
            case 2:
                if (state == 1) {
                    order.setState(1);
                    BizManager.getInstance().getOrderModule().updateOrder(order);
                } else if (state >= 2 && state != 9 && countdownSeconds > 0) {
                    runOnUiThread(new ShowRetryRunnable(this));
                }
                break;
        }
        super.onOrderStateChanged(actionId, message, state);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tells the order module to stop as well whenever this screen stops.
        BizManager.getInstance().getOrderModule().onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending messages 1 and 2 are dropped before destruction, so they cannot run against a
        // destroyed activity.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result 100 from request 4097 means the cancel succeeded: the countdown messages
            // stop, OK is returned and the screen closes. Result 101 only shows a failure tip.
            case 4097:
                switch (resultCode) {
                    case 100:
                        messageHandler.removeMessages(1);
                        messageHandler.removeMessages(2);
                        setResult(RESULT_OK);
                        finish();
                        showTips("已成功取消订单");
                        break;

                    case 101:
                        showTips("订单取消失败，请稍后再试");
                        break;
                }
                break;

            case 4098:
                // Only result code 3 counts as a successful recharge, and then the amount chosen
                // in the add-price dialog is submitted.
                if (resultCode != 3) {
                    showMessage("充值失败，请重试");
                    dismissProgressDialog();
                } else
                    submitAddPrice(addPriceDialog.getAddPrice());
        }
    }

    @Override
    public void onHandlerResult(int actionId, Object object) {
        super.onHandlerResult(actionId, object);
        switch (actionId) {
            case 4098:
                Log.d(TAG, "AddPriceSuccess");
                onAddPriceSuccess();
                break;

            case 4097:
                Logger.getInstance().info("GetRushDriverNumber", "orderId:" + order.getOrderid() + ",number:" + object);
                Log.d(TAG, "GetDriverNumber:" + object + ",isRun:" + isRunning);
                // number keeps the old total, so the reveal resumes from where it was. For
                // example, with 3 already shown and 4 more, it counts from 3 to 7.
                int number = driverCount;
                driverCount += (Integer) object;
                long interval = 500;
                // 司机较多时缩短逐个显示的间隔
                if (driverCount > 10)
                    interval = 5000 / driverCount;
                // Starts a chain only if none is running. A running chain already reads the larger
                // driverCount.
                if (!isRunning) {
                    isRunning = true;
                    showDriverPushCount(number, interval);
                }
                break;
        }
    }

    /**
     * Hides the panel and any dialog and restarts matching. It also zeroes driverCount, so the
     * next 4097 reports count from 0, and posts an AddPriceSuccessRunnable after 2 seconds.
     */
    private void onAddPriceSuccess() {

        String tip = String.format("已加价%s元", addPriceDialog.getAddPrice());
        if (addPriceDialog.isPanelShowing())
            addPriceDialog.hidePanel();
        if (matchDialog.isDialogShowing())
            matchDialog.dismissDialog();
        startMatching();
        driverCount = 0;
        isPriceAdding = false;
        messageHandler.postDelayed(new AddPriceSuccessRunnable(this), 2000);
        showTips(tip);
    }

    @Override
    public void onError(int actionId, String message, AsynEventException ex) {
        super.onError(actionId, message, ex);
        switch (actionId) {
            case 4098:
                dismissProgressDialog();
                // The server message is shown if there is one. Otherwise a generic add-price
                // failure tip is used.
                if (StringUtil.isEmpty(message))
                    showTips("加价失败，请重试");
                else
                    showTips(message);
                break;

            case 4097:
                // Failures to fetch the rush driver count are only logged. The countdown keeps
                // running.
                Logger.getInstance().error("GetRushDriverNumber", message + "\n" + ex.getMessage());
                break;
        }
    }

    @Override
    public void onLoading(int actionId) {
        super.onLoading(actionId);
        switch (actionId) {
            case 4098:
                // A non-cancellable progress dialog covers the add-price request. onError
                // dismisses it on failure.
                showProgressDialog("加价请求中...");
                progressDialog.setCancelable(false);
                break;
        }
    }
}
