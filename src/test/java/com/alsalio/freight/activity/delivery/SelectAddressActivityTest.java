package com.alsalio.freight.activity.delivery;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address picked on the map or found by search fills the order form's start or end. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {
    static {
        TestServer.start();
    }

    private Intent opened;

    @After
    public void noDevicePoint() {
        System.clearProperty("stub.location");
    }

    /** Opens the picker from the form's address row; the device is at the given point. */
    private SelectAddressActivity picker(CustomOrderActivity2 form, int row, String point) {
        System.setProperty("stub.location", point);
        form.findViewById(row).performClick();
        opened = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(SelectAddressActivity.class, opened).setup().get();
    }

    private void confirmInto(CustomOrderActivity2 form, SelectAddressActivity picker) throws Exception {
        picker.findViewById(R.id.select_confirm_btn).performClick();
        shadowOf(form).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> false);
    }

    @Test
    public void mapPointFillsTheStart() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13941000001", "whole");
        SelectAddressActivity picker = picker(form, R.id.widget_address_info_start_layout, "30.2741,120.1551");
        await(() -> false);
        // the map is dragged, then the locate button brings it back to the device's fix
        long now = SystemClock.uptimeMillis();
        picker.findViewById(R.id.baiduMapView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 5, 0));
        picker.findViewById(R.id.layout_location).performClick();
        TextView name = (TextView) picker.findViewById(R.id.address_name_tv);
        await(() -> "30.274100,120.155100".equals(name.getText().toString()));
        ((EditText) picker.findViewById(R.id.contact_name_et)).setText("赵六");
        ((EditText) picker.findViewById(R.id.contact_phone_et)).setText("13941000002");
        confirmInto(form, picker);

        assertEquals(30.2741, form.orderFragment.getAddressPanel().getStartAddress().getLocation().lat, 1e-6);
        assertEquals("30.274100,120.155100", ((TextView) form.findViewById(R.id.widget_address_info_start_tv)).getText().toString());
        assertEquals("13941000002", form.orderFragment.getStartContact().getPhoneNumber());
    }

    @Test
    public void searchedPlaceFillsTheEnd() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13941000003", "part");
        SelectAddressActivity picker = picker(form, R.id.widget_address_info_end_layout, "30.2700,120.0800");
        EditText input = (EditText) picker.findViewById(R.id.address_edit);
        input.requestFocus();
        await(() -> picker.findViewById(R.id.search_address_list) != null);
        input.setText("西溪湿地");
        ListView list = (ListView) picker.findViewById(R.id.search_address_list);
        await(() -> list.getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        await(() -> false);
        confirmInto(form, picker);

        AddressEntity end = form.orderFragment.getAddressPanel().getEndAddress();
        assertEquals("西溪湿地", end.getName());
        assertEquals(120.08, end.getLocation().lng, 1e-6);
        assertEquals("西溪湿地", ((TextView) form.findViewById(R.id.widget_address_info_end_tv)).getText().toString());
    }

    @Test
    public void noAddressIsRefused() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13941000004", "whole");
        BizManager.getInstance().getLocationModule().clearLocation();
        SelectAddressActivity picker = picker(form, R.id.widget_address_info_start_layout, "");
        TestWait.clearTips();
        picker.findViewById(R.id.select_confirm_btn).performClick();
        assertEquals("请选择地址", TestWait.toast("请选择地址"));
        assertFalse(picker.isFinishing());
    }
}
