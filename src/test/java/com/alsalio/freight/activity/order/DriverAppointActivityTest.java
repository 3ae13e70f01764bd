package com.alsalio.freight.activity.order;

import static com.alsalio.freight.TestWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.entity.tms.GetDriverGroupInfoListRequest;
import com.alsalio.normandie.entity.tms.driver.GroupCreateRequestDTO;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.driver.GroupService;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Appointing a driver for the order. The picker lists the drivers of the user's groups
 * (simpleGroupService.findDriversByGroup); the one tapped comes back as the "driver" result.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverAppointActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void theTappedDriverIsAppointed() throws Throwable {
        TestUsers.signIn("13700002021");
        GroupCreateRequestDTO create = new GroupCreateRequestDTO();
        create.name = "一队";
        api(create);
        String gid = ((DriverGroupDTO) ((List<?>) api(new GetDriverGroupInfoListRequest())).get(0)).groupId;
        ServiceCallTask invite = new ServiceCallTask("inviteDriver", GroupService.class, new Object[]{"13900000501", gid});
        invite.call(invite.getDefaultUrl());

        Intent intent = new Intent().putExtra("data", new ChoosedDriverData());
        DriverAppointActivity activity = Robolectric.buildActivity(DriverAppointActivity.class, intent).setup().get();
        RecyclerView drivers = (RecyclerView) activity.driverFragment.getView().findViewById(R.id.motorcade_listview);
        until(() -> drivers.getAdapter().getItemCount() == 1 && drivers.getChildCount() == 1);
        View row = drivers.getChildAt(0);
        assertEquals("王师傅", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("浙A12345", ((TextView) row.findViewById(R.id.car_number)).getText().toString());

        row.performClick();
        activity.findViewById(R.id.head_right_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ChoosedDriverData chosen = (ChoosedDriverData) shadowOf(activity).getResultIntent().getSerializableExtra("driver");
        assertEquals(1, chosen.choosedDriverList.size());
        assertEquals("D501", chosen.choosedDriverList.get(0).uid);
        assertFalse(chosen.isGroupResult);
    }

    /** One api call through the app's OkHttp task; its answer. */
    static Object api(RpcRequest request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new OkHttpRequestTask(new ResponseListener<Object>() {
            public void onLoading(int requestCode) {
            }

            public void beforeHandlerMessage(int requestCode) {
            }

            public String getUmbraKey() {
                return null;
            }

            public void onHandlerResult(int requestCode, Object result) {
                answer.set(result);
            }

            public void onError(int requestCode, String message, AsynEventException e) {
                answer.set(message);
            }
        }, NetworkSwitcher.getInstance().getApiUrl()).setRequest(request).submit(1);
        until(() -> answer.get() != null);
        return answer.get();
    }
}
