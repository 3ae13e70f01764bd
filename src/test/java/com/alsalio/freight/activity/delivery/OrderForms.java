package com.alsalio.freight.activity.delivery;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.activity.pay.PayOrderActivity2;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the order form the way a user does: addresses from the address picker, next step, pay. */
public final class OrderForms {

    private OrderForms() {
    }

    /** Signs in the phone in Hangzhou and opens the form from the home page's "whole"/"part" button intent. */
    public static CustomOrderActivity2 open(String phone, String from) throws Exception {
        TestUsers.signIn(phone);
        BizManager.getInstance().getLocationModule().saveCity("330100", "杭州");
        return Robolectric.buildActivity(CustomOrderActivity2.class, new Intent().putExtra("from", from)).setup().get();
    }

    /** Fills start (West Lake) and end (a point about 4 km north) through the address picker's result. */
    public static void fillRoute(CustomOrderActivity2 form) throws Exception {
        pick(form, R.id.widget_address_info_start_layout, address("西湖", 30.2590, 120.1300), contact("张三", "13700000888"));
        pick(form, R.id.widget_address_info_end_layout, address("武林广场", 30.2950, 120.1300), contact("李四", "13700000889"));
    }

    /** Clicks an address row and answers the picker it opens with the address and contact. */
    public static void pick(Activity form, int row, AddressEntity address, ContactEntity contact) throws Exception {
        form.findViewById(row).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertNotNull("the address row opens the picker", chooser);
        Intent result = new Intent().putExtra("address", address).putExtra("contact", contact)
                .putExtra("addressType", chooser.getIntExtra("addressType", 0))
                .putExtra("position", chooser.getIntExtra("position", 0));
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, result);
        await(() -> false);
    }

    /**
     * A whole-truck order of the phone priced, paid from the balance (topped up first) and
     * published; the intent the form then starts (the matching screen with the order).
     */
    public static Intent publish(String phone) throws Exception {
        CustomOrderActivity2 form = open(phone, "whole");
        fillRoute(form);
        TextView price = (TextView) form.findViewById(R.id.activity_custom_price_tv);
        await(() -> price.getText().toString().startsWith("总价"));
        form.findViewById(R.id.activity_custom_layout_anycall).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        TestServer.get("/_stub/wallet?phone=" + phone + "&amount=500");
        Intent payIntent = shadowOf(form).getNextStartedActivity();
        PayOrderActivity2 pay = Robolectric.buildActivity(PayOrderActivity2.class, payIntent).setup().get();
        await(() -> false);
        pay.findViewById(R.id.pay_order_confirm).performClick();
        await(pay::isFinishing);
        shadowOf(form).receiveResult(payIntent, shadowOf(pay).getResultCode(),
                shadowOf(pay).getResultIntent());
        return shadowOf(form).getNextStartedActivity();
    }

    /** The row of the common addresses list that shows the contact's name, or null. */
    public static View contactRow(AddressContactListActivity list, String contactName) {
        ListView rows = (ListView) list.findViewById(R.id.address_consignee_list);
        View row = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View view = rows.getAdapter().getView(i, null, rows);
            TextView name = (TextView) view.findViewById(R.id.contact_text);
            if (name != null && contactName.equals(name.getText().toString())) {
                row = view;
            }
        }
        return row;
    }

        static AddressEntity address(String name, double lat, double lng) {
        AddressEntity address = new AddressEntity();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = lat;
        location.lng = lng;
        address.setName(name);
        address.setAddress("杭州市" + name);
        address.setCity("杭州");
        address.setLocation(location);
        return address;
    }

    static ContactEntity contact(String name, String phone) {
        ContactEntity contact = new ContactEntity();
        contact.setName(name);
        contact.setPhoneNumber(phone);
        return contact;
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and the server's answers) until done, for about four seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 4);
    }

    /** Runs the main looper (and the server's answers) until done, for about the seconds at most. */
    public static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }
}
