package com.alsalio.android.user.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen leads to change name, change (or set) password and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void itemsOpenTheirScreens() {
        SharedPreferenceUtil.saveString("has_password", "1");
        Activity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
        assertEquals("修改密码", ((TextView) more.findViewById(R.id.more_change_password_text)).getText().toString());
        int[] items = {R.id.more_change_name, R.id.more_change_password, R.id.more_advise};
        Class<?>[] screens = {ChangeNameActivity.class, ChangePasswordActivity.class, AdviseActivity.class};
        for (int i = 0; i < items.length; i++) {
            more.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutPasswordOffersToSetOne() {
        SharedPreferenceUtil.saveString("has_password", "0");
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("设置密码", ((TextView) more.findViewById(R.id.more_change_password_text)).getText().toString());
    }
}
