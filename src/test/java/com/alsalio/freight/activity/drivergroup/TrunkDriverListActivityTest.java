package com.alsalio.freight.activity.drivergroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.intercity.LineManagerActivity;
import com.alsalio.freight.activity.intercity.LineManagerActivityTest;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.ui.widget.KHYPullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The line's driver, chosen from the drivers of the user's groups as the line form's driver row opens the list. */
@RunWith(RobolectricTestRunner.class)
public class TrunkDriverListActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void choosesTheLinesDriver() {
        TestUsers.signIn("13945000201");
        DriverGroupDTO group = (DriverGroupDTO) DriverListActivityTest.openGroup("干线队").getIntent().getSerializableExtra("data");
        AtomicBoolean invited = new AtomicBoolean();
        BizManager.getInstance().getDriverGroupModule().inviteDriver(group.groupId, "13900000501", 1,
                new com.umbra.common.bridge.listener.ResultListener<Object>() {
                    @Override
                    public void onHandlerResult(int requestCode, Object result) {
                        invited.set(true);
                    }

                    @Override
                    public void onError(int requestCode, String message, com.umbra.common.bridge.pool.AsynEventException e) {
                    }
                });
        TestWait.until(invited::get);

        LineManagerActivity form = Robolectric.buildActivity(LineManagerActivity.class).setup().get();
        LineManagerActivityTest.row(form, 1, 0).root.performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        TrunkDriverListActivity drivers = Robolectric.buildActivity(TrunkDriverListActivity.class, choose).setup().get();
        ListView list = ((KHYPullListView) drivers.findViewById(R.id.motorcade_listview)).getRefreshableView();
        TestWait.until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        list.performItemClick(null, 1, 0);
        shadowOf(form).receiveResult(choose, shadowOf(drivers).getResultCode(), shadowOf(drivers).getResultIntent());
        assertEquals("王师傅  浙A12345", LineManagerActivityTest.row(form, 1, 0).textView.getText().toString().substring(0, 12));
        // his truck's capacity (the seed's maxVolume) is the line's volume
        assertEquals("3", LineManagerActivityTest.row(form, 1, 1).getValue());
    }
}
