/*
 * Shows an invitation to become an arrival contact and sends the user's yes or no back to the
 * server. The invitation comes from the "content" intent extra as JSON and is parsed into fields
 * that fill the texts. So readIntentData must run before initViews, and initViews must run before
 * bindListeners, which needs the buttons it looks up. The button listeners call requestBind, which
 * passes this activity to ContactBindBiz.replyBindRequest as the callback. onRequestSuccess then
 * records the new status in the bind store and closes the screen, or re-enables the buttons.
 */
package com.alsalio.freight.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.contact.ContactBindBiz;
import com.umbra.bridge.pool.AsynEventException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到站联系人绑定邀请
 */
public class BindLocalContactRequestActivity extends BaseActivity {

    private String bindId, shippingLineName, startCity, endCity;
    Button confirmButton;
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_local_contact);
        readIntentData();
        initViews();
        bindListeners();
    }

    private void readIntentData() {
        String content = getIntent().getStringExtra("content");
        // Text shorter than two characters cannot be a JSON object, since "{}" is already two.
        // finish() only schedules closing, so the parse below still runs.
        if(content.length() < 2) {
            showTips("抱歉，数据异常");
            finish();
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            // optString returns an empty string for a missing key, so absent fields show as blank
            // text instead of failing here.
            bindId = jsonObject.optString("bindId");
            shippingLineName = jsonObject.optString("shippingLineName");
            startCity = jsonObject.optString("startCity");
            endCity = jsonObject.optString("endCity");
        } catch (JSONException e) {
            e.printStackTrace();
            showTips("抱歉，数据异常");
            finish();
        }
    }

    private void initViews() {
        setTitleText("邀请你成为到站联系人");
        getLeftImageView().setImageResource(R.drawable.close_black);
        TextView companyNameText = (TextView) findViewById(R.id.bind_local_contact_company_name);
        companyNameText.setText(shippingLineName + "邀请您");
        TextView routeText = (TextView) findViewById(R.id.bind_local_contact_route);
        routeText.setText("成为[" + startCity + ">" + endCity + "]的到站联系人");
        confirmButton = (Button) findViewById(R.id.bind_local_contact_confirm);
        cancelButton = (Button) findViewById(R.id.bind_local_contact_cancel);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new BindCancelClickListener(this));
        confirmButton.setOnClickListener(new BindConfirmClickListener(this));
    }

    final void requestBind(boolean accept, int operatorId) {
        // The operatorId given here is the value that onRequestSuccess later receives to choose
        // the stored status.
        ContactBindBiz.replyBindRequest(this, this.bindId, accept, operatorId);
    }

    @Override
    public void onRequestFailed(int what, String message, AsynEventException exception) {
        if(!TextUtils.isEmpty(message)) {
            showTips(message);
        }

        // Both buttons are turned back on so the user can answer again after a failure.
        confirmButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }

    @Override
    public void onRequestStart(int what) {

    }

    @Override
    public void onRequestSuccess(int operatorId, Object result) {
        // A null result shows nothing and leaves the buttons as they are.
        if(result != null) {
            // The result is read through its string form, and parseBoolean is true only for "true"
            // in any case, so any other value counts as failure.
            boolean success = Boolean.parseBoolean(String.valueOf(result));
            showTips(success ? "操作成功" : "操作失败");
            if(success){
                // Operator 1 is stored as status "3" and any other operator as "2". For example, 0
                // becomes "2".
                int status = operatorId == 1 ? 3 : 2;
                com.alsalio.normandie.biz.BizManager.getInstance().getContactModule().getBindStore().updateBindStatus(this.bindId, String.valueOf(status));
                finish();
            }else{
                confirmButton.setEnabled(true);
                cancelButton.setEnabled(true);
            }
        }
    }
}
