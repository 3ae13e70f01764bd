/*
 * Shows one offered intercity order and lets the driver accept or reject it, call the sender or
 * open the route map. onCreate reads orderId and requests the detail tagged 515. onHandlerResult
 * parses that result into order and calls showOrderDetail, which fills the views and starts a
 * one-second countdown. AutoAcceptTimerTask and CountdownUpdater share order.leftTime, showTimeTv
 * and countdownTimer with this class and finish the receive with code 1 at zero. Accepting or
 * rejecting sends a reply tagged 516, whose result finishes the receive with actionType.
 * ReceiveOrderManager is attached by orderId in onStart and detached in onStop.
 */
package com.alsalio.freight.activity.order.intercity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.evnet.KDEvent;
import com.alsalio.android.user.evnet.OrderEvent;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.order.OrderMapActivity;
import com.alsalio.freight.orderreceive.ReceiveOrderManager;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.alsalio.normandie.utils.OrderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;

/**
 * The activity is its own click listener, so the five views registered in bindListeners all go
 * through one onClick switch keyed by view id.
 */
public class InterCityOrderReceiveActivity extends BaseActivityNoTitle implements View.OnClickListener {
    private ImageButton backButton;

    private ImageView phoneImage;
    private ImageView senderImage;
    private TextView senderNameTv;

    private TextView startAddressTv;
    private TextView endAddressTv;

    private TextView goodsNumberTv;
    private TextView goodsTypeTv;
    private TextView goodsTimeTv;
    private TextView goodsNoteTv;

    private TextView freightCollectionTv;
    private TextView collectionAmountTv;
    private TextView shipmentAmountTv;
    private TextView couponAmountTv;
    private TextView totalAmountTv;

    private TextView takeGiveTv;


    private Button acceptButton;
    private Button rejectButton;

    /**
     * Package-private so that CountdownUpdater can write the remaining time into it.
     */
    TextView showTimeTv;


    private View contentLayout;
    private View bottomLayout;
    private RelativeLayout addressLayout;
    // 1 = accept, 2 = reject
    private int actionType = 0;

    /**
     * Created once in showOrderDetail. It is set back to null by AutoAcceptTimerTask when the
     * countdown ends and by onDestroy.
     */
    Timer countdownTimer;
    /**
     * Read from the intent in handleIntent. It is the key for every ReceiveOrderManager call and
     * is used to match incoming OrderEvents.
     */
    String orderId;
    /**
     * Null until the 515 result is parsed. The click handlers check it before use, and the timer
     * tasks read its leftTime.
     */
    OrderDetailEntity order;

    /**
     * True between onStop and the next onStart; exposed through isStopped.
     */
    private boolean stopped;

    /**
     * Options for the sender avatar: the default head drawable is shown while loading, on failure
     * and for an empty URI, and loaded images are cached in memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.freight_default_head)
            .showImageOnFail(R.drawable.freight_default_head)
            .showImageOnLoading(R.drawable.freight_default_head).build();

    /**
     * handleIntent runs last because its request result leads to showOrderDetail, which writes
     * into the views bound just before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercityorder_receive);
        bindViews();
        bindListeners();
        this.handleIntent(getIntent());
    }

    private void bindViews() {
        senderNameTv = (TextView) findViewById(R.id.activty_intercity_receive_sender_name);
        startAddressTv = (TextView) findViewById(R.id.activity_intercity_receice_receive_startaddress_tv);
        endAddressTv = (TextView) findViewById(R.id.activity_intercity_receice_receive_endaddress_tv);
        backButton = (ImageButton) findViewById(R.id.activity_intercity_receice_receive_ib_back);
        phoneImage = (ImageView) findViewById(R.id.activty_intercity_receive_phone_iv);
        acceptButton = (Button) findViewById(R.id.activity_intercity_receice_accept_btn);
        rejectButton = (Button) findViewById(R.id.activity_intercity_receice_reject_btn);
        showTimeTv = (TextView) findViewById(R.id.activity_intercity_receice_tv_showtime);

        addressLayout = (RelativeLayout) findViewById(R.id.activity_intercity_receice_address_layout);
        bottomLayout = findViewById(R.id.activity_intercity_receice_bottom_layout);
        contentLayout = findViewById(R.id.activity_intercity_receice_content_layout);

        goodsNumberTv = (TextView) findViewById(R.id.activity_intercity_receice_goodnumber_tv);
        goodsTypeTv = (TextView) findViewById(R.id.activity_intercity_receice_goodtype_tv);
        goodsTimeTv = (TextView) findViewById(R.id.activity_intercity_receice_goodtime_tv);
        goodsNoteTv = (TextView) findViewById(R.id.activity_intercity_receice_goodnote_tv);

        collectionAmountTv = (TextView) findViewById(R.id.activity_intercity_receice_collection_amount_tv);
        freightCollectionTv = (TextView) findViewById(R.id.activity_intercity_receice_freight_collection_amount_tv);
        shipmentAmountTv = (TextView) findViewById(R.id.activity_intercity_receice_shippment_amount_tv);
        couponAmountTv = (TextView) findViewById(R.id.activity_intercity_receice_coupon_amount_tv);
        totalAmountTv = (TextView) findViewById(R.id.activity_intercity_receice_total_amount_tv);
        takeGiveTv = (TextView) findViewById(R.id.activity_intercity_receice_takegive_tv);
        senderImage = (ImageView) findViewById(R.id.activty_intercity_receive_sender_img);

    }

    /**
     * Must run after bindViews, since it dereferences the views found there.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        phoneImage.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
    }


    /**
     * The back button ends the receive with code 0 at once. Accept and reject only send the reply;
     * the finish follows when its 516 result arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_intercity_receice_receive_ib_back:
                ReceiveOrderManager.getInstance().finishReceive(0, this.orderId, this);
                break;
            case R.id.activty_intercity_receive_phone_iv:
                callSender();
                break;
            case R.id.activity_intercity_receice_address_layout:
                openOrderMap();
                break;
            case R.id.activity_intercity_receice_reject_btn:
                rejectOrder();
                break;
            case R.id.activity_intercity_receice_accept_btn:
                acceptOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Delegates straight to the superclass, so the system back key does not call finishReceive the
     * way the on-screen back button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * With an empty orderId it only shows a tip and returns. No detail is fetched, showOrderDetail
     * never runs and the countdown never starts. Otherwise a loading dialog is shown while
     * queryOrderDetail runs, and its outcome comes back through onHandlerResult or onError.
     */
    private void handleIntent(Intent intent) {
        this.orderId = intent.getStringExtra("orderId");
        if (StringUtil.isEmpty(orderId)) {
            this.showTips("orderId不能为空");
            return;
        }
        this.showLoadingDialog("正在获取订单详情....");
        BizManager.getInstance().getOrderModule().getLongHaulBiz().queryOrderDetail(orderId, 515, this);
    }

    /**
     * Handles failures of both the detail query and the reply. It closes the loading dialog and
     * shows the error text, leaving the screen open.
     */
    @Override
    public void onError(int what, String error, AsynEventException exception) {
        super.onError(what, error, exception);
        this.dismissLoadingDialog();
        this.showTips(error);
    }

    /**
     * The what values match the tags passed with the requests: 515 for the detail query, 516 for
     * the reply. Any other tag is ignored.
     */
    @Override
    public void onHandlerResult(int what, Object result) {
        super.onHandlerResult(what, result);
        switch (what) {
            case 515:
                // If parsing yields null, showOrderDetail shows a tip and fills nothing.
                order = OrderDetailEntity.parseToLongHoalOrder(result);
                showOrderDetail();
                break;
            case 516:
                // actionType is 1 after acceptOrder and 2 after rejectOrder, so the manager is
                // told which reply went through.
                ReceiveOrderManager.getInstance().finishReceive(actionType, orderId, this);
                break;
        }
    }

    /**
     * Sets actionType before sending so that the 516 result can pass it on. acceptOrder and
     * rejectOrder differ only in the value 1 or 2.
     */
    private void acceptOrder() {
        this.showLoadingDialog("正在请求网络,请稍后...");
        actionType = 1;
        BizManager.getInstance().getOrderModule().getLongHaulBiz().replyOrder(this.orderId, actionType, 516, this);
    }

    private void rejectOrder() {
        this.showLoadingDialog("正在请求网络,请稍后...");
        actionType = 2;
        BizManager.getInstance().getOrderModule().getLongHaulBiz().replyOrder(this.orderId, actionType, 516, this);
    }

    /**
     * Each address becomes an extra keyed by its index as a string, e.g. a two-stop list gives
     * keys "0" and "1". The loop runs backwards, but the keys still follow list order. Each entry
     * must be Serializable, or the cast throws ClassCastException.
     */
    private void openOrderMap() {
        if (order == null) {
            showTips("订单不能为空");
            return;
        }
        List<AddressEntity> addressEntities = OrderUtils.toMapAddressList(order.mOrderEntity.getAddressList());
        Intent intent = new Intent(this, OrderMapActivity.class);
        for (int i = addressEntities.size() - 1; i >= 0; i--) {
            intent.putExtra("" + i, (Serializable) addressEntities.get(i));
        }
        this.startActivity(intent);
    }

    /**
     * Places the call directly with an ACTION_CALL intent, which needs CALL_PHONE. That permission
     * is checked first through the application's package manager, and each failed check ends in a
     * tip instead of a call.
     */
    private void callSender() {
        if (order == null) {
            this.showTips("订单信息异常");
            return;
        }

        if (order.contactDetailEntities == null
                || order.contactDetailEntities.size() == 0) {
            showTips("暂无联系人信息");
            return;
        }

        // Only the first contact's number is used; any further contacts are ignored.
        String phoneNumber = order.contactDetailEntities.get(0).getPhoneNumber();

        if (!StringUtil.isEmpty(phoneNumber)) {
            boolean diallable = AbsApplication.instance
                    .getPackageManager()
                    .checkPermission(
                            Manifest.permission.CALL_PHONE,
                            AbsApplication.instance.getPackageName()) == PackageManager.PERMISSION_GRANTED;

            if (diallable) {
                if (!StringUtil.isEmpty(phoneNumber)) {
                    Intent phoneIntent = new Intent(
                            "android.intent.action.CALL",
                            Uri.parse("tel:" + phoneNumber));
                    this.startActivity(phoneIntent);
                } else {
                    showTips("电话号码不能为null");
                }
            } else {
                showTips("<示例货运>app 拨打电话的权限被您禁用了 请打开该权限后重试");
            }
        } else {
            showTips("电话号码不能为空");
        }
    }

    /**
     * Fills every view from order and makes the content and bottom layouts visible. It is reached
     * only from the 515 result. Missing texts show a placeholder, and zero collection amounts show
     * ￥0 in the dim gray color.
     */
    private void showOrderDetail() {
        if (order == null) {
            showTips("错误的订单信息");
            return;
        }
        if (StringUtil.isEmpty(order.freightName)) {
            senderNameTv.setText("发货人:暂无数据");
        } else {
            senderNameTv.setText(order.freightName);
        }

        if (StringUtil.isEmpty(order.mOrderEntity.getGoodsName())) {
            goodsTypeTv.setText("暂无货物类型");
        } else {
            goodsTypeTv.setText(order.mOrderEntity.getGoodsName());
        }

        // Builds weight, volume and piece count into one line with the units 吨, 方 and 件, joined by
        // slashes. A zero part prints a literal 0, e.g. zero volume gives 0方 in the middle.
        StringBuilder goodsNumberStringBuilder = new StringBuilder();
        if (order.mOrderEntity.getWeight() != 0) {
            goodsNumberStringBuilder.append(String.valueOf(order.mOrderEntity
                    .getWeight()));
        } else {
            goodsNumberStringBuilder.append("0");
        }

        goodsNumberStringBuilder.append("吨");
        goodsNumberStringBuilder.append("/");

        if (order.mOrderEntity.getSize() != 0) {
            goodsNumberStringBuilder.append(String.valueOf(order
                    .mOrderEntity.getSize()));
        } else {
            goodsNumberStringBuilder.append("0");
        }
        goodsNumberStringBuilder.append("方");
        goodsNumberStringBuilder.append("/");

        if (order.mOrderEntity.getPieceNumber() != 0) {
            goodsNumberStringBuilder.append(String.valueOf(order
                    .mOrderEntity.getPieceNumber()));
        } else {
            goodsNumberStringBuilder.append("0");
        }

        goodsNumberStringBuilder.append("件");

        goodsNumberTv.setText(goodsNumberStringBuilder.toString());

        if (StringUtil.isEmpty(order.mOrderEntity.getGoodsName())) {
            goodsTypeTv.setText("暂无货物类型");
        } else {
            goodsTypeTv.setText(order.mOrderEntity.getGoodsName());
        }

        // The delivery time is taken as seconds and scaled to milliseconds. The long literal makes
        // the multiplication run in long arithmetic.
        goodsTimeTv.setText(DateUtil.formatMillis(order.mOrderEntity.getDeliveryTime() * 1000L, "yyyy-MM-dd HH:mm"));

        if (StringUtil.isEmpty(order.mOrderEntity.getNote())) {
            goodsNoteTv.setText("无");
        } else {
            goodsNoteTv.setText(order.mOrderEntity.getNote());
        }

        // A zero coupon shows 无优惠; any other amount is shown with a ￥- prefix.
        if (order.mOrderEntity.getCoupon_price() == 0) {
            couponAmountTv.setText("无优惠");
        } else {
            couponAmountTv.setText("￥-" + order.mOrderEntity.getCoupon_price());
        }
        if (order.mOrderEntity.getCollectionFreightAmount() == 0) {
            freightCollectionTv.setText("￥0");
            freightCollectionTv.setTextColor(getResources().getColor(R.color.ui_gray_dim));
        } else {
            freightCollectionTv.setText("￥" + order.mOrderEntity.getCollectionFreightAmount());
        }
        if (order.mOrderEntity.getCollectionAmount() == 0) {
            collectionAmountTv.setText("￥0");
            collectionAmountTv.setTextColor(getResources().getColor(R.color.ui_gray_dim));
        } else {
            collectionAmountTv.setText("￥" + order.mOrderEntity.getCollectionAmount());
        }


        shipmentAmountTv.setText("￥" + order.transportPrice);
        totalAmountTv.setText("￥" + order.mOrderEntity.getPrice());
        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        // Picks one label from the two flags: both set, only needGiveCargo, or only needTakeCargo.
        // With neither set, the view is hidden.
        if (order.needGiveCargo && order.needTakeCargo) {
            takeGiveTv.setText("需要提送货");
        } else if (order.needGiveCargo && !order.needTakeCargo) {
            takeGiveTv.setText("需要送货");
        } else if (!order.needGiveCargo && order.needTakeCargo) {
            takeGiveTv.setText("需要提货");
        } else {
            takeGiveTv.setVisibility(View.GONE);
        }

        // Addresses are shown only when the list holds at least two entries, since index 1 is read
        // as the destination.
        if (order.mOrderEntity.getAddressList() != null && order.mOrderEntity.getAddressList().size() > 1) {
            // Plain "[city]name" texts are set first. The start text is replaced with a styled one
            // only when SPstartLatlng is present, so without it the start line shows no distance.
            order.startAddress = "[" + order.mOrderEntity.getAddressList().get(0).getCityName() + "]" + order.mOrderEntity.getAddressList().get(0).getName();
            order.endAddress = "[" + order.mOrderEntity.getAddressList().get(1).getCityName() + "]" + order.mOrderEntity.getAddressList().get(1).getName();

            KDLocationEntity kdLocationEntity = order.mOrderEntity.getAddressList().get(0).getLocation();

            if (order.SPstartLatlng != null) {
                // Straight-line distance in meters between the first address's location and
                // SPstartLatlng.
                double distance = AMapUtils.calculateLineDistance(new LatLng(kdLocationEntity.lat, kdLocationEntity.lng), new LatLng(order.SPstartLatlng.lat, order.SPstartLatlng.lng));

                String distanceStr = "";

                // Above 1000 m the distance is shown in km with one decimal, e.g. 2345 m gives
                // round(23.45) = 23, then 23 / 10 = 2.3 before roundOneDecimal. Otherwise it is
                // shown in whole meters, e.g. 845.6 m gives 846m.
                if (distance > 1000) {
                    distanceStr = "  距您" + NumberUtil.roundOneDecimal((double) Math.round((distance / 100)) / 10) + "km";
                } else {
                    distanceStr = "  距您" + Math.round(distance) + "m";
                }

                String mStartAddress = "<font color='#157efb' > [" + order.mOrderEntity.getAddressList().get(0).getCityName() + "]</font>"
                        + "<font color='#333333'>" + order.mOrderEntity.getAddressList().get(0).getName() + "</font>"
                        + "<font color='#666666'><small>" + distanceStr + "</small></font>";

                // Html.fromHtml turns the font tags into styled text, so startAddress now holds
                // spans instead of the plain string set above.
                order.startAddress = Html.fromHtml(mStartAddress);
            }

            String mEndAddress = "<font color='#ff0000' > [" + order.mOrderEntity.getAddressList().get(1).getCityName() + "]</font>"
                    + "<font color='#333333'>" + order.mOrderEntity.getAddressList().get(1).getName() + "</font>";

            order.endAddress = Html.fromHtml(mEndAddress);
            // The address views are set only inside this branch. With fewer than two addresses
            // they keep whatever the layout gives them.
            this.startAddressTv.setText(order.startAddress);
            this.endAddressTv.setText(order.endAddress);

        }

        // The avatar is requested only for a non-empty icon URL; otherwise the view keeps its
        // layout image.
        if (!StringUtil.isEmpty(order.publishIcon)) {
            ImageLoader.getInstance().displayImage(order.publishIcon,
                    senderImage, displayOptions);
        }
        // ticks every second until the order is accepted automatically
        if (countdownTimer == null)
        {
            countdownTimer = new Timer();
            // A delay of 0 makes the first tick run at once, and the null check keeps a repeated
            // call from starting a second timer. order is already non-null here, which the task
            // relies on when it reads leftTime.
            countdownTimer.schedule(new AutoAcceptTimerTask(this), 0, 1000);
        }
    }

    /**
     * Stops the countdown so that no tick runs against a destroyed activity. The field may already
     * be null if AutoAcceptTimerTask cleared it at zero.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * Only OrderEvents with state 16384 whose orderId matches this screen's are handled. For
     * those, the finish is posted to the UI thread through RefreshOrderRunnable.
     */
    @Override
    public void onEvent(KDEvent event) {
        switch (event.getState()) {
            case 16384: {
                if (event instanceof OrderEvent) {
                    if (((OrderEvent) event).getOrderId().equals(this.orderId)) {
                        this.runOnUiThread(new RefreshOrderRunnable(this));
                    }
                }
            }
        }
    }

    /**
     * Sets stopped and detaches from ReceiveOrderManager by orderId, and onStart undoes both.
     * Because onCreate runs before onStart, orderId has already been read when the activity
     * attaches.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
        ReceiveOrderManager.getInstance().detachActivity(this.orderId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
        ReceiveOrderManager.getInstance().attachActivity(this, orderId);
    }

    public boolean isStopped() {
        return stopped;
    }

}
