/*
 * Draws a row of tabs, one for each page of a ViewPager adapter, inside a horizontal scroll view,
 * and slides a highlight drawable under the selected tab. setViewPager takes the pager's single
 * page-change listener and calls populate, which rebuilds the tabs and selects the current item.
 * Page selections and tab changes go through setCurrentItem, which marks the selected tab, posts a
 * scroll to it and sets the slide target. onDraw then moves the highlight by scrollSpeed pixels
 * each frame and invalidates until it reaches the target. Other listeners get the pager callbacks
 * only through setPageListener.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.IcsLinearLayout;

/**
 * Tab indicator for a ViewPager that slides a highlight drawable to the selected tab.
 */
public class TabPageIndicator extends HorizontalScrollView implements PagerIndicator {
    /** Title text used when no title is provided by the adapter. */
    private static final CharSequence EMPTY_TITLE = "";

    /**
     * Interface for a callback when a tab is selected.
     */
    public interface TabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * The pending scroll-to-tab runnable. Each new selection replaces it, attaching re-posts it,
     * and detaching removes it.
     */
    Runnable tabSelector;

    /**
     * One listener object serves every tab. Each TabView keeps its own tabIndex.
     */
    private final View.OnClickListener tabClickListener = new TabClickListener(this);

    private final IcsLinearLayout tabLayout;

    ViewPager viewPager;

    /**
     * Set when the drawable or the tabs change. onDraw then recomputes the bounds and clears the
     * flag once a measured tab width exists.
     */
    private boolean dirty;

    /**
     * A value of -1 means no cap. onMeasure recomputes it on each pass, and TabView reads it.
     */
    private int maxTabWidth;

    private int currentItem;

    /**
     * The number of pixels the highlight moves per frame. It comes from attribute index 1 and
     * defaults to 50.
     */
    private int scrollSpeed;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * The highlight's drawn left edge. It walks toward targetX, with direction -1, 0 or 1 giving
     * the sign of each step.
     */
    private int currentX;
    private int direction;
    private int targetX;
    private int tabWidth;
    private int tabTop;
    private int tabBottom;
    private boolean moving;
    private Drawable highlightDrawable;

    TabSelectedListener tabSelectedListener;

    /**
     * Gets the pager events forwarded, because setViewPager puts this indicator in the pager's
     * only listener slot.
     */
    private ViewPager.OnPageChangeListener pageListener;

    class TabView extends TextView {
        private int tabIndex;

        public TabView(Context context) {
            super(context, null, R.attr.vpiTabPageIndicatorStyle);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Re-measure if we went beyond our maximum size.
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

        public int getTabIndex() {
            return tabIndex;
        }
    }

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public void setHighlightDrawable(Drawable highlightDrawable) {
        if (highlightDrawable != this.highlightDrawable) {
            this.highlightDrawable = highlightDrawable;
            this.dirty = true;
            // With no drawable there is nothing to paint, so onDraw is skipped. Otherwise drawing
            // is turned on.
            setWillNotDraw(this.highlightDrawable == null);
            requestLayout();
        }
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);

        tabLayout = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        // The tab row wraps its content in width and fills the height.
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Styleable entries are read by index. Index 2 is the base padding, and indices 3, 5, 4
        // and 6 override left, right, top and bottom. For example, a base of 8 with only left set
        // to 12 gives 12, 8, 8 and 8.
        TypedArray a = context.obtainStyledAttributes(attrs, com.viewpagerindicator.R.styleable.TabPageIndicator, defStyle, 0);
        this.setHighlightDrawable(a.getDrawable(0));
        paddingRight = paddingLeft = paddingTop = paddingBottom = a.getDimensionPixelSize(2, 0);
        paddingLeft = a.getDimensionPixelSize(3, paddingLeft);
        paddingRight = a.getDimensionPixelSize(5, paddingRight);
        paddingTop = a.getDimensionPixelSize(4, paddingTop);
        paddingBottom = a.getDimensionPixelSize(6, paddingBottom);
        scrollSpeed = a.getInteger(1, 50);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        // With an exact width, the viewport is filled, so the tabs (width 0, weight 1) share that
        // width equally.
        setFillViewport(lockedExpanded);

        final int childCount = tabLayout.getChildCount();
        // More than two tabs cap each tab at 40% of the width, and two tabs at half. At 480 px,
        // three tabs give 192 and two give 240. One tab or an unspecified width leaves no cap.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // A width change under an exact spec makes the selection run again, so the selected tab is
        // scrolled back into view.
        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrolled) position
            setCurrentItem(currentItem);
        }
    }

    private void postScrollToTab(int position) {
        final View tabView = tabLayout.getChildAt(position);
        // Any earlier pending scroll is cancelled, so only the latest selection scrolls. Posting
        // the scroll lets it run after the pending layout.
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
        tabSelector = new TabScrollRunnable(this, tabView);
        post(tabSelector);
    }

    private void updateTabBounds(int position, boolean animate) {
        // An out-of-range position is ignored, for example position 0 when the adapter has no
        // pages.
        if (position < 0 || position >= tabLayout.getChildCount()) {
            return;
        }
        final View tabView = tabLayout.getChildAt(position);
        targetX = tabView.getLeft();
        tabWidth = tabView.getWidth();
        tabTop = tabView.getTop();
        tabBottom = tabView.getBottom();
        moving = true;
        // An equal position gives -1. onDraw's first step then passes the target and snaps to it
        // at once.
        if (targetX > currentX) {
            direction = 1;
        } else {
            direction = -1;
        }
        // True starts the frame loop in onDraw. onDraw itself passes false because it is already
        // drawing.
        if (animate) {
            postInvalidate();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-posts the scroll that onDetachedFromWindow removed, so a selection made while
        // detached still scrolls.
        if (tabSelector != null) {
            post(tabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        final TabView tabView = new TabView(getContext());
        tabView.tabIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);

        tabView.setText(text);
        // An icon id of 0 means the adapter gave no icon. Otherwise the icon is placed left of the
        // text.
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }

        tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // The tabs are updated before the event is forwarded to pageListener.
        setCurrentItem(index);
        if (pageListener != null) {
            pageListener.onPageSelected(index);
        }
    }

    /**
     * Binds the indicator to the viewpager.
     */
    public void setViewPager(ViewPager view) {
        // The same pager returns early without repopulating. Call populate directly after the
        // adapter changes.
        if (this.viewPager == view) {
            // Nothing to do
            return;
        }
        if (this.viewPager != null) {
            // The listener is cleared on the old pager so it stops driving this indicator.
            this.viewPager.setOnPageChangeListener((ViewPager.OnPageChangeListener) null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            // Thrown before any field changes, so the old binding has already lost its listener
            // but viewPager still points to it.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = view;
        view.setOnPageChangeListener(this);
        populate();
    }

    /**
     * Populate the indicator with tabs from contents of viewPager
     * Called from {@link #setViewPager(android.support.v4.view.ViewPager)}
     */
    public void populate() {
        // The tabs are rebuilt from the start. A null title becomes empty, and iconResId stays 0
        // unless the adapter implements IconPagerAdapter.
        tabLayout.removeAllViews();
        final PagerAdapter adapter = this.viewPager.getAdapter();
        IconPagerAdapter iconProvider = null;
        if (adapter instanceof IconPagerAdapter) {
            iconProvider = (IconPagerAdapter) adapter;
        }
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            int iconResId = 0;
            if (iconProvider != null) {
                iconResId = iconProvider.getIconResId(i);
            }
            addTab(i, title, iconResId);
        }
        // The selection is clamped to the new count. For example, currentItem 5 with 3 pages
        // becomes 2, and 0 pages gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        setCurrentItem(currentItem);
        requestLayout();
        // Tab sizes are known only after the requested layout, so onDraw recomputes the highlight
        // bounds then.
        this.dirty = true;
    }

    /**
     * Sets the current page of this indicator, also updates the indicator state.
     *
     * @param item Item index to select
     */
    public void setCurrentItem(int item) {
        // The method needs a bound pager. An index with no tab selects no tab and leaves the
        // highlight bounds as they are, but it is still passed to the pager.
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.currentItem = item;
        this.viewPager.setCurrentItem(item);

        final int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                postScrollToTab(item);
            }
        }
        updateTabBounds(item, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (highlightDrawable != null) {

            // Before layout, tabWidth is 0, so the flag stays set and the next draw tries again.
            if (dirty) {
                updateTabBounds(currentItem, false);
                if (tabWidth != 0) {
                    dirty = false;
                }
            }

            if (moving) {
                // For example, currentX 0, targetX 120 and speed 50 give 50, then 100. The next
                // step, 150, passes 120, so the highlight snaps to 120 and stops after three
                // frames.
                int nextX = currentX + scrollSpeed * direction;
                if ((direction == -1 && nextX <= targetX) || (direction == 1 && nextX >= targetX)) {
                    direction = 0;
                    currentX = targetX;
                    moving = false;
                } else {
                    currentX = nextX;
                }
            }
            // The bounds are the tab's rectangle inset by the paddings. It is drawn before
            // super.onDraw, and the tabs are drawn afterward, so it sits behind them.
            highlightDrawable.setBounds(currentX + paddingLeft, tabTop + paddingTop, currentX + tabWidth - paddingRight, tabBottom - paddingBottom);
            highlightDrawable.draw(canvas);
            if (moving) {
                // Each frame schedules the next one until the highlight reaches the target.
                postInvalidate();
            }
        }
        super.onDraw(canvas);
    }

    public void setPageListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }
}
