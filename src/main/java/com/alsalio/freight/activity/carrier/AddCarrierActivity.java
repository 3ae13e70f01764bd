/*
 * Lets the user type a carrier id and submit it as a new carrier. submitCarrier shows a progress
 * dialog and passes the id to the carrier module under event 2031. The outcome arrives in
 * onHandlerResult or onError, and each of them dismisses the dialog first. A true Boolean result
 * ends the activity with RESULT_OK. Any other result, or an error, re-enables the submit button
 * for a retry.
 */
package com.alsalio.freight.activity.carrier;

import android.os.Bundle;
import android.widget.Button;

import com.alsalio.android.user.widget.ClearableEditText;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.umbra.common.bridge.pool.AsynEventException;

public class AddCarrierActivity extends BaseActivity {

    ClearableEditText carrierIdInput;

    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carrier_add_activity);
        setHeaderTitle("添加承运商");
        initViews();
    }

    private void initViews() {
        carrierIdInput = (ClearableEditText) findViewById(R.id.carrier_id);
        submitButton = (Button) findViewById(R.id.carrier_btn);

        // Submission starts out blocked. The result callbacks below turn the button back on after
        // a failure.
        submitButton.setEnabled(false);
        carrierIdInput.addTextChangedListener(new CarrierIdTextWatcher(this));
        submitButton.setOnClickListener(new CarrierSubmitClickListener(this));
        carrierIdInput.setOnKeyListener(new CarrierNameKeyListener(this));
        setupUI(findViewById(R.id.root_layout));
    }

    void submitCarrier(String text) {
        showProgressDialog("请稍候");
        // 2031: 添加承运商请求的事件号，结果回调到 onHandlerResult / onError
        BizManager.getInstance().getCarrierModule().addCarrier(text, 2031, this);
    }

    @Override
    public void onHandlerResult(int eventId, Object data) {
        dismissProgressDialog();
        // A null or non-Boolean result counts as a failure, just like an explicit false.
        if (data == null || (!(data instanceof Boolean))) {
            submitButton.setEnabled(true);
            showTips("添加失败");
            return;
        }

        if ((Boolean) data) {
            showTips("添加成功");
            // RESULT_OK tells the caller that a carrier was added.
            setResult(RESULT_OK);
            AddCarrierActivity.this.finish();
        } else {
            submitButton.setEnabled(true);
            showTips("添加失败");
        }
    }

    @Override
    public void onError(int eventId, String errorMessage, AsynEventException error) {
        dismissProgressDialog();
        submitButton.setEnabled(true);
        // A null or empty message shows no tip. The dialog is still dismissed and the button
        // re-enabled.
        if (errorMessage != null && errorMessage.length() > 0) {
            showTips(errorMessage);
        }
    }
}
