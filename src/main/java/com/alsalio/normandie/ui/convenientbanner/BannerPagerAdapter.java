package com.alsalio.normandie.ui.convenientbanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.normandie.ui.convenientbanner.holder.CBViewHolderCreator;
import com.alsalio.normandie.ui.convenientbanner.holder.Holder;

import java.util.List;

class BannerPagerAdapter<T> extends PagerAdapter {

    final CBViewHolderCreator creator;
    final List<T> pages;

    BannerPagerAdapter(CBViewHolderCreator creator, List<T> pages) {
        this.creator = creator;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        Holder<T> holder = creator.createHolder();
        View view = holder.createView(container.getContext());
        holder.updateView(container.getContext(), position, pages.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
