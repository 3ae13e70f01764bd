// Stand-in for the UnionPay SDK's ServiceCheckBox: the "I agree to the service terms" box. Its
// setting object may carry "label", "title" (the terms' title), "href" (their address),
// "unchecked_msg" and "checked".
package com.unionpay.mobile.android.upwidget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.TextSizes;
import com.unionpay.mobile.android.text.Strings;

import org.json.JSONObject;

public class ServiceCheckBox extends LinearLayout {
    private final JSONObject param;
    private final CheckBox checkBox;

    public ServiceCheckBox(Context context, JSONObject param, View.OnClickListener agreementListener) {
        super(context);
        this.param = param == null ? new JSONObject() : param;
        setOrientation(HORIZONTAL);
        checkBox = new CheckBox(context);
        checkBox.setChecked(this.param.optBoolean("checked", false));
        addView(checkBox);
        TextView agreement = new TextView(context);
        agreement.setText(this.param.optString("label", getAgreementTitle()));
        agreement.setTextSize(TextSizes.normalSize);
        agreement.setOnClickListener(agreementListener);
        addView(agreement);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public String getUncheckedMessage() {
        return param.optString("unchecked_msg", Strings.current.agreementUnchecked);
    }

    public String getAgreementTitle() {
        return param.optString("title", "");
    }

    public String getAgreementUrl() {
        return param.optString("href", "");
    }
}
