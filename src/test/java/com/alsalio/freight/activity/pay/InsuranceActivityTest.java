package com.alsalio.freight.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alsalio.android.user.entity.InsureItem;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.normandie.entity.InsureInfo;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.insurance.InsuranceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The insurance levels come from the server; the level chosen comes back with the cargo photo. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceActivityTest {
    static {
        TestServer.start();
    }

    @SuppressWarnings("unchecked")
    private static InsuranceActivity open(String photo) throws Throwable {
        ServiceCallTask call = new ServiceCallTask("getInsuranceLevelData", InsuranceService.class, null);
        InsureItem item = new InsureItem();
        item.insureInfoList.addAll((List<InsureInfo>) ((RpcResponse) call.call(call.getDefaultUrl())).getBody());
        item.imageLocalUri = photo;
        return Robolectric.buildActivity(InsuranceActivity.class, new Intent().putExtra("InsureItem", item)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenLevelComesBack() throws Throwable {
        InsuranceActivity screen = open("file:///sdcard/cargo.jpg");
        assertEquals("免费", text(screen, R.id.insure_purchase));
        assertEquals("2000元", text(screen, R.id.insure_money));
        screen.findViewById(R.id.insure_plus).performClick();
        screen.findViewById(R.id.insure_plus).performClick();
        assertEquals("￥40", text(screen, R.id.insure_purchase));
        assertFalse(screen.findViewById(R.id.insure_plus).isEnabled());
        screen.findViewById(R.id.insure_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        InsureItem chosen = (InsureItem) shadowOf(screen).getResultIntent().getSerializableExtra("InsureItem");
        assertEquals(2, chosen.insureSelectedIndex);
        assertEquals(50000, chosen.selectedInsureInfo.getCoverage());
        assertEquals(40, chosen.selectedInsureInfo.getPremium());
    }

    @Test
    public void noCargoPhotoNoConfirm() throws Throwable {
        InsuranceActivity screen = open(null);
        assertFalse(screen.findViewById(R.id.insure_confirm).isEnabled());
    }
}
