/*
 * Shows two coupon lists as swipeable tabs under one header. setupPager builds both fragments
 * once, each tagged with a coupon type. A FragmentPagerAdapter serves them by position, while a
 * TabPageIndicator draws the tab titles and passes page changes on to a CouponIndicatorListener.
 */
package com.alsalio.freight.activity.intercity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.SPLineCouponFragment;
import com.alsalio.freight.fragment.SPShopCouponFragment;
import com.alsalio.android.user.base.BaseActivity;
import com.viewpagerindicator.TabPageIndicator;

public class CouponManageActivity extends BaseActivity {

    private static final String TAG = CouponManageActivity.class.getSimpleName();
    
    private SPLineCouponFragment lineCouponFragment;
    
    private SPShopCouponFragment shopCouponFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_coupon_manage);
        
        setHeaderTitle("优惠管理");
        
        // The header button is hidden, so this screen offers no header action.
        setHeadButtonVisibility(View.GONE);
        
        setupPager();
    }

    private void setupPager() {
        
        // Type 1 goes to the line fragment and type 2 to the shop fragment. The adapter returns
        // these same instances rather than creating new ones.
        lineCouponFragment = new SPLineCouponFragment().setCouponType(1);
        
        shopCouponFragment = new SPShopCouponFragment().setCouponType(2);
        
        CouponPagerAdapter adapter = new CouponPagerAdapter(getSupportFragmentManager());
        
        ViewPager pager = (ViewPager) findViewById( R.id.pager );
        pager.setAdapter( adapter );
        
        TabPageIndicator indicator = (TabPageIndicator) findViewById( R.id.indicator );
        indicator.setViewPager(pager);
        // The listener is set on the indicator, which forwards the pager's page changes to it.
        indicator.setOnPageChangeListener( new CouponIndicatorListener(this) );
        
        pager.setCurrentItem( 0 );
    }
    
    
    public class CouponPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles are read by position and must follow getItem's order: index 0 is the shop list
         * and index 1 is the line list.
         */
        String [] titles = new String[] {
                "店铺优惠券", "线路优惠券"
        };
        
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            
            // Every position other than 0 returns the line fragment. getCount limits positions to
            // 0 and 1.
            if(pos == 0) {
                return shopCouponFragment;
            } else {
                return lineCouponFragment;
            }
            
        }

        @Override
        public int getCount() {
            return 2;
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    
}
