package com.alsalio.android.user.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.message.MessageBiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The message centre over the local store; the notices fetched at start. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void messagesAreReadAndDeletedByGroup() {
        MessageBiz biz = BizManager.getInstance().getMessageBiz();
        biz.getMessageDao().deleteAll(); // the app's store outlives a test in this JVM
        biz.saveMessage("司机已接单", 0, "20261214A1");
        biz.saveMessage("司机已装货", 0, "20261214A1");
        biz.saveMessage("系统维护通知", 0, "0");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class,
                MessageCenterActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        MessageFragment messages = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                messages = (MessageFragment) fragment;
            }
        }
        assertEquals(2, messages.adapter.getMessages().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.msg_unread_view).getVisibility());

        // the order's group: opening it reads both of its messages
        ListView list = messages.listView.getRefreshableView();
        list.performItemClick(null, 1 + indexOf(messages, "20261214A1"), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20261214A1", detail.getStringExtra("data"));
        assertEquals(1, biz.getMessageDao().countUnread());

        // edit: the system group is deleted
        messages.toggleEditMode();
        int row = 1 + indexOf(messages, "0");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        messages.getView().findViewById(R.id.message_delete_tv).performClick();
        assertEquals(0, biz.getMessageDao().queryByGroup(10, 0, "0").size());
        assertEquals(1, messages.adapter.getMessages().size());
        assertEquals(View.GONE, activity.findViewById(R.id.msg_unread_view).getVisibility());
    }

    @Test
    public void theNoticesAreFetchedAtStartAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        BizManager.getInstance().getMessageBiz().getNoticeDao().deleteAll();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 60 && BizManager.getInstance().getMessageBiz().getNoticeDao().count() < 2; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class,
                MessageCenterActivity.createIntent(app, 0)).setup().get();
        ListView notices = (ListView) activity.findViewById(R.id.notice_list);

        assertEquals(2, notices.getAdapter().getCount());
        assertEquals(View.GONE, activity.getActionBarButton().getVisibility());
    }

    /** A message's order number opens that order's detail: its action resolves to the screen. */
    @Test
    public void orderNumberOpensTheOrderDetail() {
        BizManager.getInstance().getMessageBiz().saveMessage("<a href=\"orderid:20261214B1\">20261214B1</a> 司机已接单", 0, "20261214B1");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent().putExtra("data", "20261214B1")).setup().get();
        TextView content = (TextView) detail.adapter.getView(0, null, detail.listView.getRefreshableView())
                .findViewById(R.id.message_detail_content);
        Spanned text = (Spanned) content.getText();
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // what earlier screens opened
        }
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals("20261214B1", link.getStringExtra("orderId"));
        assertEquals(OrderDetailActivity.class.getName(),
                detail.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    static int indexOf(MessageFragment fragment, String group) {
        for (int i = 0; i < fragment.adapter.getMessages().size(); i++) {
            if (group.equals(fragment.adapter.getMessages().get(i).getGroupId())) {
                return i;
            }
        }
        throw new AssertionError("no group " + group);
    }
}
