/*
 * Shows the header views before a transition animation and removes those left fully transparent at
 * its end, so faded views stop taking space. When the animation ends with the title bar moved off
 * its resting position, the existing search fragment is attached and searched with the current
 * address name.
 */
package com.alsalio.freight.activity.delivery;

import android.animation.Animator;
import android.view.View;

import com.alsalio.freight.R;

class AddressTransitionListener implements Animator.AnimatorListener {
    final SelectAddressActivity activity;

    AddressTransitionListener(SelectAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // A view at alpha 0 is about to fade in, so it must be visible before the first frame
        // draws.
        if (this.activity.headerView.getAlpha() == 0.0f) {
            this.activity.headerView.setVisibility(View.VISIBLE);
        }
        if (this.activity.searchHeader.getAlpha() == 0.0f) {
            this.activity.searchHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.activity.headerView.getAlpha() == 0.0f) {
            this.activity.headerView.setVisibility(View.GONE);
        }
        if (this.activity.searchHeader.getAlpha() == 0.0f) {
            this.activity.searchHeader.setVisibility(View.GONE);
        }
        // Unlike SearchFragmentInitRunnable, this reuses searchFragment rather than creating one;
        // the search only runs when the name is non-null and differs from the typed text.
        if (this.activity.titleBar.getTranslationY() != 0.0f) {
            this.activity.initFragment(this.activity.searchFragment, R.id.frame_layout);
            if (this.activity.currentAddress != null) {
                String address = this.activity.currentAddress.getName();
                if (!(address == null || this.activity.addressEditText.getText().toString().equals(address))) {
                    this.activity.searchKeyword = address;
                    this.activity.searchFragment.searchPois(this.activity.searchKeyword);
                }
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator){}

    @Override
    public void onAnimationRepeat(Animator animator){}
}
