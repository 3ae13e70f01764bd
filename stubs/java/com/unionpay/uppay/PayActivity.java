// Stand-in for the UnionPay SDK's pay screen (com.unionpay.uppay.PayActivity), which cannot be
// had. It pays nothing: it finishes at once with pay_result "cancel". Only a test's own setAnswer
// call changes the answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static String answer;

    /** For tests only: the pay_result of the next payments ("success", "fail", "cancel"); null restores "cancel". */
    public static synchronized void setAnswer(String payResult) {
        answer = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        synchronized (PayActivity.class) {
            result = answer != null ? answer : "cancel";
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
