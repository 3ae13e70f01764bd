package com.alsalio.freight.activity.intercity.line.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.LineAuthActivity;
import com.alsalio.freight.activity.intercity.line.LinePage;
import com.alsalio.freight.widget.AuthItemGroup;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;

/**
 * The state of the shipper's special line authentication (1 passed, 2 under review, 3 refused with
 * the reason) and the data sent. A refused or changeable application can be sent again.
 */
public class AuthStatusPage extends LinePage {

    private final ShipperEntity shipper;
    private final boolean fromSPLineList;

    public AuthStatusPage(LineAuthActivity activity, ShipperEntity shipper, boolean fromSPLineList) {
        super(activity);
        this.shipper = shipper;
        this.fromSPLineList = fromSPLineList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.line_auth_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setTitleText("专线认证");
        TextView title = (TextView) view.findViewById(R.id.auth_status_title);
        TextView reason = (TextView) view.findViewById(R.id.auth_status_reason);
        Button button = (Button) view.findViewById(R.id.auth_status_button);
        boolean resend = false;
        switch (shipper.getStatus()) {
            case 1:
                title.setText("您的专线认证已通过");
                resend = shipper.isCanModify();
                break;
            case 2:
                title.setText("您的认证申请正在审核中");
                break;
            case 3:
                title.setText("您的认证申请未通过");
                resend = true;
                break;
            default:
                title.setText("您还没有申请专线认证");
                resend = true;
                break;
        }
        if (shipper.getStatus() == 3 && !TextUtils.isEmpty(shipper.getReason())) {
            reason.setText("原因: " + shipper.getReason());
            reason.setVisibility(View.VISIBLE);
        } else {
            reason.setVisibility(View.GONE);
        }
        AuthItemGroup info = (AuthItemGroup) view.findViewById(R.id.auth_info_group);
        info.populate(new AuthItemGroup.AuthItem[]{
                new AuthItemGroup.AuthItem("专线名称").withText(nonNull(shipper.getSpecialLineName())),
                new AuthItemGroup.AuthItem("专线简介").withText(nonNull(shipper.getSpecialLineDesc())),
                new AuthItemGroup.AuthItem("门店地址").withText(shipper.getAddress() == null ? ""
                        : nonNull(shipper.getAddress().getFullAddress())),
                new AuthItemGroup.AuthItem("身份证号").withText(nonNull(shipper.getIdentityLicence())),
                new AuthItemGroup.AuthItem("营业执照").withText(nonNull(shipper.getBusinessLicense()))
        });
        if (resend) {
            button.setText("重新认证");
            button.setOnClickListener(new ResendClickListener(this));
        } else {
            // From the line list the button leads back to it; otherwise it closes the screen.
            button.setText(fromSPLineList ? "返回我的专线" : "确定");
            button.setOnClickListener(new CloseClickListener(activity));
        }
    }

    final void resend() {
        activity.switchPage(new ApplyAuthPage(activity));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
