/*
 * A user-centre side panel. It inflates its layout, keeps references to the name, phone, avatar,
 * balance, coupon and message-badge views, and sends clicks on eight of its controls to one
 * listener. Callers fill it through the setters. On each layout pass where its bounds change, it
 * sets its width to the display width.
 */
package com.alsalio.freight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.util.StringUtil;

public class SlideLeftView extends LinearLayout implements View.OnClickListener {
	private TextView nameTv;
	private TextView phoneTv;
	private TextView totalAmountTv;
	private TextView totalCouponTv;
	private RoundedImageView headerImg;
	private View messageNotifyView;
	private Context context;

	public SlideLeftView(Context context) {
		super(context);
		initView(context);
	}

	public SlideLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SlideLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.layout_user_center, this);
		messageNotifyView = v.findViewById(R.id.message_notify2);
		nameTv = (TextView) v.findViewById(R.id.name_text);
		phoneTv = (TextView) v.findViewById(R.id.phone_text);
		headerImg = (RoundedImageView) v.findViewById(R.id.header_img);
		totalAmountTv = (TextView) v.findViewById(R.id.total_amount_tv);
		totalCouponTv = (TextView) v.findViewById(R.id.total_coupon_tv);
		// All eight clickable views share onClick, which hands the tapped view to the listener;
		// the listener tells them apart by view id.
		v.findViewById(R.id.account_layout).setOnClickListener(this);
		v.findViewById(R.id.to_invoice_tv).setOnClickListener(this);
		v.findViewById(R.id.message_tv).setOnClickListener(this);
		v.findViewById(R.id.more_tv).setOnClickListener(this);
		v.findViewById(R.id.close_user_ib).setOnClickListener(this);
		v.findViewById(R.id.mydrivers).setOnClickListener(this);
		v.findViewById(R.id.coupon_layout).setOnClickListener(this);
		v.findViewById(R.id.to_freight_detail_view).setOnClickListener(this);
	}

	public void setListener(OnItemTextClickListener listener) {
		this.listener = listener;
	}

	private OnItemTextClickListener listener;

	public interface OnItemTextClickListener {
		public void onItemTextViewCLick(View v);
	}

	@Override
	public void onClick(View v) {
		// Clicks that happen before setListener is called are dropped.
		if (listener != null)
			listener.onItemTextViewCLick(v);
	}

	public void setHeaderImage(String header_img_url) {
		if (headerImg != null) {
			// The options are rebuilt on every call. The default head image is shown for an empty
			// URL, during loading and on failure, and loaded images are cached in memory and on
			// disk.
			DisplayImageOptions optionsHead = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(R.drawable.freight_default_head)
					.showImageOnFail(R.drawable.freight_default_head)
					.showImageOnLoading(R.drawable.freight_default_head).build();
			ImageLoader.getInstance().displayImage(header_img_url, headerImg, optionsHead);
		}
	}

	/**
	 * 设置消息提醒控件的可见性
	 * 
	 * @param messageNum
	 */
	public void setMessageNotifyVisible(int messageNum) {
		// Any nonzero count, negative ones included, shows the badge; only 0 hides it.
		if (messageNotifyView != null)
			if (messageNum == 0)
				messageNotifyView.setVisibility(View.GONE);
			else
				messageNotifyView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置用户名和手机号
	 * 
	 * @param name
	 * @param phone
	 */
	public void setUserInfo(String name, String phone) {
		if (nameTv != null) {
			nameTv.setText(name);
			// An empty phone hides the field. Otherwise the phone must have at least 11
			// characters, or substring throws; characters four to seven are masked, so
			// "12345678901" becomes "123****8901".
			if (StringUtil.isEmpty(phone)) {
				phoneTv.setVisibility(View.GONE);
				phoneTv.setText(phone);
			} else {// 电话号码显示
				phoneTv.setVisibility(View.VISIBLE);
				String phoneAplha = String.format("%s****%s",
						phone.substring(0, 3), phone.substring(7, 11));
				phoneTv.setText(phoneAplha);
			}
		}
	}

	/**
	 * 设置实名认证后，如果已认证就显示徽章
	 * 
	 * @param authen_checked
	 */
	public void setAuthenChecked(boolean authen_checked) {
		// Puts the badge to the right of the name when true and clears it with resource 0 when
		// false. nameTv is used here without a null check.
		nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				authen_checked ? R.drawable.authen_checked : 0, 0);
	}

	/**
	 * 设置总金额
	 * 
	 * @param total_amount
	 */
	public void setTotalAmount(boolean type, int total_amount) {
		if (totalAmountTv != null) {
			// The amount is shown only when type is true; for example, 250 prints "￥250".
			totalAmountTv.setVisibility(type ? View.VISIBLE : View.GONE);
			if (type) {
				totalAmountTv.setText(String.format("￥%d", total_amount));
			}
		}
	}

	/**
	 * 设置优惠券的总面额
	 * 
	 * @param total_coupon
	 */
	public void setTotalCoupon(Integer total_coupon) {
		// Null or negative totals are skipped and the previous text stays; 0 prints "￥0".
		if (totalCouponTv != null && total_coupon != null
				&& total_coupon.intValue() >= 0)
			totalCouponTv.setText(String.format("￥%d", total_coupon.intValue()));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only when the bounds change, the layout params width is set to the display width in
		// pixels, so the panel asks to span the whole screen whatever width its XML gave it.
		if (changed) {
			// 调整宽度
			View view = this;
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			lp.width = width;
			view.setLayoutParams(lp);
		}
		super.onLayout(changed, l, t, r, b);
	}
}
