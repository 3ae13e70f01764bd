package com.alsalio.android.user.activity.setting;

import com.alsalio.normandie.ui.convenientbanner.holder.CBViewHolderCreator;

/**
 * Gives the banner one image holder per ad page.
 */
class BannerHolderCreator implements CBViewHolderCreator<AdvertisegmentActivity.BannerHolder> {

    final AdvertisegmentActivity activity;

    BannerHolderCreator(AdvertisegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public AdvertisegmentActivity.BannerHolder createHolder() {
        return activity.new BannerHolder();
    }
}
