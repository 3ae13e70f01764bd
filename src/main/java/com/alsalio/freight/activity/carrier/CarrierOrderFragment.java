/*
 * Collects the details of a carrier order on one screen: pickup and delivery addresses with
 * contacts, goods weight, volume and quantity, a one-hour delivery slot, a customer order number,
 * a collected payment, special requests, a receipt flag and the assigned drivers. onCreateView
 * finds and wires the views. onViewCreated then loads a start address and contact, builds the day
 * and slot lists and picks a default slot. Input dialogs, the slot picker and the driver screen
 * write their results back into fields, which the public getters return. onResume rebuilds the
 * slot lists once the rounded current hour has moved on.
 */
package com.alsalio.freight.activity.carrier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.entity.ttms.CargoEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.ProductNameActivity;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.freight.activity.order.DriverAppointActivity;
import com.alsalio.freight.widget.AddressInfoWidget;
import com.alsalio.freight.widget.RadioLayoutItem;
import com.alsalio.freight.widget.SingleGoodsView;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationModule;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.ui.dialog.GoodsInfoDialog;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.umbra.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The fragment handles its own row clicks, the receipt check box and goods input. Its host must be
 * a CarrierOrderActivity, because loadInitialData casts the activity to read the carrier uid.
 */
public class CarrierOrderFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener ,GoodsInfoDialog.OnGoodsInfoListener{

    int pickerSelection;

    private View mainLayout;

    private SingleGoodsView goodsView;

    private RelativeLayout deliverTimeLayout;

    private RelativeLayout customerNumberLayout;

    private RelativeLayout collectLayout;

    private RelativeLayout specialAskLayout;

    private CheckBox receiptCheckBox;

    //delivery time
    TextView deliverTimeText;
    //collect money
    TextView collectText;
    //customer number
    TextView customerNumberText;
    //special ask
    TextView specialAskText;

    /**
     * 货物的重量
     */
    private double goodsWeight = 0;
    /**
     * 货物的体积
     */
    private double goodsVolume = 0;
    /**
     * Stays 0 until setQuantity is called, and getCargoEntity returns null while it is 0 or less.
     */
    private int goodsQuantity = 0;


    /**
     * 是否索要回单
     * 0 / 1
     */
    public int receiptFlag = 1;

    /**
     * -1 means no amount has been entered: the dialog prefill shows it as an empty field and
     * getCollectAmount reports 0.
     */
    int collectAmount = -1;//代收货款
    String customerOrderNo = "";//客户订单号
    String specialAsk = "";//特殊要求

    public RadioLayoutItem selectDriverLayout;

    /**
     * 选择司机 组车队 数据
     */
    public ChoosedDriverData choosedDriverData = new ChoosedDriverData();

    AddressInfoWidget addressInfo;

    /**
     * -1 marks that onResume has not run yet. After that, only this -1 start value steers the
     * branch in onResume.
     */
    int lastCheckedMinute = -1;

    /**
     * Rounded-hour key stored at the last onResume and compared with the current key to tell
     * whether the slot lists are stale.
     */
    private long lastCheckedHour = -1;

    /**
     * Returns the epoch millis of the hour that buildTimeOptions starts from. Past minute 30 it
     * moves to the next hour, then it clears minutes, seconds and milliseconds: 14:20 gives 14:00
     * and 14:40 gives 15:00, while 14:30 stays at 14:00 because the test is strictly greater. It
     * works on a clone, so the caller's calendar is left untouched.
     */
    private static long roundedHourKey(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        if (c.get(Calendar.MINUTE) > 30) {
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_carrier_order, viewGroup, false);
        // findViews must run before bindListeners, which sets listeners on the views it stores.
        // Data loading waits until onViewCreated.
        findViews(root);
        bindListeners();
        return root;
    }

    private void loadInitialData() {
        choosedDriverData.currentMode = 2;
        // The carrier uid comes from the host activity; any other host type throws
        // ClassCastException here.
        choosedDriverData.uid = ((CarrierOrderActivity)getActivity()).carrierUid;
        addressInfo.setFlag(false);
        goodsView.setLimits(999.0, 999.0, 99999.0);
        // The list must exist before buildTimeOptions runs, because that method starts by clearing
        // it.
        timeStampOptions = new ArrayList<>();
        buildTimeOptions();
        initAddress();
    }

    private void bindListeners() {
        deliverTimeLayout.setOnClickListener(this);
        customerNumberLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        specialAskLayout.setOnClickListener(this);
        goodsView.setGoodsListener(new CarrierGoodsInputListener(this));
        goodsView.setRemarkClickListener(this);

        receiptCheckBox.setOnCheckedChangeListener(this);
        selectDriverLayout.setOnClickListener(this);
    }

    private void findViews(View root) {
        mainLayout = root.findViewById(R.id.main_layout);
        addressInfo=(AddressInfoWidget)root.findViewById(R.id.activity_carrier_order_addressinfo);
        goodsView = (SingleGoodsView)root.findViewById(R.id.activity_carrier_order_goods);
        deliverTimeLayout = (RelativeLayout)root.findViewById(R.id.activity_carrier_order_layout_delivertime);
        customerNumberLayout = (RelativeLayout)root.findViewById(R.id.activity_carrier_order_layout_customernumber);
        collectLayout = (RelativeLayout)root.findViewById(R.id.activity_carrier_order_layout_collect);
        specialAskLayout = (RelativeLayout)root.findViewById(R.id.activity_carrier_order_layout_special_ask);
        receiptCheckBox = (CheckBox)root.findViewById(R.id.activity_carrier_order_receipt);


        deliverTimeText = (TextView)root.findViewById(R.id.activity_carrier_order_tv_delivertime);
        collectText = (TextView)root.findViewById(R.id.activity_carrier_order_tv_collect);
        customerNumberText = (TextView)root.findViewById(R.id.activity_carrier_order_tv_customernumber_tv);
        specialAskText = (TextView)root.findViewById(R.id.activity_carrier_order_tv_special_ask);


        selectDriverLayout=(RadioLayoutItem)root.findViewById(R.id.select_driver_layout);
        selectDriverLayout.setIconVisible(false);
        selectDriverLayout.setTitle("指派司机");
        selectDriverLayout.setTitleSize(16);
        selectDriverLayout.setMiddleTextColor(getResources().getColor(R.color.ui_black_title));
        selectDriverLayout.setMiddleTextSize(16);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInitialData();
        setDeliverTime(2);

    }
    /**
     * Uses the last known address when it is complete; otherwise it requests a fresh location and
     * fills the start address from the callback. An address counts as incomplete when any part is
     * null or empty, or when the integer part of its latitude or longitude is 0, that is any value
     * strictly between -1 and 1. The contact is loaded at once in either case, without waiting for
     * the callback.
     */
    private void initAddress(){
        AddressEntity address = BizManager.getInstance().getLocationModule().getLastAddress();
            if(address==null||address.getName()==null||address.getAddress()==null
                ||address.getLocation()==null||(int)address.getLocation().lat==0||(int)address.getLocation().lng==0
                || "".equals(address.getName())||"".equals(address.getAddress())){
                showLoadingDialog("正在获取地址信息");
                BizManager.getInstance().getLocationModule().requestLocation(new LocationModule.LocationListener() {
                    @Override
                    public void onMsg(String msg, AddressEntity entity) {
                        // The callback fills the start address only while it is still unset or
                        // empty, so an address the user picked meanwhile is not overwritten.
                        AddressEntity start = addressInfo.getStartAddress();
                        if(!TextUtils.isEmpty(msg) && (start == null || TextUtils.isEmpty(start.getName()))){
                            showTips(msg);
                        }
                        if(entity!=null && (start == null || start.getAddress()==null)){
                            addressInfo.setStartAddress(entity);
                        }
                        // Runs on every callback, so the loading dialog opened above is closed
                        // whether or not an address arrived.
                        hideLoading();
                    }

                });
            }else {
                addressInfo.setStartAddress(address);
            }

        if(addressInfo!=null && addressInfo.getStartContact()==null){
            loadContact();
        }
    }

    /**
     * When logged out, the start contact is set to null; otherwise it is set to the order module's
     * default contact, which may itself be null.
     */
    private void loadContact() {
        ContactEntity entity = null;
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {
            entity = BizManager.getInstance().getOrderModule().getDefaultContact();
        }
        addressInfo.setStartContact(entity);
    }


    @Override
    public void onClick(View v) {
        int id =v.getId();
        // Dispatches by view id; ids not listed here fall through with no action.
        switch (id){
            case R.id.activity_carrier_order_layout_delivertime:
                showTimePicker();
                break;
            case R.id.select_driver_layout:
                if(BizManager.getInstance().getUserModule().isLoggedIn()){
                    Intent intent=new Intent(getActivity(), DriverAppointActivity.class);
                    // Reset to mode 2 before sending, because onActivityResult may have replaced
                    // choosedDriverData with the object the driver screen returned.
                    choosedDriverData.currentMode = 2;
                    intent.putExtra("data", choosedDriverData);
                    // 8192 is the request code that onActivityResult matches to read the chosen
                    // drivers back.
                    startActivityForResult(intent, 8192);
                }else{
                    showTips("您尚未登录");
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.activity_carrier_order_layout_customernumber:
                // The dialog opens prefilled with the current number. Confirming stores the text
                // as entered, empty text included, and shows it.
                showInputDialog("客户单号", 0,
                        (!StringUtils.isEmpty(customerOrderNo))?customerOrderNo:"", "请输入客户单号", new OnInputConfirmListener() {
                            @Override
                            public void onClick(String text) {
                                 customerOrderNo = text;
                                customerNumberText.setText(customerOrderNo);
                            }
                        });
                break;

            case R.id.activity_carrier_order_layout_collect:
                showInputDialog("代收货款", 1,
                        (collectAmount != -1?(collectAmount + ""):""), "在此输入代收货款金额!", new OnInputConfirmListener() {
                            @Override
                            public void onClick(String text) {
                                 // This parses base 10. An empty field clears the amount;
                                 // text that is not a number leaves the previous amount.
                                 if (TextUtils.isEmpty(text)) {
                                     collectAmount = -1;
                                     collectText.setText("");
                                     return;
                                 }
                                 try {
                                     collectAmount = Integer.valueOf(text,10);
                                 } catch (NumberFormatException e) {
                                     return;
                                 }
                                // For example, entering 150 stores 150 and shows 150元.
                                collectText.setText(collectAmount + "元");
                            }
                        });
                break;
            case R.id.activity_carrier_order_layout_special_ask:
                // The confirmed text goes into specialAsk and also into specialAskText, which is
                // what getSpecialAsk reads.
                showInputDialog("特殊要求", 0,
                        (!StringUtils.isEmpty(specialAsk))?specialAsk:"", "请输入您的要求", new OnInputConfirmListener() {
                            @Override
                            public void onClick(String text) {
                                 specialAsk = text;
                                specialAskText.setText(specialAsk);
                            }
                        });
                break;
            case R.id.custom_order_frag_ll:
                String remark=goodsView.getRemark();
                // Passes the current remark along with request code 111.
                ProductNameActivity.start(getActivity(),remark,111);
                break;
        }
    }
    /**
     * Position of the chosen slot. selectedDayIndex picks the day in dayOptions, timeOptions and
     * timeStampOptions, which run in parallel by day, and selectedTimeIndex picks the slot within
     * that day.
     */
    protected int selectedDayIndex;
    protected int selectedTimeIndex;
    protected ArrayList<String> dayOptions;
    protected ArrayList<ArrayList<String>> timeOptions;
    /**
     * For each day, the end of every slot as epoch seconds in an int, in the same order as the
     * labels in timeOptions.
     */
    protected List<List<Integer>> timeStampOptions;

    /**
     * 创建时间选择器
     */
    protected void buildTimeOptions() {
        // Rebuilds the day and slot lists from the current time. The hour is first rounded as in
        // roundedHourKey, and the slots start one hour after it. From hour 23 on, only tomorrow is
        // offered; before that, both today and tomorrow are.
        timeStampOptions.clear();


        Calendar calendar = Calendar.getInstance();
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (minute > 30) {
            hour++;
        }
        dayOptions = new ArrayList<String>();
        timeOptions = new ArrayList<ArrayList<String>>();

        // hour is 23 or 24 here. At 23:10 hour is 23 and all 24 of tomorrow's slots are kept; at
        // 23:40 hour is 24 and the 00:00 slot is dropped below.
        if (hour > 22) {
            dayOptions.add("明天");
            ArrayList<String> timeOptionList = new ArrayList<String>();
            List<Integer> timestampList = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                Calendar c1 = Calendar.getInstance();
                // Adding one day in milliseconds moves to tomorrow's date before the hour is set.
                c1.setTimeInMillis(System.currentTimeMillis() + 86400000L);
                c1.set(Calendar.HOUR_OF_DAY, i);
                c1.set(Calendar.MINUTE, 0);
                c1.set(Calendar.SECOND, 0);

                Calendar c2 = Calendar.getInstance();
                c2.setTimeInMillis(System.currentTimeMillis() + 86400000L);
                // For i = 23 the hour 24 rolls over to 00:00 of the following day, so the last
                // label reads 23:00—00:00 and its timestamp is that midnight.
                c2.set(Calendar.HOUR_OF_DAY, i + 1);
                c2.set(Calendar.MINUTE, 0);
                c2.set(Calendar.SECOND, 0);

                String str = DateUtil.formatDate(c1.getTime(), "HH:mm") + "—" + DateUtil.formatDate(c2.getTime(), "HH:mm");
                timeOptionList.add(str);
                // Milliseconds are left as they were, and the division by 1000 drops them, so the
                // stored value is the whole second at the slot's end.
                timestampList.add((int) (c2.getTimeInMillis() / 1000));
            }
            if (hour == 24) {
                timestampList.remove(0);
                timeOptionList.remove(0);
            }
            timeOptions.add(timeOptionList);
            timeStampOptions.add(timestampList);

        } else {
            dayOptions.add("今天");
            dayOptions.add("明天");

            ArrayList<String> todayOptionList = new ArrayList<String>();
            ArrayList<String> tomorrowOptionList = new ArrayList<String>();
            List<Integer> todayTimestampList = new ArrayList<>();
            List<Integer> tomorrowTimestampList = new ArrayList<>();
            // Today gets 23 - hour slots, running from hour + 1 up to midnight. At 14:40 hour is
            // 15, which gives 8 slots from 16:00-17:00 to 23:00-00:00; at hour 22 only 23:00-00:00
            // remains.
            for (int i = 0; i < (23 - hour); i++) {
                Calendar c1 = Calendar.getInstance();
                c1.set(Calendar.HOUR_OF_DAY, hour + i + 1);
                c1.set(Calendar.MINUTE, 0);
                c1.set(Calendar.SECOND, 0);

                Calendar c2 = Calendar.getInstance();
                c2.set(Calendar.HOUR_OF_DAY, hour + i + 2);
                c2.set(Calendar.MINUTE, 0);
                c2.set(Calendar.SECOND, 0);
                String str = DateUtil.formatDate(c1.getTime(), "HH:mm") + "-" + DateUtil.formatDate(c2.getTime(), "HH:mm");
                todayOptionList.add(str);
                todayTimestampList.add((int) (c2.getTimeInMillis() / 1000));
            }
            timeOptions.add(todayOptionList);

            // Tomorrow always has all 24 slots, built the same way as in the branch above.
            for (int i = 0; i < 24; i++) {
                Calendar c1 = Calendar.getInstance();
                c1.setTimeInMillis(System.currentTimeMillis() + 86400000L);
                c1.set(Calendar.HOUR_OF_DAY, i);
                c1.set(Calendar.MINUTE, 0);
                c1.set(Calendar.SECOND, 0);

                Calendar c2 = Calendar.getInstance();
                c2.setTimeInMillis(System.currentTimeMillis() + 86400000L);
                c2.set(Calendar.HOUR_OF_DAY, i + 1);
                c2.set(Calendar.MINUTE, 0);
                c2.set(Calendar.SECOND, 0);

                String str = DateUtil.formatDate(c1.getTime(), "HH:mm") + "-" + DateUtil.formatDate(c2.getTime(), "HH:mm");
                tomorrowOptionList.add(str);
                tomorrowTimestampList.add((int) (c2.getTimeInMillis() / 1000));
            }
            timeOptions.add(tomorrowOptionList);

            // Added in this order so that index 0 is today and index 1 is tomorrow, matching
            // dayOptions.
            timeStampOptions.add(todayTimestampList);
            timeStampOptions.add(tomorrowTimestampList);
        }

        // The picker receives the lists only when showTimePicker creates it, so an existing picker
        // is dismissed and dropped to force a new one with these options.
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
    }

    protected com.umbra.widget.pickerview.OptionsPickerWindow pickerView;

    /**
     * Creates the picker on first use and reuses it until buildTimeOptions drops it. After showing
     * it, the method looks up the end of the selected slot and shows the service-fee tip only for
     * night slots.
     */
    private void showTimePicker() {
        if (pickerView == null) {
            pickerView = new com.umbra.widget.pickerview.OptionsPickerWindow(getActivity());
            pickerView.getTipView().setText("当天19:00--次日5:00  需加收20%服务费");
            pickerView.setPicker(dayOptions, timeOptions, null, true);
            CarrierDateWheelListener dateListener = new CarrierDateWheelListener(this);
            CarrierTimeWheelListener timeListener = new CarrierTimeWheelListener(this);
            CarrierPickerSelectListener nightListener = new CarrierPickerSelectListener(this);
            pickerView.setWheelListeners(dateListener, timeListener, null);
            CarrierPickerConfirmListener dismissListener = new CarrierPickerConfirmListener(this);
            pickerView.setOnSelectListener(nightListener);
            pickerView.setOnPickerDismissListener(dismissListener);
        }
        // selectedDayIndex starts at 0 and setDeliverTime sets it, so the last chosen slot is
        // preselected.
        if (selectedDayIndex!=-1){//上次是否有选中
            pickerView.setSelectOptions(selectedDayIndex, selectedTimeIndex);
        }
        pickerView.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);

        List<Integer> deliverTimes = null;
        // The size checks keep a stale index from reading past the lists. A time of 0 means no
        // slot was found and leaves the tip as it was.
        if (timeStampOptions != null && timeStampOptions.size() > selectedDayIndex) {
            deliverTimes = timeStampOptions.get(selectedDayIndex);
        }
        if (deliverTimes != null) {
            int time = 0;
            if (deliverTimes.size() > selectedTimeIndex) {
                time = deliverTimes.get(selectedTimeIndex);
            }
            if (time != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time * 1000L);
                // The test uses the slot's end hour. 19:00-20:00 ends at 20 and shows the tip,
                // while 18:00-19:00 ends at 19 and hides it. 04:00-05:00 ends at 5 and shows it,
                // while 05:00-06:00 hides it.
                int deliverHour = calendar.get(Calendar.HOUR_OF_DAY);
                //把费用说明 显示出来
                if (deliverHour > 19 || deliverHour <= 5) {
                    pickerView.getTipView().setVisibility(View.VISIBLE);
                } else {
                    pickerView.getTipView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Takes a slot index counted across both days. Indexes below today's count select today; the
     * rest select tomorrow at the index minus that count. At 14:40 today has 8 slots, so index 2
     * is today's 18:00-19:00. At 21:40 today has 1 slot, so index 2 becomes tomorrow's index 1,
     * 01:00-02:00. From hour 23 on, day 0 is tomorrow with 23 or 24 slots, so small indexes stay
     * within it.
     */
    public void setDeliverTime(int hourIndex) {
        if (hourIndex < timeStampOptions.get(0).size()) {
            selectedDayIndex = 0;
            selectedTimeIndex = hourIndex;
        } else {
            selectedDayIndex = 1;
            selectedTimeIndex = hourIndex - timeStampOptions.get(0).size();
        }
        deliverTimeText.setText(dayOptions.get(selectedDayIndex) + " " + timeOptions.get(selectedDayIndex).get(selectedTimeIndex));
    }

    /**
     * Handed, together with the dialog, to the confirm-button listener that showInputDialog
     * installs.
     */
    interface OnInputConfirmListener{
        void onClick(String content);
    }

    /**
     * Title, input type, initial text and hint go straight to the dialog, and the caller's
     * listener goes to the confirm button's handler.
     */
    private void showInputDialog(String title, int inputType, String inputText,String hint, final OnInputConfirmListener listener) {
        com.alsalio.normandie.ui.dialog.InputDialog dialog = new com.alsalio.normandie.ui.dialog.InputDialog(getActivity());
        dialog.setTitleText(title);
        dialog.setInputType(inputType);
        dialog.setContent(inputText);
        dialog.setHint(hint);

        /*取消按钮点击事件*/
        dialog.setNegativeButton("取消", new CarrierDialogCancelListener(this, dialog));

        /*确认按钮点击事件*/

        dialog.setPositiveButton("确定", new CarrierDialogConfirmListener(this, dialog, listener));


        dialog.showDialog();

    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckd) {
        // Checked maps to 1 and unchecked to 0. The field keeps its initial 1 until the box first
        // changes.
        receiptFlag = isCheckd ? 1 : 0;
    }


    /**
     * 货物重量
     *
     * @param weight
     */
    @Override
    public void setWeight(double weight) {
        // Stored for getCargoEntity and mirrored on the goods view; setVolume and setQuantity
        // follow the same pattern.
        this.goodsWeight = weight;
        goodsView.setWeight(goodsWeight);
    }

    /**
     * 货物体积
     *
     * @param volume
     */
    @Override
    public void setVolume(double volume) {
        this.goodsVolume = volume;
        goodsView.setVolume(goodsVolume);
    }

    /**
     * 货物数量
     *
     * @param quantity
     */
    @Override
    public void setQuantity(int quantity) {
        this.goodsQuantity = quantity;
        goodsView.setPack(goodsQuantity);
    }


    public void setGoodsName(String goodsName){
        // Empty names are ignored, so the current remark stays.
        if(!StringUtils.isEmpty(goodsName)){
            goodsView.setRemark(goodsName);
        }
    }

    //================================================get set

    public void setPickupAddress(AddressEntity address, ContactEntity contact) {
        // Overwrites both the address and the contact, including with null.
        addressInfo.setStartAddress(address);
        addressInfo.setStartContact(contact);
    }

    public void setDeliverAddress(AddressEntity address, ContactEntity contact) {
        addressInfo.setEndAddress(address);
        addressInfo.setEndContact(contact);
    }

    public int getDeliverTimestamp() {
        // Returns the end of the selected slot in epoch seconds, or -1 when the lists are not
        // built or the time index lies past the chosen day's slots.
        if(timeStampOptions!=null&&timeStampOptions.get(selectedDayIndex)!=null){
            if(selectedDayIndex < timeStampOptions.size() && selectedTimeIndex < timeStampOptions.get(selectedDayIndex).size() ){
                return timeStampOptions.get(selectedDayIndex).get(selectedTimeIndex);
            }
        }
        return -1;
    }

    public String getCustomerOrderNo() {
        return customerOrderNo;
    }

    public int getReceiptFlag() {
        return receiptFlag;
    }

    public String getSpecialAsk() {
        // Reads the shown text. The confirm callback sets it together with specialAsk, so both
        // hold the same value.
        return specialAskText.getText().toString();
    }

    public int getCollectAmount() {
        // -1 means nothing was entered and is reported as 0.
        return collectAmount != -1 ? collectAmount : 0;
    }

    public CargoEntity getCargoEntity() {
        // No cargo is built without a positive quantity; weight and volume are not checked.
        if (goodsQuantity <= 0) {
            return null;
        }
        CargoEntity cargoEntity = new CargoEntity();
        // The goods name is the remark shown on the goods view.
        cargoEntity.name = goodsView.getRemark();
        cargoEntity.volume = goodsVolume;
        cargoEntity.weight = goodsWeight;
        cargoEntity.quantity = goodsQuantity;
        return cargoEntity;
    }

    public AddressNode getPickupNode() {
        AddressNode node = new AddressNode();
        AddressEntity address=addressInfo.getStartAddress();
        ContactEntity contact=addressInfo.getStartContact();
        // The pickup node needs an address, a contact and a location; if any of them is missing,
        // the method returns null.
        if(address==null||contact==null){
            return null;
        }
        node.setAddressName(addressInfo.getStartAddress().getName());
        node.setFullAddress(addressInfo.getStartAddress().getAddress());
        node.setContacts(contact.getName());
        node.setPhone(contact.getPhoneNumber());
        node.setRemark(contact.getNote());
        GEOPosition position = new GEOPosition();
        if (address.getLocation() != null) {
            position.setLat(address.getLocation().lat);
            position.setLng(address.getLocation().lng);
        }else{
            return null;
        }
        node.setPosition(position);
        return node;
    }


    public AddressNode getDeliverNode() {
        AddressNode node = new AddressNode();
        AddressEntity address=addressInfo.getEndAddress();
        ContactEntity contact=addressInfo.getEndContact();
        // The delivery node needs only an address. Without a contact, the contact fields stay
        // unset, and with a null location the position keeps GEOPosition's defaults.
        if(address==null){
            return null;
        }
        node.setAddressName(addressInfo.getEndAddress().getName());
        node.setFullAddress(addressInfo.getEndAddress().getAddress());
        if (contact != null) {
            node.setContacts(contact.getName());
            node.setPhone(contact.getPhoneNumber());
            node.setRemark(contact.getNote());
        }
        GEOPosition position = new GEOPosition();
        if (address.getLocation() != null) {
            position.setLat(address.getLocation().lat);
            position.setLng(address.getLocation().lng);
        }
        node.setPosition(position);
        return node;
    }

    @Override
    public void onResume() {
        // On first show this runs after onViewCreated, which has just built the lists, so that
        // pass only records the time.
        super.onResume();

        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first resume only records the minute and the rounded hour.
        long hourKey = roundedHourKey(calendar);
        if(lastCheckedMinute==-1){
            lastCheckedMinute = calendar.get(Calendar.MINUTE);
        }else {
            // The options are rebuilt when the hour as rounded in buildTimeOptions has changed
            // since the last check. For example, a check at 14:20 followed by one at 14:40
            // rebuilds. The selection also resets to the default slot.
            if (hourKey != lastCheckedHour) {
                buildTimeOptions();
                setDeliverTime(2);
            }
            lastCheckedMinute = calendar.get(Calendar.MINUTE);
        }
        // Stored on every resume, the first included, so the next comparison is made against this
        // one.
        lastCheckedHour = hourKey;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8192:
                // A null intent leaves the current driver data and label as they were.
                if (data != null) {
                    ChoosedDriverData driverData = (ChoosedDriverData) data.getSerializableExtra("driver");
                    // When no drivers come back, the kept data is cleared in place rather than
                    // replaced, and the label is emptied.
                    if(driverData==null || driverData.choosedDriverList.size() == 0){
                        showDriverCount(0,driverData != null && driverData.isGroupResult);
                        choosedDriverData.clear();
                    }else {
                        showDriverCount(driverData.choosedDriverList.size(), driverData.isGroupResult);
                        // The returned object replaces the field and is what the next launch of
                        // the driver screen sends.
                        choosedDriverData = driverData;
                    }
                }
                break;
        }
    }

    /**
     * A positive count shows 已指派, then the count, then 位司机, or 组车队 for a group result, for example
     * 已指派3位司机. A count of zero or less clears the text.
     */
    public void showDriverCount(int count,boolean isGroupResult){
        if(selectDriverLayout==null){
            return;
        }
        if(count>0){
            String title="位司机";
            if(isGroupResult){
                title="组车队";
            }
            selectDriverLayout.setMiddleText("已指派"+count+title);
        }else{
            selectDriverLayout.setMiddleText("");
        }
    }

}
