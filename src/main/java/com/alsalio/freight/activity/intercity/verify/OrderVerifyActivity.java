/*
 * Screen for uploading receipt photos for an order. It reads the order id and address id from the
 * launching intent and keeps a row of photo thumbnails in step with the presenter's photo list,
 * which the presenter caps at four. Taps on the add view or a thumbnail open the photo picker
 * through the presenter, and long presses offer deletion. The confirm button, enabled only while
 * at least one thumbnail exists, hands the ids to the presenter's submit. A successful verify
 * returns RESULT_OK with verifyType 2.
 */
package com.alsalio.freight.activity.intercity.verify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.dialog.PhotoPickerDialog;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderVerifyActivity extends BaseActivity<OrderVerifyPresenter> {

	private ViewGroup photoLayout;

	/**
	 * Thumbnails in display order; they are the first children of photoLayout, so a position here
	 * is also the child index there.
	 */
	List<ImageView> photoViews = new ArrayList<ImageView>();

	String orderId;

	/**
	 * Stays 0 when the intent carries no "addressId" extra.
	 */
	int addressId;

	/**
	 * Display density, used to turn dp sizes into pixels for the thumbnails.
	 */
	private float density;

	private PhotoPickerDialog photoDialog;

	private DisplayImageOptions imageOptions;

	private View confirmButton;

	/**
	 * The add view and every thumbnail share clickListener, which tells them apart by whether the
	 * view is an ImageView.
	 */
	private View.OnLongClickListener longClickListener = new ImageLongClickListener(this);

	private View.OnClickListener clickListener = new PhotoClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("回单上传");
		setContentView(R.layout.layout_order_verify);
		bindPresenter(OrderVerifyPresenter.class, this);
		Intent intent = getIntent();
		OrderEntity order = (OrderEntity) intent.getSerializableExtra("order");
		// Without an "order" extra, orderId stays null, and a later submit shows a tip instead of
		// uploading.
		if (order != null) {
			orderId = order.getOrderid();
		}
		addressId = intent.getIntExtra("addressId", 0);
		imageOptions = new DisplayImageOptions.Builder().
				cacheInMemory(true).cacheOnDisk(true).build();
		density = getResources().getDisplayMetrics().density;
		initViews();
	}

	private void initViews() {
		photoLayout = (ViewGroup) findViewById(R.id.order_verify_pic_layout);
		confirmButton = findViewById(R.id.order_verify_confirm_button);
		confirmButton.setOnClickListener(new VerifySubmitClickListener(this));
		updateConfirmButton();
		findViewById(R.id.order_verify_take_photo_view).setOnClickListener(clickListener);
	}

	/**
	 * The dialog is created once with the first callback and then reused; a call while it is
	 * showing closes it instead of opening it.
	 */
	public void showPhotoDialog(final PhotoPickerDialog.OnPhotoPickedListener callback) {
		if (photoDialog == null) {
			photoDialog = new PhotoPickerDialog(this, callback);
		}
		if (photoDialog.isShowing()) {
			photoDialog.dismiss();
		} else {
			photoDialog.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results reach only the dialog; if no dialog has been created yet, they are
		// dropped.
		if (photoDialog != null) {
			photoDialog.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void updateConfirmButton() {
		if (photoViews.isEmpty()) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}

	private ImageView createPhotoView(String url) {
		RoundedImageView imageView = new RoundedImageView(OrderVerifyActivity.this);
		// At density 2.0, for example, each thumbnail is 140 by 140 px with a 16 px right margin
		// and a 6 px corner radius.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (70 * this.density), (int) (70 * this.density));
		lp.rightMargin = (int) (8 * this.density);
		imageView.setLayoutParams(lp);
		imageView.setCornerRadius(((int) (3 * this.density)));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (url != null) {
			ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
		}
		imageView.setOnClickListener(clickListener);
		imageView.setOnLongClickListener(longClickListener);
		return imageView;
	}

	/**
	 * A location of -1 appends a new thumbnail. Otherwise an empty url removes the thumbnail at
	 * that location, and a non-empty one reloads its image in place.
	 */
	public void updatePhoto(String url, int location) {
		if (location == -1) {
			int index = photoViews.size();
			ImageView addView = createPhotoView(url);
			// Inserting at index size puts the new thumbnail after the existing ones and before
			// any other children of the layout.
			photoLayout.addView(addView, index);
			photoViews.add(addView);
		} else {
			if (TextUtils.isEmpty(url)) {
				photoViews.remove(location);
				photoLayout.removeViewAt(location);
			} else {
				ImageView imageView = photoViews.get(location);
				ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
			}
		}
		updateConfirmButton();
	}

	/**
	 * The dialog is dismissed before the check, so it closes on failure too; only success finishes
	 * the screen, and on failure it stays open.
	 */
	public void onVerifyResult(boolean succeed) {
		dismissDialog();
		if (succeed) {
			Intent intent = getIntent();
			// The launching intent is reused as the result, so the caller gets its own extras back
			// along with verifyType 2.
			intent.putExtra("verifyType", 2);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
