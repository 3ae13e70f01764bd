// Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk.app), which cannot be had. No
// payment is ever made: pay() answers that the user left the payment unpaid (resultStatus 6001).
// Only a test's own setAnswer call changes the answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** What pay() answers when no test has set an answer: the payment stays unpaid. */
    public static final String UNPAID = "resultStatus={6001};memo={支付未完成};result={}";

    private static String answer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payments; null restores UNPAID. */
    public static synchronized void setAnswer(String result) {
        answer = result;
    }

    /** Would pay the order with Alipay (blocking, off the main thread); answers at once. */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            return answer != null ? answer : UNPAID;
        }
    }
}
