/*
 * Shows carriers in a paged list with pull-to-refresh and load-more, fetched through the carrier
 * module. loadCarriers requests pages, which arrive in onHandlerResult tagged by listRequestCode;
 * each page replaces or extends the adapter's items and moves pageIndex forward. A delete result,
 * tagged by deleteRequestCode, reloads from page 1. Each row shows the carrier's logo, name,
 * score, order count and straight-line distance from the current location, and hands clicks and
 * long clicks to separate listener classes.
 */
package com.alsalio.freight.activity.carrier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.InvoiceActivity;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationModule;
import com.alsalio.normandie.entity.GEOPosition;
import com.alsalio.normandie.entity.TtmsMemberEntity;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.alsalio.normandie.utils.ListStateHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;
import java.util.Locale;

public class ChooseCarrierActivity extends BaseActivity {
    /**
     * Kept as a builder, and each bind calls build(). Images are cached on disk only, and the
     * offline head picture stands in while loading, for an empty address and on failure.
     */
    DisplayImageOptions.Builder displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).showImageForEmptyUri(R.drawable.freight_head_offline).showImageOnFail(R.drawable.freight_head_offline).showImageOnLoading(R.drawable.freight_head_offline);
    /**
     * Next page to request, counted from 1. It moves forward only after a non-empty page and goes
     * back to 1 before each full reload.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    private UISwipeRefreshLayout4Recycler refreshLayout;
    private RecyclerView recyclerView;
    private CarrierAdapter adapter;
    private ListStateHelper loadingHelper;

    /**
     * Request codes that tag async results, so onHandlerResult and onError can tell a list page
     * from a delete.
     */
    private int listRequestCode = 2030;
    int deleteRequestCode = 2031;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carrier_choose_activity);
        setTitleText("选择承运商");
        // initViews must run first, because loadCarriers uses the loadingHelper it creates.
        initViews();
        loadCarriers();
    }

    private void initViews() {
        getRightButton().setIcon(R.drawable.add);
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setOnClickListener(new ChooseCarrierAddButtonListener(this));
        refreshLayout = (UISwipeRefreshLayout4Recycler) findViewById(R.id.carrier_swipe_refresh_layout);
        refreshLayout.setRefreshColors(R.color.ui_blue, R.color.ui_blue_light);//动画主色、动画辅色
        recyclerView = (RecyclerView) findViewById(R.id.carrier_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(ChooseCarrierActivity.this));
        adapter = new CarrierAdapter(ChooseCarrierActivity.this);
        recyclerView.setAdapter(adapter);


        View hintView = findViewById(R.id.hint);
        hintView.findViewById(R.id.add_carrier).setOnClickListener(new ChooseCarrierAddClickListener(this));//添加承运商

        refreshLayout.setOnRefreshListener(new ChooseCarrierRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ChooseCarrierSwipeListener(this));

        View stateView = findViewById(R.id.state_view);
        stateView.setOnClickListener(new ChooseCarrierResetListener(this));

        // Created after both state views are found, then given them, so it can switch between the
        // list, the state view and the add-carrier hint.
        loadingHelper = new ListStateHelper(refreshLayout, recyclerView);
        loadingHelper.setStateViews(stateView, hintView);


    }

    /**
     * Returns null when either position is missing. Over 1000 metres the distance is shown in
     * kilometres with one decimal, otherwise in whole metres rounded by Math.rint: 2500 m gives
     * 2.5km, 850.4 m gives 850米, and exactly 1000 m gives 1000米.
     */
    private String calculateDistance(GEOPosition position) {
        String strdistance = null;
        // Called with a null listener for its return value, the current location; this runs once
        // for each bound row.
        KDLocationEntity location = BizManager.getInstance().getLocationModule().requestLocation((LocationModule.LocationListener) null);//当前位置
        if (position != null && location != null) {
            double distance = AMapUtils.calculateLineDistance(new LatLng(location.lat, location.lng), new LatLng(position.lat, position.lng));
            if (distance > 1000) {
                double fdistance = distance / 1000;
                strdistance = String.format(Locale.CHINA, "%.1f", fdistance) + "km";
            } else {
                int idistance = (int) Math.rint(distance);
                strdistance = idistance + "米";
            }
        }
        return strdistance;
    }

    final void loadCarriers() {
        // The helper is told which page is starting before the request goes out, and the reply
        // comes back through onHandlerResult with listRequestCode.
        loadingHelper.onLoadStart(pageIndex, pageSize);
        BizManager.getInstance().getCarrierModule().queryCarriers(pageIndex, pageSize, listRequestCode, ChooseCarrierActivity.this);
    }

    public final class CarrierViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView nameText, rateText, distanceText, dealNumText;

        public CarrierViewHolder(final View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.carrier_image);
            nameText = (TextView) itemView.findViewById(R.id.carrier_name);
            rateText = (TextView) itemView.findViewById(R.id.carrier_rate);
            distanceText = (TextView) itemView.findViewById(R.id.carrier_distance);
            dealNumText = (TextView) itemView.findViewById(R.id.carrier_deal_num);

        }
    }

    class CarrierAdapter extends BaseRecyclerAdapter {

        final ChooseCarrierActivity activity = ChooseCarrierActivity.this;

        public CarrierAdapter(final Context mContext) {
            super(mContext);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(ChooseCarrierActivity.this).inflate(R.layout.carrier_item, parent, false);
            return new CarrierViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            super.onBindViewHolder(viewHolder, position);
            CarrierViewHolder holder = (CarrierViewHolder) viewHolder;
            // items comes from BaseRecyclerAdapter and holds the TtmsMemberEntity objects passed
            // to setItems or addItems.
            final TtmsMemberEntity item = (TtmsMemberEntity) items.get(position);

            holder.nameText.setText(item.companyName);
            holder.rateText.setText("" + item.score);
            holder.dealNumText.setText("成交" + item.totalOrders + "单");
            ImageLoader.getInstance().displayImage(item.logo, holder.logoImage, displayOptions.build());

            // The distance text is filled only when the carrier has a contact position, and cleared otherwise.
            if (item.contact != null && item.contact.position != null) {
                String strdistance = calculateDistance(item.contact.position);
                if (strdistance != null) {
                    holder.distanceText.setText(strdistance);
                } else {
                    holder.distanceText.setText("");
                }
            } else {
                holder.distanceText.setText("");
            }

            // Each listener gets this adapter and the row's carrier.
            holder.itemView.setOnClickListener(new CarrierMemberClickListener(this, item));

            holder.itemView.setOnLongClickListener(new CarrierMemberLongClickListener(this, item));
        }
    }

    @Override
    public void onHandlerResult(final int requestCode, final Object result) {
        if (requestCode == listRequestCode) {//查询列表
            // An empty or null page ends loading with a count of 0; on page 1 it also clears any
            // old rows.
            List carrierList = (List) result;
            if (carrierList != null && carrierList.size() > 0) {
                // Page 1 replaces the rows, and later pages append to them.
                if (pageIndex == 1) {
                    adapter.setItems(carrierList);
                } else {
                    adapter.addItems(carrierList);
                }
                loadingHelper.onLoadComplete(carrierList.size());
                // Advanced only after data has arrived, so after an empty result the next
                // loadCarriers call asks for the same page again.
                pageIndex++;
            } else {
                if (pageIndex == 1) {
                    adapter.clearItems();
                }
                loadingHelper.onLoadComplete(0);
            }
        } else if (requestCode == deleteRequestCode) {//删除承运商
            Boolean deleteResult = (Boolean) result;
            // On success the list reloads from page 1, so the removed carrier disappears.
            if (deleteResult) {
                showTips("删除成功");
                pageIndex = 1;
                loadCarriers();
            } else {
                showTips("删除失败");
            }
        }
    }

    @Override
    public void onError(final int requestCode, final String message, final AsynEventException e) {
        // Only list failures change the loading state. Any non-empty message is shown, whatever
        // the request code.
        if (requestCode == listRequestCode) {
            loadingHelper.onLoadError();
        }
        if (message != null && message.length() > 0) {
            showTips(message);
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 0 reloads from the first page. Request 222 with result 333
        // opens the invoice screen and closes this one.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            pageIndex = 1;
            loadCarriers();
        } else if (requestCode == 222 && resultCode == 333) {
            InvoiceActivity.startInvoiceActivity(this);
            finish();
        }
    }

    /**
     * Asks for confirmation first; the positive button's listener receives the carrier's uid and
     * the dialog.
     */
    void confirmDelete(final String memberUid) {
        final ConfirmDialog dialog = new ConfirmDialog(ChooseCarrierActivity.this, true);
        dialog.setMessage("确定删除此承运商？");
        dialog.setTitleVisibility(View.GONE);
        dialog.setPositiveButton("确定", new ChooseCarrierInviteListener(this, memberUid, dialog));
        dialog.showDialog();
    }
}
