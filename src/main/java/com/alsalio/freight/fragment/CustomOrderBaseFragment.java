package com.alsalio.freight.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.freight.widget.AddressInfoWidget;
import com.alsalio.normandie.biz.location.LocationHelper;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.RecordEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单表单的公共部分 (整车 CustomOrderFullFragment / 零担 CustomOrderFragFragment): the address
 * panel (start, middle stops, end), the delivery time slot picker, the receipt and option checks,
 * the appoint-driver row and the price row. The subclass fills the content container (car types
 * or goods) and builds the time slots; the host activity is told of changes through
 * OnOrderChangeListener.
 */
public abstract class CustomOrderBaseFragment extends BaseFragment {

    /** Told by the form when something that changes the price changed. */
    public interface OnOrderChangeListener {
        void onDeliveryTimeChanged(int deliveryTime);

        void checkLimits();

        void onAddressChanged(AddressEntity address, ContactEntity contact);

        void openDriverSelect();

        void onDriverPicked();

        void onFragmentRefresh();

        void loadCarInfos();

        void onLocateFailed();
    }

    /** Clicks and changes of the address panel and the car type picker. */
    public interface FragmentCallback {
        void onStartAddressClick();

        void onEndAddressClick();

        void onAddMiddleStationClick();

        void onLocationClick();

        void onExchangeClick();

        void onRouteChanged();

        void onStartAddressChanged(AddressEntity address);
    }

    /** Request code of the address chooser; the host activity gets the result. */
    static final int SELECT_ADDRESS = 769;

    OnOrderChangeListener orderListener;

    /** End time (epoch seconds) of each slot, one list per offered day. */
    protected List<List<Integer>> slotTimes = new ArrayList<List<Integer>>();
    protected List<String> dayLabels = new ArrayList<String>();
    protected List<List<String>> slotLabels = new ArrayList<List<String>>();
    protected int selectedDay;
    protected int selectedSlot;
    /** The day the picker's first wheel shows while it turns. */
    int selectedDayIndex;
    protected OptionsPickerView timePickerDialog;
    protected TextView timeText;

    /** The car type picker tells the form through this callback. */
    protected FragmentCallback carTypeListener = new AddressPanelCallback(this);

    protected CheckBox receiptCheckBox;
    /** 1: a receipt is to be brought back. */
    public int receiptFlag;
    int optionFlag;
    /** Locked while the order belongs to a relation order. */
    protected View RelationOrderLock;

    ProgressDialog locationDialog;

    private AddressInfoWidget addressPanel;
    private LinearLayout contentContainer;
    private OrderInfoView orderInfoView;
    private TextView driverText;
    private RecordEntity noteRecord;
    private ContactEntity startContact;
    private ContactEntity endContact;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOrderChangeListener) {
            orderListener = (OnOrderChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_order, container, false);
        LinearLayout panelFrame = (LinearLayout) view.findViewById(R.id.custom_order_address_frame);
        addressPanel = new AddressInfoWidget(getActivity());
        addressPanel.setCallback(carTypeListener);
        panelFrame.addView(addressPanel);
        contentContainer = (LinearLayout) view.findViewById(R.id.custom_order_content);
        orderInfoView = (OrderInfoView) view.findViewById(R.id.custom_order_info);
        timeText = (TextView) view.findViewById(R.id.custom_order_time_tv);
        view.findViewById(R.id.custom_order_time_layout).setOnClickListener(new DeliveryTimeClickListener(this));
        receiptCheckBox = (CheckBox) view.findViewById(R.id.custom_order_receipt_cb);
        receiptCheckBox.setOnCheckedChangeListener(new ReceiptCheckedListener(this));
        ((CheckBox) view.findViewById(R.id.custom_order_option_cb)).setOnCheckedChangeListener(new OptionCheckedListener(this));
        driverText = (TextView) view.findViewById(R.id.custom_order_driver_tv);
        view.findViewById(R.id.custom_order_driver_layout).setOnClickListener(new AppointDriverClickListener(this));
        RelationOrderLock = view.findViewById(R.id.custom_order_relation_lock);
        return view;
    }

    /** Fills the form from an order to publish again. */
    protected abstract void applyOrder(OrderEntity order);

    /** The host writes a saved order back into the form once the views exist. */
    public void restoreOrder(OrderEntity order) {
        applyOrder(order);
    }

    /** The parts of the order both forms show: stops, contacts, voice note, receipt. */
    protected void fillOrder(OrderEntity order) {
        List<AddressEntity> addresses = order.getAddressList();
        List<ContactEntity> contacts = order.getContactList();
        if (addresses != null && addresses.size() > 1) {
            setStartAddress(addresses.get(0));
            setEndAddress(addresses.get(addresses.size() - 1));
            for (int i = 1; i < addresses.size() - 1; i++) {
                setMiddleAddress(addresses.get(i), contacts != null && contacts.size() > i ? contacts.get(i) : null, i);
            }
        }
        if (contacts != null && contacts.size() > 1) {
            setStartContact(contacts.get(0));
            setEndContact(contacts.get(contacts.size() - 1));
        }
        noteRecord = order.getNoteRecord();
        receiptFlag = order.getIsReceipt();
        receiptCheckBox.setChecked(receiptFlag == 1);
    }

    /** The stops of a relation order stay as they are. */
    protected void lockRelationOrder() {
        addressPanel.disableButtons();
        if (RelationOrderLock != null) {
            RelationOrderLock.setEnabled(false);
        }
    }

    public AddressInfoWidget getAddressPanel() {
        return addressPanel;
    }

    public LinearLayout getMiddleAddressLayout() {
        return addressPanel.getMiddleLayout();
    }

    protected LinearLayout getContentContainer() {
        return contentContainer;
    }

    OrderInfoView getOrderInfoView() {
        return orderInfoView;
    }

    public View getPriceLayout() {
        return orderInfoView.findViewById(R.id.custom_order_price_layout);
    }

    /** The appoint-driver row, null until the view exists; the host shows it while the user has driver groups. */
    public View getSpecialLineView() {
        return getView() == null ? null : getView().findViewById(R.id.custom_order_driver_layout);
    }

    public RecordEntity getNoteRecord() {
        return noteRecord;
    }

    /** End time (epoch seconds) of the chosen slot, 0 while none is chosen. */
    public int getDeliveryTime() {
        if (selectedDay < slotTimes.size() && selectedSlot < slotTimes.get(selectedDay).size()) {
            return slotTimes.get(selectedDay).get(selectedSlot);
        }
        return 0;
    }

    public void setStartAddress(AddressEntity address) {
        addressPanel.setStartAddress(address);
        notifyAddress(address, startContact);
    }

    public void setEndAddress(AddressEntity address) {
        addressPanel.setEndAddress(address);
        notifyAddress(address, endContact);
    }

    public void setStartContact(ContactEntity contact) {
        startContact = contact;
        addressPanel.setStartContact(contact);
    }

    public void setEndContact(ContactEntity contact) {
        endContact = contact;
        addressPanel.setEndContact(contact);
    }

    public ContactEntity getStartContact() {
        return startContact;
    }

    public ContactEntity getEndContact() {
        return endContact;
    }

    public void setMiddleAddress(AddressEntity address, ContactEntity contact, int position) {
        addressPanel.setMiddleAddress(address, contact, position);
        notifyAddress(address, contact);
    }

    /** The current place (a location fix) becomes the start address. */
    void setCurrentAddress(AddressEntity address) {
        setStartAddress(address);
    }

    private void notifyAddress(AddressEntity address, ContactEntity contact) {
        if (orderListener != null) {
            orderListener.onAddressChanged(address, contact);
        }
    }

    /** Shows how many drivers (or groups) the order is appointed to. */
    public void setChosenDrivers(int count, boolean group) {
        if (count <= 0) {
            driverText.setText("");
        } else {
            driverText.setText(group ? String.format("已选%d个车队", count) : String.format("已选%d位司机", count));
        }
        if (orderListener != null) {
            orderListener.onDriverPicked();
        }
    }

    public void resetChosenDrivers() {
        driverText.setText("");
    }

    /** Opens the slot picker, built again whenever the slots were rebuilt. */
    void showDeliveryTimePicker() {
        if (dayLabels.isEmpty()) {
            return;
        }
        if (timePickerDialog == null) {
            timePickerDialog = new OptionsPickerView(getActivity());
            timePickerDialog.setPicker(dayLabels, slotLabels, null, true);
            timePickerDialog.setWheelListeners(new DeliveryTimeWheelListener(this), new DeliveryTimeSecondWheelListener(this), null);
            timePickerDialog.setOnSelectListener(new AddressPickerListener(this));
            timePickerDialog.setOnPickerDismissListener(new DeliveryTimePickerConfirmListener(this));
        }
        selectedDayIndex = selectedDay;
        timePickerDialog.setSelectOptions(selectedDay, selectedSlot);
        timePickerDialog.showAtLocation(getView(), android.view.Gravity.BOTTOM, 0, 0);
    }

    private void openAddressChooser(int position) {
        Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
        intent.putExtra("addressType", 0);
        intent.putExtra("position", position);
        AddressEntity address = position == 0 ? addressPanel.getStartAddress() : addressPanel.getEndAddress();
        ContactEntity contact = position == 0 ? startContact : endContact;
        if (address != null) {
            intent.putExtra("address", address);
        }
        if (contact != null) {
            intent.putExtra("contact", contact);
        }
        getActivity().startActivityForResult(intent, SELECT_ADDRESS);
    }

    void onStartAddressClick() {
        openAddressChooser(0);
    }

    void onEndAddressClick() {
        openAddressChooser(1);
    }

    void onAddMiddleStationClick() {
        Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
        intent.putExtra("addressType", 1);
        intent.putExtra("position", addressPanel.getUnloadCount() + 1);
        getActivity().startActivityForResult(intent, SELECT_ADDRESS);
    }

    void onLocationClick() {
        if (locationDialog == null) {
            locationDialog = new ProgressDialog(getActivity());
            locationDialog.setMessage("正在定位...");
        }
        locationDialog.show();
        LocationHelper.locate(new CustomOrderLocationCallback(this));
    }

    void onExchangeClick() {
        AddressEntity start = addressPanel.getStartAddress();
        AddressEntity end = addressPanel.getEndAddress();
        ContactEntity contact = startContact;
        setStartContact(endContact);
        setEndContact(contact);
        addressPanel.setStartAddress(end);
        addressPanel.setEndAddress(start);
        if (orderListener != null) {
            orderListener.onFragmentRefresh();
        }
    }

    void onRouteChanged() {
        if (orderListener != null) {
            orderListener.onFragmentRefresh();
        }
    }

    void onStartAddressChanged(AddressEntity address) {
        if (orderListener != null) {
            orderListener.loadCarInfos();
        }
    }
}
