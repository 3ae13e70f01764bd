package com.alsalio.freight.activity.kuaihua.nia;

import android.os.Bundle;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;

/**
 * 快花说明: what the credit is and how its bills are repaid.
 */
public class KuaihuaNiaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaihua_nia);
        setTitleText("快花说明");
    }
}
