/*
 * Shows the orders of one delivery job in a list fragment hosted by this screen. The job arrives
 * as the serializable "data" extra. The fragment's requestOrders reads the job id from the host
 * and loads that job's orders with request id 1027.
 */
package com.alsalio.freight.activity;

import android.os.Bundle;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.SPLineOrderFragment;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.dedicated.dto.DeliveryJobHistoryDTO;

public class DeliveryOrderHistoryActivity extends BaseActivity {
    private static final String TAG = DeliveryOrderHistoryActivity.class.getSimpleName();
    private DeliveryJobHistoryDTO jobHistory;
    private OrderHistoryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_order_history);
        setTitleText("车次管理");

        setupFragment();
        loadIntentData();
    }

    private void setupFragment() {
        fragment = new OrderHistoryFragment();
        // Its orders come in one unpaged request, so a pull-up asks for none again.
        fragment.configure(null, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }

    private void loadIntentData() {
        jobHistory = (DeliveryJobHistoryDTO)getIntent().getSerializableExtra("data");
        // A missing job only shows a tip, and the activity stays open.
        if(jobHistory == null) showTips("线路数据异常");
    }

    // The support library adds only public static fragment classes; the job is the host's.
    public static class OrderHistoryFragment extends SPLineOrderFragment {

        @Override
        protected void requestOrders(int pageIndex) {
            // pageIndex is not used. The cast means this fragment works only when attached to
            // DeliveryOrderHistoryActivity, and it reads the job the host took from its intent.
            BizManager.getInstance().getIntercityModule().loadOrders(this, ((DeliveryOrderHistoryActivity) getActivity()).jobHistory.getDeliveryJobId(), 1027);
        }
    }
}
