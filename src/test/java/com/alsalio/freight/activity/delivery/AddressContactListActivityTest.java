package com.alsalio.freight.activity.delivery;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.activity.ContactEditActivity;
import com.alsalio.android.user.activity.MyAddressActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.ContactDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Common contacts with their addresses are saved on the server, edited, and fill an order's address. */
@RunWith(RobolectricTestRunner.class)
public class AddressContactListActivityTest {
    static {
        TestServer.start();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The editor opened by "添加" gets its name, phone and (when given) an address picked on the map from my addresses. */
    private static void fill(ContactEditActivity edit, String name, String phone, String place) {
        ((EditText) edit.findViewById(R.id.contact_edit_name_et)).setText(name);
        ((EditText) edit.findViewById(R.id.contact_edit_phone_et)).setText(phone);
        if (place != null) {
            edit.findViewById(R.id.contact_edit_address_tv).performClick();
            Intent toMine = shadowOf(edit).getNextStartedActivity();
            MyAddressActivity mine = open(MyAddressActivity.class, toMine);
            mine.findViewById(R.id.my_address_new_tv).performClick();
            shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("address", OrderForms.address(place, 30.2400, 120.1000)));
            shadowOf(edit).receiveResult(toMine, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        }
        TestWait.clearTips();
        edit.getRightButton().performClick();
    }

    @Test
    public void addedContactFillsTheOrdersEnd() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13941000041", "whole");
        // added in the common addresses first (its map pick would take the picker's request key in Robolectric)
        AddressContactListActivity first = open(AddressContactListActivity.class, new Intent(form, AddressContactListActivity.class));
        first.getRightButton().performClick();
        ContactEditActivity edit = open(ContactEditActivity.class, shadowOf(first).getNextStartedActivity());
        fill(edit, "孙八", "13941000043", "灵隐寺");
        await(edit::isFinishing);
        assertTrue("saved once the server took it", edit.isFinishing());

        form.findViewById(R.id.widget_address_info_end_layout).performClick();
        Intent toPicker = shadowOf(form).getNextStartedActivity();
        SelectAddressActivity picker = open(SelectAddressActivity.class, toPicker);
        picker.findViewById(R.id.common_address_btn).performClick();
        Intent toList = shadowOf(picker).getNextStartedActivity();
        AddressContactListActivity again = open(AddressContactListActivity.class, toList);
        View row = OrderForms.contactRow(again, "孙八");
        assertEquals("灵隐寺", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        shadowOf(picker).receiveResult(toList, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        picker.findViewById(R.id.select_confirm_btn).performClick();
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> false);

        assertEquals("灵隐寺", ((TextView) form.findViewById(R.id.widget_address_info_end_tv)).getText().toString());
        assertEquals("13941000043", form.orderFragment.getEndContact().getPhoneNumber());
    }

    @Test
    public void contactWithoutAddressIsRefusedAndASavedOneEdited() throws Exception {
        TestUsers.signIn("13941000044");
        ContactEditActivity edit = open(ContactEditActivity.class, new Intent());
        fill(edit, "周九", "13941000045", null);
        assertEquals("请选择联系人地址", TestWait.toast("请选择联系人地址"));
        assertFalse(edit.isFinishing());
        fill(edit, "周九", "13941000045", "龙井村");
        await(edit::isFinishing);

        ContactDetailEntity saved = null;
        for (ContactDetailEntity contact : BizManager.getInstance().getContactModule().getSavedContacts()) {
            if ("周九".equals(contact.getName())) {
                saved = contact;
            }
        }
        int id = saved.getId();
        assertTrue("the server's id", id > 0);
        ContactEditActivity again = open(ContactEditActivity.class, new Intent().putExtra("contact", saved));
        assertEquals("龙井村", ((TextView) again.findViewById(R.id.contact_edit_address_tv)).getText().toString());
        fill(again, "周九", "13941000046", null);
        assertEquals("保存成功", TestWait.toast("保存成功"));
        await(again::isFinishing);
        for (ContactDetailEntity contact : BizManager.getInstance().getContactModule().getSavedContacts()) {
            if (contact.getId() == id) {
                assertEquals("13941000046", contact.getPhoneNumber());
            }
        }
    }
}
