/*
 * ListView meant to sit inside a ScrollView: it measures tall enough to show every row and leaves
 * scrolling to the outer container.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 自定义的拿来嵌入ScrollView的ListView
 *
 */
public class KHYListView extends ListView{

	public KHYListView(Context context) {
		super(context);
	}

	public KHYListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KHYListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A very large AT_MOST spec makes ListView measure all of its rows, so its height fits the
		// whole content. The shift keeps the size within the 30 bits MeasureSpec leaves after its
		// mode bits.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepting lets the child rows receive their touches.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches that reach the list itself are consumed here, bypassing ListView's own handling,
		// so the list does not scroll by itself.
		return true;
	}
	
	
	
	
}
