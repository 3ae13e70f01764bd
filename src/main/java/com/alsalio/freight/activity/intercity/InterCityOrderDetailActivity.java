package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.order.UpdateOrderState;
import com.alsalio.android.user.activity.order.BaseOrderDetailActivity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.android.user.widget.InterCityBottomView;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.alsalio.normandie.entity.OrderProgressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 城际订单详情: the long-haul order (OrderModule.getLongHaulBiz().queryOrderDetail), its
 * current step, contacts, prices and notes, with the intercity bottom bar: refresh, the pickup
 * / delivery method, load and sign confirmations (update_order_state), receipt confirmation and
 * appeal, evaluation. The state row opens the order's state and map.
 */
public class InterCityOrderDetailActivity extends BaseOrderDetailActivity implements InterCityBottomView.ActionListener {

    static final int REQUEST_DETAIL = 515;
    static final int REQUEST_NOTES = 4626;

    /** Order states sent for the bar's operations: 4 揽货 (装货确认), 6 签收 (签收确认). */
    static final int STATE_LOADED = 4;
    static final int STATE_SIGNED = 6;

    String orderId;
    OrderDetailEntity order;
    InterCityBottomView bottomView;

    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, InterCityOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    public static void start(Activity activity, String orderId) {
        activity.startActivity(createIntent(activity, orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("订单详情");
        interCityTypeView.setText("城际");
        rightRowView.setOnClickListener(new OrderStateMapClickListener(this));
        bottomView = new InterCityBottomView(this);
        bottomView.setActionListener(this);
        bottomView.setResponseListener(this);
        bottomView.setVisibility(android.view.View.GONE);
        bottomLayout.addView(bottomView);
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null || orderId.length() == 0) {
            showTips("订单号不能为空");
            finish();
            return;
        }
        refreshOrder(orderId);
    }

    /** Loads the order again. */
    final void refreshOrder(String orderId) {
        showLoading("正在获取订单详情...");
        BizManager.getInstance().getOrderModule().getLongHaulBiz().queryOrderDetail(orderId, REQUEST_DETAIL, this);
    }

    /** Opens the order's state and map. */
    final void openStateMap() {
        if (order == null) {
            showTips("订单不能为空");
            return;
        }
        InterCityOrderStateMapActivity.start(this, order);
    }

    @Override
    protected void onOrderStateClick() {
        openStateMap();
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        super.onHandlerResult(requestCode, result);
        switch (requestCode) {
            case REQUEST_DETAIL:
                dismissLoading();
                OrderDetailEntity detail = OrderDetailEntity.parseToLongHoalOrder(result);
                if (detail == null) {
                    showError("订单数据异常");
                } else {
                    order = detail;
                    showOrder();
                    requestOrderDetail(order.mOrderEntity.getOrderNumber());
                }
                break;
            case InterCityBottomView.REQUEST_CONFIRM_RECEIPT:
                showTips("回单已确认");
                refreshOrder(orderId);
                break;
            case InterCityBottomView.REQUEST_APPEAL_RECEIPT:
                showTips("回单申诉已提交");
                refreshOrder(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg, AsynEventException exception) {
        super.onError(requestCode, errorMsg, exception);
        dismissLoading();
        if (requestCode != REQUEST_NOTES) {
            showError(errorMsg == null ? "请求失败，请稍后再试" : errorMsg);
        }
    }

    @Override
    protected void onNotesUpdated() {
        noteLayout.removeAllViews();
        if (order != null && order.mOrderEntity.getNote() != null && order.mOrderEntity.getNote().length() > 0) {
            addInfoRow(noteLayout, "备注", order.mOrderEntity.getNote());
        }
        for (String note : notes) {
            addInfoRow(noteLayout, "", note);
        }
    }

    private void showOrder() {
        OrderEntity entity = order.mOrderEntity;
        setOrderId(entity.getOrderNumber());
        setPublishTime(entity.getCreated());
        if (order.progressList != null && order.selectIndex >= 0 && order.selectIndex < order.progressList.size()) {
            OrderProgressEntity progress = order.progressList.get(order.selectIndex);
            setOrderState(progress.event, progress.notes);
        }
        if (order.specialLineTitle != null && order.specialLineTitle.length() > 0) {
            extraInfoView.setText("专线：" + order.specialLineTitle);
            extraInfoView.setVisibility(android.view.View.VISIBLE);
        }
        contactListLayout.removeAllViews();
        if (order.contactDetailEntities != null) {
            for (ContactDetailEntity contact : order.contactDetailEntities) {
                addContact(contact);
            }
        }
        showPrices();
        noteLayout.removeAllViews();
        if (entity.getNote() != null && entity.getNote().length() > 0) {
            addInfoRow(noteLayout, "备注", entity.getNote());
        }
        // Before the cargo is loaded the bar works on the pickup step, afterwards on delivery.
        bottomView.setOrder(order, entity.getState() < STATE_LOADED ? 1 : 2);
        bottomView.setVisibility(android.view.View.VISIBLE);
    }

    /** The price rows: freight, pickup and delivery when chosen, what is paid. */
    final void showPrices() {
        payListLayout.removeAllViews();
        addInfoRow(payListLayout, "运费", order.transportPrice + "元");
        if (order.needTakeCargo) {
            addInfoRow(payListLayout, "上门提货费", order.takePrice + "元");
        }
        if (order.needGiveCargo) {
            addInfoRow(payListLayout, "送货上门费", order.givePrice + "元");
        }
        addInfoRow(payListLayout, "实付金额", order.realPay + "元");
    }

    // ---- InterCityBottomView.ActionListener

    /** The main action of the step confirms it: 1 the load (3), any other the sign (4). */
    @Override
    public void onAction(int mode) {
        onOperate(mode == 1 ? 3 : 4);
    }

    @Override
    public void onRefresh() {
        refreshOrder(orderId);
    }

    /** mode 1 (提货): 1 上门提货, 2 自行送货; otherwise (送货): 1 自行提货, 2 送货上门. */
    @Override
    public void onMethodChosen(int method, int mode) {
        if (order == null) {
            return;
        }
        if (mode == 1) {
            order.needTakeCargo = method == 1;
        } else {
            order.needGiveCargo = method == 2;
        }
        showPrices();
    }

    /** 3 装货确认, 4 签收确认: the order's state goes to 揽货 or 签收 on the server. */
    @Override
    public void onOperate(int operate) {
        showLoading(operate == 3 ? "正在提交装货确认..." : "正在提交签收确认...");
        UpdateOrderState.QueryParameter parameter = new UpdateOrderState.QueryParameter();
        parameter.id = orderId;
        parameter.state = operate == 3 ? STATE_LOADED : STATE_SIGNED;
        parameter.repealNote = "";
        parameter.deviceKey = UserSession.getDeviceKey();
        BaseHttpPost request = new UpdateOrderState(NetworkSwitcher.getInstance().getServiceUrl("gate"));
        try {
            request.setBody(parameter);
            request.setTimeout(10000);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(new OperateCompletedListener(this));
            if (operate == 3) {
                request.setOnExceptionListener(new LoadConfirmErrorListener(this));
            } else {
                request.setOnExceptionListener(new SignConfirmErrorListener(this));
            }
            request.request();
        } catch (IllegalAccessException e) {
            dismissLoading();
            showError("参数有问题");
        }
    }
}
