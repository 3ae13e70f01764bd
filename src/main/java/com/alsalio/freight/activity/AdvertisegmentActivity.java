/*
 * Shows a full-screen ad carousel. onCreate finds the banner and close views, binds the close
 * button, then requests ads from the location module under an ad key. loadBanner reads cached JSON
 * stored under "adImageJson" plus that key and builds parallel lists of image URLs and click
 * listeners. It rotates them so that repeated shows on the same day lead with a different ad, then
 * starts auto-turning every five seconds. AdImageHolder draws each page and takes its click
 * listener from linkListeners by the same position, so the two lists must stay in step.
 */
package com.alsalio.freight.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.TimeUtil;
import com.alsalio.freight.R;
import com.alsalio.normandie.ui.convenientbanner.ConvenientBanner;
import com.alsalio.normandie.ui.convenientbanner.holder.Holder;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisegmentActivity extends Activity {

	float density;
	private ConvenientBanner banner;

	ImageView closeView;
	/**
	 * The same ad_bg drawable is shown for an empty URI, while loading and on failure; downloaded
	 * images are also cached on disk.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).showImageForEmptyUri(R.drawable.ad_bg).showImageOnLoading(R.drawable.ad_bg).showImageOnFail(R.drawable.ad_bg).build();
	private String adKey;

	private List<View.OnClickListener> linkListeners;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advertisement);
		initViews();
		bindCloseListener();
		loadAdConfig();
	}

	/** 读取广告 */
	private void loadAdConfig() {
		adKey = BizManager.getInstance().getLocationModule().getAdKey();
		// An empty key is replaced with "0" before requesting; loadBanner reads the cache under it.
		if ("".equals(adKey))
			adKey = "0";
		try {
			RequestCallback callback = new AdLoadCallback(this);
			// The callback is given the same key that is passed to requestAds.
			callback.setKey(adKey);
			BizManager.getInstance().getLocationModule().requestAds(adKey, callback);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final void loadBanner() {
		// The cache entry uses the adKey chosen in loadAdConfig, so that method must have run
		// first to set the field.
		String json = SharedPreferenceUtil.getString("adImageJson" + adKey);
		JSONArray jsonArray = null;
		try {
			// Malformed JSON is printed and leaves jsonArray null. In that case no pages are set
			// and only the turning check at the end runs.
			jsonArray = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray != null) {
			List<String> images = new ArrayList<String>();
			linkListeners = new ArrayList<View.OnClickListener>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				// Entries that are not objects are skipped, and optString gives "" for a missing
				// imageUrl or linkUrl.
				if (jsonObject != null) {
					String imageUrl = jsonObject.optString("imageUrl");
					String linkUrl = jsonObject.optString("linkUrl");
					images.add(imageUrl);
					linkListeners.add(new AdLinkClickListener(this, linkUrl));
				}
			}
			// PlayOrder is used only when todaydate equals today's yyyy-MM-dd date; otherwise i
			// stays 0 and the stored order is kept.
			String date = SharedPreferenceUtil.getString("todaydate");
			int i = 0;
			if (date != null && date.equals(TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {
				i = SharedPreferenceUtil.getInt("PlayOrder");
			}
			if (i != 0 && jsonArray.length() != 0) {
				// 把本次轮到的广告移到最前面
				int index = i % jsonArray.length();
				String image = images.get(index);
				View.OnClickListener listener = linkListeners.get(index);
				images.remove(index);
				linkListeners.remove(index);
				images.add(0, image);
				linkListeners.add(0, listener);
			}
			// The counter is stored as a string; reading it back with getInt relies on how
			// SharedPreferenceUtil converts values.
			SharedPreferenceUtil.putString("PlayOrder", i + 1 + "");
			banner.setPages(new AdHolderCreator(this), images)
					.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer)
					.setPageIndicator(new int[] { R.drawable.ic_dot_normal, R.drawable.ic_dot_selected },
							new PageIndicatorListener(this));
		}
		// This check runs even when no pages were set in this call.
		if (banner.canTurn()) {
			banner.startTurning(5000L);
		}
	}

	/**
	 * Each created page view gets one holder. updateView binds an image URL and the listener at
	 * the same position in linkListeners, which loadBanner fills before it calls setPages.
	 */
	public class AdImageHolder implements Holder<String> {

		private RoundedImageView imageView;

		@Override
		public View createView(Context context) {
			View view = LayoutInflater.from(context).inflate(R.layout.activity_advertisement_item, null);
			imageView = (RoundedImageView) view.findViewById(R.id.imageview);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setCornerRadius(15);
			return view;
		}

		@Override
		public void updateView(Context context, int position, String data) {
			ImageLoader.getInstance().displayImage(data, imageView, imageOptions);
			// If the entry is null, the image view keeps whatever listener it had before.
			if (linkListeners.get(position) != null) {
				imageView.setOnClickListener(linkListeners.get(position));
			}
		}
	}

	private void bindCloseListener() {
		closeView.setOnClickListener(new CloseClickListener(this));
	}

	private void initViews() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Refreshes the metrics from the default display before density is read.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		banner = (ConvenientBanner) findViewById(R.id.convenientBanner);
		closeView = (ImageView) findViewById(R.id.activity_advisetisement_close);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the five-second auto-turn that onPause stops, but only when the banner reports
		// it can turn.
		if (banner.canTurn()) {
			banner.startTurning(5000L);
		}
		// Page start/end and resume/pause are reported to the analytics agent here and paired in
		// onPause.
		MobclickAgent.onPageStart("AdvertisegmentActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		banner.stopTurning();
		MobclickAgent.onPageEnd("AdvertisegmentActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Posts the toast to the UI thread, so this can be called from a non-UI thread.
	 */
	final void showToast(String message) {
		runOnUiThread(new ShowToastRunnable(this, message));
	}

}
