package com.alsalio.freight.activity;

import com.alsalio.normandie.ui.convenientbanner.holder.CBViewHolderCreator;

/**
 * Gives the banner one image holder per ad page.
 */
class AdHolderCreator implements CBViewHolderCreator<AdvertisegmentActivity.AdImageHolder> {

    final AdvertisegmentActivity activity;

    AdHolderCreator(AdvertisegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public AdvertisegmentActivity.AdImageHolder createHolder() {
        return activity.new AdImageHolder();
    }
}
