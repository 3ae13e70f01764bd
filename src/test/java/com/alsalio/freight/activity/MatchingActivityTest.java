package com.alsalio.freight.activity;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.normandie.entity.order.OrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Matching a published order, adding a tip to it, cancelling it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class MatchingActivityTest {
    static {
        TestServer.start();
    }

    static final String DRIVER = "&driverName=%E7%8E%8B%E5%B8%88%E5%82%85&driverPhone=13700000399&carNumber=A12345";

    @Test
    public void showsPushedDriversAndOpensTheDetailOnceTaken() throws Exception {
        Intent intent = OrderForms.publish("13700000301");
        String id = ((OrderEntity) intent.getSerializableExtra("order")).getOrderid();
        // a driver the order was pushed to looks at it
        TestServer.get("/_stub/order_state?orderid=" + id + "&state=1" + DRIVER);
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, intent).setup().get();
        TextView advise = (TextView) matching.findViewById(R.id.activity_matching_advise);
        await(() -> advise.getText().toString().contains("已为您推送1个司机"));
        assertTrue(advise.getText().toString(), advise.getText().toString().contains("已为您推送1个司机"));

        TestServer.get("/_stub/order_state?orderid=" + id + "&state=2" + DRIVER);
        await(() -> shadowOf(matching).peekNextStartedActivity() != null, 15); // the page polls every five seconds
        Intent detail = shadowOf(matching).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("orderId"));
    }

    @Test
    public void tipAddedAfterTheCountdownIsStored() throws Exception {
        Intent intent = OrderForms.publish("13700000303");
        String id = ((OrderEntity) intent.getSerializableExtra("order")).getOrderid();
        TestServer.get("/_stub/order_state?orderid=" + id + "&state=1" + DRIVER);
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, intent).setup().get();
        await(() -> false);
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
        shown(R.id.match_right_button).performClick();
        TestWait.clearTips();
        shown(R.id.add_tv1).performClick();
        await(() -> "已加价10元".equals(OrderForms.toast()));

        assertEquals("已加价10元", OrderForms.toast());
        JSONObject stored = JSON.parseObject(TestServer.get("/_stub/orders?phone=13700000303")).getJSONArray("data").getJSONObject(0);
        assertEquals(10, stored.getIntValue("tip"));
    }

    /** The view of the dialog now showing that has it. */
    static View shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    @Test
    public void cancelWithAReasonCancelsOnTheServer() throws Exception {
        Intent intent = OrderForms.publish("13700000302");
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, intent).setup().get();
        matching.getRightButton().performClick();
        Intent cancelIntent = shadowOf(matching).getNextStartedActivity();
        OrderCancelActivity cancel = Robolectric.buildActivity(OrderCancelActivity.class, cancelIntent).setup().get();
        TestWait.clearTips();
        cancel.getTitleRightView().performClick();
        assertEquals("请选择后者写下您的意见，以便于我们更贴近的为您服务！", OrderForms.toast());

        android.widget.ListView reasons = (android.widget.ListView) cancel.findViewById(R.id.lv_single_list);
        reasons.performItemClick(null, 1, 1);
        cancel.getTitleRightView().performClick();
        await(cancel::isFinishing);
        assertEquals(100, shadowOf(cancel).getResultCode());
        JSONObject stored = JSON.parseObject(TestServer.get("/_stub/orders?phone=13700000302")).getJSONArray("data").getJSONObject(0);
        assertEquals(0, stored.getIntValue("state"));
        assertEquals("我改变计划，不需要用车了;", stored.getString("repealNote"));

        shadowOf(matching).receiveResult(cancelIntent, 100, null);
        assertTrue(matching.isFinishing());
    }
}
