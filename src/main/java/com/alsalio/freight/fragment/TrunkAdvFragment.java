/*
 * Lists yellow-page entries for the route of an order passed in the arguments, in a
 * pull-to-refresh list that can be pulled from both ends. After the view is created, it wires the
 * list, reads the order and attaches the adapter, then posts a TrunkAdvRefreshRunnable after 500
 * ms. loadAdvList requests a page of 10 entries between the order's first two addresses with event
 * type 514, using the host TrunkSelectActivity as the callback. onAdvLoaded appends the page the
 * host hands back.
 */
package com.alsalio.freight.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.TrunkSelectActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.LongHoalAdvEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.normandie.utils.TipUtils;
import com.umbra.common.bridge.pool.AsynEventException;

public class TrunkAdvFragment extends BaseFragment {

    private static final String TAG = TrunkAdvFragment.class.getSimpleName();

    private OrderEntity order;

    KHYPullListView listView;

    AdvAdapter adapter;

    int pageIndex = 0;

    private Handler handler = new Handler();

    protected PullToRefreshBase.OnRefreshListener2 refreshListener = new TrunkAdvSimpleRefreshListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trunk_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to the activity so the adapter built in setupArguments has a context.
        if (context == null)
            context = getActivity();

        initViews(view);
        // Must follow initViews, which finds the list that the adapter is attached to.
        setupArguments();
        handler.postDelayed(new TrunkAdvRefreshRunnable(this), 500);
    }

    private void initViews(View view) {
        listView = (KHYPullListView) view.findViewById(R.id.list);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取黄页数据");

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TrunkAdvRefreshListener(this));
    }

    private void setupArguments() {
        // Requires non-null arguments; a missing order makes loadAdvList a no-op.
        order = (OrderEntity) getArguments().getSerializable("order");

        adapter = new AdvAdapter(context);
        listView.setAdapter(adapter);
    }

    private void loadAdvList() {
        if (order != null) {
            listView.setRefreshing();

            // The cast requires the host to be a TrunkSelectActivity, and the order must hold at
            // least two addresses.
            BizManager.getInstance().getIntercityModule().getAdvService().queryAdvList(
                    order.getAddressList().get(0), order.getAddressList().get(1),
                    pageIndex, 10, 514, (TrunkSelectActivity) getActivity());
        }
    }

    /** The page of yellow pages the host (TrunkSelectActivity, event 514) hands on. */
    public void onAdvLoaded(java.util.List<com.alsalio.odin.bridge.dedicated.dto.YellowPagesIndexDTO> page) {
        java.util.List<LongHoalAdvEntity> entities = new java.util.ArrayList<LongHoalAdvEntity>();
        for (int i = 0; page != null && i < page.size(); i++) {
            // The second argument is true only for the first entry of the first page: with an
            // empty adapter and a page of three, the flags are true, false, false, and every later
            // page gets all false.
            entities.add(LongHoalAdvEntity.parseToLongHoalAdvSingle(page.get(i), adapter.getCount() == 0 && i == 0));
        }
        adapter.addItems(entities);
        adapter.refresh();
        // Runs even for a null page, which adds nothing, so the refresh indicator still stops.
        listView.onRefreshComplete();
    }

    @Override
    public void onError(int eventType, String errorMsg, AsynEventException exception) {
        super.onError(eventType, errorMsg, exception);
        // Shows the message after the base handling, for every event type.
        TipUtils.showCustomTips(errorMsg);
    }

    class AdvAdapter extends PagedListAdapter<LongHoalAdvEntity> {

        final TrunkAdvFragment outer = TrunkAdvFragment.this;

        public AdvAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadData() {
            // Delegates to the fragment's request, which reads the fragment's pageIndex.
            loadAdvList();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads through the fragment's adapter field, which setupArguments sets to this same
            // instance.
            LongHoalAdvEntity entity = adapter.getItem(position);
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is given; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_trunk_adv, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.adv_name);
                viewHolder.detailView = (TextView) convertView.findViewById(R.id.adv_detail);
                viewHolder.addressView = (TextView) convertView.findViewById(R.id.adv_address);
                viewHolder.callingView = convertView.findViewById(R.id.adv_calling);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            bindView(viewHolder, entity);

            return convertView;
        }

        private void bindView(ViewHolder viewHolder, LongHoalAdvEntity entity) {
            viewHolder.nameView.setText(entity.name);
            viewHolder.detailView.setText(entity.intro);
            viewHolder.addressView.setText(entity.address);
            // A new listener is set on every bind, so a recycled row calls for its current entity
            // rather than the one it first showed.
            viewHolder.callingView.setOnClickListener(new LongHaulAdvCallClickListener(this, entity));
        }

        class ViewHolder {
            private TextView nameView;
            private TextView detailView;
            private TextView addressView;
            private View callingView;
        }
    }
}
