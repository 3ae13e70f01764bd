package com.alsalio.android.user.activity.pay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.odin.bridge.trade.dto.request.BindBankCardRequestDTO;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 短信验证: the binding of the card in "data" is confirmed with the SMS code the server sent to
 * the card's phone; a confirmed binding closes the screen with result 100.
 */
public class SmsValidateActivity extends BaseActivity {

    static final int VALIDATE = 1800;

    EditText codeInput;
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_validate);
        setHeaderTitle("短信验证");
        BindBankCardRequestDTO request = (BindBankCardRequestDTO) getIntent().getSerializableExtra("data");
        String phone = request == null || request.getBankPhone() == null ? "" : request.getBankPhone();
        ((TextView) findViewById(R.id.sms_validate_phone)).setText("验证码已发送至 " + phone);
        codeInput = (EditText) findViewById(R.id.sms_validate_code);
        confirmButton = (Button) findViewById(R.id.sms_validate_confirm);
        confirmButton.setOnClickListener(new SmsConfirmClickListener(this));
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        super.onHandlerResult(requestCode, result);
        if (requestCode == VALIDATE) {
            confirmButton.setEnabled(true);
            if (Boolean.TRUE.equals(result)) {
                setResult(100);
                finish();
            } else {
                showTips("验证码错误，请重试");
            }
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        super.onError(requestCode, message, e);
        confirmButton.setEnabled(true);
        showTips(message);
    }
}
