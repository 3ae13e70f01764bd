/*
 * Shows a pull-to-refresh list of intercity freight lines for the order passed in the fragment
 * arguments, using three row layouts chosen by each entry's soureType. Loaded pages arrive through
 * onLinesLoaded and are appended to the lines list, which the inner TrunkLineAdapter reads for
 * every count, item and row type. Price queries go out from queryPrices, reached through the
 * adapter's requery, using the order's first two addresses and pageIndex, with the hosting
 * TrunkSelectActivity as the listener. Choosing a line stores it on the order and opens payment,
 * and updateLine swaps in a newer copy of a shown line by id.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.android.user.util.Logger;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.TrunkSelectActivity;
import com.alsalio.freight.activity.pay.PayOrderActivity2;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.BaseInterCityLineEntity;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.entity.InterCityLineKHYEntity;
import com.alsalio.normandie.entity.LongHoalAdvEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.normandie.utils.InterCityListBuilder;
import com.alsalio.normandie.utils.OrderUtils;
import com.alsalio.normandie.utils.SpanFormatter;
import com.alsalio.normandie.utils.TipUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 干线司机
 */
public class TrunkDriverFragment extends BaseFragment {
    private static final String TAG = TrunkDriverFragment.class.getSimpleName();
    KHYPullListView listView;
    private AtomicBoolean loading = new AtomicBoolean(false);
    OrderEntity order;
    /**
     * Page number sent with each price query. This class only reads it; it is package-visible, so
     * other classes in the package can change it.
     */
    int pageIndex = 0;
    /**
     * Backing list for the adapter. onLinesLoaded appends to it, updateLine replaces entries in
     * place, and clearLines empties it. Each of these is followed by notifyDataSetChanged so the
     * ListView never reads a stale count.
     */
    List<BaseInterCityLineEntity> lines = new ArrayList<>();
    TrunkLineAdapter adapter;
    KDLocationEntity location;
    Handler handler = new Handler();
    /**
     * Used for the driver avatars in bindLine. The default icon stands in while loading, on
     * failure and for an empty URL, and loaded images are cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions
            .Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.default_sp_icon)
            .showImageOnFail(R.drawable.default_sp_icon)
            .showImageOnLoading(R.drawable.default_sp_icon).build();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trunk_list, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to getActivity when the base class left hostActivity unset.
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
        // initView must run before initData, because initData attaches the adapter to the listView
        // that initView looks up; the other order would throw a NullPointerException.
        initView(view);
        initData();
        // Posts TrunkDriverRefreshRunnable to run 500 ms after the view is created.
        handler.postDelayed(new TrunkDriverRefreshRunnable(this), 500);
    }

    //初始化数据
    private void initData() {
        // The fragment must be created with an arguments bundle carrying the order under "order".
        // Without a bundle, getArguments() returns null and this line throws.
        order = (OrderEntity) getArguments().getSerializable("order");
        adapter = new TrunkLineAdapter();
        listView.setAdapter(adapter);
    }

    private void initView(View view) {
        listView = (KHYPullListView) view.findViewById(R.id.list);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");

        // Mode.BOTH enables both pull-down and pull-up gestures, and TrunkDriverRefreshListener
        // handles both.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TrunkDriverRefreshListener(this));
    }

    /**
     * Asks the location module for a position; the result is delivered to
     * TrunkDriverLocationCallback.
     */
    final void requestLines() {
        //请求定位信息
        BizManager.getInstance().getLocationModule().requestLocation(new TrunkDriverLocationCallback(this));
    }

    /**
     * Adds a loaded page to lines. InterCityListBuilder gets the raw response together with the
     * rows already shown, and its result is appended, so earlier pages stay. If the adapter is not
     * created yet, nothing happens, and the refresh animation is not stopped either.
     */
    public void onLinesLoaded(HashMap<String, Object> data) {
        if (adapter != null) {
            try {
                List<BaseInterCityLineEntity> newLines = InterCityListBuilder.buildLineList(data, lines);
                lines.addAll(newLines);
            } catch (Exception e) {
                // A build failure is only logged. The list is still redrawn and the pull indicator
                // stopped below, so the user is not left with a spinning header.
                Logger.getInstance().logException(TAG, e);
            }
            adapter.notifyDataSetChanged();
            // Ends the pull-to-refresh animation whether or not this page added any rows.
            listView.onRefreshComplete();
        }
    }

    /**
     * Queries line prices. Address 0 is the start and address 1 the destination, so a missing
     * order or fewer than two addresses sends nothing. It sends the order's price model, size,
     * weight, piece count, both delivery flags, pageIndex and the constants 10 and 513. The host
     * activity is cast to TrunkSelectActivity to act as the listener, so any other host throws
     * ClassCastException.
     */
    private void queryPrices() {
        if (order == null || order.getAddressList().size() < 2)//判断是否存在发货地址和收货地址
            return;
        //服务调用
        BizManager.getInstance().getIntercityModule().newRequest().queryLines(
                order.getAddressList().get(0), //地址
                order.getAddressList().get(1),
                order.getCalculatePriceType(),//计费模型
                order.getSize(),
                order.getWeight(),
                order.getPieceNumber(),
                OrderUtils.needsDelivery(order),
                OrderUtils.needsTakeDelivery(order),
                pageIndex,
                10,
                513,
                (TrunkSelectActivity) getActivity()
        );
    }

    /**
     * Reports the chosen line id with the constant 1809 to the intercity module. It then stores
     * the whole line as JSON extra data, plus its name, on the order and opens PayOrderActivity2
     * with that order. order must already be set by initData. The activity starts the payment
     * screen, so result code 4098 comes back to the activity's onActivityResult, not to this
     * fragment.
     */
    public void selectLine(InterCityLineEntity line) {
        //服务调用
        BizManager.getInstance().getIntercityModule().selectLine(line.id, 1809, getEventListener());
        order.setExtraData(JsonUtil.toJson(line));
        order.setSpecialLineName(line.name);
        Intent intent = new Intent(getActivity(), PayOrderActivity2.class);
        intent.putExtra("order", order);
        getActivity().startActivityForResult(intent, 4098);
    }

    /** Puts the line in place of the shown line with its id. */
    public void updateLine(InterCityLineEntity line) {
        if (line == null || adapter == null) {
            return;
        }
        // Replaces every entry whose id matches, not just the first. Entries that are not
        // InterCityLineEntity never match, and neither does a line whose id is null.
        for (int i = 0; i < lines.size(); i++) {
            BaseInterCityLineEntity shown = lines.get(i);
            if (shown instanceof InterCityLineEntity && line.id != null && line.id.equals(((InterCityLineEntity) shown).id)) {
                lines.set(i, line);
            }
        }
        // Redraws the list even when no entry matched.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg, AsynEventException error) {
        super.onError(code, msg, error);
        // Shows the error message as a tip after the base class has handled the error.
        TipUtils.showCustomTips(msg);
    }

    /**
     * Adapter over the fragment's lines list; it keeps no rows of its own, so count, items and row
     * types come straight from that list.
     */
    class TrunkLineAdapter extends BaseAdapter {

        final TrunkDriverFragment outer = TrunkDriverFragment.this;

        private TrunkLineAdapter() {}

        /**
         * Starts a price query for the current pageIndex; queryPrices has no other caller in this
         * class.
         */
        public void requery() {
            queryPrices();
        }

        public void clearLines() {
            lines.clear();
            notifyDataSetChanged();
        }

        /**
         * Maps soureType to a layout index: 3 gives 2 (KHY row), 1 gives 0 (line row) and 2 gives
         * 1 (adv row). Any other value also gives 0, so such a row is rendered and cast as an
         * InterCityLineEntity.
         */
        @Override
        public int getItemViewType(int position) {
            return lines.get(position).soureType == 3 ?
                    2 : lines.get(position).soureType == 1 ?
                    0 : lines.get(position).soureType == 2 ?
                    1 : 0;
        }

        /**
         * Must match the values getItemViewType returns, 0 to 2, because ListView keeps one
         * recycle bin per type and rejects types outside that range.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            return lines.size();
        }

        @Override
        public Object getItem(int i) {
            return lines.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A first switch on the row type builds or reuses the row view and its holder. A second
         * switch on the same type binds the entry. Only the holder variable for that type is set;
         * the other two stay null and are never used.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LineViewHolder holder = null;
            AdvViewHolder advHolder = null;
            KhyViewHolder viewHolderKHYSPLine = null;
            switch (getItemViewType(i)) {
                case 0:
                    // Either inflates item_trunk_line and stores a fresh holder as the view's tag,
                    // or takes the passed view's tag as its LineViewHolder.
                    if (view == null || view.getTag() instanceof LineViewHolder) {
                        holder = new LineViewHolder();
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_trunk_line, null);
                        holder.head = (ImageView) view.findViewById(R.id.head);
                        holder.driverName = (TextView) view.findViewById(R.id.driver_name);
                        holder.score = (TextView) view.findViewById(R.id.driver_detail_ratingBar);
                        holder.startTime = (TextView) view.findViewById(R.id.car_start_time);
                        holder.needTime = (TextView) view.findViewById(R.id.car_need_time);
                        holder.totalPrice = (TextView) view.findViewById(R.id.total_price);
                        holder.coupon = (TextView) view.findViewById(R.id.coupon);
                        holder.checked = (TextView) view.findViewById(R.id.cheched);
                        holder.billAccount = (TextView) view.findViewById(R.id.bill_account);
                        holder.kuaihua = (TextView) view.findViewById(R.id.kuaihua);
                        holder.distance = (TextView) view.findViewById(R.id.distance);
                        holder.unit = (TextView) view.findViewById(R.id.unit);
                        holder.discount = (TextView) view.findViewById(R.id.discount);
                        holder.baoFu = (TextView) view.findViewById(R.id.bao_fu);
                        holder.hotIcon = (ImageView) view.findViewById(R.id.item_trunk_line_iv_hot);
                        holder.topText = (TextView) view.findViewById(R.id.item_trunk_line_tv_top);
                        holder.bottomText = (TextView) view.findViewById(R.id.item_trunk_line_tv_bottom);
                        holder.driverState = (RelativeLayout) view.findViewById(R.id.driver_state);
                        holder.billDetail = (TextView) view.findViewById(R.id.bill_detail);
                        view.setTag(holder);
                    } else
                        holder = (LineViewHolder) view.getTag();
                    break;
                case 1:
                    if (view == null || view.getTag() instanceof AdvViewHolder) {
                        advHolder = new AdvViewHolder();
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_trunk_adv, null);
                        advHolder.name = (TextView) view.findViewById(R.id.adv_name);
                        advHolder.intro = (TextView) view.findViewById(R.id.adv_detail);
                        advHolder.address = (TextView) view.findViewById(R.id.adv_address);
                        advHolder.calling = view.findViewById(R.id.adv_calling);
                        advHolder.topText = (TextView) view.findViewById(R.id.item_trunk_adv_tv_top);
                        advHolder.bottomText = (TextView) view.findViewById(R.id.item_trunk_adv_tv_bottom);
                        view.setTag(advHolder);
                    } else
                        advHolder = (AdvViewHolder) view.getTag();
                    break;
                case 2:
                    if (view == null || view.getTag() instanceof KhyViewHolder) {
                        viewHolderKHYSPLine = new KhyViewHolder();
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_trunk_khy, null);
                        //线路
                        viewHolderKHYSPLine.route = (TextView) view.findViewById(R.id.start_and_end);
                        //价格
                        viewHolderKHYSPLine.price = (TextView) view.findViewById(R.id.total_price);
                        //下单按钮
                        viewHolderKHYSPLine.orderButton = (LinearLayout) view.findViewById(R.id.check_makeorder);
                        //最下面的提示
                        viewHolderKHYSPLine.bottomText = (TextView) view.findViewById(R.id.item_trunk_khy_bottom);
                        view.setTag(viewHolderKHYSPLine);
                    } else {
                        viewHolderKHYSPLine = (KhyViewHolder) view.getTag();
                    }
                    break;
            }
            switch (getItemViewType(i)) {
                case 0:
                    // Each cast assumes the entry's class agrees with its soureType. An entry
                    // whose type maps to a layout of another class throws ClassCastException here.
                    bindLine(holder, (InterCityLineEntity) adapter.getItem(i));
                    break;
                case 1:
                    bindAdv(advHolder, (LongHoalAdvEntity) adapter.getItem(i));
                    break;
                case 2:
                    bindKhyLine(viewHolderKHYSPLine, (InterCityLineKHYEntity) adapter.getItem(i));
                    break;
            }
            return view;
        }


        /**
         * Fills a KHY row with its price and a source-target city route, and attaches
         * InterCityLinePayClickListener to the order button.
         */
        private void bindKhyLine(KhyViewHolder viewHolderKHYSPLine, final InterCityLineKHYEntity line) {
            Log.i("LGC", "viewHolderKHYSPLine.tvPrice" + viewHolderKHYSPLine.price + ",entity" + line);
            viewHolderKHYSPLine.price.setText(line.price + "");
            viewHolderKHYSPLine.route.setText(line.sourceCityName + "-" + line.targetCityName);
            viewHolderKHYSPLine.orderButton.setOnClickListener(new InterCityLinePayClickListener(this, line));
            // The bottom hint shows only when this is the sole entry in lines.
            if (lines.size() > 1) {
                viewHolderKHYSPLine.bottomText.setVisibility(View.GONE);
            } else {
                viewHolderKHYSPLine.bottomText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Fills a line row: avatar, name, score, distance from the order's start, departure and
         * travel time, total price, badges, order count, and the detail and driver click
         * listeners.
         */
        private void bindLine(LineViewHolder holder, final InterCityLineEntity line) {
            //司机头像
            ImageLoader.getInstance().displayImage(line.shopIcon, holder.head, imageOptions);
            //司机姓名
            holder.driverName.setText(line.name);
            //评分
            DecimalFormat format = new DecimalFormat("0.0");
            // The score is shown with one decimal place, for example 4.66 becomes "4.7".
            holder.score.setText(format.format(line.score));

            //司机位置
            LatLng dlatLng = new LatLng(line.sourceLat, line.sourceLng);
            //订单开始位置
            if (order != null && order.getAddressList().size() > 0) {
                //订单开始位置
                LatLng alatLng = new LatLng(order.getAddressList().get(0).getLocation().lat,
                        order.getAddressList().get(0).getLocation().lng);
                // Shows the locating text when either start coordinate truncates to 0, so a
                // distance is only computed once the order's start has a position.
                if (((int) alatLng.latitude == 0) || ((int) alatLng.longitude == 0)) {
                    holder.distance.setText("定位中");
                } else {
                    // calculateLineDistance returns meters; dividing by 1000 and formatting with
                    // one decimal gives km. For example, 12345 m shows as 距您12.3km.
                    float dst = AMapUtils.calculateLineDistance(alatLng, dlatLng);
                    holder.distance.setText("距您" + format.format(dst / 1000) + "km");
                }
            } else {
                // No order, or an order with no addresses, also shows the locating text.
                holder.distance.setText("定位中");
            }

            //出发时间
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(line.departureTime);
            // departureTime is multiplied by 1000 before formatting, so it is read as seconds
            // since the epoch.
            holder.startTime.setText(String.format("%s发车", DateUtil.formatSmartTime(line.departureTime * 1000L)));
            //到达时间
            holder.needTime.setText(String.format(Locale.CHINA, "%d小时到达", line.transportTime));
            //价格
            int totalPrice = line.price;
            String priceTitle = String.format(Locale.CHINA, "长途￥%d", line.price);
            // The shown total adds the take-delivery and delivery fees the order needs. For
            // example, price 300, takePrice 50 and givePrice 40, with both services needed, gives
            // 390.
            if (OrderUtils.needsTakeDelivery(order))
                totalPrice += line.takePrice;
            if (OrderUtils.needsDelivery(order))
                totalPrice += line.givePrice;
            //图标
            if (line.cornerIcon == 1) {
                // cornerIcon 1 shows the hot badge, 2 shows the ju badge, and any other value
                // hides the corner icon.
                holder.hotIcon.setVisibility(View.VISIBLE);
                holder.hotIcon.setImageResource(R.drawable.hot);
            } else if (line.cornerIcon == 2) {
                holder.hotIcon.setVisibility(View.VISIBLE);
                holder.hotIcon.setImageResource(R.drawable.ju);
            } else
                holder.hotIcon.setVisibility(View.GONE);
            //总价
            if (totalPrice == 0) {
                // A total of 0 shows the negotiable-price text and hides the price unit.
                holder.totalPrice.setText("价格面议");
                holder.unit.setVisibility(View.GONE);
            } else {
                holder.totalPrice.setText(String.valueOf(totalPrice));
                holder.unit.setVisibility(View.VISIBLE);
            }
            //折扣
            if (StringUtil.isEmpty(line.giveCargoDiscount) && StringUtil.isEmpty(line.takeCargoDiscount))
                holder.discount.setVisibility(View.GONE);
            else
                holder.discount.setVisibility(View.VISIBLE);
            //保付
            if (line.supportBaofu)
                holder.baoFu.setVisibility(View.VISIBLE);
            else
                holder.baoFu.setVisibility(View.GONE);
            //优惠券
            if (line.coupon != null && !StringUtil.isEmpty(line.coupon.getName()) && !StringUtil.isEmpty(line.coupon.getId())) {
                // The coupon tag appears only when the line has a coupon with both a non-empty
                // name and a non-empty id.
                holder.coupon.setVisibility(View.VISIBLE);
            } else {
                holder.coupon.setVisibility(View.GONE);
            }
            // The top and bottom banners show only when their text is non-empty.
            if (!StringUtil.isEmpty(line.topText)) {
                holder.topText.setText(line.topText);
                holder.topText.setVisibility(View.VISIBLE);
            } else
                holder.topText.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(line.bottomText)) {
                holder.bottomText.setText(line.bottomText);
                holder.bottomText.setVisibility(View.VISIBLE);
            } else
                holder.bottomText.setVisibility(View.GONE);
            //快花宝
            if (line.supportKuaiHua)
                holder.kuaihua.setVisibility(View.VISIBLE);
            else
                holder.kuaihua.setVisibility(View.GONE);
            //成交数量
            String spanText = String.format(Locale.CHINA, "已成交%d单", line.completedOrderTotal);
            // Sets three text sizes on the count text: 12 for the three leading characters, 14 for
            // the number and 12 for the last character. For 25 orders, 已成交25单 has length 6, giving
            // ranges 0-3, 3-5 and 5-6.
            SpanFormatter.SizeSpanInfo[] sizeSpanInfos = new SpanFormatter.SizeSpanInfo[]{
                    new SpanFormatter.SizeSpanInfo(12, 0, 3),
                    new SpanFormatter.SizeSpanInfo(14, 3, spanText.length() - 1),
                    new SpanFormatter.SizeSpanInfo(12, spanText.length() - 1, spanText.length())};
            holder.billAccount.setText(SpanFormatter.applySizes(spanText, sizeSpanInfos));
            // Reads back the distance text set above, so the detail listener gets the same km or
            // locating text. This step must stay after the distance is set.
            String distance = holder.distance.getText().toString();
            holder.billDetail.setOnClickListener(new InterCityLineDetailClickListener(this, line, distance));
            //是否支持提前付款
            if (line.supportPrepay)
                holder.checked.setVisibility(View.VISIBLE);
            else
                holder.checked.setVisibility(View.GONE);

            // Tapping the driver area hands this line to InterCityLineClickListener.
            holder.driverState.setOnClickListener(new InterCityLineClickListener(this, line));
        }

        /**
         * Fills an adv row with its name, intro and address. The top and bottom views are only
         * shown or hidden depending on whether the entity's texts are empty, and the call view
         * gets TrunkDriverCallClickListener.
         */
        private void bindAdv(AdvViewHolder holder, final LongHoalAdvEntity adv) {
            holder.name.setText(adv.name);
            holder.intro.setText(adv.intro);
            holder.address.setText(adv.address);
            if (StringUtil.isEmpty(adv.topText))
                holder.topText.setVisibility(View.GONE);
            else
                holder.topText.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(adv.bottomText))
                holder.bottomText.setVisibility(View.GONE);
            else
                holder.bottomText.setVisibility(View.VISIBLE);
            holder.calling.setOnClickListener(new TrunkDriverCallClickListener(this, adv));
        }

        /**
         * Child views of a KHY row, kept as the row view's tag so a reused row skips the
         * findViewById lookups.
         */
        class KhyViewHolder {

            private TextView route;
            private TextView price;
            private LinearLayout orderButton;
            private TextView bottomText;
        }

        class AdvViewHolder {
            private TextView name;
            private TextView intro;
            private TextView address;
            private View calling;
            private TextView topText;
            private TextView bottomText;
        }

        private class LineViewHolder {
            private ImageView head;
            private TextView driverName;
            private TextView score;
            private TextView startTime;
            private TextView needTime;

            private TextView totalPrice;
            private TextView coupon;
            private TextView billAccount;
            private TextView checked;

            private TextView distance;
            private TextView kuaihua;
            private TextView unit;
            private TextView discount;
            private TextView baoFu;
            private ImageView hotIcon;
            private TextView topText;
            private TextView bottomText;
            private TextView billDetail;
            private RelativeLayout driverState;
        }
    }
}
