/*
 * Coordinates intercity order-receiving screens through one process-wide instance. The instance
 * holds a queue of pending order IDs and a reference to the receive screen that is currently
 * attached. An incoming order either opens the receive screen at once or waits in the queue. The
 * screen registers itself through attachActivity and unregisters through detachActivity, and
 * finishReceive moves on to the next queued order or to the order detail. The list and the
 * reference are plain fields with no synchronization.
 */
package com.alsalio.freight.orderreceive;

import android.content.Intent;

import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.freight.activity.order.intercity.InterCityOrderReceiveActivity;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderManager {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final ReceiveOrderManager instance = new ReceiveOrderManager();

    /**
     * 待接单的ID列表
     */
    private List<String> pendingOrderIds = new ArrayList<String>();
    /**
     * 接单界面引用
     */
    private InterCityOrderReceiveActivity receiveActivity = null;


    private ReceiveOrderManager() {
    }

    public static ReceiveOrderManager getInstance() {
        return instance;
    }


    /**
     * 核心方法，控制接单的处理逻辑
     */
    public void receiveOrder(String orderId) {

        if (StringUtil.isEmpty(orderId)) {
            return;
        }

        // Both the intent's context and the launch use AbsApplication's current activity, which
        // must exist.
        Intent intent = new Intent(AbsApplication.instance.getCurrentActivity(), InterCityOrderReceiveActivity.class);
        intent.putExtra("orderId", orderId);

        // 如果当前还没接单界面显示，则直接显示此订单的接单界面
        if (receiveActivity == null) {
            // The ID is not queued here; it enters the list when the opened screen calls
            // attachActivity.
            AbsApplication.instance.getCurrentActivity().startActivity(intent);
        }
        // 如果有接单界面，并且接单界面不处于显示状态，则直接显示此订单的接单界面
        else if (pendingOrderIds.size() > 0 && receiveActivity != null && receiveActivity.isStopped()) {
            // The stopped screen stays attached, and the new screen replaces the reference when it
            // attaches.
            AbsApplication.instance.getCurrentActivity().startActivity(intent);
        }
        // 此运单处于接单界面显示状态或者此运单此运单之前已存在,则不做处理.否则添加此运单到待接订单列表
        else if (!pendingOrderIds.contains(orderId)) {
            // While an attached screen is active, the order waits, and a duplicate ID is ignored.
            pendingOrderIds.add(orderId);
        }
    }

    /**
     * 启动接单界面
     */
    public void startReceiveActivity(String orderId) {

        // Opens a screen directly and skips the queue and attachment checks.
        if(StringUtil.isEmpty(orderId)) {
            return;
        }

        Intent intent = new Intent(AbsApplication.instance.getCurrentActivity(), InterCityOrderReceiveActivity.class);
        intent.putExtra("orderId", orderId);
        AbsApplication.instance.getCurrentActivity().startActivity(intent);
    }

    /**
     * 移除待接运单列表中指定运单
     */
    public void removePendingOrder(String orderId) {

        // Removing an ID that is not queued does nothing.
        if (StringUtil.isEmpty(orderId) || pendingOrderIds.size() == 0) {
            return;
        }

        if (pendingOrderIds.contains(orderId)) {
            pendingOrderIds.remove(orderId);
        }
    }

    /**
     * 分离接单界面
     */
    public void detachActivity(String orderId) {

        // With an empty ID or an empty queue, this returns before clearing receiveActivity, so the
        // reference stays set.
        if (StringUtil.isEmpty(orderId) || pendingOrderIds.size() == 0) {
            return;
        }
        if (pendingOrderIds.contains(orderId)) {
            pendingOrderIds.remove(orderId);
        }
        receiveActivity = null;
    }

    /**
     * 关联接单界面
     */
    public void attachActivity(InterCityOrderReceiveActivity activity, String orderId) {

        if (StringUtil.isEmpty(orderId)) {
            return;
        }

        if (!pendingOrderIds.contains(orderId)) {
            pendingOrderIds.add(orderId);
        }
        // The latest attached screen replaces any earlier reference.
        this.receiveActivity = activity;
    }

    /**
     * 接收完毕后接口
     *
     * @param receiveType 1-接受 2-拒绝
     * @param orderId     当前订单ID
     */
    public void finishReceive(int receiveType, String orderId, BaseActivityNoTitle activity) {
        // Type 1 is accept and 2 is reject. Other values show no tip but still continue.
        if (receiveType == 1) {
            activity.showTips("已接受", true);
        } else if (receiveType == 2) {
            activity.showTips("已拒绝", true);
        }
        // 存在1个以上的接单任务，则启动新的接单任务
        if (pendingOrderIds.size() > 1) {
            Intent intent = new Intent(activity, InterCityOrderReceiveActivity.class);
            if (pendingOrderIds.contains(orderId)) {
                pendingOrderIds.remove(orderId);
            }
            intent.putExtra("orderId", pendingOrderIds.get(0));
            activity.startActivity(intent);
        }
        // 只存在当前一个待接单任务, 跳转到订单详情
        else if (pendingOrderIds.size() == 1) {
            // With exactly one queued, that entry is not removed here, and the detail screen opens
            // only after an accept.
            if (receiveType == 1) { // 接受订单后，跳转到订单详情
                InterCityOrderDetailActivity.start(activity, orderId);
            }
        }
        // The current screen is closed in every case.
        activity.finish();
    }
}
