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
		// Both coordinates null shows a toast; if only one is null, the unboxing in the next test
		// throws.
		if (null == view.contactEntity.getLat() && null == view.contactEntity.getLng()) {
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
