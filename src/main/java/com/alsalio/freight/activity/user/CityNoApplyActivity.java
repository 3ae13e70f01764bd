package com.alsalio.freight.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.FreightEntity;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

/**
 * 城市未开通: the user's city has no service yet; the user may apply for it to be opened
 * (CityBiz.submitCityApply → applyOpeningCity) or choose an open city.
 */
public class CityNoApplyActivity extends BaseActivity {

    /** Request id of the application. */
    static final int SUBMIT_APPLY = 4371;

    /** Request code of the city choice opened from here. */
    static final int CHOOSE_CITY = 273;

    EditText businessInput;
    EditText contentsInput;
    EditText contactInput;
    EditText phoneInput;
    RadioGroup lineTypeGroup;
    private String cityName;

    public static void start(Activity activity, String cityName, int requestCode) {
        Intent intent = new Intent(activity, CityNoApplyActivity.class);
        intent.putExtra("cityName", cityName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_no_apply);
        setTitleText("申请开通城市");
        cityName = getIntent().getStringExtra("cityName");
        ((TextView) findViewById(R.id.city_apply_hint_tv)).setText(
                String.format("您所在的城市（%s）暂未开通服务，欢迎申请开通", cityName == null ? "" : cityName));
        setupUI(findViewById(R.id.root_layout));
        businessInput = (EditText) findViewById(R.id.city_apply_business_et);
        contentsInput = (EditText) findViewById(R.id.city_apply_contents_et);
        contactInput = (EditText) findViewById(R.id.city_apply_contact_et);
        phoneInput = (EditText) findViewById(R.id.city_apply_phone_et);
        lineTypeGroup = (RadioGroup) findViewById(R.id.city_apply_line_type_rg);
        FreightEntity freight = BizManager.getInstance().getUserModule().getFreightEntity();
        if (freight != null) {
            contactInput.setText(freight.getUserName());
            phoneInput.setText(freight.getPhoneNumber());
        }
        findViewById(R.id.city_apply_submit_btn).setOnClickListener(new CityApplySubmitListener(this));
        findViewById(R.id.city_apply_choose_tv).setOnClickListener(new ChooseOpenCityListener(this));
    }

    final void submit() {
        String business = businessInput.getText().toString().trim();
        String contents = contentsInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (StringUtil.isEmpty(contact) || StringUtil.isEmpty(phone)) {
            showTips("请填写联系人和联系电话");
            return;
        }
        int lineType = lineTypeGroup.getCheckedRadioButtonId() == R.id.city_apply_intercity_rb ? 1 : 0;
        hideKeyboard();
        showLoading("正在提交申请...", 15000L);
        BizManager.getInstance().getLocationModule().submitCityApply(new String[]{
                cityName == null ? "" : cityName, business, contents, contact, phone, String.valueOf(lineType)},
                this, SUBMIT_APPLY);
    }

    final void chooseOpenCity() {
        CityChoiceActivity.start(this, false, true, CHOOSE_CITY);
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (requestCode == SUBMIT_APPLY) {
            hideLoading();
            showTips("申请已提交，我们会尽快与您联系");
            finish();
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (requestCode == SUBMIT_APPLY) {
            hideLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_CITY && resultCode == CityChoiceActivity.RESULT_CITY) {
            setResult(resultCode, data);
            finish();
        }
    }
}
