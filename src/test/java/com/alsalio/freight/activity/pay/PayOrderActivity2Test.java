package com.alsalio.freight.activity.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.entity.order.OrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** F1: the pay screen of a same-city order shows its fee breakdown and the amount due. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivity2Test {

    @Test
    public void showsTheFeesOfASameCityOrder() {
        OrderEntity order = new OrderEntity();
        order.setLineType(0);
        order.setTip(5);
        // 120 in all for payment online, of which 20 is the night fee.
        order.setExtraData("{\"priceBeanList\":[{\"payType\":1,\"priceTotal\":120,\"priceAdditional\":20,\"pricePublicKey\":\"k\"}]}");

        PayOrderActivity2 activity = Robolectric.buildActivity(PayOrderActivity2.class,
                new Intent().putExtra("order", order)).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_samecity).getVisibility());
        assertEquals("￥100", text(activity, R.id.pay_order_purchase_freight));
        assertEquals("￥5", text(activity, R.id.pay_order_purchase_tip));
        assertEquals("￥20", text(activity, R.id.pay_order_purchase_night_fee));
        assertEquals("￥125", text(activity, R.id.activity_pay_freight));
        assertEquals("提交订单", ((Button) activity.findViewById(R.id.pay_order_confirm)).getText().toString());
    }

    private static String text(PayOrderActivity2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
