package com.alsalio.android.user.activity.pay;

import static com.alsalio.android.user.activity.pay.MyBankCardActivityTest.passwordCheck;
import static com.alsalio.android.user.activity.pay.MyBankCardActivityTest.signInWithPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.utils.StringTransformer;
import com.alsalio.odin.bridge.trade.dto.request.BindBankCardRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Withdraw cash with the login password, the withdraw records. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {

    static {
        TestServer.start();
    }

    @Before
    public void clearTips() {
        TestWait.clearTips();
    }

    @Test
    public void withdrawsWithThePassword() throws Exception {
        walletWithCard("13710000031", 500);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        TextView max = cash.findViewById(R.id.cash_max);
        TestWait.until(() -> "500".equals(max.getText().toString()));
        assertEquals("每次最多提现5000元，当前可提现3次", ((TextView) cash.findViewById(R.id.activity_cash_content_tv)).getText().toString());
        cash.amountInput.setText("200");
        cash.submitButton.performClick();
        passwordCheck(cash, 4102, "abc123");
        TestWait.until(() -> "提现在两个工作日内到账".equals(message()));
        assertEquals("提现在两个工作日内到账", message());

        CashActivity again = Robolectric.buildActivity(CashActivity.class).setup().get();
        TextView left = again.findViewById(R.id.cash_max);
        TestWait.until(() -> "300".equals(left.getText().toString()));
        assertEquals("300", left.getText().toString());
    }

    @Test
    public void refusesTooMuchAndAWrongPassword() throws Exception {
        walletWithCard("13710000032", 100);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        TestWait.until(() -> "100".equals(((TextView) cash.findViewById(R.id.cash_max)).getText().toString()));
        cash.amountInput.setText("150");
        assertFalse(cash.submitButton.isEnabled());
        cash.submitButton.performClick();
        assertEquals("提现金额不能大于可提现金额", TestWait.toast("提现金额不能大于可提现金额"));

        cash.amountInput.setText("80");
        cash.submitButton.performClick();
        passwordCheck(cash, 4102, "wrong1");
        assertEquals("登录密码错误，请重试", ((TextView) lastConfirm().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void listsTheWithdrawals() throws Exception {
        walletWithCard("13710000033", 500);
        withdraw(120);
        withdraw(30);
        CashExtractActivity records = Robolectric.buildActivity(CashExtractActivity.class).setup().get();
        TestWait.until(() -> records.adapter.getCount() == 2);
        assertEquals("30", amountOfRow(records, 0));
        assertEquals("120", amountOfRow(records, 1));
        assertEquals(View.GONE, records.findViewById(R.id.hint).getVisibility());
    }

    static String amountOfRow(CashExtractActivity records, int position) {
        View row = records.adapter.getView(position, null, records.listView.getRefreshableView());
        return ((TextView) row.findViewById(R.id.amount)).getText().toString();
    }

    static String message() {
        ConfirmDialog dialog = lastConfirm();
        return dialog == null ? null : dialog.getMessageView().getText().toString();
    }

    static ConfirmDialog lastConfirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ConfirmDialog) {
                return (ConfirmDialog) shown.get(i);
            }
        }
        return null;
    }

    /** A signed-in user with a password, the amount topped up and a card bound (with its SMS check). */
    static void walletWithCard(String phone, int amount) throws Exception {
        signInWithPassword(phone, "abc123");
        TestServer.get("/_stub/wallet?phone=" + phone + "&amount=" + amount);
        BindBankCardRequestDTO card = new BindBankCardRequestDTO();
        card.setBankAccount("李四");
        card.setIdentityLicence("330102199001011234");
        card.setBankName("中国工商银行");
        card.setBankCardNumber("6222020000" + phone.substring(5));
        card.setBankPhone(phone);
        call(listener -> BizManager.getInstance().getPayModule().bindBankCard(card, 1, listener));
        String code = JSON.parseObject(TestServer.get("/_stub/sms_code?phone=" + phone)).getString("data");
        assertEquals(Boolean.TRUE, call(listener -> BizManager.getInstance().getPayModule().validateBindSms(code, 2, listener)));
    }

    static void withdraw(int amount) {
        assertEquals(Boolean.TRUE, call(listener -> BizManager.getInstance().getPayModule()
                .requestWithdraw(StringTransformer.transform("abc123"), amount, 3, listener)));
    }

    /** The answer of one PayModule call (the error message when it failed). */
    static Object call(java.util.function.Consumer<ResultListener<Object>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new ResultListener<Object>() {
            @Override
            public void onHandlerResult(int requestCode, Object result) {
                answer.set(result);
            }

            @Override
            public void onError(int requestCode, String message, AsynEventException e) {
                answer.set(message);
            }
        });
        TestWait.until(() -> answer.get() != null);
        return answer.get();
    }
}
