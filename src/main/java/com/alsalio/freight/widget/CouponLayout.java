/*
 * A LineItemGroup that draws only its rows. Both hooks are overridden to add nothing, so the title
 * and tail passed to populate are ignored.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class CouponLayout extends LineItemGroup {

	public CouponLayout(Context context) {
		super(context);
	}

	public CouponLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	void addTitle(String title, LayoutInflater inflater) {
		// 什么也不做
	}

	@Override
	void addTail(String tail, LayoutInflater inflater) {
		// 什么也不做
	}
}
