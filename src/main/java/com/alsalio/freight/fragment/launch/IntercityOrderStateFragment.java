/*
 * Shows an order's progress log as a list. onCreateView inflates the layout and keeps the list
 * view. onViewCreated then reads the order from the "order" argument and hands its progress list
 * and selected index to an OrderProgressAdapter. When arguments exist they replace orderDetail,
 * even with null; without arguments, a value already set on the public field is used.
 */
package com.alsalio.freight.fragment.launch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alsalio.android.user.adapter.OrderProgressAdapter;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.normandie.entity.OrderDetailEntity;

/**
 * 订单状态
 */
public class IntercityOrderStateFragment extends BaseFragment
{

	public OrderDetailEntity    orderDetail;
	private ListView            logList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_intercity_orderstate, container, false);
		logList = (ListView)view.findViewById(R.id.intercity_order_state_log_list);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Fills the inherited activity field only when nothing has set it yet.
		if(activity == null){
			activity = this.getActivity();
		}

		Bundle args = this.getArguments();
		if(args != null){
			orderDetail = (OrderDetailEntity) args.getSerializable("order");
		}

		// Without an order no adapter is set, so the list stays empty.
		if(orderDetail != null){
			OrderProgressAdapter adapter = new OrderProgressAdapter(this.getActivity(),
					orderDetail.progressList, orderDetail.selectIndex, OrderDetailActivity.class);
			logList.setAdapter(adapter);
		}

	}

}
