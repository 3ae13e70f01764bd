/*
 * Car type picker: setCarList turns a CarInfo list into one weighted item view per car with a
 * non-zero mode, filling parallel arrays indexed by list position with names, detail text, side
 * door flags and modes. selectCar, called by index or via selectCarByMode, highlights the item,
 * shows its name and detail text, and shows the slide door control only for side door cars.
 * childIndexOf converts a list index to a child position because skipped cars have no view. The
 * getters read these arrays and the list, so setCarList must run first.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.CustomOrderBaseFragment;
import com.alsalio.service.appconfig.bean.car.CarDetailInfo;
import com.alsalio.service.appconfig.bean.car.CarIconInfo;
import com.alsalio.service.appconfig.bean.car.CarInfo;

import java.util.List;

/**
 * 用户交互之 车型选择控件
 */
public class WidgetDeliveryOrderCarTypeView extends LinearLayout {

	/**
	 * 车型列表布局
	 */
	private LinearLayout contentLayout;
	/**
	 * 布局视图
	 */
	private LayoutInflater inflater;
	/**
	 * 当前选中的车型
	 */
	private int selectedIndex = -1;
	/**
	 * 天窗
	 */
	SlideDoorView slideDoor;
	/**
	 * 侧门车型
	 */
	private int sideDoorIndex = -1;


	/**
	 * 车辆列表
	 */
	private List<CarInfo> carList;

	private Context context;

	/**
	 * 车型名称
	 */
	private String[] carNames;
	/**
	 * 车辆列表的详细信息
	 */
	private String[] carDetails;
	/**
	 * 车辆是否有天窗属性
	 */
	private boolean[] sideDoorFlags;
	/**
	 * 车辆的ID信息以mode为唯一标识
	 */
	private int[] carModes;
	/**
	 * 用于显示车辆说明
	 */
	private TextView contentText;

	private TextView carTypeLabel;

	public WidgetDeliveryOrderCarTypeView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public WidgetDeliveryOrderCarTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public WidgetDeliveryOrderCarTypeView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	CustomOrderBaseFragment.FragmentCallback listener;

	/**
	 * 初始化View控件,并绑定监听事件
	 */
	private void initViews() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.widget_delivery_order_car_type, this);
		contentLayout = (LinearLayout) findViewById(R.id.item_widget_delivery_car_type_content);
		carTypeLabel = (TextView) findViewById(R.id.widget_delivery_car_type_tv_show);
		contentText = (TextView) findViewById(R.id.widget_delivery_car_type_tv_content);
		slideDoor = (SlideDoorView) findViewById(R.id.sliderdoor);
		bindListeners();
	}

	private void bindListeners() {
		slideDoor.setOnClickListener(new CarTypeClickListener(this));
	}

	/**
	 * 检查天窗是否被选择
	 */
	public boolean isSlideDoorOpen() {
		return slideDoor.isOn();
	}

	/**
	 * 设置车辆列表信息
	 */
	public void setCarList(List<CarInfo> list) {
		// A null list is ignored and any earlier data is kept.
		if (list == null) {
			return;
		}
		carList = list;

		CarInfo info = null;

		CarIconInfo iconInfo = null;

		CarDetailInfo detailInfo = null;

		ItemWidgetDeliveryOrderCarTypeView view;

		LinearLayout.LayoutParams param = null;

		carNames = new String[carList.size()];

		carDetails = new String[carList.size()];

		sideDoorFlags = new boolean[carList.size()];

		carModes = new int[carList.size()];

		for (int i = 0, size = carList.size(); i < size; i++) {

			info = carList.get(i);

			// Mode 0 entries get no view and keep 0 in carModes, which is how selectCar and
			// childIndexOf recognise them.
			if (info.getCarMode() == 0) {
				continue;
			}

			iconInfo = info.getCarIconInfo();

			view = new ItemWidgetDeliveryOrderCarTypeView(context);

			if (iconInfo != null) {
				view.setUnselectedCarImage(iconInfo.getNormalUrl());
				view.preloadSelectedCarImage(iconInfo.getSelectUrl());
			}

			// ========== form contentView =============
			param = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			param.weight = 1;
			view.setLayoutParams(param);
			contentLayout.addView(view);
			
			// The list index, not the child position, is passed so a click maps straight onto the
			// arrays.
			view.setOnClickListener(new CarTypeItemClickListener(this,i));
			
			carNames[i] = info.getCarName();

			if (info.getCarDetailList() != null) {

				// 最大体积
				int carMaxVolume = 0;
				// 最大载重
				int carMaxWeight = 0;

				// Takes the largest volume and weight over the car's details, 0 for an empty list;
				// e.g. volumes 10 and 16 with weights 2 and 3 yield 16 and 3, followed by the
				// description.
				for (int j = 0, len = info.getCarDetailList().size(); j < len; j++) {
					detailInfo = info.getCarDetailList().get(j);

					if (carMaxVolume < detailInfo.getMaxVolume()) {
						carMaxVolume = detailInfo.getMaxVolume();
					}

					if (carMaxWeight < detailInfo.getMaxWeight()) {
						carMaxWeight = detailInfo.getMaxWeight();
					}

				}

				StringBuilder sb = new StringBuilder();
				sb.append("最大").append(carMaxVolume).append("方，")
						.append(carMaxWeight).append("吨").append(" | ")
						.append(info.getCarDetailDes());

				carDetails[i] = sb.toString();
			} else {
				carDetails[i] = " | ";
			}

			if (info.getSideDoor() == 1) {
				sideDoorFlags[i] = true;
				// Each side door car overwrites this, so it ends on the last one, or stays -1.
				sideDoorIndex = i;
			} else {
				sideDoorFlags[i] = false;
			}

			carModes[i] = info.getCarMode();
		}

	}

	/**
	 * 设置车型选中,给定位置
	 */
	public void selectCar(int i) {
		// Rejects an index out of range, a skipped mode 0 entry, and a repeat of the current
		// selection.
		if (carDetails == null || carNames == null || i < 0
				|| i >= carNames.length || carModes[i] == 0
				|| selectedIndex == i) {
			return;
		}
		if (selectedIndex != -1) {
			((ItemWidgetDeliveryOrderCarTypeView) contentLayout
					.getChildAt(childIndexOf(selectedIndex))).updateSelection(false);
		}
		((ItemWidgetDeliveryOrderCarTypeView) contentLayout.getChildAt(childIndexOf(i)))
				.updateSelection(true);

		contentText.setText(carDetails[i]);
		
		carTypeLabel.setText(carNames[i]);

		selectedIndex = i;

		// 如果当前车型有天窗选项，显示天窗选择按钮，否则不显示天窗选择按钮

		if (sideDoorFlags[i]) {
			slideDoor.setVisibility(View.VISIBLE);
		} else {
			slideDoor.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts the non-skipped entries before listIndex; e.g. modes 3, 0, 5 put list index 2 at
	 * child 1.
	 */
	private int childIndexOf(int listIndex) {
		int child = 0;
		for (int k = 0; k < listIndex; k++) {
			if (carModes[k] != 0) {
				child++;
			}
		}
		return child;
	}

	/**
	 * 设置车型选中,给定Mode
	 */
	public boolean selectCarByMode(int mode) {
		boolean flag = false;

		// With no list loaded, selectCar(0) fails its own range check, so nothing changes and
		// false is returned.
		if (carModes == null || carModes.length == 0) {
			selectCar(0);
			return flag;
		}

		// The loop does not stop at a match, so with duplicate modes the last match stays
		// selected.
		for (int i = 0; i < carModes.length; i++) {
			if (carModes[i] == mode) {
				selectCar(i);
				flag = true;
			}
		}

		return flag;

	}

	/***
	 * 返回选中的车型位置
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * 获取车型类型
	 */
	public int getSelectedCarMode() {

		// Without a loaded list the user is told and -1 is returned; otherwise a selection must
		// exist for the array read.
		if (carModes == null) {
			Toast.makeText(context, "请确认城市支持的货运车型，初始化未完成",
					Toast.LENGTH_LONG).show();
			return -1;
		}

		return carModes[selectedIndex];

	}

	public int getStartPrice() {
		// A negative index, such as no selection yet, returns -1; the start price is cut to an
		// int.
		if (getSelectedIndex() > carList.size() || getSelectedIndex() < 0) {
			return -1;
		}

		return (int) carList.get(getSelectedIndex()).getStartPriceNormal();
	}

	public void setListener(CustomOrderBaseFragment.FragmentCallback listener) {
		this.listener = listener;
	}

	public int getSideDoorIndex() {
		return sideDoorIndex;
	}
}
