package com.alsalio.android.user.activity.setting;

import android.support.v4.view.ViewPager;

import com.alsalio.android.user.R;
import com.alsalio.normandie.ui.convenientbanner.ConvenientBanner;

/**
 * The banner stops turning by itself while the user drags a page and starts again when the pages
 * settle.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final AdvertisegmentActivity activity;

    BannerPageChangeListener(AdvertisegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ConvenientBanner banner = (ConvenientBanner) activity.findViewById(R.id.convenientBanner);
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            banner.stopTurning();
        } else if (state == ViewPager.SCROLL_STATE_IDLE && banner.canTurn() && !activity.isFinishing()) {
            banner.startTurning(5000);
        }
    }
}
