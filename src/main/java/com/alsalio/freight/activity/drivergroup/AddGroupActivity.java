package com.alsalio.freight.activity.drivergroup;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.drivergroup.AddDriverGroupShare;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.normandie.network.config.NetworkSwitcher;

/**
 * 加入车队: asks the owner of a driver group, found by their phone number, to share the group.
 */
public class AddGroupActivity extends BaseActivity {

    EditText phoneEdit;
    Button joinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        setTitleText("加入车队");
        phoneEdit = (EditText) findViewById(R.id.add_group_phone);
        joinButton = (Button) findViewById(R.id.add_group_submit);
        joinButton.setOnClickListener(new JoinGroupClickListener(this));
    }

    final void joinGroup() {
        String phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            showTips("请输入正确的11位电话号码");
            return;
        }
        AddDriverGroupShare.QueryParameter parameter = new AddDriverGroupShare.QueryParameter();
        parameter.phone = phone;
        AddDriverGroupShare request = new AddDriverGroupShare(NetworkSwitcher.getInstance().getServerUrl("user"));
        try {
            request.setBody(parameter);
        } catch (IllegalAccessException e) {
            showTips("请求失败");
            return;
        }
        joinButton.setEnabled(false);
        showLoading("请稍候", 10000);
        request.setToken(UserSession.getToken());
        JoinGroupResultListener listener = new JoinGroupResultListener(this);
        request.setOnCompletedListener(listener);
        request.setOnExceptionListener(listener);
        request.request();
    }
}
