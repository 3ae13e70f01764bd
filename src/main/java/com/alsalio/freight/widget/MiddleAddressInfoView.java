/*
 * Shows one intermediate stop of a route as an inflated row with the stop name, an optional
 * contact line and a delete icon. Callers attach their own click handlers for the row and the
 * delete icon, then pass an address and a contact in. The view keeps the last non-null address and
 * the last contact so callers can read them back.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

public class MiddleAddressInfoView extends RelativeLayout {
	private LayoutInflater inflater;
	private TextView contactTv;
	private TextView stationTv;
	private View stationLayout;
	private ImageView deleteIv;

	public MiddleAddressInfoView(Context context) {
		super(context);
		initView();
	}

	public MiddleAddressInfoView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MiddleAddressInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.item_add_middle_station_layout, this);

		stationLayout = findViewById(R.id.middle_station_layout);
		contactTv = (TextView) findViewById(R.id.middle_station_contact_tv);
		stationTv = (TextView) findViewById(R.id.middle_station_tv);
		deleteIv = (ImageView) findViewById(R.id.widget_address_info_delete_iv);
		// Placeholder prompt, shown until setAddress receives a non-null address.
		stationTv.setText("请输入中途站");
	}

	public void setLayoutClickListener(OnClickListener listener) {
		stationLayout.setOnClickListener(listener);
	}

	public void setDeleteClickListener(OnClickListener listener) {
		deleteIv.setOnClickListener(listener);
	}

	private AddressEntity address;

	/**
	 * A null address is ignored, so the earlier name and stored address stay in place.
	 */
	public void setAddress(AddressEntity address) {
		if (address != null) {
			stationTv.setText(address.getName());
			this.address = address;
		}
	}

	public AddressEntity getAddress() {
		return address;
	}

	// 设置联系人和电话
	public void setContact(ContactEntity contact) {
		// The contact is stored even when it is null, so getContact always returns whatever the
		// last call passed in.
		this.contact = contact;
		if (contact != null) {
			String name = contact.getName();
			String phone = contact.getPhoneNumber();

			// When both name and phone are null or empty, the line is hidden rather than left
			// showing a lone space.
			if ((name == null || name.length() == 0)
					&& (phone == null || phone.length() == 0)) {
				contactTv.setText("");
				contactTv.setVisibility(View.GONE);
			} else {
				// Names longer than six characters are cut to their first six, so an
				// eight-character name keeps characters one to six.
				if (TextUtils.isEmpty(name) == false && name.length() > 6) {
					name = name.substring(0, 6);
				}

				String temPhone = "";
				if (!TextUtils.isEmpty(phone)) {
					temPhone = phone;
				}
				// With no phone, the text is the name followed by a single space.
				String contactStr = name + " " + temPhone;
				contactTv.setText(contactStr);

				contactTv.setVisibility(View.VISIBLE);
			}
		} else {
			contactTv.setVisibility(View.GONE);
			contactTv.setText("");
		}
	}

	public ContactEntity getContact() {
		return this.contact;
	}

	private ContactEntity contact;

}
