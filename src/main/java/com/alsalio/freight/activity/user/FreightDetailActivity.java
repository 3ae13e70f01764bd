package com.alsalio.freight.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;

/**
 * 个人信息: the signed-in shipper's profile (name, phone, area), opened from the drawer of
 * MainActivity. The name row opens ChangeNameActivity, the password row ChangePasswordActivity;
 * the shipper is re-read from the server (ShipperService.getMyself) each time the screen shows.
 */
public class FreightDetailActivity extends BaseActivity {

    /** Request code of the shipper re-read. */
    static final int REFRESH_SHIPPER = 4113;

    private TextView nameText;
    private TextView phoneText;
    private TextView areaText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_detail);
        setTitleText("个人信息");
        nameText = (TextView) findViewById(R.id.freight_detail_name_tv);
        phoneText = (TextView) findViewById(R.id.freight_detail_phone_tv);
        areaText = (TextView) findViewById(R.id.freight_detail_area_tv);
        findViewById(R.id.freight_detail_name_layout).setOnClickListener(new ChangeNameClickListener(this));
        findViewById(R.id.freight_detail_password_tv).setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
        BizManager.getInstance().getShipperModule().refreshShipper(this, REFRESH_SHIPPER);
    }

    /** Shows the stored user and, once read, the shipper the server sent. */
    void showUser() {
        FreightEntity user = BizManager.getInstance().getUserModule().getFreightEntity();
        if (user != null) {
            nameText.setText(user.getUserName() == null ? "" : user.getUserName());
            phoneText.setText(user.getPhoneNumber() == null ? "" : user.getPhoneNumber());
        }
        ShipperEntity shipper = BizManager.getInstance().getShipperModule().getShipper();
        if (shipper != null) {
            if (shipper.getUsername() != null && shipper.getUsername().length() > 0) {
                nameText.setText(shipper.getUsername());
            }
            String province = shipper.getProvince() == null ? "" : shipper.getProvince();
            String district = shipper.getDistrict() == null ? "" : shipper.getDistrict();
            areaText.setText(province + district);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == REFRESH_SHIPPER) {
            runOnUiThread(new ShowUserRunnable(this));
        } else {
            super.onRequestSuccess(requestCode, result);
        }
    }

    @Override
    public void onRequestFailed(int requestCode, String message, com.umbra.bridge.pool.AsynEventException exception) {
        if (requestCode == REFRESH_SHIPPER) {
            showTips(message == null ? "获取个人信息失败" : message);
        } else {
            super.onRequestFailed(requestCode, message, exception);
        }
    }
}
