package com.alsalio.normandie.ui.convenientbanner;

class BannerTurnRunnable implements Runnable {

    final ConvenientBanner banner;

    BannerTurnRunnable(ConvenientBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.turnNext();
    }
}
