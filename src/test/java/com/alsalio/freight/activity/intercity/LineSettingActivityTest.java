package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.widget.LineItemGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The line settings: the shop's contact shown, an unchanged form not saved, a collect limit saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class LineSettingActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void savesTheCollectLimit() {
        TestUsers.signIn("13700002131");
        LineSettingActivity settings = open();
        TestWait.clearTips();
        settings.getRightButton().performClick();
        assertEquals("设置没有修改", TestWait.toast("设置没有修改"));
        collectLimit(settings).editField.setText("500");
        TestWait.clearTips();
        settings.getRightButton().performClick();
        assertEquals("设置成功", TestWait.toast("设置成功"));

        LineSettingActivity again = open();
        collectLimit(again).editField.setText("500");
        assertFalse(again.hasChanges());
        collectLimit(again).editField.setText("800");
        assertTrue(again.hasChanges());
    }

    static LineSettingActivity open() {
        LineSettingActivity settings = Robolectric.buildActivity(LineSettingActivity.class).setup().get();
        LinearLayout groups = settings.findViewById(R.id.line_content);
        TextView contact = ((LineItemGroup) groups.getChildAt(0)).getItems()[0].remarkText;
        TestWait.until(() -> "用户2131 13700002131".equals(contact.getText().toString()));
        assertEquals("用户2131 13700002131", contact.getText().toString());
        return settings;
    }

    static LineItemGroup.ItemViews collectLimit(LineSettingActivity settings) {
        LinearLayout groups = settings.findViewById(R.id.line_content);
        return ((LineItemGroup) groups.getChildAt(3)).getItems()[1];
    }
}
