/*
 * Shows one freight order's details. loadOrderData reads the order number and company from the
 * launching intent and requests the detail with code 274. onHandlerResult converts that answer
 * into order, cargo and finance entities, which fillDetail writes into the views, and then
 * requests the order's log list with code 276. The first log's text becomes the state line, and
 * the whole list goes to OrderStateListActivity when the track row is tapped. Click handlers copy
 * numbers to the clipboard and open the dialer with the contact phones.
 */
package com.alsalio.freight.activity.nktms;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.biz.NKTMSModule;
import com.alsalio.freight.convert.OrderDetailConverter;
import com.alsalio.freight.entity.CargoInfoEntity;
import com.alsalio.freight.entity.FinanceInfoEntity;
import com.alsalio.freight.entity.OrderInfoEntity;
import com.alsalio.freight.network.dao.OrderLogModel;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.alsalio.freight.network.dao.OrderDetail;
import com.alsalio.android.user.base.BaseActivity;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class NKTMSDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tappable rows: the tracking row opens the log list, and the two contact rows dial the sender
     * and receiver phones.
     */
    private RelativeLayout trackInfoLayout;
    private RelativeLayout startContactLayout;
    private RelativeLayout endContactLayout;

    private TextView startNameText;
    private TextView startAddressText;
    private TextView endNameText;
    private TextView endAddressText;
    private TextView orderStateText;
    private TextView startPhoneText;
    private TextView endPhoneText;
    private TextView noteText;

    private TextView orderNumberText;
    private TextView copyOrderNumberButton;
    private TextView makerText;
    private TextView cargoNumberText;
    private TextView copyCargoNumberButton;

    private TextView receiptText;
    private TextView deliverTypeText;
    private TextView cargoNameText;
    private TextView pieceNumberText;
    private TextView parkText;
    private TextView weightText;
    private TextView volumeText;
    private TextView noticeText;
    private TextView unitPriceText;

    private TextView totalFreightText;
    private TextView collectionText;
    private TextView payTypeText;
    private TextView collectFeeText;


    /**
     * Raw detail from the first 274 result. While it is null, an incoming result is converted and
     * shown; once it is set, later results only replace it.
     */
    private OrderDetail orderDetail;
    /**
     * Converted forms of orderDetail for the route, cargo and finance sections. All three are
     * assigned together in the first 274 result.
     */
    private OrderInfoEntity orderInfo;
    private CargoInfoEntity cargoInfo;
    private FinanceInfoEntity financeInfo;
    /**
     * Company from the intent, or one rebuilt from the companyId and companyName extras. Its cid
     * is sent with both network requests.
     */
    private NKTMSCompany company;
    /**
     * Log list from the 276 result, null until it arrives. It is passed unchanged to
     * OrderStateListActivity.
     */
    private List<OrderLogModel> orderLogs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_ntms_detail);
        // Views are bound before loadOrderData so the request's result handlers find them ready.
        initViews();

        loadOrderData();
    }

    /**
     * Binds every view of the layout and registers this activity as the click listener for the two
     * copy buttons and the three tappable rows. onClick tells them apart by view id.
     */
    private void initViews() {
        setTitleText("运单信息");

        trackInfoLayout = (RelativeLayout) findViewById(R.id.fragment_orderinfo_trackinfo_layout);
        startNameText = (TextView) findViewById(R.id.fragment_orderinfo_start_name);
        startAddressText = (TextView) findViewById(R.id.fragment_orderinfo_start_address);

        endNameText = (TextView) findViewById(R.id.fragment_orderinfo_endstation_name_tv);
        endAddressText = (TextView) findViewById(R.id.fragment_orderinfo_endstation_address_tv);

        orderNumberText = (TextView) findViewById(R.id.fragment_orderinfo_ordernumber_tv);
        copyOrderNumberButton = (TextView) findViewById(R.id.fragment_orderinfo_copy_btn);
        noteText = (TextView) findViewById(R.id.fragment_orderinfo_note_tv);

        startPhoneText = (TextView) findViewById(R.id.fragment_orderinfo_startphone_tv);
        endPhoneText = (TextView) findViewById(R.id.fragment_orderinfo_endphone_tv);

        cargoNumberText = (TextView)findViewById(R.id.fragment_orderinfo_cargonumber_tv);
        copyCargoNumberButton = (TextView)findViewById(R.id.fragment_orderinfo_cargocopy_btn);
        makerText = (TextView) findViewById(R.id.fragment_orderinfo_maker);

        startContactLayout = (RelativeLayout)findViewById(R.id.fragment_orderinfo_start_contact_layout);
        endContactLayout = (RelativeLayout)findViewById(R.id.fragment_orderinfo_end_contact_layout);
        orderStateText = (TextView)findViewById(R.id.fragment_orderinfo_orderstate_tv);

        cargoNameText = (TextView) findViewById(R.id.fragment_cargo_cargoname_tv);
        deliverTypeText = (TextView) findViewById(R.id.fragment_cargo_distritiontype_tv);
        receiptText = (TextView) findViewById(R.id.fragment_cargo_receipt_tv);
        pieceNumberText = (TextView) findViewById(R.id.fragment_cargo_piecenumber_tv);
        parkText = (TextView) findViewById(R.id.fragment_cargo_park_tv);
        weightText = (TextView) findViewById(R.id.fragment_cargo_weight_tv);
        volumeText = (TextView) findViewById(R.id.fragment_cargo_volume_tv);
        unitPriceText = (TextView) findViewById(R.id.fragment_cargo_unitprice_tv);
        noticeText = (TextView) findViewById(R.id.fragment_cargo_notice_tv);

        totalFreightText = (TextView) findViewById(R.id.fragment_finance_totalfreight_tv);
        collectionText = (TextView) findViewById(R.id.fragment_finance_collection_top_tv);
        payTypeText = (TextView) findViewById(R.id.fragment_finance_paytype_tv);
        collectFeeText = (TextView) findViewById(R.id.fragment_finance_collect_fee_tv);

        copyOrderNumberButton.setOnClickListener(this);
        copyCargoNumberButton.setOnClickListener(this);
        trackInfoLayout.setOnClickListener(this);
        startContactLayout.setOnClickListener(this);
        endContactLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_orderinfo_trackinfo_layout:
                // The 276 request that can make the track row visible is sent only after the 274
                // result has set orderInfo.
                OrderStateListActivity.start(this, orderLogs, orderInfo.orderNumber, company);
                break;
            case R.id.fragment_orderinfo_copy_btn:
                // Copies only when the shown number is non-empty. The tip and the copy both run
                // only on API 11 and above, where android.content.ClipboardManager provides
                // setText.
                if (!StringUtil.isEmpty(orderNumberText.getText().toString())) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        showTips("已经成功复制运单号!");
                        clipboard.setText(orderNumberText.getText().toString());
                    }
                }
                break;
            case R.id.fragment_orderinfo_cargocopy_btn:
                // Same guarded copy, applied to the cargo number.
                if (!StringUtil.isEmpty(cargoNumberText.getText().toString())) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        showTips("已经成功复制货号!");
                        clipboard.setText(cargoNumberText.getText().toString());
                    }
                }
                break;
            case R.id.fragment_orderinfo_start_contact_layout:
                // A tap before the detail result arrives finds orderInfo still null and does nothing.
                if (orderInfo != null) {
                    dial(orderInfo.startPhone);
                }
                break;
            case R.id.fragment_orderinfo_end_contact_layout:
                if (orderInfo != null) {
                    dial(orderInfo.endPhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the dialer prefilled with the number instead of placing the call; for example, "12345"
     * becomes the URI tel:12345. An empty or null number only shows a tip.
     */
    public void dial(String phone){
        if(StringUtil.isEmpty(phone)) {
            showTips("暂无电话号码");
            return;
        }
        final Intent intent_container = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent_container.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent_container);
    }

    /**
     * Writes the converted entities into the views. Only orderInfo is checked for null; cargoInfo
     * and financeInfo are read directly because the 274 handler assigns all three before calling
     * this.
     */
    private void fillDetail() {
        if (orderInfo != null) {
            startNameText.setText(StringUtil.isEmpty(orderInfo.startName) ? "" : orderInfo.startName);
            endNameText.setText(StringUtil.isEmpty(orderInfo.endName) ? "" : orderInfo.endName);
            // An empty address hides its view instead of leaving a blank line.
            if (StringUtil.isEmpty(orderInfo.startAddress)) {
                startAddressText.setVisibility(View.GONE);
            } else {
                startAddressText.setText(orderInfo.startAddress);
                startAddressText.setVisibility(View.VISIBLE);
            }

            if (StringUtil.isEmpty(orderInfo.endAddress)) {
                endAddressText.setVisibility(View.GONE);
            } else {
                endAddressText.setText(orderInfo.endAddress);
                endAddressText.setVisibility(View.VISIBLE);
            }

            // Phones are set only when present, so an empty phone leaves whatever text the view
            // already holds.
            if(!StringUtil.isEmpty(orderInfo.startPhone)){
                startPhoneText.setText(orderInfo.startPhone);
            }
            if(!StringUtil.isEmpty(orderInfo.endPhone)){
                endPhoneText.setText(orderInfo.endPhone);
            }

            noteText.setText(StringUtil.isEmpty(orderInfo.note)?"":orderInfo.note);

            orderNumberText.setText(StringUtil.isEmpty(orderInfo.orderNumber) ? "" : orderInfo.orderNumber);
            makerText.setText(StringUtil.isEmpty(orderInfo.orderMaker) ? "" : orderInfo.orderMaker);
            cargoNumberText.setText(StringUtil.isEmpty(orderInfo.cargoNumbere) ? "" : orderInfo.cargoNumbere);
            // A positive receipt count is shown followed by the receipts unit; zero or less shows
            // the no-receipt text.
            if(cargoInfo.receiptNumber>0)
                receiptText.setText(cargoInfo.receiptNumber+"张回单");
            else
                receiptText.setText("无回单");
            cargoNameText.setText(StringUtil.isEmpty(cargoInfo.cargoName)?"":cargoInfo.cargoName);
            // Piece count, weight and volume are shown with their unit only when positive, and
            // blank otherwise.
            pieceNumberText.setText(cargoInfo.piecesNumber > 0 ? cargoInfo.piecesNumber + "件" :"");
            parkText.setText(StringUtil.isEmpty(cargoInfo.packageName)?"":cargoInfo.packageName);
            weightText.setText(cargoInfo.weight > 0 ? cargoInfo.weight + "公斤" : "");
            volumeText.setText(cargoInfo.volume > 0 ? cargoInfo.volume + "方" : "" );

            String temp = "";
            // isNotice values 0, 1 and 2 map to no, yes and goods-released. Any other value leaves
            // the view empty.
            switch (cargoInfo.isNotice) {
                case 0:
                    temp = "否";
                    break;
                case 1:
                    temp = "是";
                    break;
                case 2:
                    temp = "已放货";
                    break;
            }
            noticeText.setText(temp);

            // Unit price is shown as the price, then 元/, then the unit attribute, and left blank
            // when the price is not positive.
            temp = "元/" + cargoInfo.unitAttribute;
            if (cargoInfo.unitPrice > 0)
                unitPriceText.setText(cargoInfo.unitPrice + temp);
            else
                unitPriceText.setText("");

            deliverTypeText.setText(StringUtil.isEmpty(cargoInfo.deliverType)?"":cargoInfo.deliverType);
            // The (int) casts truncate amounts, so a fractional total such as 150.8 shows as 150元.
            totalFreightText.setText((int) financeInfo.totalFreight + "元");
            // A zero or negative collection amount is shown as 0元.
            collectionText.setText(financeInfo.paymentCollect > 0 ? (int) financeInfo.paymentCollect + "元" : "0元");
            payTypeText.setText("[" + financeInfo.payType + "]");
            collectFeeText.setText((int) financeInfo.collectFee + "元");

        }
    }

    /**
     * Prefers the serialized company that start() puts in the intent. Without it, a company is
     * rebuilt from the string extras companyId and companyName, where the name arrives
     * URL-encoded.
     */
    private void loadOrderData() {
        String orderNumber = getIntent().getStringExtra("orderNumber");
        company = (NKTMSCompany) getIntent().getSerializableExtra("companyData");
        if (company == null) {
            company = new NKTMSCompany();
            String temp = getIntent().getStringExtra("companyId");
            // An absent or empty id leaves cid as new NKTMSCompany() set it. A non-numeric id
            // makes Integer.valueOf throw NumberFormatException here.
            if (temp != null && temp.length() > 0)
                company.cid = Integer.valueOf(temp);

            // The name falls back to an empty string when it is missing or fails to decode, so
            // this path never leaves it null. URLDecoder also turns + into a space.
            temp = getIntent().getStringExtra("companyName");
            if (temp != null && temp.length() > 0)
                try {
                    company.companyName = URLDecoder.decode(temp, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    company.companyName = "";
                }
            else
                company.companyName = "";
        }

        // Without an order number nothing can be fetched, so the screen shows a tip and closes.
        if (!StringUtil.isEmpty(orderNumber)) {
            // 274: order detail result
            NKTMSModule.getInstance().getDetail(orderNumber, company.cid, this, 274);
        } else {
            showTips("订单编号为空");
            finish();
        }
    }

    @Override
    public void onHandlerResult(final int what, final Object data) {
        super.onHandlerResult(what, data);
        switch (what) {
            case 274: {
                if (data != null) {
                    // Only the first non-null 274 result is converted and shown. A later one just
                    // replaces orderDetail without refreshing the views or querying logs again.
                    if (orderDetail != null)
                        orderDetail = (OrderDetail) data;
                    else {
                        // This local shadows the field, which is assigned only after the three
                        // conversions have run.
                        OrderDetail orderDetail = (OrderDetail) data;
                        orderInfo = OrderDetailConverter.toOrderInfo(orderDetail);
                        cargoInfo = OrderDetailConverter.toCargoInfo(orderDetail);
                        financeInfo = OrderDetailConverter.toFinanceInfo(orderDetail);
                        this.orderDetail = orderDetail;
                        fillDetail();
                        // Logs are requested only when the order's oid is zero or more, using
                        // order.id and the company's cid.
                        if (this.orderDetail.order.oid >= 0) {
                            // 276: order log list result
                            NKTMSModule.getInstance().queryLogList(this.orderDetail.order.id,
                                    1, company.cid, this, 276);
                        }
                    }
                }
                break;
            }

            case 276: {
                // A null or empty list leaves the state text and the track row as they were, but
                // orderLogs still takes the new value.
                orderLogs = (List<OrderLogModel>) data;
                if (orderLogs != null && orderLogs.size() > 0) {
                    // The first log entry's content becomes the order state line.
                    orderStateText.setText(orderLogs.get(0).content);
                    trackInfoLayout.setVisibility(View.VISIBLE);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * A failure of either request shows the server's message, or a generic server-error tip when
     * the message is empty.
     */
    @Override
    public void onError(final int what, final String content, final AsynEventException exception) {
        super.onError(what, content, exception);
        if (StringUtil.isEmpty(content)) {
            showTips("！！！服务器异常！！！");
        } else {
            showTips(content);
        }
    }

    /**
     * Puts in the order number and serialized company under the keys loadOrderData reads first.
     */
    public static void start(Context context, String orderNumber, NKTMSCompany company) {
        Intent intent = new Intent();
        intent.setClass(context, NKTMSDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("companyData", company);
        context.startActivity(intent);
    }
}
