package com.alsalio.freight.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.InvoiceActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationModule;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order sent to one of the user's carriers shows in the user's orders; another carrier refuses it. */
@RunWith(RobolectricTestRunner.class)
public class CarrierOrderActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void orderSentToACarrierShowsInMyOrders() {
        TestUsers.signIn("13944000301");
        AddCarrierActivity add = Robolectric.buildActivity(AddCarrierActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.carrier_id)).setText("13900000602");
        add.findViewById(R.id.carrier_btn).performClick();
        TestWait.until(add::isFinishing);
        ChooseCarrierActivity carriers = Robolectric.buildActivity(ChooseCarrierActivity.class).setup().get();
        RecyclerView list = carriers.findViewById(R.id.carrier_recyclerview);
        TestWait.until(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent next = shadowOf(carriers).getNextStartedActivityForResult().intent;

        CarrierOrderActivity order = fill(next);
        assertEquals(View.VISIBLE, order.findViewById(R.id.select_driver_layout).getVisibility());
        order.findViewById(R.id.activity_carrier_order_btn_submit).performClick();
        TestWait.until(order::isFinishing);
        assertEquals(333, shadowOf(order).getResultCode());
        shadowOf(carriers).receiveResult(next, 333, null);

        InvoiceActivity orders = Robolectric.buildActivity(InvoiceActivity.class,
                shadowOf(carriers).getNextStartedActivity()).setup().get();
        RecyclerView rows = orders.findViewById(R.id.pager_recycler);
        TestWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder shown = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().onBindViewHolder(shown, 0);
        assertEquals("西湖 → 武林广场", ((TextView) shown.itemView.findViewById(R.id.invoice_order_route)).getText().toString());
        assertEquals("待接单", ((TextView) shown.itemView.findViewById(R.id.invoice_order_state)).getText().toString());
    }

    @Test
    public void carrierNotMineRefusesTheOrder() {
        TestUsers.signIn("13944000302");
        Intent intent = new Intent().putExtra("CARRIER_UID", "T601").putExtra("CARRIER_NAME", "顺达物流");
        CarrierOrderActivity order = fill(intent);
        assertEquals(View.GONE, order.findViewById(R.id.select_driver_layout).getVisibility());
        TestWait.clearTips();
        order.findViewById(R.id.activity_carrier_order_btn_submit).performClick();
        assertEquals("该承运商不在您的承运商列表中", TestWait.toast("该承运商不在您的承运商列表中"));
    }

    /** After the fix the app makes at its start, the form opens with that address as its start. */
    @Test
    public void formStartsAtTheLocatedAddress() {
        TestUsers.signIn("13944000303");
        LocationModule location = BizManager.getInstance().getLocationModule();
        location.clearLocation();
        System.setProperty("stub.location", "30.2741,120.1551");
        try {
            location.onStart();
            TestWait.until(() -> location.getCurrentLocation() != null);
            assertEquals("30.274100,120.155100", openedFormsStart("30.274100,120.155100"));
        } finally {
            System.clearProperty("stub.location");
        }
    }

    /** With no fix kept, the form asks the running location client for one and starts there. */
    @Test
    public void formWithoutAKeptFixStartsAtTheFixItAsksFor() {
        TestUsers.signIn("13944000304");
        LocationModule location = BizManager.getInstance().getLocationModule();
        System.setProperty("stub.location", "30.2741,120.1551");
        try {
            location.onStart();
            TestWait.until(() -> location.getCurrentLocation() != null);
            location.clearLocation();
            assertEquals("30.274100,120.155100", openedFormsStart("30.274100,120.155100"));
        } finally {
            System.clearProperty("stub.location");
        }
    }

    /** The start shown by a form opened for carrier T601, once it reads expected (or the wait ends). */
    static String openedFormsStart(String expected) {
        CarrierOrderActivity order = Robolectric.buildActivity(CarrierOrderActivity.class,
                new Intent().putExtra("CARRIER_UID", "T601").putExtra("CARRIER_NAME", "顺达物流")).setup().get();
        TextView start = (TextView) order.findViewById(R.id.widget_address_info_start_tv);
        TestWait.until(() -> expected.equals(start.getText().toString()));
        return start.getText().toString();
    }

    /** The order screen of the intent with a route from West Lake to Wulin Square and 5 pieces of 1.5 t. */
    static CarrierOrderActivity fill(Intent intent) {
        CarrierOrderActivity order = Robolectric.buildActivity(CarrierOrderActivity.class, intent).setup().get();
        TestWait.until(() -> false);
        pick(order, R.id.widget_address_info_start_layout, address("西湖", 30.2590, 120.1300), contact("张三", "13944000911"));
        pick(order, R.id.widget_address_info_end_layout, address("武林广场", 30.2950, 120.1300), contact("李四", "13944000912"));
        CarrierOrderFragment form = (CarrierOrderFragment) order.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        form.setQuantity(5);
        form.setWeight(1.5);
        return order;
    }

    static void pick(Activity form, int row, AddressEntity address, ContactEntity contact) {
        form.findViewById(row).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertNotNull("the address row opens the picker", chooser);
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("address", address)
                .putExtra("contact", contact).putExtra("addressType", chooser.getIntExtra("addressType", 0))
                .putExtra("position", chooser.getIntExtra("position", 0)));
    }

    static AddressEntity address(String name, double lat, double lng) {
        AddressEntity address = new AddressEntity();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = lat;
        location.lng = lng;
        address.setName(name);
        address.setAddress("杭州市" + name);
        address.setLocation(location);
        return address;
    }

    static ContactEntity contact(String name, String phone) {
        ContactEntity contact = new ContactEntity();
        contact.setName(name);
        contact.setPhoneNumber(phone);
        return contact;
    }
}
