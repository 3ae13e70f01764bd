package com.alsalio.freight.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.drivergroup.TrunkSelectActivity;
import com.alsalio.freight.activity.intercity.TestLines;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The long-haul yellow pages of an order's route in the line choice screen: the shops with a line there; the end of the list told on a pull up. */
@RunWith(RobolectricTestRunner.class)
public class TrunkAdvFragmentTest {

    static {
        TestServer.start();
    }

    @Test
    public void listsTheShopsOnTheRoute() {
        TestLines.shop("13945000601");
        TestLines.publish("宁波", 330200);
        TestUsers.signIn("13945000602");
        OrderEntity order = new OrderEntity(new OrderModel());
        order.setType(2);
        order.setLineType(1);
        order.setWeightValue("2");
        order.setAddressList(new ArrayList<>(Arrays.asList(address("西湖", 30.2590, 120.1300), address("天一广场", 29.8683, 121.5440))));
        TrunkSelectActivity host = Robolectric.buildActivity(TrunkSelectActivity.class, new Intent().putExtra("order", order)).setup().get();
        TrunkAdvFragment adv = new TrunkAdvFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("order", order);
        adv.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, adv).commitNow();

        ListView list = ((KHYPullListView) adv.getView().findViewById(R.id.list)).getRefreshableView();
        TestWait.until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("专线0601", ((TextView) row.findViewById(R.id.adv_name)).getText().toString());
        assertEquals("杭州市九堡物流园", ((TextView) row.findViewById(R.id.adv_address)).getText().toString());
        TestWait.clearTips();
        new TrunkAdvRefreshListener(adv).onPullUpToRefresh(adv.listView);
        assertEquals("已经到底了", TestWait.toast("已经到底了"));
    }

    static AddressEntity address(String name, double lat, double lng) {
        AddressEntity address = new AddressEntity();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = lat;
        location.lng = lng;
        address.setName(name);
        address.setLocation(location);
        return address;
    }
}
