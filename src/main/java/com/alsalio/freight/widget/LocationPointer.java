/*
 * Inflates a layout that holds one image view into this horizontal container and keeps a reference
 * to that image view.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsalio.freight.R;

public class LocationPointer extends LinearLayout {

	private LayoutInflater inflater;
	private ImageView pointerImage;

	public LocationPointer(Context context, AttributeSet attrs, int defStyle) {
		super(context);
		initView();
	}

	public LocationPointer(Context context) {
		super(context);
		initView();
	}
	
	public LocationPointer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(getContext());
		// Inflating with this view as the root attaches the layout's children directly to this
		// container, so the lookup on the next line finds the image inside it.
		inflater.inflate(R.layout.widger_location_pointer, this);
		pointerImage = (ImageView) findViewById(R.id.widget_location_pointer);
	}

}
