package com.alsalio.freight.fragment.invoice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.alsalio.normandie.utils.OrderConverter;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的订单: the shipper's orders, page by page (findShipperOrderList). Pull down reloads,
 * scrolling to the end loads the next page, a tap opens the order (matching, intercity, city
 * or TTMS detail).
 */
public class PagerItemFragment extends BaseFragment {

    static final int PAGE_SIZE = 10;
    static final int REQUEST_ORDERS = 1027;

    private UISwipeRefreshLayout4Recycler refreshLayout;
    private TextView retryView;
    InvoiceAdapter adapter;

    /** 0: the shipper's orders; 1: TTMS orders (a tap opens the TTMS detail). */
    int pageType;
    /** The page the next load-more asks for; 0 is the first page. */
    int pageIndex;
    /** True until the first load has run. */
    boolean autoLoad = true;
    /** Order state filter of the query; 0 for every state. */
    int state;
    private int loadingPage;

    public static PagerItemFragment newInstance(int pageType, int state) {
        PagerItemFragment fragment = new PagerItemFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
            state = getArguments().getInt("state");
        }
        refreshLayout = (UISwipeRefreshLayout4Recycler) view.findViewById(R.id.pager_swipe_layout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.pager_recycler);
        retryView = (TextView) view.findViewById(R.id.pager_retry);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InvoiceAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.ui_blue, R.color.ui_blue_light);
        refreshLayout.setOnRefreshListener(new PagerRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PagerLoadMoreListener(this));
        retryView.setOnClickListener(new PagerRetryClickListener(this));
        if (autoLoad) {
            recyclerView.postDelayed(new PagerRefreshRunnable(this), 200);
        }
    }

    /** Loads the page; 0 reloads the list from the start. */
    void loadOrders(int page) {
        if (getActivity() == null) {
            return;
        }
        loadingPage = page;
        if (page == 0) {
            refreshLayout.setRefreshing(true);
        }
        retryView.setVisibility(View.GONE);
        BizManager.getInstance().getOrderModule().findShipperOrders(this, page, state, PAGE_SIZE, REQUEST_ORDERS);
    }

    /** Reloads the list after an order was changed elsewhere (the detail screens answer). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11000 || requestCode == 1000) {
            new PagerDataCallback(this).onSuccess();
        }
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (requestCode != REQUEST_ORDERS || getActivity() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        List<OrderEntity> orders = OrderConverter.toOrderList(result);
        if (loadingPage == 0) {
            adapter.orders.clear();
        }
        adapter.orders.addAll(orders);
        adapter.notifyDataSetChanged();
        pageIndex = loadingPage + 1;
        // A short page is the last one.
        refreshLayout.setLoadMoreEnabled(orders.size() >= PAGE_SIZE);
        if (adapter.orders.isEmpty()) {
            retryView.setText("暂无订单,点击刷新");
            retryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (requestCode != REQUEST_ORDERS || getActivity() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (adapter.orders.isEmpty()) {
            retryView.setText("加载失败,点击重试");
            retryView.setVisibility(View.VISIBLE);
        }
        showTips(message == null || message.length() == 0 ? "加载失败" : message);
    }

    /** The order rows; a tap on a row opens the order. */
    static class InvoiceAdapter extends RecyclerView.Adapter<OrderViewHolder> {

        final PagerItemFragment fragment;
        final List<OrderEntity> orders = new ArrayList<OrderEntity>();

        InvoiceAdapter(PagerItemFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_order, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            OrderEntity order = orders.get(position);
            String number = order.getOrderNumber() != null ? order.getOrderNumber() : order.getOrderid();
            holder.numberText.setText(number == null ? "" : number);
            holder.stateText.setText(stateName(order.getState()));
            List<AddressEntity> addresses = order.getAddressList();
            if (addresses != null && addresses.size() > 0) {
                holder.routeText.setText(addressName(addresses.get(0)) + " → " + addressName(addresses.get(addresses.size() - 1)));
            } else {
                holder.routeText.setText("");
            }
            holder.timeText.setText(order.getCreated() > 0 ? TimeUtil.format(order.getCreated() * 1000L, "yyyy-MM-dd HH:mm") : "");
            holder.itemView.setOnClickListener(new PagerOrderClickListener(this, order));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        private static String addressName(AddressEntity address) {
            if (address.getName() != null && address.getName().length() > 0) {
                return address.getName();
            }
            return address.getAddress() == null ? "" : address.getAddress();
        }

        private static String stateName(int state) {
            switch (state) {
                case 1:
                    return "待接单";
                case 2:
                    return "已接单";
                case 3:
                    return "运输中";
                case 4:
                    return "已完成";
                case 9:
                    return "尚未付款";
                default:
                    return "已取消";
            }
        }
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {

        final TextView numberText;
        final TextView stateText;
        final TextView routeText;
        final TextView timeText;

        OrderViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.invoice_order_number);
            stateText = (TextView) itemView.findViewById(R.id.invoice_order_state);
            routeText = (TextView) itemView.findViewById(R.id.invoice_order_route);
            timeText = (TextView) itemView.findViewById(R.id.invoice_order_time);
        }
    }
}
