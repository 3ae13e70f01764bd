package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.BindLocalContactRequestActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.intercity.IntercityModule;
import com.alsalio.odin.bridge.dedicated.dto.entity.DeliveryJobEntity;
import com.alsalio.odin.bridge.dedicated.dto.entity.TargetBindEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A line's arrival contact: asked by phone (a wrong number refused), the request accepted by that user (a second answer refused), then let go. */
@RunWith(RobolectricTestRunner.class)
public class BindContactActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void bindsAContactWhoAcceptsThenUnbinds() {
        TestUsers.signIn("13945000402");
        TestLines.shop("13945000401");
        String line = TestLines.publish("上海", 310100);
        SPLineListActivity list = Robolectric.buildActivity(SPLineListActivity.class).setup().get();
        // as the line form opens it after publishing
        BindContactActivity.start(list, null, line);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        BindContactActivity bind = Robolectric.buildActivity(BindContactActivity.class, open).setup().get();
        EditText phone = bind.findViewById(R.id.phone_edit);
        phone.setText("1394500040");
        TestWait.clearTips();
        bind.findViewById(R.id.bind_phone).performClick();
        assertEquals("请输入正确的11位电话号码", TestWait.toast("请输入正确的11位电话号码"));
        phone.setText("13945000499");
        bind.findViewById(R.id.bind_phone).performClick();
        TestWait.until(() -> "该手机号尚未注册".equals(dialogMessage()));
        assertEquals("该手机号尚未注册", dialogMessage());
        phone.setText("13945000402");
        bind.findViewById(R.id.bind_phone).performClick();
        TestWait.until(() -> "绑定请求已发送，等待对方确认".equals(text(bind.findViewById(R.id.bind_statu))));
        assertEquals("撤销绑定", bind.getRightButton().getButtonText());
        TargetBindEntity asked = (TargetBindEntity) call(answer -> IntercityModule.queryBindState(answer, line, 4));

        TestUsers.signIn("13945000402");
        String content = "{\"bindId\":\"" + asked.getBindId() + "\",\"shippingLineName\":\"专线0401\",\"startCity\":\"杭州\",\"endCity\":\"上海\"}";
        Intent request = new Intent().putExtra("content", content);
        BindLocalContactRequestActivity reply = Robolectric.buildActivity(BindLocalContactRequestActivity.class, request).setup().get();
        assertEquals("成为[杭州>上海]的到站联系人", text(reply.findViewById(R.id.bind_local_contact_route)));
        TestWait.clearTips();
        reply.findViewById(R.id.bind_local_contact_confirm).performClick();
        assertEquals("操作成功", TestWait.toast("操作成功"));
        assertEquals("3", BizManager.getInstance().getContactModule().getBindStore().getBindStatus(asked.getBindId()));
        BindLocalContactRequestActivity again = Robolectric.buildActivity(BindLocalContactRequestActivity.class, request).setup().get();
        TestWait.clearTips();
        again.findViewById(R.id.bind_local_contact_cancel).performClick();
        assertEquals("该绑定请求已处理", TestWait.toast("该绑定请求已处理"));

        TestUsers.signIn("13945000401");
        DeliveryJobEntity job = (DeliveryJobEntity) call(answer -> IntercityModule.loadDeliveryJob(answer, line, 1));
        assertEquals("13945000402", job.getTargetUid());
        BindContactActivity.start(list, job.getTargetUid(), line);
        BindContactActivity bound = Robolectric.buildActivity(BindContactActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("已绑定联系人 13945000402", text(bound.findViewById(R.id.bind_statu)));
        bound.getRightButton().performClick();
        TestWait.clearTips();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("已解除绑定", TestWait.toast("已解除绑定"));
        assertNull(((DeliveryJobEntity) call(answer -> IntercityModule.loadDeliveryJob(answer, line, 1))).getTargetUid());
    }

    static Object call(java.util.function.Consumer<TestLines.Answer> request) {
        TestLines.Answer answer = new TestLines.Answer();
        request.accept(answer);
        TestWait.until(() -> answer.done);
        return answer.result;
    }

    static String dialogMessage() {
        android.view.View message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.message);
        return message == null ? null : text(message);
    }

    static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
