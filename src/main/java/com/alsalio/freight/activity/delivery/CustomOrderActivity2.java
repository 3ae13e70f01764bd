/*
 * Hosts a freight order form in one of two modes, full truckload (orderMode 0,
 * CustomOrderFullFragment) or part load (any other mode, CustomOrderFragFragment), and drives it
 * from input through price quotes to payment. Fragment callbacks call refreshPrice, which gathers
 * addresses into addressList and, once at least two exist, sends analyzeOrder with a message id;
 * onHandlerResult routes quote replies (257, 259) to applyPriceType and submit replies (258, 260)
 * to buildOrder. buildOrder fills the shared order from the fragment, and goToPay sends that order
 * to the trunk selection or payment screen. Their results, and those of the driver and address
 * pickers, come back through onActivityResult. The fields order, addressList, contactList,
 * driverData, priceTypeEntity and longDistance carry state between these steps.
 */
package com.alsalio.freight.activity.delivery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.android.user.widget.LongHoulPushAndPullView;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.InvoiceActivity;
import com.alsalio.freight.activity.MatchingActivity;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverItem;
import com.alsalio.freight.activity.drivergroup.TrunkSelectActivity;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.freight.activity.order.DriverAppointActivity;
import com.alsalio.freight.activity.pay.PayOrderActivity2;
import com.alsalio.freight.fragment.CustomOrderBaseFragment;
import com.alsalio.freight.fragment.CustomOrderFragFragment;
import com.alsalio.freight.fragment.CustomOrderFullFragment;
import com.alsalio.freight.widget.MiddleAddressInfoView;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.MaxValue;
import com.alsalio.normandie.entity.PriceTypeEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.dialog.PriceInputDialog;
import com.alsalio.normandie.utils.CacheProvider;
import com.alsalio.normandie.utils.OrderUtils;
import com.alsalio.service.appconfig.bean.car.CarInfo;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整车、零担下单页
 */
public class CustomOrderActivity2 extends BaseActivity implements
        CustomOrderBaseFragment.OnOrderChangeListener {

    /**
     * The fragment shown in main_layout. Many methods cast it to CustomOrderFullFragment when
     * orderMode is 0 and to CustomOrderFragFragment otherwise, so it must always match orderMode.
     */
    CustomOrderBaseFragment orderFragment;

    /**
     * Main-thread handler used to delay three steps by one second: restoring an order, applying
     * address and contact extras, and loading driver data. The delay lets them run after the
     * fragment transaction, which showFragment only schedules.
     */
    protected Handler handler = new Handler();
    /**
     * Listener for HTTP request failures, constructed with this activity.
     */
    protected BaseHttpRequest.OnExceptionListener exceptionListener = new CustomOrderErrorListener(this);
    /**
     * The "next step" view. findViews assigns it and bindClickListeners attaches the submit
     * listener to it, so it stays null until findViews has run.
     */
    public View anyCallView;
    /**
     * The order being edited. It comes from the intent when an order is restored and is created on
     * first use in buildOrder. goToPay reads it, and onActivityResult replaces it with the order
     * returned by the payment or trunk selection screen.
     */
    OrderEntity order;
    /**
     * 0 means full truckload and any other value means part load. It also sets
     * driverData.currentMode (1 or 2) and the car-mode request type (orderMode + 1).
     */
    int orderMode;
    /**
     * Reference value for charterMode. When the two match, a driver pick with drivers triggers a
     * new quote.
     */
    private int charterModeOn = 1;
    TextView priceText;
    /**
     * Car models with prices, taken from the cache or from a 262 reply. In part mode,
     * updatePriceText scans it for a starting price.
     */
    private List<CarInfo> carInfoList;
    /**
     * Copied from each quote reply in applyPriceType. When true, buildOrder sets line type 1 and
     * checkLimits applies the long-distance limits.
     */
    private boolean longDistance;
    /**
     * The last quote reply, or a price stored by sendGetTempPriceRequest. Short-distance orders
     * carry it as JSON extra data, and a value with state 1 blocks full-truckload orders in
     * buildOrder.
     */
    PriceTypeEntity priceTypeEntity;
    /**
     * Shared working list. collectAddressList fills it for quotes, collectAddresses refills it
     * with numbered stops at submit, and buildOrder passes it to the order.
     */
    private List<AddressEntity> addressList;
    private List<ContactEntity> contactList;
    ProgressDialog progressDialog;
    /**
     * Set in handleJsonResponse to whether the driver group total is above zero.
     */
    boolean hasDriverGroup = false;

    /**
     * Filled by initCityData. isCityMissing treats only null as missing, so an empty name still
     * counts as a city.
     */
    private String currentCity = "";// 当前城市
    /**
     * The price total of the quote entry with pay type 1. It is shown, plus the tip when the tip
     * is non-zero, and shown again when every chosen driver is removed.
     */
    private long totalPrice;// 总价
    /**
     * Tip taken from a restored order and added to the displayed total.
     */
    private int tip;// 小费
    /**
     * Set to charterModeOn only by a part-load intent carrying the LCL_BUS_ACTIVITY type;
     * otherwise it stays 0.
     */
    private int charterMode;// 是否是包车
    /**
     * Activity type from the intent. It is sent with every price request and copied into each
     * built order, and it stays null when the intent has none.
     */
    private String orderActivityType;// 活动类型
    private int adjustState = -1;
    int groupLevel = 1;
    PriceInputDialog priceDialog;

    private LongHoulPushAndPullView longHaulView;
    private TextView yellowPageText, noCarrierText;
    private LinearLayout adviseLayout, longHaulLayout, bottomLayout;
    /**
     * Weight, volume and count limits from the location module, read by checkLimits and
     * applyPriceType.
     */
    private MaxValue maxValue;
    /**
     * Price adjustment, copied into the order in goToPay only when drivers are chosen.
     */
    int changePrice;// 调价金额
    private TextView changePriceText;

    /**
     * Drivers picked in the driver appointment screen, plus the mode and car type sent to that
     * screen. The screen's result replaces it, and resetState clears it.
     */
    ChoosedDriverData driverData = new ChoosedDriverData();
    boolean longHaulFlag;

    /**
     * The order of steps matters. initCityData loads currentCity and maxValue before anything
     * reads them, and findViews creates the views and lists that bindClickListeners and the price
     * code use. readIntent then picks the mode and fragment, and loadPriceData starts the driver
     * group query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order);
        initCityData();
        findViews();
        readIntent();
        bindClickListeners();
        checkCity();
        loadPriceData();
    }

    /**
     * "whole" opens full-truckload mode and "part" opens part load; any other value leaves the
     * default mode 0.
     */
    public static void startWithFrom(Context c, String from) {
        Intent intent = new Intent(c, CustomOrderActivity2.class);
        intent.putExtra("from", from);
        c.startActivity(intent);
    }

    /**
     * With a null order no extra is added, so the screen opens as a blank form in mode 0.
     */
    public static void startWithOrder(Context c, OrderEntity order) {
        Intent intent = new Intent(c, CustomOrderActivity2.class);
        if (order != null) {
            intent.putExtra("order", order);
        }
        c.startActivity(intent);
    }

    /**
     * Decides the mode and builds the fragment from the intent. A restored order sets the mode
     * from its type, and a "from" extra, read afterwards, overrides it. The method then posts
     * delayed work for restoring the order, applying address and contact extras and loading
     * drivers, and turns the title bar's right button into the price-table link.
     */
    private void readIntent() {
        order = (OrderEntity) getIntent().getSerializableExtra("order");
        String from = getIntent().getStringExtra("from");
        Bundle fragmentData = null;
        if (order != null) {
            fragmentData = new Bundle();
            fragmentData.putSerializable("order", order);
            // Order type 1 maps to full truckload and every other type to part load; the tip is
            // copied in both branches.
            if (order.getType() == 1) {
                orderMode = 0;
                tip = order.getTip();
            } else {
                orderMode = 1;
                tip = order.getTip();
            }
            handler.postDelayed(new OrderRestoreRunnable(this), 1000);
        }

        // Checked after the restored order, so it wins. For example, an order of type 1 opened
        // with from "part" ends in mode 1, and no type 2 is given to it here.
        if (from != null) {
            if ("whole".equals(from)) {
                orderMode = 0;
            } else if ("part".equals(from)) {
                orderMode = 1;
                String activityType = getIntent().getStringExtra("activityType");
                // The activity type, and with it charter mode, is taken only in part mode and only
                // for LCL_BUS_ACTIVITY.
                if (activityType != null && activityType.length() > 0) {
                    if (activityType.equals("LCL_BUS_ACTIVITY")) {
                        charterMode = charterModeOn;
                        orderActivityType = activityType;
                    }
                }
            }
        }
        // Tells the driver picker which mode it serves: 1 for full truckload, 2 for part load.
        if (orderMode == 0) {
            driverData.currentMode = 1;
        } else {
            driverData.currentMode = 2;
        }

        showFragment(orderMode, fragmentData);
        // Both extras must be present. The whole intent is handed to the runnable, which runs a
        // second later.
        if (getIntent().hasExtra("address") && getIntent().hasExtra("contact")) {
            Intent intent = getIntent();
            handler.postDelayed(new ProcessIntentRunnable(this, intent), 1000);
        }
        if (getIntent().hasExtra("driver")) {
            handler.postDelayed(new DriverDataLoader(this), 1000);
        }
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setText("计费标准");
        getRightButton().setOnClickListener(new PriceTableClickListener(this));
    }

    /**
     * Replaces whatever fragment is in main_layout and sets the title to match. The fragment only
     * gets arguments when a restored order supplied them.
     */
    private void showFragment(int mode, Bundle extra) {
        if (mode == 0) {
            orderFragment = new CustomOrderFullFragment();
            setTitleText("整车");
        } else {
            orderFragment = new CustomOrderFragFragment();
            setTitleText("零担");
        }
        orderFragment.setUserVisibleHint(true);
        if (extra != null) {
            orderFragment.setArguments(extra);
        }
        // commitAllowingStateLoss lets the replacement go ahead even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_layout, orderFragment).commitAllowingStateLoss();
    }

    /**
     * Only warns when the location module has no city name. It does not stop the flow.
     */
    private void checkCity() {
        String mCity = BizManager.getInstance().getLocationModule()
                .getCityName();
        if (mCity == null || "".equals(mCity)) {
            Toast.makeText(CustomOrderActivity2.this, "请选择当前城市",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Despite its name, this queries driver groups with arguments 1 and 0, and DriverGroupCallback
     * receives the reply. It runs from onCreate and again after a 9527 result.
     */
    private void loadPriceData() {
        //请求任务组信息
        BizManager.getInstance().getDriverGroupModule().queryGroups(1, 0,
                new DriverGroupCallback(this));
    }

    /**
     * Acts only on state 0. For example, total 3 sets hasDriverGroup to true and total 0 sets it
     * to false. Any other state, or a missing "state" key, which makes getInt throw a caught
     * JSONException, leaves the flag unchanged.
     */
    final void handleJsonResponse(JSONObject result) {
        try {
            int state = result.getInt("state");
            if (state == 0) {
                JSONObject root = result.optJSONObject("data");
                int groupSize = root.optInt("total");
                hasDriverGroup = groupSize > 0;

                // View changes are posted to the UI thread because views may only be changed
                // there.
                runOnUiThread(new ProgressVisibilityRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        //下一步
        anyCallView.setOnClickListener(new NextStepClickListener(this));
        //调价点击
        changePriceText.setOnClickListener(new PriceDialogClickListener(this));
    }

    /**
     * Returns true and shows a tip only when currentCity is null.
     */
    final boolean isCityMissing() {
        boolean result;
        if (currentCity == null) {
            showTips("请先选择城市");
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Closes the progress dialog before the toast, so a message never appears under a spinning
     * dialog.
     */
    public void showMessage(String str) {
        dismissProgress();
        showToast(str);
    }


    /**
     * Submit path: requests a quote with isSubmit true. The reply comes back as 260 or 258, and
     * onHandlerResult then calls buildOrder.
     */
    final void requestFinalPrice(int deliveryTime) {
        requestPrice(deliveryTime, true);
    }

    /**
     * Builds the order from the fragment after the submit reply. It stops with a message on a
     * missing time, a failed address check, a blocked long-distance full-truckload order or
     * incomplete part-load figures. It then sets line type, extra data, receipt flag, time and the
     * stop and contact lists, and finally posts SelectFirstAddressRunnable.
     */
    private void buildOrder(int deliveryTime) {
        // Both -1 and 0 count as no delivery time chosen.
        if (deliveryTime == -1 || deliveryTime == 0) {
            showToast("请选择预约时间!");
        } else {
            if (orderMode == 0) {
                CustomOrderFullFragment fragment = (CustomOrderFullFragment) orderFragment;
                if (collectAddresses(fragment)) {
                    return;
                }
                if (order == null) {
                    order = new OrderEntity(new OrderModel());
                }
                order.setType(1);
                order.setActivityType(orderActivityType);
                if (fragment.getNoteRecord() != null && fragment.getNoteRecord().getNetUrl() != null) {
                    order.setNoteRecord(fragment.getNoteRecord());
                    order.setVoiceNote(fragment.getNoteRecord().getNetUrl());
                }
                // Counts the middle stops as children of the middle layout. For example, 5 middle
                // stops set price type 2 here, while 3 leave the order's existing price type.
                // requestPrice, by contrast, sends type 2 for any count above 0.
                int count = fragment.getAddressPanel().getMiddleLayout().getChildCount();
                if (count >= 5) {
                    order.setPriceType(2);
                }
                order.setUnloadCount(count);
                order.setCarMode(fragment.getCarTypeView().getSelectedCarMode());
                // The side-door flag is written only when the selected car is the side-door car;
                // otherwise the order keeps its previous value.
                if (fragment.getCarTypeView().getSelectedIndex() == fragment.getCarTypeView().getSideDoorIndex()) {
                    if (fragment.getCarTypeView().isSlideDoorOpen()) {
                        order.setSideDoor(1);
                    } else {
                        order.setSideDoor(0);
                    }
                }
                // This check runs after the fields above have been written, so a blocked order
                // still keeps those changes.
                if (priceTypeEntity != null && priceTypeEntity.state == 1) {
                    showError("长途整车服务暂时未开通");
                    return;
                }
            } else {
                CustomOrderFragFragment fragment = (CustomOrderFragFragment) orderFragment;
                if (collectAddresses(fragment)) {
                    return;
                }
                if (order == null) {
                    order = new OrderEntity(new OrderModel());
                }
                order.setActivityType(orderActivityType);
                if (fragment.getGoodsName() == null
                        || "".equals(fragment.getGoodsName().trim())) {
                    showToast("货物类型不能为空");
                    dismissProgress();
                    return;
                }
                order.setGoodsName(fragment.getGoodsName());
                order.setType(2);
                if (fragment.getNoteRecord() != null
                        && fragment.getNoteRecord().getNetUrl() != null) {
                    order.setNoteRecord(fragment.getNoteRecord());
                    order.setVoiceNote(fragment.getNoteRecord().getNetUrl());
                }
                //零担需要做数据验证
                if (fragment.getVolume() <= 0
                        || fragment.getWeight() <= 0
                        || fragment.getPieceNumber() <= 0) {
                    showError("总体积、总重量、件数需要全部填写!");
                    return;
                }
                order.setSizeValue(String.valueOf(fragment.getVolume()));
                order.setWeightValue(String.valueOf(fragment.getWeight()));
                order.setPieceNumber(fragment.getPieceNumber());
                order.setCalculatePriceType(0);

            }

            // Only short-distance orders carry the quote as JSON extra data; long-distance orders
            // only get line type 1.
            if (longDistance) {
                //长途
                order.setLineType(1);
            } else {
                order.setLineType(0);
                order.setExtraData(JsonUtil.toJson(priceTypeEntity));
            }
            order.setIsReceipt(orderFragment.receiptFlag);
            // 404 is the delivery time type written for every order built here.
            order.setDeliveryTimeType(404);
            Log.i("LGC", "deliveryTime=" + deliveryTime);
            order.setDeliveryTime(deliveryTime);
            order.setAddressList(addressList);
            order.setContactList(contactList);

            // For long-distance orders the push and pull choices of the long-haul view become the
            // order's pickup and delivery flags, converted by two separate OrderUtils helpers.
            if (1 == order.getLineType() && longHaulView != null) {
                order.setIsNeedTakeDelivery(OrderUtils.boolToInt2(longHaulView.isPushSelected()));
                order.setIsNeedDelivery(OrderUtils.boolToInt(longHaulView.isPullSelected()));
            }

            runOnUiThread(new SelectFirstAddressRunnable(this));
        }
    }

    /**
     * Skipped while the activity is finishing. Otherwise the dismissal runs on the UI thread, so
     * it can be called from any thread.
     */
    public void dismissProgress() {
        if (!isFinishing()) {
            runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    /**
     * Refills addressList and contactList with numbered stops. It returns true, after a toast, at
     * the first missing start address, end address or start contact. Ids run start 0, middle stop
     * i gets i + 1, and the end gets the list size. For example, two middle stops give ids 0, 1,
     * 2, 3 across four addresses.
     */
    private boolean collectAddresses(CustomOrderBaseFragment fragment) {
        boolean flag = false;//不正常的数据
        addressList.clear();
        contactList.clear();
        //**************读取装货地址和联系人********************
        AddressEntity from = fragment.getAddressPanel().getStartAddress();
        if (from == null || from.getName() == null
                || "".equals(from.getName())) {
            showToast("装货地不能为空");
            flag = true;
            return flag;
        }
        // The start address and start contact always get id 0.
        from.setId(0);
        //**************读取卸货地址和联系人********************
        AddressEntity to = fragment.getAddressPanel().getEndAddress();
        // The end address is only checked here. It is numbered and appended after the middle
        // stops, so it ends up last in the list.
        if (to != null && to.getName() != null
                && !"".equals(to.getName())) {

        } else {
            showToast("卸货地不能为空");
            flag = true;
            return flag;
        }
        ContactEntity fromContact = fragment.getStartContact();
        // The start contact needs a non-null name and a non-empty phone number; an empty name
        // still passes.
        if (fromContact == null || fromContact.getName() == null
                || fromContact.getPhoneNumber() == null
                || "".equals(fromContact.getPhoneNumber())) {
            showToast("装货地联系人不能为空");
            flag = true;
            return flag;
        }


        fromContact.setId(0);

        addressList.add(from);
        contactList.add(fromContact);

        LinearLayout itemList = fragment.getAddressPanel().getMiddleLayout();
        if (itemList.getChildCount() > 0) {
            for (int i = 0; i < itemList.getChildCount(); i++) {

                // Children that are not MiddleAddressInfoView still use up an index i. A stop with
                // a contact but no address adds the contact alone, so ids can skip numbers and the
                // two lists can differ in length.
                View v = itemList.getChildAt(i);
                if (v instanceof MiddleAddressInfoView) {
                    MiddleAddressInfoView infoView = (MiddleAddressInfoView) v;
                    if (infoView.getAddress() != null) {
                        AddressEntity t_AddressEntity= infoView.getAddress();
                        t_AddressEntity.setId(i + 1);
                        addressList.add(t_AddressEntity);
                    }
                    if (infoView.getContact() != null) {
                        ContactEntity tmContactEntity = infoView.getContact();
                        tmContactEntity.setId(i + 1);
                        contactList.add(tmContactEntity);
                    }

                }
            }
        }


        // The end id equals the number of addresses before it is added. The optional end contact
        // gets the same id.
        to.setId(addressList.size());
        ContactEntity endContact = fragment.getEndContact();
        if (endContact != null) {
            endContact.setId(addressList.size());
            contactList.add(endContact);
        }
        addressList.add(to);

        return flag;
    }


    /**
     * 初始化控件
     */
    private void findViews() {
        longHaulView = (LongHoulPushAndPullView) findViewById(R.id.activity_custom_layout_longhoal);
        bottomLayout = (LinearLayout) findViewById(R.id.activity_custon_bottom_layout);
        longHaulLayout = (LinearLayout) findViewById(R.id.activity_custom_longhoal);
        yellowPageText = (TextView) findViewById(R.id.activity_custom_layout_yellowpage_tv);
        noCarrierText = (TextView) findViewById(R.id.activity_custon_bottom_none);
        adviseLayout = (LinearLayout) findViewById(R.id.activity_custom_advise);
        anyCallView = findViewById(R.id.activity_custom_layout_anycall);
        addressList = new ArrayList<AddressEntity>();
        contactList = new ArrayList<ContactEntity>();
        changePriceText = (TextView) findViewById(R.id.activity_chang_price);
        priceText = (TextView) findViewById(R.id.activity_custom_price_tv);
        // Also creates the two stop lists and the progress dialog, so the collect methods and
        // dismissal code depend on this having run.
        progressDialog = new ProgressDialog(CustomOrderActivity2.this);
    }

    /**
     * Routes results by request code. 4098 (payment), 4099 (trunk selection) and 8192 (driver
     * appointment) are started in this document; the other codes come from screens started
     * elsewhere. Each branch updates the form or the order, or leaves the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        Log.i("LGC", "Activity onActivityResult ");

        switch (requestCode) {
            // Both result codes carry the finished order and lead to the detail screen. A null
            // data is ignored.
            case 4098:
                if (data != null) {
                    switch (resultCode) {
                        case 8194:
                        case 8195:
                            order = (OrderEntity) data.getSerializableExtra("order");
                            jumpToOrderDetail();
                            break;
                    }
                }
                break;
            // Only result 8194 is handled; it reads the returned order and opens the detail
            // screen.
            case 4099:
                switch (resultCode) {
                    case 8194:
                        order = (OrderEntity) data.getSerializableExtra("order");
                        jumpToOrderDetail();
                        break;

                    default:
                        break;
                }
                break;
            // Sets the goods name on the part-load fragment.
            case 111:
                if (data != null && data.hasExtra("name")) {
                    String name = data.getStringExtra("name");
                    ((CustomOrderFragFragment) orderFragment).setGoodsName(name);
                }
                break;
            // Applies the picked address and contact, then requests a quote if the fragment's
            // address panel exists.
            case 769:
                //刷新页面
                if (data != null) {
                    applyAddressResult(data);
                    refreshIfReady();
                }
                break;
            case 8192:
                if (data != null) {
                    ChoosedDriverData result = (ChoosedDriverData) data
                            .getSerializableExtra("driver");
                    // A null result counts as no drivers. The adjustment link is hidden, the last
                    // total is shown again, a quote is requested and driverData is cleared;
                    // isGroupResult is passed only when the result exists.
                    if (result == null || result.choosedDriverList.size() == 0) {//无司机
                        changePriceText.setVisibility(View.GONE);
                        showTotalPrice(totalPrice);
                        refreshPrice();
                        orderFragment.setChosenDrivers(0, result != null && result.isGroupResult);
                        driverData.clear();
                        break;
                    } else {
                        changePriceText.setVisibility(View.VISIBLE);
                    }
                    ArrayList<ChoosedDriverItem> list = result.choosedDriverList;
                    orderFragment.setChosenDrivers(list.size(), result.isGroupResult);
                    driverData = result;
                    // With drivers chosen, a quote is requested only in charter mode.
                    if (charterMode == charterModeOn) {//包车
                        refreshPrice();
                    }
                }
                break;
            // Only RESULT_OK causes a new quote and a fresh driver group query.
            case 9527:
                if (resultCode == RESULT_OK) {
                    //再次检查条件
                    refreshPrice();
                    //请求任务组信息
                    loadPriceData();
                }
                break;
            case 4101:
                switch (resultCode) {
                    case 3:
                        InvoiceActivity.startInvoiceActivity(this);
                        finish();
                        break;
                    // Finishes without further screens when the order has no chosen driver list;
                    // otherwise it opens the invoice screen first. The order must be set when this
                    // result arrives.
                    case 8197:
                        Log.i("LGC", "requestCode == 3 && resultCode == 3");
                        if (order.getChooseDriverList() == null || "".equals(order.getChooseDriverList())) {
                            finish();
                        } else {
                            openActivity(InvoiceActivity.class);
                            finish();
                        }
                        break;
                    case 8198:
                        InvoiceActivity.startInvoiceActivity(this);
                        finish();
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Line type 1 opens the intercity detail screen by order id, and any other type opens the
     * matching screen with the whole order. Both branches then close this screen.
     */
    private void jumpToOrderDetail() {
        if (1 == order.getLineType()) {
            Intent intent = new Intent(CustomOrderActivity2.this, InterCityOrderDetailActivity.class);
            intent.putExtra("orderId", order.getOrderid());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(CustomOrderActivity2.this, MatchingActivity.class);
            intent.putExtra("order", order);
            startActivity(intent);
            finish();
        }
    }

	/**
	 * Requests a quote only when the fragment and its address panel already exist, so callers may
	 * run before the fragment is ready.
	 */
	final void refreshIfReady() {
        if (orderFragment != null && orderFragment.getAddressPanel() != null) {
            refreshPrice();
        }
    }

    /**
     * Address type 0 fills the start (position 0) or the end (any other position); other types set
     * a middle stop at that position, but only in full mode. Part mode ignores them. Missing
     * extras default to type 0 and position 0, which means the start.
     */
    final void applyAddressResult(Intent data) {
        AddressEntity address = (AddressEntity) data
                .getSerializableExtra("address");
        ContactEntity contact = (ContactEntity) data
                .getSerializableExtra("contact");
        int addresstype = data.getIntExtra("addressType", 0);
        int position = data.getIntExtra("position", 0);
        if (orderMode == 0) {
            CustomOrderFullFragment fragment = (CustomOrderFullFragment) orderFragment;
            if (addresstype == 0) {
                if (position == 0) {
                    fragment.setStartAddress(address);
                    fragment.setStartContact(contact);
                } else {
                    fragment.setEndAddress(address);
                    fragment.setEndContact(contact);
                }
            } else {
                fragment.setMiddleAddress(address, contact, position);
            }
        } else {
            CustomOrderFragFragment fragment = (CustomOrderFragFragment) orderFragment;
            if (addresstype == 0) {
                if (position == 0) {
                    fragment.setStartAddress(address);
                    fragment.setStartContact(contact);
                } else {
                    fragment.setEndAddress(address);
                    fragment.setEndContact(contact);
                }
            }
        }

    }

    /**
     * Collects the route and, when it has at least two stops, shows progress and calls
     * analyzeOrder. The message id encodes mode and purpose: 259 for a full quote, 260 for a full
     * submit, 257 for a part quote, 258 for a part submit. onHandlerResult dispatches on the same
     * ids. With fewer than two stops nothing is sent.
     */
    private void requestPrice(int deliveryTime, boolean isSubmit) {
        collectAddressList(deliveryTime, isSubmit);
        if (addressList.size() >= 2) {
            runOnUiThread(new ShowProgressRunnable(this));
            if (orderMode == 0) {
                CustomOrderFullFragment fragment = (CustomOrderFullFragment) orderFragment;
                // -2 means no car type could be found. The car type view is preferred, and a
                // restored order's car mode is used when the view does not exist yet.
                int carTypeCode = -2;
                if (fragment.getCarTypeView() != null) {
                    carTypeCode = fragment.getCarTypeView().getSelectedCarMode();
                } else {
                    if (order != null) {
                        carTypeCode = order.getCarMode();
                    }
                }
                if (carTypeCode == -2) {
                    showTips("抱歉，无法获取车型信息");
                    return;
                }
                int count = fragment.getAddressPanel().getMiddleLayout().getChildCount();
                int priceType = 0;
                // Any middle stop switches the request to price type 2; with no middle stops it
                // stays 0.
                if (count > 0) {
                    priceType = 2;
                }
                if (isSubmit) {
                    BizManager.getInstance().getOrderModule().analyzeOrder(addressList, priceType, 1, carTypeCode, 0.0, 0.0, 0,
                            orderMode, deliveryTime, order == null ? 0 : order.getRelationOrderBindType(),
                            order == null ? "" : order.getRelationOrderId(),
                            orderActivityType, driverData.choosedDriverList.size() > 0, 260, count, CustomOrderActivity2.this);
                } else {
                    BizManager.getInstance().getOrderModule().analyzeOrder(addressList, priceType, 1, carTypeCode, 0.0, 0.0, 0,
                            orderMode, deliveryTime, order == null ? 0 : order.getRelationOrderBindType(),
                            order == null ? "" : order.getRelationOrderId(),
                            orderActivityType, driverData.choosedDriverList.size() > 0, 259, count, CustomOrderActivity2.this);
                }

            } else {
                // Part-load requests send volume, weight and piece count with car type 0, price
                // type 0 and middle count 0.
                CustomOrderFragFragment fragFragment = (CustomOrderFragFragment) orderFragment;
                double volume = fragFragment.getVolume();
                double weight = fragFragment.getWeight();
                int count = fragFragment.getPieceNumber();
                if (isSubmit) {
                    BizManager.getInstance().getOrderModule().analyzeOrder(addressList, 0, 2, 0, volume, weight, count,
                            orderMode, deliveryTime, order == null ? 0 : order.getRelationOrderBindType(),
                            order == null ? "" : order.getRelationOrderId(),
                            orderActivityType, driverData.choosedDriverList.size() > 0, 258, 0, this);
                } else {
                    BizManager.getInstance().getOrderModule().analyzeOrder(addressList, 0, 2, 0, volume, weight, count,
                            orderMode, deliveryTime, order == null ? 0 : order.getRelationOrderBindType(),
                            order == null ? "" : order.getRelationOrderId(),
                            orderActivityType, driverData.choosedDriverList.size() > 0, 257, 0, this);
                }
            }
        }
    }


    /**
     * Posts the total to the UI thread, so it can be called from any thread.
     */
    public void showTotalPrice(final long total) {
        runOnUiThread(new ShowTotalPriceRunnable(this, total));
    }

    /**
     * 调价: the price typed for the chosen drivers becomes the price reply, so the order is built
     * with it (as its extra data) on submit.
     */
    final void sendGetTempPriceRequest(PriceTypeEntity tempPrice) {
        // Only stores the value. The next quote reply replaces it in applyPriceType.
        priceTypeEntity = tempPrice;
    }

    /**
     * Builds the quote route: start, end, then middle stops with ids i + 2, so here the end sits
     * at index 1. The list is cleared first, so any missing address or location leaves it empty
     * and requestPrice sends nothing. Toasts appear only on submit and only when the delivery time
     * is not 0.
     */
    private void collectAddressList(int deliveryTime, boolean isSubmit) {
        addressList.clear();
        if (orderFragment.getAddressPanel() == null) {
            if (isSubmit) {
                showToast("获取数据失败~请重试!");
            }
            return;
        }
        AddressEntity from = orderFragment.getAddressPanel().getStartAddress();
        if (from == null) {
            if (deliveryTime != 0) {
                if (isSubmit)
                    showToast("装货地不能为空");
            }
            return;
        }
        if (from.getLocation() == null) {
            if (deliveryTime != 0) {
                if (isSubmit)
                    showToast("无法获取装货地经纬度");
            }
            return;
        }
        //**************读取卸货地址********************
        AddressEntity to = orderFragment.getAddressPanel().getEndAddress();
        if (to == null) {
            if (deliveryTime != 0) {
                if (isSubmit)
                    showToast("卸货地不能为空");
            }
            return;
        }
        if (to.getLocation() == null) {
            if (deliveryTime != 0) {
                if (isSubmit)
                    showToast("无法获取卸货地经纬度");
            }
            return;
        }
        addressList.add(from);
        addressList.add(to);

        LinearLayout itemList = orderFragment.getAddressPanel().getMiddleLayout();
        if (itemList.getChildCount() > 0) {
            for (int i = 0; i < itemList.getChildCount(); i++) {
                View v = itemList.getChildAt(i);
                if (v instanceof MiddleAddressInfoView) {
                    MiddleAddressInfoView infoView = (MiddleAddressInfoView) v;
                    if (infoView.getAddress() != null) {
                        AddressEntity entity = infoView.getAddress();
                        entity.setId(i + 2);
                        addressList.add(entity);
                    }
                }
            }
        }
    }

    /**
     * Writes the chosen drivers or driver groups and the price adjustment into the order. Line
     * type 1 then goes to trunk selection (4099) and any other type to payment (4098). The order
     * must already have been built.
     */
    public void goToPay(AddressEntity newCreateAddrss) {

        if (newCreateAddrss == null) {
            showTips("装货地不能为空");
        } else {
            List<ChoosedDriverItem> choosedDriverlist = driverData.choosedDriverList;
            if (choosedDriverlist.size() > 0) {
                boolean isPeopleGroup = driverData.isGroupResult;
                // Joins the uids with commas. For example, uids 12 and 34 give "12,34". The list
                // is non-empty here, so removing the last character always removes a comma.
                StringBuilder builder = new StringBuilder();
                for (ChoosedDriverItem item : choosedDriverlist) {
                    builder.append(item.uid).append(",");
                }
                builder.deleteCharAt(builder.length() - 1);
                String driverUid = builder.toString();
                if (!"".equals(driverUid)) {
                    if (isPeopleGroup) {
                        Log.e("driverUid", driverUid);
                        order.setChooseDriverGroupList(driverUid);
                    } else {
                        order.setChooseDriverList(driverUid);
                    }
                }
                order.setChangPrice(changePrice);
            } else {
                // With no drivers both lists are set to empty strings, and the price adjustment is
                // not written.
                order.setChooseDriverList("");
                order.setChooseDriverGroupList("");
            }

            if (1 == order.getLineType()) {
                Intent intent = new Intent(CustomOrderActivity2.this, TrunkSelectActivity.class);
                intent.putExtra("order", order);
                startActivityForResult(intent, 4099);
            } else {
                Intent intent = new Intent(CustomOrderActivity2.this, PayOrderActivity2.class);
                intent.putExtra("order", order);
                startActivityForResult(intent, 4098);
            }
        }
    }

    protected void initCityData() {
        currentCity = BizManager.getInstance().getLocationModule()
                .getCurrentCity();
        maxValue = BizManager.getInstance().getLocationModule().getMaxValue();
    }

    /**
     * Dismisses a showing progress dialog so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Shows the toast through the UI thread, so background callbacks may call it.
     */
    public void showToast(String string) {
        runOnUiThread(new ShowTipsRunnable(string));
    }

    /**
     * A new time first updates the starting-price text, then drops every chosen driver and hides
     * the adjustment link, and only then requests a fresh quote.
     */
    @Override
    public void onDeliveryTimeChanged(int deliveryTime) {//时间改变时更新价格
        updatePriceText();
        resetState();
        refreshPrice();
    }

    /**
     * 刷新价格
     */
    final void refreshPrice() {
        // isSubmit is false, so validation failures in collectAddressList stay silent.
        requestPrice(orderFragment.getDeliveryTime(), false);
    }

    /**
     * 更新价格
     */
    private void updatePriceText() {
        if (addressList.size() < 2) {
            if (this.orderMode == 0) {
                CustomOrderFullFragment fragment = (CustomOrderFullFragment) orderFragment;
                if (fragment.getCarTypeView() != null) {
                    String price = "" + fragment.getCarTypeView().getStartPrice();
                    priceText.setText(String.format("起步价%s元", price));
                }
            } else {
                if (carInfoList != null && carInfoList.size() > 0) {
                    for (int i = 0; i < carInfoList.size(); i++) {
                        CarInfo carInfo = carInfoList.get(i);
                        if (carInfo.getCarMode() == 0 && carInfo.getStartPriceNormal() >= 0) {
                            String price = "" + carInfo.getStartPriceNormal();
                            priceText.setText(String.format("起步价%s元", price));
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 重置调价状态
     */
    private void resetState() {
        // Hides the adjustment link and clears the chosen drivers on both the activity and the
        // fragment, so the two stay in step.
        changePriceText.setVisibility(View.GONE);
        driverData.clear();
        orderFragment.resetChosenDrivers();
    }

    /**
     * Reads the part-load fragment's figures. Long-distance checks weight, volume and count
     * against the long limits, while short distance checks only weight and volume. Any value over
     * its limit shows an error and skips the quote; for example, a weight just above maxWeight on
     * a short route stops here.
     */
    @Override
    public void checkLimits() {
        double weight = ((CustomOrderFragFragment) orderFragment).getWeight();
        double volume = ((CustomOrderFragFragment) orderFragment).getVolume();
        int count = ((CustomOrderFragFragment) orderFragment).getPieceNumber();
        if (longDistance) {
            if (weight > maxValue.maxWeigthLong
                    || volume > maxValue.maxvolumeLong || count > maxValue.maxCountLong) {
                //超过最大长途限制时
                showError("你输入的体积、重量或件数 超出了最大限制");
                return;
            }
        } else {
            if (weight > maxValue.maxWeight || volume > maxValue.maxVolume) {
                showError("你输入的体积或者重量 超出了最大限制");
                return;
            }
        }
        refreshPrice();
    }

    /**
     * Ignores the passed address and contact; the quote reads all stops from the fragment's
     * address panel.
     */
    @Override
    public void onAddressChanged(AddressEntity address, ContactEntity contact) {
        refreshPrice();
    }


    /**
     * In full mode it returns silently unless a car type view exists and has a car mode other than
     * -1, which it then passes to the picker. The result comes back as request 8192.
     */
    @Override
    public void openDriverSelect() {
        Intent intent = new Intent(this, DriverAppointActivity.class);
        if (orderMode == 0) {
            driverData.currentMode = 1;
            if (orderFragment == null || ((CustomOrderFullFragment) orderFragment).getCarTypeView() == null
                    || ((CustomOrderFullFragment) orderFragment).getCarTypeView() != null
                    && -1 == ((CustomOrderFullFragment) orderFragment).getCarTypeView().getSelectedCarMode()) {
                return;
            }
            driverData.carType = ((CustomOrderFullFragment) orderFragment).getCarTypeView().getSelectedCarMode();

        } else {
            driverData.currentMode = 2;
        }
        intent.putExtra("data", driverData);
        startActivityForResult(intent, 8192);
    }

    @Override
    public void onDriverPicked() {
        refreshIfReady();
    }


    @Override
    public void onFragmentRefresh() {
        refreshPrice();
    }

    /**
     * A failed location only closes the progress dialog; no message is shown.
     */
    @Override
    public void onLocateFailed() {
        dismissProgress();
    }

    /**
     * 根据地址请求车型信息
     */
    public void requestPriceByLocation(AddressEntity address) {

        if (address != null && address.getLocation() != null) {
            KDLocationEntity location = address.getLocation();
            BizManager.getInstance().getLocationModule().requestCarModePrices(orderMode + 1, location.lat, location.lng,
                    262, CustomOrderActivity2.this);
        }
    }


    @Override
    public void loadCarInfos() {
        List<CarInfo> list = (List<CarInfo>) CacheProvider.getCache()
                .get("ListCarInfo");
        if (list != null && list.size() > 0) {
            if (orderMode == 0 && list != null && list.size() != 0) {
                CustomOrderFullFragment fragment = (CustomOrderFullFragment) orderFragment;
                carInfoList = list;
                fragment.showCarTypes(list);
            }
        } else {
            BizManager.getInstance().getLocationModule().requestCarModePrices(orderMode + 1, 0.0, 0.0, 262,
                    CustomOrderActivity2.this);
        }
    }

    /**
     * Sends a page-view analytics event each time the screen starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("Event", "PublishOrderPage");
        MobclickAgent.onEvent(this, "PublishOrderPage", map2);
    }

    /**
     * Closes the progress dialog for every message, then dispatches on the id chosen in
     * requestPrice or in the car-price requests.
     */
    @Override
    public void onHandlerResult(int messageId, Object result) {
        super.onHandlerResult(messageId, result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (messageId) {
            case 259:


                PriceTypeEntity priceType = PriceTypeEntity
                        .parseToPriceEntity(result);
                applyPriceType(priceType);

                break;
            // The submit reply's content is not read. The order is built from the fragment's
            // current state.
            case 260:
                /* 最后价格 */
                buildOrder(orderFragment.getDeliveryTime());
                break;
            case 257:
                PriceTypeEntity partType = PriceTypeEntity
                        .parseToPriceEntity(result);
                applyPriceType(partType);
                break;
            case 258:
                buildOrder(orderFragment.getDeliveryTime());
                break;
            // Full mode shows the returned car types and the starting price; part mode only
            // updates the price text. An empty list changes nothing on screen.
            case 262:
                carInfoList = (List<CarInfo>) result;

                if (carInfoList != null) {
                    if (orderMode == 0 && carInfoList != null
                            && carInfoList.size() != 0) {
                        CustomOrderFullFragment fragment = (CustomOrderFullFragment) orderFragment;
                        fragment.showCarTypes(carInfoList);
                        updatePriceText();
                    } else {
                        if (orderMode == 1 && carInfoList != null
                                && carInfoList.size() != 0) {
                            updatePriceText();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Applies a quote reply. A null reply is ignored, and state 1 shows an error before any field
     * changes. Long-distance replies show the long-haul panel in one of three forms: special line,
     * yellow pages or no carrier. Short-distance replies show the total for pay type 1.
     */
    private void applyPriceType(PriceTypeEntity priceType) {
        if (priceType == null) {
            return;
        }
        if (priceType.state == 1) {
            showError("长途整车服务暂未开通");
            return;
        }

        longDistance = priceType.longDistance;
        if (orderMode == 1) {
            ((CustomOrderFragFragment) orderFragment).applyMaxValue(maxValue, longDistance);
        }
        priceTypeEntity = priceType;
        if (priceTypeEntity.longDistance) {//长途
            orderFragment.getPriceLayout().setVisibility(View.GONE);
            longHaulLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            adviseLayout.setVisibility(View.GONE);
            // Special line vehicles show the push and pull options with their discounts. A
            // restored order's pickup and delivery flags preselect them.
            if (priceTypeEntity.specialLineAmount > 0) {//专线车辆
                yellowPageText.setVisibility(View.GONE);
                noCarrierText.setVisibility(View.GONE);
                longHaulView.setVisibility(View.VISIBLE);
                longHaulView.setDiscounts(priceTypeEntity.discountTakePrice,
                        priceTypeEntity.discountGivePrice);
                if (order != null) {
                    if (OrderUtils.needsTakeDelivery(order)) {
                        longHaulView.selectPush();
                    } else {
                        longHaulView.deselectPush();
                    }
                    if (OrderUtils.needsDelivery(order)) {
                        longHaulView.selectPull();
                    } else {
                        longHaulView.deselectPull();
                    }
                }


            } else if (priceTypeEntity.yellowPagesAmount > 0) {//黄页车辆不为0
                noCarrierText.setVisibility(View.GONE);
                yellowPageText.setVisibility(View.VISIBLE);
                longHaulView.setVisibility(View.GONE);
                yellowPageText.setText(String.format("为您找到%d条专线信息", priceTypeEntity.yellowPagesAmount));
            } else {
                bottomLayout.setVisibility(View.GONE);
                noCarrierText.setVisibility(View.VISIBLE);
                yellowPageText.setVisibility(View.GONE);
                longHaulView.setVisibility(View.GONE);
                noCarrierText.setText("该线路暂无承运方");
            }
        } else {
            orderFragment.getPriceLayout().setVisibility(View.VISIBLE);
            longHaulLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            adviseLayout.setVisibility(View.VISIBLE);
            noCarrierText.setVisibility(View.GONE);
            if (orderMode == 1) {
                // Part-load volume or weight above the short-distance limit is reset to 0.
                if (!NumberUtil.isLessOrEqual(
                        ((CustomOrderFragFragment) orderFragment).getVolume(),
                        maxValue.maxVolume)) {
                    ((CustomOrderFragFragment) orderFragment).setVolume(0);
                }
                if (!NumberUtil.isLessOrEqual(
                        ((CustomOrderFragFragment) orderFragment).getWeight(),
                        maxValue.maxWeight)) {
                    ((CustomOrderFragFragment) orderFragment).setWeight(0);
                }
            }

            // A reply without price entries only warns, and only in part mode with a non-zero
            // weight or volume. totalPrice keeps its old value.
            if (priceTypeEntity.priceBeanList == null) {
                if (orderMode == 1) {

                    if ((((CustomOrderFragFragment) orderFragment)
                            .getWeight() != 0)
                            || ((CustomOrderFragFragment) orderFragment)
                            .getVolume() != 0) {
                        showTips("价格计算有误，请重新尝试！");
                    }

                }

            } else {
                // The loop does not stop at the first match, so the last pay type 1 entry wins.
                // Without one, totalPrice keeps its old value.
                for (PriceTypeEntity.PriceBean priceBean : priceTypeEntity.priceBeanList) {
                    if (1 == priceBean.payType) {//正常价
                        totalPrice = priceBean.priceTotal;
                    }

                }
                longHaulLayout.setVisibility(View.GONE);
                adviseLayout.setVisibility(View.VISIBLE);
                orderFragment.getPriceLayout().setVisibility(View.VISIBLE);
                // A non-zero tip is added to the shown total. For example, a total of 300 with a
                // tip of 20 shows 320.
                if (tip != 0) {
                    showTotalPrice(totalPrice + tip);
                } else {
                    showTotalPrice(totalPrice);
                }
                // The adjustment link reappears only when drivers are chosen.
                if (driverData.choosedDriverList.size() > 0) {
                    changePriceText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Closes the progress dialog and shows the error text for every failed request.
     */
    @Override
    public void onError(int errCode, String errMsg, AsynEventException asynEventException) {
        super.onError(errCode, errMsg, asynEventException);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        showError(errMsg);
    }
}
