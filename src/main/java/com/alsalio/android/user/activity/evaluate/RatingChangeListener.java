/*
 * Reacts to every rating change, whether from the user or from setRating. It clears all five
 * rating hint views, selects the one matching the new whole-star value, reveals the comment area
 * and scrolls the form toward its bottom.
 */
package com.alsalio.android.user.activity.evaluate;

import android.view.View;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluateActivity activity;

    RatingChangeListener(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float new_rating, boolean fromUser) {
        this.activity.rateView1.setSelected(false);
        this.activity.rateView2.setSelected(false);
        this.activity.rateView3.setSelected(false);
        this.activity.rateView4.setSelected(false);
        this.activity.rateView5.setSelected(false);

        // Exact float comparison works because the step size is 1; a rating of 0 matches no branch
        // and leaves every hint cleared.
        if (new_rating == 1f) {
            this.activity.rateView1.setSelected(true);
        } else if (new_rating == 2f) {
            this.activity.rateView2.setSelected(true);
        } else if (new_rating == 3f) {
            this.activity.rateView3.setSelected(true);
        } else if (new_rating == 4f) {
            this.activity.rateView4.setSelected(true);
        } else if (new_rating == 5f) {
            this.activity.rateView5.setSelected(true);
        }

        // getBottom is read on each call, once before and once after the comment layout is made
        // visible.
        this.activity.scrollView.smoothScrollTo(0, this.activity.scrollView.getBottom());
        this.activity.commentLayout.setVisibility(View.VISIBLE);
        this.activity.scrollView.smoothScrollTo(0, this.activity.scrollView.getBottom());
    }
}
