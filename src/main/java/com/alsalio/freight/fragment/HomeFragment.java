package com.alsalio.freight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.widget.IndicationDotList;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.utils.CacheProvider;
import com.alsalio.odin.bridge.appconfig.dto.entity.AdInfoEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 广告轮播, "整车"/"零担"下单入口, 零担班车活动, 地址搜索, 分配货源.
 */
public class HomeFragment extends BaseFragment {

    /** 城市广告 (GetAvailableAdV2). */
    public static final int REQUEST_CITY_ADS = 4385;
    /** 城市车型及价格. */
    public static final int REQUEST_CITY_CARS = 4386;
    /** 地址搜索页 (HomeAddressSearchClickListener). */
    static final int REQUEST_ADDRESS_SEARCH = 257;

    ViewPager viewPager;
    IndicationDotList indicator;
    final Handler autoScrollHandler = new HomeAutoScrollHandler(this);
    private AdBannerAdapter bannerAdapter;
    private View bannerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerLayout = view.findViewById(R.id.home_ad_layout);
        viewPager = (ViewPager) view.findViewById(R.id.home_ad_pager);
        indicator = (IndicationDotList) view.findViewById(R.id.home_ad_indicator);
        bannerAdapter = new AdBannerAdapter(this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        view.findViewById(R.id.home_whole_btn).setOnClickListener(new HomeCustomOrderWholeClickListener(this));
        view.findViewById(R.id.home_part_btn).setOnClickListener(new HomeCustomOrderPartClickListener(this));
        view.findViewById(R.id.home_action_btn).setOnClickListener(new HomeActionClickListener(this));
        view.findViewById(R.id.home_address_search).setOnClickListener(new HomeAddressSearchClickListener(this));
        view.findViewById(R.id.home_allocation_cargo).setOnClickListener(new HomeAllocationCargoClickListener(this));
        showAds(null);
        loadCityData();
    }

    /**
     * Asks for the ads and the car modes of the chosen city; the answers come back as 4385 and
     * 4386, as they do when MainActivity asks after a city change.
     */
    private void loadCityData() {
        String code = BizManager.getInstance().getLocationModule().getCityCode();
        int cityCode = StringUtil.isNumeric(code) ? Integer.parseInt(code) : 0;
        BizManager.getInstance().getLocationModule().requestCityConfig(cityCode, REQUEST_CITY_ADS, this);
        BizManager.getInstance().getLocationModule().requestCityInfo(cityCode, REQUEST_CITY_CARS, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        autoScrollHandler.removeMessages(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandlerResult(int requestCode, Object result) {
        super.onHandlerResult(requestCode, result);
        if (requestCode == REQUEST_CITY_ADS) {
            List<AdInfoEntity> ads = new ArrayList<AdInfoEntity>();
            if (result instanceof List) {
                for (Object item : (List<Object>) result) {
                    if (item instanceof AdInfoEntity) {
                        ads.add((AdInfoEntity) item);
                    }
                }
            }
            showAds(ads);
        } else if (requestCode == REQUEST_CITY_CARS) {
            // 下单页 (CustomOrderActivity2.loadCarInfos) 先读这份缓存
            if (result instanceof List && result instanceof Serializable) {
                CacheProvider.getCache().put("ListCarInfo", (Serializable) result);
            }
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        super.onError(requestCode, message, e);
        if (requestCode == REQUEST_CITY_ADS) {
            showAds(null);
        }
    }

    private void showAds(List<AdInfoEntity> ads) {
        if (getView() == null) {
            return;
        }
        bannerAdapter.setAds(ads);
        bannerLayout.setVisibility(bannerAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        indicator.setDotCount(bannerAdapter.getCount());
        indicator.select(viewPager.getCurrentItem());
    }

    /**
     * 零担班车活动: the part-load form with the LCL bus activity.
     */
    void onActionClick() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CustomOrderActivity2.class);
        intent.putExtra("from", "part");
        intent.putExtra("activityType", "LCL_BUS_ACTIVITY");
        startActivity(intent);
    }

    /**
     * The address search answers with the address and its contact (result 2); the order form
     * opens with them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_SEARCH && data != null && data.hasExtra("address")
                && data.hasExtra("contact") && getActivity() != null) {
            Intent intent = new Intent(getActivity(), CustomOrderActivity2.class);
            intent.putExtra("from", "whole");
            intent.putExtra("address", data.getSerializableExtra("address"));
            intent.putExtra("contact", data.getSerializableExtra("contact"));
            intent.putExtra("addressType", data.getIntExtra("addressType", 0));
            intent.putExtra("position", data.getIntExtra("position", 0));
            startActivity(intent);
        }
    }

    /**
     * 广告轮播: one picture per ad; a click opens the ad's page.
     */
    static class AdBannerAdapter extends PagerAdapter {
        final HomeFragment homeFragment;
        private final List<AdInfoEntity> ads = new ArrayList<AdInfoEntity>();

        AdBannerAdapter(HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }

        void setAds(List<AdInfoEntity> list) {
            ads.clear();
            if (list != null) {
                ads.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AdInfoEntity ad = ads.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.drawable.home_ad_default);
            if (!StringUtil.isEmpty(ad.getImageUrl())) {
                ImageLoader.getInstance().displayImage(ad.getImageUrl(), image);
            }
            if (!StringUtil.isEmpty(ad.getJumpUrl())) {
                image.setOnClickListener(new AdInfoClickListener(this, ad));
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
