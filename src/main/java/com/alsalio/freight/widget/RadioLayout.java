/*
 * Vertical container; every constructor calls setOrientation after super, so it replaces any
 * orientation set in XML.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadioLayout extends LinearLayout {
	public RadioLayout(Context context) {
		super(context);
		initView();
	}

	public RadioLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private int selectedIndex = -1;
	
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
	}
}
