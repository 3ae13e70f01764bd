package com.alsalio.freight.activity.drivergroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The driver-group centre: a group made on the new-group screen, listed, then deleted; a joined group quit. */
@RunWith(RobolectricTestRunner.class)
public class DriverGroupCenterActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void createsListsAndDeletesAGroup() {
        TestUsers.signIn("13700002101");
        DriverGroupCenterActivity centre = Robolectric.buildActivity(DriverGroupCenterActivity.class).setup().get();
        ListView list = centre.findViewById(R.id.listview);
        TestWait.until(() -> list.getAdapter().getCount() == 0);

        ListView menu = centre.findViewById(R.id.driver_group_center_menu);
        menu.performItemClick(null, 0, 0);
        Intent next = shadowOf(centre).getNextStartedActivityForResult().intent;
        NewDriverGroupActivity form = Robolectric.buildActivity(NewDriverGroupActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.driver_group_name).findViewById(R.id.line_item_edit)).setText("一队");
        form.onPicked(8193, 15, "15%");
        TestWait.clearTips();
        form.findViewById(R.id.new_driver_save).performClick();
        assertEquals("创建车队成功!", TestWait.toast("创建车队成功!"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(centre).receiveResult(next, Activity.RESULT_OK, null);
        TestWait.until(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("一队", ((TextView) row.findViewById(R.id.appoint_team_name)).getText().toString());
        assertEquals("分成15%", ((TextView) row.findViewById(R.id.appoint_team_driver_percentage)).getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        TestWait.clearTips();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("删除成功", TestWait.toast("删除成功"));
        TestWait.until(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void joinsAnotherOwnersGroupAndQuitsIt() {
        TestUsers.signIn("13700002102");
        NewDriverGroupActivity form = Robolectric.buildActivity(NewDriverGroupActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.driver_group_name).findViewById(R.id.line_item_edit)).setText("共享队");
        TestWait.clearTips();
        form.findViewById(R.id.new_driver_save).performClick();
        assertEquals("创建车队成功!", TestWait.toast("创建车队成功!"));

        TestUsers.signIn("13700002103");
        DriverGroupCenterActivity centre = Robolectric.buildActivity(DriverGroupCenterActivity.class).setup().get();
        ((ListView) centre.findViewById(R.id.driver_group_center_menu)).performItemClick(null, 1, 1);
        Intent next = shadowOf(centre).getNextStartedActivityForResult().intent;
        AddGroupActivity join = Robolectric.buildActivity(AddGroupActivity.class, next).setup().get();
        EditText phone = join.findViewById(R.id.add_group_phone);
        phone.setText("13700002103");
        TestWait.clearTips();
        join.findViewById(R.id.add_group_submit).performClick();
        assertEquals("不能加入自己的车队", TestWait.toast("不能加入自己的车队"));
        phone.setText("13700002102");
        TestWait.clearTips();
        join.findViewById(R.id.add_group_submit).performClick();
        assertEquals("申请已发送", TestWait.toast("申请已发送"));
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

        shadowOf(centre).receiveResult(next, Activity.RESULT_OK, null);
        ListView list = centre.findViewById(R.id.listview);
        TestWait.until(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("共享队", ((TextView) row.findViewById(R.id.appoint_team_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.appoint_team_driver_percentage)).getText().toString());
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        TestWait.clearTips();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("删除成功", TestWait.toast("删除成功"));
        TestWait.until(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
    }
}
