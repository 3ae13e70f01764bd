package com.alsalio.freight.activity.intercity;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.BaseSPCouponFragment;

class CouponIndicatorListener implements ViewPager.OnPageChangeListener {

    final CouponManageActivity activity;

    CouponIndicatorListener(CouponManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The tab brought to front reloads its coupon list.
        PagerAdapter adapter = ((ViewPager) this.activity.findViewById(R.id.pager)).getAdapter();
        if (adapter instanceof CouponManageActivity.CouponPagerAdapter) {
            Fragment fragment = ((CouponManageActivity.CouponPagerAdapter) adapter).getItem(position);
            if (fragment instanceof BaseSPCouponFragment && fragment.isAdded() && fragment.getView() != null) {
                ((BaseSPCouponFragment<?>) fragment).requestPage();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
