package com.alsalio.freight.activity.drivergroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.order.DriverDetailActivity;
import com.alsalio.normandie.ui.widget.KHYPullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A group's drivers (invited by phone) and the owners it is shared with (one removed). */
@RunWith(RobolectricTestRunner.class)
public class DriverListActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void invitesADriverByPhoneAndListsIt() {
        TestUsers.signIn("13700002111");
        DriverListActivity group = openGroup("二队");
        assertEquals("二队（0）", ((TextView) group.findViewById(R.id.head_center_text)).getText().toString());

        AddDriverActivity add = Robolectric.buildActivity(AddDriverActivity.class, menu(group, 0)).setup().get();
        EditText phone = add.findViewById(R.id.add_driver_phone);
        phone.setText("1390000050");
        TestWait.clearTips();
        add.findViewById(R.id.add_driver_submit).performClick();
        assertEquals("请输入正确的11位电话号码", TestWait.toast("请输入正确的11位电话号码"));
        phone.setText("13900000599");
        TestWait.clearTips();
        add.findViewById(R.id.add_driver_submit).performClick();
        assertEquals("该手机号未注册为司机", TestWait.toast("该手机号未注册为司机"));
        phone.setText("13900000501");
        add.findViewById(R.id.add_driver_submit).performClick();
        TestWait.until(() -> add.confirmDialog != null && add.confirmDialog.isShowing());
        TestWait.clearTips();
        add.confirmDialog.findViewById(R.id.right_button).performClick();
        assertEquals("邀请已发送", TestWait.toast("邀请已发送"));
        // found again, the driver is in the group now: the driver's detail opens
        drain(add);
        add.findViewById(R.id.add_driver_submit).performClick();
        TestWait.until(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(DriverDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("王师傅", ((com.alsalio.normandie.database.DriverEntity) detail.getSerializableExtra("data")).getDriverName());

        DriverListActivity again = Robolectric.buildActivity(DriverListActivity.class, group.getIntent()).setup().get();
        RecyclerView drivers = again.findViewById(R.id.motorcade_listview);
        TestWait.until(() -> drivers.getAdapter().getItemCount() == 1);
        View row = row(drivers);
        assertEquals("王师傅", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("浙A12345", ((TextView) row.findViewById(R.id.car_number)).getText().toString());
    }

    @Test
    public void removesAnOwnerTheGroupIsSharedWith() {
        TestUsers.signIn("13700002112");
        newGroup("三队");
        TestUsers.signIn("13700002113");
        AddGroupActivity join = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.add_group_phone)).setText("13700002112");
        TestWait.clearTips();
        join.findViewById(R.id.add_group_submit).performClick();
        assertEquals("申请已发送", TestWait.toast("申请已发送"));

        TestUsers.signIn("13700002112");
        Activity members = Robolectric.buildActivity(DriverGroupListActivityPremission.class, menu(openGroup(null), 1)).setup().get();
        RecyclerView list = members.findViewById(R.id.motorcade_listview);
        TestView tip = () -> ((TextView) members.findViewById(R.id.driver_group_tip)).getText().toString();
        TestWait.until(() -> "这些货主正在使用您的车队".equals(tip.text()));
        View row = row(list);
        assertEquals("用户2113", ((TextView) row.findViewById(R.id.appoint_team_name)).getText().toString());
        row.findViewById(R.id.delete_btn).performClick();
        TestWait.clearTips();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("删除成功", TestWait.toast("删除成功"));
        TestWait.until(() -> "暂时没有货主使用您的车队".equals(tip.text()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theLineFormsDriverListOpens() {
        // as the line form's driver row opens it; its list shares an id with the group's RecyclerView
        TrunkDriverListActivity choose = Robolectric.buildActivity(TrunkDriverListActivity.class).setup().get();
        TestWait.until(() -> choose.findViewById(R.id.motorcade_listview) != null);
        assertEquals(KHYPullListView.class, choose.findViewById(R.id.motorcade_listview).getClass());
    }

    interface TestView {
        String text();
    }

    static void newGroup(String name) {
        NewDriverGroupActivity form = Robolectric.buildActivity(NewDriverGroupActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.driver_group_name).findViewById(R.id.line_item_edit)).setText(name);
        TestWait.clearTips();
        form.findViewById(R.id.new_driver_save).performClick();
        assertEquals("创建车队成功!", TestWait.toast("创建车队成功!"));
    }

    /** Makes the group (when named) and opens it from the centre's list, as a tap there does. */
    static DriverListActivity openGroup(String name) {
        if (name != null) {
            newGroup(name);
        }
        DriverGroupCenterActivity centre = Robolectric.buildActivity(DriverGroupCenterActivity.class).setup().get();
        ListView list = centre.findViewById(R.id.listview);
        TestWait.until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(centre).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DriverListActivity.class, open).setup().get();
    }

    /** The screen the "更多" menu's row opens. */
    static Intent menu(DriverListActivity group, int row) {
        drain(group);
        group.getRightButton().performClick();
        ((ViewGroup) group.menu.getContentView()).getChildAt(row).performClick();
        return shadowOf(group).getNextStartedActivity();
    }

    static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** The first row as the list binds it. */
    static View row(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, 0);
        return holder.itemView;
    }
}
