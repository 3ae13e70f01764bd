/*
 * A selectable row with a title and a check icon that switches between gray and blue images. The
 * selection state lives in a private flag: toggle flips it, setSelected sets it directly and isOn
 * reports it. After either call, the icon matches the flag.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * @FileName: SlideDoorView.java
 */
public class SlideDoorView extends LinearLayout {

	private TextView titleTv;
	private LayoutInflater inflater;
	private ImageView iconIv;
	private boolean selected = false;

	public SlideDoorView(Context context) {
		super(context);
		initView();
	}

	public SlideDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SlideDoorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(this.getContext());
		inflater.inflate(R.layout.widget_slider_door, this);
		iconIv = (ImageView) findViewById(R.id.widget_slider_door_iv);
		titleTv = (TextView) findViewById(R.id.widget_slider_door_tv);
	}

	// 执行一次选中状态的toggle
	public void toggle() {
		// The icon is chosen from the old state before the flag flips, so off turns blue and on
		// turns gray.
		if (selected)
			iconIv.setImageResource(R.drawable.selected_gray);
		else
			iconIv.setImageResource(R.drawable.selected_blue);
		selected = !selected;
	}

	@Override
	public void setSelected(boolean selected) {
		// This override does not call super, so only the private flag and the icon change; isOn
		// reports this state.
		if (selected) {
			this.iconIv.setImageResource(R.drawable.selected_blue);
			this.selected = true;
		} else {
			this.iconIv.setImageResource(R.drawable.selected_gray);
			this.selected = false;
		}
	}

	public boolean isOn() {
		return selected;
	}

}
