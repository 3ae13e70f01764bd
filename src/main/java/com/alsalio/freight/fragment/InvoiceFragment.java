/*
 * Shows the signed-in user's freight orders as a paged, pull-to-refresh list that can be filtered
 * by order state. The first page is read from the local order database so the list fills at once.
 * Server pages then arrive through loadPage and onSuccess; appendOrders saves each order locally,
 * replaces or extends the adapter, and advances pageIndex. A broadcast receiver marks the list
 * stale so that onResume re-reads the local database. Clicking an item remembers it in
 * pendingOrder, which onActivityResult can later pay. InvoiceAdapter renders each order with its
 * state label, price, address rows and date-group headers.
 */
package com.alsalio.freight.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.user.receiver.KDReceiver;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.TimeUtil;
import com.alsalio.android.user.widget.FilterPopupWindow;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.freight.activity.PublishOrderActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.order.OrderDbManager;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.alsalio.normandie.utils.ListStateHelper;
import com.alsalio.normandie.utils.OrderConverter;
import com.umbra.bridge.listener.IEventListener;
import com.umbra.bridge.pool.AsynEventException;
import com.umbra.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own IEventListener for order-list requests, so onSuccess and onError receive the
 * server replies for loadPage.
 */
public class InvoiceFragment extends BaseFragment {

    private UISwipeRefreshLayout4Recycler refreshLayout;
    private RecyclerView recyclerView;
    private ListStateHelper stateManager;
    private InvoiceAdapter adapter = null;
    private FilterPopupWindow filterPopup;
    /**
     * Holds the state filter sent to the server and to the local query. It is -1 only until
     * initFilter runs, and -1 is the value queryOrders treats as "no state filter". It is
     * volatile, although every write shown happens in UI callbacks.
     */
    volatile int stateFilter = -1;

    private OrderStateReceiver orderStateReceiver;
    /**
     * Set by the receiver and consumed by the next onResume, so a change broadcast while the
     * fragment is paused reloads the list only once.
     */
    private boolean pendingRefresh = false;

    /**
     * Next page to request on load-more. loadPage sets it to the page being fetched, and
     * appendOrders increments it after a non-empty page, so an empty page leaves it unchanged.
     */
    int pageIndex = 0;

    boolean autoLoad = true;

    /**
     * The order whose item was last tapped; the payment result branch of onActivityResult pays
     * this order.
     */
    private OrderEntity pendingOrder;
    TextView statePromptText;

    /**
     * Listens for the order-detail state-change action and only flags the list as stale; it
     * touches no views, so it is safe to receive while the view is hidden.
     */
    class OrderStateReceiver extends KDReceiver {

        public OrderStateReceiver(Context context) {
            super(context);
            addAction("com.alsalio.android.ORDERDETAILSTATECHANGE");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // A broadcast without a true "change" extra is ignored.
            if (intent.getBooleanExtra("change", false)) {
                pendingRefresh = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("InvoiceFragment", "onCreateView");
        View root = inflater.inflate(R.layout.fragment_invoice_2, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("InvoiceFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        if (activity == null) {
            activity = getActivity();
        }
        initViews(view);

        // Registered per view creation and unregistered in onDestroyView, so each view lifetime
        // owns exactly one registration.
        orderStateReceiver = new OrderStateReceiver(getActivity());
        orderStateReceiver.register();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only the first 10 locally stored orders; pages beyond that are dropped until the
        // next server load.
        if (pendingRefresh) {
            List<OrderEntity> list = queryOrders(stateFilter, 10, 0);
            adapter.setItems(list);
            pendingRefresh = false;
        }
        if (autoLoad) {
            // With autoLoad on, the refresh spinner is shown half a second after every resume,
            // after the view has had time to lay out.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            }, 500);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        orderStateReceiver.unregister();
    }

    protected void initViews(View view) {

        View emptyView = view.findViewById(R.id.hint);
        emptyView.findViewById(R.id.to_publish_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PublishOrderActivity.class);
                // Request code 1000 is matched in onActivityResult, where result codes 2 or 1000
                // trigger a reload from page 0.
                startActivityForResult(intent, 1000);
            }
        });
        statePromptText = (TextView) emptyView.findViewById(R.id.state_prompt_tv);

        refreshLayout = (UISwipeRefreshLayout4Recycler) view.findViewById(R.id.orderlist_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.ui_blue, R.color.ui_blue_light);

        recyclerView = (RecyclerView) view.findViewById(R.id.invoice_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InvoiceAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Runs before initFilter, so stateFilter is still -1 and the local query takes the
        // unfiltered branch.
        List<OrderEntity> list = queryOrders(stateFilter, 10, 0);
        adapter.setItems(list);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(0);
            }
        });

        refreshLayout.setOnLoadMoreListener(new UISwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Requests the page after the last one loaded. For example, after pages 0 and 1
                // succeed, pageIndex is 2.
                loadPage(pageIndex);
            }
        });

        View successView = view.findViewById(R.id.state_view);
        successView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(0);
            }
        });

        // Must be created after the refresh layout and list exist, and before any loadPage call,
        // because loadPage and the result callbacks all report to it.
        stateManager = new ListStateHelper(refreshLayout, recyclerView);
        stateManager.bindStateViews(successView, emptyView);
        // Sets stateFilter to 0 as a side effect, so all later loads use the popup's first
        // position, not -1.
        initFilter(getActivity());
    }

    public void initFilter(final Context context) {
        // The popup position is used directly as the state filter value, so the label order here
        // must match the filter values the order module and local database expect.
        filterPopup = new FilterPopupWindow(context, new String[]{"全部", "已下单", "已接单", "已装货", "待回单", "已完成", "已撤单"},
                new FilterPopupWindow.FilterListener() {
                    @Override
                    public void onFilterChange(int pos) {
                        stateFilter = pos;
                        // Resets paging so a new filter starts from the first page and replaces
                        // the list rather than appending to it.
                        pageIndex = 0;
                        loadPage(0);
                    }
                });
        filterPopup.setCheckable(true);
        filterPopup.setCheckDrawable(getResources().getDrawable(R.drawable.check_white));
        stateFilter = 0;
        pageIndex = 0;
        filterPopup.setSelection(stateFilter);
    }

    /**
     * Reads one page of locally stored orders: filter -1 queries all states, and any other value
     * is passed on as a state. A null or empty result yields an empty list, never null.
     */
    protected List<OrderEntity> queryOrders(int filter, int pageCount, int offset) {
        List<OrderModel> models = null;
        OrderDbManager orderManager = OrderDbManager.getInstance();
        switch (filter) {
            case -1:
                models = orderManager.queryOrders(pageCount, offset);
                break;
            default:
                models = orderManager.queryOrdersByState(pageCount, offset, filter);

        }
        List<OrderEntity> orders = new ArrayList<OrderEntity>();
        if (models != null && models.size() > 0) {
            for (OrderModel model : models) {
                orders.add(OrderConverter.toOrderEntity(model));
            }
        }
        return orders;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4098 with result 3 pays the order most recently tapped; nothing happens if no item
        // was tapped. Code 11000 with RESULT_OK and the publish-order codes reload page 0.
        if (requestCode == 4098 && resultCode == 3) {
            if (pendingOrder != null) {
                payOrder(pendingOrder);
            }
        } else if (requestCode == 1000 && (resultCode == 2 || resultCode == 1000)) {
            loadPage(0);
        } else if (requestCode == 11000 && resultCode == Activity.RESULT_OK) {
            loadPage(0);
        }
        // Called for every result, including those that match no branch above.
        afterActivityResult();
    }

    /**
     * Stores the requested page before the call so appendOrders can decide on replace or append.
     * The server request asks for pages of 10 with request id 1027, which onSuccess matches.
     */
    public void loadPage(int pageIndex) {
        this.pageIndex = pageIndex;
        stateManager.onLoadStart(pageIndex, 10);
        BizManager.getInstance().getOrderModule().requestOrderList(this, pageIndex, stateFilter, 10, 1027);
    }

    @Override
    public void onError(int requestID, String message, AsynEventException exception) {
        // An empty message shows no tip, but the state helper is still told that loading failed,
        // whatever the request id.
        if (!TextUtils.isEmpty(message)) {
            getBaseActivity().showTips(message);
        }
        stateManager.onLoadError();
    }

    @Override
    public void onSuccess(int requestID, Object result) {
        switch (requestID) {
            case 1027:
                // Only request 1027 is handled; other request ids are ignored.
                List<OrderEntity> orders = OrderConverter.toOrderList(result);
                appendOrders(orders);
                break;
        }
    }

    /**
     * Persists each received order to the local database before displaying it, so later
     * queryOrders calls can show it offline. Page 0 replaces the adapter contents and later pages
     * append; an empty or null page reports zero items and leaves pageIndex as it was.
     */
    private void appendOrders(List<OrderEntity> orders) {
        if (orders != null && orders.size() > 0) {
            // 保存本地订单
            for (OrderEntity order : orders) {
                OrderDbManager.getInstance().saveOrder(order.getOrderModel());
            }
            if (pageIndex <= 0) {
                adapter.setItems(orders);
            } else {
                adapter.addItems(orders);
            }
            stateManager.onLoadComplete(orders.size());
            ++pageIndex;
        } else {
            stateManager.onLoadComplete(0);
        }
    }

    private void payOrder(final OrderEntity order) {
        // The freight amount is narrowed to int by the cast before being sent. A successful
        // payment reloads the list from page 0, and a failure shows the message.
        BizManager.getInstance().getPayModule().payOrder(BizManager.getInstance().getUserModule().getUid(), (int) order.getFreightAmount(), order.getOrderNumber(), order.getCouponIdList(), new IEventListener() {
            @Override
            public void onError(int requestID, String message, AsynEventException exception) {
                getBaseActivity().showTips(message);
            }

            @Override
            public void onSuccess(int requestID, Object result) {
                loadPage(0);
            }
        });
    }

    public void showFilter(View view) {
        if (filterPopup == null) {
            initFilter(getActivity());
        }
        // The overload that takes a gravity is used only from API 19; older devices fall back to
        // the plain drop-down.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            filterPopup.showAsDropDown(view, 0, 0, Gravity.TOP | Gravity.END);
        } else {
            filterPopup.showAsDropDown(view, 0, 0);
        }
    }

    final public class InvoiceViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ViewGroup addressLayout;
        TextView stateText;
        TextView priceText;
        TextView publishTimeText;
        TextView otherInfoText;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            addressLayout = (ViewGroup) itemView.findViewById(R.id.address);
            stateText = (TextView) itemView.findViewById(R.id.state);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            publishTimeText = (TextView) itemView.findViewById(R.id.publish_time);
            otherInfoText = (TextView) itemView.findViewById(R.id.other_info);
        }
    }

    class InvoiceAdapter extends BaseRecyclerAdapter {

        public InvoiceAdapter(Context context) {
            super(context);
        }

        /**
         * Takes a time in seconds and buckets its age against now. Under one day in the past gives
         * "昨天", seven days or more gives "更久以前", and strictly between one and seven days gives
         * "七天内". Anything else gives "": the current second, a future time, or exactly 86400
         * seconds. For example, an order created 3 days ago has a timespan of 259200 and gets
         * "七天内".
         */
        public String formatDateLabel(int timestamp) {
            int now = TimeUtil.getCurrentTime().intValue();
            int timespan = now - timestamp;
            if (now > timestamp && timespan < 86400) {
                return "昨天";
            } else if (timespan >= 604800) {
                return "更久以前";
            } else if (timespan > 86400 && timespan < 604800) {
                return "七天内";
            } else {
                return "";
            }
        }

        private SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日HH:mm");

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newInvoiceHolder(parent, viewType);
        }

        public InvoiceViewHolder newInvoiceHolder(ViewGroup parent, int viewType) {
            return new InvoiceViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.invoice_info1, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Object item = getItem(position);
            if (item == null)
                return;
            InvoiceViewHolder invoiceHolder = (InvoiceViewHolder) holder;
            if (item instanceof OrderEntity) {
                invoiceHolder.addressLayout.removeAllViews();
                final OrderEntity order = (OrderEntity) item;
                // State 0 normally reads "已撤单", but substate 10006 overrides it to "已拒绝". States
                // other than 0 to 4 and 9 keep whatever text the recycled holder last showed.
                switch (order.getState()) {
                    case 0: // 已撤单
                        invoiceHolder.stateText.setText("已撤单");
                        if (order.getOrderSubstate() == 10006) {
                            invoiceHolder.stateText.setText("已拒绝");
                        }
                        invoiceHolder.stateText.setTextColor(getResources().getColor(R.color.ui_gray));
                        break;
                    case 1: // 已下单
                        invoiceHolder.stateText.setText("已下单");
                        invoiceHolder.stateText.setTextColor(getResources().getColor(R.color.ui_orange));
                        break;
                    case 2: // 已接单
                        invoiceHolder.stateText.setText("已接单");
                        invoiceHolder.stateText.setTextColor(getResources().getColor(R.color.ui_green));
                        break;
                    case 3: // 已装货
                        invoiceHolder.stateText.setText("已装货");
                        invoiceHolder.stateText.setTextColor(getResources().getColor(R.color.ui_green));
                        break;
                    case 4: // 已完成
                        // A completed order still shows "待回单" when pay type is 1, a receipt is
                        // required, and it is not yet marked finished (isFinished zero or less).
                        if (order.getPayType() == 1 && order.getIsReceipt() == 1 && order.getIsFinished() <= 0) {
                            invoiceHolder.stateText.setText("待回单");
                            invoiceHolder.stateText.setTextColor(getResources().getColor(R.color.ui_tomato));
                        } else {
                            invoiceHolder.stateText.setText("已完成");
                            invoiceHolder.stateText.setTextColor(getResources().getColor(R.color.ui_gray));
                        }
                        break;
                    case 9: // 已撤单
                        invoiceHolder.stateText.setText("已撤单");
                        invoiceHolder.stateText.setTextColor(getResources().getColor(R.color.ui_gray));
                }
                // For publish modes 10 and 11, substate 1000 shows "--" and 1001 shows "待确认";
                // every other case shows the price in yuan.
                if (order.getPublishMode() == 10
                        || order.getPublishMode() == 11) {
                    if (order.getOrderSubstate() == 1000) {
                        invoiceHolder.priceText.setText("--");
                    } else if (order.getOrderSubstate() == 1001) {
                        invoiceHolder.priceText.setText("待确认");
                    } else {
                        invoiceHolder.priceText.setText(String.format("%d元", order.getPrice()));
                    }
                } else {
                    invoiceHolder.priceText.setText(String.format("%d元", order.getPrice()));
                }
                // getCreated is in seconds, so it is multiplied by 1000 to build the Date.
                invoiceHolder.publishTimeText.setText(String.format("%s发布", dateFormat.format(new Date(order.getCreated() * 1000l))));

                invoiceHolder.addressLayout.removeAllViews();
                int len = order.getAddressList().size();
                // Only up to three rows are added: the first address, one mid-stop row, and the
                // last address. For example, with 4 addresses, i=0 and i=3 show their text, i=1
                // shows "中途站(2)", and the view inflated for i=2 is never added.
                for (int i = 0; i < len; i++) {
                    View addressView = inflateView(R.layout.invoice_address_new2);
                    ImageView icon = (ImageView) addressView.findViewById(R.id.icon);
                    TextView address = (TextView) addressView.findViewById(R.id.name);
                    AddressEntity entity = (AddressEntity) order.getAddressList().get(i);

                    String str = "";
                    // A city, or failing that a city name, is prefixed in brackets with "市"
                    // removed.
                    if (entity.getCity() != null && entity.getCity().length() > 0) {
                        str = entity.getCity();
                        str = "[" + str.replace("市", "") + "]";
                    } else if (entity.getCityName() != null && entity.getCityName().length() > 0) {
                        str = entity.getCityName();
                        str = "[" + str.replace("市", "") + "]";
                    }
                    String addr = entity.getName();
                    // A null name is replaced with empty strings on the entity itself, so the
                    // order object is changed, not just the displayed text.
                    if (addr == null) {
                        entity.setName("");
                        entity.setAddress("");
                        addr = "";
                    }
                    str += addr;

                    if (i == 0) {
                        address.setText(str);
                        invoiceHolder.addressLayout.addView(addressView);
                    } else if (i == len - 1) {
                        address.setText(str);
                        // For publish mode 11, an empty last address gets the alternate icon
                        // instead of text.
                        if (order.getPublishMode() == 11 && str.length() == 0) {
                            icon.setImageResource(R.drawable.record4);
                        }
                        invoiceHolder.addressLayout.addView(addressView);
                    } else if (len > 2 && i == 1) {
                        address.setText(String.format("中途站(%s)", len - 2));
                        invoiceHolder.addressLayout.addView(addressView);
                    }
                }
                //只有一个结束地址
                if (len == 1 && order.getPublishMode() == 11) {
                    View addressView = inflateView(R.layout.invoice_address_new2);
                    ImageView icon = (ImageView) addressView.findViewById(R.id.icon);
                    icon.setImageResource(R.drawable.record4);
                    invoiceHolder.addressLayout.addView(addressView);
                }
                StringBuilder builder = new StringBuilder();
                // The two collection amounts are summed; a total of zero or less adds no
                // collection text, and the receipt note follows with a two-space gap.
                int collect = order.getCollectionAmount() + order.getCollectionFreightAmount();
                if (collect > 0) {
                    builder.append("代收￥").append(collect).append("元");
                }
                builder.append(order.getIsReceipt() == 1 ? "  需要回单" : "");
                invoiceHolder.otherInfoText.setText(builder.toString());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saved so that a later payment result in onActivityResult can pay this
                        // order.
                        pendingOrder = order;
                        OrderDetailActivity.start(getActivity(), order.getOrderid());
                    }
                });

                String last;
                String current = formatDateLabel(order.getCreated());
                // The date-group header is shown on the first row when its label is non-empty, and
                // on any later row whose label differs from the previous row's. The cast of the
                // previous item assumes every item in the adapter is an OrderEntity.
                invoiceHolder.titleText.setVisibility(View.GONE);
                if (position == 0) {
                    if (!StringUtil.isEmpty(current)) {
                        invoiceHolder.titleText.setText(current);
                        invoiceHolder.titleText.setVisibility(View.VISIBLE);
                    }
                } else if (position > 0) {
                    last = formatDateLabel(((OrderEntity) getItem(position - 1)).getCreated());
                    if (!current.equals(last)) {
                        invoiceHolder.titleText.setText(current);
                        invoiceHolder.titleText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
