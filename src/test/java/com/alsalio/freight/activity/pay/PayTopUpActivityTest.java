package com.alsalio.freight.activity.pay;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.freight.activity.recharge.RechargePayActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A short balance goes to the top-up; the Alipay, UnionPay card and WeChat ways answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTopUpActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void otherPayWaysLeaveTheOrderUnpaid() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13941000031", "whole");
        TestServer.get("/_stub/wallet?phone=13941000031&amount=10");
        OrderForms.fillRoute(form);
        form.findViewById(R.id.activity_custom_layout_anycall).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        PayOrderActivity2 pay = Robolectric.buildActivity(PayOrderActivity2.class, shadowOf(form).getNextStartedActivity()).setup().get();
        await(() -> false);
        pay.findViewById(R.id.pay_order_confirm).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent topUp = shadowOf(pay).getNextStartedActivity();
        PayTopUpActivity recharge = Robolectric.buildActivity(RechargePayActivity.class, topUp).setup().get();
        await(() -> recharge.adapter != null);

        TestWait.clearTips();
        recharge.findViewById(R.id.activity_pay_top_alipay_layout).performClick();
        assertEquals("用户取消了支付", TestWait.toast("用户取消了支付"));
        TestWait.clearTips();
        recharge.findViewById(R.id.activity_pay_top_union_layout).performClick();
        await(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult card = shadowOf(recharge).getNextStartedActivityForResult();
        PayActivity union = Robolectric.buildActivity(PayActivity.class, card.intent).setup().get();
        shadowOf(recharge).receiveResult(card.intent, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        assertEquals("用户取消了支付", TestWait.toast("用户取消了支付"));
        TestWait.clearTips();
        recharge.findViewById(R.id.activity_pay_top_wxpay_layout).performClick();
        assertEquals("未安装微信客户端,无法使用微信支付", TestWait.toast("未安装微信客户端,无法使用微信支付"));

        recharge.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestWait.clearTips();
        shadowOf(pay).receiveResult(topUp, shadowOf(recharge).getResultCode(), shadowOf(recharge).getResultIntent());
        assertEquals("充值失败", TestWait.toast("充值失败"));
        assertEquals(0, JSON.parseObject(TestServer.get("/_stub/orders?phone=13941000031")).getJSONArray("data").size());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestWait.until(() -> "10".equals(account.balanceView.getText().toString()));
        assertEquals("10", account.balanceView.getText().toString());
    }
}
