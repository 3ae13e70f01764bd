/*
 * Shows the payment step for a freight order before it is published: it works out the amount to
 * pay, shows how it breaks down, and submits the order. The order arrives serialized in the
 * launching intent. Its extra data is parsed as a same-city price list or as a long-haul line,
 * depending on line type, and setupListeners derives the base price from it. refreshPriceDisplay
 * rebuilds the running amountDue from that price plus tip and service fees, minus collection
 * amounts and coupon, and it runs again after coupon, collection, payment-type and fee updates.
 * Network calls go through BizManager modules with numeric request codes that come back in
 * onHandlerResult or onError. Confirming either publishes the order directly or first opens a
 * recharge screen when the wallet balance is short.
 */
package com.alsalio.freight.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.android.user.entity.CouponEntity;
import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.android.user.widget.ClearableEditText;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.recharge.RechargePayActivity;
import com.alsalio.freight.dialog.CollectionInputDialog;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.entity.PriceTypeEntity;
import com.alsalio.normandie.entity.PublishOrderEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.entity.tms.PayOrderCollectionResult;
import com.alsalio.normandie.utils.AccountTypes;
import com.alsalio.normandie.utils.CouponConverter;
import com.alsalio.normandie.utils.OrderUtils;
import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import java.util.List;
import java.util.Locale;

/**
 * 支付页面
 */
public class PayOrderActivity2 extends BaseActivity {

    /**
     * The order being paid for. It is replaced when a child screen or the publish response returns
     * an updated copy, and it is written back as the activity result.
     */
    OrderEntity order;
    /**
     * Running total that refreshPriceDisplay resets to the order price and the bind methods then
     * adjust. It is read again by checkBalanceAndPay, so it must be fresh before confirm is
     * pressed.
     */
    private long amountDue;
    /**
     * Parsed same-city price data. It stays null for long-haul orders.
     */
    private PriceTypeEntity priceType;
    /**
     * Parsed long-haul line data. Several methods dereference it directly, so they may only run
     * for line type 1.
     */
    private InterCityLineEntity interCityLine;
    /**
     * Collection fee breakdown from the 2064 response. Until it arrives, the long-haul service fee
     * rows stay hidden.
     */
    PayOrderCollectionResult collectionResult;
    /**
     * Coupon currently applied. It is set from the coupon list result or the 2305 response, and
     * the same-city binding clears it when the total goes negative.
     */
    CouponEntity coupon;
    /**
     * True only after the user has picked a payment type on the selector screen. The 2050 handler
     * uses it to decide whether to tell the user the choice is no longer available.
     */
    private boolean paymentTypeSelected;
    /**
     * Payment type used for the balance check. It stays null until the 2050 response or the
     * selector result arrives, and until then the confirm button does nothing.
     */
    AvailPaymentTypeDTO paymentType;
    /**
     * Numeric type of the chosen payment method. The starting value -1 means nothing has been
     * chosen yet; onError turns it into 0 for display.
     */
    private int selectedPayType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_two);

        // Views must be bound before loadOrder, because loadOrder writes the order's note and
        // warehouse number into the edit fields.
        initViews();
        loadOrder();
        // an order without readable price data has closed the screen
        if (isFinishing()) return;
        // setupListeners also sets the order price and starts the balance query, so it has to run
        // after loadOrder has parsed the line data.
        setupListeners();
        // For a long-haul order that already carries a collection amount, this fetches the service
        // fees so they appear without any input from the user.
        refreshLongHaulCollection();
    }


    /**
     * Binds every view field used by both price layouts. The same-city and long-haul detail
     * sections both exist in one layout, and the bind methods decide which one is made visible.
     */
    private void initViews() {
        couponLayout = findViewById(R.id.pay_order_coupon_layout);
        couponTips = (TextView) findViewById(R.id.pay_order_coupon_tips);
        collectAmountText = (TextView) findViewById(R.id.pay_order_collect_amt_text);
        collectDeliverFeeText = (TextView) findViewById(R.id.pay_order_collect_deliver_fee_text);
        sameCityDetail = findViewById(R.id.detail_samecity);
        freight = (TextView) findViewById(R.id.activity_pay_freight);
        purchaseFreight = (TextView) findViewById(R.id.pay_order_purchase_freight);
        purchaseTip = (TextView) findViewById(R.id.pay_order_purchase_tip);
        purchaseNightFee = (TextView) findViewById(R.id.pay_order_purchase_night_fee);
        purchaseCoupon = (TextView) findViewById(R.id.pay_order_purchase_coupon);
        purchaseCollectionCargoFee = (TextView) findViewById(R.id.pay_order_purchase_collection_cargo_fee);
        purchaseCollectionDeliverFee = (TextView) findViewById(R.id.pay_order_purchase_collection_deliver_fee);
        moneyReturn = (TextView) findViewById(R.id.pay_order_money_return);
        purchaseTipLayout = findViewById(R.id.pay_order_purchase_tip_layout);
        purchaseNightFeeLayout = findViewById(R.id.pay_order_purchase_night_fee_layout);
        purchaseCouponLayout = findViewById(R.id.pay_order_purchase_coupon_layout);
        purchaseCollectionCargoFeeLayout = findViewById(R.id.pay_order_purchase_collection_cargo_fee_layout);
        purchaseCollectionDeliverFeeLayout = findViewById(R.id.pay_order_purchase_collection_deliver_fee_layout);
        longHaulTakeDiscountKey = (TextView) findViewById(R.id.longhoal_pay_order_purchase_take_discount_key);
        longHaulSendDiscountKey = (TextView) findViewById(R.id.longhoal_pay_order_purchase_send_discount_key);
        confirmButton = (Button) findViewById(R.id.pay_order_confirm);
        chargeAmount = (TextView) findViewById(R.id.pay_order_charge_amount);

        longHaulDetail = findViewById(R.id.detail_longhoal);
        longHaulSendLayout = findViewById(R.id.longhoal_pay_order_purchase_send_layout);
        longHaulTakeLayout = findViewById(R.id.longhoal_pay_order_purchase_take_layout);
        longHaulTipLayout = findViewById(R.id.longhoal_pay_order_purchase_tip_layout);
        longHaulFreight = (TextView) findViewById(R.id.longhoal_activity_pay_freight);
        longHaulPurchaseFreight = (TextView) findViewById(R.id.longhoal_pay_order_purchase_freight);
        longHaulTake = (TextView) findViewById(R.id.longhoal_pay_order_purchase_take);
        longHaulSend = (TextView) findViewById(R.id.longhoal_pay_order_purchase_send);
        longHaulTip = (TextView) findViewById(R.id.longhoal_pay_order_purchase_tip);
        longHaulCouponLayout = findViewById(R.id.longhoal_pay_order_purchase_coupon_layout);
        longHaulCoupon = (TextView) findViewById(R.id.longhoal_pay_order_purchase_coupon);
        longHaulCollectionDeliverFee = (TextView) findViewById(R.id.longhoal_pay_order_purchase_collection_deliver_fee);
        longHaulCollectionDeliverFeeLayout = findViewById(R.id.longhoal_pay_order_purchase_collection_deliver_fee_layout);
        collectionCargoFeeLayout = findViewById(R.id.longhoal_pay_collection_cargo_fee_layout);
        collectionServiceFeeLayout = findViewById(R.id.longhoal_pay_collection_service_fee_layout);
        baofuLayout = findViewById(R.id.longhoal_pay_baofu_layout);
        collectionCargoFee = (TextView) findViewById(R.id.longhoal_pay_collection_cargo_fee);
        collectionServiceFeeTitle = (TextView) findViewById(R.id.longhoal_pay_collection_service_fee_title);
        collectionServiceFee = (TextView) findViewById(R.id.longhoal_pay_collection_service_fee);
        baofuTitle = (TextView) findViewById(R.id.longhoal_pay_baofu_title);
        baofuFee = (TextView) findViewById(R.id.longhoal_pay_baofu);
        otherRequestEdit = (ClearableEditText) findViewById(R.id.pay_order_other_request);
        warehouseNumEdit = (ClearableEditText) findViewById(R.id.pay_order_warehouse_num);

        setHeaderTitle("发布");
        setupUI(findViewById(R.id.content));
    }

    /**
     * Reads the order from the "order" extra and parses its extra-data JSON according to line
     * type: 0 is read as same-city price data and 1 as a long-haul line. When parsing fails, the
     * activity finishes, which onCreate checks for right after this call.
     */
    private void loadOrder() {
        order = (OrderEntity) this.getIntent().getSerializableExtra("order");
        if (order == null) {
            showTips("订单数据错误，请确认");
        }

        int lineType = order.getLineType();
        if (lineType == 0) {
            //同城
            priceType = JsonUtil.fromJson(order.getExtraData(), PriceTypeEntity.class);
            if (null == priceType) {
                showTips("同城订单数据错误，请重试...");
                finish();
            }
            // The animation offset dimension is chosen per line type, because the two detail
            // sections have different layouts.
            animOffset = getResources().getDimensionPixelSize(R.dimen.payorderactivity_anim_value);
        } else if (1 == lineType) {
            //长途
            interCityLine = JsonUtil.fromJson(order.getExtraData(), InterCityLineEntity.class);
            if (null == interCityLine) {
                showTips("长途订单数据错误，请重试...");
                finish();
            }
            animOffset = getResources().getDimensionPixelSize(R.dimen.payorderactivity_anim_value_trans_city);
        }

        //设置页面的数据
        if (!StringUtil.isEmpty(order.getWarehouseNum())) {
            otherRequestEdit.setText(order.getWarehouseNum());
        }
        if (!StringUtil.isEmpty(order.getNote())) {
            otherRequestEdit.setText(order.getNote());
        }
        if (!StringUtil.isEmpty(order.getWarehouseNum())) {
            warehouseNumEdit.setText(order.getWarehouseNum());
        }

        // Pay type 1 is the starting mode. It selects the balance-check branch on confirm and the
        // coupon-enabled branches in the price bindings.
        order.setPayType(1);
    }

    /**
     * Asks the pay module which payment types are available, with request code 2050. It only asks
     * when the user is logged in, and only if no type is known yet or the order is long-haul. So a
     * long-haul order queries again on every call, for example after a coupon is chosen, while a
     * same-city order queries only once. The special line uid is passed only when long-haul data
     * was parsed.
     */
    final void requestAvailableBalance() {
        if (!BizManager.getInstance().getUserModule().isLoggedIn()) {
            showTips("您尚未登录!");
        } else if (paymentType == null || order.getLineType() == 1) {
            showProgressDialog("正在获取您的可用余额,请稍后");
            BizManager.getInstance().getPayModule().queryAvailablePaymentTypes(order, interCityLine != null ? interCityLine.specialLineUid : null, this, 2050);
        }
    }

    private void setupListeners() {

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCouponList();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored until a payment type has arrived. The 2050 handler is what
                // enables the button and fills this field.
                if (paymentType == null) {
                    return;
                }
                if (order.getPayType() == 1) {
                    checkBalanceAndPay();
                } else {
                    // A payType other than 1 skips the balance check and publishes with no
                    // recharge pay id.
                    submitOrder(0);
                }
            }
        });

        findViewById(R.id.pay_order_collect_deliver_fee_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCollectionFreightPicker();
            }
        });

        findViewById(R.id.pay_order_collect_amt_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCollectionAmountPicker();
            }
        });
        // The base price is derived here, before the first refreshPriceDisplay.
        // refreshPriceDisplay starts amountDue from order.getPrice().
        order.setPayType(1);
        if (0 == order.getLineType()) {
            if (null == priceType || null == priceType.priceBeanList) {
                showTips("同城价格计算有误，请重新尝试！");
                return;
            }
            // Takes priceTotal and its public key from the bean whose payType is 1. If several
            // beans match, the last one wins.
            for (PriceTypeEntity.PriceBean bean : priceType.priceBeanList) {
                if (1 == bean.payType) {
                    order.setPrice(bean.priceTotal);
                    order.setPricePublicKey(bean.pricePublicKey);
                }
            }
        } else if (1 == order.getLineType()) {
            // Long-haul price is the line price plus the pickup and delivery fees that apply. For
            // example, with price 300, takePrice 50 and delivery not needed, the result is 350.
            int priceTake = OrderUtils.needsTakeDelivery(order) ? interCityLine.takePrice : 0;
            int priceSend = OrderUtils.needsDelivery(order) ? interCityLine.givePrice : 0;
            order.setPrice((priceTake + priceSend) + interCityLine.price);
            order.setPricePublicKey(interCityLine.pricePublicKey);
        }

        requestAvailableBalance();

        refreshPriceDisplay();
    }

    /**
     * Created on first use and then reused, so its listener and hint setter are built only once.
     */
    private CollectionInputDialog collectionAmountDialog;

    /**
     * Opens the dialog for the collection amount. The chosen value is stored on the order, and for
     * long-haul orders the collection fees are queried again before the display is refreshed.
     */
    final void showCollectionAmountPicker() {
        if (null == collectionAmountDialog) {
            collectionAmountDialog = new CollectionInputDialog(this,
                    new CollectionInputDialog.OnPriceConfirmListener() {
                        @Override
                        public void onValueChange(int i) {
                            order.setCollectionAmount(i);
                            if (order.getLineType() == 1) {
                                queryCollectionResult(i);
                            }
                            refreshPriceDisplay();
                        }
                    },
                    new CollectionInputDialog.HintSetter() {
                        @Override
                        public String getHint(int i) {
                            // The band is (int)(i*100/250). For example, 5 gives 2.0, so band 2; 3
                            // gives 1.2, so band 1; 13 gives 5.2, which falls to the empty
                            // default.
                            switch ((int) (i * 100 / 250d)) {
                                case 0:
                                    return "代收金额过低";
                                case 1:
                                    return "代收金额偏低";
                                case 2:
                                    return "代收金额适中";
                                case 3:
                                    return "代收金额偏高";
                                case 4:
                                    return "代收金额过高";
                                default:
                                    return "";
                            }
                        }
                    },
                    1);

        }
        collectionAmountDialog.show();
        // A zero amount is not pushed into the dialog, so the dialog keeps its own starting value.
        if (0 != order.getCollectionAmount()) {
            collectionAmountDialog.setAmount(order.getCollectionAmount());
        }
    }

    private CollectionInputDialog collectionFreightDialog;

    /**
     * Opens the dialog for the collection delivery fee. Unlike the cargo amount, a change here
     * triggers no server query; it only refreshes the totals.
     */
    final void showCollectionFreightPicker() {
        if (null == collectionFreightDialog) {
            collectionFreightDialog = new CollectionInputDialog(this,
                    new CollectionInputDialog.OnPriceConfirmListener() {
                        @Override
                        public void onValueChange(int i) {
                            order.setCollectionFreightAmount(i);
                            refreshPriceDisplay();
                        }
                    },
                    new CollectionInputDialog.HintSetter() {
                        @Override
                        public String getHint(int i) {
                            // The band is (int)(i*100/25). For example, 0 gives band 0 and 1 gives
                            // 4.0, so band 4; 2 gives 8.0, which falls to the empty default.
                            switch ((int) (i * 100 / 25d)) {
                                case 0:
                                    return "代收费用过低";
                                case 1:
                                    return "代收费用偏低";
                                case 2:
                                    return "代收费用适中";
                                case 3:
                                    return "代收费用偏高";
                                case 4:
                                    return "代收费用过高";
                                default:
                                    return "";
                            }
                        }
                    },
                    0);

        }
        collectionFreightDialog.show();
        int freight = order.getCollectionFreightAmount();
        if (0 != freight) {
            collectionFreightDialog.setAmount(freight);
        }
    }

    /**
     * 长途代收货款信息
     */
    private void refreshLongHaulCollection() {
        // The query runs only when the amount is positive and the order is long-haul, because it
        // needs the line's special uid.
        if (order.getCollectionAmount() > 0 && order.getLineType() == 1) {
            queryCollectionResult(order.getCollectionAmount());
        }
    }

    /**
     * Posts the message to the UI thread, so callbacks such as onError can call it without
     * depending on which thread they run on.
     */
    private void showTipsOnUiThread(final String msg) {

        PayOrderActivity2.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTips(msg);
            }
        });

    }

    /**
     * Opens the coupon list with request code 0x1000, passing the order so the list can be
     * filtered against it. The result is handled in onActivityResult.
     */
    final void openCouponList() {
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("order", order);
        if (coupon != null) {//用于选择优惠券列表页面高亮显示使用
            intent.putExtra("coupon", coupon);
        }
        intent.putExtra("from", 0x123L);
        startActivityForResult(intent, 0x1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x1000:
                // A null intent means the list was left without a result. In that case the current
                // coupon and text stay as they were.
                if (data != null) {//选优惠券返回
                    // The coupon is cleared before the result is read, so a result with neither
                    // flag nor selection leaves no coupon applied.
                    coupon = null;
                    if (data.getBooleanExtra("hasNoCoupon", false)) { //没有可用优惠券
                        couponTips.setText(getResources().getString(R.string.coupon_havenone));
                    } else {//有可用优惠券
                        CouponEntity c = (CouponEntity) data.getSerializableExtra("selected");
                        if (c != null) {
                            coupon = c;
                            // The display reads the coupon field rather than the order's coupon
                            // values, so it can be refreshed before those are written.
                            refreshPriceDisplay();
                            couponTips.setText(c.getActivityName());
                            //将优惠券填充到order对象中
                            order.setCouponIdList(String.valueOf(c.getCouponId()));
                            order.setCoupon_price(c.getPrice().intValue());
                            // The balance is queried again after the order's coupon changes; for a
                            // long-haul order this sends a fresh 2050 request.
                            requestAvailableBalance();
                        } else {
                            refreshPriceDisplay();
                            couponTips.setText("");
                        }
                    }
                }
                break;
            case 0x1001:// 选择支付方式的返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    paymentTypeSelected = true;
                    paymentType = (AvailPaymentTypeDTO) data.getSerializableExtra("paymentType");
                    // A null payment type from the selector falls back to type 0.
                    selectedPayType = paymentType != null ? paymentType.getType() : 0;
                    refreshPaymentTypeText();
                    refreshPriceDisplay();
                }
                break;
            case 0x1002:
                // Result code 3 is the only one treated as a successful recharge. Its PAYID must
                // be numeric, and it is forwarded as the recharge value for publishing.
                if (3 == resultCode) {
                    String newPayId = data.getStringExtra("PAYID");// 获取充值后得到的PAYID
                    if (!StringUtil.isEmpty(newPayId) && StringUtil.isNumeric(newPayId)) {
                        submitOrder(Integer.parseInt(newPayId));
                    } else {
                        showTips("发单失败！payId不对");
                    }
                } else {
                    showTips("充值失败");
                    // The button is enabled again so the user can try paying once more.
                    confirmButton.setEnabled(true);
                }
                break;
            case 0x1004:
                switch (resultCode) {
                    case 0x2000:
                        // Result 0x2000 carries an updated order. It is passed back to the caller
                        // with result 0x2002, the same code used after a successful publish.
                        order = (OrderEntity) data.getSerializableExtra("order");
                        setResult(0x2002, new Intent().putExtra("order", order));
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Set per line type in loadOrder.
     */
    int animOffset;

    /**
     * Views of the same-city breakdown, filled by bindSameCityPrices.
     */
    private View sameCityDetail;

    private TextView chargeAmount;

    /**
     * Package-visible because listeners and callbacks enable it and change its label between
     * recharge and submit.
     */
    Button confirmButton;

    private View couponLayout;

    private TextView couponTips;

    private TextView collectAmountText;

    private TextView collectDeliverFeeText;

    private TextView freight;

    private View purchaseTipLayout;

    private View purchaseNightFeeLayout;

    private View purchaseCouponLayout;

    private View purchaseCollectionCargoFeeLayout;

    private View purchaseCollectionDeliverFeeLayout;

    private TextView purchaseFreight;

    private TextView purchaseTip;

    private TextView purchaseNightFee;

    private TextView purchaseCoupon;

    private TextView purchaseCollectionCargoFee;

    private TextView purchaseCollectionDeliverFee;

    private TextView moneyReturn;

    /**
     * Recomputes amountDue from the order price, lets the matching bind method adjust it and fill
     * its section, and then updates the confirm label. For example, with amountDue 85,
     * selectedPayType 0 and an available balance of 60, the recharge label is shown together with
     * 25 still needed.
     */
    final void refreshPriceDisplay() {
        amountDue = order.getPrice();
        if (order.getLineType() == 0) {
            bindSameCityPrices();
        } else {
            bindLongHaulPrices();
        }

        // The confirm label is left alone until a payment type is known, because the available
        // amount comes from it.
        if (null != paymentType) {
            if (order.getPayType() == 2) {
                chargeAmount.setVisibility(View.GONE);
                confirmButton.setText("提交订单");
            } else if (order.getPayType() == 1) {
                //找出是否有可用金额
                int available = paymentType.getAmount();
                if ((selectedPayType == 0) && (available < amountDue)) {
                    //总价大于可用金额，说明还需要充值
                    chargeAmount.setVisibility(View.VISIBLE);
                    confirmButton.setText("去充值");
                    chargeAmount.setText(String.format(Locale.CHINA, "余额不足 还需充值￥%d", amountDue - available));
                } else {
                    chargeAmount.setVisibility(View.GONE);
                    confirmButton.setText("提交订单");
                }
            }
        }
    }

    /**
     * Fills the same-city breakdown and adjusts amountDue: it adds the tip, then subtracts the
     * collection delivery fee, the collection amount and, if allowed, the coupon. The
     * warehouse-number row is hidden for same-city orders.
     */
    private void bindSameCityPrices() {
        sameCityDetail.setVisibility(View.VISIBLE);

        findViewById(R.id.pay_order_warehouse_num_layout).setVisibility(View.GONE);
        findViewById(R.id.line_below_warehouse_num).setVisibility(View.GONE);

        //小费
        if (order.getTip() > 0) {
            amountDue += order.getTip();
            purchaseTip.setText(String.format(Locale.CHINA, "￥%d", order.getTip()));
            purchaseTipLayout.setVisibility(View.VISIBLE);
        } else {
            purchaseTipLayout.setVisibility(View.GONE);
        }

        if (null != priceType && null != priceType.priceBeanList) {
            int priceAdditional = 0;
            if (order.getPayType() == 1) {
                // Picks the extra charge of the bean matching the current pay type. If several
                // beans match, the last one wins.
                for (PriceTypeEntity.PriceBean priceBean : priceType.priceBeanList) {
                    priceAdditional = 1 == priceBean.payType ? priceBean.priceAdditional : priceAdditional;
                }
            } else {
                for (PriceTypeEntity.PriceBean priceBean : priceType.priceBeanList) {
                    priceAdditional = 2 == priceBean.payType ? priceBean.priceAdditional : priceAdditional;
                }
            }
            if (priceAdditional > 0) {
                purchaseNightFeeLayout.setVisibility(View.VISIBLE);
                purchaseNightFee.setText(String.format(Locale.CHINA, "￥%d", priceAdditional));
                // The freight line shows the price without the extra charge. For example, a price
                // of 120 with an extra of 20 shows freight 100 and a separate 20.
                purchaseFreight.setText(String.format(Locale.CHINA, "￥%d", order.getPrice() - priceAdditional));
            } else {
                purchaseNightFeeLayout.setVisibility(View.GONE);
                purchaseFreight.setText(String.format(Locale.CHINA, "￥%d", order.getPrice()));
            }
            //代收运费
            int collectionFreightAmount = order.getCollectionFreightAmount();
            purchaseCollectionDeliverFee.setText(String.format(Locale.CHINA, "￥-%d", collectionFreightAmount));
            amountDue -= collectionFreightAmount;
            if (collectionFreightAmount > 0) {
                purchaseCollectionDeliverFeeLayout.setVisibility(View.VISIBLE);
                collectDeliverFeeText.setText(String.format(Locale.CHINA, "%d元", collectionFreightAmount));
            } else {
                purchaseCollectionDeliverFeeLayout.setVisibility(View.GONE);
                collectDeliverFeeText.setText("");
            }

            //货款回收
            int collectionAmount = order.getCollectionAmount();
            purchaseCollectionCargoFee.setText(String.format(Locale.CHINA, "￥-%d", collectionAmount));
            amountDue -= order.getCollectionAmount();
            if (collectionAmount > 0) {
                purchaseCollectionCargoFeeLayout.setVisibility(View.VISIBLE);
                collectAmountText.setText(String.format(Locale.CHINA, "%d元", collectionAmount));
            } else {
                purchaseCollectionCargoFeeLayout.setVisibility(View.GONE);
                collectAmountText.setText("");
            }

            //优惠券显示
            if (order.getPayType() == 2) {
                purchaseCouponLayout.setVisibility(View.GONE);
                couponLayout.setEnabled(false);
                couponTips.setText("优惠券不可用");
            } else {
                // When collections already push the total below zero, the coupon is dropped from
                // both the field and the order, and it cannot be chosen again until the total is
                // non-negative.
                if (amountDue < 0) {
                    couponLayout.setEnabled(false);
                    couponTips.setText("优惠券不可用");
                    coupon = null;
                    order.setCouponIdList("");
                    order.setCoupon_price(0);
                    purchaseCouponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setEnabled(true);
                    if (coupon != null && coupon.getPrice() > 0) {
                        purchaseCouponLayout.setVisibility(View.VISIBLE);
                        purchaseCoupon.setText(String.format(Locale.CHINA, "￥-%d", coupon.getPrice()));
                        amountDue -= coupon.getPrice();
                        couponTips.setText(coupon.getActivityName());
                    } else {
                        purchaseCouponLayout.setVisibility(View.GONE);
                        couponTips.setText("");
                    }
                }
            }

            //最终需要支付的费用
            if (amountDue > 0) {
                freight.setText(String.format(Locale.CHINA, "￥%d", amountDue));
                moneyReturn.setVisibility(View.GONE);
            } else {
                freight.setText("￥0");
                if (amountDue < 0) {
                    moneyReturn.setText(String.format(Locale.CHINA,"将在订单签收后返款￥%d",Math.abs(amountDue)));
                    moneyReturn.setVisibility(View.VISIBLE);
                }else {
                    moneyReturn.setVisibility(View.GONE);
                }
            }

        } else {
            // Reached only when price data is missing; amountDue then keeps only the price plus
            // tip.
            showTips("价格计算有误，请重新尝试！");
        }

    }

    /**
     * Views of the long-haul breakdown, filled by bindLongHaulPrices.
     */
    private View longHaulDetail;

    private View longHaulTakeLayout;

    private View longHaulSendLayout;

    private View longHaulTipLayout;

    private View longHaulCouponLayout;

    private TextView longHaulFreight;

    private TextView longHaulPurchaseFreight;

    private TextView longHaulTake;

    private TextView longHaulSend;

    private TextView longHaulTip;

    private TextView longHaulCoupon;

    private View longHaulCollectionDeliverFeeLayout;

    private TextView longHaulCollectionDeliverFee;

    private TextView longHaulTakeDiscountKey;

    private TextView longHaulSendDiscountKey;

    private View collectionCargoFeeLayout;

    private View collectionServiceFeeLayout;

    private View baofuLayout;

    private TextView collectionCargoFee;

    private TextView collectionServiceFeeTitle;

    private TextView collectionServiceFee;

    private TextView baofuTitle;

    private TextView baofuFee;

    /**
     * The order's note and warehouse number are shown here. They are filled in loadOrder.
     */
    ClearableEditText otherRequestEdit;

    ClearableEditText warehouseNumEdit;

    /**
     * Fills the long-haul breakdown and adjusts amountDue. It adds the tip, subtracts the
     * collection delivery fee, coupon and collection amount, and then adds the collection service
     * and guaranteed-payment fees. Unlike the same-city path, it never drops the coupon when the
     * total goes negative.
     */
    private void bindLongHaulPrices() {
        longHaulDetail.setVisibility(View.VISIBLE);
        //长途展示保险
        findViewById(R.id.line_below_insure).setVisibility(View.VISIBLE);
        //货物费用
        longHaulPurchaseFreight.setText(String.format(Locale.CHINA, "￥%d", interCityLine.price));
        //上门取货费
        if (OrderUtils.needsTakeDelivery(order)) {
            longHaulTake.setText(String.format(Locale.CHINA, "￥%d", interCityLine.takePrice));

        } else {
            // The pickup and delivery rows are only hidden here, never shown again. Whether they
            // are needed is fixed by the order when this screen opens.
            longHaulTakeLayout.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(interCityLine.giveCargoDiscount)) {
            longHaulSendDiscountKey.setVisibility(View.VISIBLE);
            longHaulSendDiscountKey.setText(interCityLine.giveCargoDiscount);
        }
        if (!StringUtil.isEmpty(interCityLine.takeCargoDiscount)) {
            longHaulTakeDiscountKey.setVisibility(View.VISIBLE);
            longHaulTakeDiscountKey.setText(interCityLine.takeCargoDiscount);
        }
        //送货上门费
        if (OrderUtils.needsDelivery(order)) {
            longHaulSend.setText(String.format(Locale.CHINA, "￥%d", interCityLine.givePrice));
        } else {
            longHaulSendLayout.setVisibility(View.GONE);
        }
        //小费
        if (order.getTip() > 0) {
            longHaulTip.setText(String.format(Locale.CHINA, "￥%d", order.getTip()));
            amountDue += order.getTip();
        } else {
            longHaulTipLayout.setVisibility(View.GONE);
        }
        //代收运费
        int collectionFreightAmount = order.getCollectionFreightAmount();
        if (collectionFreightAmount > 0) {
            collectDeliverFeeText.setText(String.format(Locale.CHINA, "%d元", collectionFreightAmount));
            longHaulCollectionDeliverFee.setText(String.format(Locale.CHINA, "￥-%d", collectionFreightAmount));
            amountDue -= collectionFreightAmount;
            longHaulCollectionDeliverFeeLayout.setVisibility(View.VISIBLE);
        } else {
            longHaulCollectionDeliverFeeLayout.setVisibility(View.GONE);
            collectDeliverFeeText.setText("");
        }
        //优惠券显示
        if (order.getPayType() == 2) {
            longHaulCouponLayout.setVisibility(View.GONE);
            couponLayout.setEnabled(false);
            couponTips.setText("优惠券不可用");
        } else {
            couponLayout.setEnabled(true);
            if (coupon != null && coupon.getPrice() > 0) {
                longHaulCouponLayout.setVisibility(View.VISIBLE);
                longHaulCoupon.setText(String.format(Locale.CHINA, "￥-%d", coupon.getPrice()));
                amountDue -= coupon.getPrice();
                couponTips.setText(coupon.getActivityName());
            } else {
                longHaulCouponLayout.setVisibility(View.GONE);
                couponTips.setText("");
            }
        }

        //货款回收
        int collectionAmount = order.getCollectionAmount();

        collectAmountText.setText(collectionAmount > 0 ? String.format(Locale.CHINA, "%d元", collectionAmount) : "");

        if (collectionAmount > 0) {
            collectionCargoFee.setText("￥-" + collectionAmount);
            amountDue -= collectionAmount;
            collectionCargoFeeLayout.setVisibility(View.VISIBLE);
        } else {
            collectionCargoFeeLayout.setVisibility(View.GONE);
        }
        //代收信息
        if (collectionResult != null) {
            if (collectionResult.collectServiceAmt > 0) {//显示代收货款服务费
                collectionServiceFeeLayout.setVisibility(View.VISIBLE);
                // The rate is shown as a percentage by multiplying by 100.0. For example, 0.01 is
                // shown as 1.0%.
                collectionServiceFeeTitle.setText("代收服务费(" + collectionResult.collectServiceRate * 100.0 + "%)");
                collectionServiceFee.setText("￥" + collectionResult.collectServiceAmt);
                // Service fees are added after the collection amount has been subtracted. For
                // example, a total of 350 with collection 200 and service fee 4 gives 154.
                amountDue += collectionResult.collectServiceAmt;//代收服务费用加
                collectionServiceFeeLayout.setVisibility(View.VISIBLE);
            } else {
                collectionServiceFeeLayout.setVisibility(View.GONE);
            }

            if (collectionResult.baofuServiceAmt > 0) {//显示保付服务费
                baofuLayout.setVisibility(View.VISIBLE);
                baofuTitle.setText("保付服务费(" + collectionResult.baofuServiceRate * 100.0 + "%)");
                baofuFee.setText("￥" + collectionResult.baofuServiceAmt);
                amountDue += collectionResult.baofuServiceAmt;
                baofuLayout.setVisibility(View.VISIBLE);
            } else {
                baofuLayout.setVisibility(View.GONE);
            }
        } else {
            collectionServiceFeeLayout.setVisibility(View.GONE);
            baofuLayout.setVisibility(View.GONE);
        }

        //最终费用
        if (amountDue > 0) {
            longHaulFreight.setText(String.format(Locale.CHINA, "￥%d", amountDue));
            moneyReturn.setVisibility(View.GONE);
        } else {
            longHaulFreight.setText("￥0");
            if (amountDue < 0) {
                moneyReturn.setText(String.format(Locale.CHINA,"将在订单签收后返款￥%d",Math.abs(amountDue)));
                moneyReturn.setVisibility(View.VISIBLE);
            }else {
                moneyReturn.setVisibility(View.GONE);
            }
        }
    }

    //检查可用余额，决定是否需要充值
    final void checkBalanceAndPay() {
        // Uses the amountDue from the last refreshPriceDisplay. A recharge is needed only when the
        // payment type is 0 and the total exceeds the available amount.
        int available = paymentType.getAmount();
        //如果价格大于可用金额，要去充值页面
        if ((selectedPayType == 0) && (amountDue > available)) {
            Intent i = new Intent(this, RechargePayActivity.class);
            i.putExtra("order", order);
            // The shortfall is passed as a double, and the wallet part is passed as the available
            // int. For example, with amountDue 85 and available 60, the recharge is 25.0 and the
            // wallet pays 60.
            i.putExtra("payAmount", (double) (amountDue - available));
            i.putExtra("mWalletPayAmount", available);
            startActivityForResult(i, 0x1002);
        } else {//不需要充值，直接发布订单
            submitOrder(0);
        }
    }

    /**
     * 根据充值结果发单
     */
    private void submitOrder(int value) {
        // The city code from the location module is used as the numeric id for publishing. Without
        // a valid integer code, the order is not sent and confirm is enabled again.
        String payId = BizManager.getInstance().getLocationModule().getCityCode();
        if (StringUtil.isEmpty(payId) || !NumberUtil.isInteger(payId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTips("发单失败!PAYID错误");
                    confirmButton.setEnabled(true);
                }
            });
            return;
        }

        int id = Integer.parseInt(payId);
        showProgressDialog("正在下单，请稍候");
        // Only pay type 1 sends the coupon; other pay types publish without one. The response
        // comes back under request code 769.
        if (order.getPayType() == 1) {
            BizManager.getInstance().getOrderModule().publishOrder(order, id, coupon,
                    null, selectedPayType, value, 769, this);
        } else {
            BizManager.getInstance().getOrderModule().publishOrder(order, id, null, null, selectedPayType, value, 769, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 查询长途代收详情
     */
    private void queryCollectionResult(final int amount) {
        // Requests the long-haul collection fees for the given amount, with request code 2064. It
        // needs interCityLine, so it may only be called for long-haul orders.
        BizManager.getInstance().getPayModule()
                .queryCollectionPayInfo(interCityLine.specialLineUid, amount, this, 2064);
    }

    @Override
    public void onHandlerResult(int code, final Object returnObj) {
        super.onHandlerResult(code, returnObj);
        switch (code) {
            case 2305:// 查询优惠券
                // Applies a coupon from the 2305 response to both the field and the order. The
                // balance is queried again before the display is refreshed.
                coupon = CouponConverter.toCoupon(returnObj);
                if (coupon != null) {
                    order.setCouponIdList(String.valueOf(coupon.getCouponId()));
                    order.setCoupon_price(coupon.getPrice().intValue());
                    requestAvailableBalance();
                    refreshPriceDisplay();
                    couponTips.setText(coupon.getActivityName());
                }
                break;
            case 769:// 发布订单
                // Fills the order from the publish response before it is handed back to the caller
                // with result 0x2002.
                PublishOrderEntity.getPublishOrder(order, coupon, null, returnObj);
                showToast("下单成功", true);
                setResult(0x2002, new Intent().putExtra("order", order));
                finish();
                break;
            case 2050:
                List<AvailPaymentTypeDTO> types = (List<AvailPaymentTypeDTO>) returnObj;
                if (types != null && !types.isEmpty()) {
                    // If the current pay type is missing from the list or is unavailable, the
                    // first entry is used instead. With the starting value -1, a match needs an
                    // entry whose type is -1.
                    if (!containsAvailablePayType(types)) {//还需要判断传入类别是否可用了
                        paymentType = types.get(0);
                        selectedPayType = paymentType != null ? paymentType.getType() : 0;

                        // A payment type the user chose explicitly but that is no longer available
                        // is reported, and the selector opens again.
                        if (paymentTypeSelected) {// 已选择的支付类型不可用，提示重新选择
                            paymentTypeSelected = false;
                            showTips("您选择的支付方式不可用，请重新选择");
                            openPaymentTypeSelector();
                        }
                    }
                }
                refreshPaymentTypeText();
                // Confirm is enabled here even when the list is empty. An empty list leaves
                // paymentType as it was, and the click handler still returns while it is null.
                confirmButton.setEnabled(true);
                refreshPriceDisplay();
                break;
            case 2064:// 查询代收货款信息
                collectionResult = (PayOrderCollectionResult) returnObj;
                refreshPriceDisplay();
                break;
        }
    }

    /**
     * 判断当前选择的支付方式是否在列表中且可用
     */
    private boolean containsAvailablePayType(List<AvailPaymentTypeDTO> types) {
        // Linear scan: true at the first entry whose type equals selectedPayType and is marked
        // available.
        int count = types.size();
        for (int i = 0; i < count; i++) {
            AvailPaymentTypeDTO t = types.get(i);
            if (selectedPayType == t.getType() && t.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新支付方式
     */
    private void refreshPaymentTypeText() {
        // Only long-haul orders show the payment-type row.
        if (order.getLineType() == 1) {
            showPaymentTypeLayout();
            ((TextView) findViewById(R.id.pay_order_type_text)).setText(
                    String.format(Locale.CHINA, "%s支付", AccountTypes.getAccountTypeName(selectedPayType)));
        }
    }

    /**
     * 显示支付方式
     */
    private void showPaymentTypeLayout() {
        View layout = findViewById(R.id.pay_order_type_layout);
        // The click listener is attached only when the row first becomes visible, so repeated
        // calls do not attach it again.
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPaymentTypeSelector();
                }
            });
        }
    }

    /**
     * Opens the payment type selector with request code 0x1001, passing the current type, the
     * order and the line's special uid. It needs interCityLine; the row that opens it is shown
     * only for long-haul orders.
     */
    final void openPaymentTypeSelector() {
        Intent i = new Intent(this, PaymentTypeActivity.class);
        i.putExtra("paymentType", selectedPayType)
                .putExtra("order", order)
                .putExtra("specailLineUid", interCityLine.specialLineUid);
        startActivityForResult(i, 0x1001);
    }

    @Override
    public void onError(int code, String message, AsynEventException e) {
        super.onError(code, message, e);
        // Every error message is shown, and two request codes also restore state.
        showTipsOnUiThread(message);
        switch (code) {
            case 769:
                // A failed publish enables the button again so the user can retry.
                confirmButton.setEnabled(true);
                break;
            case 2050:
                // If no payment type was ever chosen, 0 is used so the row can show a type name.
                if (selectedPayType == -1)
                    selectedPayType = 0;
                refreshPaymentTypeText();
                break;
        }
    }

}
