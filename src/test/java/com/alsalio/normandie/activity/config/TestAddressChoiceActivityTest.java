package com.alsalio.normandie.activity.config;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alsalio.android.user.R;
import com.alsalio.normandie.entity.AddressEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The address search lists the places found for the keyword typed last. */
@RunWith(RobolectricTestRunner.class)
public class TestAddressChoiceActivityTest {

    @Test
    public void aNewKeywordReplacesTheEarlierResults() {
        System.setProperty("stub.location", "30.2741,120.1551");
        try {
            TestAddressChoiceActivity choice = Robolectric.buildActivity(TestAddressChoiceActivity.class,
                    new Intent().putExtra("city_name", "杭州")).setup().get();
            ShadowLooper.idleMainLooper();
            ((EditText) choice.findViewById(R.id.address_edit_et)).setText("西湖");
            ShadowLooper.idleMainLooper();
            assertEquals(1, choice.adapter.getCount());
            assertEquals("西湖", ((AddressEntity) choice.adapter.getItem(0)).getName());
        } finally {
            System.clearProperty("stub.location");
        }
    }
}
