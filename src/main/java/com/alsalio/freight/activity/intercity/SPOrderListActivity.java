/*
 * Shows the orders for one special line in an SPLineOrderFragment, given the line id under
 * "spline_id". Without an id, the activity closes at once.
 */
package com.alsalio.freight.activity.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alsalio.freight.fragment.SPLineOrderFragment;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;

public class SPOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lineId = getIntent().getStringExtra("spline_id");
        // A missing or empty line id closes the screen before any content is added.
        if (TextUtils.isEmpty(lineId)) {
            finish();
        } else {
            setHeaderTitle("我接受的");
            FragmentManager m = getSupportFragmentManager();
            FragmentTransaction transaction = m.beginTransaction();
            SPLineOrderFragment fragment = (SPLineOrderFragment) Fragment.instantiate(this, SPLineOrderFragment.class.getName(), null);
            transaction.add(getContainerId(), fragment, "SPOrderListActivity");
            transaction.commit();
            // Running the pending transaction at once attaches the fragment before configure is
            // called on it.
            m.executePendingTransactions();

            fragment.configure(lineId, true);
        }
    }

    public static void startWithLineId(BaseActivityNoTitle activity, String lineId) {
        Intent intent = new Intent(activity, SPOrderListActivity.class);
        intent.putExtra("spline_id", lineId);
        // The caller gets the result in onActivityResult under request code 0x4001.
        activity.startActivityForResult(intent, 0x4001);
    }
}
