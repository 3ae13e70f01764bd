package com.alsalio.android.user.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alsalio.android.user.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.normandie.biz.BizManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Feedback and name, opened from the settings screen; the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AdviseActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        TestUsers.signIn("13902300011");
        AdviseActivity activity = open(R.id.more_advise, AdviseActivity.class);
        send(activity, "司机来得太晚");
        await(() -> activity.items.size() == 1);
        send(activity, "希望增加夜间服务");
        await(() -> activity.items.size() == 2);

        assertEquals("司机来得太晚", activity.items.get(0).content);
        assertEquals("希望增加夜间服务", activity.items.get(1).content);
        assertEquals("", activity.adviceContent.getText().toString());
    }

    @Test
    public void blankFeedbackIsNotSent() throws Exception {
        TestUsers.signIn("13902300012");
        AdviseActivity activity = open(R.id.more_advise, AdviseActivity.class);
        activity.adviceContent.setText("   ");
        assertFalse(activity.confirmButton.isEnabled());
        activity.confirmButton.performClick();
        activity.loadAdvices(true);
        await(() -> false);

        assertEquals(0, activity.items.size());
    }

    @Test
    public void aNewNameIsStored() throws Exception {
        TestUsers.signIn("13902300013");
        ChangeNameActivity activity = open(R.id.more_change_name, ChangeNameActivity.class);
        ((EditText) activity.findViewById(R.id.change_name_text)).setText("李先生");
        activity.findViewById(R.id.change_name_confirm_btn).performClick();
        await(() -> "李先生".equals(BizManager.getInstance().getUserModule().getFreightEntity().getUserName()));

        assertEquals("李先生", BizManager.getInstance().getUserModule().getFreightEntity().getUserName());
    }

    static <T extends Activity> T open(int item, Class<T> screen) {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(item).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void send(AdviseActivity activity, String text) {
        activity.adviceContent.setText(text);
        activity.confirmButton.performClick();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
