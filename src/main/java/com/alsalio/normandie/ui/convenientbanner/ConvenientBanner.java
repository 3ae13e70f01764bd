package com.alsalio.normandie.ui.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsalio.normandie.ui.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：一页一个 Holder 生成的视图，底部圆点指示当前页，startTurning 后按间隔自动翻页，
 * 翻到最后一页后回到第一页。
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private final Runnable turnRunnable = new BannerTurnRunnable(this);
    private List<T> pages = new ArrayList<T>();
    private int[] indicatorIds;
    private ViewPager.OnPageChangeListener pageListener;
    private long interval;
    private boolean turning;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new BannerPageListener(this));
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        pages = data == null ? new ArrayList<T>() : data;
        viewPager.setAdapter(new BannerPagerAdapter<T>(holderCreator, pages));
        if (indicatorIds != null) {
            buildDots();
        }
        return this;
    }

    /**
     * DefaultTransformer is the plain slide.
     */
    public ConvenientBanner<T> setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, null);
        return this;
    }

    /**
     * @param indicatorIds drawable of a dot: [0] other pages, [1] the current page
     * @param listener     also told of every page change
     */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds, ViewPager.OnPageChangeListener listener) {
        this.indicatorIds = indicatorIds;
        this.pageListener = listener;
        buildDots();
        return this;
    }

    /**
     * There is something to turn only with more than one page.
     */
    public boolean canTurn() {
        return pages.size() > 1;
    }

    public ConvenientBanner<T> startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        postDelayed(turnRunnable, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnRunnable);
    }

    final void turnNext() {
        if (!turning) {
            return;
        }
        if (canTurn()) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
        }
        postDelayed(turnRunnable, interval);
    }

    final void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    final ViewPager.OnPageChangeListener getPageListener() {
        return pageListener;
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }
}
