package com.alsalio.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsalio.freight.R;

/**
 * 一排圆点，标出当前页：选中的点为蓝色，其余为灰色。
 */
public class IndicationDotList extends LinearLayout {

    private int selected;

    public IndicationDotList(Context context) {
        this(context, null);
    }

    public IndicationDotList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setDotCount(int count) {
        removeAllViews();
        int gap = getResources().getDimensionPixelSize(R.dimen.ui_dot_gap);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap / 2, 0, gap / 2, 0);
            addView(dot);
        }
        if (selected >= count) {
            selected = 0;
        }
        select(selected);
    }

    public void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? R.drawable.ui_dot_selected : R.drawable.ui_dot_normal);
        }
    }
}
