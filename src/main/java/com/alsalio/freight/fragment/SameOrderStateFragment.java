package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alsalio.android.user.adapter.OrderProgressAdapter;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.entity.SameCityOrderDetail;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.OrderDetailActivity;

/**
 * 同城订单状态: the order's progress steps (the "detail" argument); the map button opens the order
 * map.
 */
public class SameOrderStateFragment extends BaseFragment {

    SameCityOrderDetail orderDetail;
    private ListView logList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_same_order_state, container, false);
        logList = (ListView) view.findViewById(R.id.same_order_state_log_list);
        view.findViewById(R.id.same_order_state_map).setOnClickListener(new SameOrderMapClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            orderDetail = (SameCityOrderDetail) args.getSerializable("detail");
        }
        if (orderDetail != null) {
            logList.setAdapter(new OrderProgressAdapter(getActivity(), orderDetail.progressEntityList, -1,
                    OrderDetailActivity.class));
        }
    }
}
