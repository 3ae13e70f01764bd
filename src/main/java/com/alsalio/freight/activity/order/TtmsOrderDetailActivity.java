package com.alsalio.freight.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsalio.android.user.activity.order.BaseOrderDetailActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.alsalio.normandie.entity.OrderProgressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 账期零担(TTMS)订单详情: the order of the carrier's TMS (getTmsOrderDetail), with its
 * progress, contacts and cargo; the state row opens the order's state and map, the title's
 * right button deletes the order (deleteTmsOrder).
 */
public class TtmsOrderDetailActivity extends BaseOrderDetailActivity {

    /** Request codes of the detail and the delete. */
    static final int REQUEST_DETAIL = 518;
    static final int REQUEST_DELETE = 519;

    /** The order id. */
    String order;
    /** The loaded order; null until the detail arrives. */
    OrderDetailEntity orderInfo;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TtmsOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("订单详情");
        order = getIntent().getStringExtra("orderId");
        interCityTypeView.setText("零担");
        rightRowView.setOnClickListener(new TtmsOrderMapClickListener(this));
        getRightButton().setText("删除");
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setOnClickListener(new TtmsOrderDeleteClickListener(this));
        loadOrder();
    }

    final void loadOrder() {
        showLoading("正在加载订单...");
        BizManager.getInstance().getOrderModule().getTmsOrderDetail(order, REQUEST_DETAIL, this);
    }

    /** Asks before the order is deleted. */
    final void confirmDelete() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("删除订单");
        dialog.setMessageText("确定删除该订单吗？");
        dialog.setConfirmButton("删除", new TtmsOrderDeleteConfirmListener(this, dialog));
        dialog.setCancelButton("取消", null);
    }

    @Override
    protected void onOrderStateClick() {
        if (orderInfo != null) {
            rightRowView.performClick();
        }
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        super.onHandlerResult(requestCode, result);
        if (requestCode == REQUEST_DETAIL) {
            dismissLoading();
            if (result instanceof OrderDetailEntity) {
                orderInfo = (OrderDetailEntity) result;
                showOrder();
            } else {
                showTips("订单数据异常");
            }
        } else if (requestCode == REQUEST_DELETE) {
            dismissLoading();
            showTips("订单已删除");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg, AsynEventException exception) {
        super.onError(requestCode, errorMsg, exception);
        dismissLoading();
        showTips(errorMsg == null ? "请求失败，请稍后再试" : errorMsg);
    }

    private void showOrder() {
        OrderEntity entity = orderInfo.mOrderEntity;
        setOrderId(orderInfo.waybillNumber == null || orderInfo.waybillNumber.length() == 0 ? order : orderInfo.waybillNumber);
        setPublishTime(entity.getCreated());
        if (orderInfo.progressList != null && orderInfo.selectIndex >= 0
                && orderInfo.selectIndex < orderInfo.progressList.size()) {
            OrderProgressEntity progress = orderInfo.progressList.get(orderInfo.selectIndex);
            setOrderState(progress.event, progress.notes);
        }
        contactListLayout.removeAllViews();
        if (orderInfo.contactDetailEntities != null) {
            for (ContactDetailEntity contact : orderInfo.contactDetailEntities) {
                addContact(contact);
            }
        }
        payListLayout.removeAllViews();
        addInfoRow(payListLayout, "货物名称", entity.getGoodsName());
        addInfoRow(payListLayout, "重量(吨)", String.valueOf(entity.getWeight()));
        addInfoRow(payListLayout, "体积(方)", String.valueOf(entity.getSize()));
        addInfoRow(payListLayout, "件数", String.valueOf(entity.getPieceNumber()));
        if (entity.getCollectionFreightAmount() > 0) {
            addInfoRow(payListLayout, "代收货款(元)", String.valueOf(entity.getCollectionFreightAmount()));
        }
        addInfoRow(payListLayout, "回单", entity.getIsReceipt() == 1 ? "需要" : "不需要");
        noteLayout.removeAllViews();
        if (entity.getNote() != null && entity.getNote().length() > 0) {
            addInfoRow(noteLayout, "备注", entity.getNote());
        }
    }
}
