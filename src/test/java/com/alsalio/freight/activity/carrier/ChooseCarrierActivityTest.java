package com.alsalio.freight.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

/** The user's carriers: one added by phone (an unknown phone refused), listed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarrierActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void addsListsAndDeletesACarrier() {
        TestUsers.signIn("13700002121");
        ChooseCarrierActivity carriers = Robolectric.buildActivity(ChooseCarrierActivity.class).setup().get();
        RecyclerView list = carriers.findViewById(R.id.carrier_recyclerview);

        carriers.getRightButton().performClick();
        Intent next = shadowOf(carriers).getNextStartedActivityForResult().intent;
        AddCarrierActivity add = Robolectric.buildActivity(AddCarrierActivity.class, next).setup().get();
        EditText phone = add.findViewById(R.id.carrier_id);
        phone.setText("13900000699");
        TestWait.clearTips();
        add.findViewById(R.id.carrier_btn).performClick();
        assertEquals("该手机号不是承运商", TestWait.toast("该手机号不是承运商"));
        phone.setText("13900000601");
        TestWait.clearTips();
        add.findViewById(R.id.carrier_btn).performClick();
        assertEquals("添加成功", TestWait.toast("添加成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(carriers).receiveResult(next, Activity.RESULT_OK, null);
        TestWait.until(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals("顺达物流", ((TextView) row.itemView.findViewById(R.id.carrier_name)).getText().toString());
        assertEquals("成交120单", ((TextView) row.itemView.findViewById(R.id.carrier_deal_num)).getText().toString());

        row.itemView.performLongClick();
        TestWait.clearTips();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("删除成功", TestWait.toast("删除成功"));
        TestWait.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
