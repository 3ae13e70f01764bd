/*
 * Shows a park floor-plan image in a zoomable PhotoView, loaded by Universal Image Loader from the
 * intent's "url" extra.
 */
package com.alsalio.freight.activity.directline;

import android.os.Bundle;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * 园区平面图
 */
public class ParkMapPhontoActivity extends BaseActivity {
	
	private PhotoView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_map_photo);
		photoView = (PhotoView) this.findViewById(R.id.park_map_photo);
		String url = this.getIntent().getStringExtra("url");
		setTitleText("园区平面图");
		// With a null or empty url, the view stays blank and no message is shown.
		if (url != null && !"".equals(url)) {
			ImageLoader.getInstance().displayImage(url, photoView);
		}
	}
}
