package com.alsalio.normandie.ui.convenientbanner;

import android.support.v4.view.ViewPager;

/**
 * Moves the dots with the page and passes every page event on to the banner's listener.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {

    final ConvenientBanner banner;

    BannerPageListener(ConvenientBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (banner.getPageListener() != null) {
            banner.getPageListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        banner.onPageSelected(position);
        if (banner.getPageListener() != null) {
            banner.getPageListener().onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (banner.getPageListener() != null) {
            banner.getPageListener().onPageScrollStateChanged(state);
        }
    }
}
