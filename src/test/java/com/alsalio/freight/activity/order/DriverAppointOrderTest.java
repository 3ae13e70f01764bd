package com.alsalio.freight.activity.order;

import static com.alsalio.freight.TestWait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.freight.activity.pay.PayOrderActivity2;
import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.entity.tms.GetDriverGroupInfoListRequest;
import com.alsalio.normandie.entity.tms.driver.GroupCreateRequestDTO;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.driver.GroupService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The group appointed on the picker comes back to the order form and is published with the order. */
@RunWith(RobolectricTestRunner.class)
public class DriverAppointOrderTest {
    static {
        TestServer.start();
    }

    @Test
    public void appointedGroupIsPublishedWithTheOrder() throws Throwable {
        CustomOrderActivity2 form = OrderForms.open("13941000011", "whole");
        // two groups: one with a driver of the first car mode (王师傅, 小面包车), one with only 李师傅's 中面包车
        String[] gids = new String[2];
        String[] drivers = {"13900000501", "13900000502"};
        for (int i = 0; i < 2; i++) {
            GroupCreateRequestDTO create = new GroupCreateRequestDTO();
            create.name = "派单" + i;
            DriverAppointActivityTest.api(create);
            List<?> groups = (List<?>) DriverAppointActivityTest.api(new GetDriverGroupInfoListRequest());
            gids[i] = ((DriverGroupDTO) groups.get(i)).groupId;
            ServiceCallTask invite = new ServiceCallTask("inviteDriver", GroupService.class, new Object[]{drivers[i], gids[i]});
            invite.call(invite.getDefaultUrl());
        }
        OrderForms.fillRoute(form);
        TextView price = (TextView) form.findViewById(R.id.activity_custom_price_tv);
        OrderForms.await(() -> price.getText().toString().startsWith("总价"));

        form.findViewById(R.id.custom_order_driver_layout).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        DriverAppointActivity picker = Robolectric.buildActivity(DriverAppointActivity.class, open).setup().get();
        ((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = (RecyclerView) picker.groupFragment.getView().findViewById(R.id.motorcade_listview);
        until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // only the group with a driver of the order's car mode is offered
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.head_right_button).performClick();
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已选1个车队", ((TextView) form.findViewById(R.id.custom_order_driver_tv)).getText().toString());

        form.findViewById(R.id.activity_custom_layout_anycall).performClick();
        OrderForms.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        TestServer.get("/_stub/wallet?phone=13941000011&amount=500");
        PayOrderActivity2 pay = Robolectric.buildActivity(PayOrderActivity2.class, shadowOf(form).getNextStartedActivity()).setup().get();
        OrderForms.await(() -> false);
        pay.findViewById(R.id.pay_order_confirm).performClick();
        OrderForms.await(pay::isFinishing);
        JSONObject stored = JSON.parseObject(TestServer.get("/_stub/orders?phone=13941000011")).getJSONArray("data").getJSONObject(0);
        assertEquals(gids[0], stored.getString("chooseDriverGroupList"));
    }
}
