package com.alsalio.freight.activity.delivery;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.SearchAddressFragmentAnim;
import com.alsalio.freight.fragment.SelectAddressMapFragment;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 选择地址: the map (drag it to pick a point, nearby cars shown) with the picked address and its
 * contact, and a search state (the input moves up, the header fades) listing places found by
 * keyword or near the current location. The result carries "address", "contact", "addressType"
 * and "position" as the opener gave them.
 */
public class SelectAddressActivity extends BaseActivityNoTitle implements GeocodeSearch.OnGeocodeSearchListener {

    /** Request code of the common-address list. */
    static final int REQUEST_COMMON_ADDRESS = 258;

    View titleBar;
    View inputBar;
    View headerView;
    View searchHeader;
    View searchContainer;
    View tipView;
    View bottomView;
    EditText addressEditText;
    private TextView addressNameView;
    private TextView addressDetailView;
    private EditText contactNameInput;
    private EditText contactPhoneInput;

    /** Height of the search container at rest and in the search state. */
    int expandedHeight;
    int collapsedHeight;
    /** How far the tip moves while it fades out. */
    float tipTranslation;

    boolean inputFocused;
    String searchKeyword = "";
    SearchAddressFragmentAnim searchFragment;
    private SelectAddressMapFragment mapFragment;
    private boolean searching;
    private boolean mapPositioned;
    private final Handler handler = new Handler();

    private int addressType;
    private int position;
    private ContactEntity contact;

    /** The address shown on the screen, the one the result carries. */
    public AddressEntity currentAddress;
    /** What the search list picked, taken over when the search state is left. */
    public AddressEntity selectedAddress;
    public ContactEntity selectedContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);

        Intent intent = getIntent();
        addressType = intent.getIntExtra("addressType", 0);
        position = intent.getIntExtra("position", 0);
        currentAddress = (AddressEntity) intent.getSerializableExtra("address");
        contact = (ContactEntity) intent.getSerializableExtra("contact");

        initViews();
        mapFragment = new SelectAddressMapFragment();
        initFragment(mapFragment, R.id.map_frame);
        searchFragment = new SearchAddressFragmentAnim();
        updateAddressView();
        if (contact != null) {
            contactNameInput.setText(contact.getName());
            contactPhoneInput.setText(contact.getPhoneNumber());
        }
        // 从首页搜索进入时直接进入搜索状态
        if ("addressSearch".equals(intent.getStringExtra("from"))) {
            addressEditText.requestFocus();
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.select_title_bar);
        inputBar = findViewById(R.id.select_input_bar);
        headerView = findViewById(R.id.select_header);
        searchHeader = findViewById(R.id.search_header);
        searchContainer = findViewById(R.id.search_container);
        tipView = findViewById(R.id.select_tip);
        bottomView = findViewById(R.id.select_bottom);
        addressEditText = (EditText) findViewById(R.id.address_edit);
        addressNameView = (TextView) findViewById(R.id.address_name_tv);
        addressDetailView = (TextView) findViewById(R.id.address_detail_tv);
        contactNameInput = (EditText) findViewById(R.id.contact_name_et);
        contactPhoneInput = (EditText) findViewById(R.id.contact_phone_et);

        TextView title = (TextView) findViewById(R.id.select_title);
        title.setText(addressType == 0 && position == 0 ? "选择发货地址" : "选择收货地址");
        findViewById(R.id.select_back).setOnClickListener(new SelectBackClickListener(this));
        findViewById(R.id.search_cancel_tv).setOnClickListener(new SearchCancelClickListener(this));
        findViewById(R.id.common_address_btn).setOnClickListener(new CommonAddressClickListener(this));
        findViewById(R.id.select_confirm_btn).setOnClickListener(new SelectConfirmClickListener(this));
        addressEditText.setOnFocusChangeListener(new AddressFocusListener(this));
        addressEditText.addTextChangedListener(new AddressSearchTextWatcher(this));
        tipTranslation = -getResources().getDisplayMetrics().density * 24;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 地图已创建: 移到传入的地址, 没有时定位到当前位置
        if (!mapPositioned) {
            mapPositioned = true;
            if (currentAddress != null && currentAddress.getLocation() != null) {
                mapFragment.moveCamera(currentAddress.getLocation(), true);
            } else {
                KDLocationEntity location = mapFragment.locateCurrent(true);
                if (location != null) {
                    updateLocation(location);
                }
            }
        }
    }

    /** Shows the fragment in the container. */
    void initFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** The input got the focus: the screen goes to the search state. */
    void onInputFocused() {
        if (!searching) {
            startTransition(true);
        }
    }

    /** Moves the bars up into the search state, or back down to rest. */
    private void startTransition(boolean toSearch) {
        searching = toSearch;
        int top = titleBar.getHeight() + inputBar.getHeight();
        int total = getWindow().getDecorView().findViewById(R.id.select_root).getHeight();
        expandedHeight = total - top;
        collapsedHeight = total - inputBar.getHeight();
        float distance = -titleBar.getHeight();
        if (!toSearch) {
            getSupportFragmentManager().beginTransaction().remove(searchFragment).commitAllowingStateLoss();
        }
        ValueAnimator animator = toSearch ? ValueAnimator.ofFloat(0f, distance) : ValueAnimator.ofFloat(distance, 0f);
        animator.setDuration(300);
        animator.addUpdateListener(new AddressTransitionUpdateListener(this, distance));
        animator.addListener(new AddressTransitionListener(this));
        animator.start();
    }

    /** Leaves the search state; the address picked in the list (if any) is taken over. */
    void exitSearch() {
        hideSoftInput();
        inputFocused = false;
        addressEditText.clearFocus();
        if (selectedAddress != null) {
            currentAddress = selectedAddress;
            selectedAddress = null;
            if (selectedContact != null) {
                contactNameInput.setText(selectedContact.getName());
                contactPhoneInput.setText(selectedContact.getPhoneNumber());
                selectedContact = null;
            }
            if (currentAddress.getLocation() != null) {
                mapFragment.moveCamera(currentAddress.getLocation(), false);
            }
        }
        updateAddressView();
        startTransition(false);
    }

    @Override
    public void onBackPressed() {
        if (searching) {
            exitSearch();
        } else {
            super.onBackPressed();
        }
    }

    /** Shows the current address in the header and the input. */
    void updateAddressView() {
        if (currentAddress == null) {
            addressNameView.setText("拖动地图选择位置");
            addressDetailView.setText("");
            return;
        }
        addressNameView.setText(currentAddress.getName());
        addressDetailView.setText(currentAddress.getAddress());
        if (!inputFocused) {
            addressEditText.setText(currentAddress.getName());
        }
    }

    /** The map located the device: its position becomes the current address. */
    public void updateLocation(KDLocationEntity location) {
        currentAddress = addressOf(location);
        updateAddressView();
    }

    private static AddressEntity addressOf(KDLocationEntity location) {
        AddressEntity address = new AddressEntity();
        address.setLocation(location);
        address.setName(location.poiName != null ? location.poiName : location.address);
        address.setAddress(location.address);
        address.setCity(location.cityName);
        address.setCityName(location.cityName);
        if (location.cityCode != null && location.cityCode.matches("\\d+")) {
            address.setCityCode(Integer.parseInt(location.cityCode));
        }
        return address;
    }

    /**
     * The point the map rests on was looked up: it becomes the current address. True when the
     * address moved, so the cars near it are asked for.
     */
    public boolean handleRegeocodeResult(RegeocodeResult result) {
        RegeocodeAddress found = result.getRegeocodeAddress();
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        if (found == null || point == null) {
            return false;
        }
        KDLocationEntity old = currentAddress == null ? null : currentAddress.getLocation();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = point.getLatitude();
        location.lng = point.getLongitude();
        location.address = found.getFormatAddress();
        location.province = found.getProvince();
        location.cityName = found.getCity();
        location.district = found.getDistrict();
        location.street = found.getTownship();
        location.poiName = found.getFormatAddress();
        currentAddress = addressOf(location);
        handler.post(new SelectAddressRunnable(this));
        return old == null || old.lat != location.lat || old.lng != location.lng;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        mapFragment.onRegeocodeResult(result, rCode);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        mapFragment.onGeocodeResult(result, rCode);
    }

    /** Returns the current address and the contact typed for it. */
    void confirm() {
        if (currentAddress == null || currentAddress.getLocation() == null) {
            showTips("请选择地址");
            return;
        }
        ContactEntity result = contact != null ? contact : new ContactEntity();
        result.setName(contactNameInput.getText().toString().trim());
        result.setPhoneNumber(contactPhoneInput.getText().toString().trim());
        Intent data = new Intent();
        data.putExtra("address", currentAddress);
        data.putExtra("contact", result);
        data.putExtra("addressType", addressType);
        data.putExtra("position", position);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMON_ADDRESS && resultCode == AddressContactListActivity.RESULT_PICKED && data != null) {
            AddressEntity address = (AddressEntity) data.getSerializableExtra("address");
            ContactEntity picked = (ContactEntity) data.getSerializableExtra("contact");
            if (address != null) {
                currentAddress = address;
                updateAddressView();
                if (address.getLocation() != null) {
                    mapFragment.moveCamera(address.getLocation(), false);
                }
            }
            if (picked != null) {
                contactNameInput.setText(picked.getName());
                contactPhoneInput.setText(picked.getPhoneNumber());
            }
        }
    }
}
