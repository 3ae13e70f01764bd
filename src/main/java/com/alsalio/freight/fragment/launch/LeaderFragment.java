/*
 * Runs the guide pager: two full-screen images in a ViewPager with a dot indicator, speech bubbles
 * that grow in for each page, and buttons to skip to the main screen or to log in. Page 0's
 * bubbles appear 800 ms after the views are bound. After that, each page change updates the dots
 * and calls showPage. showPage hides all bubbles, then animates the chosen ones 300 ms later, and
 * on page 1 it also shows the skip and login buttons.
 */
package com.alsalio.freight.fragment.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.widget.IndicationDotList;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.normandie.AbsApplication;

import java.util.ArrayList;
import java.util.List;

public class LeaderFragment extends BaseFragment {
    private View skipView;
    private View loginView;
    /**
     * Seven bubbles in layout order, bubble_view1 to bubble_view7, picked by index 0 to 6.
     */
    private View[] bubbleViews;

    /**
     * Posts the delayed first-page and bubble-start runnables.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hostActivity == null) {
            hostActivity = (getActivity());
        }
        bindViews(view);
    }

    /**
     * 绑定视图
     */
    private void bindViews(View view) {
        skipView = view.findViewById(R.id.skip_to_main_view);
        loginView = view.findViewById(R.id.login_tv);
        IndicationDotList dotList = (IndicationDotList) view.findViewById(R.id.image_dot_list);
        // Two dots, matching the two images built by createLeaderImages.
        dotList.setDotCount(2);
        // Bound before the pager and its listener are set up, so showPage always finds bubbleViews
        // filled.
        bindBubbles(view);

        List<ImageView> images = createLeaderImages();

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.leader_vp);
        LeaderPagerAdapter adapter = new LeaderPagerAdapter();
        adapter.setImages(images);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new LeaderPageChangeListener(this, dotList));
        // ViewPager does not call onPageSelected for the first page, so this delayed call shows
        // page 0's bubbles.
        handler.postDelayed(new LeaderInitialPageRunnable(this), 800);
    }

    /**
     * 显示当前页的气泡
     *
     * @param current 当前页
     */
    void showPage(int current) {
        // Example: selecting page 1 hides all bubbles, grows bubbles 2 and 3, and shows the skip
        // and login buttons.
        switch (current) {
            case 0:
                showBubbles(0, 1);
                break;
            case 1:
                showBubbles(2, 3);
                // the last guide page offers skip and login
                showButtons();
                break;
            case 2:
                showBubbles(4, 5, 6);
                break;
            default:
                break;
        }
    }

    /**
     * 显示气泡
     *
     * @param indexPages 气泡索引
     */
    private void showBubbles(int... indexPages) {
        // Hides every bubble first, so bubbles from the previous page disappear at once.
        for (View bubbleView : bubbleViews) {
            bubbleView.setVisibility(View.GONE);
        }

        for (int indexPage : indexPages) {
            // Each index must fall within 0 to 6, the range of bubbleViews.
            animateBubble(bubbleViews[indexPage]);
        }
    }

    /**
     * 创建引导画面
     */
    private List<ImageView> createLeaderImages() {
        List<ImageView> images = new ArrayList<>();
        // The array order sets the page order, and adding an entry also needs the dot count in
        // bindViews changed.
        int[] imagesRes = {
                R.drawable.leader_img1,
                R.drawable.leader_img2,
        };
        for (int resId : imagesRes) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setBackgroundResource(resId);
            images.add(iv);
        }
        return images;
    }

    private void bindBubbles(View view) {
        bubbleViews = new View[]{
                view.findViewById(R.id.bubble_view1), view.findViewById(R.id.bubble_view2),
                view.findViewById(R.id.bubble_view3), view.findViewById(R.id.bubble_view4),
                view.findViewById(R.id.bubble_view5), view.findViewById(R.id.bubble_view6),
                view.findViewById(R.id.bubble_view7)
        };
    }

    private void animateBubble(View bubbleView) {
        // Grows the bubble from zero to full size on both axes, pivoted at its horizontal center
        // and bottom edge.
        ScaleAnimation out = new ScaleAnimation(0, 1.0f, 0, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        out.setDuration(200);
        out.setAnimationListener(new LeaderBubbleAnimationListener(this, bubbleView));

        // Each bubble on a page gets its own runnable with the same 300 ms delay, so all of a
        // page's bubbles start together.
        handler.postDelayed(new LeaderBubbleStartRunnable(this, bubbleView, out), 300);
    }

    public void showButtons() {
        skipView.setVisibility(View.VISIBLE);
        loginView.setVisibility(View.VISIBLE);

        // Listeners are set again each time page 1 is shown, and each call replaces the previous
        // ones.
        skipView.setOnClickListener(new LeaderSkipClickListener(this));
        loginView.setOnClickListener(new LeaderLoginClickListener(this));
    }

    /**
     * 打开主页面
     */
    final void openMainActivity() {
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            // Replaces the default transition with a slide toward the top.
            getActivity().overridePendingTransition(R.anim.translate_to_top, R.anim.translate_to_top_hide);
            ((AbsApplication) getActivity().getApplication()).postUserRefresh();
            // Finishing removes the guide from the back stack, so Back from the main screen leaves
            // the app.
            getActivity().finish();
        }
    }

    /**
     * Holds prebuilt image views, one for each position, and adds or removes them from the
     * container directly.
     */
    private class LeaderPagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public LeaderPagerAdapter() {
            this.images = new ArrayList<>();
        }

        public void setImages(List<ImageView> images) {
            // A null list is ignored and the previous list is kept, which is empty at first.
            if (images != null) {
                this.images = images;
            }
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its ImageView itself, so the key and the view are the same
            // object.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view at this position; the same object is added again if the page
            // returns.
            container.removeView(images.get(position));
        }
    }
}
