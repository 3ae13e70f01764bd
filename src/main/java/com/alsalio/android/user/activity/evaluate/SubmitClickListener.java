/*
 * Checks the form before submitting: a zero rating is rejected with a tip, a rating below 4 needs
 * a non-blank comment, and anything else calls submitEvaluate. For example, 3 stars with only
 * spaces is blocked, while 4 stars with an empty comment is submitted.
 */
package com.alsalio.android.user.activity.evaluate;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    SubmitClickListener(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.ratingBar.getRating() == 0) {
            this.activity.showTips("请先点星星作评价哦");
        } else if (this.activity.ratingBar.getRating() < 4f && this.activity.commentEdit.getText().toString().trim().length() == 0) {
            this.activity.showTips("中评以下请填写详细评价理由哦");
        } else {
            this.activity.submitEvaluate();
        }
    }
}
