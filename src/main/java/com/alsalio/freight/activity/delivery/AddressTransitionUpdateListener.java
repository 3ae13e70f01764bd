/*
 * Drives one frame of the header-to-search transition: the animated value is a vertical offset
 * applied to the bars, header and search container, and its share of totalDistance sets the fades
 * and the container's height.
 */
package com.alsalio.freight.activity.delivery;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class AddressTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SelectAddressActivity activity;
    final float totalDistance;

    AddressTransitionUpdateListener(SelectAddressActivity activity, float totalDistance){
        this.activity = activity;
        this.totalDistance = totalDistance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        this.activity.titleBar.setTranslationY(animatedValue);
        this.activity.inputBar.setTranslationY(animatedValue);
        this.activity.headerView.setTranslationY(animatedValue);
        // totalDistance must be nonzero. With totalDistance -200 and value -50, fraction is 0.25:
        // header, tip and bottom views go to alpha 0.75, the search header to 0.25, and with
        // heights 1000 expanded and 600 collapsed the container becomes 900.
        float fraction = Math.abs(animatedValue / this.totalDistance);
        float alpha = 1.0f - fraction;
        this.activity.headerView.setAlpha(alpha);
        this.activity.searchContainer.setTranslationY(animatedValue);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.searchContainer.getLayoutParams();
        layoutParams.height = (int) (this.activity.expandedHeight - ((this.activity.expandedHeight - this.activity.collapsedHeight) * fraction));
        this.activity.searchContainer.requestLayout();
        this.activity.tipView.setAlpha(alpha);
        this.activity.tipView.setTranslationY(this.activity.tipTranslation * fraction);
        this.activity.bottomView.setAlpha(alpha);
        this.activity.searchHeader.setAlpha(fraction);
    }
}
