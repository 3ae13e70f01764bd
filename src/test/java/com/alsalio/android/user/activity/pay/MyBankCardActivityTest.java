package com.alsalio.android.user.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.trade.dto.entity.BankEntity;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.util.concurrent.atomic.AtomicBoolean;

/** Bank cards: bind with the SMS check (bank from the server's list), show, unbind. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    static {
        TestServer.start();
    }

    @Before
    public void clearTips() {
        TestWait.clearTips();
    }

    @Test
    public void bindsShowsAndUnbindsACard() throws Exception {
        signInWithPassword("13710000021", "abc123");
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        View addPanel = cards.findViewById(R.id.rootView_addCard);
        TestWait.until(() -> addPanel.getVisibility() == View.VISIBLE);
        addPanel.performClick();
        passwordCheck(cards, 0x1006, "abc123");
        assertEquals(View.VISIBLE, cards.findViewById(R.id.rootView_fillCard).getVisibility());

        cards.findViewById(R.id.bind_bank_name).performClick();
        Intent select = shadowOf(cards).getNextStartedActivityForResult().intent;
        BankSelectActivity banks = Robolectric.buildActivity(BankSelectActivity.class, select).setup().get();
        ListView list = banks.listView.getRefreshableView();
        TestWait.until(() -> banks.adapter.getCount() > 2);
        int position = list.getHeaderViewsCount() + 2;
        assertEquals("中国银行", ((BankEntity) list.getItemAtPosition(position)).getBankName());
        list.performItemClick(null, position, 0);
        shadowOf(cards).receiveResult(select, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国银行", ((TextView) cards.findViewById(R.id.bind_bank_name)).getText().toString());

        fill(cards, "6217000010001234567");
        cards.findViewById(R.id.next_btn).performClick();
        TestWait.until(() -> shadowOf(cards).peekNextStartedActivityForResult() != null);
        Intent sms = shadowOf(cards).getNextStartedActivityForResult().intent;
        SmsValidateActivity validate = Robolectric.buildActivity(SmsValidateActivity.class, sms).setup().get();
        validate.codeInput.setText(JSON.parseObject(TestServer.get("/_stub/sms_code?phone=13912345678")).getString("data"));
        validate.confirmButton.performClick();
        TestWait.until(validate::isFinishing);
        shadowOf(cards).receiveResult(sms, shadowOf(validate).getResultCode(), null);
        assertEquals("4567", ((TextView) cards.findViewById(R.id.card_num)).getText().toString());

        // The server lists the bound card to a new screen, and removes it after the password check.
        MyBankCardActivity again = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        TextView number = again.findViewById(R.id.card_num);
        TestWait.until(() -> "4567".equals(number.getText().toString()));
        assertEquals("中国银行", ((TextView) again.findViewById(R.id.bank_name)).getText().toString());
        again.findViewById(R.id.changeCard).performClick();
        passwordCheck(again, 0x1008, "abc123");
        View emptyPanel = again.findViewById(R.id.rootView_addCard);
        TestWait.until(() -> emptyPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.rootView_changeCard).getVisibility());
    }

    @Test
    public void refusesAWrongSmsCodeAndABadCardNumber() throws Exception {
        signInWithPassword("13710000022", "abc123");
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        cards.findViewById(R.id.rootView_addCard).performClick();
        passwordCheck(cards, 0x1006, "abc123");
        ((TextView) cards.findViewById(R.id.bind_bank_name)).setText("中国银行");
        fill(cards, "6217-0000");
        cards.findViewById(R.id.next_btn).performClick();
        assertEquals("请确认输入的信息", TestWait.toast("请确认输入的信息"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the app shows one tip per 3 s

        fill(cards, "6217000010009999");
        cards.findViewById(R.id.next_btn).performClick();
        TestWait.until(() -> shadowOf(cards).peekNextStartedActivityForResult() != null);
        SmsValidateActivity validate = Robolectric.buildActivity(SmsValidateActivity.class,
                shadowOf(cards).getNextStartedActivityForResult().intent).setup().get();
        validate.codeInput.setText("000000x");
        validate.confirmButton.performClick();
        assertEquals("验证码错误，请重试", TestWait.toast("验证码错误，请重试"));
    }

    static void fill(MyBankCardActivity cards, String cardNumber) {
        ((EditText) cards.findViewById(R.id.bind_user_name)).setText("张三");
        ((EditText) cards.findViewById(R.id.bind_personal_card)).setText("33010219900101123x");
        ((EditText) cards.findViewById(R.id.bind_card_num)).setText(cardNumber);
        ((EditText) cards.findViewById(R.id.bind_phone_num)).setText("13912345678");
    }

    /** The password screen the host opened for the request code: typed, checked by the server, its answer handed back. */
    static void passwordCheck(Activity host, int requestCode, String password) {
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        PwdCheckActivity check = Robolectric.buildActivity(PwdCheckActivity.class, open).setup().get();
        check.passwordInput.setText(password);
        check.submitButton.performClick();
        TestWait.until(check::isFinishing);
        shadowOf(host).receiveResult(open, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    /** Signs in and sets the first login password, as the set-password screen does. */
    static void signInWithPassword(String phone, String password) {
        TestUsers.signIn(phone);
        AtomicBoolean done = new AtomicBoolean();
        BizManager.getInstance().getUserModule().setPassword(password, new ResultListener<RpcResponse>() {
            @Override
            public void onHandlerResult(int requestCode, RpcResponse result) {
                done.set(true);
            }

            @Override
            public void onError(int requestCode, String message, AsynEventException e) {
                done.set(true);
            }
        });
        TestWait.until(done::get);
    }
}
