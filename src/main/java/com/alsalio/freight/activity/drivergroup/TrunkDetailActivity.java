/*
 * Shows the shop detail page for one intercity line. onCreate finds the views, reads the line from
 * the "data" extra and posts EVENT_ACTION_REQUEST to the handler. Answers come back through the
 * callback methods, keyed by action number: 1 for the detail, 2 for the line coupon and 3 for the
 * shop coupon. A successful detail result is stored in detail and bound into the header, coupon,
 * phone and address views, and its other lines fill the list, whose height is then set to fit all
 * rows. Coupon-button clicks post further handler messages, while the address row and the phone
 * rows reuse values that bindDetail saved in fields.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.widget.KHYListView;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.ui.dialog.CommonDialog;
import com.alsalio.normandie.utils.SpanFormatter;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.dedicated.dto.MyDeliveryJobIndexDTO;
import com.alsalio.odin.bridge.dedicated.dto.entity.SpecialLineWithCouponEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 店铺详情页
 */
public class TrunkDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the message codes posted to handler. The values 2 and 3 equal the action numbers
     * that onHandlerResult and onError use for the line-coupon and shop-coupon draws.
     */
    private static final int EVENT_ACTION_REQUEST = 0x01;
    private static final int EVENT_ACTION_DRAW_COUPON1 = 0x02;
    private static final int EVENT_ACTION_DRAW_COUPON2 = 0x03;
    private ImageView shopPictureIv;
    private TextView cheched;
    private TextView kuaihua;
    private TextView giveDiscount;
    private TextView takeDiscount;
    private TextView billAccount;
    private TextView addressTv;
    private TextView distance;
    private TextView driverNameTv;
    private TextView driverDescTv;
    private LinearLayout specialLineCouponLl;
    private TextView specialLineCouponTv;
    private TextView specialLineCouponBtn;
    private LinearLayout shopCouponLl;
    private TextView shopCouponTv;
    private TextView shopCouponBtn;
    private TextView phoneNumber1Tv;
    private LinearLayout phoneNumber1Ll;
    private LinearLayout callPhone1Ll;
    private TextView phoneNumber2Tv;
    private LinearLayout phoneNumber2Ll;
    private LinearLayout callPhone2Ll;
    private TextView contactName1Tv;
    private TextView contactName2Tv;
    private RelativeLayout addressRl;
    private RelativeLayout detailRl;
    private KHYListView otherSpecialLineLv;

    private TrunkDetailActivity.DeliveryJobAdapter adapter;
    /**
     * Filled by bindDetail from the detail's address. onClick hands phone1 or phone2 to
     * showCallDialog, so they stay null until a detail with an address has been bound.
     */
    private String contacts, phone1, phone2;

    /**
     * Set only when the matching coupon exists in a bound detail; if a later detail has no such
     * coupon, the previous id is kept.
     */
    private String specialLineCouponId;
    private String shopCouponId;

    /**
     * One options set is shared by every load. Images are cached in memory and on disk, and the
     * same default drawable stands in while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions
            .Builder().cacheInMemory(true)
            .cacheOnDisk(true).showImageForEmptyUri(R.drawable.shop_pictrue_img_default)
            .showImageOnFail(R.drawable.shop_pictrue_img_default)
            .showImageOnLoading(R.drawable.shop_pictrue_img_default).build();

    /**
     * Receives the request message from readIntentLine and the coupon-draw messages from onClick.
     */
    private Handler handler = new TrunkDetailHandler(this);

    /**
     * The line passed in through the intent. Its ids build the detail request, and its flags and
     * discounts fill the header in bindDetail.
     */
    private InterCityLineEntity line;

    /**
     * Address text chosen in bindDetail, reused as the marker label when the map page opens.
     */
    private String fullAddress;

    ScrollView scrollView;

    /**
     * Forwards the city name and departure time to the intercity module, with this activity as the
     * result callback.
     */
    private void requestTrunkData(String sourceCityName, int departureTime) {
        BizManager.getInstance().getIntercityModule().requestTrunkData(sourceCityName, departureTime, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trunk_detail);
        // Views are looked up first because every later step, including any result callback,
        // writes through these fields.
        initViews();
        readIntentLine();
        bindClickListeners();
    }

    /**
     * Copies the stored detail and line into the views: the detail block is skipped when detail is
     * null and the line block when line is null, while the distance is set in either case. It also
     * stores contacts, phone1, phone2, fullAddress and the coupon ids, which onClick reads later.
     */
    private void bindDetail() {
        if (detail != null) {
            ImageLoader.getInstance().displayImage(detail.getImages().get("shop_picture"),
                    shopPictureIv, imageOptions);
            String specialLineDesc = detail.getSpecialLineDesc();
            if (StringUtil.isNotEmpty(specialLineDesc)) {
                driverDescTv.setText(specialLineDesc);
            } else {
                driverDescTv.setText("");
            }

            // 专线优惠券
            final CouponEntity specialLineCoupon = detail.getSpecialLineCoupon();
            // A missing coupon hides its whole row. A present one records its id and enables the
            // button only while isReceiveStatus() is false, so an already received coupon shows
            // "已领取" and cannot be tapped again.
            if (specialLineCoupon != null) {
                specialLineCouponId = specialLineCoupon.getId();
                specialLineCouponLl.setVisibility(View.VISIBLE);
                String specialLineCouponName = specialLineCoupon.getName();
                if (StringUtil.isNotEmpty(specialLineCouponName)) {
                    specialLineCouponTv.setText(specialLineCouponName + "(限本线路使用)");
                } else {
                    specialLineCouponTv.setText("");
                }

                if (!specialLineCoupon.isReceiveStatus()) {
                    specialLineCouponBtn.setText("立即领取");
                    specialLineCouponBtn.setEnabled(true);
                } else {
                    specialLineCouponBtn.setText("已领取");
                    specialLineCouponBtn.setEnabled(false);
                }
            } else {
                specialLineCouponLl.setVisibility(View.GONE);
            }

            // 店铺优惠券
            final CouponEntity shopCoupon = detail.getShopCoupon();
            // The shop coupon follows the same rules as the line coupon, with the shop suffix on
            // its name.
            if (shopCoupon != null) {
                shopCouponId = shopCoupon.getId();
                shopCouponLl.setVisibility(View.VISIBLE);
                String shopCouponName = shopCoupon.getName();
                if (StringUtil.isNotEmpty(shopCouponName)) {
                    shopCouponTv.setText(shopCouponName + "(本店通用)");
                } else {
                    shopCouponTv.setText("");
                }

                if (!shopCoupon.isReceiveStatus()) {
                    shopCouponBtn.setText("立即领取");
                    shopCouponBtn.setEnabled(true);
                } else {
                    shopCouponBtn.setText("已领取");
                    shopCouponBtn.setEnabled(false);
                }
            } else {
                shopCouponLl.setVisibility(View.GONE);
            }


            AddressNode address = detail.getAddress();
            // Without an address node, the phone and address views keep whatever content they had
            // before.
            if (address != null) {
                contacts = address.getContacts();
                phone1 = address.getPhone();
                // Each number shows or hides its row together with the separate call_phone view,
                // and the same contact name appears beside both numbers.
                if (StringUtil.isNotEmpty(phone1)) {
                    phoneNumber1Ll.setVisibility(View.VISIBLE);
                    findViewById(R.id.call_phone1_v).setVisibility(View.VISIBLE);
                    phoneNumber1Tv.setText(phone1);
                    contactName1Tv.setText(contacts);
                } else {
                    phoneNumber1Ll.setVisibility(View.GONE);
                    findViewById(R.id.call_phone1_v).setVisibility(View.GONE);
                }

                phone2 = address.getPhone2();
                if (StringUtil.isNotEmpty(phone2)) {
                    phoneNumber2Ll.setVisibility(View.VISIBLE);
                    findViewById(R.id.call_phone2_v).setVisibility(View.VISIBLE);
                    phoneNumber2Tv.setText(phone2);
                    contactName2Tv.setText(contacts);
                } else {
                    phoneNumber2Ll.setVisibility(View.GONE);
                    findViewById(R.id.call_phone2_v).setVisibility(View.GONE);
                }

                fullAddress = address.getFullAddress();
                // An empty full address falls back to the address name, and whichever is chosen is
                // kept for the map label.
                if (StringUtil.isEmpty(fullAddress)) {
                    fullAddress = address.getAddressName();
                }
                addressTv.setText(fullAddress);
            }
        }
        if (line != null) {
            driverNameTv.setText(line.name);
            if (line.supportPrepay) {
                cheched.setVisibility(View.VISIBLE);
            } else {
                cheched.setVisibility(View.GONE);
            }

            if (line.supportKuaiHua) {
                kuaihua.setVisibility(View.VISIBLE);
                kuaihua.setText("支持快花");
            } else {
                kuaihua.setVisibility(View.GONE);
                kuaihua.setText("");
            }
            // The discount labels are only made visible here and never hidden, so an empty
            // discount leaves the view as the layout declared it.
            if (!StringUtil.isEmpty(line.giveCargoDiscount)) {
                giveDiscount.setVisibility(View.VISIBLE);
                giveDiscount.setText("送货费" + line.giveCargoDiscount);
            }
            if (!StringUtil.isEmpty(line.takeCargoDiscount)) {
                takeDiscount.setVisibility(View.VISIBLE);
                takeDiscount.setText("提货费" + line.takeCargoDiscount);
            }

            // For example, 25 orders gives "已成交25单", six characters, so the ranges are 0–3 for the
            // prefix, 3–5 for the digits and 5–6 for the last character. The digits are sized 12
            // and the text around them 10. Because the end index is length-1, exactly one trailing
            // character is left whatever the number of digits.
            String listSize = String.format(Locale.CHINA, "已成交%d单", detail.getNumTotalSignOrders());
            billAccount.setText(SpanFormatter.applySizes(listSize,
                    new SpanFormatter.SizeSpanInfo[]{new SpanFormatter.SizeSpanInfo(10, 0, 3),
                            new SpanFormatter.SizeSpanInfo(12, 3, listSize.length() - 1),
                            new SpanFormatter.SizeSpanInfo(10, listSize.length() - 1,
                                    listSize.length())}));
        }

        // The distance comes ready-formatted from the launching intent, not from the detail.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("distance"))) {
            distance.setText(getIntent().getStringExtra("distance"));
        } else {
            distance.setText("");
        }
    }

    /**
     * The coupon buttons, the address row and both call rows all go to onClick, which tells them
     * apart by view identity.
     */
    private void bindClickListeners() {
        specialLineCouponBtn.setOnClickListener(this);
        shopCouponBtn.setOnClickListener(this);
        addressRl.setOnClickListener(this);
        callPhone1Ll.setOnClickListener(this);
        callPhone2Ll.setOnClickListener(this);
    }

    private void readIntentLine() {
        // line is assigned before the request message is posted, so whatever handles that message
        // sees it set.
        line = (InterCityLineEntity) getIntent().getSerializableExtra("data");
        handler.sendEmptyMessage(EVENT_ACTION_REQUEST);
    }

    private void initViews() {
        setHeaderTitle("店铺详情");
        detailRl = (RelativeLayout) findViewById(R.id.trunk_detail_rl);
        cheched = (TextView) findViewById(R.id.cheched);
        kuaihua = (TextView) findViewById(R.id.kuaihua);
        takeDiscount = (TextView) findViewById(R.id.take_discount);
        giveDiscount = (TextView) findViewById(R.id.give_discount);
        driverNameTv = (TextView) findViewById(R.id.driver_name_tv);
        driverDescTv = (TextView) findViewById(R.id.driver_desc_tv);
        billAccount = (TextView) findViewById(R.id.bill_account);
        addressTv = (TextView) findViewById(R.id.addres_tv);
        distance = (TextView) findViewById(R.id.distance);
        phoneNumber1Tv = (TextView) findViewById(R.id.phone_number1_tv);
        phoneNumber2Tv = (TextView) findViewById(R.id.phone_number2_tv);
        contactName1Tv = (TextView) findViewById(R.id.contact_name1_tv);
        contactName2Tv = (TextView) findViewById(R.id.contact_name2_tv);
        shopPictureIv = (ImageView) findViewById(R.id.activity_shop_pictrue_iv);
        specialLineCouponLl = (LinearLayout) findViewById(R.id.special_line_coupon_ll);
        specialLineCouponTv = (TextView) findViewById(R.id.special_line_coupon_tv);
        specialLineCouponBtn = (TextView) findViewById(R.id.special_line_coupon_btn);
        phoneNumber1Ll = (LinearLayout) findViewById(R.id.phone_number1_ll);
        callPhone1Ll = (LinearLayout) findViewById(R.id.call_phone1_ll);
        phoneNumber2Ll = (LinearLayout) findViewById(R.id.phone_number2_ll);
        callPhone2Ll = (LinearLayout) findViewById(R.id.call_phone2_ll);
        addressRl = (RelativeLayout) findViewById(R.id.address_rl);

        shopCouponLl = (LinearLayout) findViewById(R.id.shop_coupon_ll);
        shopCouponTv = (TextView) findViewById(R.id.shop_coupon_tv);
        shopCouponBtn = (TextView) findViewById(R.id.shop_coupon_btn);

        // After each detail result, setListViewHeight gives this list a fixed height.
        otherSpecialLineLv = (KHYListView) findViewById(R.id.other_special_line_lv);


        scrollView = (ScrollView) findViewById(R.id.scroll);
    }


    final void requestSpecialLineDetail() {
        // Action 1 ties the answer to the detail branches of onLoading, onHandlerResult and
        // onError. line must already be set, because its specialLineUid and id form the request.
        BizManager.getInstance().getIntercityModule().requestSpecialLineDetail(line.specialLineUid, line.id, 1, this);
    }

    /** Draws the coupon; action 2 (line coupon) or 3 (shop coupon) tells the result apart. */
    final void requestCoupon(String couponId, int action) {
        BizManager.getInstance().getCouponModule().receiveCoupon(couponId, action, this);
    }

    @Override
    public void onLoading(int action) {
        // Only the detail request shows a loading dialog; coupon draws run without one.
        switch (action) {
            case 1:
                showLoadingDialog("正在获取数据，请稍后...");
                break;
        }
    }

    /**
     * Null until the first detail result arrives; bindDetail and the address click both read it.
     */
    SpecialLineWithCouponEntity detail;

    @Override
    public void beforeHandlerMessage(int action) {
        // Dismisses the dialog for every action, before the result or error branch runs, so a
        // coupon answer also closes any dialog still open.
        dismissLoadingDialog();
    }

    @Override
    public void onHandlerResult(int action, Object data) {
        switch (action) {
            case 1:
                // A null payload counts as a failure and leaves the previous detail in place.
                if (data != null) {
                    detail = (SpecialLineWithCouponEntity) data;
                    if (detail != null) {
                        bindDetail();
                        // A fresh adapter is built for each result. setListViewHeight must run
                        // after setAdapter, because it does nothing while the list has no adapter.
                        adapter = new TrunkDetailActivity.DeliveryJobAdapter(this);
                        adapter.setData(detail.getOtherSpecialLine());
                        otherSpecialLineLv.setAdapter(adapter);
                        setListViewHeight(otherSpecialLineLv);
                        handler.postDelayed(new TrunkDetailScrollRunnable(this), 100);
                        // The detail block stays hidden until the first successful detail result.
                        detailRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    showTips("获取数据失败");
                }
                break;
            case 2:
                // The button is switched locally without reloading the detail, and the coupon id
                // stays set.
                specialLineCouponBtn.setText("已领取");
                specialLineCouponBtn.setEnabled(false);
                showToast("领取成功", true);
                break;
            case 3:
                shopCouponBtn.setText("已领取");
                shopCouponBtn.setEnabled(false);
                showToast("领取成功", true);
                break;
        }
    }

    @Override
    public void onError(int action, String msg, AsynEventException error) {
        switch (action) {
            case 1:
                // Detail errors show the message supplied with the error, and coupon errors show a
                // fixed text. The coupon button is left unchanged, so it can be tapped again.
                showTips(msg);
                break;
            case 2:
            case 3:
                showTips("领取失败");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == specialLineCouponBtn) {
            // Coupon draws are posted through the handler rather than requested directly, with
            // message codes that equal actions 2 and 3 in the callbacks.
            handler.sendEmptyMessage(EVENT_ACTION_DRAW_COUPON1);
        } else if (v == shopCouponBtn) {
            handler.sendEmptyMessage(EVENT_ACTION_DRAW_COUPON2);
        } else if (v == addressRl) {
            // The map opens only when detail, its address and its position are all present;
            // otherwise the tap does nothing. The label is fullAddress as bindDetail chose it.
            if (detail != null) {
                AddressNode address = detail.getAddress();
                if (address != null) {
                    GEOPosition position = address.getPosition();
                    if (position != null) {
                        KDLocationEntity locationEntry = new KDLocationEntity();
                        locationEntry.lat = position.getLat();
                        locationEntry.lng = position.getLng();
                        locationEntry.address = fullAddress;
                        TrunkMapActivity.launch(this, locationEntry);
                    }
                }
            }
        } else if (v == callPhone1Ll) {
            // These numbers were saved by bindDetail, so before a detail with an address arrives
            // they are null.
            showCallDialog(phone1);
        } else if (v == callPhone2Ll) {
            showCallDialog(phone2);
        }
    }

    private void showCallDialog(String phone) {
        // Builds a dialog with the number as its content and no title. Its confirm button "呼叫"
        // gets a CallPhoneClickListener holding this activity, the dialog and the number.
        final CommonDialog dialog = new CommonDialog(this, true);
        dialog.setContent(phone);
        dialog.setTitleVisibility(View.GONE);
        dialog.setConfirmButton("呼叫", new CallPhoneClickListener(this, dialog, phone));
    }


    /**
     * Renders the detail's other lines. Each row shows the source and target cities, the departure
     * time and whether the line is gathering cargo.
     */
    private class DeliveryJobAdapter extends PagedListAdapter<MyDeliveryJobIndexDTO> {

        private LayoutInflater inflater;

        public DeliveryJobAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyDeliveryJobIndexDTO dto = getItem(position);
            TrunkDetailActivity.DeliveryJobAdapter.DeliveryJobViewHolder viewHolder;
            // Standard holder reuse: a new row is inflated and its child views are looked up once,
            // then stored in the tag so recycled rows skip findViewById.
            if (convertView == null) {
                // setListViewHeight also calls getView with a null convertView for each row, so
                // every measured row is freshly inflated here.
                convertView = inflater.inflate(R.layout.item_trunk_detail, null);
                viewHolder = new TrunkDetailActivity.DeliveryJobAdapter.DeliveryJobViewHolder();
                viewHolder.sourceCityTv = (TextView) convertView.findViewById(R.id.source_city_name_tv);
                viewHolder.targetCityTv = (TextView) convertView.findViewById(R.id.target_city_name_tv);
                viewHolder.departureTimeTv = (TextView) convertView.findViewById(R.id.departure_time_tv);
                viewHolder.cargoTv = (TextView) convertView.findViewById(R.id.cargo_tv);
                viewHolder.cargoIv = (ImageView) convertView.findViewById(R.id.cargo_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TrunkDetailActivity.DeliveryJobAdapter.DeliveryJobViewHolder) convertView.getTag();
            }
            bindItem(viewHolder, dto);
            return convertView;
        }

        private void bindItem(TrunkDetailActivity.DeliveryJobAdapter.DeliveryJobViewHolder viewHolder, MyDeliveryJobIndexDTO dto) {

            String sourceCityName = dto.getSourceCityName();
            if (StringUtil.isNotEmpty(sourceCityName)) {
                viewHolder.sourceCityTv.setText(sourceCityName);
            } else {
                viewHolder.sourceCityTv.setText("");
            }

            String targetCityName = dto.getTargetCityName();
            if (StringUtil.isNotEmpty(targetCityName)) {
                viewHolder.targetCityTv.setText(targetCityName);
            } else {
                viewHolder.targetCityTv.setText("");
            }

            // The departure time is in seconds and is converted with 1000L, which keeps the
            // product in long arithmetic; in int, any value above 2,147,483 seconds would
            // overflow. Zero or negative values show empty text.
            int departureTimestamp = dto.getDepartureTime();
            if (departureTimestamp > 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(departureTimestamp);
                viewHolder.departureTimeTv.setText(String.format("%s发车", DateUtil.formatSmartTime(departureTimestamp * 1000L)));
            } else {
                viewHolder.departureTimeTv.setText("");
            }

            // Status 1 shows the green "gathering" text and icon. Every other status, including 0,
            // gets the grey "stopped" text and icon.
            if (dto.getStatus() == 1) {
                viewHolder.cargoTv.setText("正在配货");
                viewHolder.cargoTv.setTextColor(Color.parseColor("#7DBF31"));
                viewHolder.cargoIv.setImageResource(R.drawable.pei_huo_zhong);
            } else {
                viewHolder.cargoTv.setText("停止配货");
                viewHolder.cargoTv.setTextColor(Color.parseColor("#999999"));
                viewHolder.cargoIv.setImageResource(R.drawable.ting_zhi_pei_huo);
            }
        }

        /**
         * Caches a row's child views so recycled rows are bound without new lookups.
         */
        class DeliveryJobViewHolder {
            TextView sourceCityTv;
            TextView targetCityTv;
            TextView departureTimeTv;
            TextView cargoTv;
            ImageView cargoIv;
        }
    }


    /**
     * Sets the list's height to the sum of its rows plus its dividers. Each row is built and
     * measured with no size limit, and a row whose measure throws is counted at the height of the
     * row before it. For example, three rows of 60 px with a 2 px divider give 180 + 2 × 2 = 184
     * px.
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int lastHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = adapter.getView(i, null, listView);
                if (listItem != null) {
                    try {
                        // measure(0, 0) passes two UNSPECIFIED specs, so each row reports its
                        // natural size.
                        listItem.measure(0, 0); // 计算子项View 的宽高
                        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                        lastHeight = listItem.getMeasuredHeight();
                    } catch (Exception e) {
                        totalHeight += lastHeight;
                        e.printStackTrace();
                    }
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit between rows, so n rows add n-1 divider heights.
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

}
