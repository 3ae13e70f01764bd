package com.alsalio.freight.activity.user;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the city from the server's list, applying to open a city. */
@RunWith(RobolectricTestRunner.class)
public class CityActivitiesTest {
    static {
        TestServer.start();
    }

    @Test
    public void chosenCityIsKept() throws Exception {
        // as MainActivity.openCityChoice opens it
        CityChoiceActivity choice = Robolectric.buildActivity(CityChoiceActivity.class, new Intent()
                .putExtra("mustChoose", false).putExtra("showLocation", true)).setup().get();
        ListView list = (ListView) choice.findViewById(R.id.city_list);
        await(() -> list.getAdapter().getCount() > 0);
        int shanghai = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("上海".equals(((CityEntity) list.getAdapter().getItem(i)).getName())) {
                shanghai = i;
            }
        }
        list.performItemClick(null, shanghai, shanghai);

        assertEquals(CityChoiceActivity.RESULT_CITY, shadowOf(choice).getResultCode());
        assertEquals("310100", ((CityEntity) shadowOf(choice).getResultIntent().getSerializableExtra("CityEntity")).getCode());
        assertEquals("上海", BizManager.getInstance().getLocationModule().getCityName());
    }

    @Test
    public void applicationNeedsContactAndIsSent() throws Exception {
        TestUsers.signIn("13700000401");
        CityNoApplyActivity apply = Robolectric.buildActivity(CityNoApplyActivity.class,
                new Intent().putExtra("cityName", "温州")).setup().get();
        ((EditText) apply.findViewById(R.id.city_apply_contact_et)).setText("");
        TestWait.clearTips();
        apply.findViewById(R.id.city_apply_submit_btn).performClick();
        assertEquals("请填写联系人和联系电话", OrderForms.toast());
        assertFalse(apply.isFinishing());

        ((EditText) apply.findViewById(R.id.city_apply_contact_et)).setText("王五");
        ((EditText) apply.findViewById(R.id.city_apply_phone_et)).setText("13700000401");
        apply.findViewById(R.id.city_apply_submit_btn).performClick();
        await(apply::isFinishing);
        assertTrue(apply.isFinishing());
    }
}
