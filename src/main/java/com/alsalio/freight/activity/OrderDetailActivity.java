/*
 * Shows one freight order's details. The order comes from the local database, from a serialized
 * extra, or from its id alone. Two server requests then bring the order's current state and its
 * detail. From their answers the screen rebuilds a newest-first timeline, two tab pages and the
 * rating button. The fields order, orderInfo, driverReceipt, waitAmt and addPriceAmount carry data
 * between the request chains, and request callbacks mostly post their view work with
 * runOnUiThread. Adding freight runs in this order: the panel choice, a balance check or payment
 * creation, the add-price request, then a local price update. Cancelling, paying the waiting fee
 * and republishing hand off to other screens, and onActivityResult reacts to what they return.
 */
package com.alsalio.freight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.database.dao.OrderDao;
import com.alsalio.android.database.model.OrderModel;
import com.alsalio.android.http.base.BaseHttpRequest.OnCompletedListener;
import com.alsalio.android.http.base.ResultCallback;
import com.alsalio.android.http.order.AddPrice;
import com.alsalio.android.http.order.GetOrderDetail;
import com.alsalio.android.http.order.GetOrderVerifyOthers;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.base.PagerFragment;
import com.alsalio.android.user.entity.AddPriceEntity;
import com.alsalio.android.user.entity.DriverReceiptEntity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.android.user.fragment.OrderBillFragment;
import com.alsalio.android.user.util.OrderConverter;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.widget.MessageDialog;
import com.alsalio.biz.trade.freight.dto.WaitAmtDTO;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.order.OrderMapActivity;
import com.alsalio.freight.fragment.OrderContactsFragment;
import com.alsalio.freight.widget.AddPriceDialog;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.OrderProgressEntity;
import com.alsalio.normandie.hessian.HessianUrlManager;
import com.alsalio.normandie.util.StringUtils;
import com.umbra.common.util.JsonUtil;
import com.viewpagerindicator.TabPageIndicator;
import android.support.v4.view.ViewPager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OrderDetailActivity 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * 用于格式化输出日期
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * tab 标题集合
     */
    private static final String[] tabTitles = new String[]{"联系信息", "货单明细"};


    /**
     * 返回结果 刷新
     */
    public static final int RESULT_REFRESH = 2;

    /**
     * Receipt details, rebuilt as a new object on every successful state answer in
     * handleVerifyResponse. buildLogItems reads them for orders in state 4 with pay type 1 and a
     * receipt flag of 1, so they must be set before the log is built, which that handler does.
     */
    DriverReceiptEntity driverReceipt;

    /**
     * 日志状态：已评价
     */
    private static final int STATE_COMMENT_GROUP = 50;
    /**
     * 日志内容：已签收，配送完成
     */
    private static final String STATE_RECEIPT = "货物已签收，配送完成";

    /**
     * Waiting-fee amounts. They are fetched on the first tap of the waiting-fee button and reused
     * on later taps. They are also handed to the tab pages under "wait_time" and read by
     * hasUnpaidWaitAmt.
     */
    WaitAmtDTO waitAmt;

    // 基础组件
    private OrderDetailActivity.LogAdapter logAdapter;
    /**
     * Timeline entries read by logAdapter. buildLogItems replaces the whole list and leaves it
     * newest-first after its final reverse. The list is null until showOrder's posted task creates
     * it, and the adapter treats null as empty.
     */
    private List<LogItem> logItems;
    /**
     * Created in setupTabs during initViews, so refreshTabs must not be reached before initViews
     * has run.
     */
    TabPagerAdapter pagerAdapter;

    // 全局控件
    TextView orderNumberText, evaluateStatusText, payTypeText;
    /**
     * payWaitButton is wired in showOrder, and serviceRateButton is shown and wired only by
     * loadEvaluationIfDone.
     */
    Button addPriceButton, payWaitButton, serviceRateButton;
    /**
     * The same R.id.buttonPane view as buttonPane, cast to LinearLayout so hideButtonPane can hide
     * it for orders with pay type 3.
     */
    private LinearLayout buttonPaneLayout;
    /**
     * Also stored as bottomView; hideView and showView accept either reference.
     */
    View buttonPane;
    /**
     * 弹出对话框
     */
    MessageDialog messageDialog;

    // 数据
    OrderEntity order;
    /**
     * Account balance from the last queryBalance answer, compared with addPriceAmount in
     * checkBalanceAndPay.
     */
    double balance;
    /**
     * Amount chosen in the add-price panel. requestAddPrice, submitAddPrice and
     * handleAddPriceResponse all read this field, so a new choice replaces the amount for any of
     * those steps still pending.
     */
    long addPriceAmount;
    /** 服务器返回的订单详情（新版订单），由 fillOrder 填充，供进度、地图和重新发布使用 */
    public com.alsalio.normandie.entity.order.OrderEntity orderInfo = new com.alsalio.normandie.entity.order.OrderEntity();
    List<OrderProgressEntity> progressList;
    View.OnClickListener reeditListener = new OrderReeditClickListener(this);
    View.OnClickListener cancelListener = new OrderCancelClickListener(this);
    View bottomView;

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    /**
     * 打开订单详情
     *
     * @param activity 来源页面
     * @param orderId  订单号
     */
    public static void start(android.app.Activity activity, String orderId) {
        // The id travels as a plain extra. loadOrderFromIntent falls back to getExtras when there
        // is no "data" bundle, and that is how this id reaches it.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /** 重新加载订单状态 */
    final void reload() {
        // Same as refreshOrder: one state query and one detail query, both skipped while order is
        // null.
        refreshOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("OrderDetailActivity", "onCreate");
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, and initViews must run before
        // loadOrderFromIntent. showOrder wires payWaitButton and writes orderNumberText, and its
        // posted refreshTabs needs pagerAdapter.
        setContentView(R.layout.layout_order_detail);

        // 初始化 UI
        initViews();

        // 加载订单数据
        loadOrderFromIntent();
        // If no order was found, finish has already been called; both queries then return at once
        // because order is null.
        refreshOrder();
    }

    /**
     * 刷新订单状态和地址
     */
    final void refreshOrder() {
        // Two independent requests whose answers go to separate callbacks. Nothing here depends on
        // which answer arrives first.
        queryOrderStatus();
        loadOrderDetail();
    }

    /**
     * 向服务器查询订单详情，结果由 OrderDetailLoadCallback 填入 orderInfo
     */
    private void loadOrderDetail() {
        // Without an order there is no id to send, so the detail is not requested.
        if (order == null) return;
        GetOrderDetail.QueryParameter query = new GetOrderDetail.QueryParameter();
        query.id = order.getOrderid();
        try {
            // The endpoint is the "freight" entry of HessianUrlManager. A failure while building
            // or sending the request lands in the catch below.
            GetOrderDetail detail = new GetOrderDetail(HessianUrlManager.getInstance().get("freight"), query);
            detail.setToken(UserSession.getToken());
            detail.setOnCompletedListener(new OrderDetailLoadCallback(this));
            detail.setOnExceptionListener(new OrderDetailExceptionListener(this));
            detail.request();
        } catch (IllegalAccessException e) {
            // On this failure no detail is requested, and orderInfo keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * 用服务器返回的订单数据填充 orderInfo；对象和数组值按订单模型的 JSON 字符串字段存放
     */
    final void fillOrder(JSONObject data) {
        // Values are copied key by key into a new object, so nested objects and arrays can be
        // turned into JSON text before JsonUtil maps the whole object onto OrderModel.
        JSONObject fields = new JSONObject();
        try {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = data.opt(key);
                // Example: {"a":1,"b":[2,3]} becomes {"a":1,"b":"[2,3]"}. The array becomes a
                // string field, and scalar values pass through unchanged.
                fields.put(key, value instanceof JSONObject || value instanceof JSONArray ? value.toString() : value);
            }
        } catch (JSONException e) {
            // If copying fails part way, the keys already copied are still mapped below.
            e.printStackTrace();
        }
        // 调用方先设置的司机保留在新订单上
        com.alsalio.normandie.database.DriverEntity driver = orderInfo.getDriverEntity();
        // orderInfo is replaced rather than updated. Of the old object's settings only the driver,
        // restored just below, carries over.
        orderInfo = new com.alsalio.normandie.entity.order.OrderEntity(
                JsonUtil.fromJson(fields.toString(), com.alsalio.normandie.database.OrderModel.class));
        if (driver != null) orderInfo.setDriverEntity(driver);
    }

    /** 订单进度已重建：按 orderInfo 刷新页面 */
    final void refreshProgress() {
        // Posts the view refresh to the UI thread, so request callbacks can call this directly.
        runOnUiThread(new OrderDetailRefreshViewsTask(this));
    }

    /** 标题栏右侧的订单操作按钮 */
    final ActionBarButton actionButton() {
        // The same title-bar button that showCancelButton and showRepublishButton reconfigure.
        return getRightButton();
    }

    /** 底部操作区（即按钮区），回调线程上的显示/隐藏都交给 UI 线程 */
    final void hideView(View view) {
        // Each call posts its own task, so a hide followed by a show is applied in that order.
        runOnUiThread(new ViewVisibilityTask(view, View.GONE));
    }

    final void showView(View view) {
        runOnUiThread(new ViewVisibilityTask(view, View.VISIBLE));
    }

    final void setOrderNumber(String orderNumber) {
        // Replaces the whole text, so setCreatedTime must be called after it, because it appends.
        orderNumberText.setText("订单号: " + orderNumber);
    }

    /** 下单时间（秒）显示在订单号之后 */
    final void setCreatedTime(int created) {
        // created is in seconds and is multiplied as a long. An int product would overflow for any
        // value above 2,147,483 seconds.
        orderNumberText.append("  " + dateFormat.format(new Date(created * 1000L)));
    }

    /** 操作、司机和路线信息都显示在 tab 页中 */
    final void refreshActions() {
        // Re-assigns the current order and refreshes both tab pages with it.
        updateOrder(order);
    }

    final void refreshDriver() {
        // Driver details live only in the tab pages, so a full tab refresh covers them.
        refreshTabs();
    }

    final void refreshRoute() {
        refreshTabs();
    }

    final void refreshEvaluate() {
        // Does work only for orders in state 4; see loadEvaluationIfDone.
        loadEvaluationIfDone();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-queries the rating each time the screen returns to the front, for example after
        // DriverRateActivity closes.
        loadEvaluationIfDone();
    }

    /**
     * 查询订单状态
     */
    private void queryOrderStatus() {

        if (order == null) return;

        GetOrderVerifyOthers.QueryParameter query = new GetOrderVerifyOthers.QueryParameter();
        // The state query is keyed by the order id alone.
        query.orderId = order.getOrderid();

        // Unlike loadOrderDetail, the constructor sits outside the try here; only the setters and
        // the request are inside it.
        GetOrderVerifyOthers verifyOthers = new GetOrderVerifyOthers(
                HessianUrlManager.getInstance().get("freight"));

        try {
            verifyOthers.setToken(UserSession.getToken());
            // Time limit of 15000 ms for this request.
            verifyOthers.setTimeout(15000);
            verifyOthers.setBody(query);
            verifyOthers.setOnCompletedListener(new OnCompletedListener() {

                @Override
                public void onCompleted(JSONObject result) {
                    // dismissLoading posts the hide to the UI thread, so it can be called from
                    // this callback.
                    dismissLoading();

                    // Runs on the callback's thread; handleVerifyResponse posts its own view work.
                    handleVerifyResponse(result);
                }
            });
            // All three failures only hide the loading view. The order, the log and the tabs keep
            // their last values, and no message is shown.
            verifyOthers.setOnExceptionListener(new OnExceptionListener(){

                @Override
                public void onHttpException() {
                    dismissLoading();
                }

                @Override
                public void onHessianException() {
                    dismissLoading();
                }

                @Override
                public void onException(Exception e) {
                    dismissLoading();
                }
            });

            verifyOthers.request();

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理状态验证返回信息
     * @param result 待处理的JSON串
     */
    private void handleVerifyResponse(JSONObject result) {
        try {
            Log.e("GetOrderVerifyOthers", result.toString());
            // Only answers with state 0 are applied; any other state is ignored without a message.
            if (result.getInt("state") == 0) {

                JSONObject data = result.getJSONObject("data");
                int state = data.getInt("state");
                // 状态发生变化
                if (state != order.getState()) {

                    // Marks the activity's result as RESULT_REFRESH, so a screen that started this
                    // one for a result receives 2.
                    order.setState(state);
                    setResult(RESULT_REFRESH);

                    // 保存状态到数据库中
                    OrderDao orderDao = new OrderDao(OrderModel.class);
		            // Stores the new state in the local cache under the same order id.
		            orderDao.setOrderState(order.getOrderid(), state);
                    // onOrderStateChanged posts updateOrder; the refresh posted further below runs
                    // it again with the rest of the answer applied.
                    onOrderStateChanged(order.getState());
                    
                    sendStateChangedBroadcast();
                }
                // The order's driver changes only when the answer carries a "driver" key;
                // otherwise the earlier driver stays.
                String driverId = "";
                if (data.has("driver")) {
                     driverId = data.getString("driver");
                    order.setDriver(driverId);
                }

                if (data.has("price")) {
                    OrderDao orderDao = new OrderDao(OrderModel.class);
                    // The cached price and the broadcast change only when the server price
                    // differs. An unchanged price therefore sends no broadcast.
                    if (order.getPrice() != data.getInt("price")) {
                        order.setPrice(data.getInt("price"));
                        orderDao.setOrderPrice(order.getOrderid(), data.getInt("price"));
                        sendStateChangedBroadcast();
                    }
                }
                
                if (data.has("add_price_list")){
                    JSONArray addPriceList = data.getJSONArray("add_price_list");
                    // Applied only when the key is present; otherwise the order keeps the list it
                    // held.
                    order.setAddPriceList(addPriceList);
                }
                // 设置回单
                driverReceipt = new DriverReceiptEntity();
                driverReceipt.orderId = order.getOrderid();
                if (data.has("receipt")) {
                    String receiptStr = data.optString("receipt");
                    // The receipt arrives as a JSON string and is parsed again. Text that is not
                    // valid JSON throws, and the outer catch then skips everything after this
                    // point, including the log rebuild.
                    JSONObject receiptObj = new JSONObject(receiptStr);

                    // The opt getters give "" or 0 for absent keys. An absent deliveryTime
                    // therefore reads as 0, which later leaves out all receipt entries.
                    driverReceipt.barcodeNum = receiptObj.optString("barCode");
                    driverReceipt.deliveryType = receiptObj.optInt("deliveryType");
                    driverReceipt.expressNum = receiptObj.optString("expressNO");
                    driverReceipt.deliveryTime = receiptObj.optInt("deliveryTime");
                    driverReceipt.complainState = receiptObj.optInt("complainState");
                    driverReceipt.complainSubmitTime = receiptObj.optInt("complainSubmitTime");
                    driverReceipt.complainFinishTime = receiptObj.optInt("complainFinishTime");
                }

                // 设置保险
                if (data.has("insureInfo")) {
                    // Only insurance strings longer than five characters are stored, both on the
                    // order and, when a cached row exists, in the database.
                    if (data.optString("insureInfo").length() > 5) {
                        order.setInsureInfo(data.optString("insureInfo"));
                        OrderDao orderDao = new OrderDao(OrderModel.class);
                        // An order opened by id that is not cached on this device has no row.
                        OrderModel orderModel = orderDao.getItem(order.getOrderid());
                        if (orderModel != null) {
                            orderModel.setInsureInfo(data.optString("insureInfo"));
                            orderModel.save();
                        }
                    }
                }

                // 刷新订单显示状态
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateOrder(order);
                    }
                });

                // getJSONArray throws when "logs" is absent. That ends the handler before the log
                // rebuild and the rating query.
                final JSONArray logs = data.getJSONArray("logs");
                // Posted after the tab refresh, so both run on the UI thread in that order.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (logItems != null) {
                            logItems.clear();
                        }
                        // buildLogItems replaces logItems with a new list, so the clear above
                        // affects only the old list.
                        buildLogItems(order, logs);
                    }
                });

                // Called from the request thread after both posts are queued. It sends its own
                // request, and only for state 4.
                loadEvaluationIfDone();
            }
        } catch (Exception e) {
            // Any parse or database error is only logged; the views keep what they showed.
            Log.e("OrderDetailActivity", e.getMessage());
        }
    }

    /**
     * 发送查询状态变化广播
     */
    private void sendStateChangedBroadcast(){
        // Sent after a state change and after a price change. The action string and the "change"
        // extra are the whole message.
        Intent intent = new Intent("com.alsalio.android.ORDERDETAILSTATECHANGE");
        intent.putExtra("change",true);
        sendBroadcast(intent);
        Log.i("LGC", "发送广播了~~~");
    }


    /**
     * 从 Intent 中加载订单数据，如果订单不存在就退出
     */
    private void loadOrderFromIntent() {
        Intent intent = getIntent();
        // A "data" bundle from the caller is checked first.
        Bundle bundle = intent.getBundleExtra("data");
        // Callers that pass "orderId" as a plain extra (start, notifications, lists) are read the same way.
        if (bundle == null) bundle = intent.getExtras();

        OrderEntity order = null;
        // When both keys are present, "orderId" takes precedence over a serialized "order".
        if (bundle.containsKey("orderId")) {

            String orderId = bundle.getString("orderId");
            OrderDao od = new OrderDao(OrderModel.class);
            // Looks up the locally cached order row by its id.
            OrderModel om = od.findOne("orderId=?", new String[]{orderId});
            if (om != null) {
                order = OrderConverter.toEntity(om);
            } else if (orderId != null) {
                // Not cached on this device (opened from the server's lists, income records or a
                // notification): the order starts from its id and the server's answers fill it.
                order = new OrderEntity();
                order.setOrderid(orderId);
            }

        } else if (bundle.containsKey("order"))
            order = (OrderEntity) bundle.getSerializable("order");

        // The order is missing when neither bundle key is present. The activity then shows a
        // toast and finishes. refreshOrder still runs but returns early because order is null.
        if (order == null) {

            runOnUiThread(new BaseActivityNoTitle.ToastRunnable("订单已被删除"));

            finish();
        } else {

            // showOrder stores the order in the field that every other method reads.
            showOrder(order);

            // Orders with pay type 3 have the bottom button pane hidden.
            if (order.getPayType() == 3) hideButtonPane();
        }
    }

    /**
     * Reconfigures the shared title-bar button. This method and showRepublishButton overwrite each
     * other's text and listener, so the last call wins.
     */
    final void showCancelButton() {
        ActionBarButton rightButton = getRightButton();
        rightButton.setText("撤销订单");
        // Only this method sets one line. After a cancel button has been shown, the republish
        // label also stays on one line.
        rightButton.setLines(1);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(getResources().getColor(R.color.dark_gray));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openCancelOrder starts OrderCancelActivity with request code 1000.
                // onActivityResult handles its result codes 100 and 101.
                openCancelOrder();
            }
        });
    }

    final void showRepublishButton() {
        ActionBarButton rightButton = getRightButton();
        rightButton.setText("重新发布");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(getResources().getColor(R.color.solid_button_default));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Republishing first asks the server in checkPublishStatus, which opens the order
                // editor only when the answer has state 0.
                if (order != null) checkPublishStatus(order);
            }
        });
    }

    private void hideButtonPane() {
        buttonPaneLayout.setVisibility(View.GONE);
    }

    /**
     * All three conditions must hold. Publish mode 11 with substate 1000 and state 2 gives true;
     * the same values with state 3 give false.
     */
    private boolean canRepublish(OrderEntity order) {
        return (order.getPublishMode() == 10 || order.getPublishMode() == 11) &&
                (order.getOrderSubstate() == 1000 || order.getOrderSubstate() == 1001) &&
                (order.getState() == 1 || order.getState() == 2);
    }

    /**
     * 展示指定订单的状态
     *
     * @param order 待展示的订单
     */
    private void showOrder(final OrderEntity order) {

        this.order = order;

        if (this.order != null) {

            // For a republishable order the check runs right when the order is shown, not only on
            // a button tap.
            if (canRepublish(order)) {
                checkPublishStatus(order);
            }

            // The waiting-fee button fetches the amounts once. The first tap queries the server,
            // and later taps reuse waitAmt and go straight to OrderWaitPayActivity.
            payWaitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    if (waitAmt != null) {
                        Intent intent = new Intent(OrderDetailActivity.this,
                                OrderWaitPayActivity.class);
                        intent.putExtra("wait_time", waitAmt);
                        intent.putExtra("order", order);
                        // Request code 1000 is the same one the cancel screen uses, so
                        // onActivityResult reads result codes 100 and 101 from this screen the
                        // same way.
                        startActivityForResult(intent, 1000);
                    } else {
						// LoadingView is shown on the click's thread and hidden from the callback.
						LoadingView.get(OrderDetailActivity.this).show();
                        BizManager.getInstance().getPayModule().queryWaitAmt(order.getOrderid(), new ResultCallback() {
							@Override
							public void onCompleted(JSONObject result) {
								LoadingView.get(OrderDetailActivity.this).hide();

								try {
									if (result.getInt("state") == 0) {
										// Kept so later taps and the tab pages see the same
										// amounts.
										waitAmt = new WaitAmtDTO(result.getJSONObject("data"));

										Intent intent = new Intent(OrderDetailActivity.this,
												OrderWaitPayActivity.class);
										intent.putExtra("wait_time", waitAmt);
										intent.putExtra("order", order);
										startActivityForResult(intent, 1000);
									} else {
										showToast(result.optString("msg"));
									}
								} catch (Exception e) {
									// Any parse failure, including a missing data object, ends
									// here. waitAmt then stays null, so the next tap queries
									// again.
									showToast("获取等待计费数据错误");
								}
							}

							@Override
							public void onException(Exception e) {
                                LoadingView.get(OrderDetailActivity.this).hide();
								showToast("获取等待计费数据异常");
							}
						});
                    }
				}
			});

            setTitleText("货单详情");

            // An empty logItems exists before the first state answer arrives. refreshTabs then
            // hands the order to both tab pages.
            runOnUiThread(new Runnable() {
                public void run() {

                    logItems = new ArrayList<LogItem>();
                    orderNumberText.setText("订单号: " + OrderDetailActivity.this.order.getOrderid());

                    refreshTabs();
                }
            });

        }
    }

    /**
     * True only when the amounts are loaded, the order is not in state 4 and something is still
     * owed. waitAmt 30 with payAmt 10 leaves 20, so true; 30 and 30 gives false.
     */
    final boolean hasUnpaidWaitAmt() {
        return waitAmt != null && this.order.getState() != 4
                && waitAmt.getWaitAmt() - waitAmt.getPayAmt() > 0;
    }

    /**
     * 刷新订单
     *
     * @param newOrder 最新的订单数据
     */
    private void updateOrder(OrderEntity newOrder) {

        // Every caller here passes the current order again, so this amounts to a tab refresh.
        this.order = newOrder;

        refreshTabs();
    }

    private void buildLogItems(final OrderEntity order, JSONArray logs) {
        // A new list replaces the old one. The adapter reads the field, so it picks up this list
        // at the notify at the end.
        this.logItems = new ArrayList<LogItem>();

        // Driver name and car number come from this.order while the rest reads the parameter; the
        // only caller passes that same object.
        String carNumber = "";
        String driverName = null;
        if (this.order.getDriver()!=null){

            driverName = this.order.getDriver().getName();
            // Falls back to getDriverName when getName is empty.
            if(StringUtils.isEmpty(driverName)) {
                driverName = this.order.getDriver().getDriverName();
            }
            carNumber = this.order.getDriver().getCarNumber();
        }
        View.OnClickListener streetListener = null;
        // 发布模式 10、11 不提供地图入口
        if (order.getPublishMode() != 10 && order.getPublishMode() != 11) {
            streetListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    openOrderMap();
                }
            };
        }
        // 轨迹地图 opens the driver's track (查看地图 the route's map)
        View.OnClickListener pathListener = streetListener == null ? null : new DriverPathClickListener(this);

        // The first argument of each entry is the server log state whose time it takes in the loop
        // below. An entry with -1 as its time shows no time unless it is matched.
        logItems.add(new LogItem(1, "下单成功", order.getCreated()*1000L, null, null));

        // Each order state adds a fixed sequence of entries after the first one. A state not
        // listed gets one empty-text entry.
        switch (order.getState()) {
            case 0:
                if (driverName != null) {
                    logItems.add(new LogItem(2, String.format("已为您匹配司机 %s (%s)", driverName, carNumber), -1, null, null));
                } else {
                    logItems.add(new LogItem(2, "已为您匹配司机", -1, null, null));
                }
                logItems.add(new LogItem(0, "订单已撤销", -1, "查看地图", streetListener));
                break;
            case 1:
                // An entry with state -1 takes a time only if a server log also has state -1.
                logItems.add(new LogItem(-1, "正在匹配最优车辆...", -1, "查看地图", streetListener));
                break;
            case 2:
                if (driverName != null) {
                    logItems.add(new LogItem(2, String.format("已为您匹配司机 %s (%s)", driverName, carNumber), -1, null, null));
                } else {
                    logItems.add(new LogItem(2, "已为您匹配司机" ,-1, null, null));
                }
                logItems.add(new LogItem(-1, "准备出发装货...", -1, "查看地图", streetListener));
                break;
            case 3:
                if (driverName != null) {
                    logItems.add(new LogItem(2, String.format("已为您匹配司机 %s (%s)", driverName, carNumber), -1, null, null));
                } else {
                    logItems.add(new LogItem(2, "已为您匹配司机", -1, null, null));
                }
                logItems.add(new LogItem(1, "已装货", -1, null, null));
                logItems.add(new LogItem(-1, "开始配送...", -1, "轨迹地图", pathListener));
                break;
            case 4:
                if (driverName != null) {
                    logItems.add(new LogItem(2, String.format("已为您匹配司机 %s (%s)", driverName, carNumber), -1, null, null));
                } else {
                    logItems.add(new LogItem(2, "已为您匹配司机" ,-1, null, null));
                }
                // In state 4 the loaded entry uses log state 3, while in state 3 it uses 1.
                logItems.add(new LogItem(3, "已装货", -1, null, null));
                // isRating is set when any server log has state STATE_COMMENT_GROUP (50). The
                // delivered entry then splits into a plain entry and a rated entry that carries
                // the track button.
                boolean isRating = false;
                for (int i = 0; i < logs.length(); i++) {
                    if (logs.optJSONObject(i).optInt("state") == STATE_COMMENT_GROUP) {
                        isRating = true;
                    }
                }
                if (isRating) {
                    logItems.add(new LogItem(4, "货物已签收，配送完成", -1, null, null));
                    logItems.add(new LogItem(STATE_COMMENT_GROUP, "已评价,货单完成,感谢您使用快货运", -1, "轨迹地图", pathListener));
                } else {
                    logItems.add(new LogItem(4, STATE_RECEIPT, -1, "轨迹地图", pathListener));
                }

                // 1表示寄至客服中心，2表示上门交接，3表示寄至货主
                if (this.order.getPayType() == 1 && this.order.getIsReceipt() == 1) {
                    // driverReceipt was rebuilt in handleVerifyResponse before this task was
                    // posted, so it reflects the same answer as logs.
                    final String expressNum = driverReceipt.expressNum;
                    final String barcodeNum = driverReceipt.barcodeNum;
                    final int deliveryType = driverReceipt.deliveryType;
                    // A deliveryTime of 0 adds no receipt entries at all.
                    if (driverReceipt.deliveryTime > 0) {
                        // Type 3 also needs an express number longer than six characters; types 1
                        // and 2 need none. Any other type adds nothing.
                        if (deliveryType == 1 || deliveryType == 2 || (deliveryType == 3 && expressNum != null && expressNum.length() > 6)) {
                            String state = "";
                            switch (deliveryType) {
                                case 1:
                                    state = "递送到客服中心";
                                    break;
                                case 2:
                                    state = "上门递交给货主";
                                    break;
                                case 3:
                                    state = "快递寄送至货主";
                                    break;
                            }

                            StringBuilder sb = new StringBuilder();
                            sb.append("回单已送出（").append(state).append("）");
                            // Empty barcode and express-number lines are left out of the text.
                            if (barcodeNum.length() > 0) {
                                sb.append("\n信封条码号：").append(barcodeNum);
                            }
                            if (deliveryType == 3 && expressNum.length() > 0) {
                                sb.append("\n快递单号：").append(expressNum);
                            }

                            // complainState 0 means no complaint, 1 a complaint in progress and 2
                            // a finished one, matching the texts added in each branch. Any other
                            // value adds no receipt entry.
                            if (driverReceipt.complainState == 0) {
                                // Seconds since the receipt was sent, measured against the device
                                // clock.
                                final long time = System.currentTimeMillis() / 1000 - driverReceipt.deliveryTime;
                                // 超过24小时、1周内可投诉
                                if (time > 60 * 60 * 24 && time < 60 * 60 * 24 * 7) {
                                    // Example: sent 30 hours ago gives 108000, which lies between
                                    // 86400 and 604800, so the entry carries the "没收到？" button. At
                                    // 20 hours (72000) the same text shows without it.
                                    logItems.add(new LogItem(-1, sb.toString(), driverReceipt.deliveryTime*1000L, "没收到？", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Mode 1 prepares the complaint dialog.
                                            showComplainDialog(1);
                                        }
                                    }));
                                }
                                else
                                    logItems.add(new LogItem(-1, sb.toString(), driverReceipt.deliveryTime*1000L, null, null));
                            }
                            else if (driverReceipt.complainState == 1) {
                                logItems.add(new LogItem(-1, sb.toString(), driverReceipt.deliveryTime*1000L, null, null));
                                // The complaint entry's time is complainSubmitTime in seconds,
                                // shown in milliseconds.
                                logItems.add(new LogItem(-1, "回单未送达，投诉处理中", driverReceipt.complainSubmitTime*1000L, "取消投诉", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        showComplainDialog(2);
                                    }
                                }));
                            }
                            // 投诉处理完毕
                            else if (driverReceipt.complainState == 2) {
                                logItems.add(new LogItem(-1, sb.toString(), driverReceipt.deliveryTime*1000L, null, null));
                                logItems.add(new LogItem(-1, "回单未送达，投诉处理中", driverReceipt.complainSubmitTime*1000L, null, null));
                                logItems.add(new LogItem(-1, "投诉处理完成", driverReceipt.complainFinishTime*1000L, null, null));
                            }
                        }
                    }
                }
                break;
            case 9:
                logItems.add(new LogItem(9, "尚未付款", -1, "查看地图", streetListener));
                break;
            default:
                // Any unlisted state gets an empty-text entry that still offers the map button
                // when allowed.
                logItems.add(new LogItem(-1, "", -1, "查看地图", streetListener));
                break;
        }

        // Each server log sets the time of the first entry with a matching state. A log {state:1,
        // created:1000} sets the "下单成功" entry to 1,000,000 ms, replacing the order's created time.
        // In state 3, "已装货" also uses 1, but the loop stops at the first match and never gives it
        // a time.
        if (logs != null) {
            // 遍历log 添加时间
            for (int i = 0; i < logs.length(); i++) {

                try {

                    JSONObject log = logs.optJSONObject(i);
                    int state = log.getInt("state");
                    int timestamp = log.getInt("created");

                    // 找出对应的项并设置时间
                    for (LogItem item : logItems) {
                        if (item.state == state) {
                            item.time = ((long)timestamp) * 1000;
                            break;
                        }
                    }

                } catch (JSONException e) {
                    // A log missing "state" or "created" throws here and is skipped.
                    e.printStackTrace();
                }
            }
        }

        // 逆向排列
        Collections.reverse(logItems);

        // Must run on the UI thread; the only caller posts this method there.
        logAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the refresh so it can be called from a request callback.
     */
    private void onOrderStateChanged(int orderState) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateOrder(order);
            }
        });
    }

    final void openOrderMap() {

        OrderEntity order = this.order;
        // A raw List. Each address goes in as a Serializable extra whose key is its index as a
        // string, "0" to "n-1".
        List addresses = order.getAddressEntitysSort();

        Intent intent = new Intent(this, OrderMapActivity.class);

        for (int i = addresses.size() - 1; i >= 0; i--) {
            intent.putExtra("" + i, (Serializable) addresses.get(i));
        }

        // Only state 2 passes the order id, and only state 1 the isPublish flag; other states send
        // just the addresses.
        if (this.order.getState() == 2)
            intent.putExtra("orderId", this.order.getOrderid());
        if (this.order.getState() == 1)
            intent.putExtra("isPublish", true);
        startActivity(intent);
    }

    final void openDriverPath() {
        DriverPathActivity.start(this, this.order);
    }

    final void openCancelOrder() {
        if(this.order == null) return;

        Intent intent = new Intent(this, OrderCancelActivity.class);
        intent.putExtra("orderId", this.order.getOrderid());

        // onActivityResult treats result 100 as cancelled, with a refresh and a toast, and 101 as
        // failed.
        startActivityForResult(intent, 1000);
    }
    /**
     * isComplain 1 prepares the complaint dialog and 2 the withdraw dialog. Each confirm button
     * sends its own number unchanged to submitOrderAction.
     */
    private void showComplainDialog(final int isComplain){
        if(isComplain == 2){
            this.messageDialog = new MessageDialog(this,true);
            this.messageDialog.setTitleText("是否取消投诉？");
            // The withdraw dialog has a title and no body text.
            this.messageDialog.setContentVisibility(View.GONE);

            this.messageDialog.setConfirmButton("确定",new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitOrderAction(isComplain);
                }
            });
        }else  if(isComplain==1){
            this.messageDialog = new MessageDialog(this,true);
            this.messageDialog.setTitleText("回单没有收到？");
            this.messageDialog.setContentText("对此我们深感抱歉，\n您的回单已送出，请耐心等待，\n您也可以点击投诉进行加急处理。");

            this.messageDialog.setConfirmButton("投诉",new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitOrderAction(isComplain);
                }
            });
        }
    }

    // 提交指定操作
    private void submitOrderAction(int isComplain) {
        // Progress with a 10000 ms limit, dismissed on every callback path below.
        showProgress("请稍候", 10000);

        // complainReceipt receives the order id and the mode number exactly as the dialog passed
        // it.
        BizManager.getInstance().getOrderModule().complainReceipt(order.getOrderid(),
                isComplain, new ResultCallback() {

            @Override
            public void onCompleted(JSONObject result) {
                if(result!=null) {
                    dismissProgressOnUi();
                    try {
                        if (result.getInt("state") == 0) {
                            // On success the whole order is queried again, so the receipt entries
                            // are rebuilt from the server's complainState.
                            refreshOrder();
                        } else {
                            showToast(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed answer leaves the screen unchanged with no message.
                        e.printStackTrace();
                    }
                } else{
                    dismissProgressOnUi();
                    showToast("回单投诉失败");
                }
            }

            @Override
            public void onException(Exception e) {
                dismissProgressOnUi();
                showToast("回单投诉异常");
            }
        });
    }

    /**
     * 初始化界面 UI 组件
     */
    private void initViews() {

        // 初始化 UI 变量
        ListView logList = (ListView) findViewById(R.id.order_detail_log_list);
        // The adapter reads logItems directly, so it can be attached before any list exists.
        logAdapter = new LogAdapter();
        logList.setAdapter(logAdapter);
        orderNumberText = (TextView) findViewById(R.id.order_number_text);
        payTypeText = (TextView) findViewById(R.id.pay_type_text);
        buttonPane = findViewById(R.id.buttonPane);
        // bottomView and buttonPane refer to the same view.
        bottomView = buttonPane;

        addPriceButton = (Button) findViewById(R.id.add_price_btn);
        payWaitButton = (Button) findViewById(R.id.pay_waittime_btn);

        serviceRateButton = (Button) findViewById(R.id.service_rate_btn);
        evaluateStatusText = (TextView) findViewById(R.id.evaluate_status);

        View orderDetailTop = findViewById(R.id.order_detail_top);
        // 订单头部: 打开订单地图 (路线与进度)
        orderDetailTop.setOnClickListener(new OrderMapClickListener(this));

        // 追加运费: the amount is picked in the add-price panel first
        addPriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new panel on each tap. The chosen price is stored in addPriceAmount before
                // paying, so every later step reads the same amount.
                final AddPriceDialog panel = new AddPriceDialog(OrderDetailActivity.this);
                panel.setListener(new AddPriceDialog.PriceSelectListener() {
                    @Override
                    public void onPriceSelected(int price) {
                        panel.dismiss();
                        addPriceAmount = price;

                        // payAddPrice runs on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                payAddPrice();
                            }
                        });
                    }
                });
                panel.show();
            }
        });

        // Must run before showOrder posts refreshTabs, because refreshTabs uses pagerAdapter.
        setupTabs();

        // Looks up the same R.id.buttonPane again, this time as a LinearLayout.
        buttonPaneLayout = (LinearLayout) findViewById(R.id.buttonPane);
    }

    /**
     * 支付追加运费
     */
    final void payAddPrice() {
        if(order != null){
            // Pay type 2 creates a payment with payType 0. Pay type 1 checks the balance first and
            // then creates a payment with payType 1. Any other pay type, or a null order, does
            // nothing.
            if (order.getPayType() == 2) {
                requestAddPrice(0);
            }
            else if(order.getPayType() == 1){
                payWithAccount();
            }
        }
    }

    /**
     * 请求追加运费
     *
     * @param payType 支付方式：0 支付宝，1 账户支付
     */
    private void requestAddPrice(int payType) {

        // The loading view is shown through a posted task, while the callback below hides it
        // directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingView.get(OrderDetailActivity.this).show();
            }
        });

        // Sends the chosen pay type, the order id, the subject text and the amount as a decimal
        // string (50 becomes "50"), followed by "0" and "1" as they are.
        BizManager.getInstance().getPayModule().createPayment(payType,
                this.order.getOrderid(), "运费（追加）", addPriceAmount + "", "0", "1",
                new ResultCallback() {

                    @Override
                    public void onCompleted(JSONObject result) {
                        LoadingView.get(OrderDetailActivity.this).hide();

                        try {
                            if (result.getInt("state") == 0) {

                                JSONObject data = result.getJSONObject("data");
                                // The pay_type in the answer decides the route, not the argument
                                // sent. With 0 a payment starts with out_trade_no; with 1 the
                                // add-price request goes out at once with trade_num.
                                int payType = data.optInt("pay_type");

                                // 支付宝支付
                                if (payType == 0) {
                                    Alipay alipay = new Alipay(OrderDetailActivity.this);

                                    // The helper receives the trade number, the amount, the number
                                    // 2 and the server's subject text; this class handles no
                                    // completion here.
                                    alipay.pay(
                                            data.optString("out_trade_no"),
                                            addPriceAmount, 2, data.optString("subject"), null,
                                            null, null);
                                }
                                // 账户余额支付
                                else if (payType == 1) {
										submitAddPrice(data.getString("trade_num"));
                                }

                            } else {
                                showToast(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onException(Exception e) {
                        // A failed request only hides the loading view; no message is shown.
                        LoadingView.get(OrderDetailActivity.this).hide();

                    }
                });
    }
	/** 使用余额支付 */
	private void payWithAccount(){
		// The message is set first; every path below dismisses the progress.
		setProgressMessage("正在获取账户信息...");
		// Requires a current user with a uid; otherwise only the login toast is shown.
		if (BizManager.getInstance().getUserModule()
				.getCurrentUser() != null
				&& BizManager.getInstance().getUserModule()
						.getCurrentUser().getUid() != null) {
            BizManager.getInstance().getPayModule().queryBalance(BizManager.getInstance().getUserModule().getCurrentUser().getUid(), new ResultCallback() {
				@Override
				public void onCompleted(JSONObject result) {
					dismissProgressOnUi();
					try {
						if (0 == result.getInt("state")) {
							JSONObject data = result.getJSONObject("data");
							// Stored in the field that checkBalanceAndPay compares.
							balance = data.optDouble("balance");
							checkBalanceAndPay();
						} else {
							showToast(result.getString("msg"));
						}
					} catch (Exception e) {
						// Any failure inside this block, including one thrown from
						// checkBalanceAndPay, ends in this toast.
						showToast("获取账户数据错误");
					}
				}

				@Override
				public void onException(Exception e) {
					dismissProgressOnUi();
					showToast("获取账户数据异常");
				}

			});
		} else {
			dismissProgressOnUi();
			showToast("您尚未登录！请登录！");
		}
	}
	final void checkBalanceAndPay() {
		// Example: a balance of 49.5 against an amount of 50 shows the shortage toast; 50.0 or
		// more creates a payment with payType 1.
		if (balance < addPriceAmount)
			showToast("余额不足!追加运费只支持余额支付");
		else
			requestAddPrice(1);
	}
	/**
	 * Posts the hide, so request callbacks on any thread can call it.
	 */
	public void dismissLoading() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoadingView.get(OrderDetailActivity.this).hide();
			}
		});
	}

	final void submitAddPrice(String tradeNum) {
        // A 60000 ms progress limit, matching the request's 60000 ms timeout.
        showProgress("正在提交请求", 60000);

        try {

            AddPrice.QueryParameter query = new AddPrice.QueryParameter();
            query.orderId = this.order.getOrderid();
            // The amount comes from the shared field, not from the payment answer.
            query.price = addPriceAmount;
            // payId is the trade_num from createPayment's answer, or the pay_result delivered to
            // onActivityResult with request code 3.
            query.payId = tradeNum;

            AddPrice addPrice = new AddPrice(HessianUrlManager.getInstance().get("freight"));
            addPrice.setTimeout(60000);
            addPrice.setContext(this);
            addPrice.setToken(UserSession.getToken());
            addPrice.setBody(query);
            addPrice.setOnCompletedListener(new OnCompletedListener() {

                @Override
                public void onCompleted(JSONObject result) {

                    dismissProgressOnUi();
                    handleAddPriceResponse(result);
                }
            });
            // A failure only dismisses the progress. No message is shown and the price is left as
            // it was.
            addPrice.setOnExceptionListener(new OnExceptionListener(){
                @Override
                public void onHttpException() {

                    dismissProgressOnUi();
                }

                @Override
                public void onHessianException() {

                    dismissProgressOnUi();
                }

                @Override
                public void onException(Exception e) {

                    dismissProgressOnUi();
                }
            });

            addPrice.request();
        } catch (NumberFormatException e) {
            runOnUiThread(new BaseActivityNoTitle.ToastRunnable("输入金额不正确"));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // 处理追加运费返回信息
    private void handleAddPriceResponse(JSONObject result) {
        try {
            // Only an answer with state 0 changes prices; otherwise the server's msg is shown as a
            // toast.
            if (result.getInt("state") == 0) {
                // 调用成功
                runOnUiThread(new BaseActivityNoTitle.ToastRunnable("成功追加运费" + addPriceAmount + "元"));

                // 从数据库中更新价格
                OrderDao orderDao = new OrderDao(OrderModel.class);
                // Prices are updated only when the order is cached locally. A cached price of 200
                // plus 50 gives 250, both in the row and on the order.
                OrderModel model = orderDao.getItem(order.getOrderid());
                if (model != null) {
                    model.setPrice(model.getPrice() + addPriceAmount);
                    model.save();
                }

                if (model != null) {
                    // Without a cached row the shown price keeps its old value, but the add-price
                    // list still grows below.
                    order.setPrice((int) model.getPrice());
                }
                // One entry for this amount is appended to the order's list. The long is turned
                // into text and back into a Long for setPrice.
                AddPriceEntity addPrice1 = new AddPriceEntity();
                addPrice1.setPrice(Long.valueOf(addPriceAmount + ""));
                order.getAddPriceList().add(addPrice1);
                // Sets the activity result to 1000. A later state change found by
                // handleVerifyResponse replaces it with RESULT_REFRESH.
                setResult(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        updateOrder(order);
                    }
                });

            } else {
                // 调用失败
                String message = result.getString("msg");
                runOnUiThread(new BaseActivityNoTitle.ToastRunnable(message));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 tabs
     */
    private void setupTabs() {

        // Create fragments and add them to adapter
        OrderContactsFragment fragment1 = new OrderContactsFragment();
        // OrderBillFragment receives this activity in its constructor.
        OrderBillFragment fragment2 = new OrderBillFragment(this);

        // The list order matches tabTitles: contacts first, bill second.
        List<PagerFragment> fragments = new ArrayList<PagerFragment>();
        fragments.add(fragment1);
        fragments.add(fragment2);

        // The two fragment instances are kept in the adapter, and refreshPages sends them new
        // arguments.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // None of the three page-change callbacks does anything.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    private void refreshTabs() {
        // Does nothing while order is null.
        pagerAdapter.refreshPages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 with result 3 carries a trade number under "pay_result", and the
        // add-price request is sent with it. Request code 1000 is shared by the cancel screen and
        // the wait-pay screen.
        switch (requestCode) {
            case 3:
                if (resultCode == 3) {
                    String tradeNum = data.getStringExtra("pay_result");
                    submitAddPrice(tradeNum);
                }
                break;
            case 1000:
                switch (resultCode) {
                    case 100:
                        // Result 100 queries the state and detail again before the toast.
                        refreshOrder();
                        showToast("已成功取消订单");
                        break;
                    case 101:
                        showToast("订单取消失败，请稍后再试");
                        break;
                }

                break;
            default:
                break;
        }
    }

    private void checkPublishStatus(final OrderEntity order) {
        // A 5000 ms progress limit, dismissed in both callbacks.
        showProgress("请稍候", 5000);

        // The check is sent under the "freight" service name with the order id.
        BizManager.getInstance().getOrderModule().checkRepublish("freight", order.getOrderid(), new ResultCallback() {
            @Override
            public void onCompleted(JSONObject result) {
                dismissProgressOnUi();
                try {
                    int state = result.getInt("state");
                    if (state == 0) {
                        // On state 0 the editor opens with orderInfo, the server detail that
                        // fillOrder builds, not with the OrderEntity argument.
                        CustomOrderActivity2.startWithOrder(OrderDetailActivity.this, orderInfo);
                    } else {
                        showToast("重新发布接口: " + result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Exception e) {
                // A failed check only dismisses the progress.
                dismissProgressOnUi();

            }
        });
    }

    /**
     * 获取评价状态，更新 UI
     */
    private void loadEvaluationIfDone() {

        // Only orders in state 4 are queried; for other states the rating button and text stay as
        // they are.
        if (order.getState() != 4) return;

        BizManager.getInstance().getEvaluateManager().queryRate(order.getOrderid(), new ResultCallback() {
            public void onCompleted(JSONObject response) {
                try {
                    int state = response.getInt("state");
                    if (state == 0) {
                        JSONObject data = response.getJSONObject("data");
                        // the order's evaluation (EvaluateEntity): score 0 until the order is rated
                        double score = data.optDouble("score", 0);
                        // Example: a score of 4.5 gives "4.5" and the "查看评价" branch; a missing
                        // score or 0 gives "0" and the "服务点评" branch.
                        String rate = score == 0 ? "0" : String.valueOf(score);
                        if (rate.equals("0")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Both branches show the same button and open
                                    // DriverRateActivity with orderInfo; only the label and the
                                    // status text differ.
                                    serviceRateButton.setVisibility(View.VISIBLE);
                                    serviceRateButton.setText("服务点评");
                                    serviceRateButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(OrderDetailActivity.this, DriverRateActivity.class);
                                            intent.putExtra("data", orderInfo);
                                            startActivity(intent);
                                        }
                                    });

                                    evaluateStatusText.setText(Html.fromHtml("<font color='#eb3e3e'>未评价</font>"));
                                }
                            });
                        } else if (Double.parseDouble(rate) != 0.0) {
                            final String markString = rate;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    serviceRateButton.setVisibility(View.VISIBLE);
                                    serviceRateButton.setText("查看评价");
                                    serviceRateButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(OrderDetailActivity.this, DriverRateActivity.class);
                                            intent.putExtra("data", orderInfo);
                                            startActivity(intent);
                                        }
                                    });

                                    // A green "评分:" label followed by the score text, for example
                                    // 评分:4.5.
                                    evaluateStatusText.setText(Html.fromHtml("<font color='#2ba248'>评分:</font>" + markString));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing data object, shows this toast.
                    runOnUiThread(new BaseActivityNoTitle.ToastRunnable("获取评分错误"));
                }
            }

            public void onException(Exception e) {
                // A failed query shows a toast and leaves the button and text unchanged.
                runOnUiThread(new BaseActivityNoTitle.ToastRunnable("获取评分失败"));
            }
        });
    }

    /**
     * 列表项目数据结构
     *
     */
    class LogItem {

        //跟状态有关的属性
        public int state = -1;

        public String content;

        //跟时间有关的属性
        public long time = -1;

        /**
         * Button label. LogAdapter shows the button only when this label and actionListener are
         * both non-null.
         */
        String actionText;

        View.OnClickListener actionListener;

        /**
         * time is in milliseconds, or -1 to hide the time text. state is matched against server
         * log states in buildLogItems.
         */
        public LogItem(int state,String content,long time,String actionText,View.OnClickListener actionListener){
            this.state = state;
            this.content = content;
            this.time = time;
            this.actionText = actionText;
            this.actionListener = actionListener;
        }

    }

    /**
     * 订单列表适配器
     *
     */
    private class LogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter can be attached in initViews before the
            // list exists.
            return logItems == null ? 0 : logItems.size();
        }

        @Override
        public Object getItem(int position) {

            return logItems == null ? null : logItems.get(position);
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LogViewHolder logViewHolder;
            if (convertView == null) {

                logViewHolder = new LogViewHolder();
                // Inflated without a parent; the holder is stored as the tag so recycled rows skip
                // the view lookups.
                convertView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.order_log_adapter, null);
                convertView.setTag(logViewHolder);

                logViewHolder.contentText = (TextView)convertView.findViewById(R.id.order_log_content);
                logViewHolder.timeText = (TextView)convertView.findViewById(R.id.order_log_time);
                logViewHolder.topLine = convertView.findViewById(R.id.order_log_top_line);
                logViewHolder.bottomLine = convertView.findViewById(R.id.order_log_bottom_line);
                logViewHolder.iconImage = (ImageView)convertView.findViewById(R.id.order_log_img);
                logViewHolder.actionButton = (Button)convertView.findViewById(R.id.order_log_btn);
                logViewHolder.dividerView = convertView.findViewById(R.id.order_log_divider);

            } else {
                logViewHolder = (LogViewHolder)convertView.getTag();
            }

            LogItem item = logItems.get(position);
            // Rows are recycled, so the button is hidden explicitly whenever the label or the
            // listener is missing.
            if (item.actionText != null && item.actionListener != null) {
                logViewHolder.actionButton.setText(item.actionText);

                logViewHolder.actionButton.setOnClickListener(item.actionListener);
                logViewHolder.actionButton.setVisibility(View.VISIBLE);
            }
            else {
                logViewHolder.actionButton.setVisibility(View.GONE);
            }
            logViewHolder.contentText.setText(item.content);
            // A time of -1 keeps the row's space but hides the time (INVISIBLE rather than GONE).
            if (item.time >= 0) {

                logViewHolder.timeText.setVisibility(View.VISIBLE);
                Date d = new Date(item.time);
                logViewHolder.timeText.setText(dateFormat.format(d));
            } else {
                logViewHolder.timeText.setVisibility(View.INVISIBLE);
            }

            logViewHolder.dividerView.setVisibility(View.VISIBLE);
            // Timeline connectors: the first row has no top line, and the last row has no bottom
            // line and no divider. A single row has neither line but keeps its divider.
            if (position == 0) {
                logViewHolder.topLine.setVisibility(View.INVISIBLE);
                if (logItems.size() > 1)
                    logViewHolder.bottomLine.setVisibility(View.VISIBLE);
                else
                    logViewHolder.bottomLine.setVisibility(View.INVISIBLE);
            } else if (position == logItems.size() - 1) {
                logViewHolder.topLine.setVisibility(View.VISIBLE);
                logViewHolder.bottomLine.setVisibility(View.INVISIBLE);
                logViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                logViewHolder.topLine.setVisibility(View.VISIBLE);
                logViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }


            // For orders in states 1 to 3, the top row is green; after buildLogItems' reverse that
            // row is the newest entry. Every other row, and every row of other states, is gray.
            if (order.getState() >= 1 && order.getState() < 4) {
                if (position == 0) {
                    logViewHolder.topLine.setBackgroundResource(R.drawable.green_line);
                    logViewHolder.iconImage.setImageResource(R.drawable.green_cycle);
                    logViewHolder.contentText.setTextColor(getResources().getColor(R.color.light_green));
                } else {
                    logViewHolder.topLine.setBackgroundResource(R.drawable.gray_line);
                    logViewHolder.iconImage.setImageResource(R.drawable.gray_cycle);
                    logViewHolder.contentText.setTextColor(getResources().getColor(R.color.dark_gray));
                }
            }else{
                logViewHolder.topLine.setBackgroundResource(R.drawable.gray_line);
                logViewHolder.iconImage.setImageResource(R.drawable.gray_cycle);
                logViewHolder.contentText.setTextColor(getResources().getColor(R.color.dark_gray));
            }


            return convertView;
        }

        /**
         * 视图缓存
         *
         */
        class LogViewHolder {

            TextView contentText;
            TextView timeText;

            View topLine;
            View bottomLine;
            ImageView iconImage;
            Button actionButton;
            View dividerView;
        }
    }

    /**
     * 管理订单详情页面的 tab
     *
     */
    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        // 数据缓存在 Adapter 中，刷新时传给各页面
        private List<PagerFragment> pages;

        public TabPagerAdapter(FragmentManager fm, List<PagerFragment> pages) {

            super(fm);
            // The same fragment instances that getItem returns, so refreshPages reaches the pages
            // on screen.
            this.pages = pages;
        }

        public void refreshPages() {

            if (OrderDetailActivity.this.order != null) {

                Bundle data = new Bundle();
                // One Bundle shared by both pages, holding the order under "data" and waitAmt,
                // which may be null, under "wait_time".
                data.putSerializable("data", order);
                data.putSerializable("wait_time", waitAmt);

                for (PagerFragment page : pages) {
                    // setArgs is called before reload for each page, so every reload sees the new
                    // bundle.
                    page.setArgs(data);
                    page.reload();
                }
            }
        }

        @Override
        public Fragment getItem(int i) {

            // Returns the stored instances: position 0 is contacts, 1 is the bill.
            return pages.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The modulo keeps the index in range; with two titles, position 2 would give "联系信息".
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {

            // The count follows tabTitles (2), which matches the two pages built in setupTabs.
            return tabTitles.length;
        }

    }
}
