package com.alsalio.freight.fragment.invoice;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.nktms.NKTMSInvoiceActivity;
import com.alsalio.freight.biz.NKTMSModule;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.alsalio.freight.network.dao.NKTMSOrderListDTO;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.umbra.adapter.ItemAdapter;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a company's waybills (NKTMSInvoicePagerFragment): pull down reloads page 1,
 * scrolling to the end loads the next page, a tap opens the waybill detail.
 */
public class NKTMSPagerItemFragment extends BaseFragment {

    public static final int TYPE_SENT = 0;
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_COLLECT_SENT = 2;

    static final int PAGE_SIZE = 20;
    static final int REQUEST_ORDERS = 0x3301;

    private UISwipeRefreshLayout4Recycler refreshLayout;
    private RecyclerView recyclerView;
    private TextView retryView;
    NKTMSOrderAdapter adapter;

    /** The page the next load-more asks for (pages start at 1). */
    int pageIndex = 1;
    /** True until the first load has run. */
    boolean autoLoad = true;
    private int type;
    private int loadingPage;

    public static NKTMSPagerItemFragment newInstance(int type) {
        NKTMSPagerItemFragment fragment = new NKTMSPagerItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nktms_pager_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments() == null ? TYPE_SENT : getArguments().getInt("type");
        refreshLayout = (UISwipeRefreshLayout4Recycler) view.findViewById(R.id.nktms_swipe_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.nktms_recycler);
        retryView = (TextView) view.findViewById(R.id.nktms_retry);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NKTMSOrderAdapter(getActivity());
        adapter.setOnItemClickListener(new NKTMSPagerItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.ui_blue, R.color.ui_blue_light);
        refreshLayout.setOnRefreshListener(new NKTMSPagerRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new NKTMSPagerReloadListener(this));
        retryView.setOnClickListener(new NKTMSPagerRetryClickListener(this));
        if (autoLoad) {
            recyclerView.postDelayed(new NKTMSPagerRefreshRunnable(this), 200);
        }
    }

    private NKTMSCompany getCompany() {
        return ((NKTMSInvoiceActivity) getActivity()).company;
    }

    /** Loads the page (1 reloads the list from the start). */
    void loadOrders(int page) {
        if (getActivity() == null) {
            return;
        }
        loadingPage = page;
        if (page == 1) {
            refreshLayout.setRefreshing(true);
        }
        retryView.setVisibility(View.GONE);
        NKTMSCompany company = getCompany();
        String phone = SharedPreferenceUtil.getString("userId");
        if (type == TYPE_COLLECT_SENT) {
            NKTMSModule.getInstance().queryCollectIsSend(company.id, page, PAGE_SIZE, company.cid, this, REQUEST_ORDERS);
        } else {
            NKTMSModule.getInstance().queryOrders(phone, type == TYPE_SENT, page, PAGE_SIZE, company.cid, this, REQUEST_ORDERS);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (requestCode != REQUEST_ORDERS || getActivity() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        List<NKTMSOrderListDTO> orders = result instanceof List ? (List<NKTMSOrderListDTO>) result : new ArrayList<NKTMSOrderListDTO>();
        if (loadingPage == 1) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(orders);
        adapter.notifyDataSetChanged();
        pageIndex = loadingPage + 1;
        // A short page is the last one.
        refreshLayout.setLoadMoreEnabled(orders.size() >= PAGE_SIZE);
        if (adapter.getItems().isEmpty()) {
            retryView.setText("暂无运单,点击刷新");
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
        if (adapter.getItems().isEmpty()) {
            retryView.setText("加载失败,点击重试");
            retryView.setVisibility(View.VISIBLE);
        }
        showTips(message == null || message.length() == 0 ? "加载失败" : message);
    }

    /** The waybill rows; a tap goes to the ItemAdapter.OnItemClickListener. */
    static class NKTMSOrderAdapter extends RecyclerView.Adapter<OrderHolder> {

        private final Context context;
        private final List<NKTMSOrderListDTO> items = new ArrayList<NKTMSOrderListDTO>();
        private ItemAdapter.OnItemClickListener listener;

        NKTMSOrderAdapter(Context context) {
            this.context = context;
        }

        List<NKTMSOrderListDTO> getItems() {
            return items;
        }

        void setOnItemClickListener(ItemAdapter.OnItemClickListener listener) {
            this.listener = listener;
        }

        void listenerClick(ViewGroup parent, View view, int position) {
            if (listener != null) {
                listener.onItemClick(parent, view, position, position);
            }
        }

        @Override
        public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OrderHolder holder = new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_nktms_order, parent, false));
            holder.itemView.setOnClickListener(new OrderRowClickListener(this, parent, holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(OrderHolder holder, int position) {
            NKTMSOrderListDTO order = items.get(position);
            holder.numberText.setText(order.number == null ? "" : order.number);
            holder.statusText.setText(order.statusName == null ? "" : order.statusName);
            holder.routeText.setText((order.sourceStation == null ? "" : order.sourceStation) + " → "
                    + (order.targetStation == null ? "" : order.targetStation));
            holder.contactText.setText((order.consignerName == null ? "" : order.consignerName) + " → "
                    + (order.consigneeName == null ? "" : order.consigneeName));
            holder.timeText.setText(order.created > 0 ? TimeUtil.format(order.created, "yyyy-MM-dd HH:mm") : "");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class OrderHolder extends RecyclerView.ViewHolder {

        final TextView numberText;
        final TextView statusText;
        final TextView routeText;
        final TextView contactText;
        final TextView timeText;

        OrderHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.nktms_order_number);
            statusText = (TextView) itemView.findViewById(R.id.nktms_order_status);
            routeText = (TextView) itemView.findViewById(R.id.nktms_order_route);
            contactText = (TextView) itemView.findViewById(R.id.nktms_order_contact);
            timeText = (TextView) itemView.findViewById(R.id.nktms_order_time);
        }
    }
}
