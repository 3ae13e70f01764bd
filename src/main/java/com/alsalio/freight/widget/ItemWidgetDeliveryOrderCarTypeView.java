/*
 * A selectable vehicle-type tile that shows a vehicle image, loaded with Universal Image Loader,
 * and a blue or gray selection mark. The host sets the unselected image, which is displayed at
 * once, and preloads the selected one. updateSelection then swaps both the image and the mark.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alsalio.freight.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ItemWidgetDeliveryOrderCarTypeView extends RelativeLayout{

	private LayoutInflater inflater;
	private ImageView carImageView;
	private ImageView selectImageView;
	
	private String unselectedImageUrl;
	private String selectedImageUrl;
	
	/**
	 * With memory and disk caching, the image fetched by preloadSelectedCarImage can be served
	 * from cache when updateSelection displays it later.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public ItemWidgetDeliveryOrderCarTypeView(Context context) {
		super(context);
		initViews();
	}

	public ItemWidgetDeliveryOrderCarTypeView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ItemWidgetDeliveryOrderCarTypeView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews(){
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.item_widget_delivery_car_type, this);
		carImageView = (ImageView)findViewById(R.id.item_widget_delivery_car_type_car_iv);
		selectImageView = (ImageView)findViewById(R.id.item_widget_delivery_car_type_select_iv);
	}
	
	public void setUnselectedCarImage(String url){
		unselectedImageUrl = url;
		ImageLoader.getInstance().displayImage(url, carImageView, displayOptions);
	}
	
	public void preloadSelectedCarImage(String url){
		selectedImageUrl = url;
		// loadImage with a null listener only fetches the image into the caches and displays
		// nothing.
		ImageLoader.getInstance().loadImage(url, displayOptions,null);
	}
	
	/**
	 * isSelected is unboxed, so passing a null Boolean throws NullPointerException.
	 */
	public void updateSelection(Boolean isSelected){
		if(isSelected){
			selectImageView.setImageResource(R.drawable.selected_blue);
			ImageLoader.getInstance().displayImage(selectedImageUrl, carImageView, displayOptions);
		}else{
			selectImageView.setImageResource(R.drawable.selected_gray);
			ImageLoader.getInstance().displayImage(unselectedImageUrl, carImageView, displayOptions);
		}
	}
}
