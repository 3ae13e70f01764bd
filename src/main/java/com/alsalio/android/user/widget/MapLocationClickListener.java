/*
 * On click, opens PointMapActivity with the contact's latitude and longitude, or shows a long
 * toast when either coordinate is missing or zero.
 */
package com.alsalio.android.user.widget;

import android.view.View;
import android.widget.Toast;

import com.alsalio.android.user.activity.map.PointMapActivity;
import com.alsalio.android.user.entity.KDLocationEntity;

class MapLocationClickListener implements View.OnClickListener {
	final InterCityContactItemView view;

	MapLocationClickListener(InterCityContactItemView interCityContactItemView) {
		view = interCityContactItemView;
	}

	@Override
	public void onClick(View v) {
		// Either coordinate null shows a toast, so the next test never unboxes a null
		// value.
		if (null == view.contactEntity.getLat() || null == view.contactEntity.getLng()) {
			Toast.makeText(view.getContext(), "无联系电话，不能呼叫", Toast.LENGTH_LONG)
					.show();
		} else if (view.contactEntity.getLat() != 0 && view.contactEntity.getLng() != 0) {
			KDLocationEntity loc = new KDLocationEntity();
			loc.lat = view.contactEntity.getLat();
			loc.lng = view.contactEntity.getLng();

			PointMapActivity.start(view.getContext(), loc);
		} else {
			Toast.makeText(view.getContext(), "暂无定位信息", Toast.LENGTH_LONG)
					.show();
		}
	}
}
