package com.alsalio.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.umbra.common.bridge.listener.ResponseListener;

/**
 * 城际订单详情底部操作栏: refresh, the main action of the order's current step, the pickup /
 * delivery method, load and sign confirmations, receipt confirmation and appeal, evaluation.
 * The host hands in the order and the step (mode 1 提货, otherwise 送货) with setOrder and gets
 * the choices back through its ActionListener; receipt confirmation and appeal go to the server
 * through orderController, whose answers reach the host's ResponseListener.
 */
public class InterCityBottomView extends LinearLayout {

    /** Request code of a confirmed receipt (回单确认). */
    public static final int REQUEST_CONFIRM_RECEIPT = 0x3101;
    /** Request code of a receipt appeal (回单申诉). */
    public static final int REQUEST_APPEAL_RECEIPT = 0x3102;

    OrderDetailEntity order;
    OrderDetailEntity orderModel;
    int mode;
    ActionListener actionListener;
    final OrderController orderController = new OrderController();

    public InterCityBottomView(Context context) {
        super(context);
        init(context);
    }

    public InterCityBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.inter_city_bottom_view, this, true);
        findViewById(R.id.bottom_refresh).setOnClickListener(new BottomRefreshClickListener(this));
        findViewById(R.id.bottom_action).setOnClickListener(new BottomActionClickListener(this));
        findViewById(R.id.bottom_delivery_method).setOnClickListener(new DeliveryMethodClickListener(this));
        findViewById(R.id.bottom_load_cargo).setOnClickListener(new LoadCargoClickListener(this));
        findViewById(R.id.bottom_sign_receipt).setOnClickListener(new SignReceiptClickListener(this));
        findViewById(R.id.bottom_confirm_receipt).setOnClickListener(new BottomViewClickListener(this));
        findViewById(R.id.bottom_return_order).setOnClickListener(new ReturnOrderClickListener(this));
        findViewById(R.id.bottom_appeal).setOnClickListener(new AppealConfirmListener(this));
        findViewById(R.id.bottom_evaluate).setOnClickListener(new EvaluateClickListener(this));
    }

    /** Shows the order; mode 1 is the pickup step, any other the delivery step. */
    public void setOrder(OrderDetailEntity order, int mode) {
        this.order = order;
        this.orderModel = order;
        this.mode = mode;
        ((TextView) findViewById(R.id.bottom_action)).setText(mode == 1 ? "提货" : "送货");
        // Only the buttons of the step show: the load confirmation while picking up, the sign
        // confirmation while delivering, receipt and evaluation once the order is finished.
        boolean pickup = mode == 1;
        int receipt = order.finished && order.mOrderEntity.getIsReceipt() == 1 ? VISIBLE : GONE;
        findViewById(R.id.bottom_load_cargo).setVisibility(pickup && !order.finished ? VISIBLE : GONE);
        findViewById(R.id.bottom_sign_receipt).setVisibility(pickup || order.finished ? GONE : VISIBLE);
        findViewById(R.id.bottom_confirm_receipt).setVisibility(receipt);
        findViewById(R.id.bottom_return_order).setVisibility(receipt);
        findViewById(R.id.bottom_appeal).setVisibility(receipt);
        findViewById(R.id.bottom_evaluate).setVisibility(order.finished ? VISIBLE : GONE);
        findViewById(R.id.bottom_action).setVisibility(order.finished ? GONE : VISIBLE);
        findViewById(R.id.bottom_delivery_method).setVisibility(order.finished ? GONE : VISIBLE);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Where the answers of receipt confirmation and appeal go. */
    public void setResponseListener(ResponseListener<Object> listener) {
        orderController.listener = listener;
    }

    /** The choices made in the bar. */
    public interface ActionListener {

        /** The main action of the step given by mode. */
        void onAction(int mode);

        void onRefresh();

        /** method 1 上门/自行提货, 2 送货 for the step mode. */
        void onMethodChosen(int method, int mode);

        /** 3 装货确认, 4 签收确认. */
        void onOperate(int operate);
    }

    /** Receipt confirmation and appeal of the order, through the order module. */
    static class OrderController {

        ResponseListener<Object> listener;

        void confirmReceipt(String orderId, boolean longDistance) {
            BizManager.getInstance().getOrderModule().completeReceipt(orderId, longDistance,
                    REQUEST_CONFIRM_RECEIPT, listener);
        }

        void appealReceipt(String orderId, boolean longDistance) {
            BizManager.getInstance().getOrderModule().submitComplaint(orderId, longDistance,
                    REQUEST_APPEAL_RECEIPT, listener);
        }
    }
}
