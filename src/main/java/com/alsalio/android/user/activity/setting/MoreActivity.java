package com.alsalio.android.user.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.util.SharedPreferenceUtil;

/**
 * 设置: the drawer's settings screen. It leads to 称呼, 登录密码 and 意见反馈.
 */
public class MoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        setTitleText("设置");
        findViewById(R.id.more_change_name).setOnClickListener(new MoreItemClickListener(this, ChangeNameActivity.class));
        findViewById(R.id.more_change_password).setOnClickListener(new MoreItemClickListener(this, ChangePasswordActivity.class));
        findViewById(R.id.more_advise).setOnClickListener(new MoreItemClickListener(this, AdviseActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已有密码时为修改密码, 否则为设置密码
        ((TextView) findViewById(R.id.more_change_password_text))
                .setText(SharedPreferenceUtil.getInt("has_password") == 1 ? "修改密码" : "设置密码");
    }
}
