/*
 * Screen for entering and claiming a coupon code. Text changes and the commit button are handled
 * by helper listeners that hold this screen. Submitting shows the progress dialog, then passes the
 * current input text and a callback holding this screen to the coupon module.
 */
package com.alsalio.android.user.activity.recommend;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;

public class GetCouponActivity extends BaseActivity {

    private EditText codeInput;
    Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupou);
        setTitleText("领取优惠");
        // Views must be bound first, because bindListeners dereferences codeInput and
        // commitButton.
        bindViews();
        bindListeners();
    }

    private void bindListeners() {
        //文字变化监听
        codeInput.addTextChangedListener(new CouponTextWatcher(this));
        //提交按钮监听
        commitButton.setOnClickListener(new CouponClickListener(this));
    }

    final void submitCoupon() {
        showProgress("提交优惠中...", 8000L);
        BizManager.getInstance().getCouponModule().claimCoupon(codeInput.getText().toString(), new CouponSubmitCallback(this));
    }

    private void bindViews() {
        codeInput = (EditText) findViewById(R.id.my_code_tv);
        commitButton = (Button) findViewById(R.id.commit_btn);
    }
}
