/*
 * A single row with an icon, a title, an optional right-hand value text and a container for
 * images, all inflated from one layout. The setters change the title and value text. Showing a
 * value hides the icon, and clearImages empties the image container. The class also holds a preset
 * Universal Image Loader option set for avatar images.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class RadioLayoutItem extends RelativeLayout {

	private ImageView iconIv;
	private TextView titleTv;
	private TextView middleTv;
	private LinearLayout imagesLayout;

	public RadioLayoutItem(Context context) {
		super(context);
		initView(context);
	}

	public RadioLayoutItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RadioLayoutItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_radio_layout_item,
				this);
		this.iconIv = (ImageView) this.findViewById(R.id.widget_radio_layout_item_iv);
		this.titleTv = (TextView) this.findViewById(R.id.widget_radio_layout_item_tv);
		this.middleTv = (TextView) this.findViewById(R.id.widget_radio_layout_item_middle_tv);
		this.imagesLayout = (LinearLayout) this
				.findViewById(R.id.layout_imgs_drivers);
	}

	public void setTitle(CharSequence title) {
		this.titleTv.setText(title);
	}

	public void setTitleSize(int sp) {
		// TextView.setTextSize(float) treats the number as scaled pixels, so 16 means 16sp.
		this.titleTv.setTextSize(sp);
	}

	public void setMiddleText(String value) {
		this.middleTv.setText(value);
		// Showing a value hides the icon; setIconVisible(true) brings it back.
		this.iconIv.setVisibility(GONE);
		this.middleTv.setGravity(Gravity.RIGHT);
		// Only text equal to the note_voice string resource turns red. Other values keep whatever
		// colour the view already had, including red from an earlier call.
		if(getResources().getString(R.string.note_voice).equals(value)){
			this.middleTv.setTextColor(Color.RED);
		}
	}

	/**
	 * set the icon is visible
	 * 
	 * @param visible
	 */
	public void setIconVisible(boolean visible) {
		if (visible)
			iconIv.setVisibility(VISIBLE);
		else
			iconIv.setVisibility(GONE);
	}

	public void setMiddleTextColor(int color) {
		this.middleTv.setTextColor(color);

	}

	public void setMiddleTextSize(int sp) {
		middleTv.setTextSize(sp);
	}

	// 清空所有的图片
	public void clearImages() {
		// Removes every child view of the image container.
		this.imagesLayout.removeAllViews();
	}

	/**
	 * The avatar placeholder covers empty URIs, failed loads and loading. Images are cached in
	 * memory and on disk, and their corners are rounded with a radius of 10 pixels.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.driver_avatar_icon)
			.showImageOnFail(R.drawable.driver_avatar_icon).showImageOnLoading(R.drawable.driver_avatar_icon)
			.cacheInMemory(true).cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10)).build();
}
