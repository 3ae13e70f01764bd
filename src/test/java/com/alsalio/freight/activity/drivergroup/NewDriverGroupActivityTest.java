package com.alsalio.freight.activity.drivergroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A new driver group: save stays off until it has a name; the two shares add up to 100%; a group edited from its menu. */
@RunWith(RobolectricTestRunner.class)
public class NewDriverGroupActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void aNamedGroupCanBeSaved() {
        NewDriverGroupActivity activity = Robolectric.buildActivity(NewDriverGroupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.findViewById(R.id.new_driver_save).isEnabled());
        assertEquals("0", text(activity, R.id.driver_caption_rate));
        assertEquals("100%", text(activity, R.id.driver_income));

        ((EditText) activity.findViewById(R.id.driver_group_name).findViewById(R.id.line_item_edit)).setText("一队");
        assertTrue(activity.findViewById(R.id.new_driver_save).isEnabled());

        activity.onPicked(8193, 20, "20%");
        assertEquals("80%", text(activity, R.id.driver_income));
    }

    private static String text(NewDriverGroupActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.line_item_val1)).getText().toString();
    }

    @Test
    public void editsTheGroupFromItsMenu() {
        TestUsers.signIn("13700002151");
        Intent edit = DriverListActivityTest.menu(DriverListActivityTest.openGroup("五队"), 2);
        NewDriverGroupActivity form = Robolectric.buildActivity(NewDriverGroupActivity.class, edit).setup().get();
        EditText name = form.findViewById(R.id.driver_group_name).findViewById(R.id.line_item_edit);
        TestWait.until(() -> "五队".equals(name.getText().toString()));
        assertFalse(form.findViewById(R.id.new_driver_save).isEnabled());
        name.setText("五队改");
        TestWait.clearTips();
        form.findViewById(R.id.new_driver_save).performClick();
        assertEquals("修改成功!", TestWait.toast("修改成功!"));

        DriverListActivity group = DriverListActivityTest.openGroup(null);
        assertEquals("五队改（0）", ((TextView) group.findViewById(R.id.head_center_text)).getText().toString());
    }
}
